/*
 * Realm model for one game chat line, holding the sender's uid, name and avatar, a numeric type,
 * the text, a creation time, a version and an extra data string. Accessors route through
 * realmGet$/realmSet$, so a managed proxy can serve them from the database. Both constructors give
 * every field except type a non-null default. createMeBean builds a line for the current user from
 * UserCache, and getContent/setContent are a second name for the msg field.
 */
package com.hn.d.valley.game.bean;

import com.hn.d.valley.cache.UserCache;

import io.realm.RealmObject;
import io.realm.com_hn_d_valley_game_bean_GameChatBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class GameChatBean extends RealmObject implements com_hn_d_valley_game_bean_GameChatBeanRealmProxyInterface {
    String userName;
    String avatar;
    private int id;
    private String uid;
    private int type;
    private String msg;
    private long created;
    private int version;
    private String data;

    public GameChatBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userName("");
        realmSet$avatar("");
        realmSet$id(0);
        // uid starts as the string "0" rather than empty, and version as -1; code that tests for
        // an unset sender or version has to compare with these values.
        realmSet$uid("0");
        realmSet$msg("");
        // The default creation time is in milliseconds, but createMeBean overwrites it with
        // seconds, so the unit of created depends on how the object was built.
        realmSet$created(System.currentTimeMillis());
        realmSet$version(-1);
        realmSet$data("");

    }

    //======================辅助方法===================

    public static GameChatBean createMeBean(int type, String text) {
        GameChatBean meBean = new GameChatBean();
        // Sender fields come from the logged-in user in UserCache; the result of getUserInfoBean()
        // is dereferenced directly, so the cached user info has to be loaded before this is
        // called.
        meBean.setUid(UserCache.getUserAccount());
        meBean.setAvatar(UserCache.getUserAvatar());
        meBean.setUserName(UserCache.instance().getUserInfoBean().getUsername());
        // Seconds since the epoch, truncated to int: a clock reading of 1700000000123 ms becomes
        // 1700000000, which setCreated then widens back to long.
        int timeMil = (int) (System.currentTimeMillis() / 1000);

        meBean.setCreated(timeMil);
        meBean.setType(type);
        meBean.setMsg(text);
        return meBean;
    }

    /**
     * Reads the same msg field as getMsg, so the two getters always agree.
     */
    public String getContent() {
        return realmGet$msg();
    }

    public void setContent(String content) {
        realmSet$msg(content);
    }

//======================辅助方法===================



    public GameChatBean(String message) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userName("");
        realmSet$avatar("");
        realmSet$id(0);
        realmSet$uid("0");
        realmSet$msg("");
        realmSet$created(System.currentTimeMillis());
        realmSet$version(-1);
        realmSet$data("");
        // Replaces the empty msg set among the defaults; passing null leaves msg null.
        realmSet$msg(message);
    }



    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getMsg() {
        return realmGet$msg();
    }

    public void setMsg(String msg) {
        realmSet$msg(msg);
    }

    public long getCreated() {
        return realmGet$created();
    }

    public void setCreated(long created) {
        realmSet$created(created);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public int getVersion() {
        return realmGet$version();
    }

    public void setVersion(int version) {
        realmSet$version(version);
    }

    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public long realmGet$created() {
        return created;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$msg() {
        return msg;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$created(long created) {
        this.created = created;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$msg(String msg) {
        this.msg = msg;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }
}
