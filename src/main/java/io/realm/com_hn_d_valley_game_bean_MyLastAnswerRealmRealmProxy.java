/*
 * Binds the MyLastAnswerRealm model to a Realm table: accessors read and write the row behind a
 * managed instance, and static helpers create, copy, import, insert and detach such objects. A
 * proxy is built only while BaseRealm.objectContext holds a realm, row and column keys for the
 * current thread; realm$injectObjectContext copies them into proxyState, and callers clear the
 * context right after construction. activity_id is the primary key, so copyOrUpdate, insert,
 * insertOrUpdate and the JSON import with update set look up an existing row by it before creating
 * one. The single link, lastBean, is handed to the QuestionsBean proxy's matching helper, with
 * identity caches passed along so objects already handled in the same call are reused.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the plain model so a proxy can stand wherever the model is expected, while each
 * realmGet$/realmSet$ override reads or writes the bound row instead of Java fields.
 */
@SuppressWarnings("all")
public class com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy extends com.hn.d.valley.game.bean.MyLastAnswerRealm
    implements RealmObjectProxy, com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface {

    /**
     * Maps each of the six persisted fields to its column key in the open Realm's schema; the
     * accessors and static helpers address columns through these keys.
     */
    static final class MyLastAnswerRealmColumnInfo extends ColumnInfo {
        long activity_idColKey;
        long myAnswerColKey;
        long versionColKey;
        long answer_typeColKey;
        long idsColKey;
        long lastBeanColKey;

        MyLastAnswerRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 6 matches the six columns registered below; addColumnDetails looks each
            // one up in the MyLastAnswerRealm schema, using the same string as Java name and
            // internal name.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MyLastAnswerRealm");
            this.activity_idColKey = addColumnDetails("activity_id", "activity_id", objectSchemaInfo);
            this.myAnswerColKey = addColumnDetails("myAnswer", "myAnswer", objectSchemaInfo);
            this.versionColKey = addColumnDetails("version", "version", objectSchemaInfo);
            this.answer_typeColKey = addColumnDetails("answer_type", "answer_type", objectSchemaInfo);
            this.idsColKey = addColumnDetails("ids", "ids", objectSchemaInfo);
            this.lastBeanColKey = addColumnDetails("lastBean", "lastBean", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class takes the mutability flag, then copy(src, this)
         * transfers the six keys.
         */
        MyLastAnswerRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MyLastAnswerRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MyLastAnswerRealmColumnInfo src = (MyLastAnswerRealmColumnInfo) rawSrc;
            final MyLastAnswerRealmColumnInfo dst = (MyLastAnswerRealmColumnInfo) rawDst;
            dst.activity_idColKey = src.activity_idColKey;
            dst.myAnswerColKey = src.myAnswerColKey;
            dst.versionColKey = src.versionColKey;
            dst.answer_typeColKey = src.answer_typeColKey;
            dst.idsColKey = src.idsColKey;
            dst.lastBeanColKey = src.lastBeanColKey;
        }
    }

    /**
     * Used as the alias argument for the class and for every property in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor dereferences
     * them, so a proxy built without the thread-local object context cannot be used.
     */
    private MyLastAnswerRealmColumnInfo columnInfo;
    private ProxyState<com.hn.d.valley.game.bean.MyLastAnswerRealm> proxyState;

    /**
     * Marks construction finished so setters stop treating writes as defaults. proxyState must
     * already be set by realm$injectObjectContext before this body runs; because the field has no
     * initializer, a value assigned while the superclass constructor runs is kept.
     */
    com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second call keeps the Realm and row bound by the first.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local and holds whatever the caller set just before constructing
        // this proxy; the construction sites in this class clear it afterwards so it cannot carry
        // over into the next proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must have been filled with this class's column info, or the cast throws
        // ClassCastException.
        this.columnInfo = (MyLastAnswerRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.hn.d.valley.game.bean.MyLastAnswerRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields decide how the setters behave until
        // setConstructionFinished is called.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$activity_id() {
        // Fails fast if the owning Realm can no longer be used, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activity_idColKey);
    }

    @Override
    public void realmSet$activity_id(String value) {
        // Until the proxy constructor finishes, writes are ignored because the key is supplied
        // when the row is created; afterwards any write throws, since a primary key cannot change.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The validity check runs first, so an unusable Realm is reported instead of the
            // primary-key error.
            throw new RealmException("Primary key field 'activity_id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$myAnswer() {
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns hold 64-bit longs and the cast keeps the low 32 bits, so a stored
        // 4294967297 would read back as 1; the setters here write only int values.
        return (int) proxyState.getRow$realm().getLong(columnInfo.myAnswerColKey);
    }

    @Override
    public void realmSet$myAnswer(int value) {
        // During construction a default assigned to the field is written only if the context
        // accepts defaults; proxies for existing rows are built with acceptDefaultValue false, so
        // such writes are dropped instead of overwriting stored data.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.myAnswerColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.myAnswerColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$version() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.versionColKey);
    }

    @Override
    public void realmSet$version(int value) {
        // Same construction rule as the myAnswer setter: defaults are skipped for proxies over
        // existing rows.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.versionColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.versionColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$answer_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.answer_typeColKey);
    }

    @Override
    public void realmSet$answer_type(int value) {
        // Same construction rule as the other int setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.answer_typeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.answer_typeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ids() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idsColKey);
    }

    @Override
    public void realmSet$ids(String value) {
        // ids is a nullable column, so null becomes an explicit setNull instead of a string write,
        // both during and after construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.idsColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.idsColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.idsColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public com.hn.d.valley.bean.realm.QuestionsBean realmGet$lastBean() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields null instead of a proxy; otherwise a QuestionsBean proxy is built for
        // the linked row, with defaults off and no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.lastBeanColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.hn.d.valley.bean.realm.QuestionsBean.class, proxyState.getRow$realm().getLink(columnInfo.lastBeanColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$lastBean(com.hn.d.valley.bean.realm.QuestionsBean value) {
        // The owning realm must be a Realm instance for this cast; copyToRealm below is called on
        // it.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are left for the caller to set later; createOrUpdateUsingJsonObject
            // excludes lastBean when its JSON carries one and assigns it once the object exists.
            if (proxyState.getExcludeFields$realm().contains("lastBean")) {
                return;
            }
            // A link can only point at a stored row, so an unmanaged QuestionsBean is copied into
            // this Realm first; a managed value is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lastBeanColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.lastBeanColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.lastBeanColKey);
            } else {
                // Outside construction no copyToRealm step runs, so the value must already be a
                // proxy for the RealmObjectProxy cast below to succeed.
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.lastBeanColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // false marks the class as not embedded, and 6 and 0 size the persisted and computed
        // property lists, matching the six properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MyLastAnswerRealm", false, 6, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "activity_id", RealmFieldType.STRING, true, false, false);
        // The three int fields are required, which is why both JSON importers reject null for
        // them; activity_id and ids stay nullable.
        builder.addPersistedProperty(NO_ALIAS, "myAnswer", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "version", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "answer_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "ids", RealmFieldType.STRING, false, false, false);
        // Link columns are nullable, matching the null handling in the lastBean accessors.
        builder.addPersistedLinkProperty(NO_ALIAS, "lastBean", RealmFieldType.OBJECT, "QuestionsBean");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads keys from the given live schema, not from the expected schema built above.
     */
    public static MyLastAnswerRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MyLastAnswerRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MyLastAnswerRealm";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MyLastAnswerRealm";
    }

    /**
     * Imports one JSON object. With update set, an existing row with the same activity_id is
     * reused through a proxy with defaults off; otherwise, or with no match, a new row is created
     * with that key. Fields present in the JSON are then written one by one, and absent fields
     * keep their current or default value.
     */
    @SuppressWarnings("cast")
    public static com.hn.d.valley.game.bean.MyLastAnswerRealm createOrUpdateUsingJsonObject(Realm realm,
                                                                                            JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com.hn.d.valley.game.bean.MyLastAnswerRealm obj = null;
        if (update) {
            Table table = realm.getTable(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
            MyLastAnswerRealmColumnInfo columnInfo = (MyLastAnswerRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
            long pkColumnKey = columnInfo.activity_idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for a missing key, so an update lookup without
            // activity_id searches for the row whose key is null.
            if (json.isNull("activity_id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("activity_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The try/finally clears the thread-local context even if construction throws,
                    // so a later proxy does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.MyLastAnswerRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding lastBean stops a default from being linked during creation, since the JSON
            // value is applied below.
            if (json.has("lastBean")) {
                excludeFields.add("lastBean");
            }
            // A new object needs a primary key: a JSON null creates the row with a null key, and a
            // missing key fails. Example: {"myAnswer":2} with update false throws here before any
            // row is created.
            if (json.has("activity_id")) {
                if (json.isNull("activity_id")) {
                    obj = (io.realm.com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy) realm.createObjectInternal(com.hn.d.valley.game.bean.MyLastAnswerRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy) realm.createObjectInternal(com.hn.d.valley.game.bean.MyLastAnswerRealm.class, json.getString("activity_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'activity_id'.");
            }
        }
        final com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface objProxy = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) obj;
        if (json.has("myAnswer")) {
            // Explicit null is rejected for a required int column; a missing key simply leaves the
            // field as it is.
            if (json.isNull("myAnswer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'myAnswer' to null.");
            } else {
                objProxy.realmSet$myAnswer((int) json.getInt("myAnswer"));
            }
        }
        if (json.has("version")) {
            if (json.isNull("version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
            } else {
                objProxy.realmSet$version((int) json.getInt("version"));
            }
        }
        if (json.has("answer_type")) {
            if (json.isNull("answer_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'answer_type' to null.");
            } else {
                objProxy.realmSet$answer_type((int) json.getInt("answer_type"));
            }
        }
        if (json.has("ids")) {
            if (json.isNull("ids")) {
                objProxy.realmSet$ids(null);
            } else {
                objProxy.realmSet$ids((String) json.getString("ids"));
            }
        }
        if (json.has("lastBean")) {
            if (json.isNull("lastBean")) {
                objProxy.realmSet$lastBean(null);
            } else {
                // Nested JSON is imported through the QuestionsBean proxy with the same update
                // flag and then linked.
                com.hn.d.valley.bean.realm.QuestionsBean lastBeanObj = com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lastBean"), update);
                objProxy.realmSet$lastBean(lastBeanObj);
            }
        }
        return obj;
    }

    /**
     * Reads the stream into a fresh unmanaged object, so the setters here act on that instance and
     * not on a row, then stores it with one copyToRealmOrUpdate call, which updates the row with
     * the same activity_id or creates one.
     */
    @SuppressWarnings("cast")
    public static com.hn.d.valley.game.bean.MyLastAnswerRealm createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.hn.d.valley.game.bean.MyLastAnswerRealm obj = new com.hn.d.valley.game.bean.MyLastAnswerRealm();
        final com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface objProxy = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null key still counts as present and is kept as a null primary key.
            if (name.equals("activity_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$activity_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$activity_id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("myAnswer")) {
                // skipValue consumes the null before throwing, leaving the reader past this value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'myAnswer' to null.");
                } else {
                    objProxy.realmSet$myAnswer((int) reader.nextInt());
                }
            } else if (name.equals("version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
                } else {
                    objProxy.realmSet$version((int) reader.nextInt());
                }
            } else if (name.equals("answer_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'answer_type' to null.");
                } else {
                    objProxy.realmSet$answer_type((int) reader.nextInt());
                }
            } else if (name.equals("ids")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ids((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ids(null);
                }
            } else if (name.equals("lastBean")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastBean(null);
                } else {
                    // The nested call consumes the whole nested object from the same reader, so
                    // the loop resumes at the next name.
                    com.hn.d.valley.bean.realm.QuestionsBean lastBeanObj = com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lastBean(lastBeanObj);
                }
            } else {
                // Unknown names are skipped, so extra JSON fields do not fail the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the loop, since the key may appear anywhere in the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'activity_id'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row, such as one just created by OsObjectBuilder, in a new proxy; the
     * context is set before construction and cleared after, the order realm$injectObjectContext
     * depends on.
     */
    static com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.MyLastAnswerRealm.class), false, Collections.<String>emptyList());
        com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy obj = new com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one: the same instance if it already belongs to this
     * Realm file, the earlier result if this operation already handled it, the existing row
     * updated if update is set and activity_id matches, and otherwise a fresh copy.
     */
    public static com.hn.d.valley.game.bean.MyLastAnswerRealm copyOrUpdate(Realm realm, MyLastAnswerRealmColumnInfo columnInfo, com.hn.d.valley.game.bean.MyLastAnswerRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A live object from a Realm on another thread is rejected before any of its
                // fields are read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already stored here, so nothing
                // is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to results already produced in this operation, so an
        // object reached twice through links is stored once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.hn.d.valley.game.bean.MyLastAnswerRealm) cachedRealmObject;
        }

        com.hn.d.valley.game.bean.MyLastAnswerRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
            long pkColumnKey = columnInfo.activity_idColKey;
            com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface objProxy = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object;
            String value = objProxy.realmGet$activity_id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No row has this key, so copy creates one instead.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy();
                    // Cached before update runs, so a link that leads back to this source reuses
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates the row from all scalar fields in one OsObjectBuilder step, then sets lastBean
     * through the new proxy; the cache check at the start returns the earlier copy when the same
     * source is reached again.
     */
    public static com.hn.d.valley.game.bean.MyLastAnswerRealm copy(Realm realm, MyLastAnswerRealmColumnInfo columnInfo, com.hn.d.valley.game.bean.MyLastAnswerRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.hn.d.valley.game.bean.MyLastAnswerRealm) cachedRealmObject;
        }

        com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface realmObjectSource = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) newObject;

        Table table = realm.getTable(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.activity_idColKey, realmObjectSource.realmGet$activity_id());
        builder.addInteger(columnInfo.myAnswerColKey, realmObjectSource.realmGet$myAnswer());
        builder.addInteger(columnInfo.versionColKey, realmObjectSource.realmGet$version());
        builder.addInteger(columnInfo.answer_typeColKey, realmObjectSource.realmGet$answer_type());
        builder.addString(columnInfo.idsColKey, realmObjectSource.realmGet$ids());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.hn.d.valley.bean.realm.QuestionsBean lastBeanObj = realmObjectSource.realmGet$lastBean();
        // Set even when null, which leaves the new row's link empty.
        if (lastBeanObj == null) {
            realmObjectCopy.realmSet$lastBean(null);
        } else {
            com.hn.d.valley.bean.realm.QuestionsBean cachelastBean = (com.hn.d.valley.bean.realm.QuestionsBean) cache.get(lastBeanObj);
            if (cachelastBean != null) {
                realmObjectCopy.realmSet$lastBean(cachelastBean);
            } else {
                // The update flag is passed on, so the nested QuestionsBean is copied or updated
                // under the same rule as this object.
                realmObjectCopy.realmSet$lastBean(com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.QuestionsBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.QuestionsBean.class), lastBeanObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls without building proxies and returns its object
     * key. A managed object already in this Realm file is not written again; its key is returned.
     * An existing row with the same activity_id makes this throw instead of updating.
     */
    public static long insert(Realm realm, com.hn.d.valley.game.bean.MyLastAnswerRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        // The native pointer is what the static Table.native* calls below take in place of the
        // Table object.
        long tableNativePtr = table.getNativePtr();
        MyLastAnswerRealmColumnInfo columnInfo = (MyLastAnswerRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        long pkColumnKey = columnInfo.activity_idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$activity_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Example: inserting two objects with activity_id "a" creates the row for the first and
        // throws for the second.
        if (rowIndex == Table.NO_MATCH) {
            // The returned key addresses every following write and is what the cache records.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before lastBean is followed, so recursion that reaches this object again finds
        // its key instead of inserting it a second time.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.myAnswerColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$myAnswer(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.versionColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$version(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.answer_typeColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$answer_type(), false);
        String realmGet$ids = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$ids();
        // The row was just created, so a null ids is simply not written.
        if (realmGet$ids != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idsColKey, rowIndex, realmGet$ids, false);
        }

        com.hn.d.valley.bean.realm.QuestionsBean lastBeanObj = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$lastBean();
        if (lastBeanObj != null) {
            // A QuestionsBean already inserted in this operation is linked by its cached key;
            // otherwise it is inserted now and its new key used.
            Long cachelastBean = cache.get(lastBeanObj);
            if (cachelastBean == null) {
                cachelastBean = com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insert(realm, lastBeanObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastBeanColKey, rowIndex, cachelastBean, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, with the table, native pointer and column keys
     * looked up once for the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        long tableNativePtr = table.getNativePtr();
        MyLastAnswerRealmColumnInfo columnInfo = (MyLastAnswerRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        long pkColumnKey = columnInfo.activity_idColKey;
        com.hn.d.valley.game.bean.MyLastAnswerRealm object = null;
        while (objects.hasNext()) {
            object = (com.hn.d.valley.game.bean.MyLastAnswerRealm) objects.next();
            // Objects already handled, earlier in the iterator or through another object's link,
            // are skipped, so duplicates in the input are written once.
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this Realm file are recorded with their existing key, so links
            // from later objects can point at them.
            if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$activity_id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.myAnswerColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$myAnswer(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.versionColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$version(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.answer_typeColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$answer_type(), false);
            String realmGet$ids = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$ids();
            if (realmGet$ids != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idsColKey, rowIndex, realmGet$ids, false);
            }

            com.hn.d.valley.bean.realm.QuestionsBean lastBeanObj = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$lastBean();
            if (lastBeanObj != null) {
                Long cachelastBean = cache.get(lastBeanObj);
                if (cachelastBean == null) {
                    cachelastBean = com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insert(realm, lastBeanObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lastBeanColKey, rowIndex, cachelastBean, false);
            }
        }
    }

    /**
     * Like insert, but a row whose activity_id already exists is overwritten instead of causing an
     * error.
     */
    public static long insertOrUpdate(Realm realm, com.hn.d.valley.game.bean.MyLastAnswerRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        long tableNativePtr = table.getNativePtr();
        MyLastAnswerRealmColumnInfo columnInfo = (MyLastAnswerRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        long pkColumnKey = columnInfo.activity_idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$activity_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.myAnswerColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$myAnswer(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.versionColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$version(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.answer_typeColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$answer_type(), false);
        String realmGet$ids = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$ids();
        // Null is written explicitly because the row may be an existing one that still holds an
        // older ids value.
        if (realmGet$ids != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idsColKey, rowIndex, realmGet$ids, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idsColKey, rowIndex, false);
        }

        com.hn.d.valley.bean.realm.QuestionsBean lastBeanObj = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$lastBean();
        if (lastBeanObj != null) {
            Long cachelastBean = cache.get(lastBeanObj);
            if (cachelastBean == null) {
                // Nested objects go through the QuestionsBean proxy's insertOrUpdate, not insert.
                cachelastBean = com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insertOrUpdate(realm, lastBeanObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastBeanColKey, rowIndex, cachelastBean, false);
        } else {
            // Likewise a null lastBean clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lastBeanColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip rules for cached and already-stored objects
     * as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        long tableNativePtr = table.getNativePtr();
        MyLastAnswerRealmColumnInfo columnInfo = (MyLastAnswerRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        long pkColumnKey = columnInfo.activity_idColKey;
        com.hn.d.valley.game.bean.MyLastAnswerRealm object = null;
        while (objects.hasNext()) {
            object = (com.hn.d.valley.game.bean.MyLastAnswerRealm) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$activity_id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.myAnswerColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$myAnswer(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.versionColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$version(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.answer_typeColKey, rowIndex, ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$answer_type(), false);
            String realmGet$ids = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$ids();
            if (realmGet$ids != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idsColKey, rowIndex, realmGet$ids, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idsColKey, rowIndex, false);
            }

            com.hn.d.valley.bean.realm.QuestionsBean lastBeanObj = ((com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) object).realmGet$lastBean();
            if (lastBeanObj != null) {
                Long cachelastBean = cache.get(lastBeanObj);
                if (cachelastBean == null) {
                    cachelastBean = com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.insertOrUpdate(realm, lastBeanObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lastBeanColKey, rowIndex, cachelastBean, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.lastBeanColKey, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged copy that follows links up to maxDepth levels. Example: with maxDepth 0
     * the top object is copied at depth 0, and the lastBean call at depth 1 returns null, so the
     * copy's lastBean is null.
     */
    public static com.hn.d.valley.game.bean.MyLastAnswerRealm createDetachedCopy(com.hn.d.valley.game.bean.MyLastAnswerRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each copy with the shallowest depth it was reached at; a copy already
        // made at this depth or shallower is returned as is.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.hn.d.valley.game.bean.MyLastAnswerRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.hn.d.valley.game.bean.MyLastAnswerRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If it was first reached deeper, say at depth 2, and now at depth 1, the same
            // instance is refilled and minDepth lowered to 1, so its link is followed one level
            // further.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.hn.d.valley.game.bean.MyLastAnswerRealm) cachedObject.object;
            }
            unmanagedObject = (com.hn.d.valley.game.bean.MyLastAnswerRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface unmanagedCopy = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface realmSource = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // activity_id is set on the unmanaged instance; the proxy's own setter would throw for it
        // outside construction.
        unmanagedCopy.realmSet$activity_id(realmSource.realmGet$activity_id());
        unmanagedCopy.realmSet$myAnswer(realmSource.realmGet$myAnswer());
        unmanagedCopy.realmSet$version(realmSource.realmGet$version());
        unmanagedCopy.realmSet$answer_type(realmSource.realmGet$answer_type());
        unmanagedCopy.realmSet$ids(realmSource.realmGet$ids());

        // Deep copy of lastBean
        unmanagedCopy.realmSet$lastBean(com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.createDetachedCopy(realmSource.realmGet$lastBean(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject, including the lastBean link, over the row bound to
     * realmObject in one OsObjectBuilder update, and returns realmObject itself.
     */
    static com.hn.d.valley.game.bean.MyLastAnswerRealm update(Realm realm, MyLastAnswerRealmColumnInfo columnInfo, com.hn.d.valley.game.bean.MyLastAnswerRealm realmObject, com.hn.d.valley.game.bean.MyLastAnswerRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface realmObjectTarget = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) realmObject;
        com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface realmObjectSource = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface) newObject;
        Table table = realm.getTable(com.hn.d.valley.game.bean.MyLastAnswerRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.activity_idColKey, realmObjectSource.realmGet$activity_id());
        builder.addInteger(columnInfo.myAnswerColKey, realmObjectSource.realmGet$myAnswer());
        builder.addInteger(columnInfo.versionColKey, realmObjectSource.realmGet$version());
        builder.addInteger(columnInfo.answer_typeColKey, realmObjectSource.realmGet$answer_type());
        builder.addString(columnInfo.idsColKey, realmObjectSource.realmGet$ids());

        com.hn.d.valley.bean.realm.QuestionsBean lastBeanObj = realmObjectSource.realmGet$lastBean();
        if (lastBeanObj == null) {
            // A null source link is written as null, clearing the stored link.
            builder.addNull(columnInfo.lastBeanColKey);
        } else {
            com.hn.d.valley.bean.realm.QuestionsBean cachelastBean = (com.hn.d.valley.bean.realm.QuestionsBean) cache.get(lastBeanObj);
            if (cachelastBean != null) {
                builder.addObject(columnInfo.lastBeanColKey, cachelastBean);
            } else {
                // Here the nested copyOrUpdate always gets update true, whatever flag the outer
                // call had.
                builder.addObject(columnInfo.lastBeanColKey, com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_QuestionsBeanRealmProxy.QuestionsBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.realm.QuestionsBean.class), lastBeanObj, true, cache, flags));
            }
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object, such as a deleted row or one from a closed Realm, prints a fixed
        // marker instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyLastAnswerRealm = proxy[");
        stringBuilder.append("{activity_id:");
        stringBuilder.append(realmGet$activity_id() != null ? realmGet$activity_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{myAnswer:");
        stringBuilder.append(realmGet$myAnswer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answer_type:");
        stringBuilder.append(realmGet$answer_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ids:");
        stringBuilder.append(realmGet$ids() != null ? realmGet$ids() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastBean:");
        // Only the linked type name is printed, so the output never recurses into QuestionsBean.
        stringBuilder.append(realmGet$lastBean() != null ? "QuestionsBean" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets helpers such as copyOrUpdate and insert read this proxy's Realm and row.
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key, a subset of what equals compares, so
     * proxies that are equal always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Example with null path and table name and key 5: 17 becomes 527, then 16337, then 506447
        // plus 5, giving 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves; for key 5 the high half is 0, so
        // the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they address the same object key in the same table of the
     * same Realm file, from Realms that agree on frozen state and snapshot version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a proxy never equals an unmanaged model instance.
        if (o == null || getClass() != o.getClass()) return false;

        com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy aMyLastAnswerRealm = (com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aMyLastAnswerRealm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row seen at different versions compares unequal, for example two frozen copies
        // taken before and after a write.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMyLastAnswerRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aMyLastAnswerRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
