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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * The branches in this mediator define which model classes this module can save. A model class
 * with no branch here cannot be inserted through it, even if its generated proxy exists.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /*
     * Picks the generated proxy for the model's class (the superclass when the
     * model is already a proxy) and delegates the insert-or-update to it.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel realmObject, Map<RealmModel,Long> cache) {
        // A managed object is an instance of a generated proxy subclass, so its own class would
        // match none of the exact equals checks below and would end in the exception. Only one
        // level is unwrapped. A subclass of a model that is not a RealmObjectProxy keeps its own
        // class and also falls through to the throw. A null realmObject fails here with a
        // NullPointerException from getClass().
        Class clazz = (realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass();

        // Matching uses Class.equals, which for classes is identity, so each model hits exactly
        // one branch and the order of branches never changes the result. Entries run in reverse
        // order of fully qualified name, from main.rent down to bean.FriendBean. Each branch
        // passes the cache map on unchanged and returns the proxy's long result as is.
        if (clazz.equals(ApplyFormInfo.class)) {
            // A proxy name is the model's fully qualified name with dots turned into underscores
            // plus a RealmProxy suffix. For example, com.hn.d.valley.main.rent.ApplyFormInfo
            // becomes com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy. A new model needs both
            // its proxy and a branch here.
            return com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.main.rent.ApplyFormInfo) realmObject, cache);
        }
        if (clazz.equals(DynamicFuncResult.class)) {
            return com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.main.message.uinfo.DynamicFuncResult) realmObject, cache);
        }
        if (clazz.equals(GroupBean.class)) {
            return com_hn_d_valley_main_friend_GroupBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.main.friend.GroupBean) realmObject, cache);
        }
        if (clazz.equals(MyLastAnswerRealm.class)) {
            // The suffix is added even when the model name already ends in Realm, giving
            // MyLastAnswerRealmRealmProxy.
            return com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.game.bean.MyLastAnswerRealm) realmObject, cache);
        }
        if (clazz.equals(GameChatBean.class)) {
            return com_hn_d_valley_game_bean_GameChatBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.game.bean.GameChatBean) realmObject, cache);
        }
        // GameChatMessageRealm in game is a different class from GameChatBean in game.bean just
        // above, so it needs its own branch.
        if (clazz.equals(GameChatMessageRealm.class)) {
            return com_hn_d_valley_game_GameChatMessageRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.game.GameChatMessageRealm) realmObject, cache);
        }
        if (clazz.equals(VoiceStatusInfo.class)) {
            return com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.VoiceStatusInfo) realmObject, cache);
        }
        if (clazz.equals(VideoStatusInfo.class)) {
            return com_hn_d_valley_control_VideoStatusInfoRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.VideoStatusInfo) realmObject, cache);
        }
        if (clazz.equals(UnreadMessage.class)) {
            return com_hn_d_valley_control_UnreadMessageRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.UnreadMessage) realmObject, cache);
        }
        // TagRealm in control and Tag in bean.realm are separate models with separate proxies, and
        // neither branch matches the other.
        if (clazz.equals(TagRealm.class)) {
            return com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.TagRealm) realmObject, cache);
        }
        if (clazz.equals(PublishTaskRealm.class)) {
            return com_hn_d_valley_control_PublishTaskRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.PublishTaskRealm) realmObject, cache);
        }
        if (clazz.equals(ImageItemRealm.class)) {
            return com_hn_d_valley_control_ImageItemRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.ImageItemRealm) realmObject, cache);
        }
        if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm) realmObject, cache);
        }
        if (clazz.equals(BaseMessageBean.class)) {
            return com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.community.chat.bean.BaseMessageBean) realmObject, cache);
        }
        if (clazz.equals(RecommendCommunityRealm.class)) {
            return com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.community.bean.RecommendCommunityRealm) realmObject, cache);
        }
        if (clazz.equals(CreateCommunityRealm.class)) {
            return com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.community.bean.CreateCommunityRealm) realmObject, cache);
        }
        if (clazz.equals(CommunityRealm.class)) {
            return com_hn_d_valley_community_bean_CommunityRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.community.bean.CommunityRealm) realmObject, cache);
        }
        if (clazz.equals(CommunityNewsRealm.class)) {
            return com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.community.bean.CommunityNewsRealm) realmObject, cache);
        }
        if (clazz.equals(CommunityNewsModel.class)) {
            return com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.community.bean.CommunityNewsModel) realmObject, cache);
        }
        if (clazz.equals(UserInfoBean.class)) {
            return com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.UserInfoBean) realmObject, cache);
        }
        if (clazz.equals(TokenInfoBean.class)) {
            return com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.TokenInfoBean) realmObject, cache);
        }
        if (clazz.equals(Token.class)) {
            return com_hn_d_valley_bean_realm_TokenRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.Token) realmObject, cache);
        }
        if (clazz.equals(Tag.class)) {
            return com_hn_d_valley_bean_realm_TagRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.Tag) realmObject, cache);
        }
        if (clazz.equals(SystemInfo.class)) {
            return com_hn_d_valley_bean_realm_SystemInfoRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.SystemInfo) realmObject, cache);
        }
        if (clazz.equals(SearchUserOrShopRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.SearchUserOrShopRealm) realmObject, cache);
        }
        if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.SearchMusicHistoryRealm) realmObject, cache);
        }
        if (clazz.equals(SearchHistoryRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.SearchHistoryRealm) realmObject, cache);
        }
        if (clazz.equals(RentInfoRealm.class)) {
            return com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.RentInfoRealm) realmObject, cache);
        }
        if (clazz.equals(RelationDataBean.class)) {
            return com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.RelationDataBean) realmObject, cache);
        }
        // QuestionsBean in bean.realm is a different class from QuestionBean in bean, which is
        // handled further down.
        if (clazz.equals(QuestionsBean.class)) {
            return com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.QuestionsBean) realmObject, cache);
        }
        if (clazz.equals(QrCodeBean.class)) {
            return com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.QrCodeBean) realmObject, cache);
        }
        if (clazz.equals(OptionsBean.class)) {
            return com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.OptionsBean) realmObject, cache);
        }
        if (clazz.equals(NewestDiscussPicBean.class)) {
            return com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.NewestDiscussPicBean) realmObject, cache);
        }
        if (clazz.equals(NearUserInfo.class)) {
            return com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.NearUserInfo) realmObject, cache);
        }
        if (clazz.equals(MusicRecoverRealm.class)) {
            return com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.MusicRecoverRealm) realmObject, cache);
        }
        if (clazz.equals(MusicRealm.class)) {
            return com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.MusicRealm) realmObject, cache);
        }
        if (clazz.equals(LoginBean.class)) {
            return com_hn_d_valley_bean_realm_LoginBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.LoginBean) realmObject, cache);
        }
        if (clazz.equals(IcoInfoBean.class)) {
            return com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.IcoInfoBean) realmObject, cache);
        }
        if (clazz.equals(FileUrlRealm.class)) {
            return com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.FileUrlRealm) realmObject, cache);
        }
        if (clazz.equals(CommInfoBean.class)) {
            return com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.CommInfoBean) realmObject, cache);
        }
        if (clazz.equals(AmapBean.class)) {
            return com_hn_d_valley_bean_realm_AmapBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.AmapBean) realmObject, cache);
        }
        if (clazz.equals(AdRealm.class)) {
            return com_hn_d_valley_bean_realm_AdRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.AdRealm) realmObject, cache);
        }
        if (clazz.equals(VideoModel.class)) {
            return com_hn_d_valley_bean_VideoModelRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.VideoModel) realmObject, cache);
        }
        // SkillSubBean, SkillBeanModel and SkillBean are matched separately. Because equality is
        // exact, none of them is caught by another's branch.
        if (clazz.equals(SkillSubBean.class)) {
            return com_hn_d_valley_bean_SkillSubBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.SkillSubBean) realmObject, cache);
        }
        if (clazz.equals(SkillBeanModel.class)) {
            return com_hn_d_valley_bean_SkillBeanModelRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.SkillBeanModel) realmObject, cache);
        }
        if (clazz.equals(SkillBean.class)) {
            return com_hn_d_valley_bean_SkillBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.SkillBean) realmObject, cache);
        }
        if (clazz.equals(ShopDetailBean.class)) {
            return com_hn_d_valley_bean_ShopDetailBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.ShopDetailBean) realmObject, cache);
        }
        if (clazz.equals(SeekBean.class)) {
            return com_hn_d_valley_bean_SeekBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.SeekBean) realmObject, cache);
        }
        if (clazz.equals(QuestionBean.class)) {
            return com_hn_d_valley_bean_QuestionBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.QuestionBean) realmObject, cache);
        }
        if (clazz.equals(NearVideoDetailBean.class)) {
            return com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.NearVideoDetailBean) realmObject, cache);
        }
        if (clazz.equals(NearVideoBean.class)) {
            return com_hn_d_valley_bean_NearVideoBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.NearVideoBean) realmObject, cache);
        }
        if (clazz.equals(LikeUserInfoBean.class)) {
            return com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.LikeUserInfoBean) realmObject, cache);
        }
        if (clazz.equals(FriendBean.class)) {
            return com_hn_d_valley_bean_FriendBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.FriendBean) realmObject, cache);
        }
        // This is reached for any class with no branch above: an unlisted model, a non-proxy
        // subclass of a listed model, or a proxy whose superclass is not listed. Nothing is
        // delegated in that case, and the exception built by getMissingProxyClassException is
        // thrown instead of returning a value.
        throw getMissingProxyClassException(clazz);
    }

}
