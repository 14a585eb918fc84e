/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.FileUrlRealm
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
 * The schema of FileUrlRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy extends com.hn.d.valley.bean.realm.FileUrlRealm {

    /**
     * The column keys of FileUrlRealm, from its schema.
     */
    static final class FileUrlRealmColumnInfo extends ColumnInfo {

        FileUrlRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FileUrlRealm");
            // Each column key returned here is kept in its own field by Realm's generated class.
            // In this stub the keys are dropped and exist only in the ColumnInfo map.
            addColumnDetails("uuid", "uuid", objectSchemaInfo);
            addColumnDetails("absPath", "absPath", objectSchemaInfo);
            addColumnDetails("url", "url", objectSchemaInfo);
        }

        FileUrlRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new FileUrlRealmColumnInfo(this, mutable);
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
     * Realm's generated proxy implements RealmObjectProxy and carries a proxy state. This class
     * does not, so its constructor sets up nothing.
     */
    com_hn_d_valley_bean_realm_FileUrlRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FileUrlRealm", false, 3, 0);
        builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "absPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static FileUrlRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FileUrlRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "FileUrlRealm";
    }

    public static com.hn.d.valley.bean.realm.FileUrlRealm copyOrUpdate(Realm realm, FileUrlRealmColumnInfo columnInfo, com.hn.d.valley.bean.realm.FileUrlRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This stub never reads columnInfo, cache or flags. Realm's generated method uses
        // columnInfo for column access and cache to reuse objects it has already copied.
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.FileUrlRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.FileUrlRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.bean.realm.FileUrlRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // This throws where Realm would build the object from the JSON fields.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.FileUrlRealm.class);
    }

    public static com.hn.d.valley.bean.realm.FileUrlRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.FileUrlRealm.class);
    }

    public static com.hn.d.valley.bean.realm.FileUrlRealm createDetachedCopy(com.hn.d.valley.bean.realm.FileUrlRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
