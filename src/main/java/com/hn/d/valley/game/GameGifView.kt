/*
 * Plays a 60-frame drawable sequence by swapping the image resource every 16 ms. checkStart shows
 * the current frame. While the view is attached and VISIBLE, it posts itself again with the next
 * index. One pass takes about 60 × 16 = 960 ms plus scheduling delay. Attaching to a window starts
 * the loop.
 */
package com.hn.d.valley.game

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.hn.d.valley.R

class GameGifView(context: Context, attributeSet: AttributeSet? = null) : AppCompatImageView(context, attributeSet) {

    /**
     * Index into gif of the frame to show. It wraps to 0 after the last entry.
     */
    private var frameIndex = 0

    val gif = arrayListOf(
            R.drawable.pr_7_00000, R.drawable.pr_7_00001, R.drawable.pr_7_00002, R.drawable.pr_7_00003,
            R.drawable.pr_7_00004, R.drawable.pr_7_00005, R.drawable.pr_7_00006, R.drawable.pr_7_00007,
            R.drawable.pr_7_00008, R.drawable.pr_7_00009, R.drawable.pr_7_00010, R.drawable.pr_7_00011,
            R.drawable.pr_7_00012, R.drawable.pr_7_00013, R.drawable.pr_7_00014, R.drawable.pr_7_00015,
            R.drawable.pr_7_00016, R.drawable.pr_7_00017, R.drawable.pr_7_00018, R.drawable.pr_7_00019,
            R.drawable.pr_7_00020, R.drawable.pr_7_00021, R.drawable.pr_7_00022, R.drawable.pr_7_00023,
            R.drawable.pr_7_00024, R.drawable.pr_7_00025, R.drawable.pr_7_00026, R.drawable.pr_7_00027,
            R.drawable.pr_7_00028, R.drawable.pr_7_00029, R.drawable.pr_7_00030, R.drawable.pr_7_00031,
            R.drawable.pr_7_00032, R.drawable.pr_7_00033, R.drawable.pr_7_00034, R.drawable.pr_7_00035,
            R.drawable.pr_7_00036, R.drawable.pr_7_00037, R.drawable.pr_7_00038, R.drawable.pr_7_00039,
            R.drawable.pr_7_00040, R.drawable.pr_7_00041, R.drawable.pr_7_00042, R.drawable.pr_7_00043,
            R.drawable.pr_7_00044, R.drawable.pr_7_00045, R.drawable.pr_7_00046, R.drawable.pr_7_00047,
            R.drawable.pr_7_00048, R.drawable.pr_7_00049, R.drawable.pr_7_00050, R.drawable.pr_7_00051,
            R.drawable.pr_7_00052, R.drawable.pr_7_00053, R.drawable.pr_7_00054, R.drawable.pr_7_00055,
            R.drawable.pr_7_00056, R.drawable.pr_7_00057, R.drawable.pr_7_00058, R.drawable.pr_7_00059
    )

    /**
     * Set and cleared by the window callbacks. checkStart stops rescheduling once it is false.
     */
    private var isOnAttachedToWindow = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isOnAttachedToWindow = true
        checkStart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the flag changes here. A step that was already posted still runs once and sets its
        // frame, then posts nothing further.
        isOnAttachedToWindow = false
    }

    private fun checkStart() {
        // Wrap-around: after frame 59 the index reaches 60 and is reset here, so gif[60] is never
        // read.
        if (frameIndex >= gif.size) {
            frameIndex = 0
        }
        setImageResource(gif[frameIndex])
        // Becoming INVISIBLE or GONE ends the loop, and setting VISIBLE again does not restart it
        // on its own. Only onAttachedToWindow calls checkStart from outside the loop.
        if (isOnAttachedToWindow && visibility == View.VISIBLE) {
            //正在显示
            postDelayed({
                frameIndex++
                checkStart()
            }, 16)
        }
    }
}
