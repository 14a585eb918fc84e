/*
 * Drives the game chat list's keyboard and scroll-to-bottom tip from scroll callbacks. A drag that
 * begins at the bottom and then moves with a positive distanceY arms needShowSoftInput. When
 * scrolling next goes idle, the keyboard opens on chatView.editText and the list scrolls back to
 * its end. A negative distanceY instead calls requestBackPressed on the soft input layout and
 * disarms the flag.
 */
package com.hn.d.valley.game

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RDataAdapter
import com.hn.d.valley.game.item.BaseChatItem

class ChatMessageAdapter(private val chatView: GameChatUIView, context: Activity) : RDataAdapter<BaseChatItem<*>>(context) {

    /**从底部拉起时, 需要弹出键盘*/
    var needShowSoftInput = false
    /**
     * Set from isBottomEnd when a drag begins and cleared at idle. A positive-distance touch
     * scroll can arm the keyboard only while this is true.
     */
    var isScrollFromBottom = false

    override fun onScrollStateChanged(recyclerView: RRecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                isScrollFromBottom = false
                if (needShowSoftInput) {
                    chatView.showSoftInput(chatView.editText)
                    // Runs 60 ms after showSoftInput and pins the list back to its last item once
                    // input has been requested.
                    chatView.postDelayed(60) {
                        recyclerView.scrollToLastBottom(true)
                    }
                }
                // Cleared on every idle state, so an armed request fires at most once per gesture.
                needShowSoftInput = false
            }

            // Records whether this drag started with the list already at its bottom end.
            RecyclerView.SCROLL_STATE_DRAGGING -> isScrollFromBottom = recyclerView.isBottomEnd
        }
    }

    override fun onScrolledInTouch(recyclerView: RRecyclerView, e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {
        super.onScrolledInTouch(recyclerView, e1, e2, distanceX, distanceY)
        // Negative and positive distanceY are handled separately. A zero distance changes nothing.
        if (distanceY < 0) {
            chatView.mSoftInputLayout?.requestBackPressed()
            needShowSoftInput = false
        } else if (distanceY > 0) {
            if (isScrollFromBottom) {
                //显示
                needShowSoftInput = true
            }
        }
    }

    override fun onScrolled(recyclerView: RRecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

    }

    override fun onScrollStateEnd(rRecyclerView: RRecyclerView, firstItemVisible: Boolean, lastItemVisible: Boolean, topCanScroll: Boolean, bottomCanScroll: Boolean) {
        super.onScrollStateEnd(rRecyclerView, firstItemVisible, lastItemVisible, topCanScroll, bottomCanScroll)
        // The tip hides whenever the last item is visible and shows only when more content can
        // scroll below. When neither holds, its visibility stays as it was.
        if (lastItemVisible) {//是否滑动到底部
            chatView.scrollToBottomTipView.visibility = View.INVISIBLE
        } else {
            if (bottomCanScroll) {//bottom 可以滑动
                chatView.scrollToBottomTipView.visibility = View.VISIBLE
            }
        }
    }
}
