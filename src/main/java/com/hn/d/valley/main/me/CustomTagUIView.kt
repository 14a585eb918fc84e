/*
 * Shows a page where the user enters one custom tag. A save button in the title bar returns the
 * text through onResult. The input field is created when the single list item binds, and the save
 * action and first-show code both use it afterwards.
 */
package com.hn.d.valley.main.me

import android.os.Bundle
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView

class CustomTagUIView(val onResult: (String) -> Unit) :
    BaseItemUIView() {

    override fun getTitleBar(): TitleBarPattern {
        val titleBarPattern = super.getTitleBar()
            .setTitleString("自定义标签")
            .addRightItem(TitleBarItem("保存") {
                // An empty field blocks saving, so the page stays open; otherwise the text goes to
                // onResult through finishIView.
                if (!editText.checkEmpty()) {
                    finishIView {
                        onResult(editText.string())
                    }
                }
            })

        return titleBarPattern
    }

    /**
     * This is only assigned in onBindView, so code that reads it, such as onViewShowFirst and the
     * save button, must run after the item is bound.
     */
    private lateinit var editText: ExEditText

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_input_custom_tag
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                editText = holder.v(R.id.edit_text_view)
                // The length is capped at 6 characters, and the field is limited to a single line.
                editText.setMaxLength(6)
                editText.setSingleLine(true)
                editText.maxLines = 1
            }
        })
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // The keyboard opens on first show only, so the user can type at once.
        editText.showSoftInput()
    }
}
