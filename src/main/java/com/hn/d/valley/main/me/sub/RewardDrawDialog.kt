/*
 * Runs a three-card reward draw for the item spm. When first shown, cards 1 and 3 slide in from
 * opposite sides while fading in. Click listeners are installed only when card 3's slide ends.
 * Tapping a card spins it and posts a rewardDraw request with the fixed type and spm. The reply
 * reveals the third step on every card and fills in the prize on the tapped one. Animations are
 * cleared when the request ends and when the dialog unloads.
 */
package com.hn.d.valley.main.me.sub

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.anim.RotateAnimation
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.kotlin.v
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.view.RClickListener
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.RewardDrawBean
import com.hn.d.valley.main.message.gift.GiftService
import java.util.concurrent.TimeUnit

/**
 * 奖励抽取对话框
 */
class RewardDrawDialog(val spm: String) : UIIDialogRxImpl() {

    /**
     * Sent as the draw type on every request; nothing in this class changes it from 2.
     */
    private var type = 2

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_reward_draw)
    }

    override fun onViewShowFirst(savedInstanceState: Bundle?) {
        super.onViewShowFirst(savedInstanceState)
        animToShow()
        click(R.id.cancel_view) {
            finishDialog()
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Clearing here stops any infinite spin that is still running once the dialog's views are
        // unloaded.
        clearAnimation()
    }

    /**
     * Stops animations on all three cards, including the endless rotation started by a tap. Called
     * both on unload and at the end of every draw request.
     */
    private fun clearAnimation() {
        mViewHolder.v<View>(R.id.reward_item_1)?.clearAnimation()
        mViewHolder.v<View>(R.id.reward_item_2)?.clearAnimation()
        mViewHolder.v<View>(R.id.reward_item_3)?.clearAnimation()
    }

    /**
     * Card 1 starts one width to the right and card 3 one width to the left, both transparent.
     * Both then animate back to zero offset and full opacity over 300 ms. Card 2 is not moved.
     */
    private fun animToShow() {
        val item_1 = mViewHolder.v<View>(R.id.reward_item_1)
        val item_3 = mViewHolder.v<View>(R.id.reward_item_3)
        item_1.run {
            ViewCompat.setTranslationX(this, measuredWidth.toFloat())

            ViewCompat.setAlpha(this, 0f)
            visibility = View.VISIBLE

            animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300)
                .start()
        }
        item_3.run {
            ViewCompat.setTranslationX(this, -measuredWidth.toFloat())

            ViewCompat.setAlpha(this, 0f)
            visibility = View.VISIBLE

            animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300)
                .withEndAction {
                    // Listeners are attached only after card 3 finishes, so taps cannot arrive
                    // during the slide-in.
                    initClickListener(true)
                }
                .start()
        }
    }

    /**
     * position is the tapped card, 1 to 3, and is carried through to showItem so the prize appears
     * on that card.
     */
    private fun rewardDraw(position: Int) {
        // Outside debug builds all three cards are made unclickable before the request, so one
        // dialog allows a single draw. Debug builds leave them clickable for repeated draws.
        if (!BuildConfig.DEBUG) {
            initClickListener(false)
        }
        add(
            Api.api(GiftService::class.java)
                .rewardDraw(
                    Param.buildMap(
                        "type:$type", "item_id:$spm"
                    )
                )
                .delay(2, TimeUnit.SECONDS)
                .compose(Rx.transformer(RewardDrawBean::class.java))
                .subscribe(object : BaseSingleSubscriber<RewardDrawBean>() {
                    override fun onSucceed(bean: RewardDrawBean) {
                        super.onSucceed(bean)
                        showItem(position, bean.type, bean.value)
                    }

                    // onEnd carries an error flag and clears the spin regardless of it. When the
                    // draw failed, no prize is shown, and outside debug builds the cards stay
                    // unclickable.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        clearAnimation()
                    }
                })
        )
    }

    private fun initClickListener(needListener: Boolean) {
        if (needListener) {
            // All three listeners do the same work: clear the card's current animation, start an
            // endless rotation that restarts each cycle, then request the draw for their own
            // position.
            mViewHolder.click(R.id.reward_item_1, object : RClickListener(1000, true) {
                override fun onRClick(view: View?) {
                    view?.run {
                        clearAnimation()

                        // The pivot is half the measured width and height, so the card spins in
                        // place.
                        val animation = RotateAnimation(measuredWidth / 2, measuredHeight / 2)
                        animation.repeatCount = Animation.INFINITE
                        animation.repeatMode = Animation.RESTART

                        startAnimation(animation) // start animation

                        rewardDraw(1)
                    }
                }
            })
            mViewHolder.click(R.id.reward_item_2, object : RClickListener(1000, true) {
                override fun onRClick(view: View?) {
                    view?.run {
                        clearAnimation()

                        val animation = RotateAnimation(measuredWidth / 2, measuredHeight / 2)
                        animation.repeatCount = Animation.INFINITE
                        animation.repeatMode = Animation.RESTART

                        startAnimation(animation) // start animation

                        rewardDraw(2)
                    }
                }
            })
            mViewHolder.click(R.id.reward_item_3, object : RClickListener(1000, true) {
                override fun onRClick(view: View?) {
                    view?.run {
                        clearAnimation()

                        val animation = RotateAnimation(measuredWidth / 2, measuredHeight / 2)
                        animation.repeatCount = Animation.INFINITE
                        animation.repeatMode = Animation.RESTART

                        startAnimation(animation) // start animation

                        rewardDraw(3)
                    }
                }
            })
        } else {
            // Only clickability is dropped; the listeners stay attached.
            mViewHolder.v<View>(R.id.reward_item_1).isClickable = false
            mViewHolder.v<View>(R.id.reward_item_2).isClickable = false
            mViewHolder.v<View>(R.id.reward_item_3).isClickable = false
        }
    }

    /**
     * step_3 is shown on all three cards, but only the card at position gets its prize. A position
     * outside 1 to 3 reveals the step without any prize.
     */
    private fun showItem(position: Int, type: Int, value: Int) {
        val item_1 = mViewHolder.v<View>(R.id.reward_item_1)
        val item_2 = mViewHolder.v<View>(R.id.reward_item_2)
        val item_3 = mViewHolder.v<View>(R.id.reward_item_3)

        item_1!!.v<View>(R.id.step_3)?.run {
            visibility = View.VISIBLE
        }
        item_2!!.v<View>(R.id.step_3)?.run {
            visibility = View.VISIBLE
        }
        item_3!!.v<View>(R.id.step_3)?.run {
            visibility = View.VISIBLE
        }

        when (position) {
            1 -> showType(item_1, type, value)

            2 -> showType(item_2, type, value)

            3 -> showType(item_3, type, value)
        }
    }

    /**
     * type 1 is a money prize and type 2 a 龙豆 count. Any other type shows no prize panel.
     */
    private fun showType(item: View, type: Int, value: Int) {
        when (type) {
            1 -> {
                item.v<View>(R.id.type_1)?.run {
                    visibility = View.VISIBLE
                }
                val value_1 = item.v<TextView>(R.id.value_1)!!
                val value_tip_1 = item.v<TextView>(R.id.value_tip_1)!!
                // value is divided by 100 before display, so a value of 250 shows as 2.5元 in both
                // the large text and the tip.
                val real = value / 100f

                // The size is 10 times the screen density in pixels, which is 30 px at density 3.
                value_1.text = SpannableStringUtils.getBuilder("$real")
                    .append("元")
                    .setTextSize((10 * density()).toInt())
                    .create()

                value_tip_1.text = SpannableStringUtils.getBuilder("$real")
                    .append("元已放入您的账户中, 可在")
                    .append("我的钱包")
                    .setForegroundColor(Color.parseColor("#FC5045"))
                    .append("中查看")
                    .create()
            }

            2 -> {
                item.v<View>(R.id.type_2)?.run {
                    visibility = View.VISIBLE
                }

                val value_2 = item.v<TextView>(R.id.value_2)!!
                val value_tip_2 = item.v<TextView>(R.id.value_tip_2)!!

                // The bean count is shown unscaled, so a value of 5 reads 5个.
                value_2.text = SpannableStringUtils.getBuilder("$value")
                    .append("个")
                    .setTextSize((10 * density()).toInt())
                    .create()

                value_tip_2.text = SpannableStringUtils.getBuilder("$value")
                    .append("个龙豆已放入")
                    .append("我的龙豆余额")
                    .setForegroundColor(Color.parseColor("#FC5045"))
                    .append("中")
                    .create()
            }
        }
    }

    /**
     * Touches outside do not close the dialog; cancel_view is the only close path in this class.
     */
    override fun canCanceledOnOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER
}
