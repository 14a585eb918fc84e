/*
 * Realm model for one stored game chat message, holding uid, rid, an activity id, a creation time
 * and the text. The public getters and setters go through the realmGet$/realmSet$ accessor pair. A
 * managed Realm proxy overrides those accessors to read and write the database, while an unmanaged
 * instance just uses the plain fields declared here.
 */
package com.hn.d.valley.game;

import io.realm.RealmObject;
import io.realm.com_hn_d_valley_game_GameChatMessageRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class GameChatMessageRealm extends RealmObject
        implements com_hn_d_valley_game_GameChatMessageRealmRealmProxyInterface {
    private String uid;
    private String rid;
    private String activityId;
    private Long createTime;
    private String message;

    /**
     * Seeds every field with a non-null default (empty strings and 0L) through the setters, so a
     * freshly built, unmanaged message never returns null before it is filled in.
     */
    public GameChatMessageRealm() {
        // A managed proxy needs its object context injected before any accessor runs; on a plain
        // instance the check is false and the step is skipped.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid("");
        realmSet$rid("");
        realmSet$activityId("");
        realmSet$createTime(0L);
        realmSet$message("");
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getActivityId() {
        return realmGet$activityId();
    }

    public void setActivityId(String activityId) {
        realmSet$activityId(activityId);
    }

    public Long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(Long createTime) {
        realmSet$createTime(createTime);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public String getRid() {
        return realmGet$rid();
    }

    public void setRid(String rid) {
        realmSet$rid(rid);
    }

    @Override
    public String realmGet$activityId() {
        return activityId;
    }

    @Override
    public Long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$rid() {
        return rid;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$activityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public void realmSet$createTime(Long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$rid(String rid) {
        this.rid = rid;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
