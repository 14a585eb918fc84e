/*
 * A two-column grid container for answer options: children fill rows left to right, two per row,
 * at equal width and with fixed gaps between them. onMeasure gives each child its column width,
 * records each row's height (the tallest child in that row) in lineHeightArrary, and sums those
 * heights for its own size. onLayout then reads that array to place each child, so it depends on a
 * measure pass having run first. Touch interception can be forced on to block taps on the
 * children.
 */
package com.hn.d.valley.game.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.kotlin.atmostMeasure
import com.angcyo.uiview.kotlin.childs
import com.angcyo.uiview.kotlin.exactlyMeasure
import com.angcyo.uiview.kotlin.getDensity
import com.hn.d.valley.R
import kotlin.math.ceil
import kotlin.math.max

/**
 * 网格布局 two列
 * */
class AnswersGameLayout(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    /*子项间的水平间距*/
    var hSpace: Int = (30 * getDensity()).toInt()

    /*子项间的垂直间距*/
    var vSpace: Int = (30 * getDensity()).toInt()

    /*是否拦截事件, 避免快速点击, 重复触发*/
    var isInterceptTouchEvent = false

    /**
     * Maps a 1-based row number to that row's height in pixels. onMeasure rebuilds it and onLayout
     * reads it.
     */
    val lineHeightArrary = SparseIntArray()

    /**
     * Styled attributes override the default gaps of 30dp. If an attribute is absent, the current
     * value is kept.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.AnswersGameLayout)
        vSpace =
            typedArray.getDimensionPixelOffset(R.styleable.AnswersGameLayout_game_v_space, vSpace)
        hSpace =
            typedArray.getDimensionPixelOffset(R.styleable.AnswersGameLayout_game_h_space, hSpace)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount > 0) {
            val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

            var lineMeasureHeight: Int
            var lastLineIndex = -1

            val childCount = childCount
            lineMeasureHeight = 0
            lineHeightArrary.clear()
            for (i in 0 until childCount) {
                val child: View = getChildAt(i)
                // Both columns get the same exact width. For example, width 1000, no padding and
                // hSpace 30 give each child (1000-0-0-30)/2 = 485.
                val exactlyMeasure = exactlyMeasure((widthSize - paddingLeft - paddingRight - hSpace) / 2) // 子项尺寸
                child.measure(exactlyMeasure, atmostMeasure(widthSize))
                // Child index to 1-based row: index 0 and 1 go to row 1, index 2 goes to row 2
                // (ceil(3/2) = 2).
                val lineIndex = ceil((i + 1) / 2f).toInt()
                // 新的一行重新计算行高, 同一行取最大高度
                if (lastLineIndex != lineIndex) {
                    lastLineIndex = lineIndex
                    lineMeasureHeight = child.measuredHeight
                } else if (child.measuredHeight > lineMeasureHeight) {
                    lineMeasureHeight = child.measuredHeight
                }
                // The value is rewritten after each child, so the last write for a row holds its
                // maximum height.
                lineHeightArrary.put(lineIndex, lineMeasureHeight)
            }
            //行高求和
            var height = 0
            val itemCount = lineHeightArrary.size()
            for (index in 0 until itemCount) {
                height += lineHeightArrary[lineHeightArrary.keyAt(index)]
            }

            //总高度
            val measuredHeight: Int
            // An EXACTLY height spec is used as given, even if the rows need more or less space.
            // Otherwise the height is the row heights plus padding plus one vSpace between each
            // pair of rows. For example, 3 children make 2 rows and add 1 vSpace.
            if (heightMode == View.MeasureSpec.EXACTLY) {
                measuredHeight = heightSize // 固定高度场景
            } else {
                measuredHeight =
                    height + paddingTop + paddingBottom + max(
                        0,
                        (ceil(childCount / 2f).toInt() - 1) * vSpace
                    )
            }
            setMeasuredDimension(widthSize, measuredHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var childLeft = 0
        var childTop = 0
        childs { index, child ->
            childLeft = paddingLeft

            // Odd indexes go in the right column. For example, with 485-wide children and hSpace
            // 30, a right child starts at paddingLeft + 515.
            if (index % 2 != 0) { //右列
                childLeft += child.measuredWidth + hSpace
            }
            val lineIndex = ceil((index + 1) / 2f).toInt()
            // The top is the padding plus one vSpace for each earlier row plus the heights of all
            // earlier rows, taken from the last measure pass.
            childTop = paddingTop + (lineIndex - 1) * vSpace
            for (row in 1 until lineIndex) {
                childTop += lineHeightArrary[row]
            }

            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
        }
    }

    /**
     * When isInterceptTouchEvent is true, this layout takes the touch stream, so its children get
     * no touch events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev) || isInterceptTouchEvent
    }
}
