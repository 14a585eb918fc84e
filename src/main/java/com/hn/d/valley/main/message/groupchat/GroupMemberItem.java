/*
 * Wraps a GroupMemberBean so a group member can sit in the contact selector lists. Each item is
 * tagged with the GROUPMEMBER item type and has empty group text, and its display name and contact
 * id are read from the bean on each call.
 */
package com.hn.d.valley.main.message.groupchat;

import com.hn.d.valley.bean.GroupMemberBean;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.ItemTypes;

/**
 * A group member as a contact list row.
 */
public class GroupMemberItem extends AbsContactItem {

    private GroupMemberBean memberBean;

    public GroupMemberItem(GroupMemberBean memberBean) {
        this.memberBean = memberBean;
        itemType = ItemTypes.GROUPMEMBER;
        groupText = "";
    }

    public GroupMemberBean getMemberBean() {
        return memberBean;
    }

    @Override
    public String getDisplayName() {
        return memberBean.getDispalyName();
    }

    @Override
    public String getContactId() {
        return memberBean.getUserId();
    }
}
