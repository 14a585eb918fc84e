/*
 * Fixed list entry of item type 12, which gets no divider line, holding a bean with an empty code
 * and Chinese group text.
 */
package com.hn.d.valley.main.other.city;

import com.hn.d.valley.main.friend.AbsContactItem;

public class CountryItem extends AbsContactItem {

    private CitySelectControl.CityBean cityBean;

    public CitySelectControl.CityBean getCityBean() {
        return cityBean;
    }

    public CountryItem() {
        itemType = 12;
        cityBean = new CitySelectControl.CityBean("", "全国");
        groupText = "全国";
    }
}
