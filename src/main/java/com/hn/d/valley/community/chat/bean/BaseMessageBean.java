/*
 * A chat message stored in Realm that also serves as an item in the chat list. The constructor
 * stamps each new message with the current user's account, name and avatar from UserCache. It uses
 * the current millisecond time as both id and creation time. Equality and hashing rest on id
 * alone, so two objects with the same timestamp id count as one message. When msg holds JSON,
 * getExtendBean parses it into an ExtendBean once and keeps the result in a field Realm does not
 * store.
 */
package com.hn.d.valley.community.chat.bean;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.ConstanLog;
import com.hn.d.valley.cache.UserCache;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * 基础消息
 */
public class BaseMessageBean extends RealmObject implements IChatItemData {
    /**
     * 本地数据库用户主键
     */
    public String login_uid;
    /**
     * 消息主键id. 时间戳
     */
    private long id;
    /**
     * 收发用户的id
     */
    private String uid;
    /**
     * 类型: -1,消息被屏蔽; -2,用户被屏蔽; 0,系统; 1,时间; 2,文字; 3,图片; 4,语音; 5,视频; 6,位置; 7,名片
     */
    private int type;

    /**
     * 消息创建的时间, 时间戳
     */
    private long created;
    /**
     * 用户名称
     */
    String userName;
    /**
     * 用户头像
     */
    String avatar;
    /**
     * 此消息是不是接收到的
     */
    public boolean receive;
    /**
     * 扩展字段
     */
    public String rid;
    /**
     * 消息内容
     */
    private String msg;

    /**
     * created is in seconds, so it is scaled back to milliseconds, and sub-second precision is
     * lost: an id of 1500000000123 gives created 1500000000 and a chat time of 1500000000000.
     */
    @Override
    public long getChatTime() {
        return getCreated() * 1000L;
    }

    /**
     * Blocked notices (negative types) and time separators (type 1) do not take part in chat-time
     * handling.
     */
    @Override
    public boolean ignoreChatTime() {
        return type < 0 || type == 1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 消息类型, 类型数字的字符串形式
     */
    public String getMsgType() {
        return type + "";
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BaseMessageBean)) {
            return false;
        }
        return id == ((BaseMessageBean) obj).id;
    }

    /**
     * Folds the high and low 32 bits of id together, so equal ids always give equal hashes, as
     * equals requires.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Realm and other no-argument callers also go through the full constructor, so they read
     * UserCache too; type 0 is the system type.
     */
    public BaseMessageBean() {
        this(0, "");
    }

    public BaseMessageBean(int type, String msg) {
        this.login_uid = UserCache.getUserAccount();
        this.receive = false;
        this.userName = "";
        this.avatar = "";
        this.type = type;
        this.msg = msg;
        // The millisecond timestamp is the primary key, so two messages built in the same
        // millisecond share an id and compare equal.
        this.id = System.currentTimeMillis();
        this.created = id / 1000;
        this.receive = false;
        this.userName = UserCache.instance().getUserInfoBean().getUsername();
        this.avatar = UserCache.getUserAvatar();
        ConstanLog.e("avatar:" + this.avatar);
        this.uid = UserCache.getUserAccount();
    }

    @Ignore
    public ExtendBean mExtendBean;

    /**
     * 获取用户扩展字段, 解析失败时返回null
     */
    public ExtendBean getExtendBean() {
        // A failed parse leaves the field null, so parsing is tried again on the next call. A
        // successful result stays cached even if setMsg later changes msg.
        if (mExtendBean == null) {
            try {
                mExtendBean = Json.from(msg, ExtendBean.class);
            } catch (Exception e) {
            }
        }
        return mExtendBean;
    }
}
