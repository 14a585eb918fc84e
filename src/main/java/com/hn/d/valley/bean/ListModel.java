package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a list: data_list holds the items, data_count the total the server counts. Subclasses
 * bind T (FriendListModel, UserListModel ...).
 */
public class ListModel<T> {

    private List<T> data_list = new ArrayList<>();
    private int data_count;

    public List<T> getData_list() {
        return data_list;
    }

    public void setData_list(List<T> data_list) {
        this.data_list = data_list;
    }

    public int getData_count() {
        return data_count;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }
}
