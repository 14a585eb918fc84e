/*
 * Binds one community manager row: it clears the divider, hides the check box, loads the avatar
 * and name, and opens that manager's user detail page on tap.
 */
package com.hn.d.valley.community.iview.detail.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.viewgroup.RConstraintLayout
import com.hn.d.valley.R
import com.hn.d.valley.community.iview.group.bean.ManagerModel
import com.hn.d.valley.main.me.UserDetailUIView2

/**
 * 社区信息, 管理员控制UI
 */
class CommunityInfoAdminItemHolder : RExItemHolder<IExBaseDataType>() {

    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IExBaseDataType?
    ) {
        // A null item binds nothing, and a non-null item of any other type throws here.
        val dataBean = dataBean as ManagerModel.DataListBean?
        dataBean?.apply {

            //清空分割线
            (holder.itemView as RConstraintLayout?)?.rDrawLine?.setDrawLine(0)

            // The check box is hidden on every bind, so manager rows never offer selection here.
            holder.invisible(R.id.check_box)

            dataBean?.apply {

                holder.giv(R.id.image_view).apply {
                    reset()
                    setUrl(avatar)
                }

                //管理员名字
                holder.tv(R.id.name_view).text = username

                //管理员详情UI
                holder.clickItem {
                    // Opens the detail page for the uid of this row's manager.
                    startIView(UserDetailUIView2(uid))
                }
            }
        }
    }
}
