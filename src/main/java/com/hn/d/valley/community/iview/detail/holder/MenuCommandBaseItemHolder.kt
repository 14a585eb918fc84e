/*
 * Base holder for community menu command rows, binding each GroupBean's typeItemName into the row
 * text. The host view and its CommunityDetailBean are reached through casts on every access, and
 * the adapter is cast and cached once the holder is created. Both startIView overloads call
 * closeSliderMenu before delegating, so subclasses that open a screen go through it.
 */
package com.hn.d.valley.community.iview.detail.holder

import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemAdapter
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.view.IView
import com.hn.d.valley.R
import com.hn.d.valley.community.iview.detail.CommunityMenuUIView
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.group.bean.GroupBean

/*社群详情菜单命令*/
open class MenuCommandBaseItemHolder : RExItemHolder<GroupBean>() {

    /**
     * Cast on every read; throws if the host is not a CommunityMenuUIView.
     */
    val communityDetailUIView: CommunityMenuUIView
        get() = exUIView as CommunityMenuUIView

    val communityDetailBean: CommunityDetailBean
        get() = communityDetailUIView.communityDetailBean

    var exMenuItemAdapter: RExItemAdapter<String, GroupBean>? = null

    override fun onCreateItemHolderAfter() {
        super.onCreateItemHolderAfter()

        // Stays null until this runs, so subclasses should read it only after holder creation.
        exMenuItemAdapter = exItemAdapter as RExItemAdapter<String, GroupBean>?
    }

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: GroupBean?) {
        // A null bean leaves the previous text in place.
        dataBean?.let {
            holder.rtv(R.id.text_view).text = it.typeItemName
        }
    }

    override fun startIView(iView: IView) {
        closeSliderMenu()
        super.startIView(iView)
    }

    override fun startIView(iView: IView, param: UIParam) {
        closeSliderMenu()
        super.startIView(iView, param)
    }

    fun closeSliderMenu() {
    }
}
