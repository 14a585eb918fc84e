/*
 * Maps a PublishTaskRealm model onto one Realm table row. Each realmGet$/realmSet$ accessor reads
 * or writes a single column of the row held in proxyState, using column keys resolved once into
 * PublishTaskRealmColumnInfo. Static helpers build the expected schema, turn JSON trees or streams
 * into stored objects, copy or update unmanaged objects into a Realm, bulk-insert through native
 * table calls, and make detached unmanaged copies. Objects are keyed by the nullable string uuid.
 * The photos and mSelectorTags lists and the mVideoStatusInfo and mVoiceStatusInfo links are
 * handled by delegating to the proxy classes of the linked types. Construction reads a per-thread
 * object context that callers set just before `new` and clear afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.hn.d.valley.control.ImageItemRealm;
import com.hn.d.valley.control.PublishTaskRealm;
import com.hn.d.valley.control.TagRealm;
import com.hn.d.valley.control.VideoStatusInfo;
import com.hn.d.valley.control.VoiceStatusInfo;

import io.realm.exceptions.RealmException;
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

/**
 * Managed view of one stored PublishTaskRealm row. An instance is usable only once proxyState and
 * columnInfo are filled from the per-thread context. Every getter, and every setter once
 * construction has finished, checks that the owning Realm is still valid before touching the row.
 * Setters take a separate path while proxyState reports the object as under construction: there,
 * default-value and excluded-field rules decide whether a write happens at all.
 */
@SuppressWarnings("all")
public class com_hn_d_valley_control_PublishTaskRealmRealmProxy extends PublishTaskRealm
    implements RealmObjectProxy, com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface {

    /**
     * Holds the 24 column keys of this table, one per persisted property, resolved by property
     * name from the schema of the Realm being opened. Accessors and the static copy and insert
     * helpers read keys from here rather than fixed positions, so an instance must come from the
     * same schema as the rows it is used with.
     */
    static final class PublishTaskRealmColumnInfo extends ColumnInfo {
        /**
         * Key of the list column whose entries link to ImageItemRealm rows; it is read with
         * getModelList, never with a scalar getter.
         */
        long photosColKey;
        /**
         * Key of the list column whose entries link to TagRealm rows; it is handled the same way
         * as the photos key.
         */
        long mSelectorTagsColKey;
        /**
         * Keys from here through shareLocation belong to required boolean columns, so their
         * getters never see null.
         */
        long isTopColKey;
        long shareLocationColKey;
        /**
         * Keys from content through type belong to nullable string columns; their setters turn a
         * Java null into a stored null.
         */
        long contentColKey;
        long showContentColKey;
        long showContent2ColKey;
        long addressColKey;
        long lngColKey;
        long latColKey;
        long typeColKey;
        /**
         * Keys of the two single-object link columns; an empty link reads back as null, and
         * writing null clears the link instead of storing a value.
         */
        long mVideoStatusInfoColKey;
        long mVoiceStatusInfoColKey;
        long allow_downloadColKey;
        long scan_typeColKey;
        long scan_userColKey;
        /**
         * Key of the primary-key column. The lookups in copyOrUpdate, insert and insertOrUpdate
         * search this column, using findFirstNull when the key is null.
         */
        long uuidColKey;
        long publishStatusColKey;
        long createTimeColKey;
        long package_idColKey;
        long item_idColKey;
        long uidColKey;
        long area_codeColKey;
        long range_typeColKey;

        /**
         * Resolves every key by name from the schema entry called PublishTaskRealm. The value
         * passed to super matches the 24 addColumnDetails calls below, and
         * createExpectedObjectSchemaInfo declares the same 24 properties, so adding a property
         * means changing all three places together.
         */
        PublishTaskRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // Fetches this class's schema entry once; each addColumnDetails call below reads its
            // column from this same object.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PublishTaskRealm");
            // Each call records the named property's column details in this info and returns its
            // key. The returned key is kept in the matching field for fast access by the
            // accessors.
            this.photosColKey = addColumnDetails("photos", "photos", objectSchemaInfo);
            this.mSelectorTagsColKey = addColumnDetails("mSelectorTags", "mSelectorTags", objectSchemaInfo);
            this.isTopColKey = addColumnDetails("isTop", "isTop", objectSchemaInfo);
            this.shareLocationColKey = addColumnDetails("shareLocation", "shareLocation", objectSchemaInfo);
            this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
            this.showContentColKey = addColumnDetails("showContent", "showContent", objectSchemaInfo);
            this.showContent2ColKey = addColumnDetails("showContent2", "showContent2", objectSchemaInfo);
            this.addressColKey = addColumnDetails("address", "address", objectSchemaInfo);
            this.lngColKey = addColumnDetails("lng", "lng", objectSchemaInfo);
            this.latColKey = addColumnDetails("lat", "lat", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.mVideoStatusInfoColKey = addColumnDetails("mVideoStatusInfo", "mVideoStatusInfo", objectSchemaInfo);
            this.mVoiceStatusInfoColKey = addColumnDetails("mVoiceStatusInfo", "mVoiceStatusInfo", objectSchemaInfo);
            this.allow_downloadColKey = addColumnDetails("allow_download", "allow_download", objectSchemaInfo);
            this.scan_typeColKey = addColumnDetails("scan_type", "scan_type", objectSchemaInfo);
            this.scan_userColKey = addColumnDetails("scan_user", "scan_user", objectSchemaInfo);
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.publishStatusColKey = addColumnDetails("publishStatus", "publishStatus", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.package_idColKey = addColumnDetails("package_id", "package_id", objectSchemaInfo);
            this.item_idColKey = addColumnDetails("item_id", "item_id", objectSchemaInfo);
            this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.area_codeColKey = addColumnDetails("area_code", "area_code", objectSchemaInfo);
            this.range_typeColKey = addColumnDetails("range_type", "range_type", objectSchemaInfo);
        }

        /**
         * Builds a copy of another info with the chosen mutability. The super call copies the
         * shared base state, and copy(src, this) then transfers the 24 keys specific to this
         * class.
         */
        PublishTaskRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PublishTaskRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PublishTaskRealmColumnInfo src = (PublishTaskRealmColumnInfo) rawSrc;
            final PublishTaskRealmColumnInfo dst = (PublishTaskRealmColumnInfo) rawDst;
            dst.photosColKey = src.photosColKey;
            dst.mSelectorTagsColKey = src.mSelectorTagsColKey;
            dst.isTopColKey = src.isTopColKey;
            dst.shareLocationColKey = src.shareLocationColKey;
            dst.contentColKey = src.contentColKey;
            dst.showContentColKey = src.showContentColKey;
            dst.showContent2ColKey = src.showContent2ColKey;
            dst.addressColKey = src.addressColKey;
            dst.lngColKey = src.lngColKey;
            dst.latColKey = src.latColKey;
            dst.typeColKey = src.typeColKey;
            dst.mVideoStatusInfoColKey = src.mVideoStatusInfoColKey;
            dst.mVoiceStatusInfoColKey = src.mVoiceStatusInfoColKey;
            dst.allow_downloadColKey = src.allow_downloadColKey;
            dst.scan_typeColKey = src.scan_typeColKey;
            dst.scan_userColKey = src.scan_userColKey;
            dst.uuidColKey = src.uuidColKey;
            dst.publishStatusColKey = src.publishStatusColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.package_idColKey = src.package_idColKey;
            dst.item_idColKey = src.item_idColKey;
            dst.uidColKey = src.uidColKey;
            dst.area_codeColKey = src.area_codeColKey;
            dst.range_typeColKey = src.range_typeColKey;
        }
    }

    /**
     * Passed as the alias argument to the builder for the class and for each of its properties in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance to
     * every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm that this proxy's row belongs to. It is set in
     * realm$injectObjectContext together with proxyState and stays fixed afterwards.
     */
    private PublishTaskRealmColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row, and carries the construction flag, the default-value
     * switch and the excluded-field list. It is null until realm$injectObjectContext fills it.
     */
    private ProxyState<PublishTaskRealm> proxyState;
    /**
     * Wrapper around the photos list column, created on the first realmGet$photos call. Later
     * calls return this same RealmList instead of building a new one.
     */
    private RealmList<ImageItemRealm> photosRealmList;
    /**
     * Wrapper around the mSelectorTags list column, created lazily and reused in the same way as
     * photosRealmList.
     */
    private RealmList<TagRealm> mSelectorTagsRealmList;

    /**
     * Marks construction as finished, so setters called afterwards take the managed path with
     * validity checks. proxyState must already be non-null when this body runs, since the call
     * would otherwise fail.
     */
    com_hn_d_valley_control_PublishTaskRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the per-thread object context. Each creator in this
     * class sets that context right before `new` and clears it right after, so the values read
     * here describe exactly this object.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the injection one-shot: a proxy that is already bound keeps its Realm, row and
        // flags, even if this method runs again.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so objects built at the same time on other threads cannot
        // interfere with the values read here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PublishTaskRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PublishTaskRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies whether field-initializer defaults may be written and which field names to skip.
        // The setters consult both only while the object is under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the photos list as a live RealmList over the row's list column. The wrapper is built
     * on the first call and reused afterwards. The validity check runs on every call, even when
     * the cached list is returned, so a closed Realm still fails here.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ImageItemRealm> realmGet$photos() {
        proxyState.getRealm$realm().checkIfValid();
        if (photosRealmList != null) {
            return photosRealmList;
        } else {
            // Gets the native list for this row's photos column; the RealmList built next wraps it
            // with the element class and the owning Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.photosColKey);
            photosRealmList = new RealmList<ImageItemRealm>(ImageItemRealm.class, osList, proxyState.getRealm$realm());
            return photosRealmList;
        }
    }

    /**
     * Replaces the stored photos links with the given elements, in the same order. During
     * construction the call does nothing when defaults are not accepted or photos is excluded, and
     * unmanaged elements are copied into the Realm first. After construction, each element must
     * already be a managed object that this row can link to. A null value leaves the list empty.
     */
    @Override
    public void realmSet$photos(RealmList<ImageItemRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("photos")) {
                return;
            }
            // Builds a fresh list that the row can link to. Null items and already managed items
            // are kept as they are, and each unmanaged item is replaced by the result of
            // copyToRealm. The caller's list is only read, never changed.
            if (value != null && !value.isManaged()) {
                // copyToRealm is called on Realm rather than on BaseRealm, which is why the owning
                // Realm is cast here.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ImageItemRealm> original = value;
                value = new RealmList<ImageItemRealm>();
                for (ImageItemRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.photosColKey);
        // Example: with three stored links and a three-element value, three setRow calls overwrite
        // positions 0 to 2 in place. With a two-element value instead, the else branch clears the
        // list and appends two links.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ImageItemRealm linkedObject = value.get(i);
                // Rejects elements that this row cannot link to. Because writes happen as the loop
                // advances, positions before a rejected element have already been overwritten when
                // the failure is raised.
                proxyState.checkValidObject(linkedObject);
                // The native list stores object keys, so only the element's key is written, read
                // through its own proxy state; this cast needs a managed element.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing first and then appending leaves exactly value.size() links. The early
            // return on null therefore leaves an empty list rather than an unchanged one.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ImageItemRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in the value's order, so the stored order matches the order of the
                // value's elements.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns a live RealmList over the tag list column, building the wrapper on first use and
     * returning the cached one afterwards. The Realm validity check still runs on every call.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<TagRealm> realmGet$mSelectorTags() {
        proxyState.getRealm$realm().checkIfValid();
        if (mSelectorTagsRealmList != null) {
            return mSelectorTagsRealmList;
        } else {
            // The wrapper built next is typed with TagRealm.class, so elements read from it come
            // back as TagRealm objects.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mSelectorTagsColKey);
            mSelectorTagsRealmList = new RealmList<TagRealm>(TagRealm.class, osList, proxyState.getRealm$realm());
            return mSelectorTagsRealmList;
        }
    }

    /**
     * Replaces the stored tag links, with the same rules as realmSet$photos. Construction-time
     * writes are gated by the default-value switch and by the field name mSelectorTags in the
     * excluded list. Afterwards every element must be a managed object valid for this row, and
     * null empties the list.
     */
    @Override
    public void realmSet$mSelectorTags(RealmList<TagRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mSelectorTags")) {
                return;
            }
            // Unmanaged tags are copied into the Realm one by one; null and managed entries are
            // kept as they are, so the rebuilt list has the same length and order as the input.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TagRealm> original = value;
                value = new RealmList<TagRealm>();
                for (TagRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mSelectorTagsColKey);
        // Same in-place path as for photos: when the lengths are equal, each position is rewritten
        // by index rather than cleared and appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                TagRealm linkedObject = value.get(i);
                // A rejected tag stops the loop partway, leaving earlier positions already
                // rewritten.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A length mismatch or a null value empties the list first; null then stops here with
            // no links left.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                TagRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the required boolean column; the schema declares isTop as required, so there is no
     * null case to handle.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTopColKey);
    }

    /**
     * During construction, a value is written only if defaults are accepted. It goes straight to
     * the table with the trailing flag set to true, unlike the row setter used once construction
     * has finished. Scalar setters like this one do not consult the excluded-field list.
     */
    @Override
    public void realmSet$isTop(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched once so that its table and object key come from the same row.
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTopColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTopColKey, value);
    }

    /**
     * Reads the second required boolean column, in the same way as realmGet$isTop.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$shareLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shareLocationColKey);
    }

    /**
     * Same two-phase write as realmSet$isTop: a gated table write during construction, then a
     * validity check and a row write afterwards.
     */
    @Override
    public void realmSet$shareLocation(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.shareLocationColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.shareLocationColKey, value);
    }

    /**
     * Returns the stored text, or null when the nullable column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    /**
     * Stores text or null. Both phases write null as an explicit null cell instead of passing null
     * to setString, which would take the string path.
     */
    @Override
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null default from construction is written as an explicit null rather than skipped,
            // so the cell ends up null either way.
            if (value == null) {
                row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
    }

    /**
     * Returns showContent as stored, with null meaning no value.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$showContent() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.showContentColKey);
    }

    /**
     * Null goes through setNull and other values through setString, with the same gate on defaults
     * during construction.
     */
    @Override
    public void realmSet$showContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.showContentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.showContentColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.showContentColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.showContentColKey, value);
    }

    /**
     * Reads the nullable showContent2 text column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$showContent2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.showContent2ColKey);
    }

    /**
     * Same write rules as the other nullable text setters: construction writes go through the
     * table and are gated by the default-value switch, and later writes first check that the Realm
     * is valid.
     */
    @Override
    public void realmSet$showContent2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.showContent2ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.showContent2ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.showContent2ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.showContent2ColKey, value);
    }

    /**
     * Reads the nullable address text column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressColKey);
    }

    /**
     * Writes address text or an explicit null. After construction, the validity check runs before
     * either branch.
     */
    @Override
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressColKey, value);
    }

    /**
     * lng is kept as text; this getter returns the stored string without parsing it as a number.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lng() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lngColKey);
    }

    /**
     * Stores the longitude text as given. No numeric format is checked, so any string, including
     * an empty one, is accepted.
     */
    @Override
    public void realmSet$lng(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lngColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lngColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lngColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lngColKey, value);
    }

    /**
     * lat is likewise kept as text and returned without parsing.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lat() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.latColKey);
    }

    /**
     * Stores the latitude text unchanged; null clears the cell.
     */
    @Override
    public void realmSet$lat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.latColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.latColKey, value);
    }

    /**
     * Reads the nullable type text column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    /**
     * Writes type text or null. During construction, a rejected default returns before the row is
     * even fetched.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
    }

    /**
     * Returns null for an empty link. Otherwise it asks the Realm for a VideoStatusInfo on the
     * linked object key, with default values off and no excluded fields, so building that object
     * writes nothing to its row.
     */
    @Override
    @SuppressWarnings("cast")
    public VideoStatusInfo realmGet$mVideoStatusInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mVideoStatusInfoColKey)) {
            return null;
        }
        return (VideoStatusInfo) proxyState.getRealm$realm().get(VideoStatusInfo.class, proxyState.getRow$realm().getLink(columnInfo.mVideoStatusInfoColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a VideoStatusInfo row. During construction, after the default and
     * excluded-field gates, an unmanaged value is first copied into the Realm. After construction,
     * the value must already be managed in this Realm. Null clears the link in both phases. The
     * Realm is fetched before the branch because only the copy step uses it.
     */
    @Override
    public void realmSet$mVideoStatusInfo(VideoStatusInfo value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mVideoStatusInfo")) {
                return;
            }
            // copyToRealm stores a new row for the unmanaged value and returns its managed
            // counterpart, which is what gets linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mVideoStatusInfoColKey);
                return;
            }
            // Rejects a value that is not valid for this Realm before any key is read from it.
            proxyState.checkValidObject(value);
            // Writes the linked object's key through the table during construction, marked with
            // the trailing true flag like the other construction-time writes.
            row.getTable().setLink(columnInfo.mVideoStatusInfoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mVideoStatusInfoColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // After construction, the link is written through the row using the target's object key.
        proxyState.getRow$realm().setLink(columnInfo.mVideoStatusInfoColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns null when the voice link is empty, otherwise the VoiceStatusInfo at the linked key,
     * built with defaults off.
     */
    @Override
    @SuppressWarnings("cast")
    public VoiceStatusInfo realmGet$mVoiceStatusInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mVoiceStatusInfoColKey)) {
            return null;
        }
        return (VoiceStatusInfo) proxyState.getRealm$realm().get(VoiceStatusInfo.class, proxyState.getRow$realm().getLink(columnInfo.mVoiceStatusInfoColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a VoiceStatusInfo row, following the same phases as
     * realmSet$mVideoStatusInfo: gates and copy-in during construction, a managed value required
     * afterwards, and null clearing the link.
     */
    @Override
    public void realmSet$mVoiceStatusInfo(VoiceStatusInfo value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mVoiceStatusInfo")) {
                return;
            }
            // An unmanaged voice value is stored first so that there is a row key to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mVoiceStatusInfoColKey);
                return;
            }
            // A value from another Realm, or an invalid one, fails here before the link is
            // touched.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.mVoiceStatusInfoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mVoiceStatusInfoColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.mVoiceStatusInfoColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * The column stores a long and this getter narrows it to int. A stored value of 4294967297
     * would read back as 1, since only the low 32 bits survive the cast.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$allow_download() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.allow_downloadColKey);
    }

    /**
     * The int widens to long without loss, so every int value written reads back unchanged.
     */
    @Override
    public void realmSet$allow_download(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.allow_downloadColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.allow_downloadColKey, value);
    }

    /**
     * Reads scan_type with the same long-to-int narrowing as allow_download.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$scan_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.scan_typeColKey);
    }

    /**
     * Same gated table write during construction and row write afterwards as the other integer
     * setters.
     */
    @Override
    public void realmSet$scan_type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scan_typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.scan_typeColKey, value);
    }

    /**
     * Reads the nullable scan_user text column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$scan_user() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scan_userColKey);
    }

    /**
     * Stores scan_user text or an explicit null, gated during construction.
     */
    @Override
    public void realmSet$scan_user(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scan_userColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.scan_userColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scan_userColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.scan_userColKey, value);
    }

    /**
     * Reads the primary key. It may be null because the schema declares it nullable, and the
     * lookups elsewhere handle that case with findFirstNull.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * The primary key is fixed once the object exists. Calls during construction are ignored,
     * since the key is supplied when the row is created (see createObjectInternal and
     * createRowWithPrimaryKey). Any later call throws RealmException, and only after the Realm
     * validity check has passed.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * Reads publishStatus from a long column, narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$publishStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.publishStatusColKey);
    }

    /**
     * Writes publishStatus as a long; during construction it is gated on acceptance of defaults.
     */
    @Override
    public void realmSet$publishStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.publishStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.publishStatusColKey, value);
    }

    /**
     * createTime is kept at full long width, so unlike the int getters no narrowing happens here.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    /**
     * Writes the full 64-bit value; no range is enforced.
     */
    @Override
    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, value);
    }

    /**
     * Reads the nullable package_id text column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$package_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.package_idColKey);
    }

    /**
     * Stores package_id text or null, following the shared two-phase rules.
     */
    @Override
    public void realmSet$package_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.package_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.package_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.package_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.package_idColKey, value);
    }

    /**
     * Reads the nullable item_id text column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$item_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.item_idColKey);
    }

    /**
     * Stores item_id text or null; after construction, the validity check comes first.
     */
    @Override
    public void realmSet$item_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.item_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.item_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.item_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.item_idColKey, value);
    }

    /**
     * Reads the nullable uid text column. It is an ordinary column; only uuid is the primary key.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
    }

    /**
     * Stores uid text or null, so unlike uuid it can be changed at any time after construction.
     */
    @Override
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.uidColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uidColKey, value);
    }

    /**
     * Reads the nullable area_code text column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$area_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.area_codeColKey);
    }

    /**
     * Stores area_code text or an explicit null.
     */
    @Override
    public void realmSet$area_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.area_codeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.area_codeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.area_codeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.area_codeColKey, value);
    }

    /**
     * Reads range_type, which is stored as text rather than as a number.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$range_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.range_typeColKey);
    }

    /**
     * Stores range_type text or null, following the same gated construction-time write.
     */
    @Override
    public void realmSet$range_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.range_typeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.range_typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.range_typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.range_typeColKey, value);
    }

    /**
     * Declares the 24 properties this model expects, in the same order as the column-info fields.
     * The count of 24 passed to the builder matches the properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "PublishTaskRealm", false, 24, 0);
        // The two list properties are declared as links to the named classes, so each element is a
        // row in that class's table.
        builder.addPersistedLinkProperty(NO_ALIAS, "photos", RealmFieldType.LIST, "ImageItemRealm");
        builder.addPersistedLinkProperty(NO_ALIAS, "mSelectorTags", RealmFieldType.LIST, "TagRealm");
        // The three booleans after the type are primary key, indexed and required. Required is
        // true for the boolean and integer columns, which matches the JSON readers rejecting null
        // for them.
        builder.addPersistedProperty(NO_ALIAS, "isTop", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "shareLocation", RealmFieldType.BOOLEAN, false, false, true);
        // Text columns are declared not required, which is why their setters accept null.
        builder.addPersistedProperty(NO_ALIAS, "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "showContent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "showContent2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lng", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        // The two single-object links carry no required flag, so an empty link is a valid state.
        builder.addPersistedLinkProperty(NO_ALIAS, "mVideoStatusInfo", RealmFieldType.OBJECT, "VideoStatusInfo");
        builder.addPersistedLinkProperty(NO_ALIAS, "mVoiceStatusInfo", RealmFieldType.OBJECT, "VoiceStatusInfo");
        builder.addPersistedProperty(NO_ALIAS, "allow_download", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "scan_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "scan_user", RealmFieldType.STRING, false, false, false);
        // uuid is the only property with the primary-key flag set, and it is not required, so a
        // null key is allowed.
        builder.addPersistedProperty(NO_ALIAS, "uuid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "publishStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "package_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "item_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "area_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "range_type", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load; callers share it, so it should not be
     * modified.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema; the result must be used with Realms that have
     * that schema.
     */
    public static PublishTaskRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PublishTaskRealmColumnInfo(schemaInfo);
    }

    /**
     * The name returned here, the schema name and ClassNameHelper.INTERNAL_CLASS_NAME are the same
     * string.
     */
    public static String getSimpleClassName() {
        return "PublishTaskRealm";
    }

    /**
     * Creates or updates one stored object from a JSON tree. With update set, an existing row with
     * the same uuid is reused. Otherwise a new row is created, and the JSON must contain a uuid
     * key. Each key that is present is then written through the managed setters; absent keys leave
     * existing or default values alone. A null on a required field throws
     * IllegalArgumentException.
     */
    public static PublishTaskRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        // At most four names can be added: the two lists and the two links. The capacity matches
        // that count.
        final List<String> excludeFields = new ArrayList<String>(4);
        PublishTaskRealm obj = null;
        // Update mode first searches for an existing row by primary key. Only when none is found
        // does the code fall through to creation.
        if (update) {
            Table table = realm.getTable(PublishTaskRealm.class);
            PublishTaskRealmColumnInfo columnInfo = (PublishTaskRealmColumnInfo) realm.getSchema().getColumnInfo(PublishTaskRealm.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so without a uuid key this
            // branch searches for a row whose key is null.
            if (json.isNull("uuid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            // A match is wrapped in a proxy with defaults off and nothing excluded, so building it
            // changes none of the stored values.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The try/finally clears the per-thread context even if construction throws, so a
                // later creation on this thread does not see stale values.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PublishTaskRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_hn_d_valley_control_PublishTaskRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Create path. Link and list keys present in the JSON are excluded from defaults, so no
        // default linked objects get created only to be replaced. Example: JSON with photos and
        // uuid "a" excludes photos and creates a row keyed "a".
        if (obj == null) {
            if (json.has("photos")) {
                excludeFields.add("photos");
            }
            if (json.has("mSelectorTags")) {
                excludeFields.add("mSelectorTags");
            }
            if (json.has("mVideoStatusInfo")) {
                excludeFields.add("mVideoStatusInfo");
            }
            if (json.has("mVoiceStatusInfo")) {
                excludeFields.add("mVoiceStatusInfo");
            }
            // A uuid key with a null value creates a row with a null primary key. A missing key is
            // an error, because creation needs the key up front.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    obj = (io.realm.com_hn_d_valley_control_PublishTaskRealmRealmProxy) realm.createObjectInternal(PublishTaskRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_hn_d_valley_control_PublishTaskRealmRealmProxy) realm.createObjectInternal(PublishTaskRealm.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }

        // From here on, every write goes through the interface setters of the managed proxy,
        // whether it came from a lookup or was just created.
        final com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface objProxy = (com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) obj;
        // JSON null empties the photos list. An array replaces its contents: each element is
        // created or updated through the ImageItemRealm proxy using the same update flag, then
        // appended.
        if (json.has("photos")) {
            if (json.isNull("photos")) {
                objProxy.realmSet$photos(null);
            } else {
                // Clears before appending, so the result holds only the array's elements. Each
                // realmGet$photos call returns the same cached wrapper.
                objProxy.realmGet$photos().clear();
                JSONArray array = json.getJSONArray("photos");
                for (int i = 0; i < array.length(); i++) {
                    ImageItemRealm item = com_hn_d_valley_control_ImageItemRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$photos().add(item);
                }
            }
        }
        // The tags list follows the same rules: null empties it, and an array replaces it element
        // by element through the TagRealm proxy.
        if (json.has("mSelectorTags")) {
            if (json.isNull("mSelectorTags")) {
                objProxy.realmSet$mSelectorTags(null);
            } else {
                objProxy.realmGet$mSelectorTags().clear();
                JSONArray array = json.getJSONArray("mSelectorTags");
                for (int i = 0; i < array.length(); i++) {
                    TagRealm item = com_hn_d_valley_control_TagRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$mSelectorTags().add(item);
                }
            }
        }
        // Required booleans accept no JSON null; this throws after earlier fields have already
        // been written to the object.
        if (json.has("isTop")) {
            if (json.isNull("isTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTop' to null.");
            } else {
                objProxy.realmSet$isTop((boolean) json.getBoolean("isTop"));
            }
        }
        if (json.has("shareLocation")) {
            if (json.isNull("shareLocation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shareLocation' to null.");
            } else {
                objProxy.realmSet$shareLocation((boolean) json.getBoolean("shareLocation"));
            }
        }
        // For text fields, JSON null stores null and any other value is read with getString.
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("showContent")) {
            if (json.isNull("showContent")) {
                objProxy.realmSet$showContent(null);
            } else {
                objProxy.realmSet$showContent((String) json.getString("showContent"));
            }
        }
        if (json.has("showContent2")) {
            if (json.isNull("showContent2")) {
                objProxy.realmSet$showContent2(null);
            } else {
                objProxy.realmSet$showContent2((String) json.getString("showContent2"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                objProxy.realmSet$address(null);
            } else {
                objProxy.realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("lng")) {
            if (json.isNull("lng")) {
                objProxy.realmSet$lng(null);
            } else {
                objProxy.realmSet$lng((String) json.getString("lng"));
            }
        }
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                objProxy.realmSet$lat(null);
            } else {
                objProxy.realmSet$lat((String) json.getString("lat"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        // A nested object is created or updated through the VideoStatusInfo proxy and then linked;
        // JSON null clears the link.
        if (json.has("mVideoStatusInfo")) {
            if (json.isNull("mVideoStatusInfo")) {
                objProxy.realmSet$mVideoStatusInfo(null);
            } else {
                VideoStatusInfo mVideoStatusInfoObj = com_hn_d_valley_control_VideoStatusInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mVideoStatusInfo"), update);
                objProxy.realmSet$mVideoStatusInfo(mVideoStatusInfoObj);
            }
        }
        // The voice link uses the same pattern with the VoiceStatusInfo proxy.
        if (json.has("mVoiceStatusInfo")) {
            if (json.isNull("mVoiceStatusInfo")) {
                objProxy.realmSet$mVoiceStatusInfo(null);
            } else {
                VoiceStatusInfo mVoiceStatusInfoObj = com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mVoiceStatusInfo"), update);
                objProxy.realmSet$mVoiceStatusInfo(mVoiceStatusInfoObj);
            }
        }
        // getInt reads the value as an int before it is stored in the long column; JSON null is
        // rejected because the column is required.
        if (json.has("allow_download")) {
            if (json.isNull("allow_download")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allow_download' to null.");
            } else {
                objProxy.realmSet$allow_download((int) json.getInt("allow_download"));
            }
        }
        if (json.has("scan_type")) {
            if (json.isNull("scan_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scan_type' to null.");
            } else {
                objProxy.realmSet$scan_type((int) json.getInt("scan_type"));
            }
        }
        if (json.has("scan_user")) {
            if (json.isNull("scan_user")) {
                objProxy.realmSet$scan_user(null);
            } else {
                objProxy.realmSet$scan_user((String) json.getString("scan_user"));
            }
        }
        if (json.has("publishStatus")) {
            if (json.isNull("publishStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'publishStatus' to null.");
            } else {
                objProxy.realmSet$publishStatus((int) json.getInt("publishStatus"));
            }
        }
        // createTime is read with getLong, so the full 64-bit range is preserved.
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("package_id")) {
            if (json.isNull("package_id")) {
                objProxy.realmSet$package_id(null);
            } else {
                objProxy.realmSet$package_id((String) json.getString("package_id"));
            }
        }
        if (json.has("item_id")) {
            if (json.isNull("item_id")) {
                objProxy.realmSet$item_id(null);
            } else {
                objProxy.realmSet$item_id((String) json.getString("item_id"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("area_code")) {
            if (json.isNull("area_code")) {
                objProxy.realmSet$area_code(null);
            } else {
                objProxy.realmSet$area_code((String) json.getString("area_code"));
            }
        }
        if (json.has("range_type")) {
            if (json.isNull("range_type")) {
                objProxy.realmSet$range_type(null);
            } else {
                objProxy.realmSet$range_type((String) json.getString("range_type"));
            }
        }
        // Returns the managed object, whether found by key or newly created.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged PublishTaskRealm and then stores it with
     * copyToRealmOrUpdate. Unknown keys are skipped. A null on a required field throws after the
     * token is consumed. A missing uuid key throws only once the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static PublishTaskRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged instance: values collect here, and nothing reaches the Realm until the
        // final copy.
        final PublishTaskRealm obj = new PublishTaskRealm();
        final com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface objProxy = (com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) obj;
        reader.beginObject();
        // Set when a uuid key is seen, even if its value is null, so a null key still passes the
        // check below.
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("photos")) {
                // Every branch peeks for NULL before reading, because calling nextString or
                // nextInt on a null token would not consume it as a value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$photos(null);
                } else {
                    // A fresh empty list is set before the array is read; each parsed element is
                    // then appended to it in array order.
                    objProxy.realmSet$photos(new RealmList<ImageItemRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is parsed by the ImageItemRealm proxy from the same reader,
                        // which leaves the reader positioned at the next array entry.
                        ImageItemRealm item = com_hn_d_valley_control_ImageItemRealmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$photos().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("mSelectorTags")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mSelectorTags(null);
                } else {
                    // Tags are parsed the same way, through the TagRealm proxy, into a new list.
                    objProxy.realmSet$mSelectorTags(new RealmList<TagRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TagRealm item = com_hn_d_valley_control_TagRealmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$mSelectorTags().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isTop")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the exception is thrown, but the rest of the
                    // object is left unread.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTop' to null.");
                } else {
                    objProxy.realmSet$isTop((boolean) reader.nextBoolean());
                }
            } else if (name.equals("shareLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shareLocation' to null.");
                } else {
                    objProxy.realmSet$shareLocation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                } else {
                    objProxy.realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("showContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$showContent(null);
                } else {
                    objProxy.realmSet$showContent((String) reader.nextString());
                }
            } else if (name.equals("showContent2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$showContent2(null);
                } else {
                    objProxy.realmSet$showContent2((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$address(null);
                } else {
                    objProxy.realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("lng")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lng(null);
                } else {
                    objProxy.realmSet$lng((String) reader.nextString());
                }
            } else if (name.equals("lat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lat(null);
                } else {
                    objProxy.realmSet$lat((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    objProxy.realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("mVideoStatusInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mVideoStatusInfo(null);
                } else {
                    // A nested video object is parsed and attached to the unmanaged object as it
                    // is; it is stored along with the parent at the end.
                    VideoStatusInfo mVideoStatusInfoObj = com_hn_d_valley_control_VideoStatusInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$mVideoStatusInfo(mVideoStatusInfoObj);
                }
            } else if (name.equals("mVoiceStatusInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mVoiceStatusInfo(null);
                } else {
                    VoiceStatusInfo mVoiceStatusInfoObj = com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$mVoiceStatusInfo(mVoiceStatusInfoObj);
                }
            } else if (name.equals("allow_download")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'allow_download' to null.");
                } else {
                    objProxy.realmSet$allow_download((int) reader.nextInt());
                }
            } else if (name.equals("scan_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scan_type' to null.");
                } else {
                    objProxy.realmSet$scan_type((int) reader.nextInt());
                }
            } else if (name.equals("scan_user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$scan_user(null);
                } else {
                    objProxy.realmSet$scan_user((String) reader.nextString());
                }
            } else if (name.equals("uuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                } else {
                    objProxy.realmSet$uuid((String) reader.nextString());
                }
                hasPrimaryKey = true;
            } else if (name.equals("publishStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'publishStatus' to null.");
                } else {
                    objProxy.realmSet$publishStatus((int) reader.nextInt());
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                }
            } else if (name.equals("package_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$package_id(null);
                } else {
                    objProxy.realmSet$package_id((String) reader.nextString());
                }
            } else if (name.equals("item_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$item_id(null);
                } else {
                    objProxy.realmSet$item_id((String) reader.nextString());
                }
            } else if (name.equals("uid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                } else {
                    objProxy.realmSet$uid((String) reader.nextString());
                }
            } else if (name.equals("area_code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$area_code(null);
                } else {
                    objProxy.realmSet$area_code((String) reader.nextString());
                }
            } else if (name.equals("range_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$range_type(null);
                } else {
                    objProxy.realmSet$range_type((String) reader.nextString());
                }
            } else {
                // Keys that match no property are skipped along with their whole value, nested
                // objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the object has been fully consumed even when this throws.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // Stores by primary key: a row that already has this uuid is updated instead of a
        // duplicate being created.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The per-thread context is filled just for this
     * construction and cleared immediately afterwards.
     */
    static com_hn_d_valley_control_PublishTaskRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes defaults off and an empty excluded list, so field initializers of the model write
        // nothing to the row being wrapped.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PublishTaskRealm.class), false, Collections.<String>emptyList());
        com_hn_d_valley_control_PublishTaskRealmRealmProxy obj = new com_hn_d_valley_control_PublishTaskRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed PublishTaskRealm for the given object. A live managed object from a Realm
     * at the same path is returned as is. An object already handled in this pass is returned from
     * the cache. Otherwise it updates the row with the same uuid when update is set and such a row
     * exists, and copies into a new row in every other case.
     */
    public static PublishTaskRealm copyOrUpdate(Realm realm, PublishTaskRealmColumnInfo columnInfo, PublishTaskRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are treated like unmanaged input, so they get
        // copied or used to update.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects from another thread are refused outright rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored in this Realm, so nothing is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results. It prevents copying the same
        // object twice within one pass and ends cycles between linked objects.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (PublishTaskRealm) cachedRealmObject;
        }

        PublishTaskRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PublishTaskRealm.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$uuid();
            // A null uuid is looked up with findFirstNull, since the primary key column allows
            // null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No match turns update mode into a plain copy; for example, update=true with an
            // unseen uuid "x" creates a new row keyed "x".
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_hn_d_valley_control_PublishTaskRealmRealmProxy();
                    // The existing row is cached before update runs, so links back to this object
                    // found while updating children resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row from the source; copy builds a new row.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Copies an unmanaged object into a new row. Scalar fields and the key go in through one
     * builder call. The new proxy is cached, and then lists and links are filled in, reusing
     * cached targets or recursively copying them with the same update flag.
     */
    public static PublishTaskRealm copy(Realm realm, PublishTaskRealmColumnInfo columnInfo, PublishTaskRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PublishTaskRealm) cachedRealmObject;
        }

        com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface realmObjectSource = (com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) newObject;

        Table table = realm.getTable(PublishTaskRealm.class);
        // The builder collects column values and creates the row in one step; the import flags
        // passed in travel along with it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addBoolean(columnInfo.isTopColKey, realmObjectSource.realmGet$isTop());
        // Values are added by column key from the source's getters; the order of these calls does
        // not decide any column position.
        builder.addBoolean(columnInfo.shareLocationColKey, realmObjectSource.realmGet$shareLocation());
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addString(columnInfo.showContentColKey, realmObjectSource.realmGet$showContent());
        builder.addString(columnInfo.showContent2ColKey, realmObjectSource.realmGet$showContent2());
        builder.addString(columnInfo.addressColKey, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.lngColKey, realmObjectSource.realmGet$lng());
        builder.addString(columnInfo.latColKey, realmObjectSource.realmGet$lat());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.allow_downloadColKey, realmObjectSource.realmGet$allow_download());
        builder.addInteger(columnInfo.scan_typeColKey, realmObjectSource.realmGet$scan_type());
        builder.addString(columnInfo.scan_userColKey, realmObjectSource.realmGet$scan_user());
        // The primary key goes in with the other values, so createNewObject makes the row with its
        // uuid already set.
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addInteger(columnInfo.publishStatusColKey, realmObjectSource.realmGet$publishStatus());
        builder.addInteger(columnInfo.createTimeColKey, realmObjectSource.realmGet$createTime());
        builder.addString(columnInfo.package_idColKey, realmObjectSource.realmGet$package_id());
        builder.addString(columnInfo.item_idColKey, realmObjectSource.realmGet$item_id());
        builder.addString(columnInfo.uidColKey, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.area_codeColKey, realmObjectSource.realmGet$area_code());
        builder.addString(columnInfo.range_typeColKey, realmObjectSource.realmGet$range_type());
        // The row is created before any lists or links, because linking needs this row's key to
        // exist.
        com_hn_d_valley_control_PublishTaskRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the children are copied, so a child that links back to this object gets
        // this copy instead of starting another.
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list untouched; a non-null one replaces it
        // element by element.
        RealmList<ImageItemRealm> photosList = realmObjectSource.realmGet$photos();
        if (photosList != null) {
            RealmList<ImageItemRealm> photosRealmList = realmObjectCopy.realmGet$photos();
            photosRealmList.clear();
            for (int i = 0; i < photosList.size(); i++) {
                ImageItemRealm photosItem = photosList.get(i);
                // The cache is checked first, so an item that appears twice in the list is stored
                // only once.
                ImageItemRealm cacheitem = (ImageItemRealm) cache.get(photosItem);
                if (cacheitem != null) {
                    photosRealmList.add(cacheitem);
                } else {
                    // Uncached items go through the ImageItemRealm proxy's copyOrUpdate, which can
                    // also update an existing row when update is set.
                    photosRealmList.add(com_hn_d_valley_control_ImageItemRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_ImageItemRealmRealmProxy.ImageItemRealmColumnInfo) realm.getSchema().getColumnInfo(ImageItemRealm.class), photosItem, update, cache, flags));
                }
            }
        }

        RealmList<TagRealm> mSelectorTagsList = realmObjectSource.realmGet$mSelectorTags();
        if (mSelectorTagsList != null) {
            RealmList<TagRealm> mSelectorTagsRealmList = realmObjectCopy.realmGet$mSelectorTags();
            mSelectorTagsRealmList.clear();
            for (int i = 0; i < mSelectorTagsList.size(); i++) {
                TagRealm mSelectorTagsItem = mSelectorTagsList.get(i);
                TagRealm cacheitem = (TagRealm) cache.get(mSelectorTagsItem);
                if (cacheitem != null) {
                    mSelectorTagsRealmList.add(cacheitem);
                } else {
                    // Tags are resolved the same way, using the TagRealm proxy and its column
                    // info.
                    mSelectorTagsRealmList.add(com_hn_d_valley_control_TagRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_TagRealmRealmProxy.TagRealmColumnInfo) realm.getSchema().getColumnInfo(TagRealm.class), mSelectorTagsItem, update, cache, flags));
                }
            }
        }

        VideoStatusInfo mVideoStatusInfoObj = realmObjectSource.realmGet$mVideoStatusInfo();
        if (mVideoStatusInfoObj == null) {
            // A null source link is written as an empty link on the copy.
            realmObjectCopy.realmSet$mVideoStatusInfo(null);
        } else {
            VideoStatusInfo cachemVideoStatusInfo = (VideoStatusInfo) cache.get(mVideoStatusInfoObj);
            if (cachemVideoStatusInfo != null) {
                realmObjectCopy.realmSet$mVideoStatusInfo(cachemVideoStatusInfo);
            } else {
                // An uncached video target is copied or updated through its own proxy before being
                // linked.
                realmObjectCopy.realmSet$mVideoStatusInfo(com_hn_d_valley_control_VideoStatusInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_VideoStatusInfoRealmProxy.VideoStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VideoStatusInfo.class), mVideoStatusInfoObj, update, cache, flags));
            }
        }

        VoiceStatusInfo mVoiceStatusInfoObj = realmObjectSource.realmGet$mVoiceStatusInfo();
        if (mVoiceStatusInfoObj == null) {
            realmObjectCopy.realmSet$mVoiceStatusInfo(null);
        } else {
            VoiceStatusInfo cachemVoiceStatusInfo = (VoiceStatusInfo) cache.get(mVoiceStatusInfoObj);
            if (cachemVoiceStatusInfo != null) {
                realmObjectCopy.realmSet$mVoiceStatusInfo(cachemVoiceStatusInfo);
            } else {
                // The voice target follows the same pattern through the VoiceStatusInfo proxy.
                realmObjectCopy.realmSet$mVoiceStatusInfo(com_hn_d_valley_control_VoiceStatusInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_VoiceStatusInfoRealmProxy.VoiceStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VoiceStatusInfo.class), mVoiceStatusInfoObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Inserts one object through native table calls, returns its object key, and records it in the
     * cache. Objects already stored in this Realm return their key at once. A second row with the
     * same uuid is an error. List items and link targets are inserted recursively unless already
     * cached.
     */
    public static long insert(Realm realm, PublishTaskRealm object, Map<RealmModel,Long> cache) {
        // A live managed object from the same file path is not inserted again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PublishTaskRealm.class);
        long tableNativePtr = table.getNativePtr();
        PublishTaskRealmColumnInfo columnInfo = (PublishTaskRealmColumnInfo) realm.getSchema().getColumnInfo(PublishTaskRealm.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$uuid();
        // The key is looked up with findFirstNull when null and findFirstString otherwise,
        // matching the nullable primary key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // A new row is created with the key already set; an existing row with this uuid is
        // reported as a duplicate key instead of being overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the children, so a child that refers back to this object reuses this key
        // instead of inserting it again.
        cache.put(object, rowIndex);
        RealmList<ImageItemRealm> photosList = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$photos();
        if (photosList != null) {
            // The native list is opened on the new row's photos column; each item's key is
            // appended in source order.
            OsList photosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.photosColKey);
            for (ImageItemRealm photosItem : photosList) {
                // Items already inserted in this pass are linked by their cached key rather than
                // inserted a second time.
                Long cacheItemIndexphotos = cache.get(photosItem);
                if (cacheItemIndexphotos == null) {
                    cacheItemIndexphotos = com_hn_d_valley_control_ImageItemRealmRealmProxy.insert(realm, photosItem, cache);
                }
                photosOsList.addRow(cacheItemIndexphotos);
            }
        }

        RealmList<TagRealm> mSelectorTagsList = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$mSelectorTags();
        if (mSelectorTagsList != null) {
            OsList mSelectorTagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mSelectorTagsColKey);
            for (TagRealm mSelectorTagsItem : mSelectorTagsList) {
                Long cacheItemIndexmSelectorTags = cache.get(mSelectorTagsItem);
                if (cacheItemIndexmSelectorTags == null) {
                    cacheItemIndexmSelectorTags = com_hn_d_valley_control_TagRealmRealmProxy.insert(realm, mSelectorTagsItem, cache);
                }
                mSelectorTagsOsList.addRow(cacheItemIndexmSelectorTags);
            }
        }

        // The trailing false is passed on every native setter call in this method.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$isTop(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shareLocationColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$shareLocation(), false);
        String realmGet$content = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$content();
        // Null text is simply not written, leaving the freshly created row's value in place;
        // insertOrUpdate instead writes explicit nulls because it may reuse an existing row.
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        }
        String realmGet$showContent = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$showContent();
        if (realmGet$showContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.showContentColKey, rowIndex, realmGet$showContent, false);
        }
        String realmGet$showContent2 = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$showContent2();
        if (realmGet$showContent2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.showContent2ColKey, rowIndex, realmGet$showContent2, false);
        }
        String realmGet$address = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, realmGet$address, false);
        }
        String realmGet$lng = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$lng();
        if (realmGet$lng != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lngColKey, rowIndex, realmGet$lng, false);
        }
        String realmGet$lat = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$lat();
        if (realmGet$lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latColKey, rowIndex, realmGet$lat, false);
        }
        String realmGet$type = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }

        VideoStatusInfo mVideoStatusInfoObj = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$mVideoStatusInfo();
        // A null link is not written, so the new row keeps an empty link.
        if (mVideoStatusInfoObj != null) {
            Long cachemVideoStatusInfo = cache.get(mVideoStatusInfoObj);
            if (cachemVideoStatusInfo == null) {
                cachemVideoStatusInfo = com_hn_d_valley_control_VideoStatusInfoRealmProxy.insert(realm, mVideoStatusInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mVideoStatusInfoColKey, rowIndex, cachemVideoStatusInfo, false);
        }

        VoiceStatusInfo mVoiceStatusInfoObj = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$mVoiceStatusInfo();
        if (mVoiceStatusInfoObj != null) {
            Long cachemVoiceStatusInfo = cache.get(mVoiceStatusInfoObj);
            if (cachemVoiceStatusInfo == null) {
                cachemVoiceStatusInfo = com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insert(realm, mVoiceStatusInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mVoiceStatusInfoColKey, rowIndex, cachemVoiceStatusInfo, false);
        }
        // Integer fields are passed to nativeSetLong as long values.
        Table.nativeSetLong(tableNativePtr, columnInfo.allow_downloadColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$allow_download(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scan_typeColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$scan_type(), false);
        String realmGet$scan_user = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$scan_user();
        if (realmGet$scan_user != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scan_userColKey, rowIndex, realmGet$scan_user, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.publishStatusColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$publishStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$createTime(), false);
        String realmGet$package_id = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$package_id();
        if (realmGet$package_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.package_idColKey, rowIndex, realmGet$package_id, false);
        }
        String realmGet$item_id = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$item_id();
        if (realmGet$item_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.item_idColKey, rowIndex, realmGet$item_id, false);
        }
        String realmGet$uid = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, rowIndex, realmGet$uid, false);
        }
        String realmGet$area_code = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$area_code();
        if (realmGet$area_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.area_codeColKey, rowIndex, realmGet$area_code, false);
        }
        String realmGet$range_type = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$range_type();
        if (realmGet$range_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.range_typeColKey, rowIndex, realmGet$range_type, false);
        }
        // The returned key is the same one placed in the cache above.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, column info and key column are looked up once, then each
     * object gets the same steps as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PublishTaskRealm.class);
        long tableNativePtr = table.getNativePtr();
        PublishTaskRealmColumnInfo columnInfo = (PublishTaskRealmColumnInfo) realm.getSchema().getColumnInfo(PublishTaskRealm.class);
        long pkColumnKey = columnInfo.uuidColKey;
        PublishTaskRealm object = null;
        while (objects.hasNext()) {
            object = (PublishTaskRealm) objects.next();
            // Objects already in the cache, whether inserted earlier in this pass or listed twice,
            // are skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // Managed objects from the same path are only recorded with their existing key
                    // and not written again.
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // The key lookup and creation run per object; a duplicate uuid, either already
                // stored or repeated in the input, raises the duplicate-key error.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$uuid();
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
                // Lists are filled only when the source list is non-null, as in the single insert.
                RealmList<ImageItemRealm> photosList = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$photos();
                if (photosList != null) {
                    OsList photosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.photosColKey);
                    for (ImageItemRealm photosItem : photosList) {
                        Long cacheItemIndexphotos = cache.get(photosItem);
                        if (cacheItemIndexphotos == null) {
                            cacheItemIndexphotos = com_hn_d_valley_control_ImageItemRealmRealmProxy.insert(realm, photosItem, cache);
                        }
                        photosOsList.addRow(cacheItemIndexphotos);
                    }
                }

                RealmList<TagRealm> mSelectorTagsList = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$mSelectorTags();
                if (mSelectorTagsList != null) {
                    OsList mSelectorTagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mSelectorTagsColKey);
                    for (TagRealm mSelectorTagsItem : mSelectorTagsList) {
                        Long cacheItemIndexmSelectorTags = cache.get(mSelectorTagsItem);
                        if (cacheItemIndexmSelectorTags == null) {
                            cacheItemIndexmSelectorTags = com_hn_d_valley_control_TagRealmRealmProxy.insert(realm, mSelectorTagsItem, cache);
                        }
                        mSelectorTagsOsList.addRow(cacheItemIndexmSelectorTags);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$isTop(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.shareLocationColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$shareLocation(), false);
                String realmGet$content = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
                }
                String realmGet$showContent = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$showContent();
                if (realmGet$showContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.showContentColKey, rowIndex, realmGet$showContent, false);
                }
                String realmGet$showContent2 = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$showContent2();
                if (realmGet$showContent2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.showContent2ColKey, rowIndex, realmGet$showContent2, false);
                }
                String realmGet$address = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, realmGet$address, false);
                }
                String realmGet$lng = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$lng();
                if (realmGet$lng != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lngColKey, rowIndex, realmGet$lng, false);
                }
                String realmGet$lat = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$lat();
                if (realmGet$lat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.latColKey, rowIndex, realmGet$lat, false);
                }
                String realmGet$type = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                }

                // Links are set only for non-null sources; a new row starts with an empty link.
                VideoStatusInfo mVideoStatusInfoObj = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$mVideoStatusInfo();
                if (mVideoStatusInfoObj != null) {
                    Long cachemVideoStatusInfo = cache.get(mVideoStatusInfoObj);
                    if (cachemVideoStatusInfo == null) {
                        cachemVideoStatusInfo = com_hn_d_valley_control_VideoStatusInfoRealmProxy.insert(realm, mVideoStatusInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mVideoStatusInfoColKey, rowIndex, cachemVideoStatusInfo, false);
                }

                VoiceStatusInfo mVoiceStatusInfoObj = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$mVoiceStatusInfo();
                if (mVoiceStatusInfoObj != null) {
                    Long cachemVoiceStatusInfo = cache.get(mVoiceStatusInfoObj);
                    if (cachemVoiceStatusInfo == null) {
                        cachemVoiceStatusInfo = com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insert(realm, mVoiceStatusInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mVoiceStatusInfoColKey, rowIndex, cachemVoiceStatusInfo, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.allow_downloadColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$allow_download(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.scan_typeColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$scan_type(), false);
                String realmGet$scan_user = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$scan_user();
                if (realmGet$scan_user != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scan_userColKey, rowIndex, realmGet$scan_user, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.publishStatusColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$publishStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$createTime(), false);
                String realmGet$package_id = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$package_id();
                if (realmGet$package_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.package_idColKey, rowIndex, realmGet$package_id, false);
                }
                String realmGet$item_id = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$item_id();
                if (realmGet$item_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.item_idColKey, rowIndex, realmGet$item_id, false);
                }
                String realmGet$uid = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, rowIndex, realmGet$uid, false);
                }
                String realmGet$area_code = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$area_code();
                if (realmGet$area_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.area_codeColKey, rowIndex, realmGet$area_code, false);
                }
                String realmGet$range_type = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$range_type();
                if (realmGet$range_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.range_typeColKey, rowIndex, realmGet$range_type, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same uuid is reused and fully overwritten.
     * Null text is stored as null, null links are cleared, and lists are rewritten to match the
     * source. Children go through insertOrUpdate too.
     */
    public static long insertOrUpdate(Realm realm, PublishTaskRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PublishTaskRealm.class);
        long tableNativePtr = table.getNativePtr();
        PublishTaskRealmColumnInfo columnInfo = (PublishTaskRealmColumnInfo) realm.getSchema().getColumnInfo(PublishTaskRealm.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // No duplicate check here: a found row is simply reused, which is what makes this an
        // upsert.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // The existing list is opened so that it can be compared by size with the source before
        // deciding how to rewrite it.
        OsList photosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.photosColKey);
        RealmList<ImageItemRealm> photosList = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$photos();

        // Example: a stored list of 2 and a source of 2 means two setRow calls; a source of 3
        // clears the list and appends three keys.
        if (photosList != null && photosList.size() == photosOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = photosList.size();
            for (int i = 0; i < objects; i++) {
                ImageItemRealm photosItem = photosList.get(i);
                Long cacheItemIndexphotos = cache.get(photosItem);
                if (cacheItemIndexphotos == null) {
                    cacheItemIndexphotos = com_hn_d_valley_control_ImageItemRealmRealmProxy.insertOrUpdate(realm, photosItem, cache);
                }
                photosOsList.setRow(i, cacheItemIndexphotos);
            }
        } else {
            // Clearing happens even for a null source, so a null photos list leaves the stored
            // list empty.
            photosOsList.removeAll();
            if (photosList != null) {
                for (ImageItemRealm photosItem : photosList) {
                    Long cacheItemIndexphotos = cache.get(photosItem);
                    if (cacheItemIndexphotos == null) {
                        cacheItemIndexphotos = com_hn_d_valley_control_ImageItemRealmRealmProxy.insertOrUpdate(realm, photosItem, cache);
                    }
                    photosOsList.addRow(cacheItemIndexphotos);
                }
            }
        }

        OsList mSelectorTagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mSelectorTagsColKey);
        RealmList<TagRealm> mSelectorTagsList = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$mSelectorTags();

        if (mSelectorTagsList != null && mSelectorTagsList.size() == mSelectorTagsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = mSelectorTagsList.size();
            for (int i = 0; i < objects; i++) {
                TagRealm mSelectorTagsItem = mSelectorTagsList.get(i);
                Long cacheItemIndexmSelectorTags = cache.get(mSelectorTagsItem);
                if (cacheItemIndexmSelectorTags == null) {
                    cacheItemIndexmSelectorTags = com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, mSelectorTagsItem, cache);
                }
                mSelectorTagsOsList.setRow(i, cacheItemIndexmSelectorTags);
            }
        } else {
            mSelectorTagsOsList.removeAll();
            if (mSelectorTagsList != null) {
                for (TagRealm mSelectorTagsItem : mSelectorTagsList) {
                    Long cacheItemIndexmSelectorTags = cache.get(mSelectorTagsItem);
                    if (cacheItemIndexmSelectorTags == null) {
                        cacheItemIndexmSelectorTags = com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, mSelectorTagsItem, cache);
                    }
                    mSelectorTagsOsList.addRow(cacheItemIndexmSelectorTags);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$isTop(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shareLocationColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$shareLocation(), false);
        String realmGet$content = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        } else {
            // An explicit null is needed here because the row may already hold text from an
            // earlier write.
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
        }
        String realmGet$showContent = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$showContent();
        if (realmGet$showContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.showContentColKey, rowIndex, realmGet$showContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showContentColKey, rowIndex, false);
        }
        String realmGet$showContent2 = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$showContent2();
        if (realmGet$showContent2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.showContent2ColKey, rowIndex, realmGet$showContent2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showContent2ColKey, rowIndex, false);
        }
        String realmGet$address = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressColKey, rowIndex, false);
        }
        String realmGet$lng = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$lng();
        if (realmGet$lng != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lngColKey, rowIndex, realmGet$lng, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lngColKey, rowIndex, false);
        }
        String realmGet$lat = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$lat();
        if (realmGet$lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latColKey, rowIndex, realmGet$lat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latColKey, rowIndex, false);
        }
        String realmGet$type = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }

        VideoStatusInfo mVideoStatusInfoObj = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$mVideoStatusInfo();
        if (mVideoStatusInfoObj != null) {
            Long cachemVideoStatusInfo = cache.get(mVideoStatusInfoObj);
            if (cachemVideoStatusInfo == null) {
                cachemVideoStatusInfo = com_hn_d_valley_control_VideoStatusInfoRealmProxy.insertOrUpdate(realm, mVideoStatusInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mVideoStatusInfoColKey, rowIndex, cachemVideoStatusInfo, false);
        } else {
            // A null source link clears any previous link on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mVideoStatusInfoColKey, rowIndex);
        }

        VoiceStatusInfo mVoiceStatusInfoObj = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$mVoiceStatusInfo();
        if (mVoiceStatusInfoObj != null) {
            Long cachemVoiceStatusInfo = cache.get(mVoiceStatusInfoObj);
            if (cachemVoiceStatusInfo == null) {
                cachemVoiceStatusInfo = com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insertOrUpdate(realm, mVoiceStatusInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mVoiceStatusInfoColKey, rowIndex, cachemVoiceStatusInfo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mVoiceStatusInfoColKey, rowIndex);
        }
        // Integer and boolean fields are always overwritten, since they have no null state.
        Table.nativeSetLong(tableNativePtr, columnInfo.allow_downloadColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$allow_download(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scan_typeColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$scan_type(), false);
        String realmGet$scan_user = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$scan_user();
        if (realmGet$scan_user != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scan_userColKey, rowIndex, realmGet$scan_user, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scan_userColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.publishStatusColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$publishStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$createTime(), false);
        String realmGet$package_id = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$package_id();
        if (realmGet$package_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.package_idColKey, rowIndex, realmGet$package_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.package_idColKey, rowIndex, false);
        }
        String realmGet$item_id = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$item_id();
        if (realmGet$item_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.item_idColKey, rowIndex, realmGet$item_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.item_idColKey, rowIndex, false);
        }
        String realmGet$uid = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, rowIndex, false);
        }
        String realmGet$area_code = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$area_code();
        if (realmGet$area_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.area_codeColKey, rowIndex, realmGet$area_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.area_codeColKey, rowIndex, false);
        }
        String realmGet$range_type = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$range_type();
        if (realmGet$range_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.range_typeColKey, rowIndex, realmGet$range_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.range_typeColKey, rowIndex, false);
        }
        // Returns the key of the reused or new row, the same value put into the cache.
        return rowIndex;
    }

    /**
     * Bulk upsert: table and column details are resolved once, then each uncached object is
     * matched by uuid, reused or created, and fully rewritten as in the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PublishTaskRealm.class);
        long tableNativePtr = table.getNativePtr();
        PublishTaskRealmColumnInfo columnInfo = (PublishTaskRealmColumnInfo) realm.getSchema().getColumnInfo(PublishTaskRealm.class);
        long pkColumnKey = columnInfo.uuidColKey;
        PublishTaskRealm object = null;
        while (objects.hasNext()) {
            object = (PublishTaskRealm) objects.next();
            // Cached objects are skipped, so an object listed twice is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // Same-path managed objects are only cached under their existing key.
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                // A missing key creates a row; a found one is reused with no error.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                OsList photosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.photosColKey);
                RealmList<ImageItemRealm> photosList = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$photos();

                // The size comparison is redone for each object, against that object's own stored
                // list.
                if (photosList != null && photosList.size() == photosOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsSize = photosList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        ImageItemRealm photosItem = photosList.get(i);
                        Long cacheItemIndexphotos = cache.get(photosItem);
                        if (cacheItemIndexphotos == null) {
                            cacheItemIndexphotos = com_hn_d_valley_control_ImageItemRealmRealmProxy.insertOrUpdate(realm, photosItem, cache);
                        }
                        photosOsList.setRow(i, cacheItemIndexphotos);
                    }
                } else {
                    // Mismatched sizes or a null source reset the stored list before any
                    // appending.
                    photosOsList.removeAll();
                    if (photosList != null) {
                        for (ImageItemRealm photosItem : photosList) {
                            Long cacheItemIndexphotos = cache.get(photosItem);
                            if (cacheItemIndexphotos == null) {
                                cacheItemIndexphotos = com_hn_d_valley_control_ImageItemRealmRealmProxy.insertOrUpdate(realm, photosItem, cache);
                            }
                            photosOsList.addRow(cacheItemIndexphotos);
                        }
                    }
                }

                OsList mSelectorTagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mSelectorTagsColKey);
                RealmList<TagRealm> mSelectorTagsList = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) object).realmGet$mSelectorTags();

                if (mSelectorTagsList != null && mSelectorTagsList.size() == mSelectorTagsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsSize = mSelectorTagsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        TagRealm mSelectorTagsItem = mSelectorTagsList.get(i);
                        Long cacheItemIndexmSelectorTags = cache.get(mSelectorTagsItem);
                        if (cacheItemIndexmSelectorTags == null) {
                            cacheItemIndexmSelectorTags = com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, mSelectorTagsItem, cache);
                        }
                        mSelectorTagsOsList.setRow(i, cacheItemIndexmSelectorTags);
                    }
                } else {
                    mSelectorTagsOsList.removeAll();
                    if (mSelectorTagsList != null) {
                        for (TagRealm mSelectorTagsItem : mSelectorTagsList) {
                            Long cacheItemIndexmSelectorTags = cache.get(mSelectorTagsItem);
                            if (cacheItemIndexmSelectorTags == null) {
                                cacheItemIndexmSelectorTags = com_hn_d_valley_control_TagRealmRealmProxy.insertOrUpdate(realm, mSelectorTagsItem, cache);
                            }
                            mSelectorTagsOsList.addRow(cacheItemIndexmSelectorTags);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$isTop(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.shareLocationColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$shareLocation(), false);
                String realmGet$content = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
                } else {
                    // Null text overwrites any earlier value on a reused row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
                }
                String realmGet$showContent = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$showContent();
                if (realmGet$showContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.showContentColKey, rowIndex, realmGet$showContent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.showContentColKey, rowIndex, false);
                }
                String realmGet$showContent2 = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$showContent2();
                if (realmGet$showContent2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.showContent2ColKey, rowIndex, realmGet$showContent2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.showContent2ColKey, rowIndex, false);
                }
                String realmGet$address = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressColKey, rowIndex, false);
                }
                String realmGet$lng = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$lng();
                if (realmGet$lng != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lngColKey, rowIndex, realmGet$lng, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lngColKey, rowIndex, false);
                }
                String realmGet$lat = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$lat();
                if (realmGet$lat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.latColKey, rowIndex, realmGet$lat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.latColKey, rowIndex, false);
                }
                String realmGet$type = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
                }

                VideoStatusInfo mVideoStatusInfoObj = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$mVideoStatusInfo();
                if (mVideoStatusInfoObj != null) {
                    Long cachemVideoStatusInfo = cache.get(mVideoStatusInfoObj);
                    if (cachemVideoStatusInfo == null) {
                        cachemVideoStatusInfo = com_hn_d_valley_control_VideoStatusInfoRealmProxy.insertOrUpdate(realm, mVideoStatusInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mVideoStatusInfoColKey, rowIndex, cachemVideoStatusInfo, false);
                } else {
                    // A null link on the source clears the row's existing link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mVideoStatusInfoColKey, rowIndex);
                }

                VoiceStatusInfo mVoiceStatusInfoObj = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$mVoiceStatusInfo();
                if (mVoiceStatusInfoObj != null) {
                    Long cachemVoiceStatusInfo = cache.get(mVoiceStatusInfoObj);
                    if (cachemVoiceStatusInfo == null) {
                        cachemVoiceStatusInfo = com_hn_d_valley_control_VoiceStatusInfoRealmProxy.insertOrUpdate(realm, mVoiceStatusInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mVoiceStatusInfoColKey, rowIndex, cachemVoiceStatusInfo, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mVoiceStatusInfoColKey, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.allow_downloadColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$allow_download(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.scan_typeColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$scan_type(), false);
                String realmGet$scan_user = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$scan_user();
                if (realmGet$scan_user != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scan_userColKey, rowIndex, realmGet$scan_user, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scan_userColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.publishStatusColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$publishStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$createTime(), false);
                String realmGet$package_id = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$package_id();
                if (realmGet$package_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.package_idColKey, rowIndex, realmGet$package_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.package_idColKey, rowIndex, false);
                }
                String realmGet$item_id = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$item_id();
                if (realmGet$item_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.item_idColKey, rowIndex, realmGet$item_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.item_idColKey, rowIndex, false);
                }
                String realmGet$uid = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, rowIndex, realmGet$uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, rowIndex, false);
                }
                String realmGet$area_code = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$area_code();
                if (realmGet$area_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.area_codeColKey, rowIndex, realmGet$area_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.area_codeColKey, rowIndex, false);
                }
                String realmGet$range_type = ((com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface)object).realmGet$range_type();
                if (realmGet$range_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.range_typeColKey, rowIndex, realmGet$range_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.range_typeColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links and lists down to maxDepth.
     * The cache stores one copy per source object along with the shallowest depth at which it was
     * reached. Lists are set to null at the depth limit, and link targets are passed a depth one
     * deeper.
     */
    public static PublishTaskRealm createDetachedCopy(PublishTaskRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, there is nothing to copy, so null is
        // returned.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looks up the copy made for this source earlier in the same pass, if there was one.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PublishTaskRealm unmanagedObject;
        // First visit: a new unmanaged object is cached along with the depth at which it was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new PublishTaskRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at depth 1 and now reached at depth 3 returns the cached copy;
                // cached at depth 3 and reached at depth 1 refills it so that its links can reach
                // two levels further.
                return (PublishTaskRealm)cachedObject.object;
            }
            unmanagedObject = (PublishTaskRealm) cachedObject.object;
            // Lowering minDepth records the shallower visit, so later visits at depth 1 or deeper
            // reuse this copy.
            cachedObject.minDepth = currentDepth;
        }
        com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface unmanagedCopy = (com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface realmSource = (com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of photos
        if (currentDepth == maxDepth) {
            // At the depth limit the photos list is set to null on the copy rather than to an
            // empty list.
            unmanagedCopy.realmSet$photos(null);
        } else {
            RealmList<ImageItemRealm> managedphotosList = realmSource.realmGet$photos();
            RealmList<ImageItemRealm> unmanagedphotosList = new RealmList<ImageItemRealm>();
            unmanagedCopy.realmSet$photos(unmanagedphotosList);
            // Items are copied one level deeper, so with maxDepth 2 a top-level object at depth 0
            // gets items at depth 1, whose own lists are cut at depth 2.
            int nextDepth = currentDepth + 1;
            int size = managedphotosList.size();
            for (int i = 0; i < size; i++) {
                ImageItemRealm item = com_hn_d_valley_control_ImageItemRealmRealmProxy.createDetachedCopy(managedphotosList.get(i), nextDepth, maxDepth, cache);
                unmanagedphotosList.add(item);
            }
        }

        // Deep copy of mSelectorTags
        if (currentDepth == maxDepth) {
            // The tag list is likewise set to null at the depth limit.
            unmanagedCopy.realmSet$mSelectorTags(null);
        } else {
            RealmList<TagRealm> managedmSelectorTagsList = realmSource.realmGet$mSelectorTags();
            RealmList<TagRealm> unmanagedmSelectorTagsList = new RealmList<TagRealm>();
            unmanagedCopy.realmSet$mSelectorTags(unmanagedmSelectorTagsList);
            int nextDepth = currentDepth + 1;
            int size = managedmSelectorTagsList.size();
            for (int i = 0; i < size; i++) {
                // Each tag is copied through the TagRealm proxy at the next depth; a tag seen
                // before reuses its cached copy, subject to the depth rule.
                TagRealm item = com_hn_d_valley_control_TagRealmRealmProxy.createDetachedCopy(managedmSelectorTagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmSelectorTagsList.add(item);
            }
        }
        // Scalar values are copied at every depth, including the limit, so only lists and links
        // are cut off.
        unmanagedCopy.realmSet$isTop(realmSource.realmGet$isTop());
        unmanagedCopy.realmSet$shareLocation(realmSource.realmGet$shareLocation());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$showContent(realmSource.realmGet$showContent());
        unmanagedCopy.realmSet$showContent2(realmSource.realmGet$showContent2());
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$lng(realmSource.realmGet$lng());
        unmanagedCopy.realmSet$lat(realmSource.realmGet$lat());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of mVideoStatusInfo
        unmanagedCopy.realmSet$mVideoStatusInfo(com_hn_d_valley_control_VideoStatusInfoRealmProxy.createDetachedCopy(realmSource.realmGet$mVideoStatusInfo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of mVoiceStatusInfo
        unmanagedCopy.realmSet$mVoiceStatusInfo(com_hn_d_valley_control_VoiceStatusInfoRealmProxy.createDetachedCopy(realmSource.realmGet$mVoiceStatusInfo(), currentDepth + 1, maxDepth, cache));
        // allow_download through createTime are plain values copied straight across, including the
        // primary key.
        unmanagedCopy.realmSet$allow_download(realmSource.realmGet$allow_download());
        unmanagedCopy.realmSet$scan_type(realmSource.realmGet$scan_type());
        unmanagedCopy.realmSet$scan_user(realmSource.realmGet$scan_user());
        // The uuid is copied onto the unmanaged copy, which has no row, so the managed setter's
        // lock on key changes does not come into play.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$publishStatus(realmSource.realmGet$publishStatus());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$package_id(realmSource.realmGet$package_id());
        unmanagedCopy.realmSet$item_id(realmSource.realmGet$item_id());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$area_code(realmSource.realmGet$area_code());
        unmanagedCopy.realmSet$range_type(realmSource.realmGet$range_type());
        // Returns the unmanaged object, either the fresh one or the refilled cached one.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every field of newObject through one builder,
     * including lists and links, and returns the managed row's proxy. Child objects are always
     * copied or updated with update=true, whatever flag the outer call carried.
     */
    static PublishTaskRealm update(Realm realm, PublishTaskRealmColumnInfo columnInfo, PublishTaskRealm realmObject, PublishTaskRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface realmObjectTarget = (com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) realmObject;
        com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface realmObjectSource = (com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface) newObject;
        Table table = realm.getTable(PublishTaskRealm.class);
        // The builder collects the full new state and applies it in one step at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        RealmList<ImageItemRealm> photosList = realmObjectSource.realmGet$photos();
        if (photosList != null) {
            // Builds a list of managed items; cached items are reused, and the others are resolved
            // through the ImageItemRealm proxy.
            RealmList<ImageItemRealm> photosManagedCopy = new RealmList<ImageItemRealm>();
            for (int i = 0; i < photosList.size(); i++) {
                ImageItemRealm photosItem = photosList.get(i);
                ImageItemRealm cacheitem = (ImageItemRealm) cache.get(photosItem);
                if (cacheitem != null) {
                    photosManagedCopy.add(cacheitem);
                } else {
                    // update=true is passed here, so an item whose key already exists is updated
                    // rather than duplicated.
                    photosManagedCopy.add(com_hn_d_valley_control_ImageItemRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_ImageItemRealmRealmProxy.ImageItemRealmColumnInfo) realm.getSchema().getColumnInfo(ImageItemRealm.class), photosItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.photosColKey, photosManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing the stored links.
            builder.addObjectList(columnInfo.photosColKey, new RealmList<ImageItemRealm>());
        }

        RealmList<TagRealm> mSelectorTagsList = realmObjectSource.realmGet$mSelectorTags();
        if (mSelectorTagsList != null) {
            RealmList<TagRealm> mSelectorTagsManagedCopy = new RealmList<TagRealm>();
            for (int i = 0; i < mSelectorTagsList.size(); i++) {
                TagRealm mSelectorTagsItem = mSelectorTagsList.get(i);
                TagRealm cacheitem = (TagRealm) cache.get(mSelectorTagsItem);
                if (cacheitem != null) {
                    mSelectorTagsManagedCopy.add(cacheitem);
                } else {
                    mSelectorTagsManagedCopy.add(com_hn_d_valley_control_TagRealmRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_TagRealmRealmProxy.TagRealmColumnInfo) realm.getSchema().getColumnInfo(TagRealm.class), mSelectorTagsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.mSelectorTagsColKey, mSelectorTagsManagedCopy);
        } else {
            // Likewise, null tags on the source clear the stored tag list.
            builder.addObjectList(columnInfo.mSelectorTagsColKey, new RealmList<TagRealm>());
        }
        builder.addBoolean(columnInfo.isTopColKey, realmObjectSource.realmGet$isTop());
        builder.addBoolean(columnInfo.shareLocationColKey, realmObjectSource.realmGet$shareLocation());
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addString(columnInfo.showContentColKey, realmObjectSource.realmGet$showContent());
        builder.addString(columnInfo.showContent2ColKey, realmObjectSource.realmGet$showContent2());
        builder.addString(columnInfo.addressColKey, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.lngColKey, realmObjectSource.realmGet$lng());
        builder.addString(columnInfo.latColKey, realmObjectSource.realmGet$lat());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());

        VideoStatusInfo mVideoStatusInfoObj = realmObjectSource.realmGet$mVideoStatusInfo();
        if (mVideoStatusInfoObj == null) {
            // A null source link clears the stored link rather than leaving it as it was.
            builder.addNull(columnInfo.mVideoStatusInfoColKey);
        } else {
            VideoStatusInfo cachemVideoStatusInfo = (VideoStatusInfo) cache.get(mVideoStatusInfoObj);
            if (cachemVideoStatusInfo != null) {
                // A cached video target is linked directly without being processed again.
                builder.addObject(columnInfo.mVideoStatusInfoColKey, cachemVideoStatusInfo);
            } else {
                builder.addObject(columnInfo.mVideoStatusInfoColKey, com_hn_d_valley_control_VideoStatusInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_VideoStatusInfoRealmProxy.VideoStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VideoStatusInfo.class), mVideoStatusInfoObj, true, cache, flags));
            }
        }

        VoiceStatusInfo mVoiceStatusInfoObj = realmObjectSource.realmGet$mVoiceStatusInfo();
        if (mVoiceStatusInfoObj == null) {
            builder.addNull(columnInfo.mVoiceStatusInfoColKey);
        } else {
            VoiceStatusInfo cachemVoiceStatusInfo = (VoiceStatusInfo) cache.get(mVoiceStatusInfoObj);
            if (cachemVoiceStatusInfo != null) {
                builder.addObject(columnInfo.mVoiceStatusInfoColKey, cachemVoiceStatusInfo);
            } else {
                builder.addObject(columnInfo.mVoiceStatusInfoColKey, com_hn_d_valley_control_VoiceStatusInfoRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_control_VoiceStatusInfoRealmProxy.VoiceStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VoiceStatusInfo.class), mVoiceStatusInfoObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.allow_downloadColKey, realmObjectSource.realmGet$allow_download());
        builder.addInteger(columnInfo.scan_typeColKey, realmObjectSource.realmGet$scan_type());
        builder.addString(columnInfo.scan_userColKey, realmObjectSource.realmGet$scan_user());
        // The uuid is included with the other values; the target row was found by this same key.
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addInteger(columnInfo.publishStatusColKey, realmObjectSource.realmGet$publishStatus());
        builder.addInteger(columnInfo.createTimeColKey, realmObjectSource.realmGet$createTime());
        builder.addString(columnInfo.package_idColKey, realmObjectSource.realmGet$package_id());
        builder.addString(columnInfo.item_idColKey, realmObjectSource.realmGet$item_id());
        builder.addString(columnInfo.uidColKey, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.area_codeColKey, realmObjectSource.realmGet$area_code());
        builder.addString(columnInfo.range_typeColKey, realmObjectSource.realmGet$range_type());

        // Applies everything collected above to the row found in copyOrUpdate.
        builder.updateExistingTopLevelObject();
        // The proxy passed in is returned, now showing the updated row.
        return realmObject;
    }

    /**
     * Renders each property as {name:value}, separated by commas inside "PublishTaskRealm =
     * proxy[...]". A deleted row or closed Realm produces "Invalid object" instead of throwing.
     */
    @Override
    public String toString() {
        // Checked first, because every getter below would otherwise fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PublishTaskRealm = proxy[");
        stringBuilder.append("{photos:");
        // Lists show only their element type and size, for example RealmList<ImageItemRealm>[2],
        // not their contents.
        stringBuilder.append("RealmList<ImageItemRealm>[").append(realmGet$photos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSelectorTags:");
        stringBuilder.append("RealmList<TagRealm>[").append(realmGet$mSelectorTags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTop:");
        stringBuilder.append(realmGet$isTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareLocation:");
        stringBuilder.append(realmGet$shareLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        // Null text prints as the word null, so a null value and the string "null" look the same
        // in the output.
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showContent:");
        stringBuilder.append(realmGet$showContent() != null ? realmGet$showContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showContent2:");
        stringBuilder.append(realmGet$showContent2() != null ? realmGet$showContent2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(realmGet$lng() != null ? realmGet$lng() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(realmGet$lat() != null ? realmGet$lat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mVideoStatusInfo:");
        // Links print only their type name or null, which avoids walking into the linked object.
        stringBuilder.append(realmGet$mVideoStatusInfo() != null ? "VideoStatusInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mVoiceStatusInfo:");
        stringBuilder.append(realmGet$mVoiceStatusInfo() != null ? "VoiceStatusInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allow_download:");
        stringBuilder.append(realmGet$allow_download());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scan_type:");
        stringBuilder.append(realmGet$scan_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scan_user:");
        stringBuilder.append(realmGet$scan_user() != null ? realmGet$scan_user() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publishStatus:");
        stringBuilder.append(realmGet$publishStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        // createTime prints as the raw long, with no formatting.
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{package_id:");
        stringBuilder.append(realmGet$package_id() != null ? realmGet$package_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{item_id:");
        stringBuilder.append(realmGet$item_id() != null ? realmGet$item_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{area_code:");
        stringBuilder.append(realmGet$area_code() != null ? realmGet$area_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{range_type:");
        stringBuilder.append(realmGet$range_type() != null ? realmGet$range_type() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened in the StringBuilder's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state that the static helpers read to reach this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes by Realm path, table name and object key, so two proxies on the same row hash alike.
     * It reads proxyState directly, so it needs a bound proxy.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Classic 17/31 mixing: result = 31 * (31 * (31 * 17 + pathHash) + tableHash) + foldedKey.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 gives 5, while key 4294967297 gives 4294967297
        // ^ 1 = 4294967296, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Exposes the schema class name as a constant, the same string used for the schema entry and
     * by getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PublishTaskRealm";
    }
}
