package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Set;

// Mediator that maps Realm model class names to their classes and creates their proxy instances.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The model classes this module exposes. This set, the name lookup, the proxy factory and the
     * primary-key check must all name the same models. Adding a model means adding it to each of
     * them, and to the primary-key check too if it has one. A model left out of one of them fails
     * only in that path.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Maps a model's simple class name to its class. Matching is exact and case-sensitive, so
     * "TagRealm" and "Tag" resolve to different classes, and "tag" resolves to none. Because only
     * the simple name is compared, two models with the same simple name in different packages
     * cannot both be mapped here.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Validates the name before any comparison, so the equals calls below are never made on a
        // name it rejects.
        checkClassName(className);

        // Branch order does not matter, since each test is an exact string match and no two names
        // are equal.
        if (className.equals("ApplyFormInfo")) {
            return com.hn.d.valley.main.rent.ApplyFormInfo.class;
        } else if (className.equals("DynamicFuncResult")) {
            return com.hn.d.valley.main.message.uinfo.DynamicFuncResult.class;
        } else if (className.equals("GroupBean")) {
            return com.hn.d.valley.main.friend.GroupBean.class;
        } else if (className.equals("MyLastAnswerRealm")) {
            return com.hn.d.valley.game.bean.MyLastAnswerRealm.class;
        } else if (className.equals("GameChatBean")) {
            return com.hn.d.valley.game.bean.GameChatBean.class;
        } else if (className.equals("GameChatMessageRealm")) {
            return com.hn.d.valley.game.GameChatMessageRealm.class;
        } else if (className.equals("VoiceStatusInfo")) {
            return com.hn.d.valley.control.VoiceStatusInfo.class;
        } else if (className.equals("VideoStatusInfo")) {
            return com.hn.d.valley.control.VideoStatusInfo.class;
        } else if (className.equals("UnreadMessage")) {
            return com.hn.d.valley.control.UnreadMessage.class;
        } else if (className.equals("TagRealm")) {
            return com.hn.d.valley.control.TagRealm.class;
        } else if (className.equals("PublishTaskRealm")) {
            return com.hn.d.valley.control.PublishTaskRealm.class;
        } else if (className.equals("ImageItemRealm")) {
            return com.hn.d.valley.control.ImageItemRealm.class;
        } else if (className.equals("PublishCommunityTaskRealm")) {
            return com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm.class;
        } else if (className.equals("BaseMessageBean")) {
            return com.hn.d.valley.community.chat.bean.BaseMessageBean.class;
        } else if (className.equals("RecommendCommunityRealm")) {
            return com.hn.d.valley.community.bean.RecommendCommunityRealm.class;
        } else if (className.equals("CreateCommunityRealm")) {
            return com.hn.d.valley.community.bean.CreateCommunityRealm.class;
        } else if (className.equals("CommunityRealm")) {
            return com.hn.d.valley.community.bean.CommunityRealm.class;
        } else if (className.equals("CommunityNewsRealm")) {
            return com.hn.d.valley.community.bean.CommunityNewsRealm.class;
        } else if (className.equals("CommunityNewsModel")) {
            return com.hn.d.valley.community.bean.CommunityNewsModel.class;
        } else if (className.equals("UserInfoBean")) {
            return com.hn.d.valley.bean.realm.UserInfoBean.class;
        } else if (className.equals("TokenInfoBean")) {
            return com.hn.d.valley.bean.realm.TokenInfoBean.class;
        } else if (className.equals("Token")) {
            return com.hn.d.valley.bean.realm.Token.class;
        } else if (className.equals("Tag")) {
            return com.hn.d.valley.bean.realm.Tag.class;
        } else if (className.equals("SystemInfo")) {
            return com.hn.d.valley.bean.realm.SystemInfo.class;
        } else if (className.equals("SearchUserOrShopRealm")) {
            return com.hn.d.valley.bean.realm.SearchUserOrShopRealm.class;
        } else if (className.equals("SearchMusicHistoryRealm")) {
            return com.hn.d.valley.bean.realm.SearchMusicHistoryRealm.class;
        } else if (className.equals("SearchHistoryRealm")) {
            return com.hn.d.valley.bean.realm.SearchHistoryRealm.class;
        } else if (className.equals("RentInfoRealm")) {
            return com.hn.d.valley.bean.realm.RentInfoRealm.class;
        } else if (className.equals("RelationDataBean")) {
            return com.hn.d.valley.bean.realm.RelationDataBean.class;
        } else if (className.equals("QuestionsBean")) {
            return com.hn.d.valley.bean.realm.QuestionsBean.class;
        } else if (className.equals("QrCodeBean")) {
            return com.hn.d.valley.bean.realm.QrCodeBean.class;
        } else if (className.equals("OptionsBean")) {
            return com.hn.d.valley.bean.realm.OptionsBean.class;
        } else if (className.equals("NewestDiscussPicBean")) {
            return com.hn.d.valley.bean.realm.NewestDiscussPicBean.class;
        } else if (className.equals("NearUserInfo")) {
            return com.hn.d.valley.bean.realm.NearUserInfo.class;
        } else if (className.equals("MusicRecoverRealm")) {
            return com.hn.d.valley.bean.realm.MusicRecoverRealm.class;
        } else if (className.equals("MusicRealm")) {
            return com.hn.d.valley.bean.realm.MusicRealm.class;
        } else if (className.equals("LoginBean")) {
            return com.hn.d.valley.bean.realm.LoginBean.class;
        } else if (className.equals("IcoInfoBean")) {
            return com.hn.d.valley.bean.realm.IcoInfoBean.class;
        } else if (className.equals("FileUrlRealm")) {
            return com.hn.d.valley.bean.realm.FileUrlRealm.class;
        } else if (className.equals("CommInfoBean")) {
            return com.hn.d.valley.bean.realm.CommInfoBean.class;
        } else if (className.equals("AmapBean")) {
            return com.hn.d.valley.bean.realm.AmapBean.class;
        } else if (className.equals("AdRealm")) {
            return com.hn.d.valley.bean.realm.AdRealm.class;
        } else if (className.equals("VideoModel")) {
            return com.hn.d.valley.bean.VideoModel.class;
        } else if (className.equals("SkillSubBean")) {
            return com.hn.d.valley.bean.SkillSubBean.class;
        } else if (className.equals("SkillBeanModel")) {
            return com.hn.d.valley.bean.SkillBeanModel.class;
        } else if (className.equals("SkillBean")) {
            return com.hn.d.valley.bean.SkillBean.class;
        } else if (className.equals("ShopDetailBean")) {
            return com.hn.d.valley.bean.ShopDetailBean.class;
        } else if (className.equals("SeekBean")) {
            return com.hn.d.valley.bean.SeekBean.class;
        } else if (className.equals("QuestionBean")) {
            return com.hn.d.valley.bean.QuestionBean.class;
        } else if (className.equals("NearVideoDetailBean")) {
            return com.hn.d.valley.bean.NearVideoDetailBean.class;
        } else if (className.equals("NearVideoBean")) {
            return com.hn.d.valley.bean.NearVideoBean.class;
        } else if (className.equals("LikeUserInfoBean")) {
            return com.hn.d.valley.bean.LikeUserInfoBean.class;
        } else if (className.equals("FriendBean")) {
            return com.hn.d.valley.bean.FriendBean.class;
        } else {
            // Any name not listed above ends here, so a model left out of this chain cannot be
            // looked up by name even if it has a proxy.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Only these three models report a primary key; every other class returns false, including
     * classes this mediator does not know, which do not throw here. A null clazz throws
     * NullPointerException from isAssignableFrom.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Checks via isAssignableFrom so that proxy subclasses of these models also match.
        if (com.hn.d.valley.game.bean.MyLastAnswerRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if (com.hn.d.valley.control.UnreadMessage.class.isAssignableFrom(clazz)) {
            return true;
        } else if (com.hn.d.valley.control.PublishTaskRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the proxy for an exact model class. The realm, row, column info and field options are
     * placed in the shared object context first, so the proxy being created can pick them up; the
     * context is emptied again however the method exits.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Taken once and used for both setup and cleanup, so the finally block clears the same
        // context object that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Must come before any proxy constructor below; constructing a proxy with the context
            // unset would leave it without its realm and row.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Placed inside the try so that if it throws, the finally block still clears the
            // context set just above.
            checkClass(clazz);

            // Uses equals, not isAssignableFrom, so only the plain model class matches. Passing a
            // proxy subclass falls through to the missing-proxy exception.
            if (clazz.equals(com.hn.d.valley.main.rent.ApplyFormInfo.class)) {
                // Each proxy name is the model's fully qualified name with dots turned into
                // underscores, plus "RealmProxy". For example, com.hn.d.valley.bean.realm.Tag maps
                // to com_hn_d_valley_bean_realm_TagRealmProxy. The cast succeeds because each
                // proxy is created for the class it is cast to.
                return clazz.cast(new com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.main.message.uinfo.DynamicFuncResult.class)) {
                return clazz.cast(new com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.main.friend.GroupBean.class)) {
                return clazz.cast(new com_hn_d_valley_main_friend_GroupBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.game.bean.MyLastAnswerRealm.class)) {
                return clazz.cast(new com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.game.bean.GameChatBean.class)) {
                return clazz.cast(new com_hn_d_valley_game_bean_GameChatBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.game.GameChatMessageRealm.class)) {
                return clazz.cast(new com_hn_d_valley_game_GameChatMessageRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.VoiceStatusInfo.class)) {
                return clazz.cast(new com_hn_d_valley_control_VoiceStatusInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.VideoStatusInfo.class)) {
                return clazz.cast(new com_hn_d_valley_control_VideoStatusInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.UnreadMessage.class)) {
                return clazz.cast(new com_hn_d_valley_control_UnreadMessageRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.TagRealm.class)) {
                return clazz.cast(new com_hn_d_valley_control_TagRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.PublishTaskRealm.class)) {
                return clazz.cast(new com_hn_d_valley_control_PublishTaskRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.ImageItemRealm.class)) {
                return clazz.cast(new com_hn_d_valley_control_ImageItemRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm.class)) {
                return clazz.cast(new com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.community.chat.bean.BaseMessageBean.class)) {
                return clazz.cast(new com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.community.bean.RecommendCommunityRealm.class)) {
                return clazz.cast(new com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.community.bean.CreateCommunityRealm.class)) {
                return clazz.cast(new com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.community.bean.CommunityRealm.class)) {
                return clazz.cast(new com_hn_d_valley_community_bean_CommunityRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.community.bean.CommunityNewsRealm.class)) {
                return clazz.cast(new com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.community.bean.CommunityNewsModel.class)) {
                return clazz.cast(new com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.UserInfoBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.TokenInfoBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.Token.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_TokenRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.Tag.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_TagRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.SystemInfo.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_SystemInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchUserOrShopRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchMusicHistoryRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchHistoryRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.RentInfoRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.RelationDataBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.QuestionsBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.QrCodeBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.OptionsBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_OptionsBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.NewestDiscussPicBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.NearUserInfo.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_NearUserInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.MusicRecoverRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.MusicRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_MusicRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.LoginBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_LoginBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.IcoInfoBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.FileUrlRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.CommInfoBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.AmapBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_AmapBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.AdRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_AdRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.VideoModel.class)) {
                return clazz.cast(new com_hn_d_valley_bean_VideoModelRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.SkillSubBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_SkillSubBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.SkillBeanModel.class)) {
                return clazz.cast(new com_hn_d_valley_bean_SkillBeanModelRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.SkillBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_SkillBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.ShopDetailBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_ShopDetailBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.SeekBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_SeekBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.QuestionBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_QuestionBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.NearVideoDetailBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.NearVideoBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_NearVideoBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.LikeUserInfoBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.FriendBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_FriendBeanRealmProxy());
            } else {
                // Reached for any class not listed above, and also for proxy subclasses of listed
                // classes.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, including the missing-proxy exception, a failed cast of
            // baseRealm or a failed checkClass, so no row or realm from this call stays in the
            // context for the next one.
            objectContext.clear();
        }
    }

    /**
     * Returns the same shared set on every call rather than building a new one.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }
}
