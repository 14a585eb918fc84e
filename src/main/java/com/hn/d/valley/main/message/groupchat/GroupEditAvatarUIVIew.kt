/*
 * Shows a group's current avatar and lets a group manager or a community admin replace it. Tapping
 * the change button opens the image picker with cropping. The picked image is previewed, then
 * compressed, and the button becomes a save button. Saving renames the compressed file, uploads it
 * to OSS, and sends the returned URL to one of two edit services. On success the avatar is written
 * back into the shared groupInfo and the view closes; isDialogCancel ties the loading dialog to
 * the upload so a dismissed dialog stops the chain.
 */
package com.hn.d.valley.main.message.groupchat

import android.content.Intent
import android.widget.TextView
import com.angcyo.github.utilcode.utils.FileUtils
import com.angcyo.github.utilcode.utils.MD5Utils
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.view.CropImageView
import rx.functions.Action0
import rx.functions.Action1

/**
 * isManager and the community role in groupInfo together decide whether editing is offered;
 * groupInfo is mutated in place after a successful save.
 */
class GroupEditAvatarUIVIew(val isManager: Boolean, val groupInfo: GroupDescBean) : BaseItemUIView() {

    var iv_avatar: GlideImageView? = null
    var tv_change_avatar: TextView? = null
    var tv_cancel: TextView? = null

    /**
     * Set when the loading dialog is dismissed before the upload returns, so a late upload success
     * is dropped instead of triggering the edit request.
     */
    private var isDialogCancel = false

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("群头像")
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                iv_avatar = holder.v(R.id.iv_avatar)
                iv_avatar?.run {
                    reset()
                    setUrl(groupInfo.avatar)
                }
                tv_change_avatar = holder.tv(R.id.tv_change_avatar)
                tv_cancel = holder.tv(R.id.tv_cancel)
                tv_change_avatar?.setOnClickListener {
                    ImagePickerHelper.startImagePicker(mActivity, true, false, true, false, 1, CropImageView.Style.RECTANGLE)
                    setOutPutSize()
                }

                tv_cancel?.setOnClickListener {
                    finishIView()
                }

                // Users without edit rights get the change button made invisible, not gone, so the
                // layout keeps its space, and the cancel button is relabelled as a back button.
                if (!isManager && !isCommunityAdmin()) {
                    holder.invisible(R.id.tv_change_avatar)
                    tv_cancel?.text = "返回"
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.view_change_group_avatar
            }
        })
    }

    private fun isCommunityOwner(): Boolean {
        // True only when comm_role is exactly 2; a missing member_info gives false.
        return groupInfo.member_info?.comm_role == 2
    }

    private fun isCommunityAdmin(): Boolean {
        // Elvis binds tighter than the comparison, so a null member_info counts as role 0, which
        // is not an admin; roles 1 and above qualify.
        return groupInfo.member_info?.comm_role ?:0 >= 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val files = ImagePickerHelper.getImages(mActivity, requestCode, resultCode, data)
        // An empty result, such as a cancelled pick, leaves the screen unchanged.
        if (files.size >= 1) {
            // On compression success, the change button's click listener is replaced, so the next
            // tap saves instead of reopening the picker.
            Luban.luban(mActivity, files).subscribe(Action1<ArrayList<String>> { list ->
                tv_change_avatar?.apply {
                    text = "保存"
                    setOnClickListener {
                        if (list.size < 1) {
                            return@setOnClickListener
                        }
                        var path = list[0]
                        // The compressed file is renamed to the MD5 of the group id; if the rename
                        // fails, the original compressed path is uploaded unchanged.
                        if (FileUtils.rename(list[0], MD5Utils.md5(groupInfo.gid))) {
                            path = FileUtils.getFileParentPath(list[0]) + MD5Utils.md5(groupInfo.gid)
                            // Writing the new path back into the list means a repeated tap on save
                            // refers to the renamed file rather than the old name.
                            list[0] = path
                        }
                        uploadAvatar(path)
                    }
                }
            }, Action1<Throwable> { T_.show("图片压缩失败") }, Action0 { })

            // The preview uses the uncompressed picked file at once, before compression has
            // finished.
            iv_avatar?.run {
                reset()
                setUrl(files.get(0))
            }
        }
    }

    private fun uploadAvatar(photo: String) {
        // Reset for every upload so an earlier cancelled attempt does not block this one.
        isDialogCancel = false
        HnLoading.show(iLayout).addDismissListener {
            isDialogCancel = true
            onCancel()
        }
        OssControl(object : OssControl.OnUploadListener {
            override fun onUploadStart() {
            }

            override fun onUploadSucceed(url: MutableList<String>) {
                // A cancelled dialog means the user already left the flow, so the edit request is
                // skipped; the dialog is already gone and needs no hide.
                if (isDialogCancel) {
                    return
                } else if (url.size > 0) {
                    onApplyNext(url[0])
                } else {
                    HnLoading.hide()
                    T_.show("上传失败")
                }

            }

            override fun onUploadFailed(code: Int, msg: String) {
                T_.show(msg)
                HnLoading.hide()
            }
        }).uploadCircleImg(listOf(photo), true)
    }

    /**
     * Community admins edit the avatar through the community service, everyone else through the group chat service
     */
    private fun onApplyNext(avatarUrl: String) {
        add(
            (if (isCommunityAdmin())
                Api.api(CommunityService::class.java)
                    .groupEdit(Param.buildMap("uid:${UserCache.getUserAccount()}", "gid:${groupInfo.gid}", "avatar:$avatarUrl"))
            else {
                Api.api(GroupChatService::class.java)
                    .groupEdit(Param.buildMap("uid:${UserCache.getUserAccount()}", "gid:${groupInfo.gid}", "avatar:$avatarUrl"))
            }).compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    // Updating groupInfo.avatar lets whoever holds the same bean see the new
                    // avatar after the view closes.
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        T_.show("设置成功")
                        groupInfo.avatar = avatarUrl
                        finishIView()
                    }

                    // onEnd runs on both success and error, so the loading dialog is hidden in
                    // every outcome of the edit request.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }

                })
        )

    }

    override fun isFullScreen(): Boolean {
        return true
    }


    private fun setOutPutSize() {
        // The crop frame is 340 by 300 dp converted to pixels; at density 3.0 that is 1020 by 900.
        val ratioWidth = (340 * ScreenUtil.density).toInt()
        val ratioHeight = (300 * ScreenUtil.density).toInt()
        // The output size equals the crop frame, so the saved image is not scaled after cropping.
        val outPutWidth = ratioWidth
        val outPutHeigh = ratioHeight
        ImagePickerHelper.setOutPutSize(ratioWidth, ratioHeight, outPutWidth, outPutHeigh)
    }
}
