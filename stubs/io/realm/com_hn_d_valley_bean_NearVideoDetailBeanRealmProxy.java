/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.NearVideoDetailBean
 * (Realm Java 10.18), which is not part of the first commit. The in-memory store keeps plain model
 * objects and never creates proxies; this class gives DefaultRealmModuleMediator and the other
 * proxies what they call, handing the work on to the store.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The schema of NearVideoDetailBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy extends com.hn.d.valley.bean.NearVideoDetailBean {

    /**
     * The column keys of NearVideoDetailBean, from its schema.
     */
    static final class NearVideoDetailBeanColumnInfo extends ColumnInfo {

        NearVideoDetailBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NearVideoDetailBean");
            addColumnDetails("vid", "vid", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("url", "url", objectSchemaInfo);
            addColumnDetails("like_cnt", "like_cnt", objectSchemaInfo);
            addColumnDetails("username", "username", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
            addColumnDetails("is_like", "is_like", objectSchemaInfo);
            addColumnDetails("is_attention", "is_attention", objectSchemaInfo);
            addColumnDetails("comment_cnt", "comment_cnt", objectSchemaInfo);
            addColumnDetails("reward_cnt", "reward_cnt", objectSchemaInfo);
            addColumnDetails("title", "title", objectSchemaInfo);
            addColumnDetails("question", "question", objectSchemaInfo);
            addColumnDetails("music_info", "music_info", objectSchemaInfo);
        }

        NearVideoDetailBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new NearVideoDetailBeanColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_bean_NearVideoDetailBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "NearVideoDetailBean", false, 13, 0);
        builder.addPersistedProperty("", "vid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "like_cnt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_like", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_attention", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "comment_cnt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "reward_cnt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "question", RealmFieldType.OBJECT, "QuestionBean");
        builder.addPersistedLinkProperty("", "music_info", RealmFieldType.OBJECT, "MusicRealm");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NearVideoDetailBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NearVideoDetailBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "NearVideoDetailBean";
    }

    /**
     * This stub ignores columnInfo, cache and flags, unlike Realm's generated proxy, which uses
     * the cache to reuse objects already copied, including the linked question and music_info, and
     * uses the flags to choose how fields are set.
     */
    public static com.hn.d.valley.bean.NearVideoDetailBean copyOrUpdate(Realm realm, NearVideoDetailBeanColumnInfo columnInfo, com.hn.d.valley.bean.NearVideoDetailBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.NearVideoDetailBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.NearVideoDetailBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This stub always throws and never reads the JSON, unlike Realm's generated proxy, which
     * builds or updates a NearVideoDetailBean from it.
     */
    public static com.hn.d.valley.bean.NearVideoDetailBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.NearVideoDetailBean.class);
    }

    /**
     * This stub also throws without reading from the reader, where Realm's generated proxy parses
     * the stream.
     */
    public static com.hn.d.valley.bean.NearVideoDetailBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.NearVideoDetailBean.class);
    }

    /**
     * This stub ignores the cache, which Realm's generated proxy uses so that an object reached
     * twice through links gets one detached copy.
     */
    public static com.hn.d.valley.bean.NearVideoDetailBean createDetachedCopy(com.hn.d.valley.bean.NearVideoDetailBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
