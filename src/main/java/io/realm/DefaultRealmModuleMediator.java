/*
 * Routes schema setup, object creation, copying, inserting and JSON import for the app's 53 model
 * classes to the per-class proxy that does the real work, so Realm code holding only a Class, a
 * simple name or a model instance reaches the right static helper. Nearly every method is an
 * if-else chain over the same class list in the same order, testing exact Class equality, and a
 * class that matches no branch ends in the base class's missing-proxy exception. The write paths
 * start from an object, which may already be a proxy subclass, so they first climb to its
 * superclass to find the model class. The only shared state is the read-only class set built once
 * at class load. The one required call order is in newInstance, which fills a per-thread object
 * context before it constructs a proxy and clears it afterwards.
 */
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

import android.util.JsonReader;
import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This mediator is the Realm module that covers every model class listed in MODEL_CLASSES. A model
 * that is missing from both the set and the map below has no schema under this module.
 * <p>
 * The annotation marks this as the default module. Only the classes listed in the two chains below
 * are part of the schema it handles.
 * <p>
 * This mediator routes a model object to the generated proxy for its exact class, one branch per
 * model class in this module. The same realm and cache map are handed unchanged to whichever proxy
 * is chosen, so objects that proxy inserts while following links all record into one shared map.
 * <p>
 * Maps this app's model classes to their generated proxy classes. Every class handled must appear
 * in both dispatch chains of insert.
 * <p>
 * The branches in this mediator define which model classes this module can save. A model class
 * with no branch here cannot be inserted through it, even if its generated proxy exists.
 * <p>
 * Routes a bulk insertOrUpdate to the proxy written for each model class in this module. Each
 * model class appears in two matching if-else chains below, so adding a model class means adding a
 * branch and an import to both chains, or its objects reach getMissingProxyClassException.
 * <p>
 * Maps each of the 53 model classes handled below to its own proxy's JSON reader. A model added to
 * this module also needs a branch in createUsingJsonStream. Without one, JSON creation for it ends
 * in the missing-proxy exception.
 * <p>
 * Every model class this mediator handles needs both its import above and its own branch in
 * createDetachedCopy. Without the branch, copying an object of that class ends at the
 * missing-proxy exception.
 * <p>
 * Both methods below keep the same set of model classes in parallel if-else chains. The set and
 * the order are duplicated by hand, so a class present in one chain and absent from the other
 * gives false in one call and a missing-proxy exception in the other.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * This is the registry of model classes this module knows. Every class added here needs a
     * matching entry in getExpectedObjectSchemaInfoMap, and the map must have no class that is
     * absent here. Order carries no meaning, because both collections are hash-based.
     * <p>
     * The model classes this module exposes. This set, the name lookup, the proxy factory and the
     * primary-key check must all name the same models. Adding a model means adding it to each of
     * them, and to the primary-key check too if it has one. A model left out of one of them fails
     * only in that path.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled as a local and wrapped only at the end, so the static field is
        // assigned once with all 53 entries already present, and no reader of MODEL_CLASSES can
        // see a partly filled set. The capacity argument only sizes the backing table. It does not
        // cap how many classes may be added.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(53);
        // Lookups ignore this insertion order, since a HashSet keeps none. It is still the order
        // every if-else chain below follows, so comparing the lists side by side is the quickest
        // way to spot a class that was added to one and left out of another.
        modelClasses.add(ApplyFormInfo.class);
        modelClasses.add(DynamicFuncResult.class);
        modelClasses.add(GroupBean.class);
        // MyLastAnswerRealm is one of the three classes that hasPrimaryKeyImpl reports as keyed.
        // The other two, UnreadMessage and PublishTaskRealm, are added a few lines below.
        modelClasses.add(MyLastAnswerRealm.class);
        modelClasses.add(GameChatBean.class);
        // GameChatMessageRealm sits directly in the game package, while GameChatBean on the line
        // above is in game.bean. The import at the top names the exact package, and every chain
        // depends on that same class object.
        modelClasses.add(GameChatMessageRealm.class);
        modelClasses.add(VoiceStatusInfo.class);
        modelClasses.add(VideoStatusInfo.class);
        modelClasses.add(UnreadMessage.class);
        // TagRealm from the control package and Tag from bean.realm, added further down, are two
        // separate models. Each has its own proxy, schema entry and simple name.
        modelClasses.add(TagRealm.class);
        modelClasses.add(PublishTaskRealm.class);
        modelClasses.add(ImageItemRealm.class);
        // PublishCommunityTaskRealm shares a name stem with PublishTaskRealm two lines up but is a
        // separate class. It is not among the keyed models tested in hasPrimaryKeyImpl, so that
        // method returns false for it.
        modelClasses.add(PublishCommunityTaskRealm.class);
        modelClasses.add(BaseMessageBean.class);
        modelClasses.add(RecommendCommunityRealm.class);
        modelClasses.add(CreateCommunityRealm.class);
        modelClasses.add(CommunityRealm.class);
        // CommunityNewsRealm and CommunityNewsModel on the next line are distinct classes in
        // community.bean. Each chain below gives them separate branches with separate proxies.
        modelClasses.add(CommunityNewsRealm.class);
        modelClasses.add(CommunityNewsModel.class);
        // UserInfoBean, LikeUserInfoBean near the end and NearUserInfo are three unrelated models
        // as far as this mediator is concerned. Their simple names differ, so name lookups never
        // mix them up.
        modelClasses.add(UserInfoBean.class);
        modelClasses.add(TokenInfoBean.class);
        modelClasses.add(Token.class);
        // Tag is the bean.realm model whose proxy name ends in bean_realm_TagRealmProxy. That name
        // looks as if it belonged to TagRealm but does not.
        modelClasses.add(Tag.class);
        modelClasses.add(SystemInfo.class);
        modelClasses.add(SearchUserOrShopRealm.class);
        modelClasses.add(SearchMusicHistoryRealm.class);
        modelClasses.add(SearchHistoryRealm.class);
        modelClasses.add(RentInfoRealm.class);
        modelClasses.add(RelationDataBean.class);
        // QuestionsBean, plural, lives in bean.realm. QuestionBean, singular, is added near the
        // end from the bean package, and the two must not be swapped in any chain.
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
        // From here to the end, the classes come straight from the bean package and not from
        // bean.realm, so their proxy names lack the realm segment, for example
        // bean_VideoModelRealmProxy.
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
        // FriendBean is last here and last in every chain. Resolving it costs 53 equality tests,
        // the most of any class.
        modelClasses.add(FriendBean.class);
        // The wrapper is a view, not a copy. The only other reference is the local modelClasses,
        // which ends with this block, so the contents can no longer change, and an add or remove
        // through the view throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call that pairs every listed model class with the schema its proxy
     * expects to find. The map is freshly allocated, so a caller may change it without affecting
     * later calls. Its 53 keys are the same classes as MODEL_CLASSES, put in the same order.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Each put calls a static method on a proxy class. The first call of this method therefore
        // initialises all 53 proxy classes in turn, and a failure inside any one of them aborts
        // the whole map.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(53);
        // A proxy's name is its model's full package path with dots turned into underscores,
        // followed by RealmProxy. ApplyFormInfo in main.rent gives a name ending
        // main_rent_ApplyFormInfoRealmProxy.
        infoMap.put(ApplyFormInfo.class, io.realm.com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DynamicFuncResult.class, io.realm.com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupBean.class, io.realm.com_hn_d_valley_main_friend_GroupBeanRealmProxy.getExpectedObjectSchemaInfo());
        // A model whose own name already ends in Realm gets a proxy ending in RealmRealmProxy, as
        // MyLastAnswerRealm does here. The doubled word comes straight from the naming rule and
        // does not mark a second proxy.
        infoMap.put(MyLastAnswerRealm.class, io.realm.com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GameChatBean.class, io.realm.com_hn_d_valley_game_bean_GameChatBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GameChatMessageRealm.class, io.realm.com_hn_d_valley_game_GameChatMessageRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VoiceStatusInfo.class, io.realm.com_hn_d_valley_control_VoiceStatusInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VideoStatusInfo.class, io.realm.com_hn_d_valley_control_VideoStatusInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UnreadMessage.class, io.realm.com_hn_d_valley_control_UnreadMessageRealmProxy.getExpectedObjectSchemaInfo());
        // TagRealm's schema comes from control_TagRealmRealmProxy. Tag's comes from the
        // bean_realm_TagRealmProxy entry further down, and pairing them the other way would give
        // each class the other's fields.
        infoMap.put(TagRealm.class, io.realm.com_hn_d_valley_control_TagRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PublishTaskRealm.class, io.realm.com_hn_d_valley_control_PublishTaskRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ImageItemRealm.class, io.realm.com_hn_d_valley_control_ImageItemRealmRealmProxy.getExpectedObjectSchemaInfo());
        // The deepest package path in the module, community.iview.publish, gives the longest proxy
        // name. That name is still formed by the same substitution rule.
        infoMap.put(PublishCommunityTaskRealm.class, io.realm.com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BaseMessageBean.class, io.realm.com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RecommendCommunityRealm.class, io.realm.com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CreateCommunityRealm.class, io.realm.com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommunityRealm.class, io.realm.com_hn_d_valley_community_bean_CommunityRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommunityNewsRealm.class, io.realm.com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.getExpectedObjectSchemaInfo());
        // CommunityNewsModel takes its schema from its own proxy, separate from
        // CommunityNewsRealm's on the line above, even though both live in community.bean.
        infoMap.put(CommunityNewsModel.class, io.realm.com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserInfoBean.class, io.realm.com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TokenInfoBean.class, io.realm.com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Token.class, io.realm.com_hn_d_valley_bean_realm_TokenRealmProxy.getExpectedObjectSchemaInfo());
        // This is Tag's entry. The proxy name differs from TagRealm's above only by the package
        // segment and one repeated word.
        infoMap.put(Tag.class, io.realm.com_hn_d_valley_bean_realm_TagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SystemInfo.class, io.realm.com_hn_d_valley_bean_realm_SystemInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchUserOrShopRealm.class, io.realm.com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchMusicHistoryRealm.class, io.realm.com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchHistoryRealm.class, io.realm.com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RentInfoRealm.class, io.realm.com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RelationDataBean.class, io.realm.com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        // The bean.realm QuestionsBean proxy. QuestionBean's proxy, in the bean package, is
        // registered near the end of the map.
        infoMap.put(QuestionsBean.class, io.realm.com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QrCodeBean.class, io.realm.com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OptionsBean.class, io.realm.com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewestDiscussPicBean.class, io.realm.com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NearUserInfo.class, io.realm.com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.getExpectedObjectSchemaInfo());
        // MusicRecoverRealm and MusicRealm on the next line each register their own proxy. The
        // shared prefix has no effect on hashing or lookup.
        infoMap.put(MusicRecoverRealm.class, io.realm.com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MusicRealm.class, io.realm.com_hn_d_valley_bean_realm_MusicRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LoginBean.class, io.realm.com_hn_d_valley_bean_realm_LoginBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(IcoInfoBean.class, io.realm.com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileUrlRealm.class, io.realm.com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommInfoBean.class, io.realm.com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AmapBean.class, io.realm.com_hn_d_valley_bean_realm_AmapBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AdRealm.class, io.realm.com_hn_d_valley_bean_realm_AdRealmRealmProxy.getExpectedObjectSchemaInfo());
        // VideoModel is the first entry from the bean package itself, so its proxy name omits the
        // realm segment.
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
        // Last entry. After this put the map holds 53 pairs, matching MODEL_CLASSES one for one.
        infoMap.put(FriendBean.class, io.realm.com_hn_d_valley_bean_FriendBeanRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Asks the proxy for the given model class to build its table of column indices from the
     * schema read out of the realm file. The argument must be the model class itself, because a
     * proxy subclass equals none of the tested classes. schemaInfo passes through untouched, and
     * the branch taken depends only on clazz.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check runs before the chain, so any class it rejects never reaches a
        // proxy.
        checkClass(clazz);

        // Exact equality is tested one class at a time, so the cost depends on position.
        // ApplyFormInfo matches on the first comparison and FriendBean only on the 53rd. The
        // classes are distinct, so at most one branch matches and the order never changes the
        // result.
        if (clazz.equals(ApplyFormInfo.class)) {
            // The ColumnInfo returned is the proxy's own nested subtype. copyOrUpdate later reads
            // it back from the realm's schema and casts it to that subtype, so both methods must
            // name the same proxy for any one class.
            return com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupBean.class)) {
            return com_hn_d_valley_main_friend_GroupBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            // MyLastAnswerRealm is keyed, and its column info is built the same way as that of
            // unkeyed models. The key itself is described by the proxy's schema, not by anything
            // this branch passes in.
            return com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GameChatBean.class)) {
            return com_hn_d_valley_game_bean_GameChatBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            // GameChatMessageRealm's proxy name carries game and not game.bean, matching the
            // model's package.
            return com_hn_d_valley_game_GameChatMessageRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VoiceStatusInfo.class)) {
            return com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VideoStatusInfo.class)) {
            return com_hn_d_valley_control_VideoStatusInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UnreadMessage.class)) {
            return com_hn_d_valley_control_UnreadMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TagRealm.class)) {
            // control_TagRealmRealmProxy serves TagRealm. Tag's column info comes from the
            // bean_realm_TagRealmProxy branch lower down.
            return com_hn_d_valley_control_TagRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PublishTaskRealm.class)) {
            return com_hn_d_valley_control_PublishTaskRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ImageItemRealm.class)) {
            return com_hn_d_valley_control_ImageItemRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
            // PublishCommunityTaskRealm gets its own column layout, independent of
            // PublishTaskRealm's two branches up.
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
            // CommunityNewsRealm and the CommunityNewsModel branch after it build separate column
            // tables, one per class.
            return com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommunityNewsModel.class)) {
            return com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserInfoBean.class)) {
            return com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TokenInfoBean.class)) {
            return com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Token.class)) {
            return com_hn_d_valley_bean_realm_TokenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Tag.class)) {
            // Tag's branch. It sits about a dozen comparisons after TagRealm's, and only exact
            // class equality keeps the two apart.
            return com_hn_d_valley_bean_realm_TagRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SystemInfo.class)) {
            return com_hn_d_valley_bean_realm_SystemInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchUserOrShopRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchHistoryRealm.class)) {
            // SearchHistoryRealm follows SearchMusicHistoryRealm. The two are separate tables,
            // each with its own proxy.
            return com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RentInfoRealm.class)) {
            return com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RelationDataBean.class)) {
            return com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionsBean.class)) {
            // The plural QuestionsBean, from bean.realm. The singular QuestionBean is handled near
            // the end of this chain.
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
            // MusicRealm matches only itself. MusicRecoverRealm is caught by the branch just
            // before it.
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
            // First branch for the bean package proper. From here on the proxy names omit the
            // realm segment.
            return com_hn_d_valley_bean_VideoModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkillSubBean.class)) {
            return com_hn_d_valley_bean_SkillSubBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkillBeanModel.class)) {
            return com_hn_d_valley_bean_SkillBeanModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkillBean.class)) {
            // SkillBean is tested after SkillSubBean and SkillBeanModel. Equality on whole classes
            // means none of the three can catch another.
            return com_hn_d_valley_bean_SkillBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShopDetailBean.class)) {
            return com_hn_d_valley_bean_ShopDetailBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SeekBean.class)) {
            return com_hn_d_valley_bean_SeekBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionBean.class)) {
            // The singular QuestionBean's column info. It is reached only after 48 earlier tests
            // fail.
            return com_hn_d_valley_bean_QuestionBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NearVideoDetailBean.class)) {
            return com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NearVideoBean.class)) {
            return com_hn_d_valley_bean_NearVideoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LikeUserInfoBean.class)) {
            return com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FriendBean.class)) {
            // FriendBean, the 53rd and last test before the fallback.
            return com_hn_d_valley_bean_FriendBeanRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for a class outside the listed 53, including a proxy subclass passed in by
            // mistake. The exception is built by the base class and thrown here, so the method
            // never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to its bare class name with no package. Each literal equals the class's
     * own simple name, and all 53 differ, so getClazzImpl can invert the mapping: the name
     * returned here for a class, passed back to getClazzImpl, yields that same class. A new model
     * whose simple name matches an existing one would break that round trip, because getClazzImpl
     * returns the first class whose name matches.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same base-class check as in createColumnInfo runs before any literal is chosen.
        checkClass(clazz);

        if (clazz.equals(ApplyFormInfo.class)) {
            // The names are written out as literals, not taken from Class.getSimpleName. Renaming
            // a model class therefore leaves this string unchanged, and the literal here and the
            // one in getClazzImpl have to be edited together.
            return "ApplyFormInfo";
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return "DynamicFuncResult";
        } else if (clazz.equals(GroupBean.class)) {
            // Only the simple name GroupBean comes back. The main.friend package is dropped, and
            // getClazzImpl adds it again when it maps the name back.
            return "GroupBean";
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            return "MyLastAnswerRealm";
        } else if (clazz.equals(GameChatBean.class)) {
            return "GameChatBean";
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            // GameChatMessageRealm and GameChatBean two lines up map to different names even
            // though they live in related packages.
            return "GameChatMessageRealm";
        } else if (clazz.equals(VoiceStatusInfo.class)) {
            return "VoiceStatusInfo";
        } else if (clazz.equals(VideoStatusInfo.class)) {
            return "VideoStatusInfo";
        } else if (clazz.equals(UnreadMessage.class)) {
            return "UnreadMessage";
        } else if (clazz.equals(TagRealm.class)) {
            // TagRealm gives "TagRealm" and Tag further down gives "Tag". getClazzImpl compares
            // whole strings, so the shorter name being a prefix of the longer one does no harm.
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
            return "CreateCommunityRealm";
        } else if (clazz.equals(CommunityRealm.class)) {
            return "CommunityRealm";
        } else if (clazz.equals(CommunityNewsRealm.class)) {
            // CommunityNewsRealm and CommunityNewsModel yield different names, so each one's round
            // trip through getClazzImpl comes back to its own class.
            return "CommunityNewsRealm";
        } else if (clazz.equals(CommunityNewsModel.class)) {
            return "CommunityNewsModel";
        } else if (clazz.equals(UserInfoBean.class)) {
            return "UserInfoBean";
        } else if (clazz.equals(TokenInfoBean.class)) {
            // TokenInfoBean and Token on the next branch give two distinct names. "Token" is a
            // prefix of "TokenInfoBean", and whole-string equality keeps them apart.
            return "TokenInfoBean";
        } else if (clazz.equals(Token.class)) {
            return "Token";
        } else if (clazz.equals(Tag.class)) {
            // "Tag" goes back to the bean.realm Tag class in getClazzImpl, never to TagRealm.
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
            // "QuestionsBean" with the s is this bean.realm class. "QuestionBean" is returned for
            // the bean-package class near the end.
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
            // MusicRecoverRealm yields its full simple name and not a shortened form, which keeps
            // it distinct from "MusicRealm" in the next branch.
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
            // The three Skill models give three different names, so none can be mistaken for
            // another on the way back.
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
            // NearVideoBean's name is distinct from "NearVideoDetailBean" one branch up.
            // getClazzImpl matches each exactly.
            return "NearVideoBean";
        } else if (clazz.equals(LikeUserInfoBean.class)) {
            return "LikeUserInfoBean";
        } else if (clazz.equals(FriendBean.class)) {
            return "FriendBean";
        } else {
            // An unlisted class ends here, after the base-class check has already passed it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inverse of getSimpleClassNameImpl: turns a bare class name into a model class. Matching is
     * exact and case-sensitive, so "tag", or "Tag" followed by a space, matches nothing and ends
     * at the exception. That exception receives the name string, not a class.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The name check runs first, so whatever it rejects never reaches the comparisons below.
        checkClassName(className);

        // Names are tried in list order. "ApplyFormInfo" needs one comparison and "FriendBean"
        // needs 53. A name matches one branch only as a whole string.
        if (className.equals("ApplyFormInfo")) {
            // The class literal is fully qualified here, although the imports already cover it.
            // The incoming string holds no package, so the package comes only from this literal.
            return com.hn.d.valley.main.rent.ApplyFormInfo.class;
        } else if (className.equals("DynamicFuncResult")) {
            // "DynamicFuncResult" maps to the class in main.message.uinfo. The class returned here
            // has to be the very object registered in MODEL_CLASSES, or later lookups by class
            // miss it.
            return com.hn.d.valley.main.message.uinfo.DynamicFuncResult.class;
        } else if (className.equals("GroupBean")) {
            return com.hn.d.valley.main.friend.GroupBean.class;
        } else if (className.equals("MyLastAnswerRealm")) {
            // MyLastAnswerRealm comes back from game.bean. GameChatMessageRealm, two branches
            // down, comes from game.
            return com.hn.d.valley.game.bean.MyLastAnswerRealm.class;
        } else if (className.equals("GameChatBean")) {
            return com.hn.d.valley.game.bean.GameChatBean.class;
        } else if (className.equals("GameChatMessageRealm")) {
            // The package here, game rather than game.bean, follows the import at the top.
            // Changing one without the other would hand back a class that no dispatch chain
            // recognises.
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
            // The name maps to the class in the community.iview.publish package, the deepest path
            // in the module.
            return com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm.class;
        } else if (className.equals("BaseMessageBean")) {
            // BaseMessageBean is the only model from community.chat.bean.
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
            // CommunityNewsModel comes back as its community.bean class, distinct from
            // CommunityNewsRealm returned just above.
            return com.hn.d.valley.community.bean.CommunityNewsModel.class;
        } else if (className.equals("UserInfoBean")) {
            return com.hn.d.valley.bean.realm.UserInfoBean.class;
        } else if (className.equals("TokenInfoBean")) {
            return com.hn.d.valley.bean.realm.TokenInfoBean.class;
        } else if (className.equals("Token")) {
            // "Token" returns the bean.realm Token, not TokenInfoBean, because the comparison is
            // on the whole string.
            return com.hn.d.valley.bean.realm.Token.class;
        } else if (className.equals("Tag")) {
            // "Tag" returns bean.realm Tag. "TagRealm" was matched much earlier and returns the
            // control class.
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
            // "MusicRecoverRealm" resolves here, and "MusicRealm" in the next branch. Neither name
            // can reach the other's branch.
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
            // The first name that resolves to the bean package itself, with no realm subpackage.
            return com.hn.d.valley.bean.VideoModel.class;
        } else if (className.equals("SkillSubBean")) {
            return com.hn.d.valley.bean.SkillSubBean.class;
        } else if (className.equals("SkillBeanModel")) {
            // "SkillBeanModel" resolves to its own class. The plain "SkillBean" is matched in the
            // next branch.
            return com.hn.d.valley.bean.SkillBeanModel.class;
        } else if (className.equals("SkillBean")) {
            return com.hn.d.valley.bean.SkillBean.class;
        } else if (className.equals("ShopDetailBean")) {
            return com.hn.d.valley.bean.ShopDetailBean.class;
        } else if (className.equals("SeekBean")) {
            return com.hn.d.valley.bean.SeekBean.class;
        } else if (className.equals("QuestionBean")) {
            // "QuestionBean" singular resolves into the bean package, unlike the bean.realm
            // "QuestionsBean" above.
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
            // The exception is given the string, so the reported name is exactly what the caller
            // passed, including any case or whitespace difference.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Reports whether a model class is keyed by testing it against the three keyed models. Unlike
     * most methods here it runs no class check and has no missing-proxy branch, so a class outside
     * the module also gets false. Examples: MyLastAnswerRealm, or the proxy subclass of
     * UnreadMessage, gives true, and FriendBean gives false.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Checks via isAssignableFrom so that proxy subclasses of these models also match.
        if (com.hn.d.valley.game.bean.MyLastAnswerRealm.class.isAssignableFrom(clazz)) {
            // A true result here is the only place this mediator marks a model as keyed. The key
            // itself is handled inside the proxies.
            return true;
        } else if (com.hn.d.valley.control.UnreadMessage.class.isAssignableFrom(clazz)) {
            // UnreadMessage is the second keyed model. Its test runs only when MyLastAnswerRealm's
            // fails.
            return true;
        } else if (com.hn.d.valley.control.PublishTaskRealm.class.isAssignableFrom(clazz)) {
            // PublishTaskRealm is the third and last keyed model. Adding a keyed model means
            // adding a branch here as well as its entries elsewhere, otherwise the model is
            // reported as unkeyed.
            return true;
        } else {
            // Covers the other 50 listed classes and every class outside the module alike. Neither
            // case throws.
            return false;
        }
    }

    /**
     * Creates an empty proxy object bound to an existing row. The proxy constructor takes no
     * arguments, so the realm, row, column info, default-value flag and excluded-field list reach
     * it only through the object context filled here first. The context is cleared in finally, so
     * it never outlives this call, even when the class check or construction throws.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and kept in a local, so the set below and the clear
        // in finally act on the same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The set comes before checkClass, so a rejected class also passes through finally and
            // leaves the context cleared. baseRealm is typed Object and cast here, so anything
            // other than a BaseRealm fails with ClassCastException, and clear still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Checked after the context is filled. Moving this line above the try would skip the
            // clear for a rejected class, though nothing had been set yet in that case either.
            checkClass(clazz);

            // Exact equality again: clazz must be the model class. clazz.cast succeeds because the
            // proxy is a subtype of its model, the same relation the write paths rely on when they
            // take getSuperclass of a proxy.
            if (clazz.equals(com.hn.d.valley.main.rent.ApplyFormInfo.class)) {
                return clazz.cast(new com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.main.message.uinfo.DynamicFuncResult.class)) {
                return clazz.cast(new com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.main.friend.GroupBean.class)) {
                // GroupBean's proxy is built from the context set above. Nothing about the row
                // passes through this line.
                return clazz.cast(new com_hn_d_valley_main_friend_GroupBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.game.bean.MyLastAnswerRealm.class)) {
                return clazz.cast(new com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.game.bean.GameChatBean.class)) {
                return clazz.cast(new com_hn_d_valley_game_bean_GameChatBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.game.GameChatMessageRealm.class)) {
                // The proxy matched to GameChatMessageRealm is the game-package one, not one from
                // game.bean.
                return clazz.cast(new com_hn_d_valley_game_GameChatMessageRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.VoiceStatusInfo.class)) {
                return clazz.cast(new com_hn_d_valley_control_VoiceStatusInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.VideoStatusInfo.class)) {
                return clazz.cast(new com_hn_d_valley_control_VideoStatusInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.UnreadMessage.class)) {
                // A keyed model is constructed exactly like an unkeyed one. Its key is read from
                // the bound row, not supplied here.
                return clazz.cast(new com_hn_d_valley_control_UnreadMessageRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.TagRealm.class)) {
                return clazz.cast(new com_hn_d_valley_control_TagRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.control.PublishTaskRealm.class)) {
                // PublishTaskRealm's proxy. PublishCommunityTaskRealm is constructed in its own
                // branch a few lines down.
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
                // CommunityNewsRealm and CommunityNewsModel each get their own proxy type, so an
                // object built for one cannot be cast to the other.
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
                // Tag's proxy is bean_realm_TagRealmProxy. TagRealm was handled near the top with
                // control_TagRealmRealmProxy.
                return clazz.cast(new com_hn_d_valley_bean_realm_TagRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.SystemInfo.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_SystemInfoRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchUserOrShopRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchMusicHistoryRealm.class)) {
                return clazz.cast(new com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchHistoryRealm.class)) {
                // SearchHistoryRealm's proxy is separate from SearchMusicHistoryRealm's in the
                // branch above.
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
                // The first construction from the bean package with no realm subpackage.
                return clazz.cast(new com_hn_d_valley_bean_VideoModelRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.SkillSubBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_SkillSubBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.SkillBeanModel.class)) {
                return clazz.cast(new com_hn_d_valley_bean_SkillBeanModelRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.SkillBean.class)) {
                // SkillBean's own proxy. SkillSubBean and SkillBeanModel have already been ruled
                // out by then.
                return clazz.cast(new com_hn_d_valley_bean_SkillBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.ShopDetailBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_ShopDetailBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.SeekBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_SeekBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.QuestionBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_QuestionBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.NearVideoDetailBean.class)) {
                // NearVideoDetailBean is created here and NearVideoBean in the next branch, each
                // bound to its own row.
                return clazz.cast(new com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.NearVideoBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_NearVideoBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.LikeUserInfoBean.class)) {
                return clazz.cast(new com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy());
            } else if (clazz.equals(com.hn.d.valley.bean.FriendBean.class)) {
                // FriendBean, the 53rd and last branch. A class reaching past it throws inside the
                // try, so finally still clears the context.
                return clazz.cast(new com_hn_d_valley_bean_FriendBeanRealmProxy());
            } else {
                // Thrown inside the try. The clear in finally has not run yet at this point and
                // runs before the exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit path, including the throw above, so the next newInstance on this
            // thread starts from a cleared context instead of this row.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set itself, not a copy. Callers may iterate it, but any add or
     * remove throws.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored one when update is true, by passing
     * it to its class's proxy with that class's column info from the realm's schema. cache and
     * flags are passed on untouched, so one cache serves the whole graph reached from obj. The
     * chain tests exact equality on the resolved class, so the climb from a proxy to its
     * superclass above must come first.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Class resolution, worked through: a managed FriendBean is a proxy subclass, so
        // getSuperclass gives FriendBean, while new FriendBean() is not a RealmObjectProxy and
        // gives FriendBean directly. Both reach the same branch.
        if (clazz.equals(com.hn.d.valley.main.rent.ApplyFormInfo.class)) {
            // Column info is looked up from the schema on every call and cast to the proxy's
            // nested type. The cast holds only if createColumnInfo built that same subtype for
            // this class.
            return clazz.cast(com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.ApplyFormInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.main.rent.ApplyFormInfo.class), (com.hn.d.valley.main.rent.ApplyFormInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.main.message.uinfo.DynamicFuncResult.class)) {
            // DynamicFuncResult's column info is fetched under its own class, not the proxy's, and
            // the object is cast to the model type before it is handed over.
            return clazz.cast(com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.DynamicFuncResultColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.main.message.uinfo.DynamicFuncResult.class), (com.hn.d.valley.main.message.uinfo.DynamicFuncResult) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.main.friend.GroupBean.class)) {
            return clazz.cast(com_hn_d_valley_main_friend_GroupBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_main_friend_GroupBeanRealmProxy.GroupBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.main.friend.GroupBean.class), (com.hn.d.valley.main.friend.GroupBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.game.bean.MyLastAnswerRealm.class)) {
            // MyLastAnswerRealm is one of the three keyed models. The update flag is passed to its
            // proxy exactly as to every other proxy in this chain.
            return clazz.cast(com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.MyLastAnswerRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.MyLastAnswerRealm.class), (com.hn.d.valley.game.bean.MyLastAnswerRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.game.bean.GameChatBean.class)) {
            return clazz.cast(com_hn_d_valley_game_bean_GameChatBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_game_bean_GameChatBeanRealmProxy.GameChatBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.GameChatBean.class), (com.hn.d.valley.game.bean.GameChatBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.game.GameChatMessageRealm.class)) {
            // The ColumnInfo cast names GameChatMessageRealmColumnInfo, nested in the game-package
            // proxy. A column info belonging to another class would fail that cast.
            return clazz.cast(com_hn_d_valley_game_GameChatMessageRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_game_GameChatMessageRealmRealmProxy.GameChatMessageRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.game.GameChatMessageRealm.class), (com.hn.d.valley.game.GameChatMessageRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.control.VoiceStatusInfo.class)) {
            return clazz.cast(com_hn_d_valley_control_VoiceStatusInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_VoiceStatusInfoRealmProxy.VoiceStatusInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.control.VoiceStatusInfo.class), (com.hn.d.valley.control.VoiceStatusInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.control.VideoStatusInfo.class)) {
            return clazz.cast(com_hn_d_valley_control_VideoStatusInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_VideoStatusInfoRealmProxy.VideoStatusInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.control.VideoStatusInfo.class), (com.hn.d.valley.control.VideoStatusInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.control.UnreadMessage.class)) {
            // UnreadMessage is keyed. Like every branch, it passes the caller's cache map on
            // without copying it.
            return clazz.cast(com_hn_d_valley_control_UnreadMessageRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_UnreadMessageRealmProxy.UnreadMessageColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.control.UnreadMessage.class), (com.hn.d.valley.control.UnreadMessage) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.control.TagRealm.class)) {
            return clazz.cast(com_hn_d_valley_control_TagRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_TagRealmRealmProxy.TagRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.control.TagRealm.class), (com.hn.d.valley.control.TagRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.control.PublishTaskRealm.class)) {
            // PublishTaskRealm is keyed. PublishCommunityTaskRealm, three branches down, is not,
            // and it uses its own proxy and column info.
            return clazz.cast(com_hn_d_valley_control_PublishTaskRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_PublishTaskRealmRealmProxy.PublishTaskRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.control.PublishTaskRealm.class), (com.hn.d.valley.control.PublishTaskRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.control.ImageItemRealm.class)) {
            return clazz.cast(com_hn_d_valley_control_ImageItemRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_ImageItemRealmRealmProxy.ImageItemRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.control.ImageItemRealm.class), (com.hn.d.valley.control.ImageItemRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm.class)) {
            // The longest proxy and ColumnInfo names in the chain belong to this class from
            // community.iview.publish. They follow the same naming rule.
            return clazz.cast(com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.PublishCommunityTaskRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm.class), (com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.community.chat.bean.BaseMessageBean.class)) {
            return clazz.cast(com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.BaseMessageBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.chat.bean.BaseMessageBean.class), (com.hn.d.valley.community.chat.bean.BaseMessageBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.community.bean.RecommendCommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.RecommendCommunityRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.RecommendCommunityRealm.class), (com.hn.d.valley.community.bean.RecommendCommunityRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.community.bean.CreateCommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.CreateCommunityRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CreateCommunityRealm.class), (com.hn.d.valley.community.bean.CreateCommunityRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.community.bean.CommunityRealm.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CommunityRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_community_bean_CommunityRealmRealmProxy.CommunityRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityRealm.class), (com.hn.d.valley.community.bean.CommunityRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.community.bean.CommunityNewsRealm.class)) {
            // CommunityNewsRealm and CommunityNewsModel each take their own column info, so a
            // source object of one type never reaches the other's proxy.
            return clazz.cast(com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.CommunityNewsRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityNewsRealm.class), (com.hn.d.valley.community.bean.CommunityNewsRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.community.bean.CommunityNewsModel.class)) {
            return clazz.cast(com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.CommunityNewsModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityNewsModel.class), (com.hn.d.valley.community.bean.CommunityNewsModel) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.UserInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.UserInfoBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.UserInfoBean.class), (com.hn.d.valley.bean.realm.UserInfoBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.TokenInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.TokenInfoBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.TokenInfoBean.class), (com.hn.d.valley.bean.realm.TokenInfoBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.Token.class)) {
            // Token's column info is TokenColumnInfo, distinct from TokenInfoBeanColumnInfo in the
            // branch above.
            return clazz.cast(com_hn_d_valley_bean_realm_TokenRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_TokenRealmProxy.TokenColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.Token.class), (com.hn.d.valley.bean.realm.Token) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.Tag.class)) {
            // Tag's column info type is TagColumnInfo inside bean_realm_TagRealmProxy. TagRealm
            // used TagRealmColumnInfo inside the control proxy.
            return clazz.cast(com_hn_d_valley_bean_realm_TagRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_TagRealmProxy.TagColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.Tag.class), (com.hn.d.valley.bean.realm.Tag) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.SystemInfo.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SystemInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_SystemInfoRealmProxy.SystemInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.SystemInfo.class), (com.hn.d.valley.bean.realm.SystemInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchUserOrShopRealm.class)) {
            // SearchUserOrShopRealm is copied through its own proxy. The branches for the two
            // search-history models follow.
            return clazz.cast(com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.SearchUserOrShopRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.SearchUserOrShopRealm.class), (com.hn.d.valley.bean.realm.SearchUserOrShopRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchMusicHistoryRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.SearchMusicHistoryRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.SearchMusicHistoryRealm.class), (com.hn.d.valley.bean.realm.SearchMusicHistoryRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.SearchHistoryRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.SearchHistoryRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.SearchHistoryRealm.class), (com.hn.d.valley.bean.realm.SearchHistoryRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.RentInfoRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.RentInfoRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.RentInfoRealm.class), (com.hn.d.valley.bean.realm.RentInfoRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.RelationDataBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.RelationDataBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.RelationDataBean.class), (com.hn.d.valley.bean.realm.RelationDataBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.QuestionsBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.QuestionsBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.QuestionsBean.class), (com.hn.d.valley.bean.realm.QuestionsBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.QrCodeBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.QrCodeBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.QrCodeBean.class), (com.hn.d.valley.bean.realm.QrCodeBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.OptionsBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.OptionsBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.OptionsBean.class), (com.hn.d.valley.bean.realm.OptionsBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.NewestDiscussPicBean.class)) {
            // NewestDiscussPicBean's branch fetches its column info from the schema under its
            // model class, as every branch here does.
            return clazz.cast(com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.NewestDiscussPicBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.NewestDiscussPicBean.class), (com.hn.d.valley.bean.realm.NewestDiscussPicBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.NearUserInfo.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.NearUserInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.NearUserInfo.class), (com.hn.d.valley.bean.realm.NearUserInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.MusicRecoverRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.MusicRecoverRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.MusicRecoverRealm.class), (com.hn.d.valley.bean.realm.MusicRecoverRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.MusicRealm.class)) {
            // MusicRealm's branch follows MusicRecoverRealm's. Each uses the column info
            // registered for its own class.
            return clazz.cast(com_hn_d_valley_bean_realm_MusicRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_MusicRealmRealmProxy.MusicRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.MusicRealm.class), (com.hn.d.valley.bean.realm.MusicRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.LoginBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_LoginBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_LoginBeanRealmProxy.LoginBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.LoginBean.class), (com.hn.d.valley.bean.realm.LoginBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.IcoInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.IcoInfoBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.IcoInfoBean.class), (com.hn.d.valley.bean.realm.IcoInfoBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.FileUrlRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.FileUrlRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.FileUrlRealm.class), (com.hn.d.valley.bean.realm.FileUrlRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.CommInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.CommInfoBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.CommInfoBean.class), (com.hn.d.valley.bean.realm.CommInfoBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.AmapBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_AmapBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_AmapBeanRealmProxy.AmapBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.AmapBean.class), (com.hn.d.valley.bean.realm.AmapBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.realm.AdRealm.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_AdRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_AdRealmRealmProxy.AdRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.AdRealm.class), (com.hn.d.valley.bean.realm.AdRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.VideoModel.class)) {
            // VideoModel is the first branch for the bean package, with proxy and ColumnInfo names
            // lacking the realm segment.
            return clazz.cast(com_hn_d_valley_bean_VideoModelRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_VideoModelRealmProxy.VideoModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.VideoModel.class), (com.hn.d.valley.bean.VideoModel) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.SkillSubBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_SkillSubBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_SkillSubBeanRealmProxy.SkillSubBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.SkillSubBean.class), (com.hn.d.valley.bean.SkillSubBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.SkillBeanModel.class)) {
            return clazz.cast(com_hn_d_valley_bean_SkillBeanModelRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_SkillBeanModelRealmProxy.SkillBeanModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.SkillBeanModel.class), (com.hn.d.valley.bean.SkillBeanModel) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.SkillBean.class)) {
            // SkillBean's copy uses SkillBeanColumnInfo. SkillBeanModel's branch just above uses
            // SkillBeanModelColumnInfo.
            return clazz.cast(com_hn_d_valley_bean_SkillBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_SkillBeanRealmProxy.SkillBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.SkillBean.class), (com.hn.d.valley.bean.SkillBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.ShopDetailBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_ShopDetailBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_ShopDetailBeanRealmProxy.ShopDetailBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.ShopDetailBean.class), (com.hn.d.valley.bean.ShopDetailBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.SeekBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_SeekBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_SeekBeanRealmProxy.SeekBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.SeekBean.class), (com.hn.d.valley.bean.SeekBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.QuestionBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_QuestionBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_QuestionBeanRealmProxy.QuestionBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.QuestionBean.class), (com.hn.d.valley.bean.QuestionBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.NearVideoDetailBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.NearVideoDetailBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.NearVideoDetailBean.class), (com.hn.d.valley.bean.NearVideoDetailBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.NearVideoBean.class)) {
            // NearVideoBean's branch comes after NearVideoDetailBean's. The two use separate
            // column info types.
            return clazz.cast(com_hn_d_valley_bean_NearVideoBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_NearVideoBeanRealmProxy.NearVideoBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.NearVideoBean.class), (com.hn.d.valley.bean.NearVideoBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.LikeUserInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.LikeUserInfoBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.LikeUserInfoBean.class), (com.hn.d.valley.bean.LikeUserInfoBean) obj, update, cache, flags));
        } else if (clazz.equals(com.hn.d.valley.bean.FriendBean.class)) {
            // Uses Class.cast instead of a cast expression. Both throw ClassCastException for an
            // object of another type, and obj is already known to be a FriendBean or its proxy
            // here, so the outcome is the same.
            return clazz.cast(com_hn_d_valley_bean_FriendBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_FriendBeanRealmProxy.FriendBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.FriendBean.class), (com.hn.d.valley.bean.FriendBean.class.cast(obj)), update, cache, flags));
        } else {
            // Reached when the resolved class is not listed. Nothing has been written by then,
            // because no proxy was called.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Dispatches the insert operation for each Realm model class to its matching proxy class.
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmObjectProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Resolves the class as copyOrUpdate does, then hands the object to its proxy, which
        // writes it into a row without returning a managed object. The long returned is whatever
        // the proxy reports for the stored row. The caller's cache map receives entries for every
        // object written during this call.
        if (clazz.equals(ApplyFormInfo.class)) {
            // The cast to ApplyFormInfo cannot fail here: a class equal to ApplyFormInfo was just
            // resolved either from the object itself or from its proxy's superclass.
            return com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insert(realm, (ApplyFormInfo) object, cache);
        } else if (clazz.equals(DynamicFuncResult.class)) {
            // DynamicFuncResult goes to its main.message.uinfo proxy, which receives the same
            // cache map the caller passed in.
            return com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insert(realm, (DynamicFuncResult) object, cache);
        } else if (clazz.equals(GroupBean.class)) {
            return com_hn_d_valley_main_friend_GroupBeanRealmProxy.insert(realm, (GroupBean) object, cache);
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            // MyLastAnswerRealm is keyed. This method still calls the proxy's plain insert, not
            // insertOrUpdate.
            return com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.insert(realm, (MyLastAnswerRealm) object, cache);
        } else if (clazz.equals(GameChatBean.class)) {
            return com_hn_d_valley_game_bean_GameChatBeanRealmProxy.insert(realm, (GameChatBean) object, cache);
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            // GameChatMessageRealm is handled by the game-package proxy. GameChatBean's was the
            // branch above.
            return com_hn_d_valley_game_GameChatMessageRealmRealmProxy.insert(realm, (GameChatMessageRealm) object, cache);
        } else if (clazz.equals(VoiceStatusInfo.class)) {
            return com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insert(realm, (VoiceStatusInfo) object, cache);
        } else if (clazz.equals(VideoStatusInfo.class)) {
            return com_hn_d_valley_control_VideoStatusInfoRealmProxy.insert(realm, (VideoStatusInfo) object, cache);
        } else if (clazz.equals(UnreadMessage.class)) {
            return com_hn_d_valley_control_UnreadMessageRealmProxy.insert(realm, (UnreadMessage) object, cache);
        } else if (clazz.equals(TagRealm.class)) {
            return com_hn_d_valley_control_TagRealmRealmProxy.insert(realm, (TagRealm) object, cache);
        } else if (clazz.equals(PublishTaskRealm.class)) {
            // PublishTaskRealm is keyed, and it goes through plain insert like every other model
            // in this method.
            return com_hn_d_valley_control_PublishTaskRealmRealmProxy.insert(realm, (PublishTaskRealm) object, cache);
        } else if (clazz.equals(ImageItemRealm.class)) {
            return com_hn_d_valley_control_ImageItemRealmRealmProxy.insert(realm, (ImageItemRealm) object, cache);
        } else if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.insert(realm, (PublishCommunityTaskRealm) object, cache);
        } else if (clazz.equals(BaseMessageBean.class)) {
            return com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy.insert(realm, (BaseMessageBean) object, cache);
        } else if (clazz.equals(RecommendCommunityRealm.class)) {
            return com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy.insert(realm, (RecommendCommunityRealm) object, cache);
        } else if (clazz.equals(CreateCommunityRealm.class)) {
            return com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy.insert(realm, (CreateCommunityRealm) object, cache);
        } else if (clazz.equals(CommunityRealm.class)) {
            return com_hn_d_valley_community_bean_CommunityRealmRealmProxy.insert(realm, (CommunityRealm) object, cache);
        } else if (clazz.equals(CommunityNewsRealm.class)) {
            return com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insert(realm, (CommunityNewsRealm) object, cache);
        } else if (clazz.equals(CommunityNewsModel.class)) {
            // CommunityNewsModel's insert is separate from CommunityNewsRealm's just above, each
            // writing to its own table.
            return com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.insert(realm, (CommunityNewsModel) object, cache);
        } else if (clazz.equals(UserInfoBean.class)) {
            return com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.insert(realm, (UserInfoBean) object, cache);
        } else if (clazz.equals(TokenInfoBean.class)) {
            return com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insert(realm, (TokenInfoBean) object, cache);
        } else if (clazz.equals(Token.class)) {
            return com_hn_d_valley_bean_realm_TokenRealmProxy.insert(realm, (Token) object, cache);
        } else if (clazz.equals(Tag.class)) {
            // Tag's insert goes to bean_realm_TagRealmProxy. The object cast is to the bean.realm
            // Tag class.
            return com_hn_d_valley_bean_realm_TagRealmProxy.insert(realm, (Tag) object, cache);
        } else if (clazz.equals(SystemInfo.class)) {
            return com_hn_d_valley_bean_realm_SystemInfoRealmProxy.insert(realm, (SystemInfo) object, cache);
        } else if (clazz.equals(SearchUserOrShopRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchUserOrShopRealmRealmProxy.insert(realm, (SearchUserOrShopRealm) object, cache);
        } else if (clazz.equals(SearchMusicHistoryRealm.class)) {
            return com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy.insert(realm, (SearchMusicHistoryRealm) object, cache);
        } else if (clazz.equals(SearchHistoryRealm.class)) {
            // SearchHistoryRealm and SearchMusicHistoryRealm, the branch above, have separate
            // proxies and separate inserts.
            return com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.insert(realm, (SearchHistoryRealm) object, cache);
        } else if (clazz.equals(RentInfoRealm.class)) {
            return com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.insert(realm, (RentInfoRealm) object, cache);
        } else if (clazz.equals(RelationDataBean.class)) {
            return com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.insert(realm, (RelationDataBean) object, cache);
        } else if (clazz.equals(QuestionsBean.class)) {
            return com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insert(realm, (QuestionsBean) object, cache);
        } else if (clazz.equals(QrCodeBean.class)) {
            return com_hn_d_valley_bean_realm_QrCodeBeanRealmProxy.insert(realm, (QrCodeBean) object, cache);
        } else if (clazz.equals(OptionsBean.class)) {
            return com_hn_d_valley_bean_realm_OptionsBeanRealmProxy.insert(realm, (OptionsBean) object, cache);
        } else if (clazz.equals(NewestDiscussPicBean.class)) {
            return com_hn_d_valley_bean_realm_NewestDiscussPicBeanRealmProxy.insert(realm, (NewestDiscussPicBean) object, cache);
        } else if (clazz.equals(NearUserInfo.class)) {
            return com_hn_d_valley_bean_realm_NearUserInfoRealmProxy.insert(realm, (NearUserInfo) object, cache);
        } else if (clazz.equals(MusicRecoverRealm.class)) {
            return com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy.insert(realm, (MusicRecoverRealm) object, cache);
        } else if (clazz.equals(MusicRealm.class)) {
            // MusicRealm is inserted by its own proxy. MusicRecoverRealm was caught one branch
            // earlier.
            return com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insert(realm, (MusicRealm) object, cache);
        } else if (clazz.equals(LoginBean.class)) {
            return com_hn_d_valley_bean_realm_LoginBeanRealmProxy.insert(realm, (LoginBean) object, cache);
        } else if (clazz.equals(IcoInfoBean.class)) {
            return com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxy.insert(realm, (IcoInfoBean) object, cache);
        } else if (clazz.equals(FileUrlRealm.class)) {
            return com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy.insert(realm, (FileUrlRealm) object, cache);
        } else if (clazz.equals(CommInfoBean.class)) {
            return com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy.insert(realm, (CommInfoBean) object, cache);
        } else if (clazz.equals(AmapBean.class)) {
            return com_hn_d_valley_bean_realm_AmapBeanRealmProxy.insert(realm, (AmapBean) object, cache);
        } else if (clazz.equals(AdRealm.class)) {
            return com_hn_d_valley_bean_realm_AdRealmRealmProxy.insert(realm, (AdRealm) object, cache);
        } else if (clazz.equals(VideoModel.class)) {
            return com_hn_d_valley_bean_VideoModelRealmProxy.insert(realm, (VideoModel) object, cache);
        } else if (clazz.equals(SkillSubBean.class)) {
            return com_hn_d_valley_bean_SkillSubBeanRealmProxy.insert(realm, (SkillSubBean) object, cache);
        } else if (clazz.equals(SkillBeanModel.class)) {
            return com_hn_d_valley_bean_SkillBeanModelRealmProxy.insert(realm, (SkillBeanModel) object, cache);
        } else if (clazz.equals(SkillBean.class)) {
            // SkillBean is reached only after SkillSubBean and SkillBeanModel fail to match. Each
            // of the three has its own insert.
            return com_hn_d_valley_bean_SkillBeanRealmProxy.insert(realm, (SkillBean) object, cache);
        } else if (clazz.equals(ShopDetailBean.class)) {
            return com_hn_d_valley_bean_ShopDetailBeanRealmProxy.insert(realm, (ShopDetailBean) object, cache);
        } else if (clazz.equals(SeekBean.class)) {
            return com_hn_d_valley_bean_SeekBeanRealmProxy.insert(realm, (SeekBean) object, cache);
        } else if (clazz.equals(QuestionBean.class)) {
            return com_hn_d_valley_bean_QuestionBeanRealmProxy.insert(realm, (QuestionBean) object, cache);
        } else if (clazz.equals(NearVideoDetailBean.class)) {
            return com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy.insert(realm, (NearVideoDetailBean) object, cache);
        } else if (clazz.equals(NearVideoBean.class)) {
            return com_hn_d_valley_bean_NearVideoBeanRealmProxy.insert(realm, (NearVideoBean) object, cache);
        } else if (clazz.equals(LikeUserInfoBean.class)) {
            return com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy.insert(realm, (LikeUserInfoBean) object, cache);
        } else if (clazz.equals(FriendBean.class)) {
            // FriendBean, the 53rd branch. Resolving it costs 53 equality tests per call.
            return com_hn_d_valley_bean_FriendBeanRealmProxy.insert(realm, (FriendBean) object, cache);
        } else {
            // An unlisted class is reported here before any row is written, since no proxy has
            // been called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert for a collection whose elements share one model class. The first element's class
     * is resolved once and picks the proxy for everything; the rest are handed to that proxy as
     * the live iterator, so this method never inspects their classes. The collection must
     * therefore hold a single model class. An empty collection writes nothing and returns without
     * error.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> collection) {
        // The iterator is shared between the single insert of the first element and the bulk call
        // for the rest, so the order of the two steps below matters.
        Iterator<? extends RealmModel> iterator = collection.iterator();
        // One cache for the whole batch, sized to the element count: 200 objects give a map
        // created with capacity for 200 entries. An object reachable from several elements appears
        // only once as a key.
        java.util.Map<RealmModel, Long> map = new HashMap<RealmModel, Long>(collection.size());
        // Empty collections skip everything. No class is resolved and no exception is raised.
        if (iterator.hasNext()) {
            // The first object decides which proxy handles the whole collection
            Class<?> superclass;
            // next() moves the iterator past the first element, which is why that element is
            // inserted separately below. The bulk call later starts from the second element.
            RealmModel model = iterator.next();
            // A managed element is a proxy subclass, so its superclass is the model class. A plain
            // instance is already the model class.
            if (model instanceof RealmObjectProxy) {
                superclass = model.getClass().getSuperclass();
            } else {
                superclass = model.getClass();
            }
            // Worked case: three ApplyFormInfo objects send the first one here and the second and
            // third to the iterator branch below, all sharing one cache map.
            if (superclass.equals(ApplyFormInfo.class)) {
                com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insert(realm, (ApplyFormInfo) model, map);
            } else if (superclass.equals(DynamicFuncResult.class)) {
                // A DynamicFuncResult first element fixes DynamicFuncResult's proxy for the whole
                // collection.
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
                // When the first element is a PublishCommunityTaskRealm, that proxy is used for
                // the rest as well, not PublishTaskRealm's.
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
                // A UserInfoBean first element sends the remainder to the UserInfoBean proxy's
                // iterator insert too.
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
                // NearUserInfo's single insert. Its bulk counterpart is in the matching branch of
                // the second chain.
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
                // Last branch of the first-element chain. The cache map filled here carries
                // straight over to the bulk call.
                com_hn_d_valley_bean_FriendBeanRealmProxy.insert(realm, (FriendBean) model, map);
            } else {
                // Thrown before anything is written: no branch matched, so not even the first
                // element reached a proxy.
                throw getMissingProxyClassException(superclass);
            }
            // The remaining objects go to the same proxy in one call
            if (iterator.hasNext()) {
                // Only the remaining elements are handled here. The test runs on the same resolved
                // class as above, so the collection is never split across proxies.
                if (superclass.equals(ApplyFormInfo.class)) {
                    // The proxy consumes the iterator to its end. Any element of another model
                    // class in the same collection would still go to this proxy, which is why the
                    // collection must be of one class.
                    com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(DynamicFuncResult.class)) {
                    com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insert(realm, iterator, map);
                } else if (superclass.equals(GroupBean.class)) {
                    // GroupBean's bulk insert continues with the cache map that already holds the
                    // first element's entries.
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
                    // UserInfoBean's iterator insert picks up right after the first element that
                    // was written above.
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
                    // FriendBean's bulk insert. It is reached only when the first element was also
                    // a FriendBean.
                    com_hn_d_valley_bean_FriendBeanRealmProxy.insert(realm, iterator, map);
                } else {
                    throw getMissingProxyClassException(superclass);
                }
                // Only a collection of two or more elements reaches this return. A one-element
                // collection falls out of both ifs and ends the method the same way.
                return;
            }
        }
    }

    /*
     * Picks the generated proxy for the model's class (the superclass when the
     * model is already a proxy) and delegates the insert-or-update to it.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel realmObject, Map<RealmModel,Long> cache) {
        // The raw Class type is enough here: the equality tests need no generic type, and the cast
        // in each branch names the model type explicitly.
        Class clazz = (realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass();

        // Separate if blocks that each end in return act like one else-if chain: the first match
        // returns and no later test runs. Passing all 53 reaches the throw at the end.
        if (clazz.equals(ApplyFormInfo.class)) {
            return com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.main.rent.ApplyFormInfo) realmObject, cache);
        }
        if (clazz.equals(DynamicFuncResult.class)) {
            // DynamicFuncResult's insertOrUpdate gets the caller's cache, which is shared with
            // every proxy this call reaches.
            return com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.main.message.uinfo.DynamicFuncResult) realmObject, cache);
        }
        if (clazz.equals(GroupBean.class)) {
            return com_hn_d_valley_main_friend_GroupBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.main.friend.GroupBean) realmObject, cache);
        }
        if (clazz.equals(MyLastAnswerRealm.class)) {
            // MyLastAnswerRealm is keyed, so of the paths in this method, its insertOrUpdate is
            // one where a stored key exists for an update to match on.
            return com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.game.bean.MyLastAnswerRealm) realmObject, cache);
        }
        if (clazz.equals(GameChatBean.class)) {
            return com_hn_d_valley_game_bean_GameChatBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.game.bean.GameChatBean) realmObject, cache);
        }
        if (clazz.equals(GameChatMessageRealm.class)) {
            // The cast names game.GameChatMessageRealm with its full package, matching the class
            // tested just above.
            return com_hn_d_valley_game_GameChatMessageRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.game.GameChatMessageRealm) realmObject, cache);
        }
        if (clazz.equals(VoiceStatusInfo.class)) {
            return com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.VoiceStatusInfo) realmObject, cache);
        }
        if (clazz.equals(VideoStatusInfo.class)) {
            return com_hn_d_valley_control_VideoStatusInfoRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.VideoStatusInfo) realmObject, cache);
        }
        if (clazz.equals(UnreadMessage.class)) {
            // UnreadMessage is keyed and takes the same path as every other model in this method.
            // Only the proxy differs.
            return com_hn_d_valley_control_UnreadMessageRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.UnreadMessage) realmObject, cache);
        }
        if (clazz.equals(TagRealm.class)) {
            return com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.TagRealm) realmObject, cache);
        }
        if (clazz.equals(PublishTaskRealm.class)) {
            // PublishTaskRealm is keyed. PublishCommunityTaskRealm, two tests down, goes to its
            // own proxy.
            return com_hn_d_valley_control_PublishTaskRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.PublishTaskRealm) realmObject, cache);
        }
        if (clazz.equals(ImageItemRealm.class)) {
            return com_hn_d_valley_control_ImageItemRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.control.ImageItemRealm) realmObject, cache);
        }
        if (clazz.equals(PublishCommunityTaskRealm.class)) {
            return com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm) realmObject, cache);
        }
        if (clazz.equals(BaseMessageBean.class)) {
            // BaseMessageBean, the single model from community.chat.bean, has its own
            // insertOrUpdate.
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
            // CommunityNewsModel is tested after CommunityNewsRealm, and each goes to its own
            // proxy.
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
            // Tag's insertOrUpdate runs through bean_realm_TagRealmProxy. TagRealm's went through
            // the control proxy much earlier.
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
            // SearchHistoryRealm's proxy call is separate from SearchMusicHistoryRealm's just
            // above.
            return com_hn_d_valley_bean_realm_SearchHistoryRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.SearchHistoryRealm) realmObject, cache);
        }
        if (clazz.equals(RentInfoRealm.class)) {
            return com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.RentInfoRealm) realmObject, cache);
        }
        if (clazz.equals(RelationDataBean.class)) {
            return com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.realm.RelationDataBean) realmObject, cache);
        }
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
            // MusicRealm matches only itself. MusicRecoverRealm returned one test earlier.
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
        if (clazz.equals(SkillSubBean.class)) {
            return com_hn_d_valley_bean_SkillSubBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.SkillSubBean) realmObject, cache);
        }
        if (clazz.equals(SkillBeanModel.class)) {
            return com_hn_d_valley_bean_SkillBeanModelRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.SkillBeanModel) realmObject, cache);
        }
        if (clazz.equals(SkillBean.class)) {
            // SkillBean is reached after SkillSubBean and SkillBeanModel, and each returns through
            // its own proxy.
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
            // FriendBean is the last test. A class not caught by now reaches the throw on the next
            // line.
            return com_hn_d_valley_bean_FriendBeanRealmProxy.insertOrUpdate(realm, (com.hn.d.valley.bean.FriendBean) realmObject, cache);
        }
        // Runs only when none of the 53 tests matched, so it doubles as the else branch the chain
        // lacks.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Bulk insert-or-update with the same shape as the bulk insert: the first element is written
     * on its own and its resolved class picks the proxy that receives the remaining iterator. All
     * elements share one cache map. An empty collection does nothing and raises nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The map is sized to the element count, so 50 objects give a map created with capacity
        // for 50 entries.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Empty collections skip both chains, so no class is resolved and no exception can be
        // thrown.
        if (iterator.hasNext()) {
            // The first element is inserted on its own; its class picks the proxy for the rest
            RealmModel first = iterator.next();
            Class clazz;

            // Without this climb, a managed element's class would be its proxy type, which equals
            // none of the tested classes, so the method would throw for a registered model.
            if(first instanceof RealmObjectProxy) {
                clazz = first.getClass().getSuperclass();
            } else {
                // A plain unmanaged instance is already the model class and needs no climb.
                clazz = first.getClass();
            }

            if (clazz.equals(ApplyFormInfo.class)) {
                // The iterator has already moved past this element, so the bulk call below starts
                // from the second element.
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
                // A keyed first element, UnreadMessage here, sends the remaining elements to the
                // same keyed proxy.
                com_hn_d_valley_control_UnreadMessageRealmProxy.insertOrUpdate(realm, (UnreadMessage) first, cache);
            } else if (clazz.equals(TagRealm.class)) {
                com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, (TagRealm) first, cache);
            } else if (clazz.equals(PublishTaskRealm.class)) {
                // A PublishTaskRealm first element fixes PublishTaskRealm's proxy for the rest.
                // PublishCommunityTaskRealm has its own branch.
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
                // NewestDiscussPicBean's single call fills the cache that its bulk call then
                // continues to use.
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
                // FriendBean, last of the first-element chain, resolved after 53 comparisons.
                com_hn_d_valley_bean_FriendBeanRealmProxy.insertOrUpdate(realm, (FriendBean) first, cache);
            } else {
                // Thrown before any element is written, since the first one matched no proxy.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops after the first call. Nothing follows this block, so
            // no return is needed.
            if(iterator.hasNext()) {
                // The remaining elements go to the proxy of the first element's class
                if (clazz.equals(ApplyFormInfo.class)) {
                    com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DynamicFuncResult.class)) {
                    com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupBean.class)) {
                    // GroupBean's bulk update runs on the iterator positioned at the second
                    // element.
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
                    // PublishTaskRealm's bulk update. Every element left is given to this keyed
                    // proxy.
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
                    // FriendBean's bulk update. It is reached only when the first element was a
                    // FriendBean as well.
                    com_hn_d_valley_bean_FriendBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object from a parsed JSONObject by choosing the proxy for clazz. The
     * class comes from the caller, not from an object, so there is no superclass step and the
     * caller must pass the model class itself. A JSONException raised by the proxy passes through
     * unchanged, and the returned object is checked against clazz by the cast.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // The base check runs before the chain, so a rejected class never reaches a proxy's JSON
        // code.
        checkClass(clazz);
        // The chain is tested in the module's list order. A JSON import of FriendBean costs 53
        // comparisons before the proxy starts reading.
        if (clazz.equals(ApplyFormInfo.class)) {
            // The update flag goes to the proxy unchanged. How it is applied to an existing row is
            // decided there.
            return clazz.cast(com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return clazz.cast(com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupBean.class)) {
            return clazz.cast(com_hn_d_valley_main_friend_GroupBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MyLastAnswerRealm.class)) {
            // MyLastAnswerRealm is keyed, and this mediator treats it like any other class in this
            // chain.
            return clazz.cast(com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GameChatBean.class)) {
            return clazz.cast(com_hn_d_valley_game_bean_GameChatBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GameChatMessageRealm.class)) {
            // GameChatMessageRealm's JSON goes to the game-package proxy, not the game.bean one
            // used for GameChatBean.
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
            // PublishCommunityTaskRealm gets its own JSON proxy, separate from PublishTaskRealm's
            // earlier branch.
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
            return clazz.cast(com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserInfoBean.class)) {
            // UserInfoBean's JSON is read by its own proxy. LikeUserInfoBean and NearUserInfo have
            // their own branches.
            return clazz.cast(com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TokenInfoBean.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Token.class)) {
            return clazz.cast(com_hn_d_valley_bean_realm_TokenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Tag.class)) {
            // JSON for Tag is read by bean_realm_TagRealmProxy, not by the control proxy that
            // serves TagRealm.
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
            // MusicRealm's branch follows MusicRecoverRealm's. Each proxy reads only its own
            // class's JSON fields.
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
            // FriendBean is the last branch. Past it, the method throws instead of returning.
            return clazz.cast(com_hn_d_valley_bean_FriendBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // The exception is thrown before the JSON object is read at all.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Picks the proxy for the model class and lets it build the object from the JSON stream.
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The same base-class check as the JSONObject path, so both JSON entry points reject the
        // same classes.
        checkClass(clazz);

        // The reader is shared with the proxy, which reads from its current position. The caller
        // positions it at the object, and an IOException while reading leaves through the throws
        // clause.
        if (clazz.equals(ApplyFormInfo.class)) {
            // The result is cast to clazz. A proxy returning some other type would raise
            // ClassCastException here.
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
            // The stream for GameChatMessageRealm goes to the game-package proxy.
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
            // BaseMessageBean's stream goes to the community.chat.bean proxy.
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
            // Token's stream is read by the Token proxy. TokenInfoBean's was handled one branch
            // earlier.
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
            // The first stream reader from the bean package, without the realm subpackage.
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
            // FriendBean's stream reader, the last branch before the fallback.
            return clazz.cast(com_hn_d_valley_bean_FriendBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown with the reader still unread, because no proxy took it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following links to at most maxDepth levels.
     * Each branch starts the proxy at current depth 0 and hands maxDepth over unchanged, so depth
     * is counted from the object passed in. The cache, keyed by source object, is shared across
     * the whole copy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Managed objects are proxy subclasses, so the model class is the superclass
        Class clazz = realmObject.getClass().getSuperclass();
        // Unlike the write paths, this takes getSuperclass without checking for a proxy, so the
        // argument must be a managed proxy. A plain model instance would resolve to its own
        // superclass, match no branch and reach the exception.
        if (clazz.equals(ApplyFormInfo.class)) {
            // The outer (E) cast is unchecked. clazz.cast has already tested the copy against the
            // model class, and E is the caller's declared type.
            return (E) clazz.cast(com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy.createDetachedCopy((ApplyFormInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DynamicFuncResult.class)) {
            // The 0 is the starting depth. A caller passing maxDepth 0 gets the top level only.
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
            // The game-package proxy copies GameChatMessageRealm. GameChatBean uses the game.bean
            // proxy in the branch above.
            return (E) clazz.cast(com_hn_d_valley_game_GameChatMessageRealmRealmProxy.createDetachedCopy((GameChatMessageRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(VoiceStatusInfo.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createDetachedCopy((VoiceStatusInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(VideoStatusInfo.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_VideoStatusInfoRealmProxy.createDetachedCopy((VideoStatusInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UnreadMessage.class)) {
            // UnreadMessage is keyed. The detached copy holds its key as a plain field value, like
            // any other column.
            return (E) clazz.cast(com_hn_d_valley_control_UnreadMessageRealmProxy.createDetachedCopy((UnreadMessage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TagRealm.class)) {
            return (E) clazz.cast(com_hn_d_valley_control_TagRealmRealmProxy.createDetachedCopy((TagRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PublishTaskRealm.class)) {
            // PublishTaskRealm's copy. PublishCommunityTaskRealm's is made by its own proxy two
            // branches down.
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
        if (clazz.equals(CommunityNewsModel.class)) {
            // CommunityNewsModel is copied by its own proxy, separate from CommunityNewsRealm's
            // above.
            return (E) clazz.cast(com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy.createDetachedCopy((CommunityNewsModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserInfoBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy.createDetachedCopy((UserInfoBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TokenInfoBean.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createDetachedCopy((TokenInfoBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Token.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_TokenRealmProxy.createDetachedCopy((Token) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Tag.class)) {
            // Tag is copied by bean_realm_TagRealmProxy. TagRealm was copied near the top by the
            // control proxy.
            return (E) clazz.cast(com_hn_d_valley_bean_realm_TagRealmProxy.createDetachedCopy((Tag) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SystemInfo.class)) {
            return (E) clazz.cast(com_hn_d_valley_bean_realm_SystemInfoRealmProxy.createDetachedCopy((SystemInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SearchUserOrShopRealm.class)) {
            // SearchUserOrShopRealm's copy shares the cache with any linked objects its proxy
            // copies.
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
            // LoginBean's detached copy, made from the managed proxy's superclass as in every
            // branch here.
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
            // FriendBean's copy. A class not matched by now reaches the throw below.
            return (E) clazz.cast(com_hn_d_valley_bean_FriendBeanRealmProxy.createDetachedCopy((FriendBean) realmObject, 0, maxDepth, cache));
        }
        // Reached for an unlisted class, and also for a plain unmanaged object, whose superclass
        // is not a model.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns false for each listed class and throws for any other, so it doubles as a membership
     * test. No class check runs and there is no superclass step, so a proxy class passed here is
     * reported as unknown rather than as not embedded.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // None of the model classes in this module is embedded.
        if (clazz.equals(ApplyFormInfo.class)) {
            // Each false branch is needed: without it, the class would reach the throw at the end
            // and be treated as unknown.
            return false;
        } else if (clazz.equals(DynamicFuncResult.class)) {
            return false;
        } else if (clazz.equals(GroupBean.class)) {
            // GroupBean answers false like the rest. The chain gives no model a different answer.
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
            // PublishTaskRealm is keyed and not embedded, and it gets the same false as every
            // other class.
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
            // Tag, the bean.realm class, also returns false. Its branch cannot catch TagRealm,
            // which returned earlier.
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
            // FriendBean is the last class answered. Anything after it is unknown to the module.
            return false;
        } else {
            // An unlisted class, or a proxy class, ends here instead of receiving false.
            throw getMissingProxyClassException(clazz);
        }
    }


    /**
     * Has no path that returns normally: a listed class throws the not-embedded exception that
     * names it, and any other class throws the missing-proxy exception. The realm, the unmanaged
     * object, the cache and the flags are never read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedEmbeddedObject, E managedEmbeddedObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The managed object is a proxy subclass; its superclass is the model class.
        Class clazz = managedEmbeddedObject.getClass().getSuperclass();
        // The not-embedded exception gets the fully qualified name as a string literal. Renaming
        // or moving a model leaves the old name in this message until the literal is edited as
        // well.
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
            // Reached only when the managed object's superclass is not a listed model, for example
            // when an unmanaged object was passed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * A constant true. The result depends on no model class and on no state in this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
