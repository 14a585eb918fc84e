/*
 * Draws white "♪" notes that drift up-left and fade. Each draw call adds one note once 800 ms have
 * passed since the last add. It then drops notes older than lifeTime and draws the rest, with
 * alpha and position taken from each note's age. Positions scale with layerWidth and layerHeight,
 * and reset empties the notes and the add clock.
 */
package com.hn.d.valley.game.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.angcyo.uiview.game.layer.BaseLayer

/**
 * 播放视频时, 音乐唱片旁飘出的音符: 每 800ms 从图层右下角出一个, 向左上飘起并渐渐消失
 */
class MusicNoteLayer : BaseLayer() {

    private class Note(val bornTime: Long, val swing: Float)

    private val notes = mutableListOf<Note>()
    private var lastAddTime = 0L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /**一个音符飘多久*/
    private val lifeTime = 2400L

    override fun draw(canvas: Canvas, nowDrawTime: Long) {
        super.draw(canvas, nowDrawTime)
        if (nowDrawTime - lastAddTime >= 800) {
            lastAddTime = nowDrawTime
            notes.add(Note(nowDrawTime, random.nextFloat()))
        }
        // The test is strictly greater, so a note exactly lifeTime old is still drawn once, with
        // progress 1 and alpha 0.
        notes.removeAll { nowDrawTime - it.bornTime > lifeTime }

        paint.textSize = layerHeight / 6f
        for (note in notes) {
            val progress = (nowDrawTime - note.bornTime) * 1f / lifeTime
            paint.alpha = (255 * (1 - progress)).toInt()
            // Example: a note 1200 ms old has progress 0.5, so alpha is 127, x is 0.5 width plus
            // up to 0.1 width of swing, and y is 0.6 height.
            val x = layerWidth * (0.8f - 0.6f * progress) + note.swing * layerWidth * 0.1f
            val y = layerHeight * (1 - 0.8f * progress)
            canvas.drawText("♪", x, y, paint)
        }
    }

    override fun reset() {
        super.reset()
        notes.clear()
        lastAddTime = 0L
    }
}
