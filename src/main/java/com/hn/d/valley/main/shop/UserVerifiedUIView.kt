/*
 * Collects or shows a user's real-name verification: a name, an ID number and three photos (card
 * front, card back, and the user holding the card). One list item binds all the views into fields
 * and wires the clicks. Tapping a photo slot records mFileType and opens the image picker, and
 * onActivityResult puts the picked image into that slot's path and preview. Submitting runs
 * onApply, which checks the input; uploadPhoto then compresses and uploads the photos, and
 * onApplyNext posts the returned URLs with the two text fields. In SHOW_USER_AUTHENTICATION_INFO
 * mode the record is fetched or taken from mVerifiedBean, and the form stays read-only unless its
 * status marks a failed verification.
 */
package com.hn.d.valley.main.shop

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.RImageView
import com.angcyo.uiview.widget.RTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.UserVerifiedInfBean
import com.hn.d.valley.service.AuthService
import com.hn.d.valley.widget.HnButton
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.widget.RoundImageView
import com.lzy.imagepicker.ImagePickerHelper
import org.json.JSONException

/**
 * type picks the mode and never changes. Each branch that differs between adding and showing
 * compares it with SHOW_USER_AUTHENTICATION_INFO, so any other value behaves like adding.
 */
class UserVerifiedUIView(val type: Int = ADD_USER_AUTHENTICATION) : BaseItemUIView() {

    companion object {
        val ADD_USER_AUTHENTICATION = 1 //添加认证
        val SHOW_USER_AUTHENTICATION_INFO = 2 //显示认证信息
    }

    /**
     * Show mode starts in the loading state, so nothing is drawn until loadVerifiedInfo ends and
     * hides it. Add mode keeps the base default.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        if (type == SHOW_USER_AUTHENTICATION_INFO) {
            return UIBaseView.LayoutState.LOAD
        }
        return super.getDefaultLayoutState()
    }

    override fun getTitleBar(): TitleBarPattern = super.getTitleBar().setTitleString("实名认证")

    /**
     * Only status "3" counts as failed. A null bean or any other status returns false, and in show
     * mode that makes the form read-only.
     */
    internal fun isVerifiedFailed(): Boolean = mVerifiedBean?.status == "3"

    /**
     * The view references below stay null until the single item is bound in onBindView. Code that
     * runs earlier sees nulls, and the !! uses before displayImage calls throw at that point.
     */
    private var add_card_front: RImageView? = null
    private var add_card_reverse: RImageView? = null
    private var add_card_head: RImageView? = null

    /**
     * These are the frame backgrounds of the three slots. clearPhoto and showPhotoLayout swap
     * their drawable to mark a slot as empty or filled.
     */
    private var card_front_view: RImageView? = null
    private var card_reverse_view: RImageView? = null
    private var card_head_view: RImageView? = null

    private var tv_tip_1: RTextView? = null
    private var tv_tip_2: RTextView? = null
    private var tv_tip_3: RTextView? = null

    private var tv_success_tip_2: RTextView? = null
    private var tv_success_tip_3: RTextView? = null

    private var tv_tip_notice_1: RTextView? = null
    private var tv_tip_notice_2: RTextView? = null
    private var tv_tip_notice_3: RTextView? = null

    private var tv_success_tip: RTextView? = null
    private var rl_card_1: RelativeLayout? = null
    private var rl_card_2: RelativeLayout? = null
    private var rl_card_3: RelativeLayout? = null
    private var iv_id_card: RoundImageView? = null
    private var iv_id_card_2: RoundImageView? = null
    private var iv_id_card_3: RoundImageView? = null
    private var delete_view_cover: ImageView? = null
    private var delete_view_cover_1: ImageView? = null
    private var delete_view_cover_2: ImageView? = null

    private var edit_text_view: ExEditText? = null
    private var input_id_view: ExEditText? = null
    /**
     * When set before binding, it only swaps the top tip text. It changes neither validation nor
     * submission.
     */
    var isFromCommunity = false

    /**
     * The caller can set this before the view first shows, which skips the network fetch.
     * Otherwise fillView sets it after loadVerifiedInfo succeeds.
     */
    var mVerifiedBean: UserVerifiedInfBean? = null

    override fun createItems(items: MutableList<SingleItem>) {

        // The whole form is one item. onBindView caches its views into the fields above so that
        // later callbacks, which run outside the bind, can reach them.
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                if (isFromCommunity) {
                    holder.tv(R.id.top_tip_view).text = "根据相关规定实名认证后才可以创建社区"
                }

                rl_card_1 = holder.v<RelativeLayout>(R.id.rl_card_1)
                rl_card_2 = holder.v<RelativeLayout>(R.id.rl_card_2)
                rl_card_3 = holder.v<RelativeLayout>(R.id.rl_card_3)

                edit_text_view = holder.v(R.id.edit_text_view)

                input_id_view = holder.v(R.id.edit_id_view)

                card_front_view = holder.v<RImageView>(R.id.card_front_view)
                add_card_front = holder.v<RImageView>(R.id.add_card_front)

                iv_id_card = holder.v<RoundImageView>(R.id.iv_id_card)

                delete_view_cover = holder.v<ImageView>(R.id.delete_view_cover)

                tv_success_tip = holder.v<RTextView>(R.id.tv_success_tip)
                tv_tip_notice_1 = holder.v<RTextView>(R.id.tv_tip_notice_1)
                tv_tip_1 = holder.v<RTextView>(R.id.tv_tip_1)

                card_reverse_view = holder.v<RImageView>(R.id.card_reverse_view)
                add_card_reverse = holder.v<RImageView>(R.id.add_card_reverse)
                iv_id_card_2 = holder.v<RoundImageView>(R.id.iv_id_card_2)
                delete_view_cover_1 = holder.v<ImageView>(R.id.delete_view_cover_1)

                tv_success_tip_2 = holder.v<RTextView>(R.id.tv_success_tip_2)
                tv_tip_notice_2 = holder.v<RTextView>(R.id.tv_tip_notice_2)
                tv_tip_2 = holder.v<RTextView>(R.id.tv_tip_2)

                card_head_view = holder.v<RImageView>(R.id.card_head_view)
                add_card_head = holder.v<RImageView>(R.id.add_card_head)
                iv_id_card_3 = holder.v<RoundImageView>(R.id.iv_id_card_3)
                delete_view_cover_2 = holder.v<ImageView>(R.id.delete_view_cover_2)

                tv_success_tip_3 = holder.v<RTextView>(R.id.tv_success_tip_3)
                tv_tip_notice_3 = holder.v<RTextView>(R.id.tv_tip_notice_3)
                tv_tip_3 = holder.v<RTextView>(R.id.tv_tip_3)

                holder.click(R.id.tv_demon) {
                    startIView(UserVerifiedDemoImageUIView())
                }

                // In show mode a failed record keeps the button for resubmitting. For any other
                // status the button and the demo link are hidden and both text fields are
                // disabled.
                if (type == SHOW_USER_AUTHENTICATION_INFO) {
                    if (isVerifiedFailed()) {
                        holder.tv(R.id.text_view).text = "重新提交"
                    } else {
                        holder.v<HnButton>(R.id.text_view)?.isVisible = false
                        holder.v<View>(R.id.tv_demon)?.isVisible = false
                        edit_text_view?.isEnabled = false
                        input_id_view?.isEnabled = false
                    }
                }

                // The three slot containers share this listener, and an identity comparison with
                // the cached fields picks the slot. The guard repeats the read-only rule, so taps
                // do nothing unless the user is adding or resubmitting a failed record.
                val listener = object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        if (type == SHOW_USER_AUTHENTICATION_INFO && !isVerifiedFailed()) {
                            return
                        }

                        when {
                            v === rl_card_1 -> mFileType = FileType.PHOTO1
                            v === rl_card_2 -> mFileType = FileType.PHOTO2
                            v === rl_card_3 -> mFileType = FileType.PHOTO3
                        }
                        // mFileType must be set before this call, because onActivityResult reads
                        // it to know which slot the picked image belongs to. Tapping another slot
                        // in between overwrites it.
                        ImagePickerHelper.startImagePicker(mActivity, true, true, false, false, 1)
                    }
                }

                // This uses the same read-only guard as the slot listener, and each delete icon
                // clears only its own slot.
                val clicklistener = object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        if (type == SHOW_USER_AUTHENTICATION_INFO && !isVerifiedFailed()) {
                            return
                        }
                        when {
                            v === delete_view_cover -> clearPhoto(FileType.PHOTO1)
                            v === delete_view_cover_1 -> clearPhoto(FileType.PHOTO2)
                            v === delete_view_cover_2 -> clearPhoto(FileType.PHOTO3)
                        }
                    }
                }
                delete_view_cover?.setOnClickListener(clicklistener)
                delete_view_cover_1?.setOnClickListener(clicklistener)
                delete_view_cover_2?.setOnClickListener(clicklistener)
                rl_card_1?.setOnClickListener(listener)
                rl_card_2?.setOnClickListener(listener)
                rl_card_3?.setOnClickListener(listener)
                holder.v<HnButton?>(R.id.text_view)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onApply()
                    }
                })

                // Prefills the form from the record. The !! calls rely on those views having just
                // been found in this layout. Each slot shows its photo layout even when its URL is
                // empty, because displayImage skips empty paths.
                if (type == SHOW_USER_AUTHENTICATION_INFO && mVerifiedBean != null) {
                    edit_text_view?.setText(mVerifiedBean?.true_name)
                    input_id_view?.setText(mVerifiedBean?.id_card)
                    val photo1 = mVerifiedBean?.card_front
                    val photo2 = mVerifiedBean?.card_back
                    val photo3 = mVerifiedBean?.card_hand
                    displayImage(iv_id_card!!, photo1)
                    displayImage(iv_id_card_2!!, photo2)
                    displayImage(iv_id_card_3!!, photo3)
                    showPhotoLayout(FileType.PHOTO1)
                    showPhotoLayout(FileType.PHOTO2)
                    showPhotoLayout(FileType.PHOTO3)
                }
            }

            override fun getItemLayoutId(): Int = R.layout.shop_verified_layout
        })
    }

    /**
     * Each slot's source for buildPhotoList: a local picker path, a record URL copied by setPhoto,
     * or "" after clearPhoto. Null and "" both mean the slot is empty.
     */
    private var photo1Path: String? = null
    private var photo2Path: String? = null
    private var photo3Path: String? = null

    /**
     * In show mode this either fetches the record or, when mVerifiedBean was supplied, shows the
     * content at once and copies its URLs into the photo paths. In add mode it does nothing extra.
     */
    override fun onViewShowFirst(savedInstanceState: Bundle?) {
        super.onViewShowFirst(savedInstanceState)
        if (type == SHOW_USER_AUTHENTICATION_INFO) {
            if (mVerifiedBean == null) {
                loadVerifiedInfo()
            } else {
                showContentLayout()
                hideLoadView()
                setPhoto()
            }
        }
    }

    /**
     * Copying the record URLs lets a resubmission with untouched photos still pass the three-photo
     * check in onApply.
     */
    private fun setPhoto() {
        photo1Path = mVerifiedBean?.card_front
        photo2Path = mVerifiedBean?.card_back
        photo3Path = mVerifiedBean?.card_hand
    }

    private fun loadVerifiedInfo() {
        add(Api.api(AuthService::class.java).detail(Param.buildMap()).compose(Rx.transformer(UserVerifiedInfBean::class.java)).subscribe(object : BaseSingleSubscriber<UserVerifiedInfBean>() {
            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                // Runs on success and on failure alike, so the loading state set by
                // getDefaultLayoutState is always cleared.
                hideLoadView()
            }

            override fun onSucceed(bean: UserVerifiedInfBean?) {
                try {
                    fillView(bean)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }))
    }

    /**
     * A null body shows the empty layout and leaves mVerifiedBean and the photo paths unchanged.
     */
    private fun fillView(bean: UserVerifiedInfBean?) {
        if (bean == null) {
            showEmptyLayout()
        } else {
            mVerifiedBean = bean
            showContentLayout()
            setPhoto()
        }
    }

    /**
     * Resets one slot to its empty look. The path becomes "", the frame gets the empty drawable,
     * the add prompts show, and the preview, delete icon and success tip hide.
     */
    internal fun clearPhoto(fileType: FileType) {
        when (fileType) {
            FileType.PHOTO1 -> {
                photo1Path = ""
                card_front_view?.setImageResource(R.drawable.beijing_shimingrenzheng_1)
                hideLayout(FileType.PHOTO1, true)
                showIDCardLayout(FileType.PHOTO1, false)
            }
            FileType.PHOTO2 -> {
                photo2Path = ""
                card_reverse_view?.setImageResource(R.drawable.beijing_shimingrenzheng_1)
                hideLayout(FileType.PHOTO2, true)
                showIDCardLayout(FileType.PHOTO2, false)
            }
            FileType.PHOTO3 -> {
                photo3Path = ""
                card_head_view?.setImageResource(R.drawable.beijing_shimingrenzheng_1)
                hideLayout(FileType.PHOTO3, true)
                showIDCardLayout(FileType.PHOTO3, false)
            }
        }
    }

    /**
     * Holds the last slot tapped. It defaults to PHOTO1, so a picker result with no earlier slot
     * tap fills the front slot.
     */
    internal var mFileType = FileType.PHOTO1

    /**
     * This class only matches the constants by name, so their declaration order has no effect
     * here.
     */
    enum class FileType {
        PHOTO3, PHOTO1, PHOTO2
    }

    /**
     * An empty result leaves every slot unchanged. Otherwise only the first path is used, and the
     * !! calls assume the item has already been bound.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val imageIdCard = ImagePickerHelper.getImages(mActivity, requestCode, resultCode, data)

        if (imageIdCard.isEmpty()) return

        val path = imageIdCard[0]
        when (mFileType) {
            FileType.PHOTO1 -> {
                photo1Path = path
                showPhotoLayout(FileType.PHOTO1)
                displayImage(iv_id_card!!, path)
            }
            FileType.PHOTO2 -> {
                photo2Path = path
                showPhotoLayout(FileType.PHOTO2)
                displayImage(iv_id_card_2!!, path)
            }
            FileType.PHOTO3 -> {
                photo3Path = path
                showPhotoLayout(FileType.PHOTO3)
                displayImage(iv_id_card_3!!, path)
            }
        }
    }

    /**
     * Sets the filled-frame drawable on all three frames, not just the given slot. It then hides
     * that slot's add prompts and shows its preview.
     */
    private fun showPhotoLayout(type: FileType) {
        card_front_view?.setImageResource(R.drawable.beijing_shimingrenzheng_2)
        card_reverse_view?.setImageResource(R.drawable.beijing_shimingrenzheng_2)
        card_head_view?.setImageResource(R.drawable.beijing_shimingrenzheng_2)
        hideLayout(type)
        showIDCardLayout(type)
    }

    /**
     * visiable defaults to true, and clearPhoto passes false. Delete icons stay hidden in show
     * mode even for a failed record.
     */
    private fun showIDCardLayout(type: FileType, visiable: Boolean = true) {
        when (type) {
            FileType.PHOTO1 -> {
                iv_id_card?.isVisible = visiable
                delete_view_cover?.isVisible = visiable && this@UserVerifiedUIView.type != SHOW_USER_AUTHENTICATION_INFO
                tv_success_tip?.isVisible = visiable
            }
            FileType.PHOTO2 -> {
                iv_id_card_2?.isVisible = visiable
                delete_view_cover_1?.isVisible = visiable && this@UserVerifiedUIView.type != SHOW_USER_AUTHENTICATION_INFO
                tv_success_tip_2?.isVisible = visiable
            }
            FileType.PHOTO3 -> {
                iv_id_card_3?.isVisible = visiable
                delete_view_cover_2?.isVisible = visiable && this@UserVerifiedUIView.type != SHOW_USER_AUTHENTICATION_INFO
                tv_success_tip_3?.isVisible = visiable
            }
        }
    }

    /**
     * Despite the false default, passing true shows the add prompts again. The three views of a
     * slot always share one visibility.
     */
    private fun hideLayout(type: FileType, visiable: Boolean = false) {
        when (type) {
            FileType.PHOTO1 -> {
                add_card_front?.isVisible = visiable
                tv_tip_1?.isVisible = visiable
                tv_tip_notice_1?.isVisible = visiable
            }
            FileType.PHOTO2 -> {
                add_card_reverse?.isVisible = visiable
                tv_tip_2?.isVisible = visiable
                tv_tip_notice_2?.isVisible = visiable
            }
            FileType.PHOTO3 -> {
                add_card_head?.isVisible = visiable
                tv_tip_3?.isVisible = visiable
                tv_tip_notice_3?.isVisible = visiable
            }
        }
    }

    /**
     * A null or empty path is skipped, so the view keeps what it showed before. Otherwise Glide
     * loads a local path or a URL alike, with a placeholder shown while it loads.
     */
    private fun displayImage(imageView: ImageView, filePath: String?) {
        if (TextUtils.isEmpty(filePath)) return
        Glide.with(imageView.context)
                .load(filePath)
                .apply(RequestOptions.placeholderOf(R.drawable.zhanweitu_1))
                .into(imageView)
    }

    /**
     * Set when the loading dialog is dismissed. onUploadSucceed checks it so that an upload
     * finishing after the dialog closed does not submit.
     */
    internal var isDialogCancel = false

    /**
     * The checks run in order: name, then ID number, then photos. The loading dialog is shown
     * before the photo check, so that failing branch must hide it again. Example: with the name
     * filled, a valid ID and only front and back picked, the list has two items, so it hides the
     * dialog and shows a toast.
     */
    internal fun onApply() {
        isDialogCancel = false

        if (edit_text_view?.string().isNullOrEmpty()) {
            T_.error("请填写真实姓名")
            return
        }

        if (!RUtils.isIDCardValidate(input_id_view?.string())) {
            T_.error("无效的身份证号码!")
            return
        }
        // Once the dialog is dismissed, isDialogCancel stays true until the next onApply resets
        // it, so any later upload result from this attempt is ignored.
        HnLoading.show(iLayout).addDismissListener {
            //loading 消失监听
            L.d("EditSkillUIVIew isDialogcel true")
            isDialogCancel = true
            onCancel()
        }
        // All three paths must be non-empty. buildPhotoList skips empty slots, so any cleared slot
        // drops the size below 3.
        if (buildPhotoList().size < 3) {
            HnLoading.hide()
            T_.show("请选择上传图片")
            return
        }

        uploadPhoto()
    }

    /**
     * The empty check here is a fallback: when called from onApply, the list already has three
     * entries.
     */
    private fun uploadPhoto() {
        val photoList = buildPhotoList()
        if (photoList.size == 0) {
            HnLoading.hide()
            T_.show("请选择封面图片")
            return
        }
        // Luban compresses the files first, then OssControl uploads the compressed list. The error
        // callback closes the dialog and shows a message if compression fails.
        Luban.luban(mActivity, photoList).subscribe({ uploadFiles ->
            OssControl(object : OssControl.OnUploadListener {

                override fun onUploadStart() {

                }

                // Returns without sending any request when the dialog was dismissed.
                override fun onUploadSucceed(list: List<String>) {
                    if (isDialogCancel) {
                        return
                    }

                    L.d("UserVerifiedUIView onUploadSucceed : $list")
                    onApplyNext(list)
                }

                // Hides the dialog so the user can try again, and nothing is posted.
                override fun onUploadFailed(code: Int, msg: String) {
                    T_.show(msg)
                    HnLoading.hide()
                }
            }).uploadCircleImg(uploadFiles, false)
        }, {
            HnLoading.hide()
            T_.show("图片处理失败")
        }, {

        })
    }

    /**
     * Needs at least three URLs and maps them by position: url[0] to card_front, url[1] to
     * card_back and url[2] to card_hand. This matches the front, back, hand order of
     * buildPhotoList.
     */
    internal fun onApplyNext(url: List<String>) {

        if (url.size < 3) {
            T_.show("图片未上传完成或错误")
            return
        }

        val name = edit_text_view?.string()
        val id = input_id_view?.string()

        // The fields are read again at submit time, so edits made during the upload are sent. Each
        // parameter is passed to Param.buildMap as a "key:value" string.
        add(Api.api(AuthService::class.java).apply(Param.buildMap("true_name:$name", "id_card:$id",
                "card_front:${url[0]}", "card_back:${url[1]}", "card_hand:${url[2]}")).compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }

                    // onEnd also hides the dialog. The view closes only on success.
                    override fun onSucceed(bean: String) {
                        try {
                            HnLoading.hide()
                            T_.show("提交成功")
                            finishIView()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }))
    }

    /**
     * The order is always front, back, hand, with empty slots skipped. For example, with only
     * front and hand set, the result is [front, hand].
     */
    private fun buildPhotoList(): ArrayList<String> {
        val photoList = ArrayList<String>()
        if (!photo1Path.isNullOrEmpty()) {
            photo1Path?.apply { photoList.add(this) }
        }
        if (!photo2Path.isNullOrEmpty()) {
            photo2Path?.apply { photoList.add(this) }
        }
        if (!photo3Path.isNullOrEmpty()) {
            photo3Path?.apply { photoList.add(this) }
        }
        return photoList
    }
}
