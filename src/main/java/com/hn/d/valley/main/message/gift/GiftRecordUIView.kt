package com.hn.d.valley.main.message.gift

import com.hn.d.valley.bean.GiftRecordBean
import com.hn.d.valley.bean.ListModel

/**
 * 礼物记录
 */
class GiftRecordUIView {

    /**礼物记录的一页: 收到的 (type 1) 或送出的 (type 2) 礼物*/
    class GiftRecordList : ListModel<GiftRecordBean>()
}
