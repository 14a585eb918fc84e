/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.community.bean.CommunityRealm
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
 * The schema of CommunityRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_community_bean_CommunityRealmRealmProxy extends com.hn.d.valley.community.bean.CommunityRealm {

    /**
     * The column keys of CommunityRealm, from its schema.
     */
    static final class CommunityRealmColumnInfo extends ColumnInfo {

        CommunityRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CommunityRealm");
            // The generated proxy keeps each column key that addColumnDetails returns in its own
            // field; this stub discards every one.
            addColumnDetails("login_uid", "login_uid", objectSchemaInfo);
            addColumnDetails("company", "company", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
            addColumnDetails("name", "name", objectSchemaInfo);
            addColumnDetails("type", "type", objectSchemaInfo);
            addColumnDetails("status", "status", objectSchemaInfo);
            addColumnDetails("brief", "brief", objectSchemaInfo);
            addColumnDetails("discuss_cnt", "discuss_cnt", objectSchemaInfo);
            addColumnDetails("cover", "cover", objectSchemaInfo);
            addColumnDetails("check_status", "check_status", objectSchemaInfo);
            addColumnDetails("comm_id", "comm_id", objectSchemaInfo);
            addColumnDetails("attention_cnt", "attention_cnt", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("btn_join", "btn_join", objectSchemaInfo);
        }

        CommunityRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new CommunityRealmColumnInfo(this, mutable);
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
     * Empty, unlike the generated proxy, whose constructor marks its proxy state finished; this
     * class also overrides none of the model's field accessors.
     */
    com_hn_d_valley_community_bean_CommunityRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CommunityRealm", false, 14, 0);
        builder.addPersistedProperty("", "login_uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "brief", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "discuss_cnt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cover", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "check_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "comm_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "attention_cnt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "btn_join", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CommunityRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CommunityRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CommunityRealm";
    }

    /**
     * The columnInfo, cache and flags arguments are ignored, while the generated method checks the
     * cache for objects it has already copied.
     */
    public static com.hn.d.valley.community.bean.CommunityRealm copyOrUpdate(Realm realm, CommunityRealmColumnInfo columnInfo, com.hn.d.valley.community.bean.CommunityRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.community.bean.CommunityRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.community.bean.CommunityRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.community.bean.CommunityRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // Always throws, where the generated proxy builds or updates a CommunityRealm from the
        // JSON fields.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.bean.CommunityRealm.class);
    }

    public static com.hn.d.valley.community.bean.CommunityRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.bean.CommunityRealm.class);
    }

    public static com.hn.d.valley.community.bean.CommunityRealm createDetachedCopy(com.hn.d.valley.community.bean.CommunityRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The cache is ignored, while the generated method uses it to hand back the copy of an
        // object it meets twice.
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
