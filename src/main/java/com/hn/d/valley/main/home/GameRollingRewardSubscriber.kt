/*
 * Receives the list of recent reward winners and, when it is non-empty, adds one row per winner to
 * the gallery layout and starts it scrolling. Each row shows the user's avatar thumbnail, the
 * name, a game label chosen from type, and the reward amount. Failures are swallowed, so the
 * gallery stays as it was.
 */
package com.hn.d.valley.main.home

import android.view.View
import android.widget.TextView
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.kotlin.addView
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.viewgroup.RGalleryLayout
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.RollingRewardUserBean

/**
 * 滚动的奖励
 */
class GameRollingRewardSubscriber(private val gameGalleryLayout : RGalleryLayout) : BaseSingleSubscriber<List<RollingRewardUserBean>>() {
    override fun onSucceed(beans: List<RollingRewardUserBean>) {
        super.onSucceed(beans)
        if (beans.isNotEmpty()) {
            gameGalleryLayout.addView(beans, object : OnAddViewCallback<RollingRewardUserBean>() {
                override fun getLayoutId(): Int {
                    return R.layout.item_game_rolling_layout
                }

                override fun onInitView(view: View, data: RollingRewardUserBean?, index: Int) {
                    super.onInitView(view, data, index)
                    data?.apply {
                        val imageView = view.findViewById<GlideImageView>(R.id.image_view)
                        val userNameView = view.findViewById<TextView>(R.id.user_name_view)
                        val gameNameView = view.findViewById<TextView>(R.id.game_name_view)
                        val rewardView = view.findViewById<TextView>(R.id.reward_view)
                        // reset() clears whatever image the reused view held before the new avatar
                        // URL is set.
                        imageView.reset()
                        imageView.setUrl(OssHelper.getImageThumbM(avatar))
                        userNameView.text = username
                        // Only type 0 gets the first label; every other value, including unknown
                        // ones, gets the second.
                        gameNameView.text = if (type == 0) {
                            "红包雨"
                        } else {
                            "知识问答"
                        }
                        // The reward is divided by 100 and formatted to 2 decimals, so a value of
                        // 1234 becomes 12.34.
                        rewardView.text = RUtils.decimal(reward / 100F, 2, false)
                    }
                }
            })
            gameGalleryLayout.startScroll()
        }
    }

    //忽略错误
    override fun onError(code: Int, msg: String?) {
    }
}
