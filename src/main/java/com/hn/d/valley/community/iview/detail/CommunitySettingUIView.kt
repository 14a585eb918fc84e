/*
 * Builds a settings screen of four switch rows that edit permission fields on the
 * CommunityDetailBean passed in, and sends every change to the server. Binding a row reads its
 * field to set the checkbox. A click flips the box, writes the new string value back into the
 * shared bean, then calls setting(). setting() sends all four fields from that bean, so the bean
 * is the one state that every row writes and every request reads. The last three rows can be
 * changed only when the cached user account equals the community owner's uid.
 */
package com.hn.d.valley.community.iview.detail

import android.widget.CheckBox
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.ItemInfoLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.service.CommunityService
import rx.Subscription

/**
 * 设置界面
 */

class CommunitySettingUIView(val communityDetailBean: CommunityDetailBean) : BaseItemUIView() {
    override fun getTitleShowString(): String {
        return "权限设置"
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                val box: CheckBox = holder.v(R.id.switch_view)
                holder.gone(R.id.tip_view)
                // The box is checked only when discuss_level is exactly "1"; null or any other
                // value shows it unchecked.
                box.isChecked = "1" == (communityDetailBean.discuss_level)
                holder.v<ItemInfoLayout>(R.id.item_info_layout).let {
                    it.setItemText("仅管理员可以发布动态")
                    // This row has no owner check, so any viewer's click toggles it and sends a
                    // request. The box is flipped first and its new state picks the value: going
                    // from unchecked to checked writes "1", and going back writes "0".
                    it.clickIt {
                        box.isChecked = !box.isChecked
                        communityDetailBean.discuss_level = if (box.isChecked) "1" else "0"
                        setting()
                    }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view_ex
            }
        })
        items.add(object : SingleItem(SingleItem.Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout).let { layout ->
                    layout.setItemText("仅区主可以发布新闻")
                    val box: CheckBox = holder.v(R.id.switch_view)
                    // news_level uses a different mapping: "2" means checked, and unchecking
                    // writes "1" rather than "0".
                    box.isChecked = "2" == communityDetailBean.news_level
                    // Only the owner may change this row. For anyone else the box is disabled, the
                    // tip text is shown, and no click listener is attached.
                    if (UserCache.getUserAccount() != communityDetailBean.owner.uid) {
                        box.isEnabled = false
                        holder.tv(R.id.tip_view).text = "仅社区主可以操作"
                        // Non-owners get a drawable chosen by the current state:
                        // icon_bugongkai_disable when checked and icon_bugongkai_default
                        // otherwise.
                        box.setButtonDrawable(if (box.isChecked) R.drawable.icon_bugongkai_disable else R.drawable.icon_bugongkai_default)
                    } else {
                        holder.gone(R.id.tip_view)
                        layout.clickIt { view ->
                            box.isChecked = !box.isChecked
                            communityDetailBean.news_level = if (box.isChecked) "2" else "1"
                            setting()
                        }
                    }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view_ex
            }
        })
        items.add(object : SingleItem(SingleItem.Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout).let { layout ->
                    layout.setItemText("管理员推送新闻到所有社群")
                    val box: CheckBox = holder.v(R.id.switch_view)
                    // This row has the same owner gate as the news row, but push_group uses "1"
                    // for checked and "0" for unchecked.
                    box.isChecked = "1" == communityDetailBean.push_group
                    if (UserCache.getUserAccount() != communityDetailBean.owner.uid) {
                        box.isEnabled = false
                        holder.tv(R.id.tip_view).text = "仅社区主可以操作"
                        box.setButtonDrawable(if (box.isChecked) R.drawable.icon_bugongkai_disable else R.drawable.icon_bugongkai_default)
                    } else {
                        holder.gone(R.id.tip_view)
                        layout.clickIt { view ->
                            box.isChecked = !box.isChecked
                            communityDetailBean.push_group = if (box.isChecked) "1" else "0"
                            setting()
                        }
                    }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view_ex
            }
        })
        items.add(object : SingleItem(SingleItem.Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout).let { layout ->
                    layout.setItemText("管理员可以上传图片到相册")
                    val box: CheckBox = holder.v(R.id.switch_view)
                    // gallery_level uses the same "1"/"0" mapping and owner gate as push_group.
                    box.isChecked = "1" == communityDetailBean.gallery_level
                    if (UserCache.getUserAccount() != communityDetailBean.owner.uid) {
                        box.isEnabled = false
                        holder.tv(R.id.tip_view).text = "仅社区主可以操作"
                        box.setButtonDrawable(if (box.isChecked) R.drawable.icon_bugongkai_disable else R.drawable.icon_bugongkai_default)
                    } else {
                        holder.gone(R.id.tip_view)
                        layout.clickIt { view ->
                            box.isChecked = !box.isChecked
                            communityDetailBean.gallery_level = if (box.isChecked) "1" else "0"
                            setting()
                        }
                    }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view_ex
            }
        })
    }

    /**
     * Holds the latest settings request so the next call can cancel it.
     */
    var subscribe: Subscription? = null
    private fun setting() {
        // Cancels any request still in flight before starting another, so quick toggles leave only
        // the newest request subscribed. Each request carries the full bean state, so the newest
        // one alone reflects every toggle made so far.
        subscribe?.unsubscribe()
        // Sends comm_id and all four levels as "key:value" strings, whichever row was clicked. For
        // example, switching gallery on sends gallery_level:1 together with the other three levels
        // unchanged.
        subscribe = Api.api(CommunityService::class.java)
                .setting(Param.buildMap(
                        "comm_id:${communityDetailBean.comm_id}",
                        "discuss_level:${communityDetailBean.discuss_level}",
                        "news_level:${communityDetailBean.news_level}",
                        "push_group:${communityDetailBean.push_group}",
                        "gallery_level:${communityDetailBean.gallery_level}"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    // Success does nothing beyond the base subscriber. The bean and checkbox were
                    // already updated before the request, so the UI does not wait for the server.
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                    }
                })
    }
}
