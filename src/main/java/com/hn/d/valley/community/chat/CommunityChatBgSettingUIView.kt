/*
 * Screen for choosing a chat room background, either from the photo album or by resetting to the
 * default, and then saving that choice to the server. Two fields hold the pending state: isChange
 * marks that the user touched either row, and selectorImagePath holds a picked but not yet
 * uploaded image. The album row starts the image picker, whose result comes back through
 * onImagePicker and refreshes both rows. The "完成" title action reads that state and either closes
 * the screen, saves straight away, or uploads the picked image first and then saves.
 */
package com.hn.d.valley.community.chat

import android.view.View
import android.view.ViewGroup
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ItemInfoLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.game.ChatroomService
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper

class CommunityChatBgSettingUIView(val rid: String, val chatroomDetailBean: ChatroomDetailBean) : BaseItemUIView() {

    /**是否有修改*/
    var isChange = false

    //选择的图片地址
    var selectorImagePath: String? = null

    override fun getTitleBar(): TitleBarPattern? {
        return super.getTitleBar()
                .setTitleString("聊天背景设置")
                .addRightItem(TitleBarItem.build("完成") {
                    // Three outcomes: nothing touched closes the screen; a change with no picked
                    // image saves the current bg_picture, for example "" after choosing the
                    // default; a picked image is uploaded first, and the value returned by the
                    // upload becomes bg_picture before saving.
                    if (isChange) {
                        if (selectorImagePath.isNullOrEmpty()) {
                            updateBgPicture()
                        } else {
                            uploadCircleImg(selectorImagePath) {
                                // The passed-in bean is modified in place, so any other holder of
                                // the same ChatroomDetailBean sees the new value.
                                chatroomDetailBean.property.bg_picture = it
                                updateBgPicture()
                            }
                        }
                    } else {
                        finishIView()
                    }
                })
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                val itemInfoLayout = holder.item<ItemInfoLayout>(R.id.base_item_info_layout)

                itemInfoLayout.setItemText("相册选择")
                itemInfoLayout.clickIt {
                    isChange = true
                    ImagePickerHelper.startImagePicker(mActivity, true, true, false, false, 1);
                }

                val info = itemInfoLayout.imageView
                // The preview shows the picked path first, then the saved bg_picture; with
                // neither, it is hidden with INVISIBLE, which keeps its space in the row.
                if (selectorImagePath.isNullOrEmpty()) {
                    if (chatroomDetailBean.property.bg_picture.isNullOrEmpty()) {
                        info.visibility = View.INVISIBLE
                    } else {
                        info.visibility = View.VISIBLE
                        info.setUrl(chatroomDetailBean.property.bg_picture)
                    }
                } else {
                    info.visibility = View.VISIBLE
                    info.setUrl(selectorImagePath)
                }
                val marginLayoutParams = info.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.rightMargin = (20 * density()).toInt()
                // Assigning layoutParams again makes the view pick up the changed right margin of
                // 20dp.
                info.layoutParams = info.layoutParams
            }
        })

        items.add(object : SingleItem(SingleItem.Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                val itemInfoLayout = holder.item<ItemInfoLayout>(R.id.item_info_layout)

                itemInfoLayout.setItemText("默认")
                itemInfoLayout.clickIt {
                    isChange = true
                    selectorImagePath = null
                    // Clearing bg_picture to an empty string is what makes updateBgPicture send
                    // the "empty" marker.
                    chatroomDetailBean.property.bg_picture = ""
                    // Rebinds both rows so the preview hides and the checkbox turns on.
                    updateItemsLayout()
                }

                val cb = holder.cb(R.id.switch_view)
                cb.setButtonDrawable(R.drawable.default_checkbox_button_selector)
                // The checkbox only displays state; clicks go to the row's handler.
                cb.isClickable = false
                // Checked only when both the saved background and the picked path are empty, for
                // example after choosing "默认".
                cb.isChecked = chatroomDetailBean.property.bg_picture.isNullOrEmpty() && selectorImagePath.isNullOrEmpty()
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view
            }
        })
    }

    /**
     * Sends the rid and bg_picture to the chat room update call, shows a loading indicator while
     * the request runs, and on success shows a toast and closes the screen.
     */
    private fun updateBgPicture() {
        var bg_picture = chatroomDetailBean.property.bg_picture
        // An empty or null background goes to the server as "empty" rather than as a blank value.
        if (bg_picture.isNullOrEmpty()) {
            bg_picture = "empty"
        } else {
            bg_picture = chatroomDetailBean.property.bg_picture
        }
        add(Api.service(ChatroomService::class.java)
                .chatroomUpdatedetail(Param.buildInfoMap("rid:$rid",
                        "bg_picture:$bg_picture"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        T_.show("设置成功")
                        finishIView()
                    }

                    override fun onStart() {
                        super.onStart()
                        HnLoading.show(mParentILayout)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                }))
    }

    override fun onImagePicker(imageItems: ArrayList<Luban.ImageItem>) {
        super.onImagePicker(imageItems)
        // Only the first picked item is used; with an empty list the path becomes null and the
        // preview falls back to the saved background.
        selectorImagePath = imageItems.firstOrNull()?.thumbPath
        updateItemsLayout()
    }

    /**
     * Returning true makes the base view deliver picker results to onImagePicker.
     */
    override fun haveImagePicker(): Boolean = true
}
