/*
 * Builds a single-item screen titled 创建游戏 whose layout holds a text field and two buttons, with
 * the field prefilled from the current user's account. The create button posts a register request
 * through ActivityService and, on success, opens GameChatUIView with the returned string. The join
 * button skips the request and opens GameChatUIView with the field's text.
 */
package com.hn.d.valley.game.activity

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.game.GameChatUIView

@Deprecated("")
class CreateActivityUIView : BaseItemUIView() {

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
            .setTitleString("创建游戏")
    }

    override fun haveSoftInput(): Boolean {
        return true
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.view_create_activity_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val edit_text_view = holder.v<ExEditText>(R.id.edit_text_view)
                // The prefill runs on every bind, so a rebind replaces anything the user typed
                // with the account again.
                edit_text_view.setText(getUserAccount())

                holder.click(R.id.create_activity_button) {
                    createActivity()
                }

                holder.click(R.id.join_activity_button) {
                    // An empty field does nothing; any other text is passed as the third argument,
                    // not only the user's own account.
                    if (!edit_text_view.isEmpty()) {
                        startIView(
                            GameChatUIView(
                                UserCache.getUserAvatar(),
                                UserCache.instance().userInfoBean.username,
                                edit_text_view.string(), "0", 0, 0, true
                            )
                        )
                    }
                }
            }
        })
    }

    private fun getUserAccount(): String {
        return UserCache.getUserAccount()
    }

    /**
     * Every parameter has a default and the one call here passes none, so the request always sends
     * type 0 and empty strings for the other fields.
     */
    private fun createActivity(type: Int = 0, subtype: String = "", allow_range: String = "", reward: String="", copy_num: String="", send_gift:String="" ) {
        // start_time is in epoch seconds, set 30 seconds ahead in debug builds and 120 in release;
        // at 1,700,000,000 ms now, a release build sends 1,700,120.
        add(Api.service(ActivityService::class.java).register(
            Param.buildInfoMap(
                "rid:${getUserAccount()}",
                "type:$type",
                "start_time:${System.currentTimeMillis() / 1000 + if (BuildConfig.DEBUG) 30 else 120}",
                "subtype:$subtype",
                "allow_range:$allow_range",
                "reward:$reward",
                "copy_num:$copy_num",
                "send_gift:$send_gift"
            )
        ).compose(Rx.transformer(String::class.java))
            .subscribe(object : BaseSingleSubscriber<String>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }

                override fun onSucceed(bean: String?) {
                    super.onSucceed(bean)
                    // The response string becomes the fourth argument; avatar, username and
                    // account come from UserCache.
                    startIView(GameChatUIView(UserCache.getUserAvatar(), UserCache.instance().userInfoBean.username ,getUserAccount(), bean!!))
                }
            }))
    }


}
