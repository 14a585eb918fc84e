/*
 * The "热门" hot-city group row for the city picker, with itemType 10. It carries four fixed cities
 * as a default list.
 */
package com.hn.d.valley.main.other.city;

import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.other.city.CitySelectControl.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityHotItem extends AbsContactItem {
    private List<CityBean> cityBeanList;

    public List<CityBean> getCityBeanList() {
        return cityBeanList;
    }

    public CityHotItem() {
        itemType = 10;
        groupText = "热门";
        cityBeanList = new ArrayList<>();
        // All four defaults share the id "1". CitySelectAdapter shows them only when its own hot
        // list is empty.
        cityBeanList.add(new CityBean("1","北京"));
        cityBeanList.add(new CityBean("1","上海"));
        cityBeanList.add(new CityBean("1","广州"));
        cityBeanList.add(new CityBean("1","深圳"));
    }
}
