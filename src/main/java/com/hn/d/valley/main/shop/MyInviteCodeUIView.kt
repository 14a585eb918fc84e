/*
 * Shows the user's invite code on a one-item page and turns the code card into an image that can
 * be copied, saved and shared. The bitmap is captured lazily from codeLayout, which onBindView
 * assigns, so it must not be read before the item is bound. A long press on the code copies it,
 * puts the image in the share preview, sets up the share controls and reveals the share layout.
 * The save button writes the same image to a file. Users who are not yet cooperating also get a
 * button that opens the cooperation request form.
 */
package com.hn.d.valley.main.shop

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.angcyo.github.utilcode.utils.ClipboardUtils
import com.angcyo.github.utilcode.utils.ImageUtils
import com.angcyo.uiview.Root
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.umeng.UM
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.bean.CooperateInfoBean
import com.hn.d.valley.control.ShareControl
import com.hn.d.valley.main.friend.ContactItem
import com.hn.d.valley.main.message.groupchat.BaseContactSelectAdapter
import com.hn.d.valley.main.message.groupchat.ContactSelectUIVIew
import com.hn.d.valley.x5.X5WebUIView
import com.lzy.imagepicker.ImagePicker
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import java.util.UUID

class MyInviteCodeUIView(val code: String, val cooperateInfoBean: CooperateInfoBean? = null) : BaseItemUIView() {

    private lateinit var codeLayout: View

    private lateinit var shareLayout: View

    /**
     * Captured once from codeLayout on first use and reused afterwards, so later changes to the
     * card do not reach the shared or saved image.
     */
    private val bitmap: Bitmap by lazy {
        getShareBitmap()
    }

    override fun getTitleString(): String {
        return "我的邀请码"
    }

    override fun getTitleBar(): TitleBarPattern {
        // Adds a text item on the right that opens the rules article in the web view.
        return super.getTitleBar().addRightItem(TitleBarPattern.buildText("活动规则") {
            startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxxnNdz2Aw0-MzY5Ng--")))
        })
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                codeLayout = holder.v(R.id.code_layout)
                shareLayout = holder.v(R.id.share_control_layout)

                holder.tv(R.id.code_view).apply {
                    text = code
                    // Copying, the preview, the share setup and the reveal all happen on each long
                    // press, so share(holder) sets its listeners again every time; returning true
                    // consumes the press.
                    setOnLongClickListener {
                        T_.show("邀请码:$code 已复制")
                        ClipboardUtils.copyText(code)
                        holder.glideImgV(R.id.share_image_view).apply {
                            reset()
                            setImageBitmap(bitmap)
                        }

                        share(holder)

                        shareLayout.visibility = View.VISIBLE
                        true
                    }
                }

                holder.click(R.id.save_button) {
                    // The file goes to the app's external images folder with a generated .jpeg
                    // name, and success is judged by whether the file exists afterwards.
                    val file = File(Root.getAppExternalFolder("images"), Root.createFileName(".jpeg"))
                    ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, true)
                    ImagePicker.galleryAddPic(mILayout.layout.context, file)
                    if (file.exists()) {
                        T_.ok(mILayout.layout.context.getString(R.string.save_to_phone_format, file.absolutePath))
                    } else {
                        T_.error(mILayout.layout.context.getString(R.string.save_error))
                    }
                }

                // Uses the same status check as InviteSubUIView.isCooperate; in that case the
                // method returns before to_cooperate_button is made visible.
                if (cooperateInfoBean != null && TextUtils.equals("2", cooperateInfoBean!!.status)) {
                    return
                }

                holder.visible(R.id.to_cooperate_button).clickIt {
                    val iew = RequestCooperateUIVIew()
                    // The form receives cooperateInfoBean when one was passed; otherwise it opens
                    // without one.
                    cooperateInfoBean?.apply {
                        iew.infoBean = this
                    }
                    replaceIView(iew)
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_shop_my_invite_code
            }
        })
    }

    private fun share(holder: RBaseViewHolder) {
        // Opens contact selection. Once contacts are chosen, the callback is told success at once,
        // and the bitmap is written as a PNG named with a random UUID in the cache folder, one
        // file per selected contact.
        holder.v<View>(R.id.share_klg).setOnClickListener {
            ContactSelectUIVIew.start(iLayout,
                    BaseContactSelectAdapter.Options(),
                    null, true) { _, selectContactList, callback ->
                callback.onSuccess("")
                selectContactList.forEach {
                    (it as ContactItem).friendBean
                    val path = mActivity.cacheDir.absolutePath + File.separator + UUID.randomUUID()
                    ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG)
                }
                T_.ok(getString(R.string.share_success))
            }
        }
        // Only failures are acted on: the throwable is written to the SD card log under "um" and a
        // failure toast is shown.
        val listener = object : UM.UMListener() {
            override fun onResult(share_media: SHARE_MEDIA) {
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                super.onError(share_media, throwable)
                RUtils.saveToSDCard("um", "log", throwable)
                T_.error("分享失败")
            }

            override fun onStart(share_media: SHARE_MEDIA) {
            }
        }

        // Hands the same bitmap, holder, activity and listener to ShareControl for third-party
        // sharing.
        ShareControl.shareBitymap2Third(bitmap, holder, mActivity, listener)
    }

    /**
     * Renders codeLayout to a bitmap through RUtils.saveView; calling it before onBindView has set
     * codeLayout throws, because the field is lateinit.
     */
    private fun getShareBitmap(): Bitmap {
        return RUtils.saveView(codeLayout)
    }
}
