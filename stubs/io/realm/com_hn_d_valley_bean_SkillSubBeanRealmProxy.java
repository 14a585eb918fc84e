/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.SkillSubBean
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
 * The schema of SkillSubBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_SkillSubBeanRealmProxy extends com.hn.d.valley.bean.SkillSubBean {

    /**
     * The column keys of SkillSubBean, from its schema.
     */
    static final class SkillSubBeanColumnInfo extends ColumnInfo {

        SkillSubBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SkillSubBean");
            addColumnDetails("isCategory", "isCategory", objectSchemaInfo);
            addColumnDetails("type", "type", objectSchemaInfo);
            addColumnDetails("title", "title", objectSchemaInfo);
            addColumnDetails("categoryTitle", "categoryTitle", objectSchemaInfo);
            addColumnDetails("icon", "icon", objectSchemaInfo);
            addColumnDetails("default_desc", "default_desc", objectSchemaInfo);
            addColumnDetails("subtype", "subtype", objectSchemaInfo);
            addColumnDetails("money", "money", objectSchemaInfo);
            addColumnDetails("min_price", "min_price", objectSchemaInfo);
            addColumnDetails("max_price", "max_price", objectSchemaInfo);
            addColumnDetails("service_rate", "service_rate", objectSchemaInfo);
            addColumnDetails("offline", "offline", objectSchemaInfo);
            addColumnDetails("abadon", "abadon", objectSchemaInfo);
        }

        SkillSubBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SkillSubBeanColumnInfo(this, mutable);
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
     * Unlike Realm's generated proxy, this one implements no RealmObjectProxy and overrides no
     * accessor, so all thirteen fields, from isCategory to abadon, stay plain SkillSubBean fields.
     */
    com_hn_d_valley_bean_SkillSubBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SkillSubBean", false, 13, 0);
        builder.addPersistedProperty("", "isCategory", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "categoryTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "default_desc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subtype", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "money", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "min_price", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "max_price", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "service_rate", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("", "offline", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "abadon", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SkillSubBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SkillSubBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SkillSubBean";
    }

    /**
     * columnInfo, cache and flags are left out of the call, while the method Realm generates uses
     * the cache to reuse a copy already made for the same object.
     */
    public static com.hn.d.valley.bean.SkillSubBean copyOrUpdate(Realm realm, SkillSubBeanColumnInfo columnInfo, com.hn.d.valley.bean.SkillSubBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.SkillSubBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.SkillSubBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * Never returns an object, whereas the proxy Realm generates fills a new or updated
     * SkillSubBean from the JSON.
     */
    public static com.hn.d.valley.bean.SkillSubBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.SkillSubBean.class);
    }

    public static com.hn.d.valley.bean.SkillSubBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.SkillSubBean.class);
    }

    /**
     * The cache is not passed on, unlike in the class Realm generates, where it makes an object
     * met twice map to one detached copy.
     */
    public static com.hn.d.valley.bean.SkillSubBean createDetachedCopy(com.hn.d.valley.bean.SkillSubBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
