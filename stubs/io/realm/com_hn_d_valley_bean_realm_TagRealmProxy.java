/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.Tag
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
 * The schema of Tag and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_TagRealmProxy extends com.hn.d.valley.bean.realm.Tag {

    /**
     * The column keys of Tag, from its schema.
     */
    static final class TagColumnInfo extends ColumnInfo {

        TagColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Tag");
            addColumnDetails("id", "id", objectSchemaInfo);
            addColumnDetails("name", "name", objectSchemaInfo);
            addColumnDetails("type", "type", objectSchemaInfo);
            addColumnDetails("v_id", "v_id", objectSchemaInfo);
            addColumnDetails("area_code", "area_code", objectSchemaInfo);
        }

        TagColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new TagColumnInfo(this, mutable);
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
     * Unlike Realm's proxy, whose constructor marks its proxy state as finished, this stub class
     * has no proxy state, so the body is empty.
     */
    com_hn_d_valley_bean_realm_TagRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Tag", false, 5, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "v_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "area_code", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static TagColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TagColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Tag";
    }

    /**
     * This stub drops columnInfo, cache and flags. Realm's proxy uses the cache to return one copy
     * for a Tag reached twice in the same call and the flags to choose how the five string fields
     * are set.
     */
    public static com.hn.d.valley.bean.realm.Tag copyOrUpdate(Realm realm, TagColumnInfo columnInfo, com.hn.d.valley.bean.realm.Tag object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.Tag object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.Tag object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * Instead of creating or updating a Tag from the JSON object as Realm does, this stub throws
     * what noJsonImport returns, for every input.
     */
    public static com.hn.d.valley.bean.realm.Tag createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.Tag.class);
    }

    /**
     * The reader is never consumed; the same thrown value ends the call.
     */
    public static com.hn.d.valley.bean.realm.Tag createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.Tag.class);
    }

    /**
     * The cache Realm uses to share detached copies is not forwarded to detachedCopy.
     */
    public static com.hn.d.valley.bean.realm.Tag createDetachedCopy(com.hn.d.valley.bean.realm.Tag realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
