/*
 * Rates a rent order inside one list item. In rating mode, the ok button checks the stars, sends
 * orderComment with the order id, type, grade, anonymity flag and text, and closes the screen on
 * success. With isShow, it only shows a saved grade in a disabled rating bar.
 */
package com.hn.d.valley.main.rent

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.RRatingBar
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.OrderDetailBean
import com.hn.d.valley.bean.RentOrderBean
import com.hn.d.valley.service.RentService

/**
 * 评价租赁订单: 星级 (1 星 20 分), 内容, 是否匿名.
 * type 是被评价一方: 1 评价买家 (我是卖家), 0 评价卖家 (我是买家).
 * isShow 时只显示我给出的评分.
 */
class RentEvaluateUIView @JvmOverloads constructor(val bean: RentOrderBean, val type: Int, val isShow: Boolean = false) : BaseItemUIView() {

    override fun getItemLayoutId(position: Int): Int = R.layout.view_rent_evaluate

    override fun getTitleString(): String = if (isShow) "我的评价" else "评价"

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.title_view).text = bean.title
                holder.tv(R.id.user_name_view).text = bean.username
                val ratingBar = holder.v<RRatingBar>(R.id.rating_bar)
                // Show mode: only an OrderDetailBean carries grades, and type 1 reads grade_seller
                // while any other type reads grade_buyer. A grade of 80 shows 4 stars; a plain
                // RentOrderBean or a missing grade shows 0. The input is hidden, and the return
                // skips the ok handler.
                if (isShow) {
                    val detail = bean as? OrderDetailBean
                    val grade = if (type == 1) detail?.grade_seller else detail?.grade_buyer
                    ratingBar.curRating = (grade ?: 0) / 20f
                    ratingBar.isEnabled = false
                    holder.v<View>(R.id.input_layout).visibility = View.GONE
                    return
                }
                holder.click(R.id.ok_view) {
                    val stars = ratingBar.curRating
                    // Zero stars is rejected with a prompt, and nothing is sent.
                    if (stars <= 0f) {
                        T_.show("请选择评分")
                        return@click
                    }
                    val comment = holder.v<EditText>(R.id.input_view).text.toString()
                    // anon is 1 when the box is checked, otherwise 0.
                    val anon = if (holder.v<CheckBox>(R.id.anon_view).isChecked) 1 else 0
                    // The grade is stars times 20, cut to an int, so 4.5 stars sends 90. The
                    // request is registered through add.
                    add(Api.service(RentService::class.java)
                            .orderComment(Param.buildInfoMap("orderid:${bean.orderid}", "type:$type",
                                    "grade:${(stars * 20).toInt()}", "anon:$anon", "comment:$comment"))
                            .compose(Rx.transformer(String::class.java))
                            .subscribe(object : BaseSingleSubscriber<String>() {
                                // On success, shows a toast and closes the screen.
                                override fun onSucceed(bean: String?) {
                                    T_.ok("评价成功")
                                    finishIView()
                                }
                            }))
                }
            }
        })
    }
}
