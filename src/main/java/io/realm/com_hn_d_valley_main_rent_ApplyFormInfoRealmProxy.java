/*
 * Connects the ApplyFormInfo model, which has one nullable string column uuid, to a Realm database
 * table. Field access on a managed proxy goes straight to its Row through the column key cached in
 * ApplyFormInfoColumnInfo. The static methods move data in and out: JSON input, copying unmanaged
 * objects in, raw inserts, and detached copies out. The thread-local object context is the handoff
 * between them: newProxyInstance fills it, the proxy reads it through realm$injectObjectContext,
 * and it is cleared right after. Several paths share identity caches keyed by the source object,
 * so repeats within one operation map to a single row or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.hn.d.valley.main.rent.ApplyFormInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy extends ApplyFormInfo
    implements RealmObjectProxy, com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface {

    /**
     * Holds the table column key for uuid, resolved by name from the ApplyFormInfo schema; getters
     * and setters index the row with this key instead of looking the name up each time.
     */
    static final class ApplyFormInfoColumnInfo extends ColumnInfo {
        long uuidColKey;

        ApplyFormInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for one column, matching the single uuid property in the schema.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ApplyFormInfo");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): copy(src, this) carries the uuid key over, so the new instance
         * indexes the same column with the requested mutability.
         */
        ApplyFormInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ApplyFormInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both sides are cast to this class, so passing any other ColumnInfo type fails with
            // ClassCastException.
            final ApplyFormInfoColumnInfo src = (ApplyFormInfoColumnInfo) rawSrc;
            final ApplyFormInfoColumnInfo dst = (ApplyFormInfoColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller shares the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both of these stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them, so a proxy depends on the context that newProxyInstance sets up.
     */
    private ApplyFormInfoColumnInfo columnInfo;
    private ProxyState<ApplyFormInfo> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have set it.
     * Marking construction finished switches realmSet$uuid from its construction-time path to the
     * validated row-write path.
     */
    com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ApplyFormInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ApplyFormInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uuidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.uuidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uuidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uuidColKey, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ApplyFormInfo", false, 1, 0);
        builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ApplyFormInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ApplyFormInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ApplyFormInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ApplyFormInfo";
    }

    /**
     * Creates the managed object first, then applies the JSON values. uuid is set only if its key
     * exists: a JSON null stores null, any other value is read with getString, and a missing key
     * leaves the new row's default. Each call adds a new row.
     */
    public static ApplyFormInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        final com.hn.d.valley.main.rent.ApplyFormInfo obj = realm.createObjectInternal(com.hn.d.valley.main.rent.ApplyFormInfo.class, true, Collections.<String> emptyList());
        final com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface objProxy = (com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) obj;
        if (json.has("uuid")) {
            if (json.isNull("uuid")) {
                objProxy.realmSet$uuid(null);
            } else {
                objProxy.realmSet$uuid((String) json.getString("uuid"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ApplyFormInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final ApplyFormInfo obj = new ApplyFormInfo();
        final com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface objProxy = (com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                } else {
                    objProxy.realmSet$uuid((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    static com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Publishes the realm, row and column info in this thread's context so the proxy's
        // constructor can pick them up.
        objectContext.set(realm, row,
                realm.getSchema().getColumnInfo(com.hn.d.valley.main.rent.ApplyFormInfo.class), false, Collections.<String>emptyList());
        com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy obj = new com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy();
        // Cleared right after construction so that a later proxy built on this thread cannot
        // inherit this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already a live proxy of a realm at the same path. A
     * live proxy from another thread's realm is rejected. Frozen objects and objects from other
     * realm files fall through and are copied, and the cache returns any copy already made for
     * this object in the same operation.
     */
    public static ApplyFormInfo copyOrUpdate(Realm realm, ApplyFormInfoColumnInfo columnInfo, ApplyFormInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so a cross-thread object is
                // rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ApplyFormInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Rechecks the cache, reads uuid from the source through the accessor interface, builds one
     * new row with OsObjectBuilder using the import flags, and wraps that row in a proxy. The
     * source is cached before returning, so if the same object appears again in one copy operation
     * it maps to this row rather than to a second one.
     */
    public static ApplyFormInfo copy(Realm realm, ApplyFormInfoColumnInfo columnInfo, ApplyFormInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ApplyFormInfo) cachedRealmObject;
        }

        com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface realmObjectSource = (com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields

        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * A proxy already living in a realm at the same path is not written again; its existing object
     * key is returned. Otherwise a new row is created and cached before any field is written. A
     * null uuid is simply not written, which leaves the cell at its default.
     */
    public static long insert(Realm realm, com.hn.d.valley.main.rent.ApplyFormInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        long tableNativePtr = table.getNativePtr();
        ApplyFormInfoColumnInfo columnInfo = (ApplyFormInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$uuid = ((com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) object).realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. Objects already in the cache are skipped, so a duplicate in the
     * iterator produces only one row. Managed objects of the same realm are cached under their
     * existing key without any write. The table, native pointer and column info are fetched once
     * for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        long tableNativePtr = table.getNativePtr();
        ApplyFormInfoColumnInfo columnInfo = (ApplyFormInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        com.hn.d.valley.main.rent.ApplyFormInfo object = null;
        while (objects.hasNext()) {
            object = (com.hn.d.valley.main.rent.ApplyFormInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$uuid = ((com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) object).realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that a null uuid is written explicitly as null. There is no
     * primary key, so no existing row is looked up: an object not already managed here always gets
     * a new row.
     */
    public static long insertOrUpdate(Realm realm, com.hn.d.valley.main.rent.ApplyFormInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        long tableNativePtr = table.getNativePtr();
        ApplyFormInfoColumnInfo columnInfo = (ApplyFormInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$uuid = ((com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) object).realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uuidColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache-based skipping of duplicates and of objects
     * already managed in this realm, and the same explicit null write for uuid.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        long tableNativePtr = table.getNativePtr();
        ApplyFormInfoColumnInfo columnInfo = (ApplyFormInfoColumnInfo) realm.getSchema().getColumnInfo(com.hn.d.valley.main.rent.ApplyFormInfo.class);
        com.hn.d.valley.main.rent.ApplyFormInfo object = null;
        while (objects.hasNext()) {
            object = (com.hn.d.valley.main.rent.ApplyFormInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$uuid = ((com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) object).realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uuidColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, limited to maxDepth. For example, with
     * maxDepth 0 a call at depth 0 copies uuid, while a call at depth 1 returns null. The cache
     * keeps one copy per source. A repeat at the same or a deeper level returns that copy as is; a
     * repeat at a shallower level lowers minDepth and refills the same instance, so the shallowest
     * visit decides its contents.
     */
    public static ApplyFormInfo createDetachedCopy(ApplyFormInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.hn.d.valley.main.rent.ApplyFormInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.hn.d.valley.main.rent.ApplyFormInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.hn.d.valley.main.rent.ApplyFormInfo)cachedObject.object;
            }
            unmanagedObject = (com.hn.d.valley.main.rent.ApplyFormInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface unmanagedCopy = (com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface realmSource = (com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of all fields

        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ApplyFormInfo = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy aApplyFormInfo = (com_hn_d_valley_main_rent_ApplyFormInfoRealmProxy)o;

        BaseRealm otherRealm = aApplyFormInfo.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aApplyFormInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return proxyState.getRow$realm().getObjectKey() == aApplyFormInfo.proxyState.getRow$realm().getObjectKey();
    }
}
