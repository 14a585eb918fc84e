/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.main.message.uinfo.DynamicFuncResult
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
 * The schema of DynamicFuncResult and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy extends com.hn.d.valley.main.message.uinfo.DynamicFuncResult {

    /**
     * The column keys of DynamicFuncResult, from its schema.
     */
    static final class DynamicFuncResultColumnInfo extends ColumnInfo {

        /**
         * The generated class saves the key returned for each of these ten columns for use by its
         * accessors; this stub discards them.
         */
        DynamicFuncResultColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DynamicFuncResult");
            addColumnDetails("reward", "reward", objectSchemaInfo);
            addColumnDetails("skill", "skill", objectSchemaInfo);
            addColumnDetails("version", "version", objectSchemaInfo);
            addColumnDetails("wallet", "wallet", objectSchemaInfo);
            addColumnDetails("video_red_package", "video_red_package", objectSchemaInfo);
            addColumnDetails("package_promote", "package_promote", objectSchemaInfo);
            addColumnDetails("alipay_package", "alipay_package", objectSchemaInfo);
            addColumnDetails("vip", "vip", objectSchemaInfo);
            addColumnDetails("private_room", "private_room", objectSchemaInfo);
            addColumnDetails("billboard_reward", "billboard_reward", objectSchemaInfo);
        }

        DynamicFuncResultColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new DynamicFuncResultColumnInfo(this, mutable);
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
     * This produces a plain subclass with no proxy state, while the generated proxy implements
     * RealmObjectProxy and ties each instance to a row.
     */
    com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DynamicFuncResult", false, 10, 0);
        builder.addPersistedProperty("", "reward", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "skill", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "version", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "wallet", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "video_red_package", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "package_promote", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "alipay_package", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "vip", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "private_room", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "billboard_reward", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DynamicFuncResultColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DynamicFuncResultColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DynamicFuncResult";
    }

    /**
     * Only realm, object and update are forwarded. The generated method also uses the column info
     * and cache, reusing a copy it has already made for the same object.
     */
    public static com.hn.d.valley.main.message.uinfo.DynamicFuncResult copyOrUpdate(Realm realm, DynamicFuncResultColumnInfo columnInfo, com.hn.d.valley.main.message.uinfo.DynamicFuncResult object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.main.message.uinfo.DynamicFuncResult object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.main.message.uinfo.DynamicFuncResult object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This always throws; the generated method reads the JSON fields into an object.
     */
    public static com.hn.d.valley.main.message.uinfo.DynamicFuncResult createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.main.message.uinfo.DynamicFuncResult.class);
    }

    /**
     * This throws without reading the JsonReader, where the generated method parses each field
     * from the stream.
     */
    public static com.hn.d.valley.main.message.uinfo.DynamicFuncResult createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.main.message.uinfo.DynamicFuncResult.class);
    }

    /**
     * The cache is not passed on, although the generated method uses it to give one detached copy
     * for an object met more than once.
     */
    public static com.hn.d.valley.main.message.uinfo.DynamicFuncResult createDetachedCopy(com.hn.d.valley.main.message.uinfo.DynamicFuncResult realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
