/*
 * Declares the get/set pairs that Realm uses to read and write each persisted field of the
 * user-info model, with one realmGet$ and one realmSet$ per field. On a managed object each call
 * goes to the stored row, so any realmSet$ must run inside a write transaction or Realm throws. On
 * an unmanaged object the calls touch plain fields. Most fields are Strings and several are int or
 * boolean flags and counters. Three fields link to other models: two are lists and one is a single
 * object.
 */
package io.realm;

import com.hn.d.valley.bean.realm.CommInfoBean;
import com.hn.d.valley.bean.realm.NewestDiscussPicBean;
import com.hn.d.valley.bean.realm.RelationDataBean;

/**
 * Renaming or retyping any pair changes the stored schema, and Realm refuses to open an existing
 * database with a changed schema unless a migration is supplied.
 */
public interface com_hn_d_valley_bean_realm_UserInfoBeanRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$true_name();
    public void realmSet$true_name(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$created();
    public void realmSet$created(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$sex();
    public void realmSet$sex(String value);
    public String realmGet$city_name();
    public void realmSet$city_name(String value);
    public String realmGet$province_id();
    public void realmSet$province_id(String value);
    /**
     * These flags are int, not boolean, so callers test them against numbers; as primitives they
     * read back 0 when never set and can never be null.
     */
    public int realmGet$is_login_protect();
    public void realmSet$is_login_protect(int value);
    public int realmGet$is_set_password();
    public void realmSet$is_set_password(int value);
    /**
     * is_vip and is_auth are Strings while the other is_ flags here are int, so the two kinds
     * cannot be checked the same way.
     */
    public String realmGet$is_vip();
    public void realmSet$is_vip(String value);
    /**
     * coins, charm and grade hold numbers as text, so string ordering misplaces them: "10" sorts
     * before "9". Parse them before comparing.
     */
    public String realmGet$coins();
    public void realmSet$coins(String value);
    public String realmGet$signature();
    public void realmSet$signature(String value);
    public String realmGet$charm();
    public void realmSet$charm(String value);
    public String realmGet$grade();
    public void realmSet$grade(String value);
    public String realmGet$discuss_bg();
    public void realmSet$discuss_bg(String value);
    public String realmGet$is_auth();
    public void realmSet$is_auth(String value);
    public int realmGet$collect_count();
    public void realmSet$collect_count(int value);
    public int realmGet$is_contact();
    public void realmSet$is_contact(int value);
    public String realmGet$contact_remark();
    public void realmSet$contact_remark(String value);
    public String realmGet$job();
    public void realmSet$job(String value);
    public String realmGet$industry();
    public void realmSet$industry(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$voice_introduce();
    public void realmSet$voice_introduce(String value);
    public String realmGet$tags();
    public void realmSet$tags(String value);
    public String realmGet$photos();
    public void realmSet$photos(String value);
    public String realmGet$introduce();
    public void realmSet$introduce(String value);
    public String realmGet$constellation();
    public void realmSet$constellation(String value);
    public String realmGet$birthday();
    public void realmSet$birthday(String value);
    public String realmGet$auth_type();
    public void realmSet$auth_type(String value);
    public String realmGet$auth_desc();
    public void realmSet$auth_desc(String value);
    public int realmGet$is_attention();
    public void realmSet$is_attention(int value);
    public String realmGet$city_id();
    public void realmSet$city_id(String value);
    public String realmGet$province_name();
    public void realmSet$province_name(String value);
    public String realmGet$county_id();
    public void realmSet$county_id(String value);
    public String realmGet$county_name();
    public void realmSet$county_name(String value);
    public String realmGet$cover();
    public void realmSet$cover(String value);
    public String realmGet$website();
    public void realmSet$website(String value);
    public String realmGet$shop();
    public void realmSet$shop(String value);
    public int realmGet$is_star();
    public void realmSet$is_star(int value);
    public int realmGet$discuss_count();
    public void realmSet$discuss_count(int value);
    public String realmGet$test();
    public void realmSet$test(String value);
    /**
     * On a managed object the returned list is live and reflects later database changes; adding or
     * removing elements writes through and needs a write transaction.
     */
    public RealmList<CommInfoBean> realmGet$comm_info();
    public void realmSet$comm_info(RealmList<CommInfoBean> value);
    public int realmGet$discuss_pic_count();
    public void realmSet$discuss_pic_count(int value);
    /**
     * The same live-list rules as comm_info apply to this list.
     */
    public RealmList<NewestDiscussPicBean> realmGet$newest_discuss_pic();
    public void realmSet$newest_discuss_pic(RealmList<NewestDiscussPicBean> value);
    /**
     * A single link rather than a list; setting null removes the link but does not delete the
     * RelationDataBean it pointed to.
     */
    public RelationDataBean realmGet$relation();
    public void realmSet$relation(RelationDataBean value);
    public int realmGet$look_my_discuss();
    public void realmSet$look_my_discuss(int value);
    public int realmGet$look_his_discuss();
    public void realmSet$look_his_discuss(int value);
    public int realmGet$is_blacklist();
    public void realmSet$is_blacklist(int value);
    public int realmGet$attention_count();
    public void realmSet$attention_count(int value);
    public int realmGet$fans_count();
    public void realmSet$fans_count(int value);
    public int realmGet$look_fans();
    public void realmSet$look_fans(int value);
    /**
     * Primitive booleans cannot be null, so an unset flag reads back as false.
     */
    public boolean realmGet$new_visitor();
    public void realmSet$new_visitor(boolean value);
    public boolean realmGet$new_notification();
    public void realmSet$new_notification(boolean value);
    public String realmGet$shop_name();
    public void realmSet$shop_name(String value);
    /**
     * Despite its get prefix this is an ordinary stored int field, kept in its own column apart
     * from the relation link.
     */
    public int realmGet$getRelationship();
    public void realmSet$getRelationship(int value);
}
