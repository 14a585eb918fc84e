/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.SkillBean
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
 * The schema of SkillBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_SkillBeanRealmProxy extends com.hn.d.valley.bean.SkillBean {

    /**
     * The column keys of SkillBean, from its schema.
     */
    static final class SkillBeanColumnInfo extends ColumnInfo {

        SkillBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SkillBean");
            addColumnDetails("type", "type", objectSchemaInfo);
            addColumnDetails("title", "title", objectSchemaInfo);
            addColumnDetails("icon", "icon", objectSchemaInfo);
            addColumnDetails("skills", "skills", objectSchemaInfo);
        }

        SkillBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SkillBeanColumnInfo(this, mutable);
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
     * This class neither implements RealmObjectProxy nor overrides accessors for type, title, icon
     * or skills, unlike the one Realm generates.
     */
    com_hn_d_valley_bean_SkillBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SkillBean", false, 4, 0);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "skills", RealmFieldType.LIST, "SkillSubBean");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SkillBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SkillBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SkillBean";
    }

    /**
     * columnInfo, cache and flags are not passed on, though Realm's generated version uses the
     * cache, also while copying the SkillSubBean entries of skills.
     */
    public static com.hn.d.valley.bean.SkillBean copyOrUpdate(Realm realm, SkillBeanColumnInfo columnInfo, com.hn.d.valley.bean.SkillBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.SkillBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.SkillBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.bean.SkillBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.SkillBean.class);
    }

    public static com.hn.d.valley.bean.SkillBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.SkillBean.class);
    }

    /**
     * Only the depths go on; the cache that Realm's generated version shares with the detached
     * copies of skills entries is dropped.
     */
    public static com.hn.d.valley.bean.SkillBean createDetachedCopy(com.hn.d.valley.bean.SkillBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
