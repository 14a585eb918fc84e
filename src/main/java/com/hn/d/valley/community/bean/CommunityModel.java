/*
 * Wraps a list of CommunityRealm entries as data_list; the list stays null until setData_list is
 * called.
 */
package com.hn.d.valley.community.bean;

import java.util.List;

public class CommunityModel {
    private List<CommunityRealm> data_list;

    public List<CommunityRealm> getData_list() {
        return data_list;
    }

    public void setData_list(List<CommunityRealm> data_list) {
        this.data_list = data_list;
    }

}
