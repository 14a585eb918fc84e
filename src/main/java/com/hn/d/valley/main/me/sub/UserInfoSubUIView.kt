package com.hn.d.valley.main.me.sub

import com.hn.d.valley.bean.GiftReceiveBean
import com.hn.d.valley.bean.ListModel

/**
 * 用户资料子页面的模型 (界面是 UserInfoSubUIView2)
 */
class UserInfoSubUIView {

    /**收到的礼物*/
    class GiftList : ListModel<GiftReceiveBean>()
}
