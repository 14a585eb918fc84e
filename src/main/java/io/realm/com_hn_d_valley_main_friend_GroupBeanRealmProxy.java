/*
 * Maps the GroupBean model onto a Realm table of seventeen nullable string columns and one
 * required integer column, is_member. GroupBeanColumnInfo resolves each property name to a column
 * key for a given schema, and every realmGet$/realmSet$ accessor checks that the owning Realm is
 * still valid before it reads or writes the current row through those keys. Managed instances are
 * built only through newProxyInstance, which fills a thread-local context that
 * realm$injectObjectContext reads during construction and then clears it. Unmanaged GroupBean
 * values reach the table through copyOrUpdate/copy, the insert and insertOrUpdate variants, or the
 * two JSON readers. createDetachedCopy turns a managed row back into a plain object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.hn.d.valley.main.friend.GroupBean;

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
 * Realm proxy for {@link GroupBean}.
 */
@SuppressWarnings("all")
public class com_hn_d_valley_main_friend_GroupBeanRealmProxy extends GroupBean
    implements RealmObjectProxy, com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface {

    /**
     * Holds one opaque column key per persisted property of the GroupBean table. Every accessor
     * and bulk writer in the proxy indexes the row with these longs, so all eighteen fields must
     * be filled before any proxy that uses this instance reads or writes data.
     */
    static final class GroupBeanColumnInfo extends ColumnInfo {
        long gidColKey;
        long yxGidColKey;
        long nameColKey;
        long defaultNameColKey;
        long introduceColKey;
        long avatarColKey;
        long defaultAvatarColKey;
        long adminColKey;
        long createdColKey;
        long memberCountColKey;
        long is_muteColKey;
        long invite_modeColKey;
        long join_modeColKey;
        long join_timeColKey;
        long comm_idColKey;
        long uidColKey;
        long is_privateColKey;
        long is_memberColKey;

        /**
         * Looks up each column in the "GroupBean" object schema and stores the key it returns.
         * Both name arguments are identical because the Java field name and the stored column name
         * are the same for every property here.
         */
        GroupBeanColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 18 equals the number of addColumnDetails calls below. A new
            // persisted field needs a matching entry here, in copy(ColumnInfo, ColumnInfo) and in
            // createExpectedObjectSchemaInfo, or its key stays 0.
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupBean");
            this.gidColKey = addColumnDetails("gid", "gid", objectSchemaInfo);
            this.yxGidColKey = addColumnDetails("yxGid", "yxGid", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.defaultNameColKey = addColumnDetails("defaultName", "defaultName", objectSchemaInfo);
            this.introduceColKey = addColumnDetails("introduce", "introduce", objectSchemaInfo);
            this.avatarColKey = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.defaultAvatarColKey = addColumnDetails("defaultAvatar", "defaultAvatar", objectSchemaInfo);
            this.adminColKey = addColumnDetails("admin", "admin", objectSchemaInfo);
            this.createdColKey = addColumnDetails("created", "created", objectSchemaInfo);
            this.memberCountColKey = addColumnDetails("memberCount", "memberCount", objectSchemaInfo);
            this.is_muteColKey = addColumnDetails("is_mute", "is_mute", objectSchemaInfo);
            this.invite_modeColKey = addColumnDetails("invite_mode", "invite_mode", objectSchemaInfo);
            this.join_modeColKey = addColumnDetails("join_mode", "join_mode", objectSchemaInfo);
            this.join_timeColKey = addColumnDetails("join_time", "join_time", objectSchemaInfo);
            this.comm_idColKey = addColumnDetails("comm_id", "comm_id", objectSchemaInfo);
            this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.is_privateColKey = addColumnDetails("is_private", "is_private", objectSchemaInfo);
            this.is_memberColKey = addColumnDetails("is_member", "is_member", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of src. The base constructor carries over the shared column details
         * with the requested mutability, and copy(src, this) then transfers the eighteen keys that
         * the base class does not know about.
         */
        GroupBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance holding the same keys, so a caller can keep or change its own set
         * of keys without affecting this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupBeanColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be GroupBeanColumnInfo instances, or the casts throw
         * ClassCastException. Any key left out of this list keeps its old value in dst, which for
         * a freshly built duplicate is 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupBeanColumnInfo src = (GroupBeanColumnInfo) rawSrc;
            final GroupBeanColumnInfo dst = (GroupBeanColumnInfo) rawDst;
            dst.gidColKey = src.gidColKey;
            dst.yxGidColKey = src.yxGidColKey;
            dst.nameColKey = src.nameColKey;
            dst.defaultNameColKey = src.defaultNameColKey;
            dst.introduceColKey = src.introduceColKey;
            dst.avatarColKey = src.avatarColKey;
            dst.defaultAvatarColKey = src.defaultAvatarColKey;
            dst.adminColKey = src.adminColKey;
            dst.createdColKey = src.createdColKey;
            dst.memberCountColKey = src.memberCountColKey;
            dst.is_muteColKey = src.is_muteColKey;
            dst.invite_modeColKey = src.invite_modeColKey;
            dst.join_modeColKey = src.join_modeColKey;
            dst.join_timeColKey = src.join_timeColKey;
            dst.comm_idColKey = src.comm_idColKey;
            dst.uidColKey = src.uidColKey;
            dst.is_privateColKey = src.is_privateColKey;
            dst.is_memberColKey = src.is_memberColKey;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo, so the schema is not rebuilt on each lookup.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @SuppressWarnings("unused")
    private static final String NO_ALIAS = "";

    /**
     * Set only by realm$injectObjectContext. Every accessor dereferences it without a null check,
     * so a proxy that was never injected fails on first use.
     */
    private GroupBeanColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and Row. It is null until injection, and
     * realm$injectObjectContext uses that null state to tell whether it has already run.
     */
    private ProxyState<GroupBean> proxyState;

    /**
     * Needs proxyState to be set already, which means realm$injectObjectContext has to run on this
     * thread before this line with the context primed by newProxyInstance. Otherwise the call
     * throws NullPointerException. Marking construction finished switches the setters from their
     * default-value branch to the normal managed-write path.
     */
    com_hn_d_valley_main_friend_GroupBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context into this proxy. The early return makes a second call a no-op,
     * so the state set the first time is never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so this only sees what newProxyInstance stored when both
        // run on the same thread and before that method calls clear().
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GroupBeanColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<GroupBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides what setters do while proxyState still reports construction in progress: false
        // makes them return without writing, and true makes them store the value as a default.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws when the Realm is closed or is used from a thread other than its own.
     * After that, the string stored in the gid column is returned as-is, including null.
     */
    @SuppressWarnings("cast")
    public String realmGet$gid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.gidColKey);
    }

    /**
     * Has two paths. While the proxy is being built, the value goes through the table with the
     * default flag set, or is dropped when defaults are not accepted. Afterwards it is a normal
     * row write, which like any managed write needs an open write transaction.
     */
    public void realmSet$gid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table by object key instead of through Row.setString. The
            // trailing true marks the value as a default, which keeps it apart from a value the
            // caller set explicitly.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gidColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.gidColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        // This check comes before the write, so a closed Realm or a wrong thread fails before the
        // row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // gid is nullable in the schema, so null is stored as a real null rather than as an
            // empty string.
            proxyState.getRow$realm().setNull(columnInfo.gidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gidColKey, value);
    }

    /**
     * Reads the yxGid column after the same validity check as the other getters; an unset column
     * comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$yxGid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.yxGidColKey);
    }

    /**
     * Same construction-time and managed-time handling as realmSet$gid, applied to the yxGid
     * column; null is accepted and stored as a null cell.
     */
    public void realmSet$yxGid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yxGidColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.yxGidColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yxGidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yxGidColKey, value);
    }

    /**
     * Returns the raw name column value. Nothing here falls back to defaultName when name is null;
     * any such choice is made by the caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Writes the name column. During construction with acceptDefaultValue false, the call is
     * ignored, so a field initializer in GroupBean cannot overwrite a row loaded by
     * newProxyInstance.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    /**
     * Reads the defaultName column, which is kept apart from name and can hold a different value
     * or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$defaultName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultNameColKey);
    }

    /**
     * Stores defaultName with the same null and default-value handling as the other string
     * columns.
     */
    public void realmSet$defaultName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultNameColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.defaultNameColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.defaultNameColKey, value);
    }

    /**
     * Returns the introduce column after the validity check; an empty string and null are returned
     * as distinct values.
     */
    @SuppressWarnings("cast")
    public String realmGet$introduce() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.introduceColKey);
    }

    /**
     * Writes introduce; a null value clears the cell instead of being rejected, because the column
     * is not required.
     */
    public void realmSet$introduce(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.introduceColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.introduceColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.introduceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.introduceColKey, value);
    }

    /**
     * Returns the avatar column string as stored, with no change to its content.
     */
    @SuppressWarnings("cast")
    public String realmGet$avatar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.avatarColKey);
    }

    /**
     * Writes the avatar column; outside construction it needs an open write transaction, like
     * every managed setter here.
     */
    public void realmSet$avatar(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.avatarColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.avatarColKey, value);
    }

    /**
     * Reads defaultAvatar, kept in its own column next to avatar.
     */
    @SuppressWarnings("cast")
    public String realmGet$defaultAvatar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultAvatarColKey);
    }

    /**
     * Writes defaultAvatar with the shared pattern: default write while under construction, then
     * setNull or setString once construction has finished.
     */
    public void realmSet$defaultAvatar(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultAvatarColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.defaultAvatarColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultAvatarColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.defaultAvatarColKey, value);
    }

    /**
     * admin is stored as a string column, so any structured value has to be encoded into text
     * before it is stored and decoded after reading.
     */
    @SuppressWarnings("cast")
    public String realmGet$admin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.adminColKey);
    }

    /**
     * Writes the admin column; null clears it.
     */
    public void realmSet$admin(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.adminColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.adminColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adminColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.adminColKey, value);
    }

    /**
     * created is kept as text, so it is returned exactly as stored and is not parsed here.
     */
    @SuppressWarnings("cast")
    public String realmGet$created() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdColKey);
    }

    /**
     * Writes created as a plain string; nothing here checks its format.
     */
    public void realmSet$created(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.createdColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.createdColKey, value);
    }

    /**
     * memberCount is a string column, so a count arrives as text, for example "12", and any
     * arithmetic needs a conversion by the caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$memberCount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.memberCountColKey);
    }

    /**
     * Writes memberCount as text. A JSON number reaches this setter already turned into a string
     * by the readers below.
     */
    public void realmSet$memberCount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberCountColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.memberCountColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberCountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.memberCountColKey, value);
    }

    /**
     * is_mute is a string column, not a boolean one, so it returns whatever text was stored, or
     * null.
     */
    @SuppressWarnings("cast")
    public String realmGet$is_mute() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.is_muteColKey);
    }

    /**
     * Writes is_mute as text; any string, including an empty one, is stored unchanged.
     */
    public void realmSet$is_mute(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_muteColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.is_muteColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_muteColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_muteColKey, value);
    }

    /**
     * Returns the stored invite_mode text.
     */
    @SuppressWarnings("cast")
    public String realmGet$invite_mode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.invite_modeColKey);
    }

    /**
     * Writes invite_mode using the same two-path logic as the other string setters.
     */
    public void realmSet$invite_mode(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.invite_modeColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.invite_modeColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.invite_modeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.invite_modeColKey, value);
    }

    /**
     * Returns the stored join_mode text.
     */
    @SuppressWarnings("cast")
    public String realmGet$join_mode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.join_modeColKey);
    }

    /**
     * Writes join_mode; null leaves a null cell rather than raising an error.
     */
    public void realmSet$join_mode(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.join_modeColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.join_modeColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.join_modeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.join_modeColKey, value);
    }

    /**
     * join_time is held as a string, so it is returned exactly as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$join_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.join_timeColKey);
    }

    /**
     * Writes join_time as text; the stored value is not parsed or checked here.
     */
    public void realmSet$join_time(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.join_timeColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.join_timeColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.join_timeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.join_timeColKey, value);
    }

    /**
     * Returns the comm_id column value.
     */
    @SuppressWarnings("cast")
    public String realmGet$comm_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.comm_idColKey);
    }

    /**
     * Writes comm_id; null is allowed because the column is not required.
     */
    public void realmSet$comm_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.comm_idColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.comm_idColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.comm_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.comm_idColKey, value);
    }

    /**
     * Returns the uid column value.
     */
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uidColKey);
    }

    /**
     * Writes uid; nothing here enforces uniqueness, so several rows may share a uid.
     */
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.uidColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uidColKey, value);
    }

    /**
     * is_private is a string column, so it is read back as text and not as a flag.
     */
    @SuppressWarnings("cast")
    public String realmGet$is_private() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.is_privateColKey);
    }

    /**
     * Writes is_private with the usual null and default-value handling.
     */
    public void realmSet$is_private(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_privateColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.is_privateColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_privateColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_privateColKey, value);
    }

    /**
     * The column holds a 64-bit integer and this getter narrows it to int. A stored 4294967297
     * would therefore read back as 1, but values written through realmSet$is_member always fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_member() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_memberColKey);
    }

    /**
     * There is no null branch because an int cannot be null, and the column is declared required
     * in the schema.
     */
    public void realmSet$is_member(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Stores the value as a default through the table, as the string setters do during
            // construction.
            row.getTable().setLong(columnInfo.is_memberColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_memberColKey, value);
    }

    /**
     * Describes the table shape that the rest of the class expects. Each property is added as not
     * a primary key and not indexed, and all but is_member are optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 18 matches the number of addPersistedProperty calls below, and 0 declares no
        // computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GroupBean", false, 18, 0);
        builder.addPersistedProperty("", "gid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "yxGid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "defaultName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "introduce", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "defaultAvatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "admin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "created", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "memberCount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_mute", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "invite_mode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "join_mode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "join_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "comm_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_private", RealmFieldType.STRING, false, false, false);
        // The final true marks is_member as required. That is why both JSON readers reject a null
        // for it and why the bulk writers always set it.
        builder.addPersistedProperty("", "is_member", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class initialisation, not a new builder result on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column keys for the given schema. The resulting instance is what
     * realm$injectObjectContext later receives through the object context.
     */
    public static GroupBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupBeanColumnInfo(schemaInfo);
    }

    /**
     * Returns the model name used as the table name throughout this class.
     */
    public static String getSimpleClassName() {
        return "GroupBean";
    }

    /**
     * Creates the managed object first and then applies JSON keys one by one. A key that is
     * missing leaves the column at its default, while a key that is present but JSON null clears
     * it. The update argument is not consulted anywhere in this method.
     */
    public static GroupBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The true argument accepts default values, so field initializers of GroupBean are written
        // into the new row before any JSON is applied. Because the row already exists, an
        // exception thrown further down leaves a partly filled object in the open transaction.
        final GroupBean obj = realm.createObjectInternal(GroupBean.class, true, Collections.<String> emptyList());
        final com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface objProxy = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) obj;
        // has() separates a missing key, which is left alone, from an explicit null, which is
        // written as null.
        if (json.has("gid")) {
            if (json.isNull("gid")) {
                objProxy.realmSet$gid(null);
            } else {
                // org.json getString turns non-string values into text, so {"gid": 42} stores
                // "42".
                objProxy.realmSet$gid((String) json.getString("gid"));
            }
        }
        if (json.has("yxGid")) {
            if (json.isNull("yxGid")) {
                objProxy.realmSet$yxGid(null);
            } else {
                objProxy.realmSet$yxGid((String) json.getString("yxGid"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("defaultName")) {
            if (json.isNull("defaultName")) {
                objProxy.realmSet$defaultName(null);
            } else {
                objProxy.realmSet$defaultName((String) json.getString("defaultName"));
            }
        }
        if (json.has("introduce")) {
            if (json.isNull("introduce")) {
                objProxy.realmSet$introduce(null);
            } else {
                objProxy.realmSet$introduce((String) json.getString("introduce"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                objProxy.realmSet$avatar(null);
            } else {
                objProxy.realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("defaultAvatar")) {
            if (json.isNull("defaultAvatar")) {
                objProxy.realmSet$defaultAvatar(null);
            } else {
                objProxy.realmSet$defaultAvatar((String) json.getString("defaultAvatar"));
            }
        }
        if (json.has("admin")) {
            if (json.isNull("admin")) {
                objProxy.realmSet$admin(null);
            } else {
                objProxy.realmSet$admin((String) json.getString("admin"));
            }
        }
        if (json.has("created")) {
            if (json.isNull("created")) {
                objProxy.realmSet$created(null);
            } else {
                objProxy.realmSet$created((String) json.getString("created"));
            }
        }
        // A numeric count such as {"memberCount": 12} is stored as the string "12", because the
        // column is textual.
        if (json.has("memberCount")) {
            if (json.isNull("memberCount")) {
                objProxy.realmSet$memberCount(null);
            } else {
                objProxy.realmSet$memberCount((String) json.getString("memberCount"));
            }
        }
        if (json.has("is_mute")) {
            if (json.isNull("is_mute")) {
                objProxy.realmSet$is_mute(null);
            } else {
                objProxy.realmSet$is_mute((String) json.getString("is_mute"));
            }
        }
        if (json.has("invite_mode")) {
            if (json.isNull("invite_mode")) {
                objProxy.realmSet$invite_mode(null);
            } else {
                objProxy.realmSet$invite_mode((String) json.getString("invite_mode"));
            }
        }
        if (json.has("join_mode")) {
            if (json.isNull("join_mode")) {
                objProxy.realmSet$join_mode(null);
            } else {
                objProxy.realmSet$join_mode((String) json.getString("join_mode"));
            }
        }
        if (json.has("join_time")) {
            if (json.isNull("join_time")) {
                objProxy.realmSet$join_time(null);
            } else {
                objProxy.realmSet$join_time((String) json.getString("join_time"));
            }
        }
        if (json.has("comm_id")) {
            if (json.isNull("comm_id")) {
                objProxy.realmSet$comm_id(null);
            } else {
                objProxy.realmSet$comm_id((String) json.getString("comm_id"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("is_private")) {
            if (json.isNull("is_private")) {
                objProxy.realmSet$is_private(null);
            } else {
                objProxy.realmSet$is_private((String) json.getString("is_private"));
            }
        }
        // is_member is required, so JSON null cannot be stored and is rejected with an exception,
        // unlike the string fields.
        if (json.has("is_member")) {
            if (json.isNull("is_member")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_member' to null.");
            } else {
                // getInt also accepts a numeric string, so {"is_member": "1"} stores 1.
                objProxy.realmSet$is_member((int) json.getInt("is_member"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged GroupBean and copies it into the Realm only at the
     * end. A parse failure therefore leaves nothing in the table, unlike
     * createOrUpdateUsingJsonObject.
     */
    @SuppressWarnings("cast")
    public static GroupBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain model instance, not a proxy, so these setter calls store values on the object
        // itself and touch no row.
        final GroupBean obj = new GroupBean();
        final com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface objProxy = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            // Each name is matched against the eighteen known properties; repeated keys are
            // applied in order, so the last occurrence wins.
            String name = reader.nextName();
            if (name.equals("gid")) {
                // peek separates a JSON null from a value; nextString also returns numbers in
                // string form, so 7 becomes "7".
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gid((String) reader.nextString());
                } else {
                    // The null token has to be consumed before continuing; otherwise the next
                    // nextName call would find a value where it expects a name.
                    reader.skipValue();
                    objProxy.realmSet$gid(null);
                }
            } else if (name.equals("yxGid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$yxGid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$yxGid(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("defaultName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultName(null);
                }
            } else if (name.equals("introduce")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$introduce((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$introduce(null);
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$avatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$avatar(null);
                }
            } else if (name.equals("defaultAvatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultAvatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultAvatar(null);
                }
            } else if (name.equals("admin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$admin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$admin(null);
                }
            } else if (name.equals("created")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$created((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$created(null);
                }
            } else if (name.equals("memberCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$memberCount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$memberCount(null);
                }
            } else if (name.equals("is_mute")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_mute((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_mute(null);
                }
            } else if (name.equals("invite_mode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$invite_mode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$invite_mode(null);
                }
            } else if (name.equals("join_mode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$join_mode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$join_mode(null);
                }
            } else if (name.equals("join_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$join_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$join_time(null);
                }
            } else if (name.equals("comm_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$comm_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$comm_id(null);
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                }
            } else if (name.equals("is_private")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_private((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_private(null);
                }
            } else if (name.equals("is_member")) {
                // nextInt accepts a number token, or a string holding an integer, and throws
                // NumberFormatException for anything it cannot turn into an int.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_member((int) reader.nextInt());
                } else {
                    // The null is consumed before the exception is thrown, so the reader is left
                    // positioned after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_member' to null.");
                }
            } else {
                // Unknown keys are skipped with their whole value, including nested objects or
                // arrays, so extra fields in the input do no harm.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only here does the object enter the Realm; the returned value is the managed copy, not
        // the local obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a managed proxy for an existing row. The context is primed before construction,
     * because realm$injectObjectContext reads it during that construction, and it is cleared right
     * after so later constructions on this thread do not pick up stale state.
     */
    static com_hn_d_valley_main_friend_GroupBeanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for acceptDefaultValue makes every setter called during construction
        // return early, so field initializers cannot overwrite data already stored in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupBean.class), false, Collections.<String> emptyList());
        com_hn_d_valley_main_friend_GroupBeanRealmProxy obj = new com_hn_d_valley_main_friend_GroupBeanRealmProxy();
        // Cleared after the constructor returns; if the constructor throws, this line is not
        // reached.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already a live proxy of a Realm at the same path.
     * Otherwise it reuses an entry from this copy operation's cache or makes a new copy; frozen
     * objects always go past the first check.
     */
    public static GroupBean copyOrUpdate(Realm realm, GroupBeanColumnInfo columnInfo, GroupBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A live proxy from another thread is rejected before any path comparison, since
                // its data cannot be read safely from here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this database, so there is
                // nothing to copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the copies made during one call chain, so an object
        // reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GroupBean) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects every column value of newObject into an OsObjectBuilder, creates the row in one
     * step, wraps it in a proxy and records the pair in the cache. The update argument does not
     * change what happens here.
     */
    public static GroupBean copy(Realm realm, GroupBeanColumnInfo columnInfo, GroupBean newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can also be reached without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupBean) cachedRealmObject;
        }

        com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface realmObjectSource = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupBean.class);
        // The builder applies the import flags when createNewObject writes the collected values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.gidColKey, realmObjectSource.realmGet$gid());
        // addString receives the getter result directly, so null fields become null cells and no
        // separate null branch is needed.
        builder.addString(columnInfo.yxGidColKey, realmObjectSource.realmGet$yxGid());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.defaultNameColKey, realmObjectSource.realmGet$defaultName());
        builder.addString(columnInfo.introduceColKey, realmObjectSource.realmGet$introduce());
        builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
        builder.addString(columnInfo.defaultAvatarColKey, realmObjectSource.realmGet$defaultAvatar());
        builder.addString(columnInfo.adminColKey, realmObjectSource.realmGet$admin());
        builder.addString(columnInfo.createdColKey, realmObjectSource.realmGet$created());
        builder.addString(columnInfo.memberCountColKey, realmObjectSource.realmGet$memberCount());
        builder.addString(columnInfo.is_muteColKey, realmObjectSource.realmGet$is_mute());
        builder.addString(columnInfo.invite_modeColKey, realmObjectSource.realmGet$invite_mode());
        builder.addString(columnInfo.join_modeColKey, realmObjectSource.realmGet$join_mode());
        builder.addString(columnInfo.join_timeColKey, realmObjectSource.realmGet$join_time());
        builder.addString(columnInfo.comm_idColKey, realmObjectSource.realmGet$comm_id());
        builder.addString(columnInfo.uidColKey, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.is_privateColKey, realmObjectSource.realmGet$is_private());
        // is_member is always written, because an int has no null state.
        builder.addInteger(columnInfo.is_memberColKey, realmObjectSource.realmGet$is_member());

        // Create the underlying object and cache it
        com_hn_d_valley_main_friend_GroupBeanRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded after creation so later lookups in the same operation return this proxy instead
        // of building a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through native table calls without creating a proxy, and returns
     * its object key. An object already managed by a Realm at the same path is not copied; its
     * existing key is returned.
     */
    public static long insert(Realm realm, GroupBean object, Map<RealmModel,Long> cache) {
        // The four checks run in order: it must be a proxy, not frozen, attached to a Realm, and
        // that Realm's path must match. Any failure falls through to creating a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(GroupBean.class);
        long tableNativePtr = table.getNativePtr();
        GroupBeanColumnInfo columnInfo = (GroupBeanColumnInfo) realm.getSchema().getColumnInfo(GroupBean.class);
        // Always adds a fresh row, since GroupBean has no primary key to match an existing one.
        long objKey = OsObject.createRow(table);
        // The key is cached before the fields are written, so any later lookup of this object in
        // the same operation finds the new row.
        cache.put(object, objKey);
        com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface objProxy = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) object;
        String realmGet$gid = objProxy.realmGet$gid();
        // Null strings are skipped, which leaves those cells at whatever the new row already
        // holds; insertOrUpdate writes explicit nulls instead.
        if (realmGet$gid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gidColKey, objKey, realmGet$gid, false);
        }
        String realmGet$yxGid = objProxy.realmGet$yxGid();
        if (realmGet$yxGid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yxGidColKey, objKey, realmGet$yxGid, false);
        }
        String realmGet$name = objProxy.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, objKey, realmGet$name, false);
        }
        String realmGet$defaultName = objProxy.realmGet$defaultName();
        if (realmGet$defaultName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultNameColKey, objKey, realmGet$defaultName, false);
        }
        String realmGet$introduce = objProxy.realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceColKey, objKey, realmGet$introduce, false);
        }
        String realmGet$avatar = objProxy.realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, objKey, realmGet$avatar, false);
        }
        String realmGet$defaultAvatar = objProxy.realmGet$defaultAvatar();
        if (realmGet$defaultAvatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultAvatarColKey, objKey, realmGet$defaultAvatar, false);
        }
        String realmGet$admin = objProxy.realmGet$admin();
        if (realmGet$admin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adminColKey, objKey, realmGet$admin, false);
        }
        String realmGet$created = objProxy.realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdColKey, objKey, realmGet$created, false);
        }
        String realmGet$memberCount = objProxy.realmGet$memberCount();
        if (realmGet$memberCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberCountColKey, objKey, realmGet$memberCount, false);
        }
        String realmGet$is_mute = objProxy.realmGet$is_mute();
        if (realmGet$is_mute != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_muteColKey, objKey, realmGet$is_mute, false);
        }
        String realmGet$invite_mode = objProxy.realmGet$invite_mode();
        if (realmGet$invite_mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invite_modeColKey, objKey, realmGet$invite_mode, false);
        }
        String realmGet$join_mode = objProxy.realmGet$join_mode();
        if (realmGet$join_mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.join_modeColKey, objKey, realmGet$join_mode, false);
        }
        String realmGet$join_time = objProxy.realmGet$join_time();
        if (realmGet$join_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.join_timeColKey, objKey, realmGet$join_time, false);
        }
        String realmGet$comm_id = objProxy.realmGet$comm_id();
        if (realmGet$comm_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comm_idColKey, objKey, realmGet$comm_id, false);
        }
        String realmGet$uid = objProxy.realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
        }
        String realmGet$is_private = objProxy.realmGet$is_private();
        if (realmGet$is_private != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_privateColKey, objKey, realmGet$is_private, false);
        }
        // Written on every insert, without a null check, because the value is a primitive.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_memberColKey, objKey, objProxy.realmGet$is_member(), false);
        return objKey;
    }

    /**
     * Bulk form of insert. It fetches the table, native pointer and column keys once for the whole
     * batch, then handles each object in turn.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GroupBean.class);
        long tableNativePtr = table.getNativePtr();
        GroupBeanColumnInfo columnInfo = (GroupBeanColumnInfo) realm.getSchema().getColumnInfo(GroupBean.class);
        GroupBean object = null;
        while (objects.hasNext()) {
            object = (GroupBean) objects.next();
            // Skips objects already handled in this batch or an earlier call that shares the same
            // cache, so a duplicate in the iterator does not create a second row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A proxy already stored in this Realm is only mapped to its existing key; no new
                // row is created for it.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // For example, three new objects A, B, A produce two rows: A on its first visit, B,
            // and then the second A is skipped by the cache check above.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface objProxy = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) object;
            String realmGet$gid = objProxy.realmGet$gid();
            if (realmGet$gid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gidColKey, objKey, realmGet$gid, false);
            }
            String realmGet$yxGid = objProxy.realmGet$yxGid();
            if (realmGet$yxGid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.yxGidColKey, objKey, realmGet$yxGid, false);
            }
            String realmGet$name = objProxy.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, objKey, realmGet$name, false);
            }
            String realmGet$defaultName = objProxy.realmGet$defaultName();
            if (realmGet$defaultName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultNameColKey, objKey, realmGet$defaultName, false);
            }
            String realmGet$introduce = objProxy.realmGet$introduce();
            if (realmGet$introduce != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.introduceColKey, objKey, realmGet$introduce, false);
            }
            String realmGet$avatar = objProxy.realmGet$avatar();
            if (realmGet$avatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, objKey, realmGet$avatar, false);
            }
            String realmGet$defaultAvatar = objProxy.realmGet$defaultAvatar();
            if (realmGet$defaultAvatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultAvatarColKey, objKey, realmGet$defaultAvatar, false);
            }
            String realmGet$admin = objProxy.realmGet$admin();
            if (realmGet$admin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.adminColKey, objKey, realmGet$admin, false);
            }
            String realmGet$created = objProxy.realmGet$created();
            if (realmGet$created != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.createdColKey, objKey, realmGet$created, false);
            }
            String realmGet$memberCount = objProxy.realmGet$memberCount();
            if (realmGet$memberCount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.memberCountColKey, objKey, realmGet$memberCount, false);
            }
            String realmGet$is_mute = objProxy.realmGet$is_mute();
            if (realmGet$is_mute != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.is_muteColKey, objKey, realmGet$is_mute, false);
            }
            String realmGet$invite_mode = objProxy.realmGet$invite_mode();
            if (realmGet$invite_mode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.invite_modeColKey, objKey, realmGet$invite_mode, false);
            }
            String realmGet$join_mode = objProxy.realmGet$join_mode();
            if (realmGet$join_mode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.join_modeColKey, objKey, realmGet$join_mode, false);
            }
            String realmGet$join_time = objProxy.realmGet$join_time();
            if (realmGet$join_time != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.join_timeColKey, objKey, realmGet$join_time, false);
            }
            String realmGet$comm_id = objProxy.realmGet$comm_id();
            if (realmGet$comm_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.comm_idColKey, objKey, realmGet$comm_id, false);
            }
            String realmGet$uid = objProxy.realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
            }
            String realmGet$is_private = objProxy.realmGet$is_private();
            if (realmGet$is_private != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.is_privateColKey, objKey, realmGet$is_private, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.is_memberColKey, objKey, objProxy.realmGet$is_member(), false);
        }
    }

    /**
     * Follows the same steps as insert, but every string column is written explicitly, with nulls
     * set as real nulls. Nothing here searches for an existing row, so an unmanaged object always
     * produces a new row.
     */
    public static long insertOrUpdate(Realm realm, GroupBean object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(GroupBean.class);
        long tableNativePtr = table.getNativePtr();
        GroupBeanColumnInfo columnInfo = (GroupBeanColumnInfo) realm.getSchema().getColumnInfo(GroupBean.class);
        // A new row is created for each object that is not already managed by a Realm at the same
        // path.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface objProxy = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) object;
        String realmGet$gid = objProxy.realmGet$gid();
        if (realmGet$gid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gidColKey, objKey, realmGet$gid, false);
        } else {
            // An explicit null write, so the cell ends up null whatever the new row held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.gidColKey, objKey, false);
        }
        String realmGet$yxGid = objProxy.realmGet$yxGid();
        if (realmGet$yxGid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yxGidColKey, objKey, realmGet$yxGid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yxGidColKey, objKey, false);
        }
        String realmGet$name = objProxy.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, objKey, false);
        }
        String realmGet$defaultName = objProxy.realmGet$defaultName();
        if (realmGet$defaultName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultNameColKey, objKey, realmGet$defaultName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultNameColKey, objKey, false);
        }
        String realmGet$introduce = objProxy.realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceColKey, objKey, realmGet$introduce, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.introduceColKey, objKey, false);
        }
        String realmGet$avatar = objProxy.realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, objKey, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, objKey, false);
        }
        String realmGet$defaultAvatar = objProxy.realmGet$defaultAvatar();
        if (realmGet$defaultAvatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultAvatarColKey, objKey, realmGet$defaultAvatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultAvatarColKey, objKey, false);
        }
        String realmGet$admin = objProxy.realmGet$admin();
        if (realmGet$admin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adminColKey, objKey, realmGet$admin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adminColKey, objKey, false);
        }
        String realmGet$created = objProxy.realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdColKey, objKey, realmGet$created, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, objKey, false);
        }
        String realmGet$memberCount = objProxy.realmGet$memberCount();
        if (realmGet$memberCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberCountColKey, objKey, realmGet$memberCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberCountColKey, objKey, false);
        }
        String realmGet$is_mute = objProxy.realmGet$is_mute();
        if (realmGet$is_mute != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_muteColKey, objKey, realmGet$is_mute, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_muteColKey, objKey, false);
        }
        String realmGet$invite_mode = objProxy.realmGet$invite_mode();
        if (realmGet$invite_mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invite_modeColKey, objKey, realmGet$invite_mode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.invite_modeColKey, objKey, false);
        }
        String realmGet$join_mode = objProxy.realmGet$join_mode();
        if (realmGet$join_mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.join_modeColKey, objKey, realmGet$join_mode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.join_modeColKey, objKey, false);
        }
        String realmGet$join_time = objProxy.realmGet$join_time();
        if (realmGet$join_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.join_timeColKey, objKey, realmGet$join_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.join_timeColKey, objKey, false);
        }
        String realmGet$comm_id = objProxy.realmGet$comm_id();
        if (realmGet$comm_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comm_idColKey, objKey, realmGet$comm_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.comm_idColKey, objKey, false);
        }
        String realmGet$uid = objProxy.realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, objKey, false);
        }
        String realmGet$is_private = objProxy.realmGet$is_private();
        if (realmGet$is_private != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_privateColKey, objKey, realmGet$is_private, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_privateColKey, objKey, false);
        }
        // is_member is set last and unconditionally, as in the other writers.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_memberColKey, objKey, objProxy.realmGet$is_member(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache handling as the batch insert and explicit
     * null writes for every empty string column.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GroupBean.class);
        long tableNativePtr = table.getNativePtr();
        GroupBeanColumnInfo columnInfo = (GroupBeanColumnInfo) realm.getSchema().getColumnInfo(GroupBean.class);
        GroupBean object = null;
        while (objects.hasNext()) {
            object = (GroupBean) objects.next();
            // The cache check comes first, so an object seen earlier in the batch is not written
            // twice.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A same-Realm proxy is recorded by its key and left untouched.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Every other object receives its own new row.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface objProxy = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) object;
            String realmGet$gid = objProxy.realmGet$gid();
            if (realmGet$gid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gidColKey, objKey, realmGet$gid, false);
            } else {
                // Nulls are written rather than skipped, matching the single-object
                // insertOrUpdate.
                Table.nativeSetNull(tableNativePtr, columnInfo.gidColKey, objKey, false);
            }
            String realmGet$yxGid = objProxy.realmGet$yxGid();
            if (realmGet$yxGid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.yxGidColKey, objKey, realmGet$yxGid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.yxGidColKey, objKey, false);
            }
            String realmGet$name = objProxy.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, objKey, false);
            }
            String realmGet$defaultName = objProxy.realmGet$defaultName();
            if (realmGet$defaultName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultNameColKey, objKey, realmGet$defaultName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultNameColKey, objKey, false);
            }
            String realmGet$introduce = objProxy.realmGet$introduce();
            if (realmGet$introduce != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.introduceColKey, objKey, realmGet$introduce, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.introduceColKey, objKey, false);
            }
            String realmGet$avatar = objProxy.realmGet$avatar();
            if (realmGet$avatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, objKey, realmGet$avatar, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, objKey, false);
            }
            String realmGet$defaultAvatar = objProxy.realmGet$defaultAvatar();
            if (realmGet$defaultAvatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultAvatarColKey, objKey, realmGet$defaultAvatar, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultAvatarColKey, objKey, false);
            }
            String realmGet$admin = objProxy.realmGet$admin();
            if (realmGet$admin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.adminColKey, objKey, realmGet$admin, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.adminColKey, objKey, false);
            }
            String realmGet$created = objProxy.realmGet$created();
            if (realmGet$created != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.createdColKey, objKey, realmGet$created, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, objKey, false);
            }
            String realmGet$memberCount = objProxy.realmGet$memberCount();
            if (realmGet$memberCount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.memberCountColKey, objKey, realmGet$memberCount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.memberCountColKey, objKey, false);
            }
            String realmGet$is_mute = objProxy.realmGet$is_mute();
            if (realmGet$is_mute != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.is_muteColKey, objKey, realmGet$is_mute, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_muteColKey, objKey, false);
            }
            String realmGet$invite_mode = objProxy.realmGet$invite_mode();
            if (realmGet$invite_mode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.invite_modeColKey, objKey, realmGet$invite_mode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.invite_modeColKey, objKey, false);
            }
            String realmGet$join_mode = objProxy.realmGet$join_mode();
            if (realmGet$join_mode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.join_modeColKey, objKey, realmGet$join_mode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.join_modeColKey, objKey, false);
            }
            String realmGet$join_time = objProxy.realmGet$join_time();
            if (realmGet$join_time != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.join_timeColKey, objKey, realmGet$join_time, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.join_timeColKey, objKey, false);
            }
            String realmGet$comm_id = objProxy.realmGet$comm_id();
            if (realmGet$comm_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.comm_idColKey, objKey, realmGet$comm_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.comm_idColKey, objKey, false);
            }
            String realmGet$uid = objProxy.realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, objKey, false);
            }
            String realmGet$is_private = objProxy.realmGet$is_private();
            if (realmGet$is_private != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.is_privateColKey, objKey, realmGet$is_private, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_privateColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.is_memberColKey, objKey, objProxy.realmGet$is_member(), false);
        }
    }

    /**
     * Builds a plain GroupBean holding the current column values of a managed object. The depth
     * limits and the cache decide whether a copy is made, and which one is returned, when the same
     * object is reached more than once.
     */
    public static GroupBean createDetachedCopy(GroupBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null input, the result is null; for example maxDepth 0 copies
        // the object at depth 0, and a request at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupBean unmanagedObject;
        // The first time an object is met, a new plain instance is registered at the current depth
        // before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new GroupBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object already copied at the same or a smaller depth is reused as it is; for
                // example, cached at minDepth 1 and met again at depth 2, the cached instance is
                // returned.
                return (GroupBean) cachedObject.object;
            }
            // Met again at a smaller depth, for example cached at 2 and now reached at 1: the same
            // instance is kept, its minDepth drops to 1, and its fields are copied again below.
            unmanagedObject = (GroupBean) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface unmanagedCopy = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface realmSource = (com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each value is read from the managed source, which checks validity, and stored on the
        // plain copy, so the result stays usable after the Realm is closed.
        unmanagedCopy.realmSet$gid(realmSource.realmGet$gid());
        unmanagedCopy.realmSet$yxGid(realmSource.realmGet$yxGid());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$defaultName(realmSource.realmGet$defaultName());
        unmanagedCopy.realmSet$introduce(realmSource.realmGet$introduce());
        unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
        unmanagedCopy.realmSet$defaultAvatar(realmSource.realmGet$defaultAvatar());
        unmanagedCopy.realmSet$admin(realmSource.realmGet$admin());
        unmanagedCopy.realmSet$created(realmSource.realmGet$created());
        unmanagedCopy.realmSet$memberCount(realmSource.realmGet$memberCount());
        unmanagedCopy.realmSet$is_mute(realmSource.realmGet$is_mute());
        unmanagedCopy.realmSet$invite_mode(realmSource.realmGet$invite_mode());
        unmanagedCopy.realmSet$join_mode(realmSource.realmGet$join_mode());
        unmanagedCopy.realmSet$join_time(realmSource.realmGet$join_time());
        unmanagedCopy.realmSet$comm_id(realmSource.realmGet$comm_id());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$is_private(realmSource.realmGet$is_private());
        // is_member is copied as the int returned by its getter.
        unmanagedCopy.realmSet$is_member(realmSource.realmGet$is_member());

        return unmanagedObject;
    }

    /**
     * Lists every column in a fixed order. An invalid proxy, such as one whose row was deleted or
     * whose Realm was closed, gives a fixed message instead of reading any columns.
     */
    @Override
    public String toString() {
        // Checked first because the getters below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, gid "g1", all other strings null and is_member 1 produce GroupBean =
        // proxy[{gid:g1},{yxGid:null},...,{is_private:null},{is_member:1}].
        StringBuilder stringBuilder = new StringBuilder("GroupBean = proxy[");
        stringBuilder.append("{gid:");
        // A null string is shown as the text null, so output alone cannot tell a null cell from a
        // stored "null".
        stringBuilder.append(realmGet$gid() != null ? realmGet$gid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yxGid:");
        stringBuilder.append(realmGet$yxGid() != null ? realmGet$yxGid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultName:");
        stringBuilder.append(realmGet$defaultName() != null ? realmGet$defaultName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{introduce:");
        stringBuilder.append(realmGet$introduce() != null ? realmGet$introduce() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultAvatar:");
        stringBuilder.append(realmGet$defaultAvatar() != null ? realmGet$defaultAvatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{admin:");
        stringBuilder.append(realmGet$admin() != null ? realmGet$admin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(realmGet$created() != null ? realmGet$created() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberCount:");
        stringBuilder.append(realmGet$memberCount() != null ? realmGet$memberCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_mute:");
        stringBuilder.append(realmGet$is_mute() != null ? realmGet$is_mute() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invite_mode:");
        stringBuilder.append(realmGet$invite_mode() != null ? realmGet$invite_mode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{join_mode:");
        stringBuilder.append(realmGet$join_mode() != null ? realmGet$join_mode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{join_time:");
        stringBuilder.append(realmGet$join_time() != null ? realmGet$join_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comm_id:");
        stringBuilder.append(realmGet$comm_id() != null ? realmGet$comm_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_private:");
        stringBuilder.append(realmGet$is_private() != null ? realmGet$is_private() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_member:");
        // Appended directly, since an int cannot be null.
        stringBuilder.append(realmGet$is_member());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set during injection; it is null for a proxy that was never injected.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and object key with the usual 17/31 scheme, so two
     * proxies for the same row give the same hash even when they are different Java objects. A
     * proxy whose proxyState is null throws here.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, and key 4294967299 (2^32 + 3) XORed
        // with its high word 1 gives 4294967298, which narrows to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Exposes the model's internal table name as a compile-time constant, matching
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupBean";
    }

}
