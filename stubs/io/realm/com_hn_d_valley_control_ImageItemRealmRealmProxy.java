/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.control.ImageItemRealm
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
 * The schema of ImageItemRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_control_ImageItemRealmRealmProxy extends com.hn.d.valley.control.ImageItemRealm {

    /**
     * The column keys of ImageItemRealm, from its schema.
     */
    static final class ImageItemRealmColumnInfo extends ColumnInfo {

        /**
         * Unlike the generated class, which keeps the key that addColumnDetails returns for each
         * field, this stub throws those column keys away.
         */
        ImageItemRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ImageItemRealm");
            addColumnDetails("path", "path", objectSchemaInfo);
            addColumnDetails("thumbPath", "thumbPath", objectSchemaInfo);
            addColumnDetails("url", "url", objectSchemaInfo);
            addColumnDetails("width", "width", objectSchemaInfo);
            addColumnDetails("height", "height", objectSchemaInfo);
        }

        ImageItemRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new ImageItemRealmColumnInfo(this, mutable);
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
     * This builds a plain subclass of the model; the generated proxy also implements
     * RealmObjectProxy and binds each instance to a row.
     */
    com_hn_d_valley_control_ImageItemRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ImageItemRealm", false, 5, 0);
        builder.addPersistedProperty("", "path", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "thumbPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "width", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "height", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ImageItemRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImageItemRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ImageItemRealm";
    }

    /**
     * The column info, cache and import flags are ignored here; the generated method uses the
     * cache to reuse copies it has already made.
     */
    public static com.hn.d.valley.control.ImageItemRealm copyOrUpdate(Realm realm, ImageItemRealmColumnInfo columnInfo, com.hn.d.valley.control.ImageItemRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.control.ImageItemRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.control.ImageItemRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This always throws, unlike the generated method, which reads the JSON fields into a new
     * object.
     */
    public static com.hn.d.valley.control.ImageItemRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.control.ImageItemRealm.class);
    }

    public static com.hn.d.valley.control.ImageItemRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.control.ImageItemRealm.class);
    }

    public static com.hn.d.valley.control.ImageItemRealm createDetachedCopy(com.hn.d.valley.control.ImageItemRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
