/*
 * Group model that wraps an OpenIM GroupInfo and also keeps its own copies of group fields in
 * public fields. Many getters read from the wrapped GroupInfo, but every setter writes only the
 * local field, so a value set here can differ from what the matching getter returns. Callers must
 * call setOrgInfo before any getter that reads the wrapped object.
 */
package com.bl.agent.entity;

import io.openim.android.sdk.models.GroupInfo;

public class Team {


    private GroupInfo orgInfo;
    public GroupInfo getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(GroupInfo orgInfo) {
        this.orgInfo = orgInfo;
    }

    /**
     * Reads through orgInfo, so it throws NullPointerException if setOrgInfo has not been called
     * yet.
     */
    public String getCreator(){
        return orgInfo.getCreatorUserID();
    }

    public String getName(){
        return orgInfo.getGroupName();
    }

    public int getType(){
        return orgInfo.getGroupType();
    }

    public String getId(){
        return orgInfo.getGroupID();
    }

    /**
     * Returns true for every instance, whatever the group data.
     */
    public boolean isMyTeam(){
        return true;
    }

    public String ID;
    public String groupName;
    public String notification;
    public String introduction;
    public String faceURL;
    public String createTime;
    public String status;
    public String creatorUserID;
    public int groupType;
    public String ownerUserID;
    public int memberCount;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setFaceURL(String faceURL) {
        this.faceURL = faceURL;
    }

    /**
     * Returns the Long from the wrapped GroupInfo, not the String stored by setCreateTime.
     */
    public Long getCreateTime() {
        return orgInfo.getCreateTime();
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Reads the int status from orgInfo; setStatus instead stores a String in the status field.
     */
    public int getStatus() {
        return orgInfo.getStatus();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Unlike getCreator, this returns the local field, which only setCreatorUserID fills in.
     */
    public String getCreatorUserID() {
        return creatorUserID;
    }

    public void setCreatorUserID(String creatorUserID) {
        this.creatorUserID = creatorUserID;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getOwnerUserID() {
        return ownerUserID;
    }

    public void setOwnerUserID(String ownerUserID) {
        this.ownerUserID = ownerUserID;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getLookMemberInfo() {
        return lookMemberInfo;
    }

    public void setLookMemberInfo(int lookMemberInfo) {
        this.lookMemberInfo = lookMemberInfo;
    }

    public int getApplyMemberFriend() {
        return applyMemberFriend;
    }

    public void setApplyMemberFriend(int applyMemberFriend) {
        this.applyMemberFriend = applyMemberFriend;
    }

    public int getNotificationUpdateTime() {
        return notificationUpdateTime;
    }

    public void setNotificationUpdateTime(int notificationUpdateTime) {
        this.notificationUpdateTime = notificationUpdateTime;
    }

    public String getEx() {
        return orgInfo.getEx();
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getNeedVerification() {
        return needVerification;
    }

    public void setNeedVerification(String needVerification) {
        this.needVerification = needVerification;
    }

    /**
     * Reads from orgInfo, so a name given to setGroupName is not returned here.
     */
    public String getGroupName() {
        return orgInfo.getGroupName();
    }

    public String getNotification() {
        return orgInfo.getNotification();
    }

    public String getIntroduction() {
        return orgInfo.getIntroduction();
    }

    public String getFaceURL() {
        return orgInfo.getFaceURL();
    }

    public int lookMemberInfo;
    public int applyMemberFriend;
    public int notificationUpdateTime;
    public String ex;
    public String needVerification;

    /**
     * Returns the same orgInfo extension string as getEx.
     */
    public String getExtServer() {
        return orgInfo.getEx();
    }

}
