/*
 * Maps the VoiceStatusInfo model onto a Realm table with three nullable string columns
 * (voiceImagePath, voicePath, voiceTitle). A static schema description and a column-key holder
 * (VoiceStatusInfoColumnInfo) say where each field lives. Each proxy instance is bound to one
 * Realm and one row through its ProxyState, which realm$injectObjectContext fills from the
 * per-thread object context that newProxyInstance prepares. Getters and setters read and write
 * that row directly. The static helpers build managed objects from JSON, copy unmanaged objects
 * in, bulk-insert by writing through the table's native pointer, and copy managed objects back out
 * as plain detached objects.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.hn.d.valley.control.VoiceStatusInfo;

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

/**
 * Stands in for a VoiceStatusInfo that lives in a Realm: every field access goes to the bound row
 * rather than to the plain object's own fields.
 */
public class com_hn_d_valley_control_VoiceStatusInfoRealmProxy extends VoiceStatusInfo
        implements RealmObjectProxy, com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface {

    public static final class ClassNameHelper {
        /**
         * Internal name used to look up this model's schema entry when column keys are resolved in
         * VoiceStatusInfoColumnInfo.
         */
        public static final String INTERNAL_CLASS_NAME = "VoiceStatusInfo";
    }
    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
      
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder =
                new OsObjectSchemaInfo.Builder("", "VoiceStatusInfo", false, 3, 0);
        // The three false flags mark the column as not a primary key, not indexed and not
        // required, so null is a legal value, which the setters' setNull branches rely on.
        builder.addPersistedProperty("", "voiceImagePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "voicePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "voiceTitle", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Holds the numeric column key of each field so accessors can address cells without looking up
     * column names on every read or write.
     */
    static final class VoiceStatusInfoColumnInfo extends ColumnInfo {

        long voiceImagePathColKey;
        long voicePathColKey;
        long voiceTitleColKey;

        VoiceStatusInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the three columns registered below; each addColumnDetails call resolves a
            // column's key from the live schema under its internal name.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo(ClassNameHelper.INTERNAL_CLASS_NAME);
            this.voiceImagePathColKey = addColumnDetails("voiceImagePath", "voiceImagePath", objectSchemaInfo);
            this.voicePathColKey = addColumnDetails("voicePath", "voicePath", objectSchemaInfo);
            this.voiceTitleColKey = addColumnDetails("voiceTitle", "voiceTitle", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean) to produce a mutable or immutable snapshot of the
         * keys; the key values themselves are filled in by copy(src, this).
         */
        VoiceStatusInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VoiceStatusInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the source and destination belong to this model; passing column
            // info of another model would fail with ClassCastException.
            VoiceStatusInfoColumnInfo src = (VoiceStatusInfoColumnInfo) rawSrc;
            VoiceStatusInfoColumnInfo dst = (VoiceStatusInfoColumnInfo) rawDst;
            dst.voiceImagePathColKey = src.voiceImagePathColKey;
            dst.voicePathColKey = src.voicePathColKey;
            dst.voiceTitleColKey = src.voiceTitleColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Both fields stay null until realm$injectObjectContext runs, so every accessor depends on
     * that injection having happened first.
     */
    private VoiceStatusInfoColumnInfo columnInfo;
    private ProxyState<VoiceStatusInfo> proxyState;

    com_hn_d_valley_control_VoiceStatusInfoRealmProxy() {
        // Needs proxyState to be non-null already, which holds only if realm$injectObjectContext
        // ran before this body; afterwards setters stop taking the under-construction branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes injection happen at most once, so a second call cannot rebind an
        // existing proxy to another row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that newProxyInstance set just before constructing this proxy, taking
        // the Realm, row, column keys and default-value flag from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VoiceStatusInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the proxy is still under construction write to
        // the row or are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$voiceImagePath() {
        // Validates the owning Realm before the row is touched, so a read on a Realm that can no
        // longer be used throws instead of returning stale data.
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the cell holds null, since the column is nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.voiceImagePathColKey);
    }

    @Override
    public void realmSet$voiceImagePath(String value) {
        // During construction a setter call is dropped unless the context allowed default values;
        // newProxyInstance passes false, so wrapping an existing row never overwrites what it
        // already holds.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // We can't use `proxyState.getRow$realm().setString()` here because `isUnderConstruction()` might be
            // true also for unmanaged objects. Using the `Row` on an unmanaged object will throw an
            // exception so we need to work directly on the table instead.
            Row row = proxyState.getRow$realm();
            // A null value clears the cell rather than storing a string, matching the column's
            // nullable declaration.
            if (value == null) {
                row.getTable().setNull(columnInfo.voiceImagePathColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.voiceImagePathColKey, row.getObjectKey(), value, true);
            return;
        }

        // Normal path for a fully constructed proxy: validate the Realm, then write through the
        // row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voiceImagePathColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.voiceImagePathColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$voicePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.voicePathColKey);
    }

    @Override
    public void realmSet$voicePath(String value) {
        // Same two-path logic as realmSet$voiceImagePath, applied to the voicePath column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // We can't use `proxyState.getRow$realm().setString()` here because `isUnderConstruction()` might be
            // true also for unmanaged objects. Using the `Row` on an unmanaged object will throw an
            // exception so we need to work directly on the table instead.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.voicePathColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.voicePathColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voicePathColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.voicePathColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$voiceTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.voiceTitleColKey);
    }

    @Override
    public void realmSet$voiceTitle(String value) {
        // Same two-path logic as realmSet$voiceImagePath, applied to the voiceTitle column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // We can't use `proxyState.getRow$realm().setString()` here because `isUnderConstruction()` might be
            // true also for unmanaged objects. Using the `Row` on an unmanaged object will throw an
            // exception so we need to work directly on the table instead.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.voiceTitleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.voiceTitleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voiceTitleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.voiceTitleColKey, value);
    }

    public static VoiceStatusInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves fresh column keys from the given schema; the result is what the static helpers
        // later read back through realm.getSchema().getColumnInfo.
        return new VoiceStatusInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Same name as INTERNAL_CLASS_NAME, the key under which the schema stores this model.
        return "VoiceStatusInfo";
    }

    @SuppressWarnings("cast")
    public static VoiceStatusInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Creates the managed object before any JSON is read, with default values accepted and no
        // excluded fields, so fields missing from the JSON keep whatever defaults were applied at
        // creation.
        VoiceStatusInfo obj = realm.createObjectInternal(VoiceStatusInfo.class, true, Collections.<String>emptyList());

        final com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface objProxy = (com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) obj;
        // Only keys present in the JSON are written; an explicit JSON null clears the field. For
        // {"voicePath":null,"voiceTitle":"t"}, voicePath becomes null, voiceTitle becomes "t" and
        // voiceImagePath is left untouched.
        if (json.has("voiceImagePath")) {
            if (json.isNull("voiceImagePath")) {
                objProxy.realmSet$voiceImagePath(null);
            } else {
                objProxy.realmSet$voiceImagePath((java.lang.String) json.getString("voiceImagePath"));
            }
        }
        if (json.has("voicePath")) {
            if (json.isNull("voicePath")) {
                objProxy.realmSet$voicePath(null);
            } else {
                objProxy.realmSet$voicePath((java.lang.String) json.getString("voicePath"));
            }
        }
        if (json.has("voiceTitle")) {
            if (json.isNull("voiceTitle")) {
                objProxy.realmSet$voiceTitle(null);
            } else {
                objProxy.realmSet$voiceTitle((java.lang.String) json.getString("voiceTitle"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static VoiceStatusInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fills a plain unmanaged object while streaming, so nothing reaches the Realm until the
        // whole JSON object has been read.
        final VoiceStatusInfo obj = new VoiceStatusInfo();
        final com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface objProxy = (com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("voiceImagePath")) {
                // A JSON null is consumed with skipValue before the field is cleared, which keeps
                // the reader positioned at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$voiceImagePath(null);
                } else {
                    objProxy.realmSet$voiceImagePath((java.lang.String) reader.nextString());
                }
            } else if (name.equals("voicePath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$voicePath(null);
                } else {
                    objProxy.realmSet$voicePath((java.lang.String) reader.nextString());
                }
            } else if (name.equals("voiceTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$voiceTitle(null);
                } else {
                    objProxy.realmSet$voiceTitle((java.lang.String) reader.nextString());
                }
            } else {
                // Unknown names are skipped with their values, so {"voiceTitle":"t","extra":5}
                // yields only voiceTitle "t".
                reader.skipValue();
            }
        }
        reader.endObject();
        // The single write happens here, after endObject, so a parse error thrown earlier leaves
        // the Realm unchanged.
        return realm.copyToRealm(obj);
    }

    /*package*/ static com_hn_d_valley_control_VoiceStatusInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from Realm.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag makes the new proxy ignore setter calls made during construction, so
        // wrapping an existing row does not overwrite its values.
        objectContext.set(realm, row,
            realm.getSchema().getColumnInfo(VoiceStatusInfo.class),
            false, Collections.<String>emptyList());
        io.realm.com_hn_d_valley_control_VoiceStatusInfoRealmProxy obj = new io.realm.com_hn_d_valley_control_VoiceStatusInfoRealmProxy();
        // Clears the per-thread context right after construction so a later proxy construction on
        // this thread cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    public static VoiceStatusInfo copyOrUpdate(Realm realm, VoiceStatusInfoColumnInfo columnInfo, VoiceStatusInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that is not frozen and already belongs to a Realm at the same path is returned
        // as is rather than copied; frozen objects and unmanaged objects always fall through to
        // the copy path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from the same file but
                // another thread still throws instead of being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied earlier in this operation is returned from the cache, so one
        // source object never produces two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VoiceStatusInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static VoiceStatusInfo copy(Realm realm, VoiceStatusInfoColumnInfo columnInfo, VoiceStatusInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache lookup because callers may enter here directly without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VoiceStatusInfo) cachedRealmObject;
        }

        com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface realmObjectSource = (com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(VoiceStatusInfo.class);
        // Collects the field values first and creates the row with all of them at once in
        // createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.voiceImagePathColKey, realmObjectSource.realmGet$voiceImagePath());
        builder.addString(columnInfo.voicePathColKey, realmObjectSource.realmGet$voicePath());
        builder.addString(columnInfo.voiceTitleColKey, realmObjectSource.realmGet$voiceTitle());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_hn_d_valley_control_VoiceStatusInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, VoiceStatusInfo object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at this path is not inserted again; its existing
        // object key is returned and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VoiceStatusInfo.class);
        long tableNativePtr = table.getNativePtr();
        VoiceStatusInfoColumnInfo columnInfo = (VoiceStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VoiceStatusInfo.class);
        // Always creates a new row, and records its key in the cache before the fields are
        // written.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$voiceImagePath = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voiceImagePath();
        // Null fields are skipped rather than written, leaving the new row's cell as it was
        // created.
        if (realmGet$voiceImagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceImagePathColKey, objKey, realmGet$voiceImagePath, false);
        }
        String realmGet$voicePath = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voicePath();
        if (realmGet$voicePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voicePathColKey, objKey, realmGet$voicePath, false);
        }
        String realmGet$voiceTitle = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voiceTitle();
        if (realmGet$voiceTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceTitleColKey, objKey, realmGet$voiceTitle, false);
        }
        return objKey;
    }

    /**
     * Column info and the native table pointer are fetched once and reused for every object in the
     * iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VoiceStatusInfo.class);
        long tableNativePtr = table.getNativePtr();
        VoiceStatusInfoColumnInfo columnInfo = (VoiceStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VoiceStatusInfo.class);
        VoiceStatusInfo object = null;
        while (objects.hasNext()) {
            // Every element is cast to VoiceStatusInfo, so an iterator mixing other model types
            // fails with ClassCastException here.
            object = (VoiceStatusInfo) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is inserted only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy)object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this Realm is recorded with its existing key and
                        // skipped, so it is neither duplicated nor rewritten.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$voiceImagePath = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voiceImagePath();
                if (realmGet$voiceImagePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceImagePathColKey, objKey, realmGet$voiceImagePath, false);
                }
                String realmGet$voicePath = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voicePath();
                if (realmGet$voicePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voicePathColKey, objKey, realmGet$voicePath, false);
                }
                String realmGet$voiceTitle = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voiceTitle();
                if (realmGet$voiceTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceTitleColKey, objKey, realmGet$voiceTitle, false);
                }
            }
        }
    }

    /**
     * With no primary key there is no existing row to match, so like insert this always creates a
     * new row for unmanaged input; the difference is that null fields are written explicitly with
     * nativeSetNull.
     */
    public static long insertOrUpdate(Realm realm, VoiceStatusInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VoiceStatusInfo.class);
        long tableNativePtr = table.getNativePtr();
        VoiceStatusInfoColumnInfo columnInfo = (VoiceStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VoiceStatusInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$voiceImagePath = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voiceImagePath();
        if (realmGet$voiceImagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceImagePathColKey, objKey, realmGet$voiceImagePath, false);
        } else {
            // Writes null explicitly rather than skipping it, so every column of the new row is
            // set from the object.
            Table.nativeSetNull(tableNativePtr, columnInfo.voiceImagePathColKey, objKey, false);
        }
        String realmGet$voicePath = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voicePath();
        if (realmGet$voicePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voicePathColKey, objKey, realmGet$voicePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.voicePathColKey, objKey, false);
        }
        String realmGet$voiceTitle = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voiceTitle();
        if (realmGet$voiceTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceTitleColKey, objKey, realmGet$voiceTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.voiceTitleColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache and same-Realm skipping rules as the bulk
     * insert, but writing nulls explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VoiceStatusInfo.class);
        long tableNativePtr = table.getNativePtr();
        VoiceStatusInfoColumnInfo columnInfo = (VoiceStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VoiceStatusInfo.class);
        VoiceStatusInfo object = null;
        while (objects.hasNext()) {
            object = (VoiceStatusInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy)object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$voiceImagePath = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voiceImagePath();
                if (realmGet$voiceImagePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceImagePathColKey, objKey, realmGet$voiceImagePath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voiceImagePathColKey, objKey, false);
                }
                String realmGet$voicePath = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voicePath();
                if (realmGet$voicePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voicePathColKey, objKey, realmGet$voicePath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voicePathColKey, objKey, false);
                }
                String realmGet$voiceTitle = ((com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) object).realmGet$voiceTitle();
                if (realmGet$voiceTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceTitleColKey, objKey, realmGet$voiceTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voiceTitleColKey, objKey, false);
                }
            }
        }
    }

    public static VoiceStatusInfo createDetachedCopy(VoiceStatusInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null when the depth limit is exceeded or there is no source, e.g. currentDepth 3
        // with maxDepth 2 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VoiceStatusInfo unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (VoiceStatusInfo) cachedObject.object;
            }
            unmanagedObject = (VoiceStatusInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new VoiceStatusInfo();
            // Cached before the fields are filled, so a repeated visit during the same detach
            // finds this copy instead of making another.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface unmanagedCopy = (com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface realmSource = (com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Copies each string value from the managed row into the plain object, which then no
        // longer depends on the Realm.
        unmanagedCopy.realmSet$voiceImagePath(realmSource.realmGet$voiceImagePath());
        unmanagedCopy.realmSet$voicePath(realmSource.realmGet$voicePath());
        unmanagedCopy.realmSet$voiceTitle(realmSource.realmGet$voiceTitle());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object (deleted or in a closed Realm) prints a fixed text instead of touching
        // its row, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as VoiceStatusInfo =
        // proxy[{voiceImagePath:null},{voicePath:p},{voiceTitle:t}], printing a null field as the
        // word null.
        StringBuilder stringBuilder = new StringBuilder("VoiceStatusInfo = proxy[");
        {
            stringBuilder.append("{voiceImagePath:");
            stringBuilder.append(realmGet$voiceImagePath() != null ? realmGet$voiceImagePath() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{voicePath:");
            stringBuilder.append(realmGet$voicePath() != null ? realmGet$voicePath() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{voiceTitle:");
            stringBuilder.append(realmGet$voiceTitle() != null ? realmGet$voiceTitle() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets the static helpers find the Realm and row behind any proxy passed in as a plain
        // model object.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes identity (Realm path, table name, object key) rather than field values, so the
        // hash stays the same when fields change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves; a key of 5
        // contributes (int)(5 ^ 0) = 5.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so a plain VoiceStatusInfo with the
        // same values never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_hn_d_valley_control_VoiceStatusInfoRealmProxy aVoiceStatusInfo = (com_hn_d_valley_control_VoiceStatusInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aVoiceStatusInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Proxies for the same row are unequal when one is frozen and the other live, or when
        // their Realms are at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVoiceStatusInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After the Realm and table match, two proxies are equal exactly when they point at the
        // same object key, which keeps equals consistent with hashCode.
        if (proxyState.getRow$realm().getObjectKey() != aVoiceStatusInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
