/*
 * Code entry box. A full-size EditText with transparent text and no cursor takes the keyboard
 * input, while dispatchDraw paints codeLength boxes over it with one entered character per box.
 * Every text change redraws the boxes, and whenever the text is exactly codeLength characters
 * long, the listener receives the whole code.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout

/**
 * 邀请码/验证码输入: [codeLength] 个方格显示输入的字符, 实际输入在一个透明的 EditText 中
 */
class PasscodeView(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**码的位数*/
    var codeLength = 6
        set(value) {
            field = value
            // Replaces the edit text's filters with a new length cap. Text that is already longer
            // is not cut, because filters only apply to new edits.
            editText.filters = arrayOf(InputFilter.LengthFilter(value))
            invalidate()
        }

    private val editText = EditText(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var passcodeEntryListener: PasscodeEntryListener? = null

    init {
        setWillNotDraw(false)
        // Transparent text and a hidden cursor leave the drawn boxes as the only visible input,
        // while the EditText still takes focus and keys.
        editText.setTextColor(Color.TRANSPARENT)
        editText.background = null
        editText.isCursorVisible = false
        // The caps-characters flag only asks the keyboard for upper case; it does not convert
        // lower-case letters that are typed.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        editText.filters = arrayOf(InputFilter.LengthFilter(codeLength))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                invalidate()
                val text = s?.toString() ?: ""
                // An exact length check. At the default of 6, the listener fires when the sixth
                // character lands, and again after any later edit that leaves six characters.
                if (text.length == codeLength) {
                    passcodeEntryListener?.onPasscodeEntered(text)
                }
            }
        })
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener { editText.requestFocus() }
    }

    fun getEditText(): EditText = editText

    fun getText(): Editable = editText.text

    fun setPasscodeEntryListener(listener: PasscodeEntryListener?) {
        passcodeEntryListener = listener
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val density = resources.displayMetrics.density
        val space = 6 * density
        // Box width divides the width left after the gaps. A 300px view at density 2 has 12px
        // gaps, so each box is (300 - 12*5) / 6 = 40px.
        val itemWidth = (measuredWidth - space * (codeLength - 1)) / codeLength
        val itemHeight = measuredHeight.toFloat()
        val text = editText.text?.toString() ?: ""
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics)
        paint.textAlign = Paint.Align.CENTER
        for (i in 0 until codeLength) {
            val left = i * (itemWidth + space)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = density
            // The box at index text.length, which is the next one to fill, gets the accent
            // outline. Once every box is filled, none is highlighted.
            paint.color = if (i == text.length) Color.parseColor("#FF4081") else Color.parseColor("#CCCCCC")
            canvas.drawRect(left, 0f, left + itemWidth, itemHeight, paint)
            if (i < text.length) {
                paint.style = Paint.Style.FILL
                paint.color = Color.parseColor("#333333")
                val metrics = paint.fontMetrics
                // The baseline is shifted by the average of ascent and descent, so the glyph sits
                // vertically centred in its box.
                canvas.drawText(text[i].toString(), left + itemWidth / 2, itemHeight / 2 - (metrics.ascent + metrics.descent) / 2, paint)
            }
        }
    }

    fun interface PasscodeEntryListener {
        /**输入满 [codeLength] 位*/
        fun onPasscodeEntered(passcode: String)
    }
}
