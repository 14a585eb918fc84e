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
 * Every model class this mediator handles needs both its import above and its own branch in
 * createDetachedCopy. Without the branch, copying an object of that class ends at the
 * missing-proxy exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {


    /**
     * Returns an unmanaged copy of a managed object by handing it to the proxy for its model
     * class. maxDepth and cache go to that proxy unchanged. So the depth limit and any objects
     * already recorded in the cache apply to the whole copy, not only to this call.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Managed objects are proxy subclasses, so the model class is the superclass
        Class clazz = realmObject.getClass().getSuperclass();
        // The match is on exact class equality, not instanceof, so the order of these branches
        // never changes the result. An unmanaged instance has its own parent class as the
        // superclass, such as RealmObject or Object, so it normally matches no branch and reaches
        // the throw at the end.
        if (clazz.equals(ApplyFormInfo.class)) {
            // The 0 is the depth of the object passed in, counted against maxDepth by the proxy.
            // clazz.cast checks the returned copy against the model class at run time, while the
            // (E) cast itself is unchecked.
            return (E) clazz.cast(com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.createDetachedCopy((ApplyFormInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DynamicFuncResult.class)) {
            return (E) clazz.cast(com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.createDetachedCopy((DynamicFuncResult) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(GroupBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_main_friend_GroupBeanRealmProxy.createDetachedCopy((GroupBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MyLastAnswerRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.createDetachedCopy((MyLastAnswerRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(GameChatBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_game_bean_GameChatBeanRealmProxy.createDetachedCopy((GameChatBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(GameChatMessageRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_game_GameChatMessageRealmRealmProxy.createDetachedCopy((GameChatMessageRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(VoiceStatusInfo.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createDetachedCopy((VoiceStatusInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(VideoStatusInfo.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_VideoStatusInfoRealmProxy.createDetachedCopy((VideoStatusInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UnreadMessage.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_UnreadMessageRealmProxy.createDetachedCopy((UnreadMessage) realmObject, 0, maxDepth, cache));
        }
        // TagRealm and Tag, further down, are distinct classes with separate proxies. Because
        // matching is by exact class, neither can be routed to the other's proxy.
        if (clazz.equals(TagRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_TagRealmRealmProxy.createDetachedCopy((TagRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PublishTaskRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_PublishTaskRealmRealmProxy.createDetachedCopy((PublishTaskRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ImageItemRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_ImageItemRealmRealmProxy.createDetachedCopy((ImageItemRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.createDetachedCopy((PublishCommunityTaskRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(BaseMessageBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.createDetachedCopy((BaseMessageBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RecommendCommunityRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.createDetachedCopy((RecommendCommunityRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CreateCommunityRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.createDetachedCopy((CreateCommunityRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CommunityRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_community_bean_CommunityRealmRealmProxy.createDetachedCopy((CommunityRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CommunityNewsRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.createDetachedCopy((CommunityNewsRealm) realmObject, 0, maxDepth, cache));
        }
        // CommunityNewsModel and CommunityNewsRealm each need their own branch. A class goes only
        // to the proxy whose name is built from its full package and class name.
        if (clazz.equals(CommunityNewsModel.class)) {
            return (E) clazz.cast(com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.createDetachedCopy((CommunityNewsModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserInfoBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.createDetachedCopy((UserInfoBean) realmObject, 0, maxDepth, cache));
        }
        // TokenInfoBean and Token are separate classes. A copy of one never goes through the
        // other's proxy.
        if (clazz.equals(TokenInfoBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createDetachedCopy((TokenInfoBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Token.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_TokenRealmProxy.createDetachedCopy((Token) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Tag.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_TagRealmProxy.createDetachedCopy((Tag) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SystemInfo.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_SystemInfoRealmProxy.createDetachedCopy((SystemInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SearchUserOrShopRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.createDetachedCopy((SearchUserOrShopRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.createDetachedCopy((SearchMusicHistoryRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SearchHistoryRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.createDetachedCopy((SearchHistoryRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RentInfoRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.createDetachedCopy((RentInfoRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RelationDataBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.createDetachedCopy((RelationDataBean) realmObject, 0, maxDepth, cache));
        }
        // QuestionsBean here and QuestionBean in com.hn.d.valley.bean differ by one letter and by
        // package. Each is matched only to the proxy named after it.
        if (clazz.equals(QuestionsBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.createDetachedCopy((QuestionsBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(QrCodeBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.createDetachedCopy((QrCodeBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OptionsBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.createDetachedCopy((OptionsBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NewestDiscussPicBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.createDetachedCopy((NewestDiscussPicBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NearUserInfo.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.createDetachedCopy((NearUserInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MusicRecoverRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.createDetachedCopy((MusicRecoverRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MusicRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_MusicRealmRealmProxy.createDetachedCopy((MusicRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LoginBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_LoginBeanRealmProxy.createDetachedCopy((LoginBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(IcoInfoBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.createDetachedCopy((IcoInfoBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FileUrlRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.createDetachedCopy((FileUrlRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CommInfoBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.createDetachedCopy((CommInfoBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AmapBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_AmapBeanRealmProxy.createDetachedCopy((AmapBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AdRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_AdRealmRealmProxy.createDetachedCopy((AdRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(VideoModel.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_VideoModelRealmProxy.createDetachedCopy((VideoModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SkillSubBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_SkillSubBeanRealmProxy.createDetachedCopy((SkillSubBean) realmObject, 0, maxDepth, cache));
        }
        // SkillBeanModel, SkillBean and SkillSubBean are three separate model classes, each with
        // its own branch and proxy.
        if (clazz.equals(SkillBeanModel.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_SkillBeanModelRealmProxy.createDetachedCopy((SkillBeanModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SkillBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_SkillBeanRealmProxy.createDetachedCopy((SkillBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ShopDetailBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_ShopDetailBeanRealmProxy.createDetachedCopy((ShopDetailBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SeekBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_SeekBeanRealmProxy.createDetachedCopy((SeekBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(QuestionBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_QuestionBeanRealmProxy.createDetachedCopy((QuestionBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NearVideoDetailBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.createDetachedCopy((NearVideoDetailBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NearVideoBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_NearVideoBeanRealmProxy.createDetachedCopy((NearVideoBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LikeUserInfoBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.createDetachedCopy((LikeUserInfoBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FriendBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_FriendBeanRealmProxy.createDetachedCopy((FriendBean) realmObject, 0, maxDepth, cache));
        }
        // Reached for any class that has no branch above, including a model that was never listed
        // in this module. Callers get whatever getMissingProxyClassException returns, thrown here,
        // and never a null result.
        throw getMissingProxyClassException(clazz);
    }

}
