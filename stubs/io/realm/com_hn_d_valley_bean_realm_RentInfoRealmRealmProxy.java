/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.RentInfoRealm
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
 * The schema of RentInfoRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy extends com.hn.d.valley.bean.realm.RentInfoRealm {

    /**
     * The column keys of RentInfoRealm, from its schema.
     */
    static final class RentInfoRealmColumnInfo extends ColumnInfo {

        RentInfoRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RentInfoRealm");
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("info", "info", objectSchemaInfo);
        }

        RentInfoRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new RentInfoRealmColumnInfo(this, mutable);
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
     * Nothing is set up here because this stub class holds no proxy state, unlike Realm's proxy,
     * whose constructor marks its proxy state as finished.
     */
    com_hn_d_valley_bean_realm_RentInfoRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RentInfoRealm", false, 2, 0);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "info", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RentInfoRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RentInfoRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RentInfoRealm";
    }

    /**
     * Only realm, object and update reach the store. Realm's proxy also reads the column keys in
     * columnInfo, reuses earlier copies through the cache and applies the import flags, and this
     * stub ignores all three.
     */
    public static com.hn.d.valley.bean.realm.RentInfoRealm copyOrUpdate(Realm realm, RentInfoRealmColumnInfo columnInfo, com.hn.d.valley.bean.realm.RentInfoRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.RentInfoRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.RentInfoRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * Realm would fill a RentInfoRealm from the JSON object; this stub throws what noJsonImport
     * returns, so any JSON import of this type fails.
     */
    public static com.hn.d.valley.bean.realm.RentInfoRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.RentInfoRealm.class);
    }

    public static com.hn.d.valley.bean.realm.RentInfoRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.RentInfoRealm.class);
    }

    /**
     * The cache is not forwarded, so copies of the same object are not shared the way Realm's
     * proxy shares them within one detach call.
     */
    public static com.hn.d.valley.bean.realm.RentInfoRealm createDetachedCopy(com.hn.d.valley.bean.realm.RentInfoRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
