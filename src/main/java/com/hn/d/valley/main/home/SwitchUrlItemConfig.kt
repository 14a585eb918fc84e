/*
 * Marks the current choice in a two-row dialog with a left icon: row 0 when Api.isTest() is false,
 * row 1 when it is true, and no other row.
 */
package com.hn.d.valley.main.home

import android.widget.TextView
import com.angcyo.uiview.dialog.UIItemDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R

class SwitchUrlItemConfig : UIItemDialog.ItemConfig {

    override fun onCreateItem(itemView: TextView, position: Int) {
        if (position == 0 && !Api.isTest()) {
            RTextView.setLeftIco(itemView, R.drawable.guanzhu_chenggonchenggong_fujinshiping_s)
        } else if (position == 1 && Api.isTest()) {
            RTextView.setLeftIco(itemView, R.drawable.guanzhu_chenggonchenggong_fujinshiping_s)
        }
    }

    override fun onLoadContent(dialog: UIItemDialog, viewHolder: RBaseViewHolder) {

    }
}
