/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.control.UnreadMessage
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
 * The schema of UnreadMessage and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_control_UnreadMessageRealmProxy extends com.hn.d.valley.control.UnreadMessage {

    /**
     * The column keys of UnreadMessage, from its schema.
     */
    static final class UnreadMessageColumnInfo extends ColumnInfo {

        /**
         * The column keys returned by addColumnDetails are not kept, unlike the generated class,
         * which stores them for its field accessors.
         */
        UnreadMessageColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UnreadMessage");
            addColumnDetails("key", "key", objectSchemaInfo);
            addColumnDetails("count", "count", objectSchemaInfo);
        }

        UnreadMessageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new UnreadMessageColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_control_UnreadMessageRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UnreadMessage", false, 2, 0);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "count", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UnreadMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UnreadMessageColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UnreadMessage";
    }

    /**
     * Only realm, object and update are passed on. The generated method uses the column info to
     * look up an existing row by the primary key "key" when update is set, and uses the cache so
     * an object is not copied twice.
     */
    public static com.hn.d.valley.control.UnreadMessage copyOrUpdate(Realm realm, UnreadMessageColumnInfo columnInfo, com.hn.d.valley.control.UnreadMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.control.UnreadMessage object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.control.UnreadMessage object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This always throws; the generated method reads the JSON, primary key included, into a
     * managed object.
     */
    public static com.hn.d.valley.control.UnreadMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.control.UnreadMessage.class);
    }

    public static com.hn.d.valley.control.UnreadMessage createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.control.UnreadMessage.class);
    }

    public static com.hn.d.valley.control.UnreadMessage createDetachedCopy(com.hn.d.valley.control.UnreadMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
