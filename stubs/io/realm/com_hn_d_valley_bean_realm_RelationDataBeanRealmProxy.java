/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.RelationDataBean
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
 * The schema of RelationDataBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy extends com.hn.d.valley.bean.realm.RelationDataBean {

    /**
     * The column keys of RelationDataBean, from its schema.
     */
    static final class RelationDataBeanColumnInfo extends ColumnInfo {

        RelationDataBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RelationDataBean");
            addColumnDetails("count", "count", objectSchemaInfo);
            addColumnDetails("list", "list", objectSchemaInfo);
        }

        RelationDataBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new RelationDataBeanColumnInfo(this, mutable);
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
     * In this stub the class keeps no per-object proxy state, so this constructor sets nothing up;
     * in Realm the proxy class holds a proxy state that its constructor marks as finished.
     */
    com_hn_d_valley_bean_realm_RelationDataBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RelationDataBean", false, 2, 0);
        builder.addPersistedProperty("", "count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "list", RealmFieldType.LIST, "IcoInfoBean");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RelationDataBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RelationDataBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RelationDataBean";
    }

    /**
     * The columnInfo, cache and flags arguments are not passed on. Realm's proxy uses the cache to
     * hand back one copy for a model reached twice in the same call, including through the list
     * link, and uses the flags to decide how fields are written.
     */
    public static com.hn.d.valley.bean.realm.RelationDataBean copyOrUpdate(Realm realm, RelationDataBeanColumnInfo columnInfo, com.hn.d.valley.bean.realm.RelationDataBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.RelationDataBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.RelationDataBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This stub throws whatever noJsonImport returns instead of building or updating a
     * RelationDataBean from the JSON object as Realm does.
     */
    public static com.hn.d.valley.bean.realm.RelationDataBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.RelationDataBean.class);
    }

    public static com.hn.d.valley.bean.realm.RelationDataBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.RelationDataBean.class);
    }

    /**
     * The cache argument is dropped here, while Realm's version uses it to reuse detached copies
     * already made during one call.
     */
    public static com.hn.d.valley.bean.realm.RelationDataBean createDetachedCopy(com.hn.d.valley.bean.realm.RelationDataBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
