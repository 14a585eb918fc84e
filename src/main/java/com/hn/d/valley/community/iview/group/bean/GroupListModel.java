package com.hn.d.valley.community.iview.group.bean;

import com.hn.d.valley.bean.ListModel;

/**
 * The groups of a community (a user's own, or those an admin holds).
 */
public class GroupListModel extends ListModel<GroupBean> {
}
