/*
 * Edits the current user's profile. Avatar taps and photo-wall taps share one image picker. The
 * pickAvatar flag is set by whichever opened the picker, and onActivityResult uses it to send the
 * result to the avatar or to the photo wall. Saving uploads the avatar and the wall images
 * together in one list. It then posts the returned URLs with the name, signature and sex, updates
 * the cached user info, closes the screen and runs onEditAction.
 */
package com.hn.d.valley.main.me.setting

import android.content.Intent
import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.PhotoWallControl
import com.hn.d.valley.control.UserControl
import com.hn.d.valley.main.me.MeUIView2
import com.hn.d.valley.service.UserService
import com.hn.d.valley.utils.Image
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper
import rx.functions.Action0

/**
 * 编辑资料: 头像, 昵称, 签名, 性别和相册 (photos). 保存时先上传新的图片, 成功后执行 onEditAction
 */
class EditInfoUIView @JvmOverloads constructor(val photos: List<String> = MeUIView2.initPhotos(UserCache.instance().userInfoBean),
                                               val onEditAction: Action0? = null) : BaseContentUIView() {

    /**新选的头像 (本地文件)*/
    private var avatarPath: String? = null

    /**
     * Held as a code string, with "0" when the cache has none. The sex dialog only ever sets "1"
     * or "2".
     */
    private var sex = UserCache.instance().userInfoBean.sex ?: "0"

    /**图片选择的结果给头像 (否则给相册)*/
    private var pickAvatar = false

    /**
     * Set in initOnShowContentLayout, and both onActivityResult and save() read it, so neither may
     * run before the content is shown.
     */
    private lateinit var photoWallControl: PhotoWallControl

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("编辑资料")
                .addRightItem(TitleBarItem.build("保存") { save() })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_edit_info_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val userInfo = UserCache.instance().userInfoBean
        v<GlideImageView>(R.id.user_avatar_view).setUrl(userInfo.avatar)
        click(R.id.user_avatar_view) {
            // Set before the picker opens so that onActivityResult sends the picked image to the
            // avatar rather than the wall.
            pickAvatar = true
            ImagePickerHelper.startImagePicker(mActivity, true, false, 1)
        }
        v<ExEditText>(R.id.input_view).setText(userInfo.username)
        v<ExEditText>(R.id.signature_view).setText(userInfo.signature)
        mViewHolder.tv(R.id.sex_view).text = UserControl.getSex(mActivity, sex)
        click(R.id.sex_view) {
            UIBottomItemDialog.build()
                    .addItem(getString(R.string.男)) { setSex("1") }
                    .addItem(getString(R.string.女)) { setSex("2") }
                    .showDialog(mParentILayout)
        }
        // The callback given here clears pickAvatar, which hands the next picker result back to
        // the photo wall.
        photoWallControl = PhotoWallControl(mActivity, mParentILayout, photos) { pickAvatar = false }
        photoWallControl.bindPhoneWallItem(mViewHolder, 4)
    }

    private fun setSex(sex: String) {
        this.sex = sex
        mViewHolder.tv(R.id.sex_view).text = UserControl.getSex(mActivity, sex)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that arrives while pickAvatar is false goes to the photo wall, whatever its
        // request code.
        if (!pickAvatar) {
            photoWallControl.onActivityResult(requestCode, resultCode, data)
            return
        }
        // When Image.onActivityResult returns null, nothing is subscribed and avatarPath keeps its
        // previous value.
        Image.onActivityResult(mActivity, requestCode, resultCode, data)?.subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
            override fun onSucceed(list: ArrayList<Luban.ImageItem>) {
                super.onSucceed(list)
                // Only the first picked image is used. An empty list sets avatarPath back to null,
                // so save() falls back to the cached avatar.
                avatarPath = list.firstOrNull()?.thumbPath
                v<GlideImageView>(R.id.user_avatar_view).setUrl(avatarPath)
            }
        })
    }

    private fun save() {
        val username = v<ExEditText>(R.id.input_view).string()
        if (username.isEmpty()) {
            T_.error("昵称不能为空")
            return
        }
        // With no adapter the list is empty, and only the avatar entry is uploaded.
        val photoItems = photoWallControl.mHnAddImageAdapter?.allDatas ?: emptyList<Luban.ImageItem>()
        //头像在第一个, 后面是相册
        val files = listOf(avatarPath ?: UserCache.instance().userInfoBean.avatar ?: "") +
                photoItems.map { if (it.url.isNullOrEmpty()) it.thumbPath else it.url }
        // The loading dialog is hidden either in onUploadFailed or, after a successful upload, in
        // the onEnd of editInfo's request.
        HnLoading.show(mParentILayout)
        OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadStart() {
            }

            override fun onUploadSucceed(list: List<String>) {
                // Splits the results the same way files was built: first() is the avatar, and the
                // rest are joined by RUtils.connect into photos. For example, three results give
                // one avatar and two wall photos.
                editInfo(username, list.first(), RUtils.connect(list.drop(1)))
            }

            override fun onUploadFailed(code: Int, msg: String) {
                HnLoading.hide()
                T_.error(msg)
            }
        }).uploadCircleImg(files)
    }

    private fun editInfo(username: String, avatar: String, photos: String) {
        add(Api.api(UserService::class.java)
                .editInfo(Param.buildMap("username:$username",
                        "signature:${v<ExEditText>(R.id.signature_view).string()}",
                        "sex:$sex", "avatar:$avatar", "photos:$photos"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        T_.ok(bean)
                        // Only after the cache is updated does the screen close and onEditAction
                        // run, so the callback sees the refreshed state.
                        UserCache.instance().updateUserInfo()
                        finishIView()
                        onEditAction?.call()
                    }

                    // onEnd runs whether the edit succeeded or failed, so the loading dialog is
                    // hidden either way.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: com.angcyo.uiview.net.RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                }))
    }
}
