/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.realm.QuestionsBean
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
 * The schema of QuestionsBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy extends com.hn.d.valley.bean.realm.QuestionsBean {

    /**
     * The column keys of QuestionsBean, from its schema.
     */
    static final class QuestionsBeanColumnInfo extends ColumnInfo {

        QuestionsBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("QuestionsBean");
            addColumnDetails("desc", "desc", objectSchemaInfo);
            addColumnDetails("answer", "answer", objectSchemaInfo);
            addColumnDetails("answer_type", "answer_type", objectSchemaInfo);
            addColumnDetails("myAnswer", "myAnswer", objectSchemaInfo);
            addColumnDetails("options", "options", objectSchemaInfo);
        }

        QuestionsBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new QuestionsBeanColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "QuestionsBean", false, 5, 0);
        builder.addPersistedProperty("", "desc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "answer", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "answer_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "myAnswer", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "options", RealmFieldType.LIST, "OptionsBean");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static QuestionsBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new QuestionsBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "QuestionsBean";
    }

    /**
     * The column info, cache and import flags are not passed on, whereas the generated proxy uses
     * the cache so that an object reached twice, for example through the options list, is copied
     * once, and uses the flags to decide how fields are set.
     */
    public static com.hn.d.valley.bean.realm.QuestionsBean copyOrUpdate(Realm realm, QuestionsBeanColumnInfo columnInfo, com.hn.d.valley.bean.realm.QuestionsBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.realm.QuestionsBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.realm.QuestionsBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This always throws, unlike the generated proxy, which builds the object and its options list
     * from the JSON; the stream variant below throws as well.
     */
    public static com.hn.d.valley.bean.realm.QuestionsBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.QuestionsBean.class);
    }

    public static com.hn.d.valley.bean.realm.QuestionsBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.realm.QuestionsBean.class);
    }

    /**
     * The cache argument is ignored, unlike the generated proxy, which uses it so that an object
     * reached twice within the depth limit gives a single detached copy.
     */
    public static com.hn.d.valley.bean.realm.QuestionsBean createDetachedCopy(com.hn.d.valley.bean.realm.QuestionsBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
