/*
 * Turns a numeric EditText into a row of passwordLength boxes with one dot per typed digit. The
 * real text is hidden by a transparent color, no cursor and no background, and onDraw skips the
 * normal text drawing entirely. A text watcher redraws on every change and reports the text
 * whenever its length equals passwordLength.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * 密码/验证码输入框: 显示 [passwordLength] 个方格, 每个方格显示一个圆点, 输入满后回调
 */
class PasswordInputEditText(context: Context, attributeSet: AttributeSet? = null) : ExEditText(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**密码的位数*/
    var passwordLength = 6
        set(value) {
            field = value
            // Replaces every filter with a new length limit; text already longer than the new
            // limit is not trimmed.
            filters = arrayOf(InputFilter.LengthFilter(value))
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var onPasswordInputListener: OnPasswordInputListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(passwordLength))
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
        background = null
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // Fires each time the length lands exactly on the limit, so deleting one digit and
                // typing it again reports a second time.
                if (text.length == passwordLength) {
                    onPasswordInputListener?.onPassword(text)
                }
                invalidate()
            }
        })
    }

    fun setOnPasswordInputListener(listener: OnPasswordInputListener?) {
        onPasswordInputListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val density = resources.displayMetrics.density
        val width = (measuredWidth - paddingLeft - paddingRight).toFloat()
        val height = (measuredHeight - paddingTop - paddingBottom).toFloat()
        // Example: 300px content width and 6 digits give 50px boxes with dividers at 50, 100, 150,
        // 200 and 250.
        val itemWidth = width / passwordLength
        //方格
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = Color.parseColor("#CCCCCC")
        canvas.drawRect(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + width, paddingTop + height, paint)
        // The outer rectangle plus passwordLength-1 inner lines forms the boxes.
        for (i in 1 until passwordLength) {
            val x = paddingLeft + itemWidth * i
            canvas.drawLine(x, paddingTop.toFloat(), x, paddingTop + height, paint)
        }
        //圆点
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#333333")
        val length = text?.length ?: 0
        // Capped at passwordLength so text longer than a newly lowered limit draws no dots outside
        // the boxes.
        for (i in 0 until Math.min(length, passwordLength)) {
            // Dot i sits at its box centre, for example i=2 at paddingLeft+125 with 50px boxes;
            // the radius is 5dp.
            canvas.drawCircle(paddingLeft + itemWidth * i + itemWidth / 2, paddingTop + height / 2, 5 * density, paint)
        }
    }

    interface OnPasswordInputListener {
        fun onPassword(password: String)
    }
}
