/*
 * Draws a horizontal row of filled circles, one per piece of the view's text, with each piece
 * centred in its circle, in place of the normal TextView text drawing. setText clears
 * circleTextList and refills it from RUtils.split. onMeasure sizes the view from that list, and
 * onDraw lays out the circles left to right. Both derive a circle's diameter from the wider of a
 * fixed label's width and the text height, so the two formulas must change together.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GestureDetectorCompat
import com.angcyo.uiview.kotlin.density
import com.angcyo.uiview.kotlin.getDrawCenterCy
import com.angcyo.uiview.kotlin.getDrawCenterTextCy
import com.angcyo.uiview.kotlin.textHeight
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils

/**
 * 音频波动动画View
 */
class AudioCircleTextView(context: Context, attributeSet: AttributeSet? = null) :
        AppCompatTextView(context, attributeSet) {

    /**显示的文本集合*/
    var circleTextList: ArrayList<String>? = null
        set(value) {
            // postInvalidate only schedules a redraw (callable off the UI thread); it does not
            // re-measure.
            field = value
            postInvalidate()
        }

    /**圆的内边距*/
    var circlePadding = 4 * density

    /**圆的间距*/
    var space = 2 * density

    /**
     * Zero when the list is null, which makes the spacing term in onMeasure zero.
     */
    val itemCount: Int
        get() = circleTextList?.size ?: 0

    val circlePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL
            // The initial colour comes from the current skin; setCircleColor overrides it later.
            color = SkinHelper.getSkin().themeSubColor
        }
    }

    val gestureDetecter: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // A null list collapses the view to 0x0. An empty list still measures to padding only.
        if (circleTextList == null) {
            setMeasuredDimension(0, 0)
        } else {
            //文本高度
            var textHeight = textHeight()

            paint.textSize = textSize
            //圆直径之和
            var width: Float = 0f
            circleTextList?.map {
                // The fixed label sets a minimum size, so every circle gets the same diameter
                // whatever its own text.
                textHeight = Math.max(textHeight, paint.measureText("长按录音"))
                width += circlePadding * 2 + textHeight
            }

            // Example: 3 items, label 40px, padding 8, space 4, no view padding: 3*(40+16) + 2*4 =
            // 176px wide.
            width = width + paddingLeft + paddingRight + Math.max(0, itemCount - 1) * space

            setMeasuredDimension((width).toInt(),
                    Math.max((textHeight + circlePadding * 2).toInt() + paddingTop + paddingBottom, measuredHeight))
        }
    }

    fun setCircleColor(color: Int) {
        circlePaint.color = color
        // invalidate, unlike postInvalidate, must run on the UI thread.
        invalidate()
    }

    /**
     * super.onDraw is not called, so only the circles and their pieces are drawn.
     */
    override fun onDraw(canvas: Canvas) {
        var offsetWidth = paddingLeft

        paint.color = currentTextColor
        paint.textSize = textSize
        // The radius half of the diameter from onMeasure. With the numbers above it is 28, so
        // centres fall at x=28, 88, 148.
        val paddingSize = Math.max(paint.measureText("长按录音"), textHeight()) / 2 + circlePadding

        circleTextList?.map {
            canvas.drawCircle(offsetWidth + paddingSize, getDrawCenterCy(), paddingSize, circlePaint)

            canvas.save()
            // Text is centred on the current circle.
            canvas.translate(offsetWidth + paddingSize, 0f)
            //居中绘制
            canvas.drawText(it, -Math.max(paint.measureText(it), textHeight()) / 2,
                    getDrawCenterTextCy(), paint)
            canvas.restore()

            // Truncating to Int can shift later circles by a fraction of a pixel.
            offsetWidth += (2 * paddingSize + space).toInt()
        }
    }

    /**绘制动画中间的矩形*/
    private fun drawAnimRect(canvas: Canvas) {
        canvas.save()

        canvas.translate(width / 2f, height / 2f)

        paint.color = Color.WHITE

        val horizontalSize = (width - paddingLeft - paddingRight) / 7

        val rect = Rect()
        rect.set(-horizontalSize / 3, -(height / 2 - paddingTop), horizontalSize / 3, height / 2 - paddingTop)
        canvas.drawRect(rect, paint)

        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        // Returning true consumes every event, so this view keeps getting the rest of a gesture
        // after ACTION_DOWN.
        return true
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)

        ensureList()
        if (text == null || text.isEmpty()) {
        } else {
            // Empty or null text leaves an empty, non-null list.
            circleTextList?.addAll(RUtils.split(text.toString()))
        }
    }

    /**确保集合不为 null, 并清空*/
    private fun ensureList() {
        if (circleTextList == null) {
            circleTextList = ArrayList()
        }
        circleTextList!!.clear()
    }
}
