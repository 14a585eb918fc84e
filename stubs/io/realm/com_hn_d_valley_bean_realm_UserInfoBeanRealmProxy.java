/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.UserInfoBean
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
 * The schema of UserInfoBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy extends com.hn.d.valley.bean.realm.UserInfoBean {

    /**
     * The column keys of UserInfoBean, from its schema.
     */
    static final class UserInfoBeanColumnInfo extends ColumnInfo {

        UserInfoBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(58);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserInfoBean");
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("true_name", "true_name", objectSchemaInfo);
            addColumnDetails("username", "username", objectSchemaInfo);
            addColumnDetails("phone", "phone", objectSchemaInfo);
            addColumnDetails("status", "status", objectSchemaInfo);
            addColumnDetails("created", "created", objectSchemaInfo);
            addColumnDetails("avatar", "avatar", objectSchemaInfo);
            addColumnDetails("sex", "sex", objectSchemaInfo);
            addColumnDetails("city_name", "city_name", objectSchemaInfo);
            addColumnDetails("province_id", "province_id", objectSchemaInfo);
            addColumnDetails("is_login_protect", "is_login_protect", objectSchemaInfo);
            addColumnDetails("is_set_password", "is_set_password", objectSchemaInfo);
            addColumnDetails("is_vip", "is_vip", objectSchemaInfo);
            addColumnDetails("coins", "coins", objectSchemaInfo);
            addColumnDetails("signature", "signature", objectSchemaInfo);
            addColumnDetails("charm", "charm", objectSchemaInfo);
            addColumnDetails("grade", "grade", objectSchemaInfo);
            addColumnDetails("discuss_bg", "discuss_bg", objectSchemaInfo);
            addColumnDetails("is_auth", "is_auth", objectSchemaInfo);
            addColumnDetails("collect_count", "collect_count", objectSchemaInfo);
            addColumnDetails("is_contact", "is_contact", objectSchemaInfo);
            addColumnDetails("contact_remark", "contact_remark", objectSchemaInfo);
            addColumnDetails("job", "job", objectSchemaInfo);
            addColumnDetails("industry", "industry", objectSchemaInfo);
            addColumnDetails("company", "company", objectSchemaInfo);
            addColumnDetails("voice_introduce", "voice_introduce", objectSchemaInfo);
            addColumnDetails("tags", "tags", objectSchemaInfo);
            addColumnDetails("photos", "photos", objectSchemaInfo);
            addColumnDetails("introduce", "introduce", objectSchemaInfo);
            addColumnDetails("constellation", "constellation", objectSchemaInfo);
            addColumnDetails("birthday", "birthday", objectSchemaInfo);
            addColumnDetails("auth_type", "auth_type", objectSchemaInfo);
            addColumnDetails("auth_desc", "auth_desc", objectSchemaInfo);
            addColumnDetails("is_attention", "is_attention", objectSchemaInfo);
            addColumnDetails("city_id", "city_id", objectSchemaInfo);
            addColumnDetails("province_name", "province_name", objectSchemaInfo);
            addColumnDetails("county_id", "county_id", objectSchemaInfo);
            addColumnDetails("county_name", "county_name", objectSchemaInfo);
            addColumnDetails("cover", "cover", objectSchemaInfo);
            addColumnDetails("website", "website", objectSchemaInfo);
            addColumnDetails("shop", "shop", objectSchemaInfo);
            addColumnDetails("is_star", "is_star", objectSchemaInfo);
            addColumnDetails("discuss_count", "discuss_count", objectSchemaInfo);
            addColumnDetails("test", "test", objectSchemaInfo);
            addColumnDetails("comm_info", "comm_info", objectSchemaInfo);
            addColumnDetails("discuss_pic_count", "discuss_pic_count", objectSchemaInfo);
            addColumnDetails("newest_discuss_pic", "newest_discuss_pic", objectSchemaInfo);
            addColumnDetails("relation", "relation", objectSchemaInfo);
            addColumnDetails("look_my_discuss", "look_my_discuss", objectSchemaInfo);
            addColumnDetails("look_his_discuss", "look_his_discuss", objectSchemaInfo);
            addColumnDetails("is_blacklist", "is_blacklist", objectSchemaInfo);
            addColumnDetails("attention_count", "attention_count", objectSchemaInfo);
            addColumnDetails("fans_count", "fans_count", objectSchemaInfo);
            addColumnDetails("look_fans", "look_fans", objectSchemaInfo);
            addColumnDetails("new_visitor", "new_visitor", objectSchemaInfo);
            addColumnDetails("new_notification", "new_notification", objectSchemaInfo);
            addColumnDetails("shop_name", "shop_name", objectSchemaInfo);
            addColumnDetails("getRelationship", "getRelationship", objectSchemaInfo);
        }

        UserInfoBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new UserInfoBeanColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_bean_realm_UserInfoBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserInfoBean", false, 58, 0);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "true_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "created", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "province_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_login_protect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_set_password", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_vip", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "coins", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "signature", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "charm", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "grade", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "discuss_bg", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_auth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "collect_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_contact", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "contact_remark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "job", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "industry", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "voice_introduce", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "tags", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "photos", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "introduce", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "constellation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "birthday", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "auth_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "auth_desc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_attention", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "city_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "province_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "county_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "county_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cover", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "website", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shop", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_star", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "discuss_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "test", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "comm_info", RealmFieldType.LIST, "CommInfoBean");
        builder.addPersistedProperty("", "discuss_pic_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "newest_discuss_pic", RealmFieldType.LIST, "NewestDiscussPicBean");
        builder.addPersistedLinkProperty("", "relation", RealmFieldType.OBJECT, "RelationDataBean");
        builder.addPersistedProperty("", "look_my_discuss", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "look_his_discuss", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_blacklist", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "attention_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "fans_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "look_fans", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "new_visitor", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "new_notification", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "shop_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "getRelationship", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserInfoBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserInfoBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UserInfoBean";
    }

    /**
     * Only realm, object and update are passed to ProxyStandIns, and columnInfo, cache and flags
     * are dropped. Realm's generated proxy reads columns through columnInfo and uses cache so that
     * an object reached more than once is copied only once. That matters for this class because
     * comm_info, newest_discuss_pic and relation link to other objects.
     */
    public static com.hn.d.valley.bean.realm.UserInfoBean copyOrUpdate(Realm realm, UserInfoBeanColumnInfo columnInfo, com.hn.d.valley.bean.realm.UserInfoBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.UserInfoBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.UserInfoBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This always throws the exception from ProxyStandIns.noJsonImport, whereas Realm's generated
     * proxy fills the object, including its linked lists and relation, from the JSON fields.
     */
    public static com.hn.d.valley.bean.realm.UserInfoBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.UserInfoBean.class);
    }

    /**
     * This throws in the same way for a JSON stream, where Realm's generated proxy reads each
     * field from the reader.
     */
    public static com.hn.d.valley.bean.realm.UserInfoBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.UserInfoBean.class);
    }

    /**
     * The cache argument is ignored, and only the object and the two depths reach
     * ProxyStandIns.detachedCopy. Realm's generated proxy keeps detached copies in cache, so a
     * linked object shared by comm_info, newest_discuss_pic or relation becomes one copy rather
     * than several.
     */
    public static com.hn.d.valley.bean.realm.UserInfoBean createDetachedCopy(com.hn.d.valley.bean.realm.UserInfoBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
