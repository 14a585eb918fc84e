/*
 * List response of community users: data_list holds the entries and data_count holds a separate
 * count.
 */
package com.hn.d.valley.community.iview.group.bean;

import java.util.List;

public class UserModel {

    private int data_count;

    private List<CommunityUserBean> data_list;

    public List<CommunityUserBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<CommunityUserBean> data_list) {
        this.data_list = data_list;
    }

    public int getData_count() {
        return data_count;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }

}
