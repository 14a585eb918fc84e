/*
 * Wraps a list of CommunityDiscussDetailBean entries under the data_list key of a list response.
 */
package com.hn.d.valley.community.iview.detail.bean;

import java.util.List;

public class DiscussListModel {

    private List<CommunityDiscussDetailBean> data_list;

    public List<CommunityDiscussDetailBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<CommunityDiscussDetailBean> data_list) {
        this.data_list = data_list;
    }
}
