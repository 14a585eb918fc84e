/*
 * Holds one user's profile as a Realm record: mostly plain fields with getters and setters, two
 * nested RealmLists, one nested RelationDataBean and two derived reads. getCreatedTime turns a
 * count of seconds in created into a yyyy-MM-dd day and passes any other text through unchanged.
 * haveShop turns the shop field into a yes or no. Field types follow the incoming data one by one,
 * so is_vip and is_auth are strings while is_star, is_blacklist and is_attention are ints; compare
 * each in its own type. Unset strings read as null, unset ints as 0 and unset booleans as false.
 */
package com.hn.d.valley.bean.realm;

import android.text.TextUtils;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A user's profile as the user-info request answers it; the logged-in user's copy is kept in the store.
 * Counts and flags are text or int as the server sends them; getRelationship is the viewer's relation
 * to this user (2: in the viewer's blacklist).
 */
public class UserInfoBean extends RealmObject {

    private String uid;
    private String true_name;
    private String username;
    private String phone;
    private String status;
    /**
     * Read by getCreatedTime, which expects whole seconds as digits; milliseconds stored here
     * would format as a day far in the future.
     */
    private String created;
    private String avatar;
    private String sex;
    private String city_name;
    private String province_id;
    private int is_login_protect;
    private int is_set_password;
    private String is_vip;
    /**
     * Kept as text, as is charm, while the counts such as collect_count, discuss_count,
     * attention_count and fans_count are ints; parse these before doing any arithmetic.
     */
    private String coins;
    private String signature;
    private String charm;
    private String grade;
    private String discuss_bg;
    private String is_auth;
    private int collect_count;
    /**
     * contact_remark is independent of is_contact; nothing here clears the remark when is_contact
     * changes.
     */
    private int is_contact;
    private String contact_remark;
    private String job;
    private String industry;
    private String company;
    private String voice_introduce;
    /**
     * tags and photos are each a single string; this class does no splitting or parsing of them.
     */
    private String tags;
    private String photos;
    private String introduce;
    /**
     * constellation and birthday are both stored text; constellation is not derived from birthday
     * here.
     */
    private String constellation;
    private String birthday;
    private String auth_type;
    private String auth_desc;
    private int is_attention;
    /**
     * The ids and names of province, city and county are separate strings; nothing here keeps an
     * id matched to its name.
     */
    private String city_id;
    private String province_name;
    private String county_id;
    private String county_name;
    private String cover;
    private String website;
    /**
     * Read by haveShop, where only null, "" and the exact text "0" count as having no shop.
     */
    private String shop;
    private int is_star;
    private int discuss_count;
    private String test;
    /**
     * Starts as an empty RealmList so a freshly built object returns a list rather than null;
     * passing null to setComm_info would undo that.
     */
    private RealmList<CommInfoBean> comm_info = new RealmList<>();
    private int discuss_pic_count;
    /**
     * Starts empty like comm_info. discuss_pic_count is a separate int and is not kept in step
     * with this list's size.
     */
    private RealmList<NewestDiscussPicBean> newest_discuss_pic = new RealmList<>();
    /**
     * Has no initializer, so getRelation returns null until it is set; check for null before
     * reading count or list.
     */
    private RelationDataBean relation;
    private int look_my_discuss;
    private int look_his_discuss;
    /**
     * Kept apart from getRelationship; the class does not keep the two in step, so a change to one
     * does not show in the other.
     */
    private int is_blacklist;
    private int attention_count;
    private int fans_count;
    private int look_fans;
    /**
     * The boolean fields use is-prefixed accessors, isNew_visitor and isNew_notification, and read
     * false until set.
     */
    private boolean new_visitor;
    private boolean new_notification;
    /**
     * Separate from shop; haveShop ignores it, so a record with a shop_name but shop "0" still
     * reports no shop.
     */
    private String shop_name;
    /**
     * Because the field name starts with get, its accessors are getGetRelationship and
     * setGetRelationship.
     */
    private int getRelationship;

    /**
     * Realm requires this public no-argument constructor; the two lists are still initialized by
     * their field declarations.
     */
    public UserInfoBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public int getIs_login_protect() {
        return is_login_protect;
    }

    public void setIs_login_protect(int is_login_protect) {
        this.is_login_protect = is_login_protect;
    }

    public int getIs_set_password() {
        return is_set_password;
    }

    public void setIs_set_password(int is_set_password) {
        this.is_set_password = is_set_password;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDiscuss_bg() {
        return discuss_bg;
    }

    public void setDiscuss_bg(String discuss_bg) {
        this.discuss_bg = discuss_bg;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(int is_contact) {
        this.is_contact = is_contact;
    }

    public String getContact_remark() {
        return contact_remark;
    }

    public void setContact_remark(String contact_remark) {
        this.contact_remark = contact_remark;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getVoice_introduce() {
        return voice_introduce;
    }

    public void setVoice_introduce(String voice_introduce) {
        this.voice_introduce = voice_introduce;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getAuth_desc() {
        return auth_desc;
    }

    public void setAuth_desc(String auth_desc) {
        this.auth_desc = auth_desc;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getDiscuss_count() {
        return discuss_count;
    }

    public void setDiscuss_count(int discuss_count) {
        this.discuss_count = discuss_count;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public RealmList<CommInfoBean> getComm_info() {
        return comm_info;
    }

    public void setComm_info(RealmList<CommInfoBean> comm_info) {
        this.comm_info = comm_info;
    }

    public int getDiscuss_pic_count() {
        return discuss_pic_count;
    }

    public void setDiscuss_pic_count(int discuss_pic_count) {
        this.discuss_pic_count = discuss_pic_count;
    }

    public RealmList<NewestDiscussPicBean> getNewest_discuss_pic() {
        return newest_discuss_pic;
    }

    public void setNewest_discuss_pic(RealmList<NewestDiscussPicBean> newest_discuss_pic) {
        this.newest_discuss_pic = newest_discuss_pic;
    }

    public RelationDataBean getRelation() {
        return relation;
    }

    public void setRelation(RelationDataBean relation) {
        this.relation = relation;
    }

    public int getLook_my_discuss() {
        return look_my_discuss;
    }

    public void setLook_my_discuss(int look_my_discuss) {
        this.look_my_discuss = look_my_discuss;
    }

    public int getLook_his_discuss() {
        return look_his_discuss;
    }

    public void setLook_his_discuss(int look_his_discuss) {
        this.look_his_discuss = look_his_discuss;
    }

    public int getIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(int is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public int getAttention_count() {
        return attention_count;
    }

    public void setAttention_count(int attention_count) {
        this.attention_count = attention_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getLook_fans() {
        return look_fans;
    }

    public void setLook_fans(int look_fans) {
        this.look_fans = look_fans;
    }

    public boolean isNew_visitor() {
        return new_visitor;
    }

    public void setNew_visitor(boolean new_visitor) {
        this.new_visitor = new_visitor;
    }

    public boolean isNew_notification() {
        return new_notification;
    }

    public void setNew_notification(boolean new_notification) {
        this.new_notification = new_notification;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getGetRelationship() {
        return getRelationship;
    }

    public void setGetRelationship(int getRelationship) {
        this.getRelationship = getRelationship;
    }

    /**
     * The account's creation day, from created (unix seconds); other text is shown as it is.
     */
    public String getCreatedTime() {
        // TextUtils.isEmpty catches null and "", and isDigitsOnly rejects any text with a sign,
        // dash or space. For example, "abc" and "-5" come back unchanged, and null comes back as
        // null.
        if (TextUtils.isEmpty(created) || !TextUtils.isDigitsOnly(created)) {
            return created;
        }
        // Seconds are multiplied by 1000 to get the milliseconds Date expects, so "1500000000"
        // becomes 1500000000000L. Only the locale is set, so the day is formatted in the device's
        // default time zone. A new formatter is made on each call, so no formatter is shared
        // between calls. A digit string too long for a long makes Long.parseLong throw
        // NumberFormatException, which is not caught here.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(created) * 1000L));
    }

    /**
     * Whether the user runs a shop: shop holds the shop's id, empty or "0" without one.
     */
    public boolean haveShop() {
        // True for any other text: "12" and "00" give true, while null, "" and "0" give false. The
        // "0" check is exact, so " 0" also counts as a shop.
        return !TextUtils.isEmpty(shop) && !"0".equals(shop);
    }
}
