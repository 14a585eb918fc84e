/*
 * Draws a horizontal row of equal-width text tabs on a rounded, shadowed card, with a 60dp bar
 * under the selected tab that slides between tabs. setTabs builds the TextViews. Once the view has
 * a width, calculateIndicatorWidth takes the first tab's width, and updateIndicatorPosition places
 * the bar at targetPosition times that width. A tap or setCurrentPosition recolors and scales the
 * tabs at once, then a ValueAnimator moves indicatorOffset and redraws on each frame. Positioning
 * runs inside post, so it waits until layout has given the tabs their widths.
 */
package com.angcyo.uiview.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ShadowTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the tabs in the same order as the child views, so an index here is the tab position
     * used by every other method.
     */
    private val tabViews = mutableListOf<TextView>()
    /**
     * Set to targetPosition only when the posted indicator update runs; createTabView reads it to
     * pick each new tab's first text color.
     */
    private var currentPosition = 0
    /**
     * The position the tabs and bar are moving to; setCurrentPosition writes it before any
     * animation starts.
     */
    private var targetPosition = 0
    private var indicatorOffset = 0f // 指示器的水平偏移量
    private var indicatorWidth = 0f // 指示器宽度（单个tab的宽度）
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 属性设置
    private var indicatorHeight = 8f // 指示器高度（dp）
    private var indicatorMarginBottom = 12f // 底部外边距（dp）
    private var indicatorCornerRadius = 4f // 指示器圆角（dp）
    private var shadowRadius = 8f // 阴影半径（dp）
    private var shadowColor = Color.parseColor("#40000000") // 阴影颜色
    private var indicatorColor = Color.parseColor("#0BD1A0") // 指示器颜色
    private var selectedTextColor = Color.parseColor("#0BD1A0") // 选中文本颜色
    private var unselectedTextColor = Color.parseColor("#ACBCB8") // 未选中文本颜色
    private var duration = 300L // 动画时长
    /**
     * Screen density, used to turn the dp values below into pixels; for example, 8dp at density
     * 2.0 is 16px.
     */
    private val density = resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // 将dp转换为px
        indicatorHeight *= density
        indicatorMarginBottom *= density
        indicatorCornerRadius *= density
        shadowRadius *= density

        // 使用软件绘制层，阴影效果需要
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // 没有背景的 LinearLayout 默认不调用 onDraw
        setWillNotDraw(false)

        // 初始化阴影画笔
        shadowPaint.apply {
            color = shadowColor
            // The shadow is shifted 4dp downward with no horizontal shift, and it uses the same
            // color as the fill.
            setShadowLayer(shadowRadius, 0f, 4f * density, shadowColor)
            style = Paint.Style.FILL
        }

        // 初始化指示器画笔
        indicatorPaint.apply {
            color = indicatorColor
            style = Paint.Style.FILL
        }
    }

    fun setTabs(tabTitles: List<String>) {
        removeAllViews()
        tabViews.clear()

        // 先清空视图，再添加新的
        post {
            if (width > 0) {
                calculateIndicatorWidth()
                updateIndicatorPosition(false)
            }
        }

        tabTitles.forEachIndexed { index, title ->
            val tabView = createTabView(title, index)
            tabViews.add(tabView)
            addView(tabView)
        }
    }

    private fun createTabView(title: String, index: Int): TextView {
        return TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            // A width of 0 with weight 1 makes LinearLayout split the width evenly, so every tab
            // matches the first tab's width, which calculateIndicatorWidth relies on.
            layoutParams = LayoutParams(
                0,
                LayoutParams.MATCH_PARENT
            ).apply {
                weight = 1f // 平分宽度
            }
            val horizontalPadding = (16 * density).toInt()
            val verticalPadding = (12 * density).toInt()
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            textSize = 16f
            setTextColor(if (index == currentPosition) selectedTextColor else unselectedTextColor)

            setOnClickListener {
                setCurrentPosition(index)
            }
        }
    }

    private fun calculateIndicatorWidth() {
        // With no tabs, indicatorWidth keeps whatever value it had before.
        if (tabViews.isEmpty()) return
        // 指示器宽度与单个tab等宽
        indicatorWidth = tabViews[0].width.toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first change from zero width recomputes the bar; later size changes keep the
        // old indicatorWidth.
        if (w > 0 && oldw == 0) {
            calculateIndicatorWidth()
            updateIndicatorPosition(false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制阴影背景
        val shadowHorizontalPadding = 16f * density
        val shadowVerticalPadding = 8f * density
        val shadowRect = RectF(
            shadowHorizontalPadding,
            shadowVerticalPadding,
            width - shadowHorizontalPadding,
            height - shadowVerticalPadding
        )
        val shadowCornerRadius = 12f * density
        canvas.drawRoundRect(shadowRect, shadowCornerRadius, shadowCornerRadius, shadowPaint)

        // 绘制指示器（在当前tab内居中，宽60dp）
        if (indicatorWidth > 0) {
            val indicatorBarWidth = 60f * density
            // Half the leftover space on each side centers the 60dp bar in the tab. For example, a
            // 200px tab at density 2.0 has a 120px bar, leaving 40px on each side. If the tab is
            // narrower than 60dp, this value is negative and the bar reaches past the tab's edges.
            val halfPadding = (indicatorWidth - indicatorBarWidth) / 2
            val indicatorRect = RectF(
                indicatorOffset + halfPadding,
                (height - indicatorMarginBottom - indicatorHeight),
                indicatorOffset + indicatorWidth - halfPadding,
                (height - indicatorMarginBottom)
            )
            canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint)
        }
    }

    fun setCurrentPosition(position: Int) {
        // Out-of-range positions are ignored, and so is any call while there are no tabs.
        if (position < 0 || position >= tabViews.size) return
        targetPosition = position
        // Text colors and the 1.1 scale change at once; only the bar is animated.
        updateTabStates()
        updateIndicatorPosition(true)
    }

    private fun updateTabStates() {
        tabViews.forEachIndexed { index, view ->
            view.setTextColor(if (index == targetPosition) selectedTextColor else unselectedTextColor)
            view.scaleX = if (index == targetPosition) 1.1f else 1.0f
            view.scaleY = if (index == targetPosition) 1.1f else 1.0f
        }
    }

    /**
     * Only the most recent slide is kept, so that it can be cancelled.
     */
    private var indicatorAnimator: ValueAnimator? = null

    private fun updateIndicatorPosition(animate: Boolean) {
        if (tabViews.isEmpty()) return
        // Posted so that the offset uses indicatorWidth after layout. If the width is still 0 when
        // this runs, the update is dropped and the bar stays where it was.
        post {
            if (width <= 0 || indicatorWidth <= 0) return@post

            // For example, position 2 with 200px tabs gives an offset of 400px from the left edge.
            val targetOffset = targetPosition * indicatorWidth
            if (animate) {
                // 取消之前的动画
                indicatorAnimator?.cancel()

                // 创建新动画
                indicatorAnimator = ValueAnimator.ofFloat(indicatorOffset, targetOffset).apply {
                    this.duration = this@ShadowTabView.duration
                    addUpdateListener {
                        indicatorOffset = it.animatedValue as Float
                        invalidate()
                    }
                    start()
                }
            } else {
                indicatorOffset = targetOffset
                invalidate()
            }
            // This is recorded when the update is applied, not when the animation ends.
            currentPosition = targetPosition
        }
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the per-frame offset updates and redraws once the view has left
        // the window.
        super.onDetachedFromWindow()
        // 取消动画
        indicatorAnimator?.cancel()
    }
}
