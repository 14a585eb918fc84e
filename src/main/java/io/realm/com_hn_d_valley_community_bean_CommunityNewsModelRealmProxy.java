/*
 * Maps CommunityNewsModel objects onto a Realm table row by subclassing the model and routing its
 * field accessors to native storage: a nullable string column login_uid and a link-list column
 * data_list that points at CommunityNewsRealm objects. The nested column-info class holds the
 * resolved column keys that both the instance accessors and the static helpers read. Static
 * helpers create rows from a JSONObject or a streaming JsonReader, copy or insert unmanaged
 * objects into a Realm, and build detached unmanaged copies. Each of these recurses into the
 * CommunityNewsRealm proxy for list items and passes the same identity cache down, so an object
 * reached twice maps to one row or one copy. A proxy instance works only once its object context
 * is injected, and newProxyInstance sets that thread-local context just before construction and
 * clears it right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy extends com.hn.d.valley.community.bean.CommunityNewsModel
    implements RealmObjectProxy, com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface {

    /**
     * Holds the native column keys for the two persisted fields, resolved by name from the schema
     * so accessors can read and write without a name lookup on each call.
     */
    static final class CommunityNewsModelColumnInfo extends ColumnInfo {
        long login_uidColKey;
        long data_listColKey;

        CommunityNewsModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the superclass matches the two columns registered below, so
            // adding a persisted field means raising it as well.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CommunityNewsModel");
            // The Java field name and the internal column name are both "login_uid", so the key
            // registered here is the one the schema builder below declares.
            this.login_uidColKey = this.addColumnDetails("login_uid", "login_uid", objectSchemaInfo);
            this.data_listColKey = this.addColumnDetails("data_list", "data_list", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the superclass takes the mutability flag, then
         * copy(src, this) fills in the two keys.
         */
        CommunityNewsModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CommunityNewsModelColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing column info of any other model throws
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CommunityNewsModelColumnInfo src = (CommunityNewsModelColumnInfo) rawSrc;
            final CommunityNewsModelColumnInfo dst = (CommunityNewsModelColumnInfo) rawDst;
            dst.login_uidColKey = src.login_uidColKey;
            dst.data_listColKey = src.data_listColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs; every accessor dereferences it without a
     * check.
     */
    private CommunityNewsModelColumnInfo columnInfo;
    private ProxyState<com.hn.d.valley.community.bean.CommunityNewsModel> proxyState;
    /**
     * Lazily built wrapper around the row's native list, reused by later reads so callers get the
     * same RealmList instance each time.
     */
    private RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> data_listRealmList;

    /**
     * The body dereferences proxyState, so the object context must already be injected when it
     * runs. setConstructionFinished ends the phase in which setters apply the default-value rules
     * seen in the realmSet$ methods.
     */
    com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps injection idempotent, so a second call cannot rebind this proxy to
        // another row or Realm.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance fills just before calling the
        // constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CommunityNewsModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.hn.d.valley.community.bean.CommunityNewsModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, as newProxyInstance sets it, writes made during construction
        // are dropped instead of stored as defaults.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$login_uid() {
        // Fails before touching the row if the owning Realm is no longer usable, instead of
        // reading through a stale row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.login_uidColKey);
    }

    public void realmSet$login_uid(String value) {
        // Writes that arrive while the object is still under construction come from the model's
        // own initialization and are kept only if default values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table with the trailing flag set to true, marking the value
                // as a default instead of a normal user write.
                row.getTable().setNull(columnInfo.login_uidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.login_uidColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // The column is declared not required in createExpectedObjectSchemaInfo, so null is
            // stored as a real null.
            proxyState.getRow$realm().setNull(columnInfo.login_uidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.login_uidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> realmGet$data_list() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (data_listRealmList != null) {
            return data_listRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.data_listColKey);
            data_listRealmList = new RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm>(com.hn.d.valley.community.bean.CommunityNewsRealm.class, osList, proxyState.getRealm$realm());
            return data_listRealmList;
        }
    }

    /**
     * During construction, unmanaged items are first turned into managed ones; afterwards there is
     * no early return, so control always falls through to the list write below.
     */
    public void realmSet$data_list(RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes this field when the JSON carries data_list,
            // so a default list does not get written before the JSON contents replace it.
            if (proxyState.getExcludeFields$realm().contains("data_list")) {
                return;
            }
            // Only a plain unmanaged list needs conversion; a managed list already holds rows of
            // this Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> original = value;
                value = new RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm>();
                for (com.hn.d.valley.community.bean.CommunityNewsRealm item : original) {
                    // Null entries and already-managed items are kept as they are; every other
                    // item becomes a new row through copyToRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction-time conversion and on ordinary writes.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.data_listColKey);
        int items = osList.size();
        int loopObjects;
        int loopItems;

        // With equal lengths each slot is overwritten by index, which stays correct when value is
        // this same managed list, whereas removeAll would empty the source first. For example, 3
        // stored and 3 given gives setRow for indexes 0 to 2, while 3 stored and 2 given gives
        // removeAll followed by two addRow calls.
        if (value != null && value.size() == items) {
            loopObjects = 0;
            loopItems = value.size();
            for (int i = loopObjects; i < loopItems; i++) {
                com.hn.d.valley.community.bean.CommunityNewsRealm linkedObject = value.get(i);
                // Each item must be a valid managed object usable here, because its object key is
                // read from the item's proxy state on the next line.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value falls through with the list emptied, so clearing the field and
            // assigning an empty list end in the same stored state.
            osList.removeAll();
            if (value != null) {
                loopObjects = 0;
                loopItems = value.size();
                for (int i = loopObjects; i < loopItems; i++) {
                    com.hn.d.valley.community.bean.CommunityNewsRealm linkedObject = value.get(i);
                    this.proxyState.checkValidObject(linkedObject);
                    osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
                }
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 2 matches the two persisted properties added below, and the 0 means there are no
        // computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CommunityNewsModel", false, 2, 0);
        // The three flags mark login_uid as not a primary key, not indexed and not required, so it
        // stays nullable.
        builder.addPersistedProperty("", "login_uid", RealmFieldType.STRING, false, false, false);
        // The link target is named by its schema class name, which must match the name the
        // CommunityNewsRealm proxy registers.
        builder.addPersistedLinkProperty("", "data_list", RealmFieldType.LIST, "CommunityNewsRealm");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CommunityNewsModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CommunityNewsModelColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to the class name used in createExpectedObjectSchemaInfo and
     * ClassNameHelper, since all of them identify the same table.
     */
    public static String getSimpleClassName() {
        return "CommunityNewsModel";
    }

    /**
     * The row is always new, because the schema has no primary key; the update flag only reaches
     * the list items' own import. A key absent from the JSON leaves that field as it was
     * initialized, while a key present with a JSON null stores null.
     */
    public static com.hn.d.valley.community.bean.CommunityNewsModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Excluding data_list when the JSON has it stops the construction-time setter from writing
        // a default list that would then be replaced.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("data_list")) {
            excludeFields.add("data_list");
        }
        // The true argument accepts default values during construction, so model initializers are
        // stored except for the excluded fields.
        com.hn.d.valley.community.bean.CommunityNewsModel obj = realm.createObjectInternal(com.hn.d.valley.community.bean.CommunityNewsModel.class, true, excludeFields);

        final com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface objProxy = (com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) obj;
        if (json.has("login_uid")) {
            if (json.isNull("login_uid")) {
                objProxy.realmSet$login_uid(null);
            } else {
                objProxy.realmSet$login_uid((String) json.getString("login_uid"));
            }
        }
        if (json.has("data_list")) {
            if (json.isNull("data_list")) {
                objProxy.realmSet$data_list(null);
            } else {
                // Clearing first makes the stored list hold exactly the JSON array's items, in
                // array order, whatever construction put there.
                objProxy.realmGet$data_list().clear();
                JSONArray array = json.getJSONArray("data_list");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; getJSONObject throws JSONException
                    // otherwise, and items already added stay in the list.
                    com.hn.d.valley.community.bean.CommunityNewsRealm item = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$data_list().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Fills a plain unmanaged object from the stream and creates its row only after the whole JSON
     * object has been read, by handing it to copyToRealm.
     */
    public static com.hn.d.valley.community.bean.CommunityNewsModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.hn.d.valley.community.bean.CommunityNewsModel obj = new com.hn.d.valley.community.bean.CommunityNewsModel();
        final com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface objProxy = (com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("login_uid")) {
                // A JSON null has to be consumed with skipValue before moving on, otherwise the
                // reader would still sit on that token for the next nextName call.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$login_uid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$login_uid(null);
                }
            } else if (name.equals("data_list")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$data_list(null);
                } else {
                    // A fresh unmanaged list is assigned for each occurrence of the key, so a
                    // repeated data_list key replaces the items read earlier.
                    objProxy.realmSet$data_list(new RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.hn.d.valley.community.bean.CommunityNewsRealm item = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$data_list().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with any nested object or array they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy, not the unmanaged object built above.
        return realm.copyToRealm(obj);
    }

    static com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityNewsModel.class), false, Collections.<String> emptyList());
        com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy obj = new com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy();
        // Clearing right after construction keeps this thread's context from leaking into the next
        // proxy built on it.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an already-managed, non-frozen object of the same Realm file as is, and throws if
     * that object belongs to a Realm opened on another thread. A frozen object is always treated
     * as source data and copied.
     */
    public static com.hn.d.valley.community.bean.CommunityNewsModel copyOrUpdate(Realm realm, CommunityNewsModelColumnInfo columnInfo, com.hn.d.valley.community.bean.CommunityNewsModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Realms are compared by file path; a managed object from a different file is
                // copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already created during this operation, which
        // keeps a source object reachable through several links from getting more than one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.hn.d.valley.community.bean.CommunityNewsModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Always creates a new row, since there is no primary key to match; the update flag and import
     * flags are passed on only to the copying of list items.
     */
    public static com.hn.d.valley.community.bean.CommunityNewsModel copy(Realm realm, CommunityNewsModelColumnInfo columnInfo, com.hn.d.valley.community.bean.CommunityNewsModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.hn.d.valley.community.bean.CommunityNewsModel) cachedRealmObject;
        }

        com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface realmObjectSource = (com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) newObject;
        Table table = realm.getTable(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        // The builder collects plain column values and writes them together when the row is
        // created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.login_uidColKey, realmObjectSource.realmGet$login_uid());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> data_listList = realmObjectSource.realmGet$data_list();
        if (data_listList != null) {
            RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> data_listRealmList = realmObjectCopy.realmGet$data_list();
            data_listRealmList.clear();
            for (int i = 0; i < data_listList.size(); i++) {
                com.hn.d.valley.community.bean.CommunityNewsRealm data_listItem = data_listList.get(i);
                // Items copied earlier in the same operation are reused, so a source list holding
                // one item twice ends up with two links to the same row.
                com.hn.d.valley.community.bean.CommunityNewsRealm cacheddata_list = (com.hn.d.valley.community.bean.CommunityNewsRealm) cache.get(data_listItem);
                if (cacheddata_list != null) {
                    data_listRealmList.add(cacheddata_list);
                } else {
                    data_listRealmList.add(com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.CommunityNewsRealmColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityNewsRealm.class), data_listItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes straight to native storage without building a proxy and returns the new object key.
     * An object already managed by this Realm file returns its existing key and writes nothing.
     */
    public static long insert(Realm realm, com.hn.d.valley.community.bean.CommunityNewsModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        long tableNativePtr = table.getNativePtr();
        CommunityNewsModelColumnInfo columnInfo = (CommunityNewsModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the list is written, so a list item that links back to this
        // object resolves to this row instead of recursing forever.
        cache.put(object, objKey);
        String realmGet$login_uid = ((com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) object).realmGet$login_uid();
        // A null login_uid is not written at all, which leaves the new row's column at its initial
        // value.
        if (realmGet$login_uid != null) {
            // The trailing false marks this as a normal write rather than a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.login_uidColKey, objKey, realmGet$login_uid, false);
        }

        RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> data_listList = ((com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) object).realmGet$data_list();
        if (data_listList != null) {
            // Wraps the new row's list column; items are appended in source order.
            OsList data_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.data_listColKey);
            for (com.hn.d.valley.community.bean.CommunityNewsRealm data_listItem : data_listList) {
                Long cacheItemIndexdata_list = cache.get(data_listItem);
                if (cacheItemIndexdata_list == null) {
                    // Items not yet stored are inserted through the CommunityNewsRealm proxy,
                    // which adds their keys to the same cache.
                    cacheItemIndexdata_list = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insert(realm, data_listItem, cache);
                }
                data_listOsList.addRow(cacheItemIndexdata_list);
            }
        }

        return objKey;
    }

    /**
     * Table, native pointer and column info are resolved once for the whole batch; an object
     * already in the cache is skipped, so a duplicate in the iterator is inserted only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        long tableNativePtr = table.getNativePtr();
        CommunityNewsModelColumnInfo columnInfo = (CommunityNewsModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        com.hn.d.valley.community.bean.CommunityNewsModel object = null;
        while (objects.hasNext()) {
            object = (com.hn.d.valley.community.bean.CommunityNewsModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed by this Realm file only record their existing key,
                    // so links from later objects in the batch can find them.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$login_uid = ((com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) object).realmGet$login_uid();
            if (realmGet$login_uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.login_uidColKey, objKey, realmGet$login_uid, false);
            }

            RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> data_listList = ((com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) object).realmGet$data_list();
            if (data_listList != null) {
                OsList data_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.data_listColKey);
                for (com.hn.d.valley.community.bean.CommunityNewsRealm data_listItem : data_listList) {
                    Long cacheItemIndexdata_list = cache.get(data_listItem);
                    if (cacheItemIndexdata_list == null) {
                        cacheItemIndexdata_list = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insert(realm, data_listItem, cache);
                    }
                    data_listOsList.addRow(cacheItemIndexdata_list);
                }
            }

        }
    }

    /**
     * Differs from insert in that a null login_uid is written explicitly and the list is written
     * with the set-or-replace logic. Even so, a new row is always created, since there is no
     * primary key to match an existing one.
     */
    public static long insertOrUpdate(Realm realm, com.hn.d.valley.community.bean.CommunityNewsModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        long tableNativePtr = table.getNativePtr();
        CommunityNewsModelColumnInfo columnInfo = (CommunityNewsModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$login_uid = ((com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) object).realmGet$login_uid();
        if (realmGet$login_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_uidColKey, objKey, realmGet$login_uid, false);
        } else {
            // Writes an explicit null instead of relying on the new row's initial value.
            Table.nativeSetNull(tableNativePtr, columnInfo.login_uidColKey, objKey, false);
        }

        OsList data_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.data_listColKey);
        RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> data_listList = ((com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) object).realmGet$data_list();
        // objKey is a freshly created row whose list starts empty, so the equal-length branch is
        // taken only for an empty input list, where 0 equals 0 and the loop does nothing; any
        // non-empty list goes through removeAll and addRow.
        if (data_listList != null && data_listList.size() == data_listOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = data_listList.size();
            for (int i = 0; i < objects; i++) {
                com.hn.d.valley.community.bean.CommunityNewsRealm data_listItem = data_listList.get(i);
                Long cacheItemIndexdata_list = cache.get(data_listItem);
                if (cacheItemIndexdata_list == null) {
                    // Missing items are stored through the CommunityNewsRealm proxy's
                    // insertOrUpdate, which records their keys in the shared cache.
                    cacheItemIndexdata_list = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insertOrUpdate(realm, data_listItem, cache);
                }
                data_listOsList.setRow(i, cacheItemIndexdata_list);
            }
        } else {
            data_listOsList.removeAll();
            if (data_listList != null) {
                for (com.hn.d.valley.community.bean.CommunityNewsRealm data_listItem : data_listList) {
                    Long cacheItemIndexdata_list = cache.get(data_listItem);
                    if (cacheItemIndexdata_list == null) {
                        cacheItemIndexdata_list = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insertOrUpdate(realm, data_listItem, cache);
                    }
                    data_listOsList.addRow(cacheItemIndexdata_list);
                }
            }
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate: the cache check skips objects already handled, and managed
     * objects of this file only record their key, as in the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        long tableNativePtr = table.getNativePtr();
        CommunityNewsModelColumnInfo columnInfo = (CommunityNewsModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.community.bean.CommunityNewsModel.class);
        com.hn.d.valley.community.bean.CommunityNewsModel object = null;
        while (objects.hasNext()) {
            object = (com.hn.d.valley.community.bean.CommunityNewsModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$login_uid = ((com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) object).realmGet$login_uid();
            if (realmGet$login_uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.login_uidColKey, objKey, realmGet$login_uid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.login_uidColKey, objKey, false);
            }

            OsList data_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.data_listColKey);
            RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> data_listList = ((com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) object).realmGet$data_list();
            // Each row here is also new, so only an empty input list takes this branch; non-empty
            // lists are appended after removeAll.
            if (data_listList != null && data_listList.size() == data_listOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = data_listList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.hn.d.valley.community.bean.CommunityNewsRealm data_listItem = data_listList.get(i);
                    Long cacheItemIndexdata_list = cache.get(data_listItem);
                    if (cacheItemIndexdata_list == null) {
                        cacheItemIndexdata_list = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insertOrUpdate(realm, data_listItem, cache);
                    }
                    data_listOsList.setRow(i, cacheItemIndexdata_list);
                }
            } else {
                data_listOsList.removeAll();
                if (data_listList != null) {
                    for (com.hn.d.valley.community.bean.CommunityNewsRealm data_listItem : data_listList) {
                        Long cacheItemIndexdata_list = cache.get(data_listItem);
                        if (cacheItemIndexdata_list == null) {
                            cacheItemIndexdata_list = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.insertOrUpdate(realm, data_listItem, cache);
                        }
                        data_listOsList.addRow(cacheItemIndexdata_list);
                    }
                }
            }

        }
    }

    /**
     * Builds a plain unmanaged object tree from a managed one, following links down to maxDepth
     * and returning null past it or for a null input. For example, with maxDepth 1 the top object
     * is copied at depth 0 with its list, its items are copied at depth 1, and deeper links are
     * cut.
     */
    public static com.hn.d.valley.community.bean.CommunityNewsModel createDetachedCopy(com.hn.d.valley.community.bean.CommunityNewsModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.hn.d.valley.community.bean.CommunityNewsModel unmanagedObject;
        // The first visit creates the copy and caches it together with the depth at which it was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new com.hn.d.valley.community.bean.CommunityNewsModel();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already holds at least as much
                // data, so it is reused as is.
                return (com.hn.d.valley.community.bean.CommunityNewsModel) cachedObject.object;
            }
            // The object was reached deeper before, so its fields are filled again from this
            // shallower depth. For example, first seen at depth 2 with maxDepth 2, its list was
            // set to null; reached again at depth 1, minDepth drops from 2 to 1 and the list is
            // copied this time.
            unmanagedObject = (com.hn.d.valley.community.bean.CommunityNewsModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface unmanagedCopy = (com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface realmSource = (com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of login_uid
        unmanagedCopy.realmSet$login_uid(realmSource.realmGet$login_uid());

        // Deep copy of data_list
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$data_list(null);
        } else {
            RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> manageddata_listList = realmSource.realmGet$data_list();
            RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm> unmanageddata_listList = new RealmList<com.hn.d.valley.community.bean.CommunityNewsRealm>();
            // The new list is attached before filling; a cycle that leads back to this object
            // during the loop gets the cached copy, which already has its list set.
            unmanagedCopy.realmSet$data_list(unmanageddata_listList);
            int nextDepth = currentDepth + 1;
            int size = manageddata_listList.size();
            for (int i = 0; i < size; i++) {
                // Items are copied one level deeper and may come back as null if they lie past
                // maxDepth; a null is added to the list as is.
                com.hn.d.valley.community.bean.CommunityNewsRealm item = com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxy.createDetachedCopy(manageddata_listList.get(i), nextDepth, maxDepth, cache);
                unmanageddata_listList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted object or one whose Realm is closed prints a fixed text instead of reading its
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, CommunityNewsModel =
        // proxy[{login_uid:abc},{data_list:RealmList<CommunityNewsRealm>[2]}]; the list shows only
        // its size, never its items.
        StringBuilder stringBuilder = new StringBuilder("CommunityNewsModel = proxy[");
        {
            stringBuilder.append("{login_uid:");
            stringBuilder.append(realmGet$login_uid() != null ? realmGet$login_uid() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{data_list:");
            stringBuilder.append("RealmList<CommunityNewsRealm>[").append(realmGet$data_list().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends only on Realm path, table name and object key, never on field values,
        // so it stays the same while fields change. It leaves out the Realm version that equals
        // checks, which still keeps equal objects' hashes equal.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its high half into its low half; a key of 5
        // contributes 5.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class can be equal; an unmanaged CommunityNewsModel never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy aCommunityNewsModel = (com_hn_d_valley_community_bean_CommunityNewsModelRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCommunityNewsModel.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // The same row seen through a frozen and a live Realm, or through two different Realm
        // versions, counts as unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCommunityNewsModel.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // With path, version and table matching, the object key alone identifies the row.
        if (proxyState.getRow$realm().getObjectKey() != aCommunityNewsModel.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Exposes the internal class name as a constant, equal to the names used in the schema info
     * and getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CommunityNewsModel";
    }
}
