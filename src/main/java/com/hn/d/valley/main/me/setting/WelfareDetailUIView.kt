/*
 * Shows a welfare project detail page as a list with one row, whose donate button opens a donation
 * dialog. Nothing is fetched. Each load shows the content layout, fills the adapter with a single
 * empty string and marks loading finished.
 */
package com.hn.d.valley.main.me.setting

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogImpl
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

/**
 * 公益项目详情
 */
class WelfareDetailUIView : SingleRecyclerUIView2<String>() {

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("公益项目")
    }

    /**
     * Every row uses the same detail layout, and the one-item list set in onUILoadData gives
     * exactly one row.
     */
    override fun initRExBaseAdapter(): RExBaseAdapter<String, String, String> {
        return object : RExBaseAdapter<String, String, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_welfare_detail_layout
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: String?) {
                super.onBindDataView(holder, posInData, dataBean)

                holder.click(R.id.donate_button) {
                    startIView(DonateDialog())
                }
            }
        }
    }


    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)

        showContentLayout()
        // A one-element list yields exactly one row. onBindDataView does not read the bean.
        mRExBaseAdapter.resetAllData(listOf(""))
        onUILoadDataFinish()
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }

    /**
     * Donation dialog whose whole view is inflated from dialog_welfare_donate.
     */
    inner class DonateDialog : UIIDialogImpl() {
        override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
            return inflate(R.layout.dialog_welfare_donate)
        }
    }
}
