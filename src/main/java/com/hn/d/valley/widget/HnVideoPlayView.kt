/*
 * Custom-drawn badge for feed media. Each draw fills a half-transparent black circle sized to the
 * shorter side, then paints either a white play triangle for VIDEO or three concentric arcs for
 * VOICE. setPlayType swaps the type and requests a redraw, and it can be called from any thread.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * 动态中视频/语音的播放标识: 半透明圆中, 视频画三角形, 语音画声波
 */
class HnVideoPlayView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    enum class PlayType {
        VIDEO, VOICE
    }

    private var playType = PlayType.VIDEO
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setPlayType(type: PlayType) {
        playType = type
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The diameter is the shorter side, so a 100x60 view gets a 60-pixel circle centred in the
        // view.
        val size = Math.min(measuredWidth, measuredHeight).toFloat()
        val cx = measuredWidth / 2f
        val cy = measuredHeight / 2f
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#80000000")
        canvas.drawCircle(cx, cy, size / 2, paint)
        paint.color = Color.WHITE
        if (playType == PlayType.VIDEO) {
            path.reset()
            path.moveTo(cx - size / 8, cy - size / 5)
            path.lineTo(cx + size / 5, cy)
            path.lineTo(cx - size / 8, cy + size / 5)
            path.close()
            canvas.drawPath(path, paint)
        } else {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = size / 20
            for (i in 1..3) {
                // Each arc's radius grows by a tenth of size. With size 60 the radii are 6, 12 and
                // 18, and each is a 90-degree arc facing right around a point a sixth of size left
                // of centre.
                val r = size / 10 * i
                canvas.drawArc(cx - size / 6 - r, cy - r, cx - size / 6 + r, cy + r, -45f, 90f, false, paint)
            }
        }
    }
}
