/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.community.chat.bean.BaseMessageBean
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
 * The schema of BaseMessageBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy extends com.hn.d.valley.community.chat.bean.BaseMessageBean {

    /**
     * The column keys of BaseMessageBean, from its schema.
     */
    static final class BaseMessageBeanColumnInfo extends ColumnInfo {

        BaseMessageBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BaseMessageBean");
            // The generated proxy stores each column key returned here in its own field; this stub
            // discards them.
            addColumnDetails("login_uid", "login_uid", objectSchemaInfo);
            addColumnDetails("id", "id", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("type", "type", objectSchemaInfo);
            addColumnDetails("created", "created", objectSchemaInfo);
            addColumnDetails("userName", "userName", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
            addColumnDetails("receive", "receive", objectSchemaInfo);
            addColumnDetails("rid", "rid", objectSchemaInfo);
            addColumnDetails("msg", "msg", objectSchemaInfo);
        }

        BaseMessageBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new BaseMessageBeanColumnInfo(this, mutable);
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
     * Empty, unlike the generated proxy, whose constructor marks its proxy state finished; no
     * field accessors are overridden either.
     */
    com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BaseMessageBean", false, 10, 0);
        builder.addPersistedProperty("", "login_uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "created", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "userName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "rid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "msg", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static BaseMessageBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BaseMessageBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "BaseMessageBean";
    }

    /**
     * The columnInfo, cache and flags arguments are ignored, while the generated method checks the
     * cache for objects it has already copied.
     */
    public static com.hn.d.valley.community.chat.bean.BaseMessageBean copyOrUpdate(Realm realm, BaseMessageBeanColumnInfo columnInfo, com.hn.d.valley.community.chat.bean.BaseMessageBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.community.chat.bean.BaseMessageBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.community.chat.bean.BaseMessageBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    public static com.hn.d.valley.community.chat.bean.BaseMessageBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // Always throws, where the generated proxy builds or updates a BaseMessageBean from the
        // JSON fields.
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.chat.bean.BaseMessageBean.class);
    }

    public static com.hn.d.valley.community.chat.bean.BaseMessageBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.community.chat.bean.BaseMessageBean.class);
    }

    public static com.hn.d.valley.community.chat.bean.BaseMessageBean createDetachedCopy(com.hn.d.valley.community.chat.bean.BaseMessageBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The cache is ignored, while the generated method uses it to return the copy of an object
        // it meets twice.
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
