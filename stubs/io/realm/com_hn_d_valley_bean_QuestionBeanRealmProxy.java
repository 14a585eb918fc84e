/*
 * Stand-in for the proxy Realm's annotation processor generates for com.hn.d.valley.bean.QuestionBean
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
 * The schema of QuestionBean and its copy, insert and detach helpers.
 */
public class com_hn_d_valley_bean_QuestionBeanRealmProxy extends com.hn.d.valley.bean.QuestionBean {

    /**
     * The column keys of QuestionBean, from its schema.
     */
    static final class QuestionBeanColumnInfo extends ColumnInfo {

        QuestionBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("QuestionBean");
            addColumnDetails("weight", "weight", objectSchemaInfo);
            addColumnDetails("vid", "vid", objectSchemaInfo);
            addColumnDetails("qid", "qid", objectSchemaInfo);
            addColumnDetails("uid", "uid", objectSchemaInfo);
            addColumnDetails("question", "question", objectSchemaInfo);
            addColumnDetails("username", "username", objectSchemaInfo);
            addColumnDetails("created", "created", objectSchemaInfo);
            addColumnDetails("avator", "avator", objectSchemaInfo);
            addColumnDetails("content", "content", objectSchemaInfo);
            addColumnDetails("answer_time", "answer_time", objectSchemaInfo);
            addColumnDetails("status", "status", objectSchemaInfo);
            addColumnDetails("video_url", "video_url", objectSchemaInfo);
            addColumnDetails("money", "money", objectSchemaInfo);
        }

        QuestionBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new QuestionBeanColumnInfo(this, mutable);
        }

        /**
         * Nothing beyond the column map of ColumnInfo, which the copy constructor takes over.
         */
        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_hn_d_valley_bean_QuestionBeanRealmProxy() {
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "QuestionBean", false, 13, 0);
        builder.addPersistedProperty("", "weight", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "vid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "qid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "question", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "created", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avator", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "answer_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "video_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "money", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static QuestionBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new QuestionBeanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "QuestionBean";
    }

    /**
     * This stub ignores columnInfo, cache and flags, unlike Realm's generated proxy, which uses
     * the cache to reuse objects it has already copied and the flags to choose how fields are set.
     */
    public static com.hn.d.valley.bean.QuestionBean copyOrUpdate(Realm realm, QuestionBeanColumnInfo columnInfo, com.hn.d.valley.bean.QuestionBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyStandIns.copyOrUpdate(realm, object, update);
    }

    public static long insert(Realm realm, com.hn.d.valley.bean.QuestionBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.QuestionBean object, Map<RealmModel, Long> cache) {
        return ProxyStandIns.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyStandIns.insert(realm, objects, cache, true);
    }

    /**
     * This stub always throws and never reads the JSON, unlike Realm's generated proxy, which
     * builds or updates a QuestionBean from the object's fields.
     */
    public static com.hn.d.valley.bean.QuestionBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.QuestionBean.class);
    }

    /**
     * This stub also throws without reading from the reader, where Realm's generated proxy reads a
     * QuestionBean from the stream.
     */
    public static com.hn.d.valley.bean.QuestionBean createUsingJsonStream(Realm realm, JsonReader reader) {
        throw ProxyStandIns.noJsonImport(com.hn.d.valley.bean.QuestionBean.class);
    }

    /**
     * This stub ignores the cache, which Realm's generated proxy uses so that an object reached
     * twice is detached into one copy.
     */
    public static com.hn.d.valley.bean.QuestionBean createDetachedCopy(com.hn.d.valley.bean.QuestionBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ProxyStandIns.detachedCopy(realmObject, currentDepth, maxDepth);
    }
}
