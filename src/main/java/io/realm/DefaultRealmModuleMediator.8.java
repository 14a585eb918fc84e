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
 * Routes a bulk insertOrUpdate to the proxy written for each model class in this module. Each
 * model class appears in two matching if-else chains below, so adding a model class means adding a
 * branch and an import to both chains, or its objects reach getMissingProxyClassException.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes every object in the collection through the proxy of the first object's class. An
     * empty collection does nothing and throws nothing, and a single element is handled by the
     * first chain alone. A null collection fails with a NullPointerException on the next line,
     * before anything is written. Collections that mix model classes are not split by class here:
     * only the first element is looked at.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is shared by both steps. The first call consumes the first element, and the
        // bulk call later picks up from the second element, so no element is written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The same map goes to every proxy call in this method, so anything one call records in it
        // is seen by the later calls for the rest of the collection. It is sized to the element
        // count, e.g. a list of 40 objects starts with capacity 40.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // The first element is inserted on its own; its class picks the proxy for the rest
            RealmModel first = iterator.next();
            // The raw Class type lets one variable hold any model class and be compared with each
            // class literal below.
            Class clazz;

            // An object already managed by a Realm is a proxy instance, and its own class is the
            // generated proxy type. That type matches none of the class literals below, so without
            // this step every managed object would end in the missing-proxy exception.
            if(first instanceof RealmObjectProxy) {
                // The proxy extends the model class directly, so one step up the hierarchy reaches
                // the class the chains compare against.
                clazz = first.getClass().getSuperclass();
            } else {
                // An unmanaged object is used with its own runtime class. A subclass of a model
                // class is therefore not matched by its parent's branch, because the comparison
                // below is exact equality.
                clazz = first.getClass();
            }

            // Matching uses equals on Class objects, so at most one branch can match and the order
            // of branches has no effect. Each branch casts to the class it just matched, so the
            // cast cannot fail for the first element.
            if (clazz.equals(ApplyFormInfo.class)) {
                com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insertOrUpdate(realm, (ApplyFormInfo) first, cache);
            } else if (clazz.equals(DynamicFuncResult.class)) {
                com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insertOrUpdate(realm, (DynamicFuncResult) first, cache);
            } else if (clazz.equals(GroupBean.class)) {
                com_hn_d_valley_main_friend_GroupBeanRealmProxy.insertOrUpdate(realm, (GroupBean) first, cache);
            } else if (clazz.equals(MyLastAnswerRealm.class)) {
                com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.insertOrUpdate(realm, (MyLastAnswerRealm) first, cache);
            } else if (clazz.equals(GameChatBean.class)) {
                com_hn_d_valley_game_bean_GameChatBeanRealmProxy.insertOrUpdate(realm, (GameChatBean) first, cache);
            } else if (clazz.equals(GameChatMessageRealm.class)) {
                com_hn_d_valley_game_GameChatMessageRealmRealmProxy.insertOrUpdate(realm, (GameChatMessageRealm) first, cache);
            } else if (clazz.equals(VoiceStatusInfo.class)) {
                com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insertOrUpdate(realm, (VoiceStatusInfo) first, cache);
            } else if (clazz.equals(VideoStatusInfo.class)) {
                com_hn_d_valley_control_VideoStatusInfoRealmProxy.insertOrUpdate(realm, (VideoStatusInfo) first, cache);
            } else if (clazz.equals(UnreadMessage.class)) {
                com_hn_d_valley_control_UnreadMessageRealmProxy.insertOrUpdate(realm, (UnreadMessage) first, cache);
            } else if (clazz.equals(TagRealm.class)) {
                com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, (TagRealm) first, cache);
            } else if (clazz.equals(PublishTaskRealm.class)) {
                com_hn_d_valley_control_PublishTaskRealmRealmProxy.insertOrUpdate(realm, (PublishTaskRealm) first, cache);
            } else if (clazz.equals(ImageItemRealm.class)) {
                com_hn_d_valley_control_ImageItemRealmRealmProxy.insertOrUpdate(realm, (ImageItemRealm) first, cache);
            } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
                com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.insertOrUpdate(realm, (PublishCommunityTaskRealm) first, cache);
            } else if (clazz.equals(BaseMessageBean.class)) {
                com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.insertOrUpdate(realm, (BaseMessageBean) first, cache);
            } else if (clazz.equals(RecommendCommunityRealm.class)) {
                com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.insertOrUpdate(realm, (RecommendCommunityRealm) first, cache);
            } else if (clazz.equals(CreateCommunityRealm.class)) {
                com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.insertOrUpdate(realm, (CreateCommunityRealm) first, cache);
            } else if (clazz.equals(CommunityRealm.class)) {
                com_hn_d_valley_community_bean_CommunityRealmRealmProxy.insertOrUpdate(realm, (CommunityRealm) first, cache);
            } else if (clazz.equals(CommunityNewsRealm.class)) {
                com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insertOrUpdate(realm, (CommunityNewsRealm) first, cache);
            } else if (clazz.equals(CommunityNewsModel.class)) {
                com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.insertOrUpdate(realm, (CommunityNewsModel) first, cache);
            } else if (clazz.equals(UserInfoBean.class)) {
                com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.insertOrUpdate(realm, (UserInfoBean) first, cache);
            } else if (clazz.equals(TokenInfoBean.class)) {
                com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insertOrUpdate(realm, (TokenInfoBean) first, cache);
            } else if (clazz.equals(Token.class)) {
                com_hn_d_valley_bean_realm_TokenRealmProxy.insertOrUpdate(realm, (Token) first, cache);
            } else if (clazz.equals(Tag.class)) {
                com_hn_d_valley_bean_realm_TagRealmProxy.insertOrUpdate(realm, (Tag) first, cache);
            } else if (clazz.equals(SystemInfo.class)) {
                com_hn_d_valley_bean_realm_SystemInfoRealmProxy.insertOrUpdate(realm, (SystemInfo) first, cache);
            } else if (clazz.equals(SearchUserOrShopRealm.class)) {
                com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.insertOrUpdate(realm, (SearchUserOrShopRealm) first, cache);
            } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
                com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.insertOrUpdate(realm, (SearchMusicHistoryRealm) first, cache);
            } else if (clazz.equals(SearchHistoryRealm.class)) {
                com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.insertOrUpdate(realm, (SearchHistoryRealm) first, cache);
            } else if (clazz.equals(RentInfoRealm.class)) {
                com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.insertOrUpdate(realm, (RentInfoRealm) first, cache);
            } else if (clazz.equals(RelationDataBean.class)) {
                com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.insertOrUpdate(realm, (RelationDataBean) first, cache);
            } else if (clazz.equals(QuestionsBean.class)) {
                com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insertOrUpdate(realm, (QuestionsBean) first, cache);
            } else if (clazz.equals(QrCodeBean.class)) {
                com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.insertOrUpdate(realm, (QrCodeBean) first, cache);
            } else if (clazz.equals(OptionsBean.class)) {
                com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.insertOrUpdate(realm, (OptionsBean) first, cache);
            } else if (clazz.equals(NewestDiscussPicBean.class)) {
                com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.insertOrUpdate(realm, (NewestDiscussPicBean) first, cache);
            } else if (clazz.equals(NearUserInfo.class)) {
                com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.insertOrUpdate(realm, (NearUserInfo) first, cache);
            } else if (clazz.equals(MusicRecoverRealm.class)) {
                com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.insertOrUpdate(realm, (MusicRecoverRealm) first, cache);
            } else if (clazz.equals(MusicRealm.class)) {
                com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insertOrUpdate(realm, (MusicRealm) first, cache);
            } else if (clazz.equals(LoginBean.class)) {
                com_hn_d_valley_bean_realm_LoginBeanRealmProxy.insertOrUpdate(realm, (LoginBean) first, cache);
            } else if (clazz.equals(IcoInfoBean.class)) {
                com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.insertOrUpdate(realm, (IcoInfoBean) first, cache);
            } else if (clazz.equals(FileUrlRealm.class)) {
                com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.insertOrUpdate(realm, (FileUrlRealm) first, cache);
            } else if (clazz.equals(CommInfoBean.class)) {
                com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.insertOrUpdate(realm, (CommInfoBean) first, cache);
            } else if (clazz.equals(AmapBean.class)) {
                com_hn_d_valley_bean_realm_AmapBeanRealmProxy.insertOrUpdate(realm, (AmapBean) first, cache);
            } else if (clazz.equals(AdRealm.class)) {
                com_hn_d_valley_bean_realm_AdRealmRealmProxy.insertOrUpdate(realm, (AdRealm) first, cache);
            } else if (clazz.equals(VideoModel.class)) {
                com_hn_d_valley_bean_VideoModelRealmProxy.insertOrUpdate(realm, (VideoModel) first, cache);
            } else if (clazz.equals(SkillSubBean.class)) {
                com_hn_d_valley_bean_SkillSubBeanRealmProxy.insertOrUpdate(realm, (SkillSubBean) first, cache);
            } else if (clazz.equals(SkillBeanModel.class)) {
                com_hn_d_valley_bean_SkillBeanModelRealmProxy.insertOrUpdate(realm, (SkillBeanModel) first, cache);
            } else if (clazz.equals(SkillBean.class)) {
                com_hn_d_valley_bean_SkillBeanRealmProxy.insertOrUpdate(realm, (SkillBean) first, cache);
            } else if (clazz.equals(ShopDetailBean.class)) {
                com_hn_d_valley_bean_ShopDetailBeanRealmProxy.insertOrUpdate(realm, (ShopDetailBean) first, cache);
            } else if (clazz.equals(SeekBean.class)) {
                com_hn_d_valley_bean_SeekBeanRealmProxy.insertOrUpdate(realm, (SeekBean) first, cache);
            } else if (clazz.equals(QuestionBean.class)) {
                com_hn_d_valley_bean_QuestionBeanRealmProxy.insertOrUpdate(realm, (QuestionBean) first, cache);
            } else if (clazz.equals(NearVideoDetailBean.class)) {
                com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.insertOrUpdate(realm, (NearVideoDetailBean) first, cache);
            } else if (clazz.equals(NearVideoBean.class)) {
                com_hn_d_valley_bean_NearVideoBeanRealmProxy.insertOrUpdate(realm, (NearVideoBean) first, cache);
            } else if (clazz.equals(LikeUserInfoBean.class)) {
                com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.insertOrUpdate(realm, (LikeUserInfoBean) first, cache);
            } else if (clazz.equals(FriendBean.class)) {
                com_hn_d_valley_bean_FriendBeanRealmProxy.insertOrUpdate(realm, (FriendBean) first, cache);
            } else {
                // Reached only for a class this module does not list. Nothing has been written at
                // that point, since the first element is handled before any bulk call.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element this is false and the method ends after the single-object
            // call above.
            if(iterator.hasNext()) {
                // The remaining elements go to the proxy of the first element's class
                if (clazz.equals(ApplyFormInfo.class)) {
                    // The proxy drains the shared iterator from the second element to the end. It
                    // receives the same cache map the first element was written with.
                    com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DynamicFuncResult.class)) {
                    com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupBean.class)) {
                    com_hn_d_valley_main_friend_GroupBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyLastAnswerRealm.class)) {
                    com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GameChatBean.class)) {
                    com_hn_d_valley_game_bean_GameChatBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GameChatMessageRealm.class)) {
                    com_hn_d_valley_game_GameChatMessageRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VoiceStatusInfo.class)) {
                    com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoStatusInfo.class)) {
                    com_hn_d_valley_control_VideoStatusInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UnreadMessage.class)) {
                    com_hn_d_valley_control_UnreadMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TagRealm.class)) {
                    com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PublishTaskRealm.class)) {
                    com_hn_d_valley_control_PublishTaskRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ImageItemRealm.class)) {
                    com_hn_d_valley_control_ImageItemRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
                    com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BaseMessageBean.class)) {
                    com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RecommendCommunityRealm.class)) {
                    com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CreateCommunityRealm.class)) {
                    com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommunityRealm.class)) {
                    com_hn_d_valley_community_bean_CommunityRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommunityNewsRealm.class)) {
                    com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommunityNewsModel.class)) {
                    com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserInfoBean.class)) {
                    com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TokenInfoBean.class)) {
                    com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Token.class)) {
                    com_hn_d_valley_bean_realm_TokenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Tag.class)) {
                    com_hn_d_valley_bean_realm_TagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SystemInfo.class)) {
                    com_hn_d_valley_bean_realm_SystemInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SearchUserOrShopRealm.class)) {
                    com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
                    com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SearchHistoryRealm.class)) {
                    com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RentInfoRealm.class)) {
                    com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RelationDataBean.class)) {
                    com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionsBean.class)) {
                    com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QrCodeBean.class)) {
                    com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OptionsBean.class)) {
                    com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewestDiscussPicBean.class)) {
                    com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NearUserInfo.class)) {
                    com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MusicRecoverRealm.class)) {
                    com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MusicRealm.class)) {
                    com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LoginBean.class)) {
                    com_hn_d_valley_bean_realm_LoginBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(IcoInfoBean.class)) {
                    com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FileUrlRealm.class)) {
                    com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommInfoBean.class)) {
                    com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AmapBean.class)) {
                    com_hn_d_valley_bean_realm_AmapBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AdRealm.class)) {
                    com_hn_d_valley_bean_realm_AdRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoModel.class)) {
                    com_hn_d_valley_bean_VideoModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SkillSubBean.class)) {
                    com_hn_d_valley_bean_SkillSubBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SkillBeanModel.class)) {
                    com_hn_d_valley_bean_SkillBeanModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SkillBean.class)) {
                    com_hn_d_valley_bean_SkillBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShopDetailBean.class)) {
                    com_hn_d_valley_bean_ShopDetailBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SeekBean.class)) {
                    com_hn_d_valley_bean_SeekBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionBean.class)) {
                    com_hn_d_valley_bean_QuestionBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NearVideoDetailBean.class)) {
                    com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NearVideoBean.class)) {
                    com_hn_d_valley_bean_NearVideoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LikeUserInfoBean.class)) {
                    com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FriendBean.class)) {
                    com_hn_d_valley_bean_FriendBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // clazz has already matched a branch in the first chain by this point, so this
                    // throw is reached only if the two chains list different classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
