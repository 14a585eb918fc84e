/*
 * Fills the community detail header item from a CommunityDetailBean and wires its clicks. It first
 * binds the shared avatar, name, brief, follower and post counts and the group-count row, then
 * branches on the type of the host view: CommunityInfoUIView adds the admin edit button, owner
 * info and an owner-only private switch, while CommunityPrivateInfoUIView adds a certification
 * line and labelled counts. The private switch calls edit, which sends the flipped flag to
 * CommunityService, stores it in the bean on success and rebinds this row through
 * notifyItemChanged. onInfoEdit is fired after the edit screen reports success, before the host
 * reloads.
 */
package com.hn.d.valley.community.iview.detail.holder

import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.setRightIco
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.CommunityFollowersUserListUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailGroupListUIView
import com.hn.d.valley.community.iview.detail.CommunityEditUIView
import com.hn.d.valley.community.iview.detail.CommunityInfoUIView
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.main.CommunityPrivateInfoUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.utils.ResourceUtils
import com.hn.d.valley.widget.HnLoading

/**
 * 社群详情item
 */
class CommunityInfoDetailItemHolder : RExItemHolder<IExBaseDataType>() {

    //编辑社群后回调
    var onInfoEdit: (() -> Unit)? = null

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExBaseDataType?) {
        // Unchecked cast: any other IExBaseDataType, or null, throws here, so this holder must
        // only be registered for CommunityDetailBean items.
        val communityDetailBean = dataBean as CommunityDetailBean

        //信息展示
        val avatarItemView = holder.gIV(R.id.image_view)
        // Holder views are reused across binds, so the image is reset before the new url is set.
        avatarItemView.reset()
        avatarItemView.setUrl(communityDetailBean.avatar)

        val nameView = holder.tv(R.id.name_view)
        // Only a type of exactly "1" gets renzheng_icon; any other value, including null, gets
        // icon_renzheng.
        if ("1" == communityDetailBean.type) {
            nameView.setRightIco(R.drawable.renzheng_icon)
        } else {
            nameView.setRightIco(R.drawable.icon_renzheng)
        }
        nameView.text = communityDetailBean.name

        holder.tv(R.id.brief_view).text = communityDetailBean.brief
        // Counts go through RUtils.getShortString for compact display; the private-view branch
        // below replaces these texts with labelled ones.
        holder.tv(R.id.attention_cnt_tip).text = RUtils.getShortString(communityDetailBean.attention_cnt)
        holder.tv(R.id.discuss_cnt_tip).text = RUtils.getShortString(communityDetailBean.discuss_cnt)

        //点击
        holder.click(R.id.attention_cnt_tip) {
            // For a private community the follower count click does nothing.
            if (!communityDetailBean.isPrivate) {
                startIView(CommunityFollowersUserListUIView(communityDetailBean.comm_id, communityDetailBean.name))
            }
        }

        holder.click(R.id.discuss_cnt_tip) {
        }

        //底部按钮item
        val itemInfoLayout = holder.item(R.id.item_info_layout)
        itemInfoLayout.itemText = ResourceUtils.getInstance().getResString(R.string.社群总数)
        itemInfoLayout.itemDarkText = communityDetailBean.group_cnt
        // Private communities lose the right arrow (-1) and get no click, so the group list opens
        // only for public ones, receiving the whole bean.
        if (communityDetailBean.isPrivate) {
            itemInfoLayout.setRightDrawableRes(-1)
        } else {
            itemInfoLayout.clickIt {
                startIView(CommunityDetailGroupListUIView(communityDetailBean))
            }
        }

        //展示方式处理
        if (exUIView is CommunityInfoUIView) {
            //编辑按钮
            holder.visible(R.id.edit_button, communityDetailBean.isAdmin)
            holder.click(R.id.edit_button) {
                val communityEditUIView = CommunityEditUIView(communityDetailBean)
                // The outer onInfoEdit callback runs first, then the host reloads with
                // loadData(true) so the header shows the edited data.
                communityEditUIView.onSuccess = {
                    onInfoEdit?.invoke()
                    (exUIView as CommunityInfoUIView?)?.loadData(true)
                }
                startIView(communityEditUIView)
            }

            //底部拥有着信息
            val ownerImageView = holder.gIV(R.id.owner_image_view)
            ownerImageView.reset()
            ownerImageView.setUrl(communityDetailBean.owner.avatar)
            ownerImageView.clickIt {
                startIView(UserDetailUIView2(communityDetailBean.owner.uid))
            }
            holder.tv(R.id.owner_name_view).text = communityDetailBean.owner.username

            //私有控制
            if (communityDetailBean.isOwner) {
                // The switch only mirrors isPrivate; the tap is handled on the surrounding row,
                // which calls edit rather than reacting to the checkbox itself.
                holder.visible(R.id.private_comm_control_layout)
                holder.cb(R.id.private_switch_view).isChecked = communityDetailBean.isPrivate
                //点击
                holder.click(R.id.private_item_info_layout) {
                    // posInData is passed so a successful change refreshes just this row.
                    edit(communityDetailBean, posInData)
                }
            }
        } else if (exUIView is CommunityPrivateInfoUIView) {
            //私有社群

            if (communityDetailBean.company == null) {
                // The placeholder is written into the bean itself, so later binds and other
                // readers of the bean see it instead of null.
                communityDetailBean.company = "未认证"
            }

            // Type "1" shows the certified label; any other type shows the company text after the
            // colon.
            holder.tv(R.id.tip_view).text = if ("1" == communityDetailBean.type)
                ResourceUtils.getInstance().getResString(R.string.元界认证) + ":" + ResourceUtils.getInstance().getResString(R.string.已认证)
            else ResourceUtils.getInstance().getResString(R.string.元界认证) + ":" + communityDetailBean.company

            holder.tv(R.id.attention_cnt_tip).text = ResourceUtils.getInstance().getResString(R.string.粉丝) + " " + RUtils.getShortString(communityDetailBean.attention_cnt)
            holder.tv(R.id.discuss_cnt_tip).text = ResourceUtils.getInstance().getResString(R.string.动态) + " " + RUtils.getShortString(communityDetailBean.discuss_cnt)

        }
    }

    /*修改社群信息*/
    private fun edit(communityDetailBean: CommunityDetailBean, posInData: Int) {
        //修改
        HnLoading.show(iLayout)
        // The requested value is the inverse of the current one, sent as private:1 or private:0;
        // e.g. a public community sends private:1.
        val isPrivate = !communityDetailBean.isPrivate
        val subscription = Api.api(CommunityService::class.java)
            .edit(Param.buildMap("comm_id:${communityDetailBean.comm_id}",
                "private:${if (isPrivate) 1 else 0}"))
            .compose(Rx.transformer(String::class.java))
            .subscribe(object : BaseSingleSubscriber<String>() {

                // onEnd receives an error flag, and the loading dialog is hidden here whatever
                // that flag says.
                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    HnLoading.hide()
                }

                override fun onSucceed(bean: String) {
                    super.onSucceed(bean)
                    // The bean changes only after the server accepts, stored as "1" or "0";
                    // notifyItemChanged then rebinds so the switch and the private-dependent
                    // clicks follow the new value.
                    communityDetailBean.is_private = (if (isPrivate) 1 else 0).toString()
                    notifyItemChanged(posInData)
                }
            })
        add(subscription)
    }
}
