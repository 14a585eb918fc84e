/*
 * Maps VideoStatusInfo objects onto a Realm table with five columns: an int video time, two
 * nullable path strings, a required boolean and a link to one MusicRealm row. A proxy instance
 * reads and writes its own row through the column keys held in VideoStatusInfoColumnInfo, which
 * are resolved by name from the live schema. It takes its realm, row and default-value rules from
 * the thread-local object context that newProxyInstance fills just before construction. Static
 * helpers create rows from JSONObject input, from a JSON stream, from unmanaged copies or by
 * direct native inserts, and they also turn managed rows back into detached objects. Every helper
 * that meets the mMusicRealm link hands that work to the matching MusicRealm proxy. The copy,
 * insert and detach helpers pass one shared cache along, so a source object reached more than once
 * is handled once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.hn.d.valley.bean.realm.MusicRealm;
import com.hn.d.valley.control.VideoStatusInfo;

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

@SuppressWarnings("all")
public class com_hn_d_valley_control_VideoStatusInfoRealmProxy extends VideoStatusInfo
        implements RealmObjectProxy, com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface {

    /**
     * Holds the column key of each persisted field, resolved at runtime from the schema of the
     * VideoStatusInfo table; the accessors and the static writers reach every column through these
     * keys rather than by name.
     */
    static final class VideoStatusInfoColumnInfo extends ColumnInfo {
        long videoTimeColKey;
        long videoThumbPathColKey;
        long videoPathColKey;
        long isFromSelectorFileColKey;
        long mMusicRealmColKey;

        VideoStatusInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The count of 5 matches the five addColumnDetails calls below and the five properties
            // declared in createExpectedObjectSchemaInfo, so adding a field means changing all
            // three places together.
            super(5);
            // Keys are looked up in the schema entry named VideoStatusInfo, the same name that
            // getSimpleClassName and ClassNameHelper report.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VideoStatusInfo");
            this.videoTimeColKey = addColumnDetails("videoTime", "videoTime", objectSchemaInfo);
            this.videoThumbPathColKey = addColumnDetails("videoThumbPath", "videoThumbPath", objectSchemaInfo);
            this.videoPathColKey = addColumnDetails("videoPath", "videoPath", objectSchemaInfo);
            this.isFromSelectorFileColKey = addColumnDetails("isFromSelectorFile", "isFromSelectorFile", objectSchemaInfo);
            this.mMusicRealmColKey = addColumnDetails("mMusicRealm", "mMusicRealm", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class receives the mutability flag, and copy(src, this)
         * then duplicates the five keys into the new instance.
         */
        VideoStatusInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VideoStatusInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast without a check, so a ColumnInfo of any other subtype throws
            // ClassCastException here.
            final VideoStatusInfoColumnInfo src = (VideoStatusInfoColumnInfo) rawSrc;
            final VideoStatusInfoColumnInfo dst = (VideoStatusInfoColumnInfo) rawDst;
            dst.videoTimeColKey = src.videoTimeColKey;
            dst.videoThumbPathColKey = src.videoThumbPathColKey;
            dst.videoPathColKey = src.videoPathColKey;
            dst.isFromSelectorFileColKey = src.isFromSelectorFileColKey;
            dst.mMusicRealmColKey = src.mMusicRealmColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and handed out by getExpectedObjectSchemaInfo, so every
     * caller shares one description of the expected table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so injection is a precondition for any use of the proxy.
     */
    private VideoStatusInfoColumnInfo columnInfo;
    private ProxyState<VideoStatusInfo> proxyState;

    com_hn_d_valley_control_VideoStatusInfoRealmProxy() {
        // proxyState is assigned only in realm$injectObjectContext, so that method must already
        // have run for this instance by this point. Marking construction as finished switches
        // every setter from its default-value branch to direct, validity-checked row writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens once; a repeated call keeps the first realm, row and column keys
        // rather than reading the context again.
        if (this.proxyState != null) {
            return;
        }
        // The thread-local context must already be filled, as newProxyInstance does through
        // objectContext.set; the acceptDefaultValue flag and the exclude list copied here steer
        // the setters while construction is still in progress.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VideoStatusInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<VideoStatusInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$videoTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer that is narrowed to int here; the setters in this
        // class write only int values, so a stored value reads back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.videoTimeColKey);
    }

    @Override
    public void realmSet$videoTime(int value) {
        // While under construction, writes come from the object's own initialisation. They reach
        // the row through its table only when the context accepted default values.
        // newProxyInstance sets that flag to false, so for proxies built on existing rows these
        // writes are dropped and the stored value is kept.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.videoTimeColKey, row.getObjectKey(), (long) value, true);
        } else {
            // Once construction is finished, the realm's validity check runs before the row is
            // touched, as it does in every getter.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.videoTimeColKey, (long) value);
        }
    }

    @Override
    public String realmGet$videoThumbPath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.videoThumbPathColKey);
    }

    @Override
    public void realmSet$videoThumbPath(String value) {
        // Same construction rule as realmSet$videoTime, with null routed to setNull because the
        // column is declared nullable.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoThumbPathColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.videoThumbPathColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Null is stored with setNull rather than setString, matching the nullable string
            // column declared in createExpectedObjectSchemaInfo.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.videoThumbPathColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.videoThumbPathColKey, value);
            }
        }
    }

    @Override
    public String realmGet$videoPath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.videoPathColKey);
    }

    @Override
    public void realmSet$videoPath(String value) {
        // Same construction and null handling as realmSet$videoThumbPath, applied to the videoPath
        // column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoPathColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.videoPathColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.videoPathColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.videoPathColKey, value);
            }
        }
    }

    @Override
    public boolean realmGet$isFromSelectorFile() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFromSelectorFileColKey);
    }

    @Override
    public void realmSet$isFromSelectorFile(boolean value) {
        // Same construction rule as realmSet$videoTime; the column is required, so there is no
        // null branch.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFromSelectorFileColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isFromSelectorFileColKey, value);
        }
    }

    @Override
    public MusicRealm realmGet$mMusicRealm() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link is reported as null without asking the realm for a row; otherwise the
        // stored object key is turned into a MusicRealm object by the realm.
        if (proxyState.getRow$realm().isNullLink(columnInfo.mMusicRealmColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MusicRealm.class, proxyState.getRow$realm().getLink(columnInfo.mMusicRealmColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$mMusicRealm(MusicRealm value) {
        // The cast to Realm is needed for copyToRealm below and assumes the owning realm is a
        // Realm rather than some other BaseRealm subtype.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // hasExceptedFields
            if (proxyState.getExcludeFields$realm().contains("mMusicRealm")) {
                return;
            }
            if (value != null) {
                // An unmanaged MusicRealm has no row to point at, so it is first copied into the
                // realm; a managed value is linked as it is.
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = (MusicRealm) realm.copyToRealm(value);
                }
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mMusicRealmColKey);
            } else {
                // checkValidObject runs before the cast to RealmObjectProxy and the object key
                // read, so a value that fails it never reaches the link write.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.mMusicRealmColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Outside construction, an unmanaged value is not copied first; it goes straight to
            // checkValidObject.
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.mMusicRealmColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.mMusicRealmColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the table this code expects: named VideoStatusInfo, not embedded, and sized
        // for five persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "VideoStatusInfo", false, 5, 0);
        // The trailing flags are false, false, true here and for isFromSelectorFile, but false,
        // false, false for the two strings. Because videoTime and isFromSelectorFile are required,
        // both JSON readers reject null for them, while the path strings accept null.
        builder.addPersistedProperty(NO_ALIAS, "videoTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "videoThumbPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "videoPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isFromSelectorFile", RealmFieldType.BOOLEAN, false, false, true);
        // The link column points at the MusicRealm table and may be empty, which
        // realmGet$mMusicRealm checks with isNullLink.
        builder.addPersistedLinkProperty(NO_ALIAS, "mMusicRealm", RealmFieldType.OBJECT, "MusicRealm");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static VideoStatusInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VideoStatusInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VideoStatusInfo";
    }

    /**
     * Internal table name, the same string used for the schema lookups and returned by
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VideoStatusInfo";
    }

    /**
     * Always creates a new managed object and fills it from whichever keys json contains; absent
     * keys keep the values set at creation. The update flag affects nothing in this table and is
     * only forwarded to the nested MusicRealm import. Example: {"videoTime":12,"videoPath":null}
     * sets videoTime to 12 and videoPath to null and leaves the other three columns as created.
     */
    public static VideoStatusInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        VideoStatusInfo obj = null;
        List<String> excludeFields = new ArrayList<String>(1);
        // Excluding mMusicRealm makes realmSet$mMusicRealm skip the field while the object is
        // being built, so the link is written only by the branch further down.
        if (json.has("mMusicRealm")) {
            excludeFields.add("mMusicRealm");
        }
        obj = realm.createObjectInternal(VideoStatusInfo.class, true, excludeFields);

        final com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface objProxy = (com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) obj;
        if (json.has("videoTime")) {
            // A JSON null for a required column throws IllegalArgumentException, whereas a null
            // for either path string is stored as null.
            if (json.isNull("videoTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'videoTime' to null.");
            } else {
                objProxy.realmSet$videoTime((int) json.getInt("videoTime"));
            }
        }
        if (json.has("videoThumbPath")) {
            if (json.isNull("videoThumbPath")) {
                objProxy.realmSet$videoThumbPath(null);
            } else {
                objProxy.realmSet$videoThumbPath((String) json.getString("videoThumbPath"));
            }
        }
        if (json.has("videoPath")) {
            if (json.isNull("videoPath")) {
                objProxy.realmSet$videoPath(null);
            } else {
                objProxy.realmSet$videoPath((String) json.getString("videoPath"));
            }
        }
        if (json.has("isFromSelectorFile")) {
            if (json.isNull("isFromSelectorFile")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFromSelectorFile' to null.");
            } else {
                objProxy.realmSet$isFromSelectorFile((boolean) json.getBoolean("isFromSelectorFile"));
            }
        }
        if (json.has("mMusicRealm")) {
            if (json.isNull("mMusicRealm")) {
                objProxy.realmSet$mMusicRealm(null);
            } else {
                // The nested object is imported with the same realm and update flag, and the
                // result is then linked through the setter.
                MusicRealm mMusicRealmObj = com_hn_d_valley_bean_realm_MusicRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mMusicRealm"), update);
                objProxy.realmSet$mMusicRealm(mMusicRealmObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static VideoStatusInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        VideoStatusInfo obj = new VideoStatusInfo();
        final com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface objProxy = (com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("videoTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, so the reader is
                    // left after the rejected value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'videoTime' to null.");
                } else {
                    objProxy.realmSet$videoTime((int) reader.nextInt());
                }
            } else if (name.equals("videoThumbPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$videoThumbPath(null);
                } else {
                    objProxy.realmSet$videoThumbPath((String) reader.nextString());
                }
            } else if (name.equals("videoPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$videoPath(null);
                } else {
                    objProxy.realmSet$videoPath((String) reader.nextString());
                }
            } else if (name.equals("isFromSelectorFile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFromSelectorFile' to null.");
                } else {
                    objProxy.realmSet$isFromSelectorFile((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mMusicRealm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mMusicRealm(null);
                } else {
                    // The nested call reads the whole nested object, so when it returns the loop
                    // continues with the parent's next key.
                    MusicRealm mMusicRealmObj = com_hn_d_valley_bean_realm_MusicRealmRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$mMusicRealm(mMusicRealmObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The managed copy returned by copyToRealm is the result; the unmanaged obj built above is
        // not the returned object.
        return realm.copyToRealm(obj);
    }

    static com_hn_d_valley_control_VideoStatusInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is filled only around the constructor call and cleared right after it, so a
        // later construction on this thread does not pick up this row or these column keys.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VideoStatusInfo.class), false, Collections.<String> emptyList());
        com_hn_d_valley_control_VideoStatusInfoRealmProxy obj = new com_hn_d_valley_control_VideoStatusInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static VideoStatusInfo copyOrUpdate(Realm realm, VideoStatusInfoColumnInfo columnInfo, VideoStatusInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen managed object from another thread is refused, and one already in a realm
        // at the same path is returned unchanged, without a copy; frozen and unmanaged objects go
        // on to the cache check.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already copied during this operation to their copies, so
        // an object reached twice is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VideoStatusInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes the four scalar fields through an OsObjectBuilder, creates the row, wraps it with
     * newProxyInstance and only then sets the link. A MusicRealm already copied in this operation
     * is reused from the cache; the update flag is only forwarded to the MusicRealm copyOrUpdate
     * call.
     */
    public static VideoStatusInfo copy(Realm realm, VideoStatusInfoColumnInfo columnInfo, VideoStatusInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VideoStatusInfo) cachedRealmObject;
        }

        com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface realmObjectSource = (com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(VideoStatusInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.videoTimeColKey, realmObjectSource.realmGet$videoTime());
        builder.addString(columnInfo.videoThumbPathColKey, realmObjectSource.realmGet$videoThumbPath());
        builder.addString(columnInfo.videoPathColKey, realmObjectSource.realmGet$videoPath());
        builder.addBoolean(columnInfo.isFromSelectorFileColKey, realmObjectSource.realmGet$isFromSelectorFile());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_hn_d_valley_control_VideoStatusInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        MusicRealm mMusicRealmObj = realmObjectSource.realmGet$mMusicRealm();
        if (mMusicRealmObj == null) {
            // A source with no MusicRealm leaves the new row with an empty link.
            realmObjectCopy.realmSet$mMusicRealm(null);
        } else {
            MusicRealm cachemMusicRealm = (MusicRealm) cache.get(mMusicRealmObj);
            if (cachemMusicRealm != null) {
                realmObjectCopy.realmSet$mMusicRealm(cachemMusicRealm);
            } else {
                // MusicRealm column info is fetched from the realm schema here, because the
                // VideoStatusInfo column info in scope holds no MusicRealm keys.
                realmObjectCopy.realmSet$mMusicRealm(com_hn_d_valley_bean_realm_MusicRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_MusicRealmRealmProxy.MusicRealmColumnInfo) realm.getSchema().getColumnInfo(MusicRealm.class), mMusicRealmObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Inserts one object straight through native table calls, without building a proxy, and
     * returns the object key. A new row is created for any object not already managed at this
     * realm path. Null strings are skipped, leaving those columns as the row was created, and an
     * empty link is left unset.
     */
    public static long insert(Realm realm, VideoStatusInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            // A non-frozen managed object already living at this realm path is not written again;
            // its existing key is returned instead.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VideoStatusInfo.class);
        long tableNativePtr = table.getNativePtr();
        VideoStatusInfoColumnInfo columnInfo = (VideoStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VideoStatusInfo.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the link is followed, so any later lookup of this object in the
        // shared cache during the same insert finds this row instead of inserting again.
        cache.put(object, objKey);
        long videoTimeColKey = columnInfo.videoTimeColKey;
        long nativeLongValue = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoTime();
        Table.nativeSetLong(tableNativePtr, videoTimeColKey, objKey, nativeLongValue, false);
        String realmGet$videoThumbPath = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoThumbPath();
        if (realmGet$videoThumbPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoThumbPathColKey, objKey, realmGet$videoThumbPath, false);
        }
        String realmGet$videoPath = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoPath();
        if (realmGet$videoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoPathColKey, objKey, realmGet$videoPath, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFromSelectorFileColKey, objKey, ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$isFromSelectorFile(), false);

        MusicRealm mMusicRealmObj = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$mMusicRealm();
        if (mMusicRealmObj != null) {
            // A MusicRealm already inserted in this batch is linked by its cached key; otherwise
            // it is inserted now and the returned key is used.
            Long cachemMusicRealm = cache.get(mMusicRealmObj);
            if (cachemMusicRealm == null) {
                cachemMusicRealm = com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insert(realm, mMusicRealmObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mMusicRealmColKey, objKey, cachemMusicRealm, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert: the table pointer and column info are read once for the whole
     * iterator. Objects already in the cache are skipped, so a duplicate in the iterator yields
     * one row, and an object already managed at this path is recorded under its own key without
     * any write.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VideoStatusInfo.class);
        long tableNativePtr = table.getNativePtr();
        VideoStatusInfoColumnInfo columnInfo = (VideoStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VideoStatusInfo.class);
        VideoStatusInfo object = null;
        while (objects.hasNext()) {
            object = (VideoStatusInfo) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            long videoTimeColKey = columnInfo.videoTimeColKey;
            Table.nativeSetLong(tableNativePtr, videoTimeColKey, objKey, ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoTime(), false);
            String realmGet$videoThumbPath = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoThumbPath();
            if (realmGet$videoThumbPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoThumbPathColKey, objKey, realmGet$videoThumbPath, false);
            }
            String realmGet$videoPath = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoPath();
            if (realmGet$videoPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoPathColKey, objKey, realmGet$videoPath, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFromSelectorFileColKey, objKey, ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$isFromSelectorFile(), false);

            MusicRealm mMusicRealmObj = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$mMusicRealm();
            if (mMusicRealmObj != null) {
                Long cachemMusicRealm = cache.get(mMusicRealmObj);
                if (cachemMusicRealm == null) {
                    cachemMusicRealm = com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insert(realm, mMusicRealmObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.mMusicRealmColKey, objKey, cachemMusicRealm, false);
            }
        }
    }

    /**
     * Follows the same steps as insert, except that null strings are written explicitly as null,
     * an empty link is cleared with nativeNullifyLink, and the nested MusicRealm goes through
     * insertOrUpdate. A new row is still created for every object not already managed at this
     * path.
     */
    public static long insertOrUpdate(Realm realm, VideoStatusInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VideoStatusInfo.class);
        long tableNativePtr = table.getNativePtr();
        VideoStatusInfoColumnInfo columnInfo = (VideoStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VideoStatusInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        long videoTimeColKey = columnInfo.videoTimeColKey;
        Table.nativeSetLong(tableNativePtr, videoTimeColKey, objKey, ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoTime(), false);
        String realmGet$videoThumbPath = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoThumbPath();
        if (realmGet$videoThumbPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoThumbPathColKey, objKey, realmGet$videoThumbPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoThumbPathColKey, objKey, false);
        }
        String realmGet$videoPath = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoPath();
        if (realmGet$videoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoPathColKey, objKey, realmGet$videoPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoPathColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFromSelectorFileColKey, objKey, ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$isFromSelectorFile(), false);

        MusicRealm mMusicRealmObj = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$mMusicRealm();
        if (mMusicRealmObj != null) {
            Long cachemMusicRealm = cache.get(mMusicRealmObj);
            if (cachemMusicRealm == null) {
                cachemMusicRealm = com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insertOrUpdate(realm, mMusicRealmObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mMusicRealmColKey, objKey, cachemMusicRealm, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mMusicRealmColKey, objKey);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert: cached objects
     * are passed over, and same-path managed objects are cached under their existing key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VideoStatusInfo.class);
        long tableNativePtr = table.getNativePtr();
        VideoStatusInfoColumnInfo columnInfo = (VideoStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VideoStatusInfo.class);
        VideoStatusInfo object = null;
        while (objects.hasNext()) {
            object = (VideoStatusInfo) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            long videoTimeColKey = columnInfo.videoTimeColKey;
            Table.nativeSetLong(tableNativePtr, videoTimeColKey, objKey, ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoTime(), false);
            String realmGet$videoThumbPath = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoThumbPath();
            if (realmGet$videoThumbPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoThumbPathColKey, objKey, realmGet$videoThumbPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.videoThumbPathColKey, objKey, false);
            }
            String realmGet$videoPath = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$videoPath();
            if (realmGet$videoPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoPathColKey, objKey, realmGet$videoPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.videoPathColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFromSelectorFileColKey, objKey, ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$isFromSelectorFile(), false);

            MusicRealm mMusicRealmObj = ((com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) object).realmGet$mMusicRealm();
            if (mMusicRealmObj != null) {
                Long cachemMusicRealm = cache.get(mMusicRealmObj);
                if (cachemMusicRealm == null) {
                    cachemMusicRealm = com_hn_d_valley_bean_realm_MusicRealmRealmProxy.insertOrUpdate(realm, mMusicRealmObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.mMusicRealmColKey, objKey, cachemMusicRealm, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.mMusicRealmColKey, objKey);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object and follows the link down to maxDepth.
     * currentDepth grows by one per link, so with maxDepth 0 the MusicRealm call is made with
     * depth 1, already beyond the limit. The cache ties each source to its copy and to the
     * shallowest depth at which that copy was filled.
     */
    public static VideoStatusInfo createDetachedCopy(VideoStatusInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VideoStatusInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VideoStatusInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy first filled at depth 1 and met again at depth 2 is returned as
                // it is; one first filled at depth 2 and met again at depth 1 falls through and is
                // refilled, so its link can reach one level deeper.
                return (VideoStatusInfo)cachedObject.object;
            }
            unmanagedObject = (VideoStatusInfo) cachedObject.object;
            // Storing the smaller depth means later visits at this depth or deeper reuse the copy
            // instead of filling it yet again.
            cachedObject.minDepth = currentDepth;
        }
        com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface unmanagedCopy = (com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface realmSource = (com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$videoTime(realmSource.realmGet$videoTime());
        unmanagedCopy.realmSet$videoThumbPath(realmSource.realmGet$videoThumbPath());
        unmanagedCopy.realmSet$videoPath(realmSource.realmGet$videoPath());
        unmanagedCopy.realmSet$isFromSelectorFile(realmSource.realmGet$isFromSelectorFile());

        // Deep copy of mMusicRealm
        unmanagedCopy.realmSet$mMusicRealm(com_hn_d_valley_bean_realm_MusicRealmRealmProxy.createDetachedCopy(realmSource.realmGet$mMusicRealm(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints a fixed text instead of reading its
        // columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VideoStatusInfo = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("videoTime");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$videoTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("videoThumbPath");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$videoThumbPath() != null ? realmGet$videoThumbPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("videoPath");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$videoPath() != null ? realmGet$videoPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isFromSelectorFile");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isFromSelectorFile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("mMusicRealm");
        stringBuilder.append(":");
        // The linked object is not expanded, only named, so output stays one level deep, for
        // example VideoStatusInfo =
        // proxy[{videoTime:12},{videoThumbPath:null},...,{mMusicRealm:MusicRealm}].
        stringBuilder.append(realmGet$mMusicRealm() != null ? "MusicRealm" : "null");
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
        // Hashes the realm path, table name and object key. equals compares these same three
        // values plus the frozen state and version, so objects that compare equal always hash
        // equally.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its two halves: a key of 5 contributes 5,
        // while a key of 2^32 + 1 contributes 0, because the XOR leaves only bit 32, which the int
        // cast drops.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal, so an unmanaged VideoStatusInfo
        // never equals a proxy even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_hn_d_valley_control_VideoStatusInfoRealmProxy aVideoStatusInfo = (com_hn_d_valley_control_VideoStatusInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aVideoStatusInfo.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Two proxies of the same row still differ when one realm is frozen and the other is live,
        // or when their realms sit at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVideoStatusInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Within the same realm path, version and table, the two rows must also share one object
        // key.
        if (proxyState.getRow$realm().getObjectKey() != aVideoStatusInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
