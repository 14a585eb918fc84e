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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps this app's model classes to their generated proxy classes. Every class handled must appear
 * in both dispatch chains of insert.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Inserts every object of the collection through the generated proxy of its model class. A
     * null collection fails with NullPointerException when its iterator is requested.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> collection) {
        Iterator<? extends RealmModel> iterator = collection.iterator();
        // One map is shared by the single-object call and the batch call, so anything the first
        // insert records in it is visible while the rest are inserted. The size passed in is only
        // an initial capacity, not a limit. For example, 100 objects give 128 buckets, and HashMap
        // resizes after 96 entries.
        java.util.Map<RealmModel, Long> map = new HashMap<RealmModel, Long>(collection.size());
        // An empty collection skips everything. Nothing is inserted and no exception is thrown.
        if (iterator.hasNext()) {
            // The first object decides which proxy handles the whole collection
            Class<?> superclass;
            // The first element is consumed here, so the batch calls further down never receive it
            // a second time.
            RealmModel model = iterator.next();
            // A managed object is an instance of a generated proxy class, so its model class is
            // found one level up. An unmanaged object is matched by its own class.
            if (model instanceof RealmObjectProxy) {
                superclass = model.getClass().getSuperclass();
            } else {
                superclass = model.getClass();
            }
            // Matching uses equals, not instanceof. A non-proxy subclass of a model class
            // therefore matches no branch and ends in the exception below. Each class appears once
            // and the match is exact, so branch order never changes which proxy is chosen.
            if (superclass.equals(ApplyFormInfo.class)) {
                // The first object is inserted on its own, cast to its model class. The proxy for
                // that class later receives the iterator for the remaining objects.
                com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insert(realm, (ApplyFormInfo) model, map);
            } else if (superclass.equals(DynamicFuncResult.class)) {
                com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insert(realm, (DynamicFuncResult) model, map);
            } else if (superclass.equals(GroupBean.class)) {
                com_hn_d_valley_main_friend_GroupBeanRealmProxy.insert(realm, (GroupBean) model, map);
            } else if (superclass.equals(MyLastAnswerRealm.class)) {
                com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.insert(realm, (MyLastAnswerRealm) model, map);
            } else if (superclass.equals(GameChatBean.class)) {
                com_hn_d_valley_game_bean_GameChatBeanRealmProxy.insert(realm, (GameChatBean) model, map);
            } else if (superclass.equals(GameChatMessageRealm.class)) {
                com_hn_d_valley_game_GameChatMessageRealmRealmProxy.insert(realm, (GameChatMessageRealm) model, map);
            } else if (superclass.equals(VoiceStatusInfo.class)) {
                com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insert(realm, (VoiceStatusInfo) model, map);
            } else if (superclass.equals(VideoStatusInfo.class)) {
                com_hn_d_valley_control_VideoStatusInfoRealmProxy.insert(realm, (VideoStatusInfo) model, map);
            } else if (superclass.equals(UnreadMessage.class)) {
                com_hn_d_valley_control_UnreadMessageRealmProxy.insert(realm, (UnreadMessage) model, map);
            } else if (superclass.equals(TagRealm.class)) {
                com_hn_d_valley_control_TagRealmRealmProxy.insert(realm, (TagRealm) model, map);
            } else if (superclass.equals(PublishTaskRealm.class)) {
                com_hn_d_valley_control_PublishTaskRealmRealmProxy.insert(realm, (PublishTaskRealm) model, map);
            } else if (superclass.equals(ImageItemRealm.class)) {
                com_hn_d_valley_control_ImageItemRealmRealmProxy.insert(realm, (ImageItemRealm) model, map);
            } else if (superclass.equals(PublishCommunityTaskRealm.class)) {
                com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.insert(realm, (PublishCommunityTaskRealm) model, map);
            } else if (superclass.equals(BaseMessageBean.class)) {
                com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.insert(realm, (BaseMessageBean) model, map);
            } else if (superclass.equals(RecommendCommunityRealm.class)) {
                com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.insert(realm, (RecommendCommunityRealm) model, map);
            } else if (superclass.equals(CreateCommunityRealm.class)) {
                com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.insert(realm, (CreateCommunityRealm) model, map);
            } else if (superclass.equals(CommunityRealm.class)) {
                com_hn_d_valley_community_bean_CommunityRealmRealmProxy.insert(realm, (CommunityRealm) model, map);
            } else if (superclass.equals(CommunityNewsRealm.class)) {
                com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insert(realm, (CommunityNewsRealm) model, map);
            } else if (superclass.equals(CommunityNewsModel.class)) {
                com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.insert(realm, (CommunityNewsModel) model, map);
            } else if (superclass.equals(UserInfoBean.class)) {
                com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.insert(realm, (UserInfoBean) model, map);
            } else if (superclass.equals(TokenInfoBean.class)) {
                com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insert(realm, (TokenInfoBean) model, map);
            } else if (superclass.equals(Token.class)) {
                com_hn_d_valley_bean_realm_TokenRealmProxy.insert(realm, (Token) model, map);
            } else if (superclass.equals(Tag.class)) {
                com_hn_d_valley_bean_realm_TagRealmProxy.insert(realm, (Tag) model, map);
            } else if (superclass.equals(SystemInfo.class)) {
                com_hn_d_valley_bean_realm_SystemInfoRealmProxy.insert(realm, (SystemInfo) model, map);
            } else if (superclass.equals(SearchUserOrShopRealm.class)) {
                com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.insert(realm, (SearchUserOrShopRealm) model, map);
            } else if (superclass.equals(SearchMusicHistoryRealm.class)) {
                com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.insert(realm, (SearchMusicHistoryRealm) model, map);
            } else if (superclass.equals(SearchHistoryRealm.class)) {
                com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.insert(realm, (SearchHistoryRealm) model, map);
            } else if (superclass.equals(RentInfoRealm.class)) {
                com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.insert(realm, (RentInfoRealm) model, map);
            } else if (superclass.equals(RelationDataBean.class)) {
                com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.insert(realm, (RelationDataBean) model, map);
            } else if (superclass.equals(QuestionsBean.class)) {
                com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insert(realm, (QuestionsBean) model, map);
            } else if (superclass.equals(QrCodeBean.class)) {
                com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.insert(realm, (QrCodeBean) model, map);
            } else if (superclass.equals(OptionsBean.class)) {
                com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.insert(realm, (OptionsBean) model, map);
            } else if (superclass.equals(NewestDiscussPicBean.class)) {
                com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.insert(realm, (NewestDiscussPicBean) model, map);
            } else if (superclass.equals(NearUserInfo.class)) {
                com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.insert(realm, (NearUserInfo) model, map);
            } else if (superclass.equals(MusicRecoverRealm.class)) {
                com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.insert(realm, (MusicRecoverRealm) model, map);
            } else if (superclass.equals(MusicRealm.class)) {
                com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insert(realm, (MusicRealm) model, map);
            } else if (superclass.equals(LoginBean.class)) {
                com_hn_d_valley_bean_realm_LoginBeanRealmProxy.insert(realm, (LoginBean) model, map);
            } else if (superclass.equals(IcoInfoBean.class)) {
                com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.insert(realm, (IcoInfoBean) model, map);
            } else if (superclass.equals(FileUrlRealm.class)) {
                com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.insert(realm, (FileUrlRealm) model, map);
            } else if (superclass.equals(CommInfoBean.class)) {
                com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.insert(realm, (CommInfoBean) model, map);
            } else if (superclass.equals(AmapBean.class)) {
                com_hn_d_valley_bean_realm_AmapBeanRealmProxy.insert(realm, (AmapBean) model, map);
            } else if (superclass.equals(AdRealm.class)) {
                com_hn_d_valley_bean_realm_AdRealmRealmProxy.insert(realm, (AdRealm) model, map);
            } else if (superclass.equals(VideoModel.class)) {
                com_hn_d_valley_bean_VideoModelRealmProxy.insert(realm, (VideoModel) model, map);
            } else if (superclass.equals(SkillSubBean.class)) {
                com_hn_d_valley_bean_SkillSubBeanRealmProxy.insert(realm, (SkillSubBean) model, map);
            } else if (superclass.equals(SkillBeanModel.class)) {
                com_hn_d_valley_bean_SkillBeanModelRealmProxy.insert(realm, (SkillBeanModel) model, map);
            } else if (superclass.equals(SkillBean.class)) {
                com_hn_d_valley_bean_SkillBeanRealmProxy.insert(realm, (SkillBean) model, map);
            } else if (superclass.equals(ShopDetailBean.class)) {
                com_hn_d_valley_bean_ShopDetailBeanRealmProxy.insert(realm, (ShopDetailBean) model, map);
            } else if (superclass.equals(SeekBean.class)) {
                com_hn_d_valley_bean_SeekBeanRealmProxy.insert(realm, (SeekBean) model, map);
            } else if (superclass.equals(QuestionBean.class)) {
                com_hn_d_valley_bean_QuestionBeanRealmProxy.insert(realm, (QuestionBean) model, map);
            } else if (superclass.equals(NearVideoDetailBean.class)) {
                com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.insert(realm, (NearVideoDetailBean) model, map);
            } else if (superclass.equals(NearVideoBean.class)) {
                com_hn_d_valley_bean_NearVideoBeanRealmProxy.insert(realm, (NearVideoBean) model, map);
            } else if (superclass.equals(LikeUserInfoBean.class)) {
                com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.insert(realm, (LikeUserInfoBean) model, map);
            } else if (superclass.equals(FriendBean.class)) {
                com_hn_d_valley_bean_FriendBeanRealmProxy.insert(realm, (FriendBean) model, map);
            } else {
                // Thrown for a class that is not part of this module. It happens before any object
                // of the collection has been inserted.
                throw getMissingProxyClassException(superclass);
            }
            // The remaining objects go to the same proxy in one call
            if (iterator.hasNext()) {
                // Each proxy below gets only the objects left in the iterator. Those objects are
                // not type-checked here, so the collection is expected to hold instances of a
                // single model class.
                if (superclass.equals(ApplyFormInfo.class)) {
                    com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(DynamicFuncResult.class)) {
                    com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(GroupBean.class)) {
                    com_hn_d_valley_main_friend_GroupBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(MyLastAnswerRealm.class)) {
                    com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(GameChatBean.class)) {
                    com_hn_d_valley_game_bean_GameChatBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(GameChatMessageRealm.class)) {
                    com_hn_d_valley_game_GameChatMessageRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(VoiceStatusInfo.class)) {
                    com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(VideoStatusInfo.class)) {
                    com_hn_d_valley_control_VideoStatusInfoRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(UnreadMessage.class)) {
                    com_hn_d_valley_control_UnreadMessageRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(TagRealm.class)) {
                    com_hn_d_valley_control_TagRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(PublishTaskRealm.class)) {
                    com_hn_d_valley_control_PublishTaskRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(ImageItemRealm.class)) {
                    com_hn_d_valley_control_ImageItemRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(PublishCommunityTaskRealm.class)) {
                    com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(BaseMessageBean.class)) {
                    com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(RecommendCommunityRealm.class)) {
                    com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(CreateCommunityRealm.class)) {
                    com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(CommunityRealm.class)) {
                    com_hn_d_valley_community_bean_CommunityRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(CommunityNewsRealm.class)) {
                    com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(CommunityNewsModel.class)) {
                    com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(UserInfoBean.class)) {
                    com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(TokenInfoBean.class)) {
                    com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(Token.class)) {
                    com_hn_d_valley_bean_realm_TokenRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(Tag.class)) {
                    com_hn_d_valley_bean_realm_TagRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(SystemInfo.class)) {
                    com_hn_d_valley_bean_realm_SystemInfoRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(SearchUserOrShopRealm.class)) {
                    com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(SearchMusicHistoryRealm.class)) {
                    com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(SearchHistoryRealm.class)) {
                    com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(RentInfoRealm.class)) {
                    com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(RelationDataBean.class)) {
                    com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(QuestionsBean.class)) {
                    com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(QrCodeBean.class)) {
                    com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(OptionsBean.class)) {
                    com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(NewestDiscussPicBean.class)) {
                    com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(NearUserInfo.class)) {
                    com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(MusicRecoverRealm.class)) {
                    com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(MusicRealm.class)) {
                    com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(LoginBean.class)) {
                    com_hn_d_valley_bean_realm_LoginBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(IcoInfoBean.class)) {
                    com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(FileUrlRealm.class)) {
                    com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(CommInfoBean.class)) {
                    com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(AmapBean.class)) {
                    com_hn_d_valley_bean_realm_AmapBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(AdRealm.class)) {
                    com_hn_d_valley_bean_realm_AdRealmRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(VideoModel.class)) {
                    com_hn_d_valley_bean_VideoModelRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(SkillSubBean.class)) {
                    com_hn_d_valley_bean_SkillSubBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(SkillBeanModel.class)) {
                    com_hn_d_valley_bean_SkillBeanModelRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(SkillBean.class)) {
                    com_hn_d_valley_bean_SkillBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(ShopDetailBean.class)) {
                    com_hn_d_valley_bean_ShopDetailBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(SeekBean.class)) {
                    com_hn_d_valley_bean_SeekBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(QuestionBean.class)) {
                    com_hn_d_valley_bean_QuestionBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(NearVideoDetailBean.class)) {
                    com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(NearVideoBean.class)) {
                    com_hn_d_valley_bean_NearVideoBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(LikeUserInfoBean.class)) {
                    com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(FriendBean.class)) {
                    com_hn_d_valley_bean_FriendBeanRealmProxy.insert(realm, iterator, map);
                } else {
                    // This chain must list exactly the classes of the first chain. If a class
                    // matched there but not here, the first object would already be inserted when
                    // this exception is thrown.
                    throw getMissingProxyClassException(superclass);
                }
                // Reached only when there was more than one object. A single-object collection
                // skips this block and leaves at the end of the method.
                return;
            }
        }
    }
}
