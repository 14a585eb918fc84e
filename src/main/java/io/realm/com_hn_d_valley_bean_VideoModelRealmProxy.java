/*
 * Maps the VideoModel type onto a Realm table whose only persisted property, data_list, is a list
 * of links to NearVideoBean rows. Instances are proxies. newProxyInstance puts the realm, row and
 * column info in a thread-local context, realm$injectObjectContext reads it, and the
 * realmGet$/realmSet$ accessors then work on the row's OsList. Static helpers bring data in from a
 * JSON object or stream, from object graphs (copyOrUpdate/copy), or by writing rows directly
 * (insert/insertOrUpdate). Each helper threads a cache map through its nested NearVideoBean calls
 * so that an object met twice maps to one row. createDetachedCopy goes the other way and builds
 * unmanaged copies down to a depth limit.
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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_hn_d_valley_bean_VideoModelRealmProxy extends com.hn.d.valley.bean.VideoModel
    implements RealmObjectProxy, com_hn_d_valley_bean_VideoModelRealmProxyInterface {

    /**
     * Holds the column key that the accessors pass to Row.getModelList to reach the data_list link
     * list.
     */
    static final class VideoModelColumnInfo extends ColumnInfo {
        long data_listColKey;

        @SuppressWarnings("CyclicClassDependency")
        VideoModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 1 passed to the superclass matches the single column registered below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VideoModel");
            // Looks up the key of the "data_list" column in the VideoModel schema and records it
            // under the same name.
            this.data_listColKey = addColumnDetails("data_list", "data_list", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The superclass handles the mutable flag, and the
         * copy call moves the one column key across.
         */
        VideoModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VideoModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the two infos describe VideoModel; any other ColumnInfo subclass
            // would throw ClassCastException here.
            final VideoModelColumnInfo src = (VideoModelColumnInfo) rawSrc;
            final VideoModelColumnInfo dst = (VideoModelColumnInfo) rawDst;
            dst.data_listColKey = src.data_listColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; until then the accessors, equals and hashCode would
     * dereference null.
     */
    private VideoModelColumnInfo columnInfo;
    private ProxyState<com.hn.d.valley.bean.VideoModel> proxyState;
    /**
     * Caches the RealmList wrapper after the first realmGet$data_list call so that later calls
     * return the same instance.
     */
    private RealmList<com.hn.d.valley.bean.NearVideoBean> data_listRealmList;

    /**
     * proxyState must already be set by realm$injectObjectContext before this body runs, or the
     * call throws NullPointerException; setConstructionFinished ends the phase in which
     * realmSet$data_list applies the default-value and exclude rules.
     */
    com_hn_d_valley_bean_VideoModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per proxy, because the early return keeps a second call from replacing
        // the state.
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context that newProxyInstance fills in just before it calls the
        // constructor, so the realm, row and column info all come from that call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VideoModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.hn.d.valley.bean.VideoModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<com.hn.d.valley.bean.NearVideoBean> realmGet$data_list() {
        // Fails if the owning Realm is closed or is used from another thread, before any row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (data_listRealmList != null) {
            return data_listRealmList;
        } else {
            // The OsList is a live view of the row's link column; the RealmList built around it
            // writes through to the database.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.data_listColKey);
            data_listRealmList = new RealmList<com.hn.d.valley.bean.NearVideoBean>(com.hn.d.valley.bean.NearVideoBean.class, osList, proxyState.getRealm$realm());
            return data_listRealmList;
        }
    }

    public void realmSet$data_list(RealmList<com.hn.d.valley.bean.NearVideoBean> value) {
        // While the proxy is still being built, a default value is either dropped or, when
        // accepted, made managed first.
        if (proxyState.isUnderConstruction()) {
            // Proxies from newProxyInstance are built with defaults turned off, so any value the
            // superclass assigns here is ignored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields that the caller will fill in itself, such as data_list from JSON, skip the
            // default.
            if (proxyState.getExcludeFields$realm().contains("data_list")) {
                return;
            }
            // An unmanaged list is rebuilt item by item. Null and already-managed items are kept
            // as they are, and every other item is copied into this realm so that a row key exists
            // for it below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<com.hn.d.valley.bean.NearVideoBean> original = value;
                value = new RealmList<com.hn.d.valley.bean.NearVideoBean>();
                for (com.hn.d.valley.bean.NearVideoBean item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on the code writes to the row, whether the proxy is under construction or not.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.data_listColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == links.size()) {
            // Example: a 3-item value against a 3-link list overwrites slots 0, 1 and 2 in place,
            // so passing the list's own RealmList back in leaves it unchanged.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.hn.d.valley.bean.NearVideoBean linkedObject = value.get(i);
                // checkValidObject rejects items that are not managed by this proxy's realm,
                // before the cast to RealmObjectProxy.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // If the lengths differ, or value is null, the list is emptied; a null value leaves it
            // empty, and otherwise every item's key is appended in order.
            links.removeAll();
            if (value != null) {
                int objects = value.size();
                for (int i = 0; i < objects; i++) {
                    com.hn.d.valley.bean.NearVideoBean linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
                }
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the VideoModel class with one persisted property; it must agree with what
        // VideoModelColumnInfo looks up by name.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "VideoModel", false, 1, 0);
        // data_list is a LIST-typed link to the NearVideoBean table and has no public alias.
        builder.addPersistedLinkProperty(NO_ALIAS, "data_list", RealmFieldType.LIST, "NearVideoBean");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static VideoModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VideoModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VideoModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VideoModel";
    }

    @SuppressWarnings("cast")
    public static com.hn.d.valley.bean.VideoModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Listing data_list as excluded stops the default-value path in realmSet$data_list from
        // filling it before the JSON value is applied.
        ArrayList<String> excludeFields = new ArrayList<String>(1);
        if (json.has("data_list")) {
            excludeFields.add("data_list");
        }
        // A new row is always created; the update flag only affects the nested NearVideoBean calls
        // below.
        com.hn.d.valley.bean.VideoModel obj = realm.createObjectInternal(com.hn.d.valley.bean.VideoModel.class, true, excludeFields);

        final com_hn_d_valley_bean_VideoModelRealmProxyInterface objProxy = (com_hn_d_valley_bean_VideoModelRealmProxyInterface) obj;
        if (json.has("data_list")) {
            // An explicit JSON null empties the link list through the setter's null branch.
            if (json.isNull("data_list")) {
                objProxy.realmSet$data_list(null);
            } else {
                // The list is cleared first, so the JSON array fully replaces its contents.
                // Example: ["a","b"] -> clear, then add the two NearVideoBean rows built from the
                // array elements.
                objProxy.realmGet$data_list().clear();
                JSONArray array = json.getJSONArray("data_list");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; getJSONObject throws JSONException
                    // otherwise.
                    com.hn.d.valley.bean.NearVideoBean item = com_hn_d_valley_bean_NearVideoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$data_list().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.hn.d.valley.bean.VideoModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is assembled unmanaged and only copied into the realm at the end, so a stream
        // that fails partway through writes nothing for this object.
        final com.hn.d.valley.bean.VideoModel obj = new com.hn.d.valley.bean.VideoModel();
        final com_hn_d_valley_bean_VideoModelRealmProxyInterface objProxy = (com_hn_d_valley_bean_VideoModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("data_list")) {
                // A JSON null is consumed with skipValue so that the reader moves on to the next
                // name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$data_list(null);
                } else {
                    // A fresh unmanaged list is installed first, so the loop can append to it
                    // through realmGet$data_list.
                    objProxy.realmSet$data_list(new RealmList<com.hn.d.valley.bean.NearVideoBean>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.hn.d.valley.bean.NearVideoBean item = com_hn_d_valley_bean_NearVideoBeanRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$data_list().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested structures
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm makes the managed row and, through copy, the linked NearVideoBean rows; the
        // unmanaged instance is discarded.
        return realm.copyToRealm(obj);
    }

    static com_hn_d_valley_bean_VideoModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are turned off and nothing is excluded, so realmSet$data_list ignores anything
        // the superclass constructor assigns.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.hn.d.valley.bean.VideoModel.class), false, Collections.<String> emptyList());
        com_hn_d_valley_bean_VideoModelRealmProxy obj = new com_hn_d_valley_bean_VideoModelRealmProxy();
        // The context is cleared right after construction so that a later proxy on this thread
        // cannot pick up this row by mistake.
        objectContext.clear();
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.hn.d.valley.bean.VideoModel copyOrUpdate(Realm realm, VideoModelColumnInfo columnInfo, com.hn.d.valley.bean.VideoModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy that is already managed is returned as it is if it belongs to the same
        // realm file; frozen objects always go on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects from a Realm opened on another thread are refused instead of
                // being copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies made earlier in the same operation, so an
        // object met again within one graph is not copied twice.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (com.hn.d.valley.bean.VideoModel) realmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.hn.d.valley.bean.VideoModel copy(Realm realm, VideoModelColumnInfo columnInfo, com.hn.d.valley.bean.VideoModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy also checks the cache, because it can be called directly as well as through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.hn.d.valley.bean.VideoModel) cachedRealmObject;
        }

        final com_hn_d_valley_bean_VideoModelRealmProxyInterface realmObjectSource = (com_hn_d_valley_bean_VideoModelRealmProxyInterface) newObject;

        Table table = realm.getTable(com.hn.d.valley.bean.VideoModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_hn_d_valley_bean_VideoModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.hn.d.valley.bean.NearVideoBean> data_listList = realmObjectSource.realmGet$data_list();
        if (data_listList != null) {
            RealmList<com.hn.d.valley.bean.NearVideoBean> data_listRealmList = realmObjectCopy.realmGet$data_list();
            data_listRealmList.clear();
            for (int i = 0; i < data_listList.size(); i++) {
                com.hn.d.valley.bean.NearVideoBean data_listItem = data_listList.get(i);
                // Items already copied earlier in this operation are reused; the rest go through
                // NearVideoBean copyOrUpdate with the same cache and flags.
                com.hn.d.valley.bean.NearVideoBean cachedetail = (com.hn.d.valley.bean.NearVideoBean) cache.get(data_listItem);
                if (cachedetail != null) {
                    data_listRealmList.add(cachedetail);
                } else {
                    data_listRealmList.add(com_hn_d_valley_bean_NearVideoBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_NearVideoBeanRealmProxy.NearVideoBeanColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.NearVideoBean.class), data_listItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object and its list straight into tables without building proxies, and returns
     * the row key. An object already managed by this realm file returns its existing key and
     * writes nothing.
     */
    public static long insert(Realm realm, com.hn.d.valley.bean.VideoModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.hn.d.valley.bean.VideoModel.class);
        table.getNativePtr();
        VideoModelColumnInfo columnInfo = (VideoModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.VideoModel.class);
        // The key is cached before the list is walked, so a child that refers back to this object
        // finds this key instead of inserting it again.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        RealmList<com.hn.d.valley.bean.NearVideoBean> data_listList = ((com_hn_d_valley_bean_VideoModelRealmProxyInterface) object).realmGet$data_list();
        if (data_listList != null) {
            OsList data_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.data_listColKey);
            for (com.hn.d.valley.bean.NearVideoBean data_listItem : data_listList) {
                // Each item is looked up in the cache first, so a NearVideoBean that appears
                // twice, for example [x, x], gets one row with two links to it.
                Long cacheItemIndexdata_list = cache.get(data_listItem);
                if (cacheItemIndexdata_list == null) {
                    cacheItemIndexdata_list = com_hn_d_valley_bean_NearVideoBeanRealmProxy.insert(realm, data_listItem, cache);
                }
                data_listOsList.addRow(cacheItemIndexdata_list);
            }
        }

        return objKey;
    }

    /**
     * Bulk version of insert that shares one table lookup and one column-info lookup across all
     * objects; it returns no keys, and the caller reads them from the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.hn.d.valley.bean.VideoModel.class);
        table.getNativePtr();
        VideoModelColumnInfo columnInfo = (VideoModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.VideoModel.class);
        com.hn.d.valley.bean.VideoModel object = null;
        while (objects.hasNext()) {
            object = (com.hn.d.valley.bean.VideoModel) objects.next();
            // Objects already in the cache, including duplicates within this iterator, are
            // skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this realm file only record their existing key.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            RealmList<com.hn.d.valley.bean.NearVideoBean> data_listList = ((com_hn_d_valley_bean_VideoModelRealmProxyInterface) object).realmGet$data_list();
            if (data_listList != null) {
                OsList data_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.data_listColKey);
                for (com.hn.d.valley.bean.NearVideoBean data_listItem : data_listList) {
                    Long cacheItemIndexdata_list = cache.get(data_listItem);
                    if (cacheItemIndexdata_list == null) {
                        cacheItemIndexdata_list = com_hn_d_valley_bean_NearVideoBeanRealmProxy.insert(realm, data_listItem, cache);
                    }
                    data_listOsList.addRow(cacheItemIndexdata_list);
                }
            }
        }
    }

    /**
     * Like insert, except that linked NearVideoBean objects go through insertOrUpdate; the
     * VideoModel row itself is always created new.
     */
    public static long insertOrUpdate(Realm realm, com.hn.d.valley.bean.VideoModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.hn.d.valley.bean.VideoModel.class);
        table.getNativePtr();
        VideoModelColumnInfo columnInfo = (VideoModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.VideoModel.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        // The OsList is opened before the null check, so it exists in both branches below.
        OsList data_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.data_listColKey);
        RealmList<com.hn.d.valley.bean.NearVideoBean> data_listList = ((com_hn_d_valley_bean_VideoModelRealmProxyInterface) object).realmGet$data_list();
        if (data_listList != null && data_listList.size() == data_listOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = data_listList.size();
            for (int i = 0; i < objects; i++) {
                com.hn.d.valley.bean.NearVideoBean data_listItem = data_listList.get(i);
                Long cacheItemIndexdata_list = cache.get(data_listItem);
                if (cacheItemIndexdata_list == null) {
                    cacheItemIndexdata_list = com_hn_d_valley_bean_NearVideoBeanRealmProxy.insertOrUpdate(realm, data_listItem, cache);
                }
                data_listOsList.setRow(i, cacheItemIndexdata_list);
            }
        } else {
            // A null source list leaves the list empty; otherwise the cached or newly written key
            // of each item is appended in order.
            data_listOsList.removeAll();
            if (data_listList != null) {
                for (com.hn.d.valley.bean.NearVideoBean data_listItem : data_listList) {
                    Long cacheItemIndexdata_list = cache.get(data_listItem);
                    if (cacheItemIndexdata_list == null) {
                        cacheItemIndexdata_list = com_hn_d_valley_bean_NearVideoBeanRealmProxy.insertOrUpdate(realm, data_listItem, cache);
                    }
                    data_listOsList.addRow(cacheItemIndexdata_list);
                }
            }
        }

        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skipping rules as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.hn.d.valley.bean.VideoModel.class);
        table.getNativePtr();
        VideoModelColumnInfo columnInfo = (VideoModelColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.bean.VideoModel.class);
        com.hn.d.valley.bean.VideoModel object = null;
        while (objects.hasNext()) {
            object = (com.hn.d.valley.bean.VideoModel) objects.next();
            // Skips objects already handled in this operation, whether inserted earlier or met as
            // duplicates.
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
            // Each new object gets its own OsList on its own fresh row.
            OsList data_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.data_listColKey);
            RealmList<com.hn.d.valley.bean.NearVideoBean> data_listList = ((com_hn_d_valley_bean_VideoModelRealmProxyInterface) object).realmGet$data_list();
            if (data_listList != null && data_listList.size() == data_listOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = data_listList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.hn.d.valley.bean.NearVideoBean data_listItem = data_listList.get(i);
                    Long cacheItemIndexdata_list = cache.get(data_listItem);
                    if (cacheItemIndexdata_list == null) {
                        cacheItemIndexdata_list = com_hn_d_valley_bean_NearVideoBeanRealmProxy.insertOrUpdate(realm, data_listItem, cache);
                    }
                    data_listOsList.setRow(i, cacheItemIndexdata_list);
                }
            } else {
                data_listOsList.removeAll();
                if (data_listList != null) {
                    for (com.hn.d.valley.bean.NearVideoBean data_listItem : data_listList) {
                        Long cacheItemIndexdata_list = cache.get(data_listItem);
                        if (cacheItemIndexdata_list == null) {
                            cacheItemIndexdata_list = com_hn_d_valley_bean_NearVideoBeanRealmProxy.insertOrUpdate(realm, data_listItem, cache);
                        }
                        data_listOsList.addRow(cacheItemIndexdata_list);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links until maxDepth; the cache
     * keeps shared or cyclic references pointing at one copy.
     */
    public static com.hn.d.valley.bean.VideoModel createDetachedCopy(com.hn.d.valley.bean.VideoModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depths are counted from the caller's starting depth; past maxDepth the link is cut to
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.hn.d.valley.bean.VideoModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.hn.d.valley.bean.VideoModel();
            // The cache entry is made before the list is copied, so a cycle back to this object
            // finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already went at least as deep, so
                // it is reused unchanged.
                return (com.hn.d.valley.bean.VideoModel) cachedObject.object;
            }
            // The object was first met deeper, where its links were cut sooner, so it is filled in
            // again and the shallower depth is recorded.
            unmanagedObject = (com.hn.d.valley.bean.VideoModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_hn_d_valley_bean_VideoModelRealmProxyInterface unmanagedCopy = (com_hn_d_valley_bean_VideoModelRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_bean_VideoModelRealmProxyInterface realmSource = (com_hn_d_valley_bean_VideoModelRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        int nextDepth = currentDepth + 1;

        // Deep copy of data_list
        if (currentDepth == maxDepth) {
            // Example: with maxDepth 0, the root is at depth 0 == maxDepth, so its data_list is
            // set to null rather than to an empty list.
            unmanagedCopy.realmSet$data_list(null);
        } else {
            RealmList<com.hn.d.valley.bean.NearVideoBean> manageddata_listList = realmSource.realmGet$data_list();
            RealmList<com.hn.d.valley.bean.NearVideoBean> unmanageddata_listList = new RealmList<com.hn.d.valley.bean.NearVideoBean>();
            unmanagedCopy.realmSet$data_list(unmanageddata_listList);
            // Each item is requested at nextDepth; a null entry in the managed list gives null in
            // the copy.
            int size = manageddata_listList.size();
            for (int i = 0; i < size; i++) {
                com.hn.d.valley.bean.NearVideoBean item = com_hn_d_valley_bean_NearVideoBeanRealmProxy.createDetachedCopy(manageddata_listList.get(i), nextDepth, maxDepth, cache);
                unmanageddata_listList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose Realm is closed, prints as "Invalid object" instead of
        // throwing.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VideoModel = proxy[");
        stringBuilder.append("{data_list:");
        // Only the list's size is printed. Example: two links print as "VideoModel =
        // proxy[{data_list:RealmList<NearVideoBean>[2]}]".
        stringBuilder.append("RealmList<NearVideoBean>[").append(realmGet$data_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash mixes realm path, table name and object key, so proxies for the same row in the
        // same file hash equally.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded to 32 bits by XOR-ing its upper half into its lower half, the
        // same folding Long.hashCode uses.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal; an unmanaged VideoModel never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_hn_d_valley_bean_VideoModelRealmProxy aVideoModel = (com_hn_d_valley_bean_VideoModelRealmProxy)o;

        BaseRealm otherRealm = aVideoModel.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen and a live view of the same row count as different.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies must also see the same transaction version, so a row read before and after a
        // write compares unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVideoModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within the same file, table and version, the object key alone decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aVideoModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
