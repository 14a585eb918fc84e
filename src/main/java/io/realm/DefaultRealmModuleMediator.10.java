package io.realm;

import android.util.JsonReader;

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

import java.io.IOException;

/**
 * Maps each of the 53 model classes handled below to its own proxy's JSON reader. A model added to
 * this module also needs a branch in createUsingJsonStream. Without one, JSON creation for it ends
 * in the missing-proxy exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Picks the proxy for the model class and lets it build the object from the JSON stream.
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before any comparison, so a class argument it rejects fails here rather than
        // walking the whole chain.
        checkClass(clazz);

        // Matching uses Class.equals, so only the exact model class selects a branch. A subclass,
        // including a generated proxy class passed in place of its model, matches none of them and
        // falls through to the final throw. Because every branch tests a different class, at most
        // one can match, so reordering them never changes the result. Order only sets how many
        // comparisons run before a hit: FriendBean, tested last, needs all 53.
        if (clazz.equals(ApplyFormInfo.class)) {
            // The reader goes to the proxy untouched, since this method reads nothing itself.
            // Parsing starts wherever the stream stands on entry, and an IOException from the
            // proxy passes straight through. clazz.cast returns the proxy's result as E without an
            // unchecked cast. If the object were not an instance of clazz, it would fail here with
            // ClassCastException rather than later at the caller.
            return clazz.cast(com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return clazz.cast(com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupBean.class)) {
            return clazz.cast(com_hn_d_valley_main_friend_GroupBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            return clazz.cast(com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GameChatBean.class)) {
            return clazz.cast(com_hn_d_valley_game_bean_GameChatBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            return clazz.cast(com_hn_d_valley_game_GameChatMessageRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VoiceStatusInfo.class)) {
            return clazz.cast(com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoStatusInfo.class)) {
            return clazz.cast(com_hn_d_valley_control_VideoStatusInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UnreadMessage.class)) {
            return clazz.cast(com_hn_d_valley_control_UnreadMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TagRealm.class)) {
            return clazz.cast(com_hn_d_valley_control_TagRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PublishTaskRealm.class)) {
            return clazz.cast(com_hn_d_valley_control_PublishTaskRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ImageItemRealm.class)) {
            return clazz.cast(com_hn_d_valley_control_ImageItemRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BaseMessageBean.class)) {
            return clazz.cast(com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RecommendCommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CreateCommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CommunityRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommunityNewsRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommunityNewsModel.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TokenInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Token.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_TokenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_TagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SystemInfo.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SystemInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SearchUserOrShopRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SearchHistoryRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RentInfoRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RelationDataBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionsBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QrCodeBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OptionsBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewestDiscussPicBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NearUserInfo.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MusicRecoverRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MusicRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_MusicRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LoginBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_LoginBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(IcoInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileUrlRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AmapBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_AmapBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AdRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_AdRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoModel.class)) {
            return clazz.cast(com_hn_d_valley_bean_VideoModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SkillSubBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_SkillSubBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SkillBeanModel.class)) {
            return clazz.cast(com_hn_d_valley_bean_SkillBeanModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SkillBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_SkillBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopDetailBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_ShopDetailBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SeekBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_SeekBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_QuestionBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NearVideoDetailBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NearVideoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_NearVideoBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LikeUserInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FriendBean.class)) {
            // Last of the chain. A new branch can go anywhere in the chain without changing which
            // proxy any existing class reaches.
            return clazz.cast(com_hn_d_valley_bean_FriendBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached when the class passes the opening check but has no branch above. The
            // exception is thrown, not returned, so this method never returns null for an unknown
            // class.
            throw getMissingProxyClassException(clazz);
        }
    }

}
