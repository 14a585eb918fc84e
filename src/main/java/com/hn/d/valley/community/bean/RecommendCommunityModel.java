/*
 * Holds the recommended communities in data_list, which stays null until setData_list is called.
 */
package com.hn.d.valley.community.bean;

import java.util.List;

/**
 * 推荐的社群
 */
public class RecommendCommunityModel {

    private List<RecommendCommunityRealm> data_list;

    public List<RecommendCommunityRealm> getData_list() {
        return data_list;
    }

    public void setData_list(List<RecommendCommunityRealm> data_list) {
        this.data_list = data_list;
    }

}
