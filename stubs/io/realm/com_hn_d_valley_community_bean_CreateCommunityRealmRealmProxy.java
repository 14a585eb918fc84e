/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.community.bean.CreateCommunityRealm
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
 * The schema of CreateCommunityRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy extends com.hn.d.valley.community.bean.CreateCommunityRealm {

    /**
     * The column keys of CreateCommunityRealm, from its schema.
     */
    static final class CreateCommunityRealmColumnInfo extends ColumnInfo {

        CreateCommunityRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CreateCommunityRealm");
            // The generated proxy stores each column key returned by addColumnDetails in its own
            // field; this stub throws every key away.
            addColumnDetails("tag", "tag", objectSchemaInfo);
            addColumnDetails("name", "name", objectSchemaInfo);
            addColumnDetails("brief", "brief", objectSchemaInfo);
            addColumnDetails("cover", "cover", objectSchemaInfo);
            addColumnDetails("extra_desc", "extra_desc", objectSchemaInfo);
            addColumnDetails("extra_img", "extra_img", objectSchemaInfo);
            addColumnDetails("type", "type", objectSchemaInfo);
            addColumnDetails("extra_img_raw", "extra_img_raw", objectSchemaInfo);
            addColumnDetails("is_private", "is_private", objectSchemaInfo);
            addColumnDetails("status", "status", objectSchemaInfo);
            addColumnDetails("created", "created", objectSchemaInfo);
            addColumnDetails("check_reason", "check_reason", objectSchemaInfo);
            addColumnDetails("com_id", "com_id", objectSchemaInfo);
            addColumnDetails("com_status", "com_status", objectSchemaInfo);
            addColumnDetails("extra_name", "extra_name", objectSchemaInfo);
            addColumnDetails("tag_name", "tag_name", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
        }

        CreateCommunityRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new CreateCommunityRealmColumnInfo(this, mutable);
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
    com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CreateCommunityRealm", false, 17, 0);
        builder.addPersistedProperty("", "tag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "brief", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cover", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extra_desc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extra_img", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extra_img_raw", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_private", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "created", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "check_reason", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "com_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "com_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extra_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "tag_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CreateCommunityRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CreateCommunityRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CreateCommunityRealm";
    }

    /**
     * The columnInfo, cache and flags arguments are ignored, while the generated method looks in
     * the cache for objects it has already copied.
     */
    public static com.hn.d.valley.community.bean.CreateCommunityRealm copyOrUpdate(Realm realm, CreateCommunityRealmColumnInfo columnInfo, com.hn.d.valley.community.bean.CreateCommunityRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.community.bean.CreateCommunityRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.community.bean.CreateCommunityRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.community.bean.CreateCommunityRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // Always throws, where the generated proxy builds or updates a CreateCommunityRealm from
        // the JSON fields.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.bean.CreateCommunityRealm.class);
    }

    public static com.hn.d.valley.community.bean.CreateCommunityRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        // The reader is never read; the generated proxy parses each field from the stream.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.bean.CreateCommunityRealm.class);
    }

    public static com.hn.d.valley.community.bean.CreateCommunityRealm createDetachedCopy(com.hn.d.valley.community.bean.CreateCommunityRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The cache is ignored, while the generated method uses it to return the existing copy of
        // an object it meets twice.
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
