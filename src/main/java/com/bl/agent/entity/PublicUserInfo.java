/*
 * Public profile of a user: id, nickname, avatar URL and extra field.
 */
package com.bl.agent.entity;

/**
 * 用户的公开资料 (SDK 的 PublicUserInfo 按字段名转换过来)
 */
public class PublicUserInfo {
    public String userID;
    public String nickname;
    public String faceURL;
    public String ex;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceURL() {
        return faceURL;
    }
}
