/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm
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
 * The schema of PublishCommunityTaskRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy extends com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm {

    /**
     * The column keys of PublishCommunityTaskRealm, from its schema.
     */
    static final class PublishCommunityTaskRealmColumnInfo extends ColumnInfo {

        PublishCommunityTaskRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PublishCommunityTaskRealm");
            // The generated proxy keeps each column key that addColumnDetails returns in its own
            // field; this stub discards every one.
            addColumnDetails("comm_id", "comm_id", objectSchemaInfo);
            addColumnDetails("media", "media", objectSchemaInfo);
            addColumnDetails("content", "content", objectSchemaInfo);
            addColumnDetails("title", "title", objectSchemaInfo);
            addColumnDetails("push", "push", objectSchemaInfo);
            addColumnDetails("media_type", "media_type", objectSchemaInfo);
            addColumnDetails("allow_download", "allow_download", objectSchemaInfo);
            addColumnDetails("open_location", "open_location", objectSchemaInfo);
            addColumnDetails("address", "address", objectSchemaInfo);
            addColumnDetails("lng", "lng", objectSchemaInfo);
            addColumnDetails("lat", "lat", objectSchemaInfo);
            addColumnDetails("area_code", "area_code", objectSchemaInfo);
            addColumnDetails("package_id", "package_id", objectSchemaInfo);
            addColumnDetails("is_top", "is_top", objectSchemaInfo);
            addColumnDetails("package_info", "package_info", objectSchemaInfo);
        }

        PublishCommunityTaskRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new PublishCommunityTaskRealmColumnInfo(this, mutable);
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
     * Empty, whereas the generated proxy's constructor marks its proxy state finished; this class
     * also overrides none of the model's field accessors.
     */
    com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PublishCommunityTaskRealm", false, 15, 0);
        builder.addPersistedProperty("", "comm_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "media", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "push", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "media_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "allow_download", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "open_location", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lng", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "area_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "package_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_top", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "package_info", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PublishCommunityTaskRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PublishCommunityTaskRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "PublishCommunityTaskRealm";
    }

    /**
     * The columnInfo, cache and flags arguments are ignored, while the generated method looks in
     * the cache for objects it has already copied.
     */
    public static com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm copyOrUpdate(Realm realm, PublishCommunityTaskRealmColumnInfo columnInfo, com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // Always throws, where the generated proxy builds or updates a PublishCommunityTaskRealm
        // from the JSON fields.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm.class);
    }

    public static com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        // The reader is never read; the generated proxy parses each field from the stream.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm.class);
    }

    public static com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm createDetachedCopy(com.hn.d.valley.community.iview.publish.PublishCommunityTaskRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The cache is ignored, while the generated method uses it to return the existing copy of
        // an object it meets twice.
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
