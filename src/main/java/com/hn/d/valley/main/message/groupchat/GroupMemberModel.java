package com.hn.d.valley.main.message.groupchat;

import com.hn.d.valley.bean.GroupMemberBean;
import com.hn.d.valley.bean.ListModel;

/**
 * The member list of a group as the server sends it (GroupMemberModel2 shows it).
 */
public class GroupMemberModel {

    public static class GroupMemberList extends ListModel<GroupMemberBean> {

    }
}
