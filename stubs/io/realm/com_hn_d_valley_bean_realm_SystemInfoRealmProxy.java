/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.SystemInfo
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
 * The schema of SystemInfo and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_SystemInfoRealmProxy extends com.hn.d.valley.bean.realm.SystemInfo {

    /**
     * The column keys of SystemInfo, from its schema.
     */
    static final class SystemInfoColumnInfo extends ColumnInfo {

        SystemInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SystemInfo");
            addColumnDetails("name", "name", objectSchemaInfo);
            addColumnDetails("logo", "logo", objectSchemaInfo);
            addColumnDetails("background", "background", objectSchemaInfo);
            addColumnDetails("telephone", "telephone", objectSchemaInfo);
            addColumnDetails("email", "email", objectSchemaInfo);
            addColumnDetails("introduce", "introduce", objectSchemaInfo);
            addColumnDetails("qq", "qq", objectSchemaInfo);
            addColumnDetails("package_push", "package_push", objectSchemaInfo);
        }

        SystemInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SystemInfoColumnInfo(this, mutable);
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
     * This stub keeps no proxy state for a SystemInfo, so nothing happens here; Realm's proxy
     * constructor marks its proxy state as finished.
     */
    com_hn_d_valley_bean_realm_SystemInfoRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SystemInfo", false, 8, 0);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "logo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "background", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "telephone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "introduce", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "qq", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "package_push", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SystemInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SystemInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SystemInfo";
    }

    /**
     * Only realm, object and update are handed on. The column keys in columnInfo, the cache that
     * lets Realm reuse a copy already made in the same call, and the import flags that decide how
     * the eight fields are set are all ignored by this stub.
     */
    public static com.hn.d.valley.bean.realm.SystemInfo copyOrUpdate(Realm realm, SystemInfoColumnInfo columnInfo, com.hn.d.valley.bean.realm.SystemInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.SystemInfo object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.SystemInfo object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * Realm would read the JSON object into a new or existing SystemInfo; in this stub the call
     * always throws the value noJsonImport returns, so SystemInfo cannot be imported from JSON.
     */
    public static com.hn.d.valley.bean.realm.SystemInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.SystemInfo.class);
    }

    /**
     * Stream import throws the same way without reading from the JsonReader.
     */
    public static com.hn.d.valley.bean.realm.SystemInfo createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.SystemInfo.class);
    }

    /**
     * The cache is dropped here, unlike Realm's proxy, which uses it to hand out one detached copy
     * per source object within a call.
     */
    public static com.hn.d.valley.bean.realm.SystemInfo createDetachedCopy(com.hn.d.valley.bean.realm.SystemInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
