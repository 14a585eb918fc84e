package com.hn.d.valley.main.other.city;

import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.other.city.CitySelectControl.CityBean;

/**
 * Row holding the located city. Only the no-argument constructor sets itemType 11 and the "定位"
 * group, so the other constructor leaves both at their defaults.
 */
public class CityLocationItem extends AbsContactItem {
    private CityBean cityBean;

    public CityLocationItem(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public CityLocationItem() {
        itemType = 11;
        groupText = "定位";
    }
}
