/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.CommInfoBean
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
 * The schema of CommInfoBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy extends com.hn.d.valley.bean.realm.CommInfoBean {

    /**
     * The column keys of CommInfoBean, from its schema.
     */
    static final class CommInfoBeanColumnInfo extends ColumnInfo {

        CommInfoBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CommInfoBean");
            // The generated class keeps every key that addColumnDetails returns in a per-column
            // field. This stub throws the keys away, leaving them only in the ColumnInfo map.
            addColumnDetails("comm_id", "comm_id", objectSchemaInfo);
            addColumnDetails("comm_name", "comm_name", objectSchemaInfo);
            addColumnDetails("cover", "cover", objectSchemaInfo);
        }

        CommInfoBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new CommInfoBeanColumnInfo(this, mutable);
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
     * This class does not implement RealmObjectProxy and has no proxy state, unlike Realm's
     * generated proxy. The constructor therefore does nothing.
     */
    com_hn_d_valley_bean_realm_CommInfoBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CommInfoBean", false, 3, 0);
        builder.addPersistedProperty("", "comm_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "comm_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cover", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CommInfoBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CommInfoBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CommInfoBean";
    }

    public static com.hn.d.valley.bean.realm.CommInfoBean copyOrUpdate(Realm realm, CommInfoBeanColumnInfo columnInfo, com.hn.d.valley.bean.realm.CommInfoBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // columnInfo, cache and flags go unused here. Realm's generated code reads columns through
        // columnInfo and reuses objects already present in cache.
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.CommInfoBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.CommInfoBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.bean.realm.CommInfoBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // This always throws, while Realm creates the object from the JSON fields.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.CommInfoBean.class);
    }

    public static com.hn.d.valley.bean.realm.CommInfoBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.CommInfoBean.class);
    }

    public static com.hn.d.valley.bean.realm.CommInfoBean createDetachedCopy(com.hn.d.valley.bean.realm.CommInfoBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
