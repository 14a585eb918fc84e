/*
 * This LinearLayout draws a one-dip horizontal line across its full width, one dip below the top,
 * after its children are drawn. It uses a lazily built paint in the line colour resource.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.angcyo.uiview.kotlin.density
import com.hn.d.valley.R

class LineLinearLayout(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 1 * density
            style = Paint.Style.FILL_AND_STROKE
            color = ContextCompat.getColor(context, R.color.line_color)
        }
    }

    init {
        // ViewGroups skip their own draw pass by default; clearing that flag lets the overridden
        // draw run.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawn after super.draw so the line sits over the children; at density 2 it runs at y =
        // 2px from x 0 to measuredWidth.
        canvas.drawLine(0f, 1 * density, measuredWidth.toFloat(), 1 * density, paint)
    }
}
