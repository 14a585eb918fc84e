package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of dragon coin records; last_id is the cursor of the next page.
 */
public class LBRecordModel {

    private String last_id;
    private List<LBRecordBean> data_list = new ArrayList<>();

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public List<LBRecordBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<LBRecordBean> data_list) {
        this.data_list = data_list;
    }
}
