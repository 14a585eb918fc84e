/*
 * Data holder for a province and city tree used by a picker. The top level carries a show flag and
 * a list of provinces. Each province node reuses the same type for its child cities, so the tree
 * can nest to any depth.
 */
package com.hn.d.valley.bean;

import com.angcyo.github.pickerview.model.IPickerViewData;

import java.util.List;

public class CityBean {

    /**
     * Starts at 1 unless a setter or deserializer overwrites it.
     */
    public int show_citys = 1;
    private List<ProvicesBean> provices;

    public int getShow_citys() {
        return show_citys;
    }

    public void setShow_citys(int show_citys) {
        this.show_citys = show_citys;
    }

    public List<ProvicesBean> getProvices() {
        return provices;
    }

    public void setProvices(List<ProvicesBean> provices) {
        this.provices = provices;
    }

    public static class ProvicesBean implements IPickerViewData {

        private long code;
        private String name;
        private List<ProvicesBean> citys;

        public long getCode() {
            return code;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ProvicesBean> getCitys() {
            return citys;
        }

        public void setCitys(List<ProvicesBean> citys) {
            this.citys = citys;
        }

        /**
         * The picker shows the node's name, and a null name is passed through unchanged.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
