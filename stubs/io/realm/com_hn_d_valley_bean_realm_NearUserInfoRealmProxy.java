/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.NearUserInfo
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
 * The schema of NearUserInfo and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_NearUserInfoRealmProxy extends com.hn.d.valley.bean.realm.NearUserInfo {

    /**
     * The column keys of NearUserInfo, from its schema.
     */
    static final class NearUserInfoColumnInfo extends ColumnInfo {

        /**
         * The column keys that addColumnDetails returns are dropped here, whereas the generated
         * class keeps each one in a field of its own and copies those fields across in copy(src,
         * dst).
         */
        NearUserInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(22);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NearUserInfo");
            addColumnDetails("auth_desc", "auth_desc", objectSchemaInfo);
            addColumnDetails("is_attention", "is_attention", objectSchemaInfo);
            addColumnDetails("is_blacklist", "is_blacklist", objectSchemaInfo);
            addColumnDetails("auth_type", "auth_type", objectSchemaInfo);
            addColumnDetails("distance", "distance", objectSchemaInfo);
            addColumnDetails("is_auth", "is_auth", objectSchemaInfo);
            addColumnDetails("show_time", "show_time", objectSchemaInfo);
            addColumnDetails("lat", "lat", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("job", "job", objectSchemaInfo);
            addColumnDetails("sex", "sex", objectSchemaInfo);
            addColumnDetails("status", "status", objectSchemaInfo);
            addColumnDetails("grade", "grade", objectSchemaInfo);
            addColumnDetails("is_contact", "is_contact", objectSchemaInfo);
            addColumnDetails("signature", "signature", objectSchemaInfo);
            addColumnDetails("company", "company", objectSchemaInfo);
            addColumnDetails("lng", "lng", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
            addColumnDetails("created", "created", objectSchemaInfo);
            addColumnDetails("industry", "industry", objectSchemaInfo);
            addColumnDetails("username", "username", objectSchemaInfo);
            addColumnDetails("show_distance", "show_distance", objectSchemaInfo);
        }

        NearUserInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new NearUserInfoColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_bean_realm_NearUserInfoRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "NearUserInfo", false, 22, 0);
        builder.addPersistedProperty("", "auth_desc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_attention", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_blacklist", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "auth_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "distance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_auth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "show_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "job", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "grade", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_contact", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "signature", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lng", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "created", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "industry", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "show_distance", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NearUserInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NearUserInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "NearUserInfo";
    }

    /**
     * The column info, cache and import flags are not passed on, unlike the generated proxy, which
     * uses the cache so that an object met twice in one call is copied once and uses the flags to
     * decide how fields are set.
     */
    public static com.hn.d.valley.bean.realm.NearUserInfo copyOrUpdate(Realm realm, NearUserInfoColumnInfo columnInfo, com.hn.d.valley.bean.realm.NearUserInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.NearUserInfo object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.NearUserInfo object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This always throws, whereas the generated proxy builds or updates the object from the JSON
     * fields; the JsonReader variant below likewise always throws instead of reading the stream.
     */
    public static com.hn.d.valley.bean.realm.NearUserInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.NearUserInfo.class);
    }

    public static com.hn.d.valley.bean.realm.NearUserInfo createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.NearUserInfo.class);
    }

    /**
     * The cache argument is ignored, unlike the generated proxy, which uses it so that an object
     * reached twice within the depth limit gives a single detached copy.
     */
    public static com.hn.d.valley.bean.realm.NearUserInfo createDetachedCopy(com.hn.d.valley.bean.realm.NearUserInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
