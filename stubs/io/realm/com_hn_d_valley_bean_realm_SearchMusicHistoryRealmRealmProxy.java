/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.SearchMusicHistoryRealm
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
 * The schema of SearchMusicHistoryRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy extends com.hn.d.valley.bean.realm.SearchMusicHistoryRealm {

    /**
     * The column keys of SearchMusicHistoryRealm, from its schema.
     */
    static final class SearchMusicHistoryRealmColumnInfo extends ColumnInfo {

        SearchMusicHistoryRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SearchMusicHistoryRealm");
            addColumnDetails("word", "word", objectSchemaInfo);
            addColumnDetails("createTime", "createTime", objectSchemaInfo);
        }

        SearchMusicHistoryRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SearchMusicHistoryRealmColumnInfo(this, mutable);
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
     * Realm's proxy constructor marks its proxy state as finished. This stub has no such state, so
     * the body is empty.
     */
    com_hn_d_valley_bean_realm_SearchMusicHistoryRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SearchMusicHistoryRealm", false, 2, 0);
        builder.addPersistedProperty("", "word", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "createTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SearchMusicHistoryRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SearchMusicHistoryRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SearchMusicHistoryRealm";
    }

    /**
     * This stub forwards only realm, object and update and drops columnInfo, cache and flags.
     * Realm's proxy needs the cache to avoid copying one object twice and the flags to decide how
     * it sets fields.
     */
    public static com.hn.d.valley.bean.realm.SearchMusicHistoryRealm copyOrUpdate(Realm realm, SearchMusicHistoryRealmColumnInfo columnInfo, com.hn.d.valley.bean.realm.SearchMusicHistoryRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.SearchMusicHistoryRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.SearchMusicHistoryRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * Realm parses the JSON object into a SearchMusicHistoryRealm here; this stub throws the
     * result of noJsonImport instead, for every input.
     */
    public static com.hn.d.valley.bean.realm.SearchMusicHistoryRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.SearchMusicHistoryRealm.class);
    }

    /**
     * The JsonReader is never read; the same noJsonImport value is thrown.
     */
    public static com.hn.d.valley.bean.realm.SearchMusicHistoryRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.SearchMusicHistoryRealm.class);
    }

    /**
     * The cache argument is ignored, unlike Realm, where it lets repeated references share one
     * detached copy.
     */
    public static com.hn.d.valley.bean.realm.SearchMusicHistoryRealm createDetachedCopy(com.hn.d.valley.bean.realm.SearchMusicHistoryRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
