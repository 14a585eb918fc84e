/*
 * Wraps one OpenIM GroupMembersInfo. The wrapped object stays null until setOrgInfo is called.
 */
package com.bl.agent.entity;

import io.openim.android.sdk.models.GroupMembersInfo;

public class IMGroupMembersinfo {

    private GroupMembersInfo orgInfo;

    public GroupMembersInfo getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(GroupMembersInfo orgInfo) {
        this.orgInfo = orgInfo;
    }
}
