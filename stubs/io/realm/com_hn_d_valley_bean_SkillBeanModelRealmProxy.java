/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.SkillBeanModel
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
 * The schema of SkillBeanModel and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_SkillBeanModelRealmProxy extends com.hn.d.valley.bean.SkillBeanModel {

    /**
     * The column keys of SkillBeanModel, from its schema.
     */
    static final class SkillBeanModelColumnInfo extends ColumnInfo {

        SkillBeanModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SkillBeanModel");
            addColumnDetails("skill", "skill", objectSchemaInfo);
            addColumnDetails("idle_time", "idle_time", objectSchemaInfo);
            addColumnDetails("city", "city", objectSchemaInfo);
            addColumnDetails("city_code", "city_code", objectSchemaInfo);
        }

        SkillBeanModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SkillBeanModelColumnInfo(this, mutable);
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
     * Unlike Realm's generated proxy, this class does not implement RealmObjectProxy, so skill,
     * idle_time, city and city_code are read from the plain bean fields.
     */
    com_hn_d_valley_bean_SkillBeanModelRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SkillBeanModel", false, 4, 0);
        builder.addPersistedProperty("", "skill", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "idle_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city_code", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SkillBeanModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SkillBeanModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SkillBeanModel";
    }

    /**
     * columnInfo, cache and flags are ignored here; the method Realm generates uses the cache to
     * return a copy it has already made for the same object.
     */
    public static com.hn.d.valley.bean.SkillBeanModel copyOrUpdate(Realm realm, SkillBeanModelColumnInfo columnInfo, com.hn.d.valley.bean.SkillBeanModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.SkillBeanModel object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.SkillBeanModel object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.bean.SkillBeanModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.SkillBeanModel.class);
    }

    /**
     * Never returns an object, whereas Realm's generated proxy reads each field from the
     * JsonReader into a new SkillBeanModel.
     */
    public static com.hn.d.valley.bean.SkillBeanModel createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.SkillBeanModel.class);
    }

    public static com.hn.d.valley.bean.SkillBeanModel createDetachedCopy(com.hn.d.valley.bean.SkillBeanModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
