/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.AmapBean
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
 * The schema of AmapBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_AmapBeanRealmProxy extends com.hn.d.valley.bean.realm.AmapBean {

    /**
     * The column keys of AmapBean, from its schema.
     */
    static final class AmapBeanColumnInfo extends ColumnInfo {

        AmapBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AmapBean");
            // Realm's generated class stores each column key that addColumnDetails returns in a
            // field of its own. This stub discards them, so the keys stay only in the ColumnInfo
            // map.
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("longitude", "longitude", objectSchemaInfo);
            addColumnDetails("latitude", "latitude", objectSchemaInfo);
            addColumnDetails("cityCode", "cityCode", objectSchemaInfo);
            addColumnDetails("title", "title", objectSchemaInfo);
            addColumnDetails("address", "address", objectSchemaInfo);
            addColumnDetails("country", "country", objectSchemaInfo);
            addColumnDetails("province", "province", objectSchemaInfo);
            addColumnDetails("city", "city", objectSchemaInfo);
            addColumnDetails("district", "district", objectSchemaInfo);
            addColumnDetails("state", "state", objectSchemaInfo);
        }

        AmapBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new AmapBeanColumnInfo(this, mutable);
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
     * Realm's generated proxy implements RealmObjectProxy and owns a proxy state. This class does
     * neither, so the constructor has nothing to initialise.
     */
    com_hn_d_valley_bean_realm_AmapBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AmapBean", false, 11, 0);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "latitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "cityCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "province", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "district", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "state", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AmapBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AmapBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "AmapBean";
    }

    public static com.hn.d.valley.bean.realm.AmapBean copyOrUpdate(Realm realm, AmapBeanColumnInfo columnInfo, com.hn.d.valley.bean.realm.AmapBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This stub ignores columnInfo, cache and flags. Realm's generated copyOrUpdate reads
        // columns through columnInfo and returns the earlier copy when the object is already in
        // cache.
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.AmapBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.AmapBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.bean.realm.AmapBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // This throws instead of filling the object from the JSON fields as Realm does.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.AmapBean.class);
    }

    public static com.hn.d.valley.bean.realm.AmapBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.AmapBean.class);
    }

    public static com.hn.d.valley.bean.realm.AmapBean createDetachedCopy(com.hn.d.valley.bean.realm.AmapBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // cache is ignored here, unlike Realm, which reuses copies already made from it.
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
