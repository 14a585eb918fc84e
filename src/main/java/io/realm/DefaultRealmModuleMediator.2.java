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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/**
 * The annotation marks this as the default module. Only the classes listed in the two chains below
 * are part of the schema it handles.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * This method and getSimpleClassNameImpl must list the same model classes. A class added to
     * one chain and not the other is accepted by one method and rejected by the other.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validates the class before any branch compares against it, so each branch can call
        // equals on it directly.
        checkClass(clazz);

        // Matching uses exact class equality, not instanceof. A subclass, including a generated
        // proxy class itself, matches no branch and reaches the exception below. Callers must pass
        // the declared model class.
        if (clazz.equals(ApplyFormInfo.class)) {
            // Proxy names are the fully qualified model name with dots replaced by underscores,
            // plus "RealmProxy". For example, com.hn.d.valley.main.rent.ApplyFormInfo becomes
            // com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy. Renaming or moving a model class
            // changes the proxy name that must be referenced here.
            return com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupBean.class)) {
            return com_hn_d_valley_main_friend_GroupBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            // A model whose name already ends in "Realm" still gets the suffix appended.
            // MyLastAnswerRealm therefore maps to ...MyLastAnswerRealmRealmProxy, not
            // ...MyLastAnswerRealmProxy.
            return com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GameChatBean.class)) {
            return com_hn_d_valley_game_bean_GameChatBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            return com_hn_d_valley_game_GameChatMessageRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VoiceStatusInfo.class)) {
            return com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VideoStatusInfo.class)) {
            return com_hn_d_valley_control_VideoStatusInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UnreadMessage.class)) {
            return com_hn_d_valley_control_UnreadMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TagRealm.class)) {
            return com_hn_d_valley_control_TagRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PublishTaskRealm.class)) {
            return com_hn_d_valley_control_PublishTaskRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ImageItemRealm.class)) {
            // ImageItemRealm and TagRealm sit beside PublishTaskRealm in the same package but are
            // separate models. Each needs its own branch in both methods.
            return com_hn_d_valley_control_ImageItemRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BaseMessageBean.class)) {
            return com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RecommendCommunityRealm.class)) {
            return com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CreateCommunityRealm.class)) {
            return com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommunityRealm.class)) {
            return com_hn_d_valley_community_bean_CommunityRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommunityNewsRealm.class)) {
            return com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommunityNewsModel.class)) {
            return com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserInfoBean.class)) {
            return com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TokenInfoBean.class)) {
            return com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Token.class)) {
            // Token and TokenInfoBean are separate models with separate proxies. Exact class
            // equality keeps similar names from matching each other.
            return com_hn_d_valley_bean_realm_TokenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Tag.class)) {
            return com_hn_d_valley_bean_realm_TagRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SystemInfo.class)) {
            return com_hn_d_valley_bean_realm_SystemInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchUserOrShopRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchHistoryRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RentInfoRealm.class)) {
            return com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RelationDataBean.class)) {
            return com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionsBean.class)) {
            // QuestionsBean here and QuestionBean further down are different classes in different
            // packages, each with its own proxy.
            return com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QrCodeBean.class)) {
            return com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OptionsBean.class)) {
            return com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NewestDiscussPicBean.class)) {
            return com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NearUserInfo.class)) {
            return com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicRecoverRealm.class)) {
            return com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicRealm.class)) {
            return com_hn_d_valley_bean_realm_MusicRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LoginBean.class)) {
            return com_hn_d_valley_bean_realm_LoginBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(IcoInfoBean.class)) {
            return com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FileUrlRealm.class)) {
            return com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommInfoBean.class)) {
            return com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AmapBean.class)) {
            return com_hn_d_valley_bean_realm_AmapBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AdRealm.class)) {
            return com_hn_d_valley_bean_realm_AdRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VideoModel.class)) {
            return com_hn_d_valley_bean_VideoModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkillSubBean.class)) {
            return com_hn_d_valley_bean_SkillSubBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkillBeanModel.class)) {
            return com_hn_d_valley_bean_SkillBeanModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkillBean.class)) {
            return com_hn_d_valley_bean_SkillBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShopDetailBean.class)) {
            return com_hn_d_valley_bean_ShopDetailBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SeekBean.class)) {
            return com_hn_d_valley_bean_SeekBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionBean.class)) {
            return com_hn_d_valley_bean_QuestionBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NearVideoDetailBean.class)) {
            return com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NearVideoBean.class)) {
            return com_hn_d_valley_bean_NearVideoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LikeUserInfoBean.class)) {
            return com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FriendBean.class)) {
            // FriendBean is the 53rd and last check. Every class is distinct, so branch order
            // never changes which result is returned; it only sets how many comparisons run before
            // a match (1 for ApplyFormInfo, 53 for FriendBean).
            return com_hn_d_valley_bean_FriendBeanRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The helper builds the exception and this line throws it. No branch returns null, so
            // callers never see a null ColumnInfo for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the name under which the model is stored in the schema. The result is fixed per
     * class and does not depend on any instance.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same validation as in createColumnInfo, run before the comparisons.
        checkClass(clazz);

        // Each string becomes the model's name in the Realm schema, so editing one points the
        // class at a different stored table and needs a migration. Names must stay unique across
        // all models: "Tag" and "TagRealm" are two separate entries, and two models with the same
        // simple name in different packages would collide here.
        if (clazz.equals(ApplyFormInfo.class)) {
            // This literal must match the name the proxy uses when it looks up its own table in
            // the schema. Otherwise createColumnInfo and the name lookup disagree for the same
            // class.
            return "ApplyFormInfo";
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return "DynamicFuncResult";
        } else if (clazz.equals(GroupBean.class)) {
            return "GroupBean";
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            return "MyLastAnswerRealm";
        } else if (clazz.equals(GameChatBean.class)) {
            return "GameChatBean";
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            return "GameChatMessageRealm";
        } else if (clazz.equals(VoiceStatusInfo.class)) {
            return "VoiceStatusInfo";
        } else if (clazz.equals(VideoStatusInfo.class)) {
            return "VideoStatusInfo";
        } else if (clazz.equals(UnreadMessage.class)) {
            return "UnreadMessage";
        } else if (clazz.equals(TagRealm.class)) {
            return "TagRealm";
        } else if (clazz.equals(PublishTaskRealm.class)) {
            return "PublishTaskRealm";
        } else if (clazz.equals(ImageItemRealm.class)) {
            return "ImageItemRealm";
        } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return "PublishCommunityTaskRealm";
        } else if (clazz.equals(BaseMessageBean.class)) {
            return "BaseMessageBean";
        } else if (clazz.equals(RecommendCommunityRealm.class)) {
            return "RecommendCommunityRealm";
        } else if (clazz.equals(CreateCommunityRealm.class)) {
            // The community models occupy these branches in both methods and in the same order.
            // Keeping the two chains aligned makes a missing entry easier to spot.
            return "CreateCommunityRealm";
        } else if (clazz.equals(CommunityRealm.class)) {
            return "CommunityRealm";
        } else if (clazz.equals(CommunityNewsRealm.class)) {
            return "CommunityNewsRealm";
        } else if (clazz.equals(CommunityNewsModel.class)) {
            return "CommunityNewsModel";
        } else if (clazz.equals(UserInfoBean.class)) {
            return "UserInfoBean";
        } else if (clazz.equals(TokenInfoBean.class)) {
            return "TokenInfoBean";
        } else if (clazz.equals(Token.class)) {
            return "Token";
        } else if (clazz.equals(Tag.class)) {
            return "Tag";
        } else if (clazz.equals(SystemInfo.class)) {
            return "SystemInfo";
        } else if (clazz.equals(SearchUserOrShopRealm.class)) {
            return "SearchUserOrShopRealm";
        } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return "SearchMusicHistoryRealm";
        } else if (clazz.equals(SearchHistoryRealm.class)) {
            return "SearchHistoryRealm";
        } else if (clazz.equals(RentInfoRealm.class)) {
            return "RentInfoRealm";
        } else if (clazz.equals(RelationDataBean.class)) {
            return "RelationDataBean";
        } else if (clazz.equals(QuestionsBean.class)) {
            return "QuestionsBean";
        } else if (clazz.equals(QrCodeBean.class)) {
            return "QrCodeBean";
        } else if (clazz.equals(OptionsBean.class)) {
            return "OptionsBean";
        } else if (clazz.equals(NewestDiscussPicBean.class)) {
            return "NewestDiscussPicBean";
        } else if (clazz.equals(NearUserInfo.class)) {
            return "NearUserInfo";
        } else if (clazz.equals(MusicRecoverRealm.class)) {
            return "MusicRecoverRealm";
        } else if (clazz.equals(MusicRealm.class)) {
            return "MusicRealm";
        } else if (clazz.equals(LoginBean.class)) {
            return "LoginBean";
        } else if (clazz.equals(IcoInfoBean.class)) {
            return "IcoInfoBean";
        } else if (clazz.equals(FileUrlRealm.class)) {
            return "FileUrlRealm";
        } else if (clazz.equals(CommInfoBean.class)) {
            return "CommInfoBean";
        } else if (clazz.equals(AmapBean.class)) {
            return "AmapBean";
        } else if (clazz.equals(AdRealm.class)) {
            return "AdRealm";
        } else if (clazz.equals(VideoModel.class)) {
            return "VideoModel";
        } else if (clazz.equals(SkillSubBean.class)) {
            return "SkillSubBean";
        } else if (clazz.equals(SkillBeanModel.class)) {
            return "SkillBeanModel";
        } else if (clazz.equals(SkillBean.class)) {
            return "SkillBean";
        } else if (clazz.equals(ShopDetailBean.class)) {
            return "ShopDetailBean";
        } else if (clazz.equals(SeekBean.class)) {
            return "SeekBean";
        } else if (clazz.equals(QuestionBean.class)) {
            return "QuestionBean";
        } else if (clazz.equals(NearVideoDetailBean.class)) {
            return "NearVideoDetailBean";
        } else if (clazz.equals(NearVideoBean.class)) {
            return "NearVideoBean";
        } else if (clazz.equals(LikeUserInfoBean.class)) {
            return "LikeUserInfoBean";
        } else if (clazz.equals(FriendBean.class)) {
            // FriendBean closes the chain here, just as it does in createColumnInfo.
            return "FriendBean";
        } else {
            // Unknown classes throw here, so callers never get a null or empty name back.
            throw getMissingProxyClassException(clazz);
        }
    }

}
