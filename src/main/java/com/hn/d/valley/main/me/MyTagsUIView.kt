/*
 * Builds a page where the user edits their profile tags, a short description and tag photos, and
 * submits them as one tag-edit request. When the page is first shown, the saved tags, brief and
 * images are fetched and filled into the flow layout, edit text and photo editor. The submit
 * button then runs a fixed chain: onApply validates and collects input, startUpload uploads
 * photo-wall images when that control exists, uploadTagPhoto uploads tag photos, and onApplyNext
 * sends tagsInfo to the server. The isDialogCancel flag, set when the loading dialog is dismissed,
 * stops the chain between stages, and imageChooseType decides which photo control gets activity
 * results.
 */
package com.hn.d.valley.main.me

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.RFlowLayout
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.viewpager.TextIndicator
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.PhotoEditControl
import com.hn.d.valley.control.PhotoWallControl
import com.hn.d.valley.main.home.HomeUIView3
import com.hn.d.valley.service.TagService
import com.hn.d.valley.widget.HnLoading
import com.orhanobut.hawk.Hawk

class MyTagsUIView : BaseItemUIView() {
    /**标签简述*/
    private val tagsInfo = TagsInfo()

    /**标签列表*/
    private var flowLayout: RFlowLayout? = null

    /**编辑标签描述*/
    private var et_tag_desc: ExEditText? = null

    /**oss*/
    private var mOssControl: OssControl2? = null

    /**我的标签图片.相关的所有控制器*/
    var phototWallControl: PhotoWallControl? = null
    var photoEditControl: PhotoEditControl? = null

    /**回调的URls*/
    private var mUrls: MutableList<String>? = null

    /**
     * First URL of mUrls after a successful photo-wall upload.
     */
    private var mUserSetIco: String? = null

    /**
     * Set true by the loading dialog's dismiss listener and reset to false on each submit, so a
     * dismissed dialog stops the later upload and submit stages.
     */
    private var isDialogCancel = false

    /**
     * Set by the PhotoEditControl or PhotoWallControl callback so onActivityResult can send the
     * result to the control that started the image pick.
     */
    var imageChooseType = PhotoChooseType.PHOTO_CHOOSE_AVATAR


    override fun getTitleBar(): TitleBarPattern? {
        val rightItems = ArrayList<TitleBarItem>()
        // The submit button runs the whole validate, upload and submit chain through onApply.
        rightItems.add(TitleBarItem.build().setText("提交").setListener { onApply() })
        return super.getTitleBar()
                .setTitleString("我的标签")
                .setRightItems(rightItems)
    }

    override fun createItems(items: MutableList<SingleItem>) {
        mActivity.resources.getDimensionPixelSize(com.hn.d.valley.R.dimen.base_line)
        //标签基本信息
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item) {
                et_tag_desc = holder.v(com.hn.d.valley.R.id.edit_text_view3)
                val textIndicator = holder.v<TextIndicator>(com.hn.d.valley.R.id.single_text_indicator_view)
                // The limit of 30 matches the counter below, so typing 12 characters shows
                // "12/30".
                et_tag_desc?.setMaxLength(30)
                et_tag_desc?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        //更新字数提示
                        textIndicator.text = "${s?.length ?: 0}/30"
                    }
                })

                flowLayout = holder.v(com.hn.d.valley.R.id.flow_layout)

                // Opens the tag selector with the tags already shown, so the selector can start
                // from the current selection.
                holder.click(com.hn.d.valley.R.id.ll_tags) {
                    //关注标签页面
                    val startIView = MyTagsSelectorUIView(flowLayout?.textList) { tag, customtag ->
                        L.d("MyTagsUIVIew : $customtag")
                        // The custom tag from the selector is stored directly and is sent later as
                        // cust_tags_name.
                        tagsInfo.apply {
                            this.cust_tags_name = customtag
                        }

                        // Only the first two names from the split tag string are added, so a
                        // result that splits into three names adds only the first two.
                        flowLayout?.addTextView(RUtils.split(tag).filterIndexed { index, s -> index < 2 }) {
                            if (it is RTextView) {
                                it.setPadding(20, 10, 20, 10)
                                it.textSize = 14f
                            }
                            it.setBackgroundColor(Color.parseColor("#FEEE96"))
                        }
                    }

                    startIView(startIView)
                }


                // Posting waits until the item has been laid out, so getGlobalVisibleRect returns
                // the guide view's real screen area.
                holder.itemView?.post {
                    holder.v<View>(com.hn.d.valley.R.id.guide_view).getGlobalVisibleRect(guideRect)
                    // A stored value of 0 means the guide has never been finished; finishing it
                    // stores the app version code, so the guide is not shown again.
                    val version = Hawk.get(HomeUIView3.KEY_MY_TAG_GUIDE_IS_SHOW, 0)
                    if (version == 0 && isIViewShow()) {
                        val guideDialog = UIGuideDialog(listOf(guideRect), com.hn.d.valley.R.layout.guide_my_tags)
                        guideDialog.setOnFinishButtonClick {
                            Hawk.put(HomeUIView3.KEY_MY_TAG_GUIDE_IS_SHOW, RUtils.getAppVersionCode())
                        }
                        mParentILayout.startIView(guideDialog, UIParam(true, false))
                    }
                }
            }

            override fun getItemLayoutId(): Int {
                return com.hn.d.valley.R.layout.item_mytags_profile
            }
        })

        //标签图片
        items.add(object : SingleItem() {

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item) {
                // The callback marks that an image pick was started from the tag photos, so
                // onActivityResult sends the result to photoEditControl.
                photoEditControl = PhotoEditControl(mActivity, iLayout, "") {
                    imageChooseType = PhotoChooseType.PHOTO_CHOOSE_TAG
                }
                photoEditControl?.bindServicePicture(holder)
            }

            override fun getItemLayoutId(): Int {
                return com.hn.d.valley.R.layout.item_mytags_photos
            }
        })
    }

    /**
     * Builds the photo wall from the cached user's photos; its callback switches imageChooseType
     * back to the avatar wall.
     */
    protected fun bindPhoneWallItem(holder: RBaseViewHolder, size: Int) {
        val mUrlImages = MeUIView2.initPhotos(UserCache.instance().userInfoBean)
        phototWallControl = PhotoWallControl(mActivity, iLayout, mUrlImages) { imageChooseType = PhotoChooseType.PHOTO_CHOOSE_AVATAR }
        //基本信息-相册
        phototWallControl!!.bindPhoneWallItem(holder, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only one control gets each result: the tag photo editor when imageChooseType is
        // PHOTO_CHOOSE_TAG, otherwise the photo wall.
        if (imageChooseType == PhotoChooseType.PHOTO_CHOOSE_TAG) {
            photoEditControl?.onActivityResult(requestCode, resultCode, data)
        } else {
            phototWallControl?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**页面显示时调整输入模式*/
    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        // Turns pan-adjust on while the page is visible and off again in onViewHide, so this input
        // mode applies only to this page.
        adjustPan(true)
    }

    override fun onViewHide() {
        super.onViewHide()
        adjustPan(false)
    }


    /**上传信息*/
    private fun startUpload() {
        // When phototWallControl was never created, data is null and the photo-wall upload is
        // skipped, with the chain going straight to tag photos.
        val data = phototWallControl?.mHnAddImageAdapter?.allDatas
        val urls = ArrayList<String>()

        // A non-null but empty wall blocks submission with an error toast before any loading
        // dialog is shown.
        if (data != null && data.isEmpty()) {
            T_.error("请添加头像")
            return
        }
        HnLoading.show(iLayout)
                .addDismissListener {
                    L.d("EditSkillUIVIew isDialogcel true")
                    // Marks the chain as cancelled so uploadTagPhoto and its success callback
                    // return without submitting.
                    isDialogCancel = true
                    onCancel()
                }


        if (data == null) {
            uploadTagPhoto()
            return
        }

        // Each image uses its remote url when set and otherwise its local thumbPath. For example,
        // one item with an empty url and one with a url give one local path and one URL.
        data.indices.forEach {
            val item = data[it]
            if (TextUtils.isEmpty(item.url)) {
                urls.add(item.thumbPath)
            } else {
                urls.add(item.url)
            }
        }


        mOssControl = OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadStart() {
            }

            // The returned keys are turned into full URLs with OssControl2.getUrl before the chain
            // moves on to the tag photos.
            override fun onUploadSucceed(urls: MutableList<String>) {
                mUrls = ArrayList()
                urls.forEach { url ->
                    mUrls!!.add(OssControl2.getUrl(url))
                }
                mUserSetIco = mUrls?.get(0)

                uploadTagPhoto()
            }

            // A failed photo-wall upload hides loading and ends the chain, so no tag-edit request
            // is sent.
            override fun onUploadFailed(code: Int, msg: String) {
                T_.show(msg)
                HnLoading.hide()
            }
        })
        mOssControl!!.uploadCircleImg(urls, true)
    }


    private fun uploadTagPhoto() {
        // Checked before starting, so a dialog dismissed during the photo-wall upload stops the
        // chain here.
        if (isDialogCancel) {
            return
        }
        val list = photoEditControl?.buildPhotoList()
        if (list != null) {
            // An empty tag-photo list is sent as the literal "empty" without any upload. A null
            // list falls through to the upload call.
            if (list.size == 0) {
                tagsInfo.images = "empty"

                onApplyNext()
                return
            }
        }

        /**更新数据*/
        OssControl(object : OssControl.OnUploadListener {

            override fun onUploadStart() {

            }

            override fun onUploadSucceed(urls: MutableList<String>) {
                // The dialog may have been dismissed during this upload, so the submit stage is
                // skipped in that case.
                if (isDialogCancel) {
                    return
                }
                // The uploaded URLs are joined into one string and stored as tagsInfo.images, the
                // format that TagsInfo describes as comma-joined.
                tagsInfo.images = RUtils.connect(urls)
                onApplyNext()
            }

            override fun onUploadFailed(code: Int, msg: String) {
                T_.show(msg)
                HnLoading.hide()
            }
        }).uploadCircleImg(list, true)

    }


    /**开启这个页面的时候回调*/
    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // Loads the saved tag data once, when the page is first opened, not on every show.
        fetchUserTagSeekBean()
    }


    /////************我的所有标签展示结构体**************************************//////////
    data class TagsInfo(
            /**标签名称,逗号连接*/
            var tags_name: String = "",
            var cust_tags_name: String = "",
            /**用户标签描述简介*/
            var brief: String = "",
            /**上传图片,逗号连接*/
            var images: String = ""
    )


    /**引导视图在屏幕上的区域*/
    private val guideRect: Rect = Rect()

    /**
     * 提交标签信息
     * */
    private fun onApplyNext() {
        UserCache.instance().userInfoBean

        /**
         * The joined photo string returned here is not stored; the request uses tagsInfo.images.
         */
        getAllPhotos()

        L.d("MyTagsUIVIew 2 : ${tagsInfo.cust_tags_name}")

        /**
         * Every TagsInfo field is sent as a "key:value" string through Param.buildMap.
         */
        Api.api(TagService::class.java).tagEdit(Param.buildMap(
                "tags_name:${tagsInfo.tags_name}",
                "cust_tags_name:${tagsInfo.cust_tags_name}",
                "brief:${tagsInfo.brief}",
                "images:${tagsInfo.images}"))
                .compose<String>(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onStart() {
                        super.onStart()
                        HnLoading.show(mILayout)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                    }

                    // On success the server message is shown, loading is hidden and the page
                    // closes.
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        T_.show(bean)
                        HnLoading.hide()
                        finishIView()
                    }
                })
    }

    /**
     * 点击提交按钮
     */
    private fun onApply() {
        tagsInfo.brief = et_tag_desc?.string()!!

        // A flow layout with no tags blocks submission. If textList is null, this check is
        // skipped.
        flowLayout?.textList?.let {
            if (it.size == 0) {
                T_.show("请选择标签")
                return
            }
        }

        // A blank description also blocks submission, after the tag check.
        if (TextUtils.isEmpty(tagsInfo.brief)) {
            T_.show("请填写描述")
            return
        }

        // Clears any cancel left over from an earlier dismissed submit, so this attempt can reach
        // onApplyNext.
        isDialogCancel = false

        //已选标签
        tagsInfo.tags_name = RUtils.connect(flowLayout?.textList)

        // Starts the upload chain, which ends in onApplyNext or stops on failure or dismissal.
        startUpload()

    }

    /**
     * 获取用户的标签信息
     */
    private fun fetchUserTagSeekBean() {
        // Requests the tags of the logged-in account; the subscription is registered with add().
        add(Api.api(TagService::class.java).tagGet(Param.buildMap("to_uid:${UserCache.getUserAccount()}"))
                .compose(Rx.transformer(TagsInfo::class.java))
                .subscribe(object : BaseSingleSubscriber<TagsInfo>() {
                    override fun onSucceed(bean: TagsInfo?) {
                        super.onSucceed(bean)
                        showContentLayout()
                        // Posted so the views bound in createItems are filled after layout; the
                        // split saved tag string is shown with the same style as tags from the
                        // selector.
                        post {
                            bean?.let {
                                val split = RUtils.split(it.tags_name)

                                flowLayout?.addTextView(split) {
                                    if (it is RTextView) {
                                        it.setPadding(20, 10, 20, 10)
                                        it.textSize = 14f
                                    }
                                    it.setBackgroundColor(Color.parseColor("#FEEE96"))
                                }
                                et_tag_desc?.setText(bean.brief)

                                // The saved image string goes to the tag photo editor, not to the
                                // photo wall.
                                photoEditControl?.displayPhotos(bean.images)
                            }
                        }
                    }

                    override fun onStart() {
                        super.onStart()
                        showLoadView()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        hideLoadView()
                    }

                    // On error the content layout is still shown, with empty fields.
                    override fun onError(code: Int, msg: String) {
                        showContentLayout()
                    }
                }))
    }


    /**获取所有图片地址*/
    private fun getAllPhotos(): String {
        // No finished photo-wall upload gives "", an empty result gives "empty", and otherwise the
        // URLs are joined.
        if (mUrls == null) {
            return ""
        }
        return if (mUrls!!.isEmpty()) {
            "empty"
        } else {
            RUtils.connect(mUrls)
        }
    }

    /**默认显示的布局*/
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // The page starts in the loading state until fetchUserTagSeekBean shows the content.
        return UIBaseView.LayoutState.LOAD
    }

    override fun haveSoftInput(): Boolean {
        return false
    }
    /**
     * Touching outside an input hides the soft keyboard.
     */
    override fun hideSoftInputOnTouchDown(): Boolean {
        return true
    }


    /**
     * Values stored in imageChooseType: 1 sends activity results to the photo wall, 2 sends them
     * to the tag photo editor.
     */
    object PhotoChooseType {
        val PHOTO_CHOOSE_AVATAR = 1
        var PHOTO_CHOOSE_TAG = 2
    }
}
