/*
 * Edits a community's brief, cover, logo and private flag, starting from the values in
 * CommunityDetailBean. Each image pick first sets selectorImageType, and onImagePicker reads it to
 * decide whether the thumbnail path becomes the cover or the avatar. It then empties the matching
 * online URL and rebinds the item tagged "avatar". Save uploads the avatar, then the cover, in
 * nested callbacks that store the returned URLs. Only after that does edit() post every field, and
 * on success it closes the view and calls onSuccess.
 */
package com.hn.d.valley.community.iview.detail

import android.text.TextUtils
import android.view.View
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.onTextChange
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.viewpager.TextIndicator
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper

class CommunityEditUIView(val communityDetailBean: CommunityDetailBean) :
    BaseItemUIView() {
    /**
     * Seeded from the bean and updated on every keystroke, so edit() sends the current text.
     */
    var brief: String = communityDetailBean.brief
    /**
     * Flipped only by the owner's switch; non-owners still send this initial value.
     */
    var is_private: Boolean = communityDetailBean.isPrivate
    /**
     * Set by the caller and run after the view has finished following a successful save.
     */
    var onSuccess: (() -> Unit)? = null

    override fun onImagePicker(imageItems: java.util.ArrayList<Luban.ImageItem>) {
        super.onImagePicker(imageItems)
        // Only the first picked image is used, and its thumbPath is taken. Type 1 routes it to the
        // cover, type 2 to the avatar, and any other value drops the pick.
        if (selectorImageType == 1) {
            cover = imageItems[0].thumbPath
            // Emptying coverUrl makes the second item's image_view fall back to
            // communityDetailBean.cover until a new URL is set.
            coverUrl = ""
            // Both branches refresh the "avatar" item, because that one item shows both the avatar
            // and the cover.
            notifyItemChangedByTag("avatar")
        } else if (selectorImageType == 2) {
            avatar = imageItems[0].thumbPath
            avatarUrl = ""
            notifyItemChangedByTag("avatar")
        }
    }

    //封面图片地址
    var cover = ""//本地图片地址
    var coverUrl = ""//线上图片地址

    //圈子logo
    var avatar = ""//本地图片地址
    var avatarUrl = ""//线上图片地址

    //选择的图片类型
    var selectorImageType = 0

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
            .setTitleString("编辑社区")
            .addRightItem(TitleBarItem.build("保存", View.OnClickListener {
                // The uploads are chained so that the cover upload starts only after avatarUrl is
                // set, and edit() runs only after coverUrl is set. This way the request carries
                // both results.
                uploadCircleImg(avatar) {
                    avatarUrl = it!!
                    uploadCircleImg(cover) {
                        coverUrl = it!!
                        edit()
                    }
                }

            }))
    }

    override fun createItems(items: MutableList<SingleItem>) {
        // The "avatar" tag is what notifyItemChangedByTag uses to rebind this item after a pick.
        items.add(object : SingleItem("avatar") {
            override fun getItemLayoutId(): Int {
                return R.layout.item_community_edit_cover
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.gIV(R.id.avatar).let {
                    // A locally picked image takes priority over the server avatar. If both are
                    // empty, the view is left as it was.
                    if (!TextUtils.isEmpty(avatar)) {
                        it.setUrl(avatar)
                    } else if (!TextUtils.isEmpty(communityDetailBean.avatar)) {
                        it.setUrl(communityDetailBean.avatar)
                    }

                    it.clickIt {
                        //展示图库
                        selectorImageType = 2
                        ImagePickerHelper.clearAllSelectedImages()

                        //展示图库
                        ImagePickerHelper.startImagePicker(mActivity, true, true, false, 1)

                        //裁剪的大小
                        val width = 340 * density()
                        val height = 300 * density()
                        ImagePickerHelper.setOutPutSize(width.toInt(), height.toInt(), width.toInt(), height.toInt())
                    }

                }

                holder.gIV(R.id.cover).let {
                    if (!TextUtils.isEmpty(cover)) {
                        it.setUrl(cover)
                    } else if (!TextUtils.isEmpty(communityDetailBean.cover)) {
                        it.setUrl(communityDetailBean.cover)
                    }
                }

                holder.click(R.id.change_cover) {
                    //展示图库
                    selectorImageType = 1
                    ImagePickerHelper.clearAllSelectedImages()

                    //展示图库
                    ImagePickerHelper.startImagePicker(mActivity, true, false, false, 1)
                }
            }
        })
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_community_info_edit_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.v<TextIndicator>(R.id.text_indicator_view).apply {
                    holder.exV(R.id.input_view).apply {
                        // The indicator is attached to the input before the text is filled, and
                        // each change is written back to brief.
                        setupEditText(this)
                        setInputText(brief)
                        onTextChange {
                            brief = it
                        }
                    }
                }

                holder.click(R.id.image_view) {
                    // selectorImageType is not set here, so onImagePicker routes this result by
                    // the last selection made. Before any other pick the value is 0, which it
                    // ignores.
                    ImagePickerHelper.startImagePicker(mActivity, true, true, true, false, 1)
                    //裁剪的大小
                    val width = 340 * density()
                    val height = 300 * density()
                    ImagePickerHelper.setOutPutSize(width.toInt(), height.toInt(), width.toInt(), height.toInt())
                }
                // reset() clears the recycled view before loading. An empty coverUrl shows the
                // server cover, and otherwise coverUrl is shown.
                if (coverUrl.length == 0) holder.giv(R.id.image_view).apply {
                    reset()
                    setUrl(communityDetailBean.cover)
                } else holder.giv(R.id.image_view).apply {
                    reset()
                    setUrl(coverUrl)
                }

                // The private switch is shown and toggleable only for the owner.
                if (communityDetailBean.isOwner) {
                    holder.visible(R.id.private_comm_control_layout)
                    holder.cb(R.id.private_switch_view).apply {
                        isChecked = is_private
                    }
                    holder.click(R.id.private_item_info_layout) {
                        // The field is flipped first and the checkbox mirrors it; edit() reads the
                        // field, not the checkbox.
                        is_private = !is_private
                        holder.cb(R.id.private_switch_view).apply {
                            isChecked = is_private
                        }
                    }
                }
            }
        })
    }


    private fun edit() {
        // The loading dialog stays up until onEnd, whatever the outcome.
        HnLoading.show(mParentILayout)
        add(
            Api.api(CommunityService::class.java)
                .edit(
                    Param.buildMap(
                        "comm_id:${communityDetailBean.comm_id}",
                        "brief:${brief}",
                        "cover:${coverUrl}",
                        "avatar:${avatarUrl}",
                        "private:${(if (is_private) "1" else "0").toString()}"
                    )
                )
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        // onSuccess is invoked from the finish callback, after the view is closed.
                        finishIView {
                            onSuccess?.invoke()
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                })
        )
    }

    override fun haveSoftInput(): Boolean {
        return true
    }

    override fun haveImagePicker(): Boolean {
        return true
    }
}
