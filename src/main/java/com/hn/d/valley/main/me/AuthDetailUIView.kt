/*
 * Shows a read-only page with one user's authentication details. There is one list row, bound with
 * fields from the UserInfoBean passed in. The page reads the bean when the row binds and never
 * writes to it.
 */
package com.hn.d.valley.main.me

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.widget.HnAuthStatusView
import com.hn.d.valley.widget.HnGlideImageView

class AuthDetailUIView(val userBean: UserInfoBean) : BaseItemUIView() {

    override fun getTitleString(): String {
        return getString(R.string.auth_detail_title)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_auth_detail
    }

    override fun createItems(items: MutableList<SingleItem>) {
        // There is just this one item. Every field comes from userBean when the row is bound, so a
        // bean changed after binding shows new values only on a rebind.
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.apply {
                    holder.v<HnGlideImageView>(R.id.image_view).apply {
                        setImageThumbUrl(userBean.getAvatar())
                        // The same is_auth value drives the avatar badge here and, converted to
                        // Int, the status view below.
                        setAuth(userBean.getIs_auth())
                    }

                    holder.tv(R.id.user_name_view).apply {
                        text = userBean.getUsername()
                    }

                    holder.tv(R.id.auth_type_view).apply {
                        // The numeric auth_type is mapped to a display string through
                        // MyAuthUIView.AuthType.from; the page does not handle unknown codes
                        // itself.
                        text = MyAuthUIView.AuthType.from(userBean.getAuth_type().toInt()).des
                    }

                    holder.tv(R.id.auth_des_view).apply {
                        text = userBean.getAuth_desc()
                    }

                    holder.v<HnAuthStatusView>(R.id.auth_status_view).apply {
                        setAuthType(userBean.getIs_auth().toInt())
                    }

                    holder.tv(R.id.introduce_view).apply {
                        text = userBean.getIntroduce()
                    }
                }
            }
        })
    }
}
