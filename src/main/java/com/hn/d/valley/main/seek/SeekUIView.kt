/*
 * Loads one page of nearby users for each onUILoadData call. Each request sends the last known
 * location, every FilterBean field and the page, and the returned data_list is passed to
 * setUserInfos.
 */
package com.hn.d.valley.main.seek

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.NearUserBean
import com.hn.d.valley.service.UserService
import com.hn.d.valley.sub.other.SingleRSubscriber
import com.hn.d.valley.sub.other.UserInfoTimeRecyclerUIView
import com.hn.d.valley.utils.RAmap

/**
 * 附近的人: 按距离从近到远, 按 FilterBean 筛选 (距离, 年龄, 性别, 技能, 城市)
 */
class SeekUIView(val filterBean: FilterBean = FilterBean()) : UserInfoTimeRecyclerUIView() {

    override fun getTitleString(): String = "附近的人"

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // The coordinates come from RAmap's last location, read once per page load.
        val location = RAmap.getLastLocationNotNull()
        // Each parameter is written as "name:value"; empty filter fields go out with an empty
        // value, such as "city:".
        add(Api.api(UserService::class.java)
                .nearUser(Param.buildMap("lng:" + location.longitude, "lat:" + location.latitude,
                        "distance:" + filterBean.distance, "age_start:" + filterBean.age_start,
                        "age_end:" + filterBean.age_end, "sex:" + filterBean.sex, "c:" + filterBean.c,
                        "type:" + filterBean.type, "subtype:" + filterBean.subtype,
                        "city:" + filterBean.city, "page:" + page))
                .compose(Rx.transformer(NearUserBean::class.java))
                .subscribe(object : SingleRSubscriber<NearUserBean>(this) {
                    override fun onResult(bean: NearUserBean) {
                        // Only data_list from the response is passed on.
                        setUserInfos(bean.data_list)
                    }
                }))
    }
}
