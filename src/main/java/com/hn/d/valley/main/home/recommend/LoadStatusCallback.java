/*
 * A list view calls these around each page load and when the chosen city changes.
 */
package com.hn.d.valley.main.home.recommend;

import com.hn.d.valley.main.other.city.CitySelectControl;

/**
 * 列表加载状态的回调
 */
public interface LoadStatusCallback {
    void onLoadStart();

    void onLoadEnd();

    /**定位或选择的城市变了*/
    void onCityChange(CitySelectControl.CityBean cityBean);
}
