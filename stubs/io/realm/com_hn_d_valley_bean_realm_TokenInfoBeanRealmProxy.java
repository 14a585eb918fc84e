/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.TokenInfoBean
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
 * The schema of TokenInfoBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy extends com.hn.d.valley.bean.realm.TokenInfoBean {

    /**
     * The column keys of TokenInfoBean, from its schema.
     */
    static final class TokenInfoBeanColumnInfo extends ColumnInfo {

        TokenInfoBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TokenInfoBean");
            addColumnDetails("token", "token", objectSchemaInfo);
            addColumnDetails("expire", "expire", objectSchemaInfo);
        }

        TokenInfoBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new TokenInfoBeanColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TokenInfoBean", false, 2, 0);
        builder.addPersistedProperty("", "token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "expire", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static TokenInfoBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TokenInfoBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "TokenInfoBean";
    }

    /**
     * Only realm, object and update are passed to ProxyStandIns, so columnInfo, cache and flags
     * are ignored here, unlike Realm's generated proxy, which uses columnInfo for the column keys
     * and records each copied object in cache so an object met twice is copied once.
     */
    public static com.hn.d.valley.bean.realm.TokenInfoBean copyOrUpdate(Realm realm, TokenInfoBeanColumnInfo columnInfo, com.hn.d.valley.bean.realm.TokenInfoBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.TokenInfoBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.TokenInfoBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This always throws the exception built by ProxyStandIns.noJsonImport, whereas Realm's
     * generated proxy creates or updates the object from the JSON fields.
     */
    public static com.hn.d.valley.bean.realm.TokenInfoBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.TokenInfoBean.class);
    }

    public static com.hn.d.valley.bean.realm.TokenInfoBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.TokenInfoBean.class);
    }

    public static com.hn.d.valley.bean.realm.TokenInfoBean createDetachedCopy(com.hn.d.valley.bean.realm.TokenInfoBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
