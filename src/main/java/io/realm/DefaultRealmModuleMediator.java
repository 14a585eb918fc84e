package io.realm;

import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.bean.LikeUserInfoBean;
import com.hn.d.valley.bean.NearVideoBean;
import com.hn.d.valley.bean.NearVideoDetailBean;
import com.hn.d.valley.bean.QuestionBean;
import com.hn.d.valley.bean.SeekBean;
import com.hn.d.valley.bean.ShopDetailBean;
import com.hn.d.valley.bean.SkillBean;
import com.hn.d.valley.bean.SkillBeanModel;
import com.hn.d.valley.bean.SkillSubBean;
import com.hn.d.valley.bean.VideoModel;
import com.hn.d.valley.bean.realm.AdRealm;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.bean.realm.CommInfoBean;
import com.hn.d.valley.bean.realm.FileUrlRealm;
import com.hn.d.valley.bean.realm.IcoInfoBean;
import com.hn.d.valley.bean.realm.LoginBean;
import com.hn.d.valley.bean.realm.MusicRealm;
import com.hn.d.valley.bean.realm.MusicRecoverRealm;
import com.hn.d.valley.bean.realm.NearUserInfo;
import com.hn.d.valley.bean.realm.NewestDiscussPicBean;
import com.hn.d.valley.bean.realm.OptionsBean;
import com.hn.d.valley.bean.realm.QrCodeBean;
import com.hn.d.valley.bean.realm.QuestionsBean;
import com.hn.d.valley.bean.realm.RelationDataBean;
import com.hn.d.valley.bean.realm.RentInfoRealm;
import com.hn.d.valley.bean.realm.SearchHistoryRealm;
import com.hn.d.valley.bean.realm.SearchMusicHistoryRealm;
import com.hn.d.valley.bean.realm.SearchUserOrShopRealm;
import com.hn.d.valley.bean.realm.SystemInfo;
import com.hn.d.valley.bean.realm.Tag;
import com.hn.d.valley.bean.realm.Token;
import com.hn.d.valley.bean.realm.TokenInfoBean;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.community.bean.CommunityNewsModel;
import com.hn.d.valley.community.bean.CommunityNewsRealm;
import com.hn.d.valley.community.bean.CommunityRealm;
import com.hn.d.valley.community.bean.CreateCommunityRealm;
import com.hn.d.valley.community.bean.RecommendCommunityRealm;
import com.hn.d.valley.community.chat.bean.BaseMessageBean;
import com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm;
import com.hn.d.valley.control.ImageItemRealm;
import com.hn.d.valley.control.PublishTaskRealm;
import com.hn.d.valley.control.TagRealm;
import com.hn.d.valley.control.UnreadMessage;
import com.hn.d.valley.control.VideoStatusInfo;
import com.hn.d.valley.control.VoiceStatusInfo;
import com.hn.d.valley.game.GameChatMessageRealm;
import com.hn.d.valley.game.bean.GameChatBean;
import com.hn.d.valley.game.bean.MyLastAnswerRealm;
import com.hn.d.valley.main.friend.GroupBean;
import com.hn.d.valley.main.message.uinfo.DynamicFuncResult;
import com.hn.d.valley.main.rent.ApplyFormInfo;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This mediator is the Realm module that covers every model class listed in MODEL_CLASSES. A model
 * that is missing from both the set and the map below has no schema under this module.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * This is the registry of model classes this module knows. Every class added here needs a
     * matching entry in getExpectedObjectSchemaInfoMap, and the map must have no class that is
     * absent here. Order carries no meaning, because both collections are hash-based.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity hint of 53 equals the number of classes added below. With HashSet's default
        // load factor of 0.75, the table is rounded up to 64 buckets and grows once it passes 48
        // entries. The hint must be raised when classes are added.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(53);
        modelClasses.add(ApplyFormInfo.class);
        modelClasses.add(DynamicFuncResult.class);
        modelClasses.add(GroupBean.class);
        modelClasses.add(MyLastAnswerRealm.class);
        modelClasses.add(GameChatBean.class);
        modelClasses.add(GameChatMessageRealm.class);
        modelClasses.add(VoiceStatusInfo.class);
        modelClasses.add(VideoStatusInfo.class);
        modelClasses.add(UnreadMessage.class);
        modelClasses.add(TagRealm.class);
        modelClasses.add(PublishTaskRealm.class);
        modelClasses.add(ImageItemRealm.class);
        modelClasses.add(PublishCommunityTaskRealm.class);
        modelClasses.add(BaseMessageBean.class);
        modelClasses.add(RecommendCommunityRealm.class);
        modelClasses.add(CreateCommunityRealm.class);
        modelClasses.add(CommunityRealm.class);
        modelClasses.add(CommunityNewsRealm.class);
        modelClasses.add(CommunityNewsModel.class);
        modelClasses.add(UserInfoBean.class);
        modelClasses.add(TokenInfoBean.class);
        modelClasses.add(Token.class);
        modelClasses.add(Tag.class);
        modelClasses.add(SystemInfo.class);
        modelClasses.add(SearchUserOrShopRealm.class);
        modelClasses.add(SearchMusicHistoryRealm.class);
        modelClasses.add(SearchHistoryRealm.class);
        modelClasses.add(RentInfoRealm.class);
        modelClasses.add(RelationDataBean.class);
        modelClasses.add(QuestionsBean.class);
        modelClasses.add(QrCodeBean.class);
        modelClasses.add(OptionsBean.class);
        modelClasses.add(NewestDiscussPicBean.class);
        modelClasses.add(NearUserInfo.class);
        modelClasses.add(MusicRecoverRealm.class);
        modelClasses.add(MusicRealm.class);
        modelClasses.add(LoginBean.class);
        modelClasses.add(IcoInfoBean.class);
        modelClasses.add(FileUrlRealm.class);
        modelClasses.add(CommInfoBean.class);
        modelClasses.add(AmapBean.class);
        modelClasses.add(AdRealm.class);
        modelClasses.add(VideoModel.class);
        modelClasses.add(SkillSubBean.class);
        modelClasses.add(SkillBeanModel.class);
        modelClasses.add(SkillBean.class);
        modelClasses.add(ShopDetailBean.class);
        modelClasses.add(SeekBean.class);
        modelClasses.add(QuestionBean.class);
        modelClasses.add(NearVideoDetailBean.class);
        modelClasses.add(NearVideoBean.class);
        modelClasses.add(LikeUserInfoBean.class);
        modelClasses.add(FriendBean.class);
        // The set is built in a local and published only once it is complete. It is then wrapped
        // as unmodifiable, so code holding MODEL_CLASSES can read it but cannot add or remove
        // models at run time.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * This maps each registered model class to the schema its generated proxy declares. Realm
     * reads this map to know which tables and fields each class is expected to have. The keys must
     * be the same 53 classes that are in MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is built on every call, so callers each get their own map and no state is
        // shared between calls. The capacity of 53 matches the number of put calls below.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(53);
        // Each proxy class is named from the model's fully qualified name with the dots replaced
        // by underscores, followed by "RealmProxy". For example,
        // com.hn.d.valley.main.rent.ApplyFormInfo becomes
        // com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy. A model that is renamed or moved to
        // another package needs its proxy reference changed here too.
        infoMap.put(ApplyFormInfo.class, io.realm.com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DynamicFuncResult.class, io.realm.com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupBean.class, io.realm.com_hn_d_valley_main_friend_GroupBeanRealmProxy.getExpectedObjectSchemaInfo());
        // The name ends in RealmRealmProxy because the model's own name already ends in Realm and
        // the proxy suffix is appended unchanged. The same applies to the other *Realm models.
        infoMap.put(MyLastAnswerRealm.class, io.realm.com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GameChatBean.class, io.realm.com_hn_d_valley_game_bean_GameChatBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GameChatMessageRealm.class, io.realm.com_hn_d_valley_game_GameChatMessageRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VoiceStatusInfo.class, io.realm.com_hn_d_valley_control_VoiceStatusInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VideoStatusInfo.class, io.realm.com_hn_d_valley_control_VideoStatusInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UnreadMessage.class, io.realm.com_hn_d_valley_control_UnreadMessageRealmProxy.getExpectedObjectSchemaInfo());
        // TagRealm here and Tag further down are separate models with separate proxies, so each
        // one needs its own entry.
        infoMap.put(TagRealm.class, io.realm.com_hn_d_valley_control_TagRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PublishTaskRealm.class, io.realm.com_hn_d_valley_control_PublishTaskRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ImageItemRealm.class, io.realm.com_hn_d_valley_control_ImageItemRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PublishCommunityTaskRealm.class, io.realm.com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BaseMessageBean.class, io.realm.com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RecommendCommunityRealm.class, io.realm.com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CreateCommunityRealm.class, io.realm.com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommunityRealm.class, io.realm.com_hn_d_valley_community_bean_CommunityRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommunityNewsRealm.class, io.realm.com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommunityNewsModel.class, io.realm.com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserInfoBean.class, io.realm.com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TokenInfoBean.class, io.realm.com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Token.class, io.realm.com_hn_d_valley_bean_realm_TokenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Tag.class, io.realm.com_hn_d_valley_bean_realm_TagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SystemInfo.class, io.realm.com_hn_d_valley_bean_realm_SystemInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchUserOrShopRealm.class, io.realm.com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchMusicHistoryRealm.class, io.realm.com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchHistoryRealm.class, io.realm.com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RentInfoRealm.class, io.realm.com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RelationDataBean.class, io.realm.com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QuestionsBean.class, io.realm.com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QrCodeBean.class, io.realm.com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OptionsBean.class, io.realm.com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewestDiscussPicBean.class, io.realm.com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NearUserInfo.class, io.realm.com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MusicRecoverRealm.class, io.realm.com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MusicRealm.class, io.realm.com_hn_d_valley_bean_realm_MusicRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LoginBean.class, io.realm.com_hn_d_valley_bean_realm_LoginBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(IcoInfoBean.class, io.realm.com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileUrlRealm.class, io.realm.com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommInfoBean.class, io.realm.com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AmapBean.class, io.realm.com_hn_d_valley_bean_realm_AmapBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AdRealm.class, io.realm.com_hn_d_valley_bean_realm_AdRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VideoModel.class, io.realm.com_hn_d_valley_bean_VideoModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SkillSubBean.class, io.realm.com_hn_d_valley_bean_SkillSubBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SkillBeanModel.class, io.realm.com_hn_d_valley_bean_SkillBeanModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SkillBean.class, io.realm.com_hn_d_valley_bean_SkillBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShopDetailBean.class, io.realm.com_hn_d_valley_bean_ShopDetailBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SeekBean.class, io.realm.com_hn_d_valley_bean_SeekBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QuestionBean.class, io.realm.com_hn_d_valley_bean_QuestionBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NearVideoDetailBean.class, io.realm.com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NearVideoBean.class, io.realm.com_hn_d_valley_bean_NearVideoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LikeUserInfoBean.class, io.realm.com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        // This is the 53rd entry. It is the last of the 53 classes added to MODEL_CLASSES, so the
        // map now covers exactly the registered set.
        infoMap.put(FriendBean.class, io.realm.com_hn_d_valley_bean_FriendBeanRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

}
