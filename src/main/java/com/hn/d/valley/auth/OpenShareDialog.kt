/*
 * Previews the content of a ShareBean in a confirm dialog and, on OK, sends it either to contacts
 * through ThirdShareControl or, when isToKlg is set, uploads any image and posts the share through
 * AuthApi. initDialogContentView fills the preview by share type. Remote images are downloaded by
 * Glide, and the local file path is stored in netImagePath for the send methods to use. The OK
 * handler dispatches by type, and the share methods set shareFailed, which decides whether the
 * completion dialog replaces this one at once. On the isToKlg path the completion dialog appears
 * only after the server call succeeds, and onViewUnload always reports isSend through onSend.
 */
package com.hn.d.valley.auth

import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.angcyo.github.utilcode.utils.FileUtils
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.model.AnimParam
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.resources.AnimUtil
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.utils.BitmapHelper
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hn.d.valley.R
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.friend.othershare.ShareContactBean
import com.hn.d.valley.main.friend.othershare.ThirdShareControl
import com.hn.d.valley.widget.HnLoading

import java.io.File
import java.io.IOException
import java.util.UUID

class OpenShareDialog(
    val shareBean: ShareBean,
    val to: String,
    val onSend: (Boolean) -> Unit
) : UIIDialogRxImpl() {

    /**
     * Written asynchronously by either Glide callback, for data in an image share or ico in a text
     * or link share. It is checked for an existing file before use, so tapping OK before the
     * download finishes ends in the "still downloading" toast.
     */
    var netImagePath: String? = ""
    var isToKlg = false
    var isSend = false
    /**
     * Passed unchanged to every ThirdShareControl call. It is null unless the caller assigns it.
     */
    var shareListBeans: List<ShareContactBean>? = null
    /**
     * Reset on each OK tap and set only by the send methods, so it reflects the latest attempt.
     */
    private var shareFailed = false

    override fun initDialogContentView() {
        super.initDialogContentView()
        mViewHolder.tv(R.id.to_view).text = to
        when (shareBean.type) {
            AuthConstant.SHARE_IMAGE -> {
                mViewHolder.view(R.id.control_layout).visibility = View.GONE
                // For an image share an in-memory bitmap takes priority over data. A path inside the app's
                // own data directory is never previewed.
                if (shareBean.data.isNotEmpty() || shareBean.bitmap != null) {
                    mViewHolder.glideImgV(R.id.image_view).apply {
                        visibility = View.VISIBLE
                        reset()
                        if (shareBean.bitmap != null) {
                            setImageBitmap(ResUtil.getBitmap(shareBean.bitmap))
                        } else if (isPrivateFile(shareBean.data)) {
                            visibility = View.GONE
                        } else if (File(shareBean.data).exists()) {
                            setImageBitmap(
                                BitmapHelper.decodeSampledBitmapFromResource(
                                    shareBean.data, 600, 800
                                )
                            )
                        } else {
                            setUrl(shareBean.data)
                            // setUrl handles the display; this separate download-only request
                            // exists to get a local file that the send step can upload or pass on.
                            Glide.with(mActivity).downloadOnly().load(shareBean.data)
                                .into(object : SimpleTarget<File>() {
                                    override fun onResourceReady(
                                        resource: File,
                                        transition: Transition<in File>?
                                    ) {
                                        netImagePath = resource.absolutePath
                                    }
                                })
                        }
                    }
                }
            }
            AuthConstant.SHARE_TEXT, AuthConstant.SHARE_LINK -> {
                mViewHolder.tv(R.id.title_view).text = shareBean.des
                mViewHolder.glideImgV(R.id.image_view2).apply {
                    reset()
                    // An empty or private ico hides the thumbnail, and the link send then falls
                    // back to netImagePath, which this branch never fills.
                    if (shareBean.ico.isEmpty() || isPrivateFile(shareBean.ico)) {
                        visibility = View.GONE
                    } else if (File(shareBean.ico).exists()) {
                        setImageBitmap(BitmapHelper.decodeSampledBitmapFromResource(shareBean.ico, 100, 100))
                    } else {
                        setUrl(shareBean.ico)
                        Glide.with(mActivity).downloadOnly().load(shareBean.ico)
                            .into(object : SimpleTarget<File>() {
                                override fun onResourceReady(
                                    resource: File,
                                    transition: Transition<in File>?
                                ) {
                                    netImagePath = resource.absolutePath
                                }
                            })
                    }
                }

            }
        }

        // Clearing isSend makes onViewUnload report false to onSend.
        mViewHolder.click(R.id.cancel_view) {
            isSend = false
            finishDialog()
        }

        mViewHolder.click(R.id.ok_view) {
            // The check is on data for every type, so an image share carrying only a bitmap and
            // empty data is also rejected here.
            if (TextUtils.isEmpty(shareBean.data)) {
                T_.show("分享内容不能为空")
                return@click
            }
            isSend = true
            shareFailed = false
            when (shareBean.type) {
                AuthConstant.SHARE_IMAGE -> {
                    onShareImage()
                }
                AuthConstant.SHARE_TEXT -> {
                    onShareText()
                }
                AuthConstant.SHARE_LINK -> {
                    onShareLink()
                }
            }
            // The isToKlg path is asynchronous (upload, then HTTP), so its completion dialog is
            // shown from shareToKlg's onSucceed instead.
            if (!isToKlg && !shareFailed) {
                replaceIView(ShareCompleteUIDialog(shareBean).setCanCancel(false))
            }
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // This runs whenever the dialog unloads, whether by cancel, replacement or back, so onSend
        // fires exactly once per dialog.
        onSend.invoke(isSend)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun loadStartAnimation(animParam: AnimParam): Animation {
        return AnimationUtils.loadAnimation(mActivity, R.anim.base_scale_bounce_to_max)
    }

    override fun loadFinishAnimation(animParam: AnimParam): Animation {
        return AnimUtil.createClipExitAnim(0.8f)
    }

    override fun inflateDialogView(
        dialogRootLayout: FrameLayout,
        inflater: LayoutInflater
    ): View {
        return inflate(R.layout.dialog_open_share)
    }

    /**
     * Sources are tried in order: the in-memory bitmap, a readable non-private local data file,
     * then the Glide-downloaded file.
     */
    private fun onShareImage() {
        if (shareBean.data.isEmpty() && shareBean.bitmap == null) {
            return
        }
        if (shareBean.bitmap == null) {
            if (File(shareBean.data).exists() && !isPrivateFile(shareBean.data)) {
                if (isToKlg) {
                    shareImageToKlg(shareBean.data) {
                        // Image shares post the uploaded URL as media with type "3" and no content
                        // or link.
                        shareToKlg(it, "", "", "3")
                    }
                } else {
                    ThirdShareControl.sendShareImage(
                        shareListBeans,
                        shareBean.data,
                        shareBean.app_name
                    )
                }
            } else if (!TextUtils.isEmpty(netImagePath) && FileUtils.isFileExists(File(netImagePath))) {
                if (isToKlg) {
                    shareImageToKlg(netImagePath!!) {
                        shareToKlg(it, "", "", "3")
                    }
                } else {
                    ThirdShareControl.sendShareImage(
                        shareListBeans,
                        netImagePath,
                        shareBean.app_name
                    )
                }
            } else {
                shareFailed = true
                T_.show("图片无效或正在下载中,请稍后")
            }
        } else if (!isToKlg) {
            ThirdShareControl.sendShareImageBitmap(
                shareListBeans,
                ResUtil.getBitmap(shareBean.bitmap),
                shareBean.app_name
            )
        }
    }

    /** Copies the image under a name carrying its size, then uploads the copy. */
    private fun shareImageToKlg(filePath: String, onUploadSucceed: (String) -> Unit) {
        // Builds a name from the image dimensions. For example, a 600x800 image becomes
        // "<uuid>_s_600x800." plus the suffix, written beside the original, so the source
        // directory must be writable.
        val size: IntArray = RUtils.getBitmapSize(filePath)
        val parent = File(filePath).parent
        val name = "${UUID.randomUUID()}_s_${size[0]}x${size[1]}.${RUtils.getFileSuffix(
            filePath,
            ".jpg"
        )}"
        val dir = "$parent/$name"
        FileUtils.copyFile(filePath, dir)
        // The loading indicator shown at upload start is hidden here only on failure. On success
        // it stays up until shareToKlg's request ends.
        OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadStart() {
                HnLoading.show(mParentILayout, false)
            }

            override fun onUploadSucceed(list: MutableList<String>) {
                // Only the first uploaded object is used, matching the single-path list given to
                // uploadCircleImg.
                onUploadSucceed(OssControl2.getUrl(list[0]))
            }

            override fun onUploadFailed(code: Int, msg: String?) {
                HnLoading.hide()
                T_.show(msg)
            }
        }).uploadCircleImg(listOf(dir))
    }

    private fun isPrivateFile(path: String): Boolean {
        // Strips the scheme from a file: URI so the path can be canonicalised. Any other scheme is
        // passed through as-is.
        val localPath = if (path.startsWith("file:", true)) Uri.parse(path).path ?: path else path
        return try {
            val dataDir = File(mActivity.applicationInfo.dataDir).canonicalPath
            val target = File(localPath).canonicalPath
            target == dataDir || target.startsWith(dataDir + File.separator)
        } catch (e: IOException) {
            // A path that cannot be resolved is treated as private, so it is neither previewed nor
            // sent.
            true
        }
    }

    private fun onShareText() {
        if (isToKlg) {
            // Text goes as content with type "1", with no media upload and no link.
            shareToKlg("", shareBean.data, "", "1")
        } else {
            ThirdShareControl.sendShareText(shareListBeans, shareBean.app_name, shareBean.data)
        }
    }

    private fun onShareLink() {
        if (isToKlg) {
            // Link shares upload the thumbnail, either the local ico or the downloaded copy, then
            // post data as the link with type "1".
            if (!TextUtils.isEmpty(shareBean.ico) && FileUtils.isFileExists(shareBean.ico) && !isPrivateFile(shareBean.ico)) {
                shareImageToKlg(shareBean.ico) {
                    shareToKlg(it, "", shareBean.data, "1")
                }
            } else if (!TextUtils.isEmpty(netImagePath) && FileUtils.isFileExists(File(netImagePath))) {
                shareImageToKlg(netImagePath!!) {
                    shareToKlg(it, "", shareBean.data, "1")
                }
            } else {
                T_.show("图片无效或正在下载中,请稍后")
            }
        } else {
            if (!TextUtils.isEmpty(shareBean.ico) && FileUtils.isFileExists(shareBean.ico) && !isPrivateFile(shareBean.ico)) {
                ThirdShareControl.sendShareImageEx(shareListBeans, shareBean)
            } else if (!TextUtils.isEmpty(netImagePath) && FileUtils.isFileExists(File(netImagePath))) {
                // This overwrites ico on the shared bean, the same object the caller holds, so
                // later uses see the downloaded path.
                shareBean.ico = netImagePath!!
                ThirdShareControl.sendShareImageEx(shareListBeans, shareBean)
            } else {
                shareFailed = true
                T_.show("图片无效或正在下载中,请稍后")
            }
        }
    }

    /**
     * Wraps the media, title, content and link in a ShareToKlgBean, serialises it to JSON, and
     * signs it with the calling app's credentials from shareBean through AuthHttp.shareBuild.
     */
    private fun shareToKlg(media: String, content: String, link: String, mediaType: String) {
        val bean = ShareToKlgBean()
        bean.media = media
        bean.title = shareBean.title
        bean.content = content
        bean.link = link
        bean.media_type = mediaType
        val json = Json.to(bean)
        val map = AuthHttp.shareBuild(
            shareBean.app_id,
            shareBean.key,
            shareBean.md5,
            shareBean.sdkVersion,
            shareBean.package_name,
            json
        )
        Api.open(AuthApi::class.java)
            .share(map)
            .compose(Rx.transformer(String::class.java))
            .subscribe(object : BaseSingleSubscriber<String>() {

                override fun onSucceed(bean: String?) {
                    super.onSucceed(bean)
                    val dialog = ShareCompleteUIDialog(shareBean)
                    dialog.setCanCancel(false)
                    dialog.setShareToKlg(true)
                    // The completion dialog is flagged as a Klg share and replaces this dialog,
                    // which triggers onViewUnload and onSend.
                    replaceIView(dialog)
                }

                override fun onEnd(isEmpty: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isEmpty, isNoNetwork, e)
                    // Runs after success and failure alike, closing the loading shown by
                    // shareImageToKlg.
                    HnLoading.hide()
                }
            })
    }
}
