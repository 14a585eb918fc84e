/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.LikeUserInfoBean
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
 * The schema of LikeUserInfoBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy extends com.hn.d.valley.bean.LikeUserInfoBean {

    /**
     * The column keys of LikeUserInfoBean, from its schema.
     */
    static final class LikeUserInfoBeanColumnInfo extends ColumnInfo {

        LikeUserInfoBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LikeUserInfoBean");
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("username", "username", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
            addColumnDetails("sex", "sex", objectSchemaInfo);
            addColumnDetails("charm", "charm", objectSchemaInfo);
            addColumnDetails("constellation", "constellation", objectSchemaInfo);
            addColumnDetails("birthday", "birthday", objectSchemaInfo);
        }

        LikeUserInfoBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new LikeUserInfoBeanColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_bean_LikeUserInfoBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LikeUserInfoBean", false, 7, 0);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "charm", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "constellation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "birthday", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static LikeUserInfoBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LikeUserInfoBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "LikeUserInfoBean";
    }

    /**
     * This stub ignores columnInfo, cache and flags, unlike Realm's generated proxy, which uses
     * the cache to reuse objects it has already copied and the flags to choose how fields are set.
     */
    public static com.hn.d.valley.bean.LikeUserInfoBean copyOrUpdate(Realm realm, LikeUserInfoBeanColumnInfo columnInfo, com.hn.d.valley.bean.LikeUserInfoBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.LikeUserInfoBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.LikeUserInfoBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This stub always throws and never reads the JSON, unlike Realm's generated proxy, which
     * builds or updates a LikeUserInfoBean from it.
     */
    public static com.hn.d.valley.bean.LikeUserInfoBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.LikeUserInfoBean.class);
    }

    /**
     * This stub also throws without reading from the stream, where Realm's proxy parses one.
     */
    public static com.hn.d.valley.bean.LikeUserInfoBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.LikeUserInfoBean.class);
    }

    /**
     * This stub ignores the cache, which Realm's generated proxy uses to give an object reached
     * twice one detached copy.
     */
    public static com.hn.d.valley.bean.LikeUserInfoBean createDetachedCopy(com.hn.d.valley.bean.LikeUserInfoBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
