/*
 * Declares Realm accessor pairs for a community-creation record whose seventeen fields are all
 * Strings, including created, status and the flags. Any of them can therefore hold text where a
 * number might be expected.
 */
package io.realm;

public interface com_hn_d_valley_community_bean_CreateCommunityRealmRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$check_reason();
    public void realmSet$check_reason(String value);
    /**
     * created is text here rather than a number, so ordering by it is correct only if every value
     * has the same fixed-width format.
     */
    public String realmGet$created();
    public void realmSet$created(String value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$cover();
    public void realmSet$cover(String value);
    public String realmGet$brief();
    public void realmSet$brief(String value);
    public String realmGet$tag_name();
    public void realmSet$tag_name(String value);
    /**
     * com_status is a separate column from status; writing one leaves the other unchanged.
     */
    public String realmGet$com_status();
    public void realmSet$com_status(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$is_private();
    public void realmSet$is_private(String value);
    /**
     * Spelled com_id, not comm_id as in the other community models, so code that copies between
     * models must map the names by hand.
     */
    public String realmGet$com_id();
    public void realmSet$com_id(String value);
    public String realmGet$extra_desc();
    public void realmSet$extra_desc(String value);
    public String realmGet$extra_img();
    public void realmSet$extra_img(String value);
    public String realmGet$extra_img_raw();
    public void realmSet$extra_img_raw(String value);
    public String realmGet$extra_name();
    public void realmSet$extra_name(String value);
}
