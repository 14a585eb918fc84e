/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.MusicRealm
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
 * The schema of MusicRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_MusicRealmRealmProxy extends com.hn.d.valley.bean.realm.MusicRealm {

    /**
     * The column keys of MusicRealm, from its schema.
     */
    static final class MusicRealmColumnInfo extends ColumnInfo {

        MusicRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MusicRealm");
            // Realm's generated class keeps each column key that addColumnDetails returns in a
            // field per column. This stub discards the keys, so they are held only in the
            // ColumnInfo map.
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

        MusicRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new MusicRealmColumnInfo(this, mutable);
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
     * This class does not implement RealmObjectProxy and keeps no proxy state, as Realm's
     * generated proxy does. Its constructor therefore sets nothing up.
     */
    com_hn_d_valley_bean_realm_MusicRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MusicRealm", false, 11, 0);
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

    public static MusicRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MusicRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MusicRealm";
    }

    public static com.hn.d.valley.bean.realm.MusicRealm copyOrUpdate(Realm realm, MusicRealmColumnInfo columnInfo, com.hn.d.valley.bean.realm.MusicRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // columnInfo, cache and flags are not used here. Realm's generated copyOrUpdate reads
        // columns through columnInfo and returns the earlier copy when the object is already in
        // cache.
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.MusicRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.MusicRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.bean.realm.MusicRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // This throws rather than building the object from the JSON fields as Realm does.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.MusicRealm.class);
    }

    public static com.hn.d.valley.bean.realm.MusicRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.MusicRealm.class);
    }

    public static com.hn.d.valley.bean.realm.MusicRealm createDetachedCopy(com.hn.d.valley.bean.realm.MusicRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // cache is ignored, while Realm reuses copies it has already made from it.
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
