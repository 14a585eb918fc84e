package com.hn.d.valley.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of communities found by a key. The list is handed out as list items of the search
 * adapter (a copy, so the adapter can add its own rows).
 */
public class SearchModel {

    private int data_count;
    private List<RecommendCommunityRealm> data_list = new ArrayList<>();

    public int getData_count() {
        return data_count;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }

    public List<IExItemData> getData_list() {
        return new ArrayList<IExItemData>(data_list);
    }

    public void setData_list(List<RecommendCommunityRealm> data_list) {
        this.data_list = data_list;
    }
}
