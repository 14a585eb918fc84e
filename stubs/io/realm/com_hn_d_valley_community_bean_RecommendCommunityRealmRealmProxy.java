/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.community.bean.RecommendCommunityRealm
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
 * The schema of RecommendCommunityRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy extends com.hn.d.valley.community.bean.RecommendCommunityRealm {

    /**
     * The column keys of RecommendCommunityRealm, from its schema.
     */
    static final class RecommendCommunityRealmColumnInfo extends ColumnInfo {

        RecommendCommunityRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RecommendCommunityRealm");
            // The generated proxy keeps the column key that each addColumnDetails call returns in
            // a field of its own; this stub discards them.
            addColumnDetails("name", "name", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("comm_id", "comm_id", objectSchemaInfo);
            addColumnDetails("cover", "cover", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
            addColumnDetails("type", "type", objectSchemaInfo);
            addColumnDetails("brief", "brief", objectSchemaInfo);
            addColumnDetails("company", "company", objectSchemaInfo);
            addColumnDetails("discuss_cnt", "discuss_cnt", objectSchemaInfo);
            addColumnDetails("attention_cnt", "attention_cnt", objectSchemaInfo);
            addColumnDetails("btn_join", "btn_join", objectSchemaInfo);
            addColumnDetails("is_attention", "is_attention", objectSchemaInfo);
            addColumnDetails("attention_role", "attention_role", objectSchemaInfo);
            addColumnDetails("check_status", "check_status", objectSchemaInfo);
            addColumnDetails("login_uid", "login_uid", objectSchemaInfo);
        }

        RecommendCommunityRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new RecommendCommunityRealmColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Empty, unlike the generated proxy, whose constructor marks its proxy state finished; no
     * field accessor of the model is overridden here.
     */
    com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RecommendCommunityRealm", false, 15, 0);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "comm_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cover", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "brief", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "discuss_cnt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "attention_cnt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "btn_join", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_attention", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "attention_role", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "check_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "login_uid", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RecommendCommunityRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RecommendCommunityRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RecommendCommunityRealm";
    }

    /**
     * The columnInfo, cache and flags arguments go unused, while the generated method checks the
     * cache for objects it has already copied.
     */
    public static com.hn.d.valley.community.bean.RecommendCommunityRealm copyOrUpdate(Realm realm, RecommendCommunityRealmColumnInfo columnInfo, com.hn.d.valley.community.bean.RecommendCommunityRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.community.bean.RecommendCommunityRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.community.bean.RecommendCommunityRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.community.bean.RecommendCommunityRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // Always throws, where the generated proxy builds or updates a RecommendCommunityRealm
        // from the JSON fields.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.bean.RecommendCommunityRealm.class);
    }

    public static com.hn.d.valley.community.bean.RecommendCommunityRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        // The reader is left unread; the generated proxy parses each field from the stream.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.bean.RecommendCommunityRealm.class);
    }

    public static com.hn.d.valley.community.bean.RecommendCommunityRealm createDetachedCopy(com.hn.d.valley.community.bean.RecommendCommunityRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The cache goes unused, while the generated method uses it to hand back the copy of an
        // object it meets twice.
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
