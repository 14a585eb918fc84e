/*
 * Builds a 4x3 keypad in code and writes each press into the EditText given to setupEditText.
 * Digit keys insert at the cursor through the Editable. The delete key sends a key-down and key-up
 * delete pair, and the blank key does nothing. Until an EditText is set, presses are dropped.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 数字键盘: 1-9, 0 和删除键, 输入到 [setupEditText] 指定的输入框
 */
class KeyboardLayout(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    private var editText: EditText? = null

    init {
        orientation = VERTICAL
        val keys = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("", "0", "删除"))
        val keyHeight = (50 * resources.displayMetrics.density).toInt()
        keys.forEach { row ->
            val rowLayout = LinearLayout(context)
            rowLayout.orientation = HORIZONTAL
            row.forEach { key ->
                val keyView = TextView(context)
                keyView.text = key
                keyView.gravity = Gravity.CENTER
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                keyView.setTextColor(Color.parseColor("#333333"))
                // The blank bottom-left key gets no listener, so it stays inert.
                if (key.isNotEmpty()) {
                    keyView.setOnClickListener { onKey(key) }
                }
                // Zero width with weight 1 gives three equal-width keys per row, each 50dp tall.
                rowLayout.addView(keyView, LayoutParams(0, keyHeight, 1f))
            }
            addView(rowLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**键盘输入到这个输入框 (不再弹出系统键盘)*/
    fun setupEditText(editText: EditText) {
        this.editText = editText
        // Stops the system keyboard from popping up on focus, so only this keypad edits the field.
        editText.showSoftInputOnFocus = false
    }

    private fun onKey(key: String) {
        val edit = editText ?: return
        if (key == "删除") {
            // Sending a real key pair lets the EditText delete as it would for a hardware key,
            // including removing a selected range.
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        } else {
            val editable = edit.text
            // selectionStart is -1 when the field has no selection, so it is clamped to insert at
            // the front; a selected range is not replaced, and the digit goes before it.
            val start = Math.max(0, edit.selectionStart)
            editable.insert(start, key)
        }
    }
}
