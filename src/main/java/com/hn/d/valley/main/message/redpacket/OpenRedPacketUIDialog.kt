/*
 * Shows a received red packet. The tip comes from the status code, the open button appears only
 * for code 4, and a detail request fills in the sender. Opening calls grabRedBag: a 0 replaces
 * this dialog with GrabedRDResultUIView, and any other code becomes a tip. The detail link
 * replaces the dialog with the same view at any time.
 */
package com.hn.d.valley.main.message.redpacket

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.UIBaseUIDialog
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.service.RedPacketService
import rx.Observable

/**
 * 打开红包: code 是红包的状态, 4 时可以点 "開" 去抢, 抢到后显示领取详情; 其他状态显示提示
 */
class OpenRedPacketUIDialog(val code: Int, val redId: String) : UIBaseUIDialog() {

    companion object {
        /**抢红包, 返回红包接口的 code: 0 抢到, 5 已经抢过, 7 已经被抢光, 8 没有权限*/
        @JvmStatic
        fun grabRedBag(redId: String, extend: String): Observable<Int> {
            // An unreadable body maps to -1 through parseResult, which grab shows as the generic
            // failure.
            return Api.service(RedPacketService::class.java)
                    .grab(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "redid:$redId", "extend:$extend"))
                    .map { GrabPacketHelper.parseResult(it) }
        }
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        setGravity(Gravity.CENTER)
        return inflate(R.layout.dialog_open_red_packet)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        click(R.id.iv_cancel) { finishDialog() }
        click(R.id.tv_red_to_detail) { replaceIView(GrabedRDResultUIView(redId)) }
        // Code 4 has no entry in statusTip, so a grabbable packet shows the default greeting.
        mViewHolder.tv(R.id.tv_tip).text = statusTip(code)
        mViewHolder.visible(R.id.open_view, code == 4)
        click(R.id.open_view) { grab() }
        add(Api.service(RedPacketService::class.java)
                .detail(Param.buildInfoMap("redid:$redId", "uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformRedPacket(GrabedRDDetail::class.java))
                .subscribe(object : BaseSingleSubscriber<GrabedRDDetail>() {
                    override fun onSucceed(bean: GrabedRDDetail?) {
                        // A null detail keeps the layout's default avatar and name.
                        bean ?: return
                        mViewHolder.gIV(R.id.user_avatar_view).setUrl(bean.avatar)
                        mViewHolder.tv(R.id.from_user_name_view).text = bean.username
                    }
                }))
    }

    private fun grab() {
        // Hidden before the request so a second tap cannot start another grab; it is not shown
        // again after a failure.
        mViewHolder.visible(R.id.open_view, false)
        add(grabRedBag(redId, "")
                .compose(Rx.transformer<Int>())
                .subscribe(object : BaseSingleSubscriber<Int>() {
                    override fun onSucceed(bean: Int) {
                        if (bean == 0) {
                            replaceIView(GrabedRDResultUIView(redId))
                        } else {
                            // Grab codes differ from status codes: 5 (already grabbed) uses status
                            // 2, and 7 (all taken) uses status 5. For example, a grab answering 7
                            // shows the "too slow" tip.
                            mViewHolder.tv(R.id.tv_tip).text = when (bean) {
                                5 -> statusTip(2)
                                7 -> statusTip(5)
                                8 -> "你不能领取这个红包"
                                else -> "领取失败"
                            }
                        }
                    }
                }))
    }

    /**红包状态: 1 未支付, 2 已领过, 5 已抢完, 6 已过期, 7 已领完, 8 已取消*/
    private fun statusTip(code: Int) = when (code) {
        // Any code not listed, including 4 and unknown ones, falls to the greeting.
        1 -> "红包还未支付"
        2 -> "你已经领过这个红包了"
        5 -> "手慢了, 红包派完了"
        6 -> "红包已过期"
        7 -> "红包已被领完"
        8 -> "红包已取消"
        else -> "给你发了一个红包"
    }
}
