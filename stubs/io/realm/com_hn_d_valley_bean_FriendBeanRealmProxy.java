/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.FriendBean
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
 * The schema of FriendBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_FriendBeanRealmProxy extends com.hn.d.valley.bean.FriendBean {

    /**
     * The column keys of FriendBean, from its schema.
     */
    static final class FriendBeanColumnInfo extends ColumnInfo {

        FriendBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FriendBean");
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
            addColumnDetails("grade", "grade", objectSchemaInfo);
            addColumnDetails("sex", "sex", objectSchemaInfo);
            addColumnDetails("mark", "mark", objectSchemaInfo);
            addColumnDetails("birthday", "birthday", objectSchemaInfo);
            addColumnDetails("constellation", "constellation", objectSchemaInfo);
            addColumnDetails("status", "status", objectSchemaInfo);
            addColumnDetails("introduce", "introduce", objectSchemaInfo);
            addColumnDetails("signature", "signature", objectSchemaInfo);
            addColumnDetails("created", "created", objectSchemaInfo);
            addColumnDetails("tags", "tags", objectSchemaInfo);
            addColumnDetails("is_vip", "is_vip", objectSchemaInfo);
        }

        FriendBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new FriendBeanColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_bean_FriendBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FriendBean", false, 13, 0);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "grade", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "birthday", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "constellation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "introduce", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "signature", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "created", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "tags", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_vip", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static FriendBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FriendBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "FriendBean";
    }

    /**
     * This stub ignores columnInfo, cache and flags and passes on only realm, object and update,
     * unlike Realm's generated proxy, which uses the cache to reuse objects it has already copied
     * and the flags to choose how fields are set.
     */
    public static com.hn.d.valley.bean.FriendBean copyOrUpdate(Realm realm, FriendBeanColumnInfo columnInfo, com.hn.d.valley.bean.FriendBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.FriendBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.FriendBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This stub always throws and never reads the JSON, unlike Realm's generated proxy, which
     * builds or updates a FriendBean from the object's fields.
     */
    public static com.hn.d.valley.bean.FriendBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.FriendBean.class);
    }

    /**
     * This stub also throws without reading from the reader, where Realm's generated proxy reads a
     * FriendBean from the stream.
     */
    public static com.hn.d.valley.bean.FriendBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.FriendBean.class);
    }

    /**
     * This stub ignores the cache, while Realm's generated proxy uses it so that an object reached
     * twice is detached into a single copy.
     */
    public static com.hn.d.valley.bean.FriendBean createDetachedCopy(com.hn.d.valley.bean.FriendBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
