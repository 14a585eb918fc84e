/*
 * Shows a user's profile fields as label/value rows in a list. When the user is the current one,
 * the title bar gets an edit item. It closes this screen and opens EditInfoUIView with the user's
 * photos and onEditInfoAction.
 */
package com.hn.d.valley.main.me.sub

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.control.UserControl
import com.hn.d.valley.main.me.MeUIView2
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.me.setting.EditInfoUIView
import rx.functions.Action0

/**
 * 用户的更多资料; 自己的资料可以编辑, 编辑后执行 onEditInfoAction
 */
class MoreInfoUIView(val userInfoBean: UserInfoBean, val onEditInfoAction: Action0) : BaseContentUIView() {

    override fun getTitleBar(): TitleBarPattern {
        val titleBar = super.getTitleBar().setTitleString("资料")
        // Checked once, when the title bar is built, against the uid of the bean passed in.
        if (UserDetailUIView2.isMe(userInfoBean.uid)) {
            titleBar.addRightItem(TitleBarItem.build("编辑") {
                // This screen closes before the editor opens, so its rows, built from the passed
                // bean, are not shown again after an edit.
                finishIView()
                // The editor gets the same onEditInfoAction, so the caller is told once a save
                // there succeeds.
                startIView(EditInfoUIView(MeUIView2.initPhotos(userInfoBean), onEditInfoAction))
            })
        }
        return titleBar
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        // The list is created in code rather than inflated. Giving it R.id.recycler_view lets
        // initOnShowContentLayout find it with v().
        baseContentLayout.addView(RRecyclerView(mActivity).apply { id = R.id.recycler_view })
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // Nine fixed rows in this order. A null value shows as an empty value text.
        val infos = listOf(
                "ID" to userInfoBean.uid,
                "昵称" to userInfoBean.username,
                "性别" to UserControl.getSex(mActivity, userInfoBean.sex),
                "签名" to userInfoBean.signature,
                "星座" to userInfoBean.constellation,
                "职业" to userInfoBean.job,
                "公司" to userInfoBean.company,
                "城市" to userInfoBean.city_name,
                "注册时间" to userInfoBean.createdTime)
        v<RRecyclerView>(R.id.recycler_view).adapter = object : RBaseAdapter<Pair<String, String?>>(mActivity, infos) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_more_info_layout

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: Pair<String, String?>) {
                holder.tv(R.id.text_view).text = bean.first
                holder.tv(R.id.value_view).text = bean.second
            }
        }
    }
}
