/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.game.GameChatMessageRealm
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
 * The schema of GameChatMessageRealm and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_game_GameChatMessageRealmRealmProxy extends com.hn.d.valley.game.GameChatMessageRealm {

    /**
     * The column keys of GameChatMessageRealm, from its schema.
     */
    static final class GameChatMessageRealmColumnInfo extends ColumnInfo {

        /**
         * The generated class stores the key that addColumnDetails returns for each of these
         * columns; this stub discards all five.
         */
        GameChatMessageRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GameChatMessageRealm");
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("rid", "rid", objectSchemaInfo);
            addColumnDetails("activityId", "activityId", objectSchemaInfo);
            addColumnDetails("createTime", "createTime", objectSchemaInfo);
            addColumnDetails("message", "message", objectSchemaInfo);
        }

        GameChatMessageRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new GameChatMessageRealmColumnInfo(this, mutable);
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
     * This gives a plain model subclass with no proxy state, whereas the generated proxy
     * implements RealmObjectProxy and is tied to a row.
     */
    com_hn_d_valley_game_GameChatMessageRealmRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GameChatMessageRealm", false, 5, 0);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "rid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "activityId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "createTime", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "message", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GameChatMessageRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GameChatMessageRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GameChatMessageRealm";
    }

    /**
     * The column info, cache and import flags go unused here; the generated method consults the
     * cache to return copies it has already made.
     */
    public static com.hn.d.valley.game.GameChatMessageRealm copyOrUpdate(Realm realm, GameChatMessageRealmColumnInfo columnInfo, com.hn.d.valley.game.GameChatMessageRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.game.GameChatMessageRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.game.GameChatMessageRealm object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.game.GameChatMessageRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.game.GameChatMessageRealm.class);
    }

    /**
     * This throws without reading the stream, where the generated method parses each field from
     * the JsonReader.
     */
    public static com.hn.d.valley.game.GameChatMessageRealm createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.game.GameChatMessageRealm.class);
    }

    /**
     * The cache is not passed on, although the generated method uses it to return a single copy
     * for an object that is reached more than once.
     */
    public static com.hn.d.valley.game.GameChatMessageRealm createDetachedCopy(com.hn.d.valley.game.GameChatMessageRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
