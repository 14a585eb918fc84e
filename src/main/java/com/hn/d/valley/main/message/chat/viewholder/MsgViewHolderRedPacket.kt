package com.hn.d.valley.main.message.chat.viewholder

import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.redpacket.GrabPacketHelper
import com.hn.d.valley.main.message.redpacket.OpenRedPacketUIDialog
import com.hn.d.valley.main.message.service.RedPacketService

/**
 * 红包消息
 */
class MsgViewHolderRedPacket {

    companion object {
        /**查询红包的状态 (redbag/status 的 code), 再打开红包对话框*/
        @JvmStatic
        @JvmOverloads
        fun checkRedPacketStatus(iLayout: ILayout, redId: String, extend: String? = "") {
            Api.service(RedPacketService::class.java)
                    .status(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "redid:$redId", "extend:${extend ?: ""}"))
                    .map { GrabPacketHelper.parseResult(it) }
                    .compose(Rx.transformer<Int>())
                    .subscribe(object : BaseSingleSubscriber<Int>() {
                        override fun onSucceed(bean: Int) {
                            iLayout.startIView(OpenRedPacketUIDialog(bean, redId))
                        }
                    })
        }
    }
}
