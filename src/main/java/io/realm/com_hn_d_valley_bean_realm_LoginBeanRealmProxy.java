/*
 * Maps the LoginBean model onto a 34-column "LoginBean" Realm table. The proxy subclass overrides
 * each realmGet$/realmSet$ accessor so it reads and writes a native Row through the column keys
 * held in LoginBeanColumnInfo. Static helpers declare the expected schema, copy or insert plain
 * objects, build objects from JSON, and copy managed objects back out. Each proxy takes its Realm,
 * Row and column keys from the per-thread context that newProxyInstance sets before construction,
 * so realm$injectObjectContext must run before the constructor body. The im_token and token_info
 * links are delegated to the Token and TokenInfoBean proxy classes, which share one identity cache
 * per operation.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.hn.d.valley.bean.realm.LoginBean;
import com.hn.d.valley.bean.realm.Token;
import com.hn.d.valley.bean.realm.TokenInfoBean;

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
 * Subclass of LoginBean whose accessors ignore the Java fields and work on the row held in
 * proxyState. Instances come from newProxyInstance, which prepares the thread's object context
 * before it invokes the package-private constructor.
 */
@SuppressWarnings("all")
public class com_hn_d_valley_bean_realm_LoginBeanRealmProxy extends LoginBean
    implements RealmObjectProxy, com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface {

    /**
     * Holds the native column key of every LoginBean property, so accessors never look a column up
     * by name on each call. newProxyInstance fetches an instance from the Realm schema and hands
     * it to each proxy through the object context.
     */
    static final class LoginBeanColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field holds the key that addColumnDetails returned for the column with
         * the same name. In this class the fields are written only by the schema constructor and
         * by copy, and the accessors pass them straight to Row and Table calls.
         */
        long uidColKey;
        long usernameColKey;
        long truenameColKey;
        long phoneColKey;
        long avatarColKey;
        long pointsColKey;
        long coinsColKey;
        long gradeColKey;
        /**
         * Key of an integer column that the schema declares required, which is why the is_reward
         * accessors have no null branch.
         */
        long is_rewardColKey;
        long reward_coinsColKey;
        long yx_tokenColKey;
        /**
         * Key of a link column that points at a Token row instead of holding a value. It is read
         * with isNullLink and getLink, and written with setLink and nullifyLink.
         */
        long im_tokenColKey;
        long photosColKey;
        long sexColKey;
        long companyColKey;
        long province_idColKey;
        long city_idColKey;
        long county_idColKey;
        long province_nameColKey;
        long city_nameColKey;
        long county_nameColKey;
        long is_authColKey;
        long auth_typeColKey;
        long introduceColKey;
        long jobColKey;
        long industryColKey;
        long signatureColKey;
        long openidColKey;
        long birthdayColKey;
        long constelletionColKey;
        /**
         * Second link column, targeting TokenInfoBean rows. It is read and written the same way as
         * im_token.
         */
        long token_infoColKey;
        long shopColKey;
        long discuss_bgColKey;
        long is_vipColKey;

        /**
         * Looks up every column key by name in the opened schema's "LoginBean" class. That class
         * name must equal the one declared in createExpectedObjectSchemaInfo, or
         * getObjectSchemaInfo cannot find the class these keys belong to.
         */
        LoginBeanColumnInfo(OsSchemaInfo schemaInfo) {
            // 34 equals the number of addColumnDetails calls that follow. Adding or removing a
            // property means changing this count, the field list, the copy method and the schema
            // builder together.
            super(34);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LoginBean");
            // Both name arguments are the same string, so the Java field name and the stored
            // column name coincide. The returned key is the one every uid accessor and the insert
            // paths use.
            this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.usernameColKey = addColumnDetails("username", "username", objectSchemaInfo);
            this.truenameColKey = addColumnDetails("truename", "truename", objectSchemaInfo);
            this.phoneColKey = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.avatarColKey = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.pointsColKey = addColumnDetails("points", "points", objectSchemaInfo);
            this.coinsColKey = addColumnDetails("coins", "coins", objectSchemaInfo);
            this.gradeColKey = addColumnDetails("grade", "grade", objectSchemaInfo);
            this.is_rewardColKey = addColumnDetails("is_reward", "is_reward", objectSchemaInfo);
            this.reward_coinsColKey = addColumnDetails("reward_coins", "reward_coins", objectSchemaInfo);
            this.yx_tokenColKey = addColumnDetails("yx_token", "yx_token", objectSchemaInfo);
            this.im_tokenColKey = addColumnDetails("im_token", "im_token", objectSchemaInfo);
            this.photosColKey = addColumnDetails("photos", "photos", objectSchemaInfo);
            this.sexColKey = addColumnDetails("sex", "sex", objectSchemaInfo);
            this.companyColKey = addColumnDetails("company", "company", objectSchemaInfo);
            this.province_idColKey = addColumnDetails("province_id", "province_id", objectSchemaInfo);
            this.city_idColKey = addColumnDetails("city_id", "city_id", objectSchemaInfo);
            this.county_idColKey = addColumnDetails("county_id", "county_id", objectSchemaInfo);
            this.province_nameColKey = addColumnDetails("province_name", "province_name", objectSchemaInfo);
            this.city_nameColKey = addColumnDetails("city_name", "city_name", objectSchemaInfo);
            this.county_nameColKey = addColumnDetails("county_name", "county_name", objectSchemaInfo);
            this.is_authColKey = addColumnDetails("is_auth", "is_auth", objectSchemaInfo);
            this.auth_typeColKey = addColumnDetails("auth_type", "auth_type", objectSchemaInfo);
            this.introduceColKey = addColumnDetails("introduce", "introduce", objectSchemaInfo);
            this.jobColKey = addColumnDetails("job", "job", objectSchemaInfo);
            this.industryColKey = addColumnDetails("industry", "industry", objectSchemaInfo);
            this.signatureColKey = addColumnDetails("signature", "signature", objectSchemaInfo);
            this.openidColKey = addColumnDetails("openid", "openid", objectSchemaInfo);
            this.birthdayColKey = addColumnDetails("birthday", "birthday", objectSchemaInfo);
            this.constelletionColKey = addColumnDetails("constelletion", "constelletion", objectSchemaInfo);
            this.token_infoColKey = addColumnDetails("token_info", "token_info", objectSchemaInfo);
            this.shopColKey = addColumnDetails("shop", "shop", objectSchemaInfo);
            this.discuss_bgColKey = addColumnDetails("discuss_bg", "discuss_bg", objectSchemaInfo);
            this.is_vipColKey = addColumnDetails("is_vip", "is_vip", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of an existing column info with the requested mutability. super
         * copies the base-class state, and copy(src, this) then fills this subclass's own key
         * fields, which the base class cannot see.
         */
        LoginBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Hook the base class calls when it needs a copy with a given mutability; it routes to the
         * copying constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LoginBeanColumnInfo(this, mutable);
        }

        /**
         * Copies all 34 key fields one by one. Both arguments must be LoginBeanColumnInfo
         * instances or the casts throw ClassCastException. A column added without a matching
         * assignment here would keep its field default in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LoginBeanColumnInfo src = (LoginBeanColumnInfo) rawSrc;
            final LoginBeanColumnInfo dst = (LoginBeanColumnInfo) rawDst;
            dst.uidColKey = src.uidColKey;
            dst.usernameColKey = src.usernameColKey;
            dst.truenameColKey = src.truenameColKey;
            dst.phoneColKey = src.phoneColKey;
            dst.avatarColKey = src.avatarColKey;
            dst.pointsColKey = src.pointsColKey;
            dst.coinsColKey = src.coinsColKey;
            dst.gradeColKey = src.gradeColKey;
            dst.is_rewardColKey = src.is_rewardColKey;
            dst.reward_coinsColKey = src.reward_coinsColKey;
            dst.yx_tokenColKey = src.yx_tokenColKey;
            dst.im_tokenColKey = src.im_tokenColKey;
            dst.photosColKey = src.photosColKey;
            dst.sexColKey = src.sexColKey;
            dst.companyColKey = src.companyColKey;
            dst.province_idColKey = src.province_idColKey;
            dst.city_idColKey = src.city_idColKey;
            dst.county_idColKey = src.county_idColKey;
            dst.province_nameColKey = src.province_nameColKey;
            dst.city_nameColKey = src.city_nameColKey;
            dst.county_nameColKey = src.county_nameColKey;
            dst.is_authColKey = src.is_authColKey;
            dst.auth_typeColKey = src.auth_typeColKey;
            dst.introduceColKey = src.introduceColKey;
            dst.jobColKey = src.jobColKey;
            dst.industryColKey = src.industryColKey;
            dst.signatureColKey = src.signatureColKey;
            dst.openidColKey = src.openidColKey;
            dst.birthdayColKey = src.birthdayColKey;
            dst.constelletionColKey = src.constelletionColKey;
            dst.token_infoColKey = src.token_infoColKey;
            dst.shopColKey = src.shopColKey;
            dst.discuss_bgColKey = src.discuss_bgColKey;
            dst.is_vipColKey = src.is_vipColKey;
        }
    }

    /**
     * Passed as the alias argument to the class builder and to every property added in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes, and returned unchanged by
     * getExpectedObjectSchemaInfo. NO_ALIAS is a compile-time constant, so it already has its
     * value when this initializer runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's schema. The field stays null until realm$injectObjectContext
     * copies it from the object context, so no accessor may run before injection.
     */
    private LoginBeanColumnInfo columnInfo;
    /**
     * Holds the Realm, Row, default-value flag and excluded-field list for this proxy. It is null
     * until injection, and realm$injectObjectContext uses that null as its "not yet injected"
     * marker.
     */
    private ProxyState<LoginBean> proxyState;

    /**
     * When this body runs, realm$injectObjectContext must already have set proxyState, or the call
     * below throws NullPointerException. Marking construction finished switches every setter from
     * its default-value branch to the checked write branch.
     */
    com_hn_d_valley_bean_realm_LoginBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the per-thread context into this proxy. The early return makes a second call a no-op,
     * so a proxy that is already bound cannot be re-pointed at another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // This is the context that newProxyInstance filled with set() just before constructing the
        // proxy. newProxyInstance clears it right after construction, so injection has to happen
        // during the constructor chain.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context holding LoginBean column info, which newProxyInstance
        // supplies by passing realm.getSchema().getColumnInfo(LoginBean.class).
        this.columnInfo = (LoginBeanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LoginBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false here. With false, any setter call made while the proxy is
        // still under construction is discarded instead of written to the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that construction-time setters must leave alone.
        // createOrUpdateUsingJsonObject fills this list with the links that its JSON input will
        // set itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads uid from the row on every call, not from a Java field. checkIfValid runs first, so a
     * read through an unusable Realm fails before it reaches the native row. A null column comes
     * back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
    }

    /**
     * Has two write paths. While the proxy is under construction, the value goes through the Table
     * with a final true that marks it as a default value. After construction it goes through the
     * Row, after a validity check. Null becomes setNull because the uid column is nullable.
     */
    @Override
    public void realmSet$uid(String value) {
        // Stays true until the constructor calls setConstructionFinished, so this branch covers
        // only values assigned while the object is being created.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Dropping the value means a proxy wrapped around an existing row by
                // newProxyInstance never alters that row just by being constructed.
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidColKey, row.getObjectKey(), true);
                return;
            }
            // During construction, the trailing true records the string as the row's default value
            // rather than as an ordinary update.
            row.getTable().setString(columnInfo.uidColKey, row.getObjectKey(), value, true);
            return;
        }

        // Past construction, the Realm is checked before the row is touched, the same guard the
        // getters use.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidColKey);
            return;
        }
        // The ordinary update path, taken for every non-null write once construction has finished.
        proxyState.getRow$realm().setString(columnInfo.uidColKey, value);
    }

    /**
     * Same read pattern as uid. Each getter in this class re-reads the column, so two calls can
     * return different values if the row is written in between.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usernameColKey);
    }

    /**
     * Mirrors realmSet$uid for the nullable username column. A null argument is stored as a real
     * null, not as an empty string.
     */
    @Override
    public void realmSet$username(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.usernameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usernameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usernameColKey, value);
    }

    /**
     * Returns whatever text the truename column holds, or null. No trimming or conversion happens
     * on the way out.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$truename() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.truenameColKey);
    }

    /**
     * Writes truename. If the proxy is still under construction and acceptDefaultValue is false,
     * the call returns without touching the row.
     */
    @Override
    public void realmSet$truename(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.truenameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.truenameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.truenameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.truenameColKey, value);
    }

    /**
     * Stored and returned as a string column, so digits, spaces, plus signs and leading zeros all
     * come back exactly as written.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneColKey);
    }

    /**
     * Nullable column: passing null clears phone rather than being rejected. A non-null value is
     * written as given, with no format check.
     */
    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneColKey, value);
    }

    /**
     * Plain string read of avatar. The value is whatever was last written to the column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$avatar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.avatarColKey);
    }

    /**
     * Same construction and post-construction split as the other string setters. While under
     * construction, the value is stored as a default rather than as an ordinary write.
     */
    @Override
    public void realmSet$avatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.avatarColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.avatarColKey, value);
    }

    /**
     * The schema makes points a STRING column, so this returns text, or null when nothing was
     * stored. A caller that needs a number must parse the text itself.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$points() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointsColKey);
    }

    /**
     * Accepts any text, including non-numeric text. Nothing between this setter and the column
     * checks the format.
     */
    @Override
    public void realmSet$points(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pointsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pointsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pointsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pointsColKey, value);
    }

    /**
     * Also a STRING column. Compare reward_coins, a required INTEGER column that can never read
     * back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$coins() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coinsColKey);
    }

    /**
     * Writes coins as text. A null argument produces setNull in both the construction branch and
     * the normal branch.
     */
    @Override
    public void realmSet$coins(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coinsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.coinsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coinsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.coinsColKey, value);
    }

    /**
     * Returns the grade column's text, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$grade() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gradeColKey);
    }

    /**
     * Same two-branch write as realmSet$uid, applied to the grade column.
     */
    @Override
    public void realmSet$grade(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gradeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.gradeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gradeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gradeColKey, value);
    }

    /**
     * The column is read as a long and narrowed to int. A stored value above the int range wraps:
     * 2147483648 reads back as -2147483648.
     */
    @Override
    public int realmGet$is_reward() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_rewardColKey);
    }

    /**
     * The parameter is a primitive int, so this setter has no null branch, and the required column
     * always holds a number. The int widens to long for the native call without loss.
     */
    @Override
    public void realmSet$is_reward(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_rewardColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_rewardColKey, value);
    }

    /**
     * Applies the same long-to-int narrowing as realmGet$is_reward to the reward_coins column.
     */
    @Override
    public int realmGet$reward_coins() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reward_coinsColKey);
    }

    /**
     * Writes reward_coins. During construction the value is recorded as a default; after
     * construction it is a checked, ordinary update.
     */
    @Override
    public void realmSet$reward_coins(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reward_coinsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.reward_coinsColKey, value);
    }

    /**
     * Reads yx_token as text. yx_token is a plain string column, unlike im_token, which is a link
     * to a Token row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$yx_token() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yx_tokenColKey);
    }

    /**
     * Writes the yx_token string. Null is allowed and stored as null.
     */
    @Override
    public void realmSet$yx_token(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yx_tokenColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.yx_tokenColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yx_tokenColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yx_tokenColKey, value);
    }

    /**
     * A null link returns null. Otherwise the target's object key is resolved through the Realm
     * into a managed Token. The false and the empty list mean that Token's own construction-time
     * setters are discarded and no fields are excluded.
     */
    @Override
    @SuppressWarnings("cast")
    public Token realmGet$im_token() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.im_tokenColKey)) {
            return null;
        }
        return (Token) proxyState.getRealm$realm().get(Token.class, proxyState.getRow$realm().getLink(columnInfo.im_tokenColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter with three cases. Null clears the link. An unmanaged Token set during
     * construction is first copied into the Realm. A managed Token is linked by its object key
     * once checkValidObject accepts it.
     */
    @Override
    public void realmSet$im_token(Token value) {
        // The concrete Realm is needed for copyToRealm in the construction branch.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the caller has said it will set im_token itself, as
            // createOrUpdateUsingJsonObject does. This stops a default value from creating a Token
            // row that the caller's own value would immediately replace.
            if (proxyState.getExcludeFields$realm().contains("im_token")) {
                return;
            }

            // Only unmanaged Tokens are copied. A Token that is already managed is linked as it
            // is, with no copy.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.im_tokenColKey);
                return;
            }
            // checkValidObject rejects a Token this proxy cannot link to before setLink reads its
            // object key.
            proxyState.checkValidObject(value);
            // The final true marks the link as a default value, matching the construction branch
            // of the string setters.
            row.getTable().setLink(columnInfo.im_tokenColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.im_tokenColKey);
            return;
        }
        // Outside construction there is no copyToRealm step, so value must already be a managed
        // Token that checkValidObject accepts; the cast to RealmObjectProxy depends on that.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.im_tokenColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * photos is a single string column, not a list or a link, so any structure inside the text is
     * left to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$photos() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photosColKey);
    }

    /**
     * Writes the photos text. Null is stored as null.
     */
    @Override
    public void realmSet$photos(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photosColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.photosColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photosColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.photosColKey, value);
    }

    /**
     * Read as text. The schema sets no allowed range of values for sex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sex() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sexColKey);
    }

    /**
     * Writes sex. Any string, or null, is accepted.
     */
    @Override
    public void realmSet$sex(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sexColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sexColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sexColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sexColKey, value);
    }

    /**
     * Returns the company column's text, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyColKey);
    }

    /**
     * Same default-value and checked-update branches as realmSet$uid, applied to the company
     * column.
     */
    @Override
    public void realmSet$company(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.companyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.companyColKey, value);
    }

    /**
     * Region ids are STRING columns, not integers, so they read back exactly as written, leading
     * zeros included: "007" stays "007".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$province_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.province_idColKey);
    }

    /**
     * Writes province_id as text. Nothing here checks it against province_name.
     */
    @Override
    public void realmSet$province_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.province_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.province_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.province_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.province_idColKey, value);
    }

    /**
     * Reads city_id as text, the same way as province_id.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$city_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.city_idColKey);
    }

    /**
     * Writes city_id. Null clears it.
     */
    @Override
    public void realmSet$city_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.city_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.city_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.city_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.city_idColKey, value);
    }

    /**
     * Reads county_id as text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$county_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.county_idColKey);
    }

    /**
     * Writes county_id. Null clears it.
     */
    @Override
    public void realmSet$county_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.county_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.county_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.county_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.county_idColKey, value);
    }

    /**
     * The name columns are separate from the id columns. Nothing in this class keeps a name in
     * step with its id.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$province_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.province_nameColKey);
    }

    /**
     * Writes province_name without touching province_id.
     */
    @Override
    public void realmSet$province_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.province_nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.province_nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.province_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.province_nameColKey, value);
    }

    /**
     * Returns city_name, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$city_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.city_nameColKey);
    }

    /**
     * Writes city_name. Null clears it.
     */
    @Override
    public void realmSet$city_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.city_nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.city_nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.city_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.city_nameColKey, value);
    }

    /**
     * Returns county_name, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$county_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.county_nameColKey);
    }

    /**
     * Writes county_name. Null clears it.
     */
    @Override
    public void realmSet$county_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.county_nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.county_nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.county_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.county_nameColKey, value);
    }

    /**
     * Returns text or null. The schema makes is_auth a STRING column, not a boolean.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$is_auth() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_authColKey);
    }

    /**
     * Any string is stored in is_auth unchanged; nothing restricts it to a fixed set of values.
     */
    @Override
    public void realmSet$is_auth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_authColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_authColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_authColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_authColKey, value);
    }

    /**
     * Returns auth_type as text, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$auth_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.auth_typeColKey);
    }

    /**
     * Writes auth_type. Null clears it.
     */
    @Override
    public void realmSet$auth_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.auth_typeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.auth_typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.auth_typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.auth_typeColKey, value);
    }

    /**
     * Reads introduce. Strings of any length are returned as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$introduce() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.introduceColKey);
    }

    /**
     * Writes introduce. An empty string stays empty and is not turned into null.
     */
    @Override
    public void realmSet$introduce(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.introduceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.introduceColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.introduceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.introduceColKey, value);
    }

    /**
     * Reads the job column's text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$job() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jobColKey);
    }

    /**
     * Writes job. Null clears it.
     */
    @Override
    public void realmSet$job(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jobColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.jobColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jobColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jobColKey, value);
    }

    /**
     * Reads the industry column's text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$industry() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.industryColKey);
    }

    /**
     * Writes industry. Null clears it.
     */
    @Override
    public void realmSet$industry(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.industryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.industryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.industryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.industryColKey, value);
    }

    /**
     * Reads signature as text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$signature() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signatureColKey);
    }

    /**
     * Writes signature. Null clears it.
     */
    @Override
    public void realmSet$signature(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.signatureColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.signatureColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signatureColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.signatureColKey, value);
    }

    /**
     * Reads openid as text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$openid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.openidColKey);
    }

    /**
     * Writes openid. Null clears it.
     */
    @Override
    public void realmSet$openid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.openidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.openidColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.openidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.openidColKey, value);
    }

    /**
     * Birthday is stored as an arbitrary string. No date parsing or format check happens when it
     * is read.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$birthday() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.birthdayColKey);
    }

    /**
     * Writes birthday text as given. A value such as "1990-01-01" and any other string are treated
     * alike.
     */
    @Override
    public void realmSet$birthday(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.birthdayColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.birthdayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.birthdayColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.birthdayColKey, value);
    }

    /**
     * The property name is used exactly as spelled in the accessors, the schema and the JSON keys.
     * Renaming it would change the column and the JSON field it maps to.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$constelletion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.constelletionColKey);
    }

    /**
     * Writes constelletion. Null clears it.
     */
    @Override
    public void realmSet$constelletion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.constelletionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.constelletionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.constelletionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.constelletionColKey, value);
    }

    /**
     * Same lookup as realmGet$im_token, but the link key resolves to a managed TokenInfoBean.
     */
    @Override
    @SuppressWarnings("cast")
    public TokenInfoBean realmGet$token_info() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.token_infoColKey)) {
            return null;
        }
        return (TokenInfoBean) proxyState.getRealm$realm().get(TokenInfoBean.class, proxyState.getRow$realm().getLink(columnInfo.token_infoColKey), false, Collections.<String>emptyList());
    }

    /**
     * Follows the im_token setter. During construction token_info is skipped if it is in the
     * excluded fields, and an unmanaged value is copied into the Realm before it is linked.
     */
    @Override
    public void realmSet$token_info(TokenInfoBean value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Set by createOrUpdateUsingJsonObject when the JSON carries token_info, so the JSON
            // value is the only one written.
            if (proxyState.getExcludeFields$realm().contains("token_info")) {
                return;
            }

            // Copies an unmanaged TokenInfoBean into the Realm so a row key exists to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.token_infoColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.token_infoColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.token_infoColKey);
            return;
        }
        // After construction the TokenInfoBean must already be managed; checkValidObject vets it
        // before its object key is used.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.token_infoColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns shop as text, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$shop() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopColKey);
    }

    /**
     * Writes shop. Null clears it.
     */
    @Override
    public void realmSet$shop(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shopColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.shopColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shopColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shopColKey, value);
    }

    /**
     * Returns discuss_bg as text, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$discuss_bg() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.discuss_bgColKey);
    }

    /**
     * Writes discuss_bg. Null clears it.
     */
    @Override
    public void realmSet$discuss_bg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.discuss_bgColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.discuss_bgColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discuss_bgColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.discuss_bgColKey, value);
    }

    /**
     * Returns is_vip as text; the schema makes it a STRING column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$is_vip() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_vipColKey);
    }

    /**
     * Writes is_vip with the same two branches as the other string setters.
     */
    @Override
    public void realmSet$is_vip(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_vipColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_vipColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_vipColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_vipColKey, value);
    }

    /**
     * Declares the table this proxy expects: 34 persisted properties and no computed ones, in the
     * same order as the column-key fields. The three booleans on each property are primary key,
     * indexed and required. No property is a primary key or indexed, the strings are optional and
     * the two integers are required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments are the alias, the internal class name, false for a non-embedded class, then
        // room for 34 persisted and 0 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "LoginBean", false, 34, 0);
        builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "truename", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "points", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "coins", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "grade", RealmFieldType.STRING, false, false, false);
        // The final true makes is_reward required, which is why both JSON readers throw on a null
        // is_reward instead of storing it.
        builder.addPersistedProperty(NO_ALIAS, "is_reward", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "reward_coins", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "yx_token", RealmFieldType.STRING, false, false, false);
        // A link property names its target class. "Token" must match the class name in the Token
        // schema for the link to resolve.
        builder.addPersistedLinkProperty(NO_ALIAS, "im_token", RealmFieldType.OBJECT, "Token");
        builder.addPersistedProperty(NO_ALIAS, "photos", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "province_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "city_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "county_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "province_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "city_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "county_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "is_auth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "auth_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "introduce", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "job", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "industry", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "signature", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "openid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "birthday", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "constelletion", RealmFieldType.STRING, false, false, false);
        // Second link, to the TokenInfoBean class by name.
        builder.addPersistedLinkProperty(NO_ALIAS, "token_info", RealmFieldType.OBJECT, "TokenInfoBean");
        builder.addPersistedProperty(NO_ALIAS, "shop", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "discuss_bg", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "is_vip", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so callers receive the same object every
     * time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info for the given schema. Each call resolves the keys again by name.
     */
    public static LoginBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LoginBeanColumnInfo(schemaInfo);
    }

    /**
     * Returns the same class name used by the schema builder and by the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "LoginBean";
    }

    /**
     * Exposes that class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LoginBean";
    }

    /**
     * Creates a new managed LoginBean and fills it from a JSONObject. Keys absent from the JSON
     * leave their columns at the values the new row starts with, and JSON null clears a nullable
     * column. Nested objects are built by the Token and TokenInfoBean helpers. The update flag is
     * only passed on to those helpers.
     */
    @SuppressWarnings("cast")
    public static LoginBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        // A capacity of 2 fits the at most two link names that can be added below.
        final List<String> excludeFields = new ArrayList<String>(2);
        // A link present in the JSON is excluded from construction-time defaults because the JSON
        // value will replace it. Without this, a default link object could be created and then
        // dropped.
        if (json.has("im_token")) {
            excludeFields.add("im_token");
        }
        if (json.has("token_info")) {
            excludeFields.add("token_info");
        }
        // true lets construction-time setters write default values into the new row, except for
        // the excluded links.
        LoginBean obj = realm.createObjectInternal(LoginBean.class, true, excludeFields);

        // obj is a managed proxy, so each realmSet$ call below writes straight to its row after
        // construction.
        final com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface objProxy = (com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) obj;
        // has() guards every key, so a missing key is skipped rather than treated as null;
        // isNull() then separates an explicit JSON null from a real value.
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                // For input {"uid":"u1"} this stores "u1" in the uid column.
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("username")) {
            if (json.isNull("username")) {
                objProxy.realmSet$username(null);
            } else {
                objProxy.realmSet$username((String) json.getString("username"));
            }
        }
        if (json.has("truename")) {
            if (json.isNull("truename")) {
                objProxy.realmSet$truename(null);
            } else {
                objProxy.realmSet$truename((String) json.getString("truename"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                objProxy.realmSet$phone(null);
            } else {
                objProxy.realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                objProxy.realmSet$avatar(null);
            } else {
                objProxy.realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("points")) {
            if (json.isNull("points")) {
                objProxy.realmSet$points(null);
            } else {
                objProxy.realmSet$points((String) json.getString("points"));
            }
        }
        if (json.has("coins")) {
            if (json.isNull("coins")) {
                objProxy.realmSet$coins(null);
            } else {
                objProxy.realmSet$coins((String) json.getString("coins"));
            }
        }
        if (json.has("grade")) {
            if (json.isNull("grade")) {
                objProxy.realmSet$grade(null);
            } else {
                objProxy.realmSet$grade((String) json.getString("grade"));
            }
        }
        // A null for this required integer throws IllegalArgumentException after the row has
        // already been created and partly filled. For {"uid":"a","is_reward":null} the row keeps
        // uid "a" unless the caller's transaction is rolled back.
        if (json.has("is_reward")) {
            if (json.isNull("is_reward")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_reward' to null.");
            } else {
                // getInt throws JSONException if the value cannot be read as an int.
                objProxy.realmSet$is_reward((int) json.getInt("is_reward"));
            }
        }
        // Same rule as is_reward: null is refused because the column is required.
        if (json.has("reward_coins")) {
            if (json.isNull("reward_coins")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reward_coins' to null.");
            } else {
                objProxy.realmSet$reward_coins((int) json.getInt("reward_coins"));
            }
        }
        if (json.has("yx_token")) {
            if (json.isNull("yx_token")) {
                objProxy.realmSet$yx_token(null);
            } else {
                objProxy.realmSet$yx_token((String) json.getString("yx_token"));
            }
        }
        // A non-null im_token must be a JSON object, or getJSONObject throws JSONException. The
        // Token that the nested helper returns is linked through the post-construction setter
        // path, which requires a managed object.
        if (json.has("im_token")) {
            if (json.isNull("im_token")) {
                objProxy.realmSet$im_token(null);
            } else {
                Token imTokenObj = com_hn_d_valley_bean_realm_TokenRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("im_token"), update);
                objProxy.realmSet$im_token(imTokenObj);
            }
        }
        if (json.has("photos")) {
            if (json.isNull("photos")) {
                objProxy.realmSet$photos(null);
            } else {
                objProxy.realmSet$photos((String) json.getString("photos"));
            }
        }
        if (json.has("sex")) {
            if (json.isNull("sex")) {
                objProxy.realmSet$sex(null);
            } else {
                objProxy.realmSet$sex((String) json.getString("sex"));
            }
        }
        if (json.has("company")) {
            if (json.isNull("company")) {
                objProxy.realmSet$company(null);
            } else {
                objProxy.realmSet$company((String) json.getString("company"));
            }
        }
        if (json.has("province_id")) {
            if (json.isNull("province_id")) {
                objProxy.realmSet$province_id(null);
            } else {
                objProxy.realmSet$province_id((String) json.getString("province_id"));
            }
        }
        if (json.has("city_id")) {
            if (json.isNull("city_id")) {
                objProxy.realmSet$city_id(null);
            } else {
                objProxy.realmSet$city_id((String) json.getString("city_id"));
            }
        }
        if (json.has("county_id")) {
            if (json.isNull("county_id")) {
                objProxy.realmSet$county_id(null);
            } else {
                objProxy.realmSet$county_id((String) json.getString("county_id"));
            }
        }
        if (json.has("province_name")) {
            if (json.isNull("province_name")) {
                objProxy.realmSet$province_name(null);
            } else {
                objProxy.realmSet$province_name((String) json.getString("province_name"));
            }
        }
        if (json.has("city_name")) {
            if (json.isNull("city_name")) {
                objProxy.realmSet$city_name(null);
            } else {
                objProxy.realmSet$city_name((String) json.getString("city_name"));
            }
        }
        if (json.has("county_name")) {
            if (json.isNull("county_name")) {
                objProxy.realmSet$county_name(null);
            } else {
                objProxy.realmSet$county_name((String) json.getString("county_name"));
            }
        }
        if (json.has("is_auth")) {
            if (json.isNull("is_auth")) {
                objProxy.realmSet$is_auth(null);
            } else {
                objProxy.realmSet$is_auth((String) json.getString("is_auth"));
            }
        }
        if (json.has("auth_type")) {
            if (json.isNull("auth_type")) {
                objProxy.realmSet$auth_type(null);
            } else {
                objProxy.realmSet$auth_type((String) json.getString("auth_type"));
            }
        }
        if (json.has("introduce")) {
            if (json.isNull("introduce")) {
                objProxy.realmSet$introduce(null);
            } else {
                objProxy.realmSet$introduce((String) json.getString("introduce"));
            }
        }
        if (json.has("job")) {
            if (json.isNull("job")) {
                objProxy.realmSet$job(null);
            } else {
                objProxy.realmSet$job((String) json.getString("job"));
            }
        }
        if (json.has("industry")) {
            if (json.isNull("industry")) {
                objProxy.realmSet$industry(null);
            } else {
                objProxy.realmSet$industry((String) json.getString("industry"));
            }
        }
        if (json.has("signature")) {
            if (json.isNull("signature")) {
                objProxy.realmSet$signature(null);
            } else {
                objProxy.realmSet$signature((String) json.getString("signature"));
            }
        }
        if (json.has("openid")) {
            if (json.isNull("openid")) {
                objProxy.realmSet$openid(null);
            } else {
                objProxy.realmSet$openid((String) json.getString("openid"));
            }
        }
        if (json.has("birthday")) {
            if (json.isNull("birthday")) {
                objProxy.realmSet$birthday(null);
            } else {
                objProxy.realmSet$birthday((String) json.getString("birthday"));
            }
        }
        if (json.has("constelletion")) {
            if (json.isNull("constelletion")) {
                objProxy.realmSet$constelletion(null);
            } else {
                objProxy.realmSet$constelletion((String) json.getString("constelletion"));
            }
        }
        // Same handling as im_token, delegated to the TokenInfoBean helper with the same realm and
        // update flag.
        if (json.has("token_info")) {
            if (json.isNull("token_info")) {
                objProxy.realmSet$token_info(null);
            } else {
                TokenInfoBean token_infoObj = com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("token_info"), update);
                objProxy.realmSet$token_info(token_infoObj);
            }
        }
        if (json.has("shop")) {
            if (json.isNull("shop")) {
                objProxy.realmSet$shop(null);
            } else {
                objProxy.realmSet$shop((String) json.getString("shop"));
            }
        }
        if (json.has("discuss_bg")) {
            if (json.isNull("discuss_bg")) {
                objProxy.realmSet$discuss_bg(null);
            } else {
                objProxy.realmSet$discuss_bg((String) json.getString("discuss_bg"));
            }
        }
        if (json.has("is_vip")) {
            if (json.isNull("is_vip")) {
                objProxy.realmSet$is_vip(null);
            } else {
                objProxy.realmSet$is_vip((String) json.getString("is_vip"));
            }
        }
        // The returned object is the managed proxy, already written to the Realm.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged LoginBean, then copies it into the
     * Realm in one step. Unknown names are skipped, and a repeated name keeps its last value. A
     * null for is_reward or reward_coins throws before the LoginBean itself is copied.
     */
    @SuppressWarnings("cast")
    public static LoginBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // This is a plain LoginBean rather than a proxy; it becomes managed only through the final
        // copyToRealm.
        final LoginBean obj = new LoginBean();
        final com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface objProxy = (com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) obj;
        // The stream must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uid")) {
                // peek() chooses between a value and a JSON null without consuming either.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((String) reader.nextString());
                } else {
                    // The null token still has to be consumed so that the reader moves on to the
                    // next name.
                    reader.skipValue();
                    objProxy.realmSet$uid(null);;
                }
            } else if (name.equals("username")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$username((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$username(null);;
                }
            } else if (name.equals("truename")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$truename((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$truename(null);;
                }
            } else if (name.equals("phone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$phone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$phone(null);;
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$avatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$avatar(null);;
                }
            } else if (name.equals("points")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$points((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$points(null);;
                }
            } else if (name.equals("coins")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coins((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coins(null);;
                }
            } else if (name.equals("grade")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$grade((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$grade(null);;
                }
            } else if (name.equals("is_reward")) {
                // After this throw the reader is left partway through the object, so the rest of
                // its fields are never read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_reward' to null.");
                } else {
                    // nextInt throws if the token is not an int, for example a fractional 1.5.
                    objProxy.realmSet$is_reward((int) reader.nextInt());
                }
            } else if (name.equals("reward_coins")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reward_coins' to null.");
                } else {
                    objProxy.realmSet$reward_coins((int) reader.nextInt());
                }
            } else if (name.equals("yx_token")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$yx_token((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$yx_token(null);;
                }
            } else if (name.equals("im_token")) {
                // A JSON null for the link is consumed and the link is left empty.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$im_token(null);
                } else {
                    // The nested helper consumes the whole nested object from the same reader,
                    // which leaves the reader at this object's next name.
                    Token imTokenObj = com_hn_d_valley_bean_realm_TokenRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$im_token(imTokenObj);
                }
            } else if (name.equals("photos")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$photos((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$photos(null);;
                }
            } else if (name.equals("sex")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sex((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sex(null);;
                }
            } else if (name.equals("company")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$company((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$company(null);;
                }
            } else if (name.equals("province_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$province_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$province_id(null);;
                }
            } else if (name.equals("city_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$city_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$city_id(null);;
                }
            } else if (name.equals("county_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$county_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$county_id(null);;
                }
            } else if (name.equals("province_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$province_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$province_name(null);;
                }
            } else if (name.equals("city_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$city_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$city_name(null);;
                }
            } else if (name.equals("county_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$county_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$county_name(null);;
                }
            } else if (name.equals("is_auth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_auth((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_auth(null);;
                }
            } else if (name.equals("auth_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$auth_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$auth_type(null);;
                }
            } else if (name.equals("introduce")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$introduce((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$introduce(null);;
                }
            } else if (name.equals("job")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$job((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$job(null);;
                }
            } else if (name.equals("industry")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$industry((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$industry(null);;
                }
            } else if (name.equals("signature")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$signature((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$signature(null);;
                }
            } else if (name.equals("openid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$openid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$openid(null);;
                }
            } else if (name.equals("birthday")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$birthday((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$birthday(null);;
                }
            } else if (name.equals("constelletion")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$constelletion((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$constelletion(null);;
                }
            } else if (name.equals("token_info")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$token_info(null);
                } else {
                    // Same delegation for token_info; the reader ends up past the nested object.
                    TokenInfoBean token_infoObj = com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$token_info(token_infoObj);
                }
            } else if (name.equals("shop")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shop((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shop(null);;
                }
            } else if (name.equals("discuss_bg")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$discuss_bg((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$discuss_bg(null);;
                }
            } else if (name.equals("is_vip")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_vip((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_vip(null);;
                }
            } else {
                // An unrecognised name is skipped together with its whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. Only after that is the object copied into the Realm.
        reader.endObject();
        // copyToRealm copies every field, links included. The caller receives the managed instance
        // it returns, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. It stores the realm, the row, LoginBean column info,
     * acceptDefaultValue false and no excluded fields in the thread's context, then constructs the
     * proxy (whose injection reads that context), then clears the context.
     */
    static com_hn_d_valley_bean_realm_LoginBeanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(LoginBean.class), false, Collections.<String> emptyList());
        com_hn_d_valley_bean_realm_LoginBeanRealmProxy obj = new com_hn_d_valley_bean_realm_LoginBeanRealmProxy();
        // Clearing stops a later construction on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed LoginBean for object. A live proxy from a Realm at this same path is
     * returned unchanged, and one from a Realm on another thread is rejected. Anything else
     * (unmanaged, frozen or from another path) is looked up in cache and copied if it is not
     * found.
     */
    public static LoginBean copyOrUpdate(Realm realm, LoginBeanColumnInfo columnInfo, LoginBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip these checks and fall through to the cache lookup and copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm =  cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread is compared before the path, so a same-path object from another
                // thread still throws instead of being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this Realm, so no copy is
                // made and update has no effect.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies within one copy operation, so an
        // object reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (cachedRealmObject != null) ? (LoginBean) cachedRealmObject
                                           : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row from all scalar fields, wraps it in a proxy and registers it in cache.
     * Only then does it copy the two links, recursing through the linked classes' copyOrUpdate.
     */
    public static LoginBean copy(Realm realm, LoginBeanColumnInfo columnInfo, LoginBean newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can also be reached directly, without copyOrUpdate's
        // lookup.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LoginBean) cachedRealmObject;
        }

        // Reads go through the accessor interface, so a plain LoginBean or a proxy can serve as
        // the source.
        com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface realmObjectSource = (com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) newObject;

        Table table = realm.getTable(LoginBean.class);
        // The flags go to the builder and are passed on to the nested link copies.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Null strings are passed through as they are. The 32 non-link properties are all added
        // here; the two links wait until target rows exist.
        builder.addString(columnInfo.uidColKey, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.usernameColKey, realmObjectSource.realmGet$username());
        builder.addString(columnInfo.truenameColKey, realmObjectSource.realmGet$truename());
        builder.addString(columnInfo.phoneColKey, realmObjectSource.realmGet$phone());
        builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
        builder.addString(columnInfo.pointsColKey, realmObjectSource.realmGet$points());
        builder.addString(columnInfo.coinsColKey, realmObjectSource.realmGet$coins());
        builder.addString(columnInfo.gradeColKey, realmObjectSource.realmGet$grade());
        // The two required integer columns are added with addInteger.
        builder.addInteger(columnInfo.is_rewardColKey, realmObjectSource.realmGet$is_reward());
        builder.addInteger(columnInfo.reward_coinsColKey, realmObjectSource.realmGet$reward_coins());
        builder.addString(columnInfo.yx_tokenColKey, realmObjectSource.realmGet$yx_token());
        builder.addString(columnInfo.photosColKey, realmObjectSource.realmGet$photos());
        builder.addString(columnInfo.sexColKey, realmObjectSource.realmGet$sex());
        builder.addString(columnInfo.companyColKey, realmObjectSource.realmGet$company());
        builder.addString(columnInfo.province_idColKey, realmObjectSource.realmGet$province_id());
        builder.addString(columnInfo.city_idColKey, realmObjectSource.realmGet$city_id());
        builder.addString(columnInfo.county_idColKey, realmObjectSource.realmGet$county_id());
        builder.addString(columnInfo.province_nameColKey, realmObjectSource.realmGet$province_name());
        builder.addString(columnInfo.city_nameColKey, realmObjectSource.realmGet$city_name());
        builder.addString(columnInfo.county_nameColKey, realmObjectSource.realmGet$county_name());
        builder.addString(columnInfo.is_authColKey, realmObjectSource.realmGet$is_auth());
        builder.addString(columnInfo.auth_typeColKey, realmObjectSource.realmGet$auth_type());
        builder.addString(columnInfo.introduceColKey, realmObjectSource.realmGet$introduce());
        builder.addString(columnInfo.jobColKey, realmObjectSource.realmGet$job());
        builder.addString(columnInfo.industryColKey, realmObjectSource.realmGet$industry());
        builder.addString(columnInfo.signatureColKey, realmObjectSource.realmGet$signature());
        builder.addString(columnInfo.openidColKey, realmObjectSource.realmGet$openid());
        builder.addString(columnInfo.birthdayColKey, realmObjectSource.realmGet$birthday());
        builder.addString(columnInfo.constelletionColKey, realmObjectSource.realmGet$constelletion());
        builder.addString(columnInfo.shopColKey, realmObjectSource.realmGet$shop());
        builder.addString(columnInfo.discuss_bgColKey, realmObjectSource.realmGet$discuss_bg());
        builder.addString(columnInfo.is_vipColKey, realmObjectSource.realmGet$is_vip());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance gives the row a proxy whose construction writes nothing, so the scalar
        // values just stored stay intact.
        com_hn_d_valley_bean_realm_LoginBeanRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The key is the caller's object, not the new proxy, which matches the lookups at the
        // start of copy and copyOrUpdate.
        cache.put(newObject, realmObjectCopy);

        // A null source link is written as null through the post-construction setter, which calls
        // nullifyLink.
        Token imTokenObj = realmObjectSource.realmGet$im_token();
        if (imTokenObj == null) {
            realmObjectCopy.realmSet$im_token(null);
        } else {
            // A Token copied earlier in this operation is reused from cache. Otherwise Token's
            // copyOrUpdate runs with the Token column info from this Realm's schema.
            Token cacheimToken = (Token) cache.get(imTokenObj);
            if (cacheimToken != null) {
                realmObjectCopy.realmSet$im_token(cacheimToken);
            } else {
                realmObjectCopy.realmSet$im_token(com_hn_d_valley_bean_realm_TokenRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_TokenRealmProxy.TokenColumnInfo) realm.getSchema().getColumnInfo(Token.class), imTokenObj, update, cache, flags));
            }
        }

        // Same three-way choice for token_info: null, a cached copy, or TokenInfoBean's
        // copyOrUpdate.
        TokenInfoBean token_infoObj = realmObjectSource.realmGet$token_info();
        if (token_infoObj == null) {
            realmObjectCopy.realmSet$token_info(null);
        } else {
            TokenInfoBean cachetoken_info = (TokenInfoBean) cache.get(token_infoObj);
            if (cachetoken_info != null) {
                realmObjectCopy.realmSet$token_info(cachetoken_info);
            } else {
                realmObjectCopy.realmSet$token_info(com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.copyOrUpdate(realm, (com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.TokenInfoBeanColumnInfo) realm.getSchema().getColumnInfo(TokenInfoBean.class), token_infoObj, update, cache, flags));
            }
        }

        // The result is the managed proxy, not newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row using raw native table calls, with no proxy, and returns the
     * row's object key. An object already managed by a Realm at this path returns its existing key
     * and writes nothing.
     */
    public static long insert(Realm realm, LoginBean object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // Matching here is by file path only. Unlike copyOrUpdate, there is no thread
            // comparison.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(LoginBean.class);
        // The native table pointer and the column info are fetched once and reused for every
        // column write below.
        long tableNativePtr = table.getNativePtr();
        LoginBeanColumnInfo columnInfo = (LoginBeanColumnInfo) realm.getSchema().getColumnInfo(LoginBean.class);
        long objKey = OsObject.createRow(table);
        // The object is registered before the links are written, so a link cycle that reaches this
        // object again resolves to objKey.
        cache.put(object, objKey);
        String realmGet$uid = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$uid();
        // A null string is skipped, which leaves that column as it was when the row was created.
        if (realmGet$uid != null) {
            // The trailing false marks this as an ordinary value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
        }
        String realmGet$username = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, objKey, realmGet$username, false);
        }
        String realmGet$truename = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$truename();
        if (realmGet$truename != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.truenameColKey, objKey, realmGet$truename, false);
        }
        String realmGet$phone = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
        }
        String realmGet$avatar = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, objKey, realmGet$avatar, false);
        }
        String realmGet$points = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$points();
        if (realmGet$points != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsColKey, objKey, realmGet$points, false);
        }
        String realmGet$coins = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$coins();
        if (realmGet$coins != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coinsColKey, objKey, realmGet$coins, false);
        }
        String realmGet$grade = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$grade();
        if (realmGet$grade != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gradeColKey, objKey, realmGet$grade, false);
        }
        // Integer columns are always written, since a primitive int cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_rewardColKey, objKey, ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_reward(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reward_coinsColKey, objKey, ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$reward_coins(), false);
        String realmGet$yx_token = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$yx_token();
        if (realmGet$yx_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yx_tokenColKey, objKey, realmGet$yx_token, false);
        }

        Token imTokenObj = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$im_token();
        // A null link is not written at all, so the row keeps its link as created.
        if (imTokenObj != null) {
            // Here the cache holds object keys, not proxies. On a miss, the Token is inserted
            // first and the key it returns is used.
            Long cacheimToken = cache.get(imTokenObj);
            if (cacheimToken == null) {
                cacheimToken = com_hn_d_valley_bean_realm_TokenRealmProxy.insert(realm, imTokenObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.im_tokenColKey, objKey, cacheimToken, false);
        }
        String realmGet$photos = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$photos();
        if (realmGet$photos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photosColKey, objKey, realmGet$photos, false);
        }
        String realmGet$sex = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$sex();
        if (realmGet$sex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sexColKey, objKey, realmGet$sex, false);
        }
        String realmGet$company = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, objKey, realmGet$company, false);
        }
        String realmGet$province_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$province_id();
        if (realmGet$province_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.province_idColKey, objKey, realmGet$province_id, false);
        }
        String realmGet$city_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$city_id();
        if (realmGet$city_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.city_idColKey, objKey, realmGet$city_id, false);
        }
        String realmGet$county_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$county_id();
        if (realmGet$county_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.county_idColKey, objKey, realmGet$county_id, false);
        }
        String realmGet$province_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$province_name();
        if (realmGet$province_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.province_nameColKey, objKey, realmGet$province_name, false);
        }
        String realmGet$city_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$city_name();
        if (realmGet$city_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.city_nameColKey, objKey, realmGet$city_name, false);
        }
        String realmGet$county_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$county_name();
        if (realmGet$county_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.county_nameColKey, objKey, realmGet$county_name, false);
        }
        String realmGet$is_auth = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_auth();
        if (realmGet$is_auth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_authColKey, objKey, realmGet$is_auth, false);
        }
        String realmGet$auth_type = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$auth_type();
        if (realmGet$auth_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auth_typeColKey, objKey, realmGet$auth_type, false);
        }
        String realmGet$introduce = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceColKey, objKey, realmGet$introduce, false);
        }
        String realmGet$job = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$job();
        if (realmGet$job != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobColKey, objKey, realmGet$job, false);
        }
        String realmGet$industry = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$industry();
        if (realmGet$industry != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.industryColKey, objKey, realmGet$industry, false);
        }
        String realmGet$signature = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$signature();
        if (realmGet$signature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureColKey, objKey, realmGet$signature, false);
        }
        String realmGet$openid = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$openid();
        if (realmGet$openid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.openidColKey, objKey, realmGet$openid, false);
        }
        String realmGet$birthday = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$birthday();
        if (realmGet$birthday != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.birthdayColKey, objKey, realmGet$birthday, false);
        }
        String realmGet$constelletion = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$constelletion();
        if (realmGet$constelletion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.constelletionColKey, objKey, realmGet$constelletion, false);
        }

        TokenInfoBean token_infoObj = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$token_info();
        // Same insert-or-reuse step for the TokenInfoBean link.
        if (token_infoObj != null) {
            Long cachetoken_info = cache.get(token_infoObj);
            if (cachetoken_info == null) {
                cachetoken_info = com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insert(realm, token_infoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.token_infoColKey, objKey, cachetoken_info, false);
        }
        String realmGet$shop = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$shop();
        if (realmGet$shop != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopColKey, objKey, realmGet$shop, false);
        }
        String realmGet$discuss_bg = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$discuss_bg();
        if (realmGet$discuss_bg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discuss_bgColKey, objKey, realmGet$discuss_bg, false);
        }
        String realmGet$is_vip = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_vip();
        if (realmGet$is_vip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_vipColKey, objKey, realmGet$is_vip, false);
        }
        // Callers use this key to write link columns, as this method does with the keys returned
        // by the Token and TokenInfoBean inserts.
        return objKey;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once for the
     * whole iterator, and each element gets the same per-field writes.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(LoginBean.class);
        long tableNativePtr = table.getNativePtr();
        LoginBeanColumnInfo columnInfo = (LoginBeanColumnInfo) realm.getSchema().getColumnInfo(LoginBean.class);
        LoginBean object = null;
        while (objects.hasNext()) {
            // Every element must be a LoginBean, or this cast throws ClassCastException.
            object = (LoginBean) objects.next();
            // Objects already in cache are skipped, so an element that repeats in the iterator
            // gets only one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from a Realm at this path contributes its existing key
                        // to the cache instead of a new row.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Reached only for objects that need a row; from here on the writes match the
                // single-object insert.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$uid = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
                }
                String realmGet$username = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, objKey, realmGet$username, false);
                }
                String realmGet$truename = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$truename();
                if (realmGet$truename != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.truenameColKey, objKey, realmGet$truename, false);
                }
                String realmGet$phone = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
                }
                String realmGet$avatar = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, objKey, realmGet$avatar, false);
                }
                String realmGet$points = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$points();
                if (realmGet$points != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsColKey, objKey, realmGet$points, false);
                }
                String realmGet$coins = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$coins();
                if (realmGet$coins != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coinsColKey, objKey, realmGet$coins, false);
                }
                String realmGet$grade = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$grade();
                if (realmGet$grade != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gradeColKey, objKey, realmGet$grade, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_rewardColKey, objKey, ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_reward(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reward_coinsColKey, objKey, ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$reward_coins(), false);
                String realmGet$yx_token = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$yx_token();
                if (realmGet$yx_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yx_tokenColKey, objKey, realmGet$yx_token, false);
                }

                Token imTokenObj = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$im_token();
                if (imTokenObj != null) {
                    // A Token shared by several elements is inserted once; later elements find its
                    // key in the cache.
                    Long cacheimToken = cache.get(imTokenObj);
                    if (cacheimToken == null) {
                        cacheimToken = com_hn_d_valley_bean_realm_TokenRealmProxy.insert(realm, imTokenObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.im_tokenColKey, objKey, cacheimToken, false);
                }
                String realmGet$photos = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$photos();
                if (realmGet$photos != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photosColKey, objKey, realmGet$photos, false);
                }
                String realmGet$sex = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$sex();
                if (realmGet$sex != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sexColKey, objKey, realmGet$sex, false);
                }
                String realmGet$company = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$company();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, objKey, realmGet$company, false);
                }
                String realmGet$province_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$province_id();
                if (realmGet$province_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.province_idColKey, objKey, realmGet$province_id, false);
                }
                String realmGet$city_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$city_id();
                if (realmGet$city_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.city_idColKey, objKey, realmGet$city_id, false);
                }
                String realmGet$county_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$county_id();
                if (realmGet$county_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.county_idColKey, objKey, realmGet$county_id, false);
                }
                String realmGet$province_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$province_name();
                if (realmGet$province_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.province_nameColKey, objKey, realmGet$province_name, false);
                }
                String realmGet$city_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$city_name();
                if (realmGet$city_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.city_nameColKey, objKey, realmGet$city_name, false);
                }
                String realmGet$county_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$county_name();
                if (realmGet$county_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.county_nameColKey, objKey, realmGet$county_name, false);
                }
                String realmGet$is_auth = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_auth();
                if (realmGet$is_auth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_authColKey, objKey, realmGet$is_auth, false);
                }
                String realmGet$auth_type = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$auth_type();
                if (realmGet$auth_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.auth_typeColKey, objKey, realmGet$auth_type, false);
                }
                String realmGet$introduce = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$introduce();
                if (realmGet$introduce != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.introduceColKey, objKey, realmGet$introduce, false);
                }
                String realmGet$job = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$job();
                if (realmGet$job != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jobColKey, objKey, realmGet$job, false);
                }
                String realmGet$industry = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$industry();
                if (realmGet$industry != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.industryColKey, objKey, realmGet$industry, false);
                }
                String realmGet$signature = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$signature();
                if (realmGet$signature != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signatureColKey, objKey, realmGet$signature, false);
                }
                String realmGet$openid = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$openid();
                if (realmGet$openid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.openidColKey, objKey, realmGet$openid, false);
                }
                String realmGet$birthday = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$birthday();
                if (realmGet$birthday != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.birthdayColKey, objKey, realmGet$birthday, false);
                }
                String realmGet$constelletion = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$constelletion();
                if (realmGet$constelletion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.constelletionColKey, objKey, realmGet$constelletion, false);
                }

                TokenInfoBean token_infoObj = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$token_info();
                if (token_infoObj != null) {
                    Long cachetoken_info = cache.get(token_infoObj);
                    if (cachetoken_info == null) {
                        cachetoken_info = com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insert(realm, token_infoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.token_infoColKey, objKey, cachetoken_info, false);
                }
                String realmGet$shop = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$shop();
                if (realmGet$shop != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopColKey, objKey, realmGet$shop, false);
                }
                String realmGet$discuss_bg = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$discuss_bg();
                if (realmGet$discuss_bg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.discuss_bgColKey, objKey, realmGet$discuss_bg, false);
                }
                String realmGet$is_vip = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_vip();
                if (realmGet$is_vip != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_vipColKey, objKey, realmGet$is_vip, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, but every column is written explicitly: null strings become setNull, a
     * null link becomes nullifyLink, and nested links go through the Token and TokenInfoBean
     * insertOrUpdate methods. Any call that reaches createRow makes a new row; nothing here looks
     * up an existing LoginBean row.
     */
    public static long insertOrUpdate(Realm realm, LoginBean object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // Same early return as insert: an object managed at this path yields its existing key.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(LoginBean.class);
        long tableNativePtr = table.getNativePtr();
        LoginBeanColumnInfo columnInfo = (LoginBeanColumnInfo) realm.getSchema().getColumnInfo(LoginBean.class);
        // Created unconditionally. The returned key is always a fresh row, apart from the early
        // return above.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$uid = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
        } else {
            // Unlike insert, a null is written out rather than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, objKey, false);
        }
        String realmGet$username = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, objKey, realmGet$username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, objKey, false);
        }
        String realmGet$truename = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$truename();
        if (realmGet$truename != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.truenameColKey, objKey, realmGet$truename, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.truenameColKey, objKey, false);
        }
        String realmGet$phone = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, objKey, false);
        }
        String realmGet$avatar = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, objKey, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, objKey, false);
        }
        String realmGet$points = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$points();
        if (realmGet$points != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsColKey, objKey, realmGet$points, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsColKey, objKey, false);
        }
        String realmGet$coins = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$coins();
        if (realmGet$coins != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coinsColKey, objKey, realmGet$coins, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coinsColKey, objKey, false);
        }
        String realmGet$grade = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$grade();
        if (realmGet$grade != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gradeColKey, objKey, realmGet$grade, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gradeColKey, objKey, false);
        }
        // Required integers are written the same way as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_rewardColKey, objKey, ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_reward(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reward_coinsColKey, objKey, ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$reward_coins(), false);
        String realmGet$yx_token = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$yx_token();
        if (realmGet$yx_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yx_tokenColKey, objKey, realmGet$yx_token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yx_tokenColKey, objKey, false);
        }

        Token imTokenObj = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$im_token();
        if (imTokenObj != null) {
            Long cacheimToken = cache.get(imTokenObj);
            if (cacheimToken == null) {
                // The linked Token goes through insertOrUpdate rather than insert, so the whole
                // object graph uses the same mode.
                cacheimToken = com_hn_d_valley_bean_realm_TokenRealmProxy.insertOrUpdate(realm, imTokenObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.im_tokenColKey, objKey, cacheimToken, false);
        } else {
            // A null link is cleared explicitly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.im_tokenColKey, objKey);
        }
        String realmGet$photos = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$photos();
        if (realmGet$photos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photosColKey, objKey, realmGet$photos, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photosColKey, objKey, false);
        }
        String realmGet$sex = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$sex();
        if (realmGet$sex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sexColKey, objKey, realmGet$sex, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sexColKey, objKey, false);
        }
        String realmGet$company = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, objKey, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyColKey, objKey, false);
        }
        String realmGet$province_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$province_id();
        if (realmGet$province_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.province_idColKey, objKey, realmGet$province_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.province_idColKey, objKey, false);
        }
        String realmGet$city_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$city_id();
        if (realmGet$city_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.city_idColKey, objKey, realmGet$city_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.city_idColKey, objKey, false);
        }
        String realmGet$county_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$county_id();
        if (realmGet$county_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.county_idColKey, objKey, realmGet$county_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.county_idColKey, objKey, false);
        }
        String realmGet$province_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$province_name();
        if (realmGet$province_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.province_nameColKey, objKey, realmGet$province_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.province_nameColKey, objKey, false);
        }
        String realmGet$city_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$city_name();
        if (realmGet$city_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.city_nameColKey, objKey, realmGet$city_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.city_nameColKey, objKey, false);
        }
        String realmGet$county_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$county_name();
        if (realmGet$county_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.county_nameColKey, objKey, realmGet$county_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.county_nameColKey, objKey, false);
        }
        String realmGet$is_auth = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_auth();
        if (realmGet$is_auth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_authColKey, objKey, realmGet$is_auth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_authColKey, objKey, false);
        }
        String realmGet$auth_type = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$auth_type();
        if (realmGet$auth_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auth_typeColKey, objKey, realmGet$auth_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.auth_typeColKey, objKey, false);
        }
        String realmGet$introduce = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceColKey, objKey, realmGet$introduce, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.introduceColKey, objKey, false);
        }
        String realmGet$job = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$job();
        if (realmGet$job != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobColKey, objKey, realmGet$job, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jobColKey, objKey, false);
        }
        String realmGet$industry = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$industry();
        if (realmGet$industry != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.industryColKey, objKey, realmGet$industry, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.industryColKey, objKey, false);
        }
        String realmGet$signature = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$signature();
        if (realmGet$signature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureColKey, objKey, realmGet$signature, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signatureColKey, objKey, false);
        }
        String realmGet$openid = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$openid();
        if (realmGet$openid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.openidColKey, objKey, realmGet$openid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.openidColKey, objKey, false);
        }
        String realmGet$birthday = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$birthday();
        if (realmGet$birthday != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.birthdayColKey, objKey, realmGet$birthday, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.birthdayColKey, objKey, false);
        }
        String realmGet$constelletion = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$constelletion();
        if (realmGet$constelletion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.constelletionColKey, objKey, realmGet$constelletion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.constelletionColKey, objKey, false);
        }

        TokenInfoBean token_infoObj = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$token_info();
        if (token_infoObj != null) {
            Long cachetoken_info = cache.get(token_infoObj);
            if (cachetoken_info == null) {
                // The TokenInfoBean link also uses insertOrUpdate, reusing a cached key when one
                // exists.
                cachetoken_info = com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insertOrUpdate(realm, token_infoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.token_infoColKey, objKey, cachetoken_info, false);
        } else {
            // Clears token_info when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.token_infoColKey, objKey);
        }
        String realmGet$shop = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$shop();
        if (realmGet$shop != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopColKey, objKey, realmGet$shop, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopColKey, objKey, false);
        }
        String realmGet$discuss_bg = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$discuss_bg();
        if (realmGet$discuss_bg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discuss_bgColKey, objKey, realmGet$discuss_bg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discuss_bgColKey, objKey, false);
        }
        String realmGet$is_vip = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_vip();
        if (realmGet$is_vip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_vipColKey, objKey, realmGet$is_vip, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_vipColKey, objKey, false);
        }
        // Returns the key of the row just written.
        return objKey;
    }

    /**
     * Bulk insertOrUpdate. It uses the same skip and reuse rules as the bulk insert, with the
     * explicit null writes of insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(LoginBean.class);
        long tableNativePtr = table.getNativePtr();
        LoginBeanColumnInfo columnInfo = (LoginBeanColumnInfo) realm.getSchema().getColumnInfo(LoginBean.class);
        LoginBean object = null;
        while (objects.hasNext()) {
            object = (LoginBean) objects.next();
            // An element already handled in this operation, whether earlier in the iterator or as
            // a nested target, is skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object at this path keeps its row; only its key is recorded.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Every other element gets a fresh row with all columns written, nulls included.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$uid = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, objKey, false);
                }
                String realmGet$username = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, objKey, realmGet$username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, objKey, false);
                }
                String realmGet$truename = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$truename();
                if (realmGet$truename != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.truenameColKey, objKey, realmGet$truename, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.truenameColKey, objKey, false);
                }
                String realmGet$phone = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, objKey, false);
                }
                String realmGet$avatar = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, objKey, realmGet$avatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, objKey, false);
                }
                String realmGet$points = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$points();
                if (realmGet$points != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsColKey, objKey, realmGet$points, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointsColKey, objKey, false);
                }
                String realmGet$coins = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$coins();
                if (realmGet$coins != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coinsColKey, objKey, realmGet$coins, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coinsColKey, objKey, false);
                }
                String realmGet$grade = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$grade();
                if (realmGet$grade != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gradeColKey, objKey, realmGet$grade, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gradeColKey, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_rewardColKey, objKey, ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_reward(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reward_coinsColKey, objKey, ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$reward_coins(), false);
                String realmGet$yx_token = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$yx_token();
                if (realmGet$yx_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yx_tokenColKey, objKey, realmGet$yx_token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yx_tokenColKey, objKey, false);
                }

                Token imTokenObj = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$im_token();
                if (imTokenObj != null) {
                    Long cacheimToken = cache.get(imTokenObj);
                    if (cacheimToken == null) {
                        cacheimToken = com_hn_d_valley_bean_realm_TokenRealmProxy.insertOrUpdate(realm, imTokenObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.im_tokenColKey, objKey, cacheimToken, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.im_tokenColKey, objKey);
                }
                String realmGet$photos = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$photos();
                if (realmGet$photos != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photosColKey, objKey, realmGet$photos, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photosColKey, objKey, false);
                }
                String realmGet$sex = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$sex();
                if (realmGet$sex != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sexColKey, objKey, realmGet$sex, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sexColKey, objKey, false);
                }
                String realmGet$company = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$company();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, objKey, realmGet$company, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyColKey, objKey, false);
                }
                String realmGet$province_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$province_id();
                if (realmGet$province_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.province_idColKey, objKey, realmGet$province_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.province_idColKey, objKey, false);
                }
                String realmGet$city_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$city_id();
                if (realmGet$city_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.city_idColKey, objKey, realmGet$city_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.city_idColKey, objKey, false);
                }
                String realmGet$county_id = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$county_id();
                if (realmGet$county_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.county_idColKey, objKey, realmGet$county_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.county_idColKey, objKey, false);
                }
                String realmGet$province_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$province_name();
                if (realmGet$province_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.province_nameColKey, objKey, realmGet$province_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.province_nameColKey, objKey, false);
                }
                String realmGet$city_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$city_name();
                if (realmGet$city_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.city_nameColKey, objKey, realmGet$city_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.city_nameColKey, objKey, false);
                }
                String realmGet$county_name = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$county_name();
                if (realmGet$county_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.county_nameColKey, objKey, realmGet$county_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.county_nameColKey, objKey, false);
                }
                String realmGet$is_auth = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_auth();
                if (realmGet$is_auth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_authColKey, objKey, realmGet$is_auth, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_authColKey, objKey, false);
                }
                String realmGet$auth_type = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$auth_type();
                if (realmGet$auth_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.auth_typeColKey, objKey, realmGet$auth_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.auth_typeColKey, objKey, false);
                }
                String realmGet$introduce = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$introduce();
                if (realmGet$introduce != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.introduceColKey, objKey, realmGet$introduce, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.introduceColKey, objKey, false);
                }
                String realmGet$job = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$job();
                if (realmGet$job != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jobColKey, objKey, realmGet$job, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jobColKey, objKey, false);
                }
                String realmGet$industry = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$industry();
                if (realmGet$industry != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.industryColKey, objKey, realmGet$industry, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.industryColKey, objKey, false);
                }
                String realmGet$signature = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$signature();
                if (realmGet$signature != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signatureColKey, objKey, realmGet$signature, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.signatureColKey, objKey, false);
                }
                String realmGet$openid = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$openid();
                if (realmGet$openid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.openidColKey, objKey, realmGet$openid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.openidColKey, objKey, false);
                }
                String realmGet$birthday = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$birthday();
                if (realmGet$birthday != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.birthdayColKey, objKey, realmGet$birthday, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.birthdayColKey, objKey, false);
                }
                String realmGet$constelletion = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$constelletion();
                if (realmGet$constelletion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.constelletionColKey, objKey, realmGet$constelletion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.constelletionColKey, objKey, false);
                }

                TokenInfoBean token_infoObj = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$token_info();
                if (token_infoObj != null) {
                    Long cachetoken_info = cache.get(token_infoObj);
                    if (cachetoken_info == null) {
                        cachetoken_info = com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.insertOrUpdate(realm, token_infoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.token_infoColKey, objKey, cachetoken_info, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.token_infoColKey, objKey);
                }
                String realmGet$shop = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$shop();
                if (realmGet$shop != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopColKey, objKey, realmGet$shop, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shopColKey, objKey, false);
                }
                String realmGet$discuss_bg = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$discuss_bg();
                if (realmGet$discuss_bg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.discuss_bgColKey, objKey, realmGet$discuss_bg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.discuss_bgColKey, objKey, false);
                }
                String realmGet$is_vip = ((com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) object).realmGet$is_vip();
                if (realmGet$is_vip != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_vipColKey, objKey, realmGet$is_vip, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_vipColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged LoginBean from a managed one, following links up to maxDepth levels. The
     * object itself sits at currentDepth and its Token and TokenInfoBean at currentDepth + 1. The
     * cache maps each managed object to its copy and the shallowest depth at which that copy was
     * filled.
     */
    public static LoginBean createDetachedCopy(LoginBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0, a LoginBean reached at depth 1 through another object's
        // link returns null here. A null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LoginBean unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at depth 1 and met again at depth 2 is returned as it is, since its
                // links were filled with at least as much depth remaining.
                return (LoginBean) cachedObject.object;
            } else {
                // When a copy is met again at a shallower depth, for example first at 2 and now at
                // 1, the same instance is refilled so its links can go one level deeper; minDepth
                // records the new depth.
                unmanagedObject = (LoginBean) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new LoginBean();
            // The copy is cached before its fields are filled, so a link cycle back to realmObject
            // returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface unmanagedCopy = (com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) unmanagedObject;
        com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface realmSource = (com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalar values are read through the managed source's getters, so each read checks the
        // source's Realm first.
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$username(realmSource.realmGet$username());
        unmanagedCopy.realmSet$truename(realmSource.realmGet$truename());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
        unmanagedCopy.realmSet$points(realmSource.realmGet$points());
        unmanagedCopy.realmSet$coins(realmSource.realmGet$coins());
        unmanagedCopy.realmSet$grade(realmSource.realmGet$grade());
        // The integer values are copied as plain ints; they carry no null state.
        unmanagedCopy.realmSet$is_reward(realmSource.realmGet$is_reward());
        unmanagedCopy.realmSet$reward_coins(realmSource.realmGet$reward_coins());
        unmanagedCopy.realmSet$yx_token(realmSource.realmGet$yx_token());

        // Deep copy of im_token
        unmanagedCopy.realmSet$im_token(com_hn_d_valley_bean_realm_TokenRealmProxy.createDetachedCopy(realmSource.realmGet$im_token(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$photos(realmSource.realmGet$photos());
        unmanagedCopy.realmSet$sex(realmSource.realmGet$sex());
        unmanagedCopy.realmSet$company(realmSource.realmGet$company());
        unmanagedCopy.realmSet$province_id(realmSource.realmGet$province_id());
        unmanagedCopy.realmSet$city_id(realmSource.realmGet$city_id());
        unmanagedCopy.realmSet$county_id(realmSource.realmGet$county_id());
        unmanagedCopy.realmSet$province_name(realmSource.realmGet$province_name());
        unmanagedCopy.realmSet$city_name(realmSource.realmGet$city_name());
        unmanagedCopy.realmSet$county_name(realmSource.realmGet$county_name());
        unmanagedCopy.realmSet$is_auth(realmSource.realmGet$is_auth());
        unmanagedCopy.realmSet$auth_type(realmSource.realmGet$auth_type());
        unmanagedCopy.realmSet$introduce(realmSource.realmGet$introduce());
        unmanagedCopy.realmSet$job(realmSource.realmGet$job());
        unmanagedCopy.realmSet$industry(realmSource.realmGet$industry());
        unmanagedCopy.realmSet$signature(realmSource.realmGet$signature());
        unmanagedCopy.realmSet$openid(realmSource.realmGet$openid());
        unmanagedCopy.realmSet$birthday(realmSource.realmGet$birthday());
        unmanagedCopy.realmSet$constelletion(realmSource.realmGet$constelletion());

        // Deep copy of token_info
        unmanagedCopy.realmSet$token_info(com_hn_d_valley_bean_realm_TokenInfoBeanRealmProxy.createDetachedCopy(realmSource.realmGet$token_info(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$shop(realmSource.realmGet$shop());
        unmanagedCopy.realmSet$discuss_bg(realmSource.realmGet$discuss_bg());
        unmanagedCopy.realmSet$is_vip(realmSource.realmGet$is_vip());

        // The returned instance is the one created or cached above, never the managed source.
        return unmanagedObject;
    }

    /**
     * Renders every column as {name:value} inside "LoginBean = proxy[...]". For example, it
     * produces {uid:u1},{username:null},... An invalid object prints "Invalid object" without
     * touching the row.
     */
    @Override
    public String toString() {
        // This check comes before any getter call, since every getter would otherwise check
        // validity and throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LoginBean = proxy[");
        stringBuilder.append("{uid:");
        // For a non-null value the getter runs twice, once for the test and once for the text, and
        // each run reads the row.
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{truename:");
        stringBuilder.append(realmGet$truename() != null ? realmGet$truename() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points() != null ? realmGet$points() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coins:");
        stringBuilder.append(realmGet$coins() != null ? realmGet$coins() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grade:");
        stringBuilder.append(realmGet$grade() != null ? realmGet$grade() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_reward:");
        // Integers are appended directly because they cannot be null.
        stringBuilder.append(realmGet$is_reward());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reward_coins:");
        stringBuilder.append(realmGet$reward_coins());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yx_token:");
        stringBuilder.append(realmGet$yx_token() != null ? realmGet$yx_token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{im_token:");
        // Links print only the target class name or null, never the linked object's contents.
        stringBuilder.append(realmGet$im_token() != null ? "Token" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photos:");
        stringBuilder.append(realmGet$photos() != null ? realmGet$photos() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sex:");
        stringBuilder.append(realmGet$sex() != null ? realmGet$sex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(realmGet$company() != null ? realmGet$company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{province_id:");
        stringBuilder.append(realmGet$province_id() != null ? realmGet$province_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city_id:");
        stringBuilder.append(realmGet$city_id() != null ? realmGet$city_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{county_id:");
        stringBuilder.append(realmGet$county_id() != null ? realmGet$county_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{province_name:");
        stringBuilder.append(realmGet$province_name() != null ? realmGet$province_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city_name:");
        stringBuilder.append(realmGet$city_name() != null ? realmGet$city_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{county_name:");
        stringBuilder.append(realmGet$county_name() != null ? realmGet$county_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_auth:");
        stringBuilder.append(realmGet$is_auth() != null ? realmGet$is_auth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auth_type:");
        stringBuilder.append(realmGet$auth_type() != null ? realmGet$auth_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{introduce:");
        stringBuilder.append(realmGet$introduce() != null ? realmGet$introduce() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{job:");
        stringBuilder.append(realmGet$job() != null ? realmGet$job() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{industry:");
        stringBuilder.append(realmGet$industry() != null ? realmGet$industry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signature:");
        stringBuilder.append(realmGet$signature() != null ? realmGet$signature() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{openid:");
        stringBuilder.append(realmGet$openid() != null ? realmGet$openid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthday:");
        stringBuilder.append(realmGet$birthday() != null ? realmGet$birthday() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{constelletion:");
        stringBuilder.append(realmGet$constelletion() != null ? realmGet$constelletion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{token_info:");
        // Same for token_info: "TokenInfoBean" when linked, "null" otherwise.
        stringBuilder.append(realmGet$token_info() != null ? "TokenInfoBean" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shop:");
        stringBuilder.append(realmGet$shop() != null ? realmGet$shop() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discuss_bg:");
        stringBuilder.append(realmGet$discuss_bg() != null ? realmGet$discuss_bg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_vip:");
        stringBuilder.append(realmGet$is_vip() != null ? realmGet$is_vip() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened by the "LoginBean = proxy[" prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets static helpers and other code reach this object's Realm and row, as copyOrUpdate and
     * insert do through the RealmObjectProxy cast.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from the Realm path, table name and object key, which equals also compares. Version
     * and frozen state are left out; equal objects still share these three inputs, so they still
     * hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Uses 17/31 accumulation; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Key 5 gives 5. Key 4294967296 gives 4294967296 ^ 1 =
        // 4294967297, which casts to int as 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same object key in the same table of Realms at
     * the same path, with matching frozen state and version. Reference equality short-circuits
     * first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() comparison means a plain LoginBean never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_hn_d_valley_bean_realm_LoginBeanRealmProxy aLoginBean = (com_hn_d_valley_bean_realm_LoginBeanRealmProxy)o;

        final BaseRealm otherRealm = aLoginBean.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: both null counts as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Two views of one row from Realms at different versions, or one frozen and one live,
        // compare unequal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLoginBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last, after the Realm and table have been matched.
        if (proxyState.getRow$realm().getObjectKey() != aLoginBean.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
