/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.community.bean.CommunityNewsRealm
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
 * The schema of CommunityNewsRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy extends com.hn.d.valley.community.bean.CommunityNewsRealm {

    /**
     * The column keys of CommunityNewsRealm, from its schema.
     */
    static final class CommunityNewsRealmColumnInfo extends ColumnInfo {

        CommunityNewsRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CommunityNewsRealm");
            addColumnDetails("view_cnt", "view_cnt", objectSchemaInfo);
            addColumnDetails("news_id", "news_id", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("comm_owner", "comm_owner", objectSchemaInfo);
            addColumnDetails("comm_id", "comm_id", objectSchemaInfo);
            addColumnDetails("content", "content", objectSchemaInfo);
            addColumnDetails("title", "title", objectSchemaInfo);
            addColumnDetails("media_type", "media_type", objectSchemaInfo);
            addColumnDetails("media", "media", objectSchemaInfo);
        }

        CommunityNewsRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new CommunityNewsRealmColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CommunityNewsRealm", false, 9, 0);
        builder.addPersistedProperty("", "view_cnt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "news_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "comm_owner", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "comm_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "media_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "media", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CommunityNewsRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CommunityNewsRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CommunityNewsRealm";
    }

    /**
     * Only realm, object and update are passed to ProxyStandIns, so columnInfo, cache and flags
     * are ignored, unlike Realm's generated proxy, which uses cache to avoid copying the same
     * object twice.
     */
    public static com.hn.d.valley.community.bean.CommunityNewsRealm copyOrUpdate(Realm realm, CommunityNewsRealmColumnInfo columnInfo, com.hn.d.valley.community.bean.CommunityNewsRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.community.bean.CommunityNewsRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.community.bean.CommunityNewsRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This always throws the exception from ProxyStandIns.noJsonImport, whereas Realm's generated
     * proxy builds or updates the object from the JSON fields.
     */
    public static com.hn.d.valley.community.bean.CommunityNewsRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.bean.CommunityNewsRealm.class);
    }

    public static com.hn.d.valley.community.bean.CommunityNewsRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.bean.CommunityNewsRealm.class);
    }

    /**
     * The cache argument is ignored, and only the object and the two depths go to
     * ProxyStandIns.detachedCopy, unlike Realm's generated proxy, which keeps detached copies in
     * cache.
     */
    public static com.hn.d.valley.community.bean.CommunityNewsRealm createDetachedCopy(com.hn.d.valley.community.bean.CommunityNewsRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
