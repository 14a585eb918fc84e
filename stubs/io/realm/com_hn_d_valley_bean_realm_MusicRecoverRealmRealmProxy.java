/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.MusicRecoverRealm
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
 * The schema of MusicRecoverRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy extends com.hn.d.valley.bean.realm.MusicRecoverRealm {

    /**
     * The column keys of MusicRecoverRealm, from its schema.
     */
    static final class MusicRecoverRealmColumnInfo extends ColumnInfo {

        MusicRecoverRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MusicRecoverRealm");
            // The generated class stores every key that addColumnDetails returns in a field of its
            // own. This stub drops the keys, leaving them only in the ColumnInfo map.
            addColumnDetails("signer", "signer", objectSchemaInfo);
            addColumnDetails("thumb", "thumb", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("mp3", "mp3", objectSchemaInfo);
            addColumnDetails("singer", "singer", objectSchemaInfo);
            addColumnDetails("lyric", "lyric", objectSchemaInfo);
            addColumnDetails("name", "name", objectSchemaInfo);
            addColumnDetails("album", "album", objectSchemaInfo);
            addColumnDetails("time", "time", objectSchemaInfo);
            addColumnDetails("filePath", "filePath", objectSchemaInfo);
            addColumnDetails("song_id", "song_id", objectSchemaInfo);
        }

        MusicRecoverRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new MusicRecoverRealmColumnInfo(this, mutable);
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
     * Realm's generated proxy implements RealmObjectProxy and owns a proxy state. This class has
     * neither, so the constructor initialises nothing.
     */
    com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MusicRecoverRealm", false, 11, 0);
        builder.addPersistedProperty("", "signer", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "thumb", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mp3", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "singer", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lyric", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "album", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "filePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "song_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MusicRecoverRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MusicRecoverRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MusicRecoverRealm";
    }

    public static com.hn.d.valley.bean.realm.MusicRecoverRealm copyOrUpdate(Realm realm, MusicRecoverRealmColumnInfo columnInfo, com.hn.d.valley.bean.realm.MusicRecoverRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This stub ignores columnInfo, cache and flags. Realm's generated method reads columns
        // through columnInfo and reuses any object already recorded in cache instead of copying it
        // again.
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.MusicRecoverRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.MusicRecoverRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.bean.realm.MusicRecoverRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // This always throws, unlike Realm, which creates the object from the JSON fields.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.MusicRecoverRealm.class);
    }

    public static com.hn.d.valley.bean.realm.MusicRecoverRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.MusicRecoverRealm.class);
    }

    public static com.hn.d.valley.bean.realm.MusicRecoverRealm createDetachedCopy(com.hn.d.valley.bean.realm.MusicRecoverRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // cache is ignored here, unlike Realm, which returns a copy already made from it.
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
