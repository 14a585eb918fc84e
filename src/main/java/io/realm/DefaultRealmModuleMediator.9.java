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
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * The class holds one create-or-update entry point that routes each model class to its own
     * RealmProxy type. Adding a model class means adding an import and a branch here. Without a
     * branch, that class falls through to the exception at the end.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // This runs before any branch, so every class passes the same check whether or not it is
        // listed below.
        checkClass(clazz);
        // Matching uses equals on the exact Class object, not instanceof. A subclass of a listed
        // model, or the proxy class itself, matches no branch and ends in the exception below.
        // Each model appears once, so the order of branches never changes which proxy is chosen.
        // It only changes how many comparisons run: the last entry, FriendBean, is reached after
        // 53 equals calls. The proxy name is the model's package with dots turned into
        // underscores, then the simple name, then "RealmProxy". For example,
        // com.hn.d.valley.main.rent.ApplyFormInfo maps to
        // com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy. A branch whose proxy does not follow
        // this pattern for its own class would send the JSON to another table's parser.
        if (clazz.equals(ApplyFormInfo.class)) {
            // clazz.cast makes the unchecked generic return type E checked at run time. If a
            // branch pointed at the wrong proxy, the object it returns would fail here with a
            // ClassCastException rather than reach the caller as the wrong type. The realm, json
            // and update arguments are passed on unchanged. Their meaning, and any JSONException
            // from parsing, belong to the proxy and are not caught in this method.
            return clazz.cast(com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return clazz.cast(com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupBean.class)) {
            return clazz.cast(com_hn_d_valley_main_friend_GroupBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            return clazz.cast(com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GameChatBean.class)) {
            return clazz.cast(com_hn_d_valley_game_bean_GameChatBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            return clazz.cast(com_hn_d_valley_game_GameChatMessageRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VoiceStatusInfo.class)) {
            return clazz.cast(com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VideoStatusInfo.class)) {
            return clazz.cast(com_hn_d_valley_control_VideoStatusInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UnreadMessage.class)) {
            return clazz.cast(com_hn_d_valley_control_UnreadMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TagRealm.class)) {
            return clazz.cast(com_hn_d_valley_control_TagRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PublishTaskRealm.class)) {
            return clazz.cast(com_hn_d_valley_control_PublishTaskRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ImageItemRealm.class)) {
            return clazz.cast(com_hn_d_valley_control_ImageItemRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BaseMessageBean.class)) {
            return clazz.cast(com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RecommendCommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CreateCommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CommunityRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommunityNewsRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommunityNewsModel.class)) {
            // CommunityNewsModel and CommunityNewsRealm share a package but are separate entries
            // with separate proxies. Each needs its own branch even though their names are close.
            return clazz.cast(com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TokenInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Token.class)) {
            // Token and TokenInfoBean are different classes with different proxies. Because
            // matching is exact, neither branch catches the other.
            return clazz.cast(com_hn_d_valley_bean_realm_TokenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_TagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SystemInfo.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SystemInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SearchUserOrShopRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SearchHistoryRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RentInfoRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RelationDataBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestionsBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QrCodeBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OptionsBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewestDiscussPicBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NearUserInfo.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MusicRecoverRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MusicRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_MusicRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LoginBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_LoginBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(IcoInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FileUrlRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AmapBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_AmapBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AdRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_AdRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VideoModel.class)) {
            return clazz.cast(com_hn_d_valley_bean_VideoModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SkillSubBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_SkillSubBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SkillBeanModel.class)) {
            // SkillBean, SkillBeanModel and SkillSubBean each have their own branch. A JSON object
            // for one of them cannot be parsed as another.
            return clazz.cast(com_hn_d_valley_bean_SkillBeanModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SkillBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_SkillBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShopDetailBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_ShopDetailBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SeekBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_SeekBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestionBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_QuestionBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NearVideoDetailBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NearVideoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_NearVideoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LikeUserInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FriendBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_FriendBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // This is reached only when clazz passed the earlier check but is not one of the
            // classes listed above. Nothing is written to the realm before this throw, since the
            // branches that write are all skipped. The method therefore either returns an object
            // from exactly one proxy or throws.
            throw getMissingProxyClassException(clazz);
        }
    }
}
