/*
 * Pairs an int modify_time with a list of GroupRedBagBean users. modify_time reads 0 and the list
 * reads null until set.
 */
package com.hn.d.valley.bean;

import java.util.List;

public class GroupRedbagModel {


    private int modify_time;
    private List<GroupRedBagBean> users;

    public int getModify_time() {
        return modify_time;
    }

    public void setModify_time(int modify_time) {
        this.modify_time = modify_time;
    }

    public List<GroupRedBagBean> getUsers() {
        return users;
    }

    public void setUsers(List<GroupRedBagBean> users) {
        this.users = users;
    }
}
