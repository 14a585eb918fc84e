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
import java.util.Set;

/**
 * Both methods below keep the same set of model classes in parallel if-else chains. The set and
 * the order are duplicated by hand, so a class present in one chain and absent from the other
 * gives false in one call and a missing-proxy exception in the other.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Matching uses exact class equality, not isAssignableFrom, so the model class itself must be
     * passed. A proxy class or any other subclass of a listed class falls through to the
     * exception. The classes are all distinct, so branch order does not change the result, only
     * how many comparisons are made.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // None of the model classes in this module is embedded.
        if (clazz.equals(ApplyFormInfo.class)) {
            // Every listed class returns false; there is no branch that returns true in this
            // module.
            return false;
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return false;
        } else if (clazz.equals(GroupBean.class)) {
            return false;
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            return false;
        } else if (clazz.equals(GameChatBean.class)) {
            return false;
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            return false;
        } else if (clazz.equals(VoiceStatusInfo.class)) {
            return false;
        } else if (clazz.equals(VideoStatusInfo.class)) {
            return false;
        } else if (clazz.equals(UnreadMessage.class)) {
            return false;
        } else if (clazz.equals(TagRealm.class)) {
            return false;
        } else if (clazz.equals(PublishTaskRealm.class)) {
            return false;
        } else if (clazz.equals(ImageItemRealm.class)) {
            return false;
        } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return false;
        } else if (clazz.equals(BaseMessageBean.class)) {
            return false;
        } else if (clazz.equals(RecommendCommunityRealm.class)) {
            return false;
        } else if (clazz.equals(CreateCommunityRealm.class)) {
            return false;
        } else if (clazz.equals(CommunityRealm.class)) {
            return false;
        } else if (clazz.equals(CommunityNewsRealm.class)) {
            return false;
        } else if (clazz.equals(CommunityNewsModel.class)) {
            return false;
        } else if (clazz.equals(UserInfoBean.class)) {
            return false;
        } else if (clazz.equals(TokenInfoBean.class)) {
            return false;
        } else if (clazz.equals(Token.class)) {
            return false;
        } else if (clazz.equals(Tag.class)) {
            return false;
        } else if (clazz.equals(SystemInfo.class)) {
            return false;
        } else if (clazz.equals(SearchUserOrShopRealm.class)) {
            return false;
        } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return false;
        } else if (clazz.equals(SearchHistoryRealm.class)) {
            return false;
        } else if (clazz.equals(RentInfoRealm.class)) {
            return false;
        } else if (clazz.equals(RelationDataBean.class)) {
            return false;
        } else if (clazz.equals(QuestionsBean.class)) {
            return false;
        } else if (clazz.equals(QrCodeBean.class)) {
            return false;
        } else if (clazz.equals(OptionsBean.class)) {
            return false;
        } else if (clazz.equals(NewestDiscussPicBean.class)) {
            return false;
        } else if (clazz.equals(NearUserInfo.class)) {
            return false;
        } else if (clazz.equals(MusicRecoverRealm.class)) {
            return false;
        } else if (clazz.equals(MusicRealm.class)) {
            return false;
        } else if (clazz.equals(LoginBean.class)) {
            return false;
        } else if (clazz.equals(IcoInfoBean.class)) {
            return false;
        } else if (clazz.equals(FileUrlRealm.class)) {
            return false;
        } else if (clazz.equals(CommInfoBean.class)) {
            return false;
        } else if (clazz.equals(AmapBean.class)) {
            return false;
        } else if (clazz.equals(AdRealm.class)) {
            return false;
        } else if (clazz.equals(VideoModel.class)) {
            return false;
        } else if (clazz.equals(SkillSubBean.class)) {
            return false;
        } else if (clazz.equals(SkillBeanModel.class)) {
            return false;
        } else if (clazz.equals(SkillBean.class)) {
            return false;
        } else if (clazz.equals(ShopDetailBean.class)) {
            return false;
        } else if (clazz.equals(SeekBean.class)) {
            return false;
        } else if (clazz.equals(QuestionBean.class)) {
            return false;
        } else if (clazz.equals(NearVideoDetailBean.class)) {
            return false;
        } else if (clazz.equals(NearVideoBean.class)) {
            return false;
        } else if (clazz.equals(LikeUserInfoBean.class)) {
            return false;
        } else if (clazz.equals(FriendBean.class)) {
            return false;
        } else {
            // An unknown class throws rather than returning false, so isEmbedded cannot be used to
            // test whether a class belongs to this module; callers must catch the exception to
            // probe.
            throw getMissingProxyClassException(clazz);
        }
    }


    /**
     * Every path ends in a throw, so this method never completes normally for this module. Because
     * the class is read from the managed object's superclass, the result depends on that object
     * being a proxy; the unmanaged argument plays no part in choosing the branch.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedEmbeddedObject, E managedEmbeddedObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The managed object is a proxy subclass; its superclass is the model class.
        Class clazz = managedEmbeddedObject.getClass().getSuperclass();
        // Every known branch throws the not-embedded exception, so no class in this module can be
        // updated as an embedded object. A null managed object fails earlier with a
        // NullPointerException from getClass(). Each string must stay the fully qualified name of
        // the class tested in the same branch, matching the imports above.
        if (clazz.equals(ApplyFormInfo.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.main.rent.ApplyFormInfo");  } else
        if (clazz.equals(DynamicFuncResult.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.main.message.uinfo.DynamicFuncResult");  } else
        if (clazz.equals(GroupBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.main.friend.GroupBean");  } else
        if (clazz.equals(MyLastAnswerRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.game.bean.MyLastAnswerRealm");  } else
        if (clazz.equals(GameChatBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.game.bean.GameChatBean");  } else
        if (clazz.equals(GameChatMessageRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.game.GameChatMessageRealm");  } else
        if (clazz.equals(VoiceStatusInfo.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.control.VoiceStatusInfo");  } else
        if (clazz.equals(VideoStatusInfo.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.control.VideoStatusInfo");  } else
        if (clazz.equals(UnreadMessage.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.control.UnreadMessage");  } else
        if (clazz.equals(TagRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.control.TagRealm");  } else
        if (clazz.equals(PublishTaskRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.control.PublishTaskRealm");  } else
        if (clazz.equals(ImageItemRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.control.ImageItemRealm");  } else
        if (clazz.equals(PublishCommunityTaskRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm");  } else
        if (clazz.equals(BaseMessageBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.community.chat.bean.BaseMessageBean");  } else
        if (clazz.equals(RecommendCommunityRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.community.bean.RecommendCommunityRealm");  } else
        if (clazz.equals(CreateCommunityRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.community.bean.CreateCommunityRealm");  } else
        if (clazz.equals(CommunityRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.community.bean.CommunityRealm");  } else
        if (clazz.equals(CommunityNewsRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.community.bean.CommunityNewsRealm");  } else
        if (clazz.equals(CommunityNewsModel.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.community.bean.CommunityNewsModel");  } else
        if (clazz.equals(UserInfoBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.UserInfoBean");  } else
        if (clazz.equals(TokenInfoBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.TokenInfoBean");  } else
        if (clazz.equals(Token.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.Token");  } else
        if (clazz.equals(Tag.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.Tag");  } else
        if (clazz.equals(SystemInfo.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.SystemInfo");  } else
        if (clazz.equals(SearchUserOrShopRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.SearchUserOrShopRealm");  } else
        if (clazz.equals(SearchMusicHistoryRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.SearchMusicHistoryRealm");  } else
        if (clazz.equals(SearchHistoryRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.SearchHistoryRealm");  } else
        if (clazz.equals(RentInfoRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.RentInfoRealm");  } else
        if (clazz.equals(RelationDataBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.RelationDataBean");  } else
        if (clazz.equals(QuestionsBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.QuestionsBean");  } else
        if (clazz.equals(QrCodeBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.QrCodeBean");  } else
        if (clazz.equals(OptionsBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.OptionsBean");  } else
        if (clazz.equals(NewestDiscussPicBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.NewestDiscussPicBean");  } else
        if (clazz.equals(NearUserInfo.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.NearUserInfo");  } else
        if (clazz.equals(MusicRecoverRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.MusicRecoverRealm");  } else
        if (clazz.equals(MusicRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.MusicRealm");  } else
        if (clazz.equals(LoginBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.LoginBean");  } else
        if (clazz.equals(IcoInfoBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.IcoInfoBean");  } else
        if (clazz.equals(FileUrlRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.FileUrlRealm");  } else
        if (clazz.equals(CommInfoBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.CommInfoBean");  } else
        if (clazz.equals(AmapBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.AmapBean");  } else
        if (clazz.equals(AdRealm.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.realm.AdRealm");  } else
        if (clazz.equals(VideoModel.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.VideoModel");  } else
        if (clazz.equals(SkillSubBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.SkillSubBean");  } else
        if (clazz.equals(SkillBeanModel.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.SkillBeanModel");  } else
        if (clazz.equals(SkillBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.SkillBean");  } else
        if (clazz.equals(ShopDetailBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.ShopDetailBean");  } else
        if (clazz.equals(SeekBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.SeekBean");  } else
        if (clazz.equals(QuestionBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.QuestionBean");  } else
        if (clazz.equals(NearVideoDetailBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.NearVideoDetailBean");  } else
        if (clazz.equals(NearVideoBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.NearVideoBean");  } else
        if (clazz.equals(LikeUserInfoBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.LikeUserInfoBean");  } else
        if (clazz.equals(FriendBean.class)) {  throw getNotEmbeddedClassException("com.hn.d.valley.bean.FriendBean");  } else
        {
            // Reached for any class not listed above. Adding or removing a model class means
            // changing this chain and the one in isEmbedded together, or the two methods will
            // disagree about which classes belong to the module.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The result is a constant and does not depend on which model classes the chains above list.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
