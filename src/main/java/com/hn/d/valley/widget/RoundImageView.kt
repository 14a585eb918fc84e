/*
 * This image view clips its drawing to a rounded rectangle with 5dp corners. onSizeChanged keeps
 * the bounds rectangle matched to the view size. onDraw rebuilds the clip path from those bounds
 * on each draw, before the image is painted.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.angcyo.uiview.kotlin.density

/**
 * A [android.widget.ImageView] that clips the canvas with defined radius.
 */
class RoundImageView constructor(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    val rect: Rect by lazy {
        Rect()
    }

    val rectF: RectF by lazy {
        RectF()
    }

    val path: Path by lazy {
        Path()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0, 0, w, h)
        // rectF is what the path reads, so it must be refreshed on every size change or the clip
        // keeps the old size.
        rectF.set(rect)
    }

    override fun onDraw(canvas: Canvas) {
        // Reset first, otherwise each draw would append another rounded rect to the same path.
        path.reset()
        path.addRoundRect(rectF, 5 * density, 5 * density, Path.Direction.CCW)
        // Clipping before super.onDraw makes the image itself come out rounded.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

}
