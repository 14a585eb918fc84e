/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.ShopDetailBean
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
 * The schema of ShopDetailBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_ShopDetailBeanRealmProxy extends com.hn.d.valley.bean.ShopDetailBean {

    /**
     * The column keys of ShopDetailBean, from its schema.
     */
    static final class ShopDetailBeanColumnInfo extends ColumnInfo {

        ShopDetailBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(23);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopDetailBean");
            addColumnDetails("shop_id", "shop_id", objectSchemaInfo);
            addColumnDetails("id", "id", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("name", "name", objectSchemaInfo);
            addColumnDetails("brief", "brief", objectSchemaInfo);
            addColumnDetails("images", "images", objectSchemaInfo);
            addColumnDetails("category_ids", "category_ids", objectSchemaInfo);
            addColumnDetails("category_name", "category_name", objectSchemaInfo);
            addColumnDetails("province", "province", objectSchemaInfo);
            addColumnDetails("city", "city", objectSchemaInfo);
            addColumnDetails("county", "county", objectSchemaInfo);
            addColumnDetails("address", "address", objectSchemaInfo);
            addColumnDetails("address_title", "address_title", objectSchemaInfo);
            addColumnDetails("address_detail", "address_detail", objectSchemaInfo);
            addColumnDetails("lat", "lat", objectSchemaInfo);
            addColumnDetails("lng", "lng", objectSchemaInfo);
            addColumnDetails("contact_number", "contact_number", objectSchemaInfo);
            addColumnDetails("url", "url", objectSchemaInfo);
            addColumnDetails("distance", "distance", objectSchemaInfo);
            addColumnDetails("fav_cnt", "fav_cnt", objectSchemaInfo);
            addColumnDetails("goods_num", "goods_num", objectSchemaInfo);
            addColumnDetails("is_hot", "is_hot", objectSchemaInfo);
            addColumnDetails("new_visitor", "new_visitor", objectSchemaInfo);
        }

        ShopDetailBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new ShopDetailBeanColumnInfo(this, mutable);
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
     * Nothing is set up here, and no field accessor is overridden, so tags such as shop_id or lat
     * stay plain fields of ShopDetailBean instead of reads from a row as in the class Realm
     * generates.
     */
    com_hn_d_valley_bean_ShopDetailBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ShopDetailBean", false, 23, 0);
        builder.addPersistedProperty("", "shop_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "brief", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "images", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "category_ids", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "category_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "province", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "county", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "address_title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "address_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lng", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "contact_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "distance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "fav_cnt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "goods_num", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_hot", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "new_visitor", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ShopDetailBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShopDetailBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ShopDetailBean";
    }

    /**
     * Only realm, object and update go on; columnInfo, cache and flags are dropped, while Realm's
     * own version uses the cache to reuse copies made earlier in the same call.
     */
    public static com.hn.d.valley.bean.ShopDetailBean copyOrUpdate(Realm realm, ShopDetailBeanColumnInfo columnInfo, com.hn.d.valley.bean.ShopDetailBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.ShopDetailBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.ShopDetailBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * Never returns an object, while the proxy Realm generates fills a new or updated
     * ShopDetailBean from the 23 string fields of the JSON.
     */
    public static com.hn.d.valley.bean.ShopDetailBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.ShopDetailBean.class);
    }

    public static com.hn.d.valley.bean.ShopDetailBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.ShopDetailBean.class);
    }

    /**
     * The cache is dropped, so an object met twice is not matched to one detached copy as it is in
     * the class Realm generates.
     */
    public static com.hn.d.valley.bean.ShopDetailBean createDetachedCopy(com.hn.d.valley.bean.ShopDetailBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
