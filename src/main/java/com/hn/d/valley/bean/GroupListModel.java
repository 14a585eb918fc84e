/*
 * Holds three separate lists of GroupBean: my_group, other and data_list. Nothing links the lists,
 * so a group can appear in more than one. Each list stays null until set, with no empty-list
 * default.
 */
package com.hn.d.valley.bean;

import com.hn.d.valley.main.friend.GroupBean;

import java.util.List;

public class GroupListModel {

    private List<GroupBean> my_group;
    private List<GroupBean> other;
    private List<GroupBean> data_list;

    public List<GroupBean> getMy_group() {
        return my_group;
    }

    public void setMy_group(List<GroupBean> my_group) {
        this.my_group = my_group;
    }

    public List<GroupBean> getOther() {
        return other;
    }

    public void setOther(List<GroupBean> other) {
        this.other = other;
    }

    public List<GroupBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<GroupBean> data_list) {
        this.data_list = data_list;
    }
}
