package com.hn.d.valley.community.iview.publish

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.angcyo.github.utilcode.utils.FileUtils
import com.angcyo.github.utilcode.utils.SingleTextWatcher
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.UIViewConfig
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.dialog.UIProgressDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.kotlin.getRandom
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RDragRecyclerView
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.media.BitmapDecoder
import com.angcyo.uiview.view.UIIViewImpl
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.RImageView
import com.angcyo.uiview.widget.RSoftInputLayout
import com.angcyo.uiview.widget.viewpager.TextIndicator
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.adapter.HnAddImageAdapter2
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.OnExecCommandListener
import com.hn.d.valley.base.iview.RVideoEdit
import com.hn.d.valley.base.iview.RelayVideoLongClickListener
import com.hn.d.valley.base.iview.VideoEditUIView
import com.hn.d.valley.base.iview.VideoPlayUIView
import com.hn.d.valley.base.iview.VideoPreviewUIView
import com.hn.d.valley.base.iview.VideoRecordUIView
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.bean.realm.AmapBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.emoji.IEmoticonSelectedListener
import com.hn.d.valley.emoji.MoonUtil
import com.hn.d.valley.main.friend.ContactItem
import com.hn.d.valley.main.message.groupchat.BaseContactSelectAdapter
import com.hn.d.valley.main.message.groupchat.ContactSelectUIVIew
import com.hn.d.valley.main.message.session.EmojiLayoutControl
import com.hn.d.valley.main.other.AmapUIView
import com.hn.d.valley.utils.Image
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.utils.RAmap
import com.hn.d.valley.widget.HnExEditText
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.widget.HnTopImageView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.bean.ImageItem

import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PublishCommunityDiscussUIView(val comm_id: String) : BaseContentUIView() {

    var publishType: PublishType = PublishType.DISCUSS

    var publishCommunityTaskRealm = PublishCommunityTaskRealm().apply {
        this.comm_id = this@PublishCommunityDiscussUIView.comm_id
    }

    var communityDetailBean: CommunityDetailBean? = null

    private var mInputView: HnExEditText? = null
    private var mNewsTitleInputView: HnExEditText? = null
    private var mEmojiLayoutControl: EmojiLayoutControl? = null
    private var mSoftInputLayout: RSoftInputLayout? = null
    private var mTargetLocation: AmapBean? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString(if (publishType == PublishType.DISCUSS) "发社区动态" else "发社区新闻")
                .addRightItem(TitleBarItem.build("发布") {
                    publish()
                })
    }

    enum class PublishType {
        DISCUSS, NEWS
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_publish_community_discuss_layout)
    }

    override fun onHideSoftInputByTouchDown(touchInView: View): Boolean {
        L.e("call: onHideSoftInputByTouchDown -> ${touchInView}")
        if (touchInView is FrameLayout) {
            mSoftInputLayout?.requestBackPressed()
        }
        return true
    }

    override fun onBackPressed(): Boolean {
        return mSoftInputLayout?.requestBackPressed() ?: true
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)

        ImagePickerHelper.clearAllSelectedImages()
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        if (publishType == PublishType.NEWS) {
            mViewHolder.gone(R.id.selector_control_layout)
            mViewHolder.gone(R.id.bottom_button_control_layout)
            mViewHolder.visible(R.id.news_title_control_layout)

            //判断是否是版主, 如果是, 则显示 - 推送到用户
            if (communityDetailBean != null && (communityDetailBean!!.isOwner() || (communityDetailBean!!.isAdmin() && "1" == communityDetailBean!!.push_group))) {
                val group_cnt = communityDetailBean!!.group_cnt
                if (Integer.parseInt(group_cnt) > 0) {
                    //社区已经推送给群了
                    mViewHolder.visible(R.id.bottom_button_control_layout)
                    mViewHolder.visible(R.id.news_push_control_layout)
                }
            }
        }

        initAddressView()
        mSoftInputLayout = mViewHolder.v(R.id.soft_input_layout)
        mInputView = mViewHolder.v(R.id.input_view)
        mNewsTitleInputView = mViewHolder.v(R.id.news_title_input_view)
        val singleTextIndicator = mViewHolder.v<TextIndicator>(R.id.single_text_indicator_view)
        singleTextIndicator.initIndicator(resources.getInteger(R.integer.dynamic_status_text_count), mInputView)

        initInputLayout()
        initEmojiLayout()
        initControlLayout()

        initRecyclerView()
    }

    private var mAddImageAdapter2: HnAddImageAdapter2? = null
    var recyclerView: RDragRecyclerView? = null

    private fun initRecyclerView() {
        recyclerView = mViewHolder.v(R.id.recycler_view)
        recyclerView!!.let {
            it.setDrawOverInFullscreen(true)
            it.setDragCallback(object : RDragRecyclerView.OnDragCallback() {
                override fun canDragDirs(recyclerView: RecyclerView,
                                         viewHolder: RecyclerView.ViewHolder): Boolean {
                    return mAddImageAdapter2!!.isDeleteModel() && viewHolder.itemViewType != HnAddImageAdapter2.ITEM_TYPE_ADD
                }

                override fun onClearView() {
                    super.onClearView()
                    val deletePhotoControlLayout = `$`.v<View>(R.id.delete_photo_control_layout)
                    if (deletePhotoControlLayout.visibility == View.VISIBLE) {
                        deletePhotoControlLayout.animate()
                                .translationY(deletePhotoControlLayout.measuredHeight.toFloat())
                                .withEndAction { deletePhotoControlLayout.visibility = View.INVISIBLE }
                                .setDuration(300)
                                .start()
                    }

                    if (needDelete && selectedImageItem != null) {
                        deleteAddPhoto(selectedImageItem!!)
                        selectedImageItem = null
                    }
                }

                override fun onSelectedChanged(isSelected: Boolean, selectedPosition: Int) {
                    super.onSelectedChanged(isSelected, selectedPosition)
                    if (isSelected) {
                        val deletePhotoControlLayout = `$`.v<View>(R.id.delete_photo_control_layout)
                        if (deletePhotoControlLayout.visibility != View.VISIBLE) {
                            deletePhotoControlLayout.visibility = View.VISIBLE
                            deletePhotoControlLayout.translationY = deletePhotoControlLayout.measuredHeight.toFloat()
                            deletePhotoControlLayout.animate()
                                    .translationY(0f)
                                    .setDuration(300)
                                    .start()
                        }
                        selectedImageItem = mAddImageAdapter2!!.allDatas[selectedPosition]
                    }
                }

                override fun onTouchMoveTo(event: MotionEvent?, isSelected: Boolean, selectedPosition: Int) {
                    super.onTouchMoveTo(event, isSelected, selectedPosition)
                    val deleteTipView = `$`.v<TextView>(R.id.delete_tip_view)
                    if (isSelected) {
                        deleteTipView.getGlobalVisibleRect(tempRect)
                        if (event != null && event.rawY >= tempRect.top) {
                            deleteTipView.text = "松手即可删除"
                            deleteTipView.setBackgroundColor(getColor(R.color.base_dark_red))
                            if (event.actionMasked == MotionEvent.ACTION_UP) {
                                needDelete = true
                                //防止移开了, 又回来重新设置
                                recyclerView!!.setNoAnimation(true)
                            }
                        } else {
                            needDelete = false
                            deleteTipView.setBackgroundColor(getColor(R.color.base_red))
                            deleteTipView.setText("拖动到此处删除")
                        }
                    }
                }
            })
        }
        mAddImageAdapter2 = object : HnAddImageAdapter2(mActivity) {
            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: Luban.ImageItem?) {
                val v = ResUtil.dpToPx(mActivity.resources, 6f).toInt() / 2

                holder.itemView.setPadding(v, v, v, v)

                super.onBindView(holder, position, bean)
            }
        }
        mAddImageAdapter2?.let {
            it.setMaxItemCount(9)
            it.setItemHeight(((ScreenUtil.screenWidth - 20 * density() - 12 * density()) / 3).toInt())
            it.setAddListener(object : HnAddImageAdapter2.OnAddListener {

                override fun onAddClick(view: View, position: Int, item: Luban.ImageItem?) {
                    if (position == 0) {
                        UIBottomItemDialog.build()
                                .addItem("选择视频") {
                                    ImagePickerHelper.startImagePicker(mActivity, false, false, 0,
                                            ImagePicker.LOAD_TYPE_VIDEO)
                                }
                                .addItem("选择图片") {
                                    ImagePickerHelper
                                            .startImagePicker(mActivity, true, false, false,
                                                    true, 9 - oldPhotos.size)
                                }
                                .showDialog(mParentILayout)
                    } else {
                        ImagePickerHelper.startImagePicker(mActivity, true, false, false,
                                true, 9 - oldPhotos.size)
                    }
                }

                override fun onItemClick(view: View, position: Int, item: Luban.ImageItem?) {
                    if (position == 0 && videoBean != null) {
                        val photoPager = VideoPlayUIView(videoBean!!.videoPath,
                                videoBean!!.thumbPath,
                                RImageView.copyDrawable(view as ImageView),
                                OssHelper.getWidthHeightWithUrl(videoBean!!.thumbPath))
                                .resetViewLocation(view)
                        startIView(photoPager.setOnLongPress(RelayVideoLongClickListener(mParentILayout)))
                    } else {
                        ImagePagerUIView.start(mParentILayout, view, PhotoPager.getImageItems2(mAddImageAdapter2!!.allDatas), position)
                    }
                }

                override fun onItemLongClick(view: View, position: Int, item: Luban.ImageItem?) {
                    mAddImageAdapter2!!.setDeleteModel(recyclerView, true)
                }

                override fun onDeleteClick(view: View, position: Int, item: Luban.ImageItem?) {
                    item?.let {
                        deleteAddPhoto(it)
                    }
                }
            })
        }
        recyclerView!!.adapter = mAddImageAdapter2
    }

    private fun deleteAddPhoto(item: Luban.ImageItem) {
        val indexOf = mAddImageAdapter2!!.allDatas.indexOf(item)
        if (indexOf != -1) {//还存在
            mAddImageAdapter2!!.allDatas.removeAt(indexOf)
            ImagePickerHelper.deleteItemFromSelected(item.path)

            if (indexOf == 8) {
                mAddImageAdapter2!!.notifyItemChanged(indexOf)
            } else {
                mAddImageAdapter2!!.notifyItemRemoved(indexOf)
                mAddImageAdapter2!!.notifyItemRangeChanged(indexOf, 9)
                if (!mAddImageAdapter2!!.isAddModel()) {
                    mAddImageAdapter2!!.setAddModel(true)
                }
            }
        }
    }

    private var needDelete = false
    /**
     * 需要删除的图片
     */
    private var selectedImageItem: Luban.ImageItem? = null
    var tempRect = Rect()

    /**
     * 地址相关
     */
    private fun initAddressView() {
        val addressView = mViewHolder.tv(R.id.address_view)
        if (mTargetLocation == null) {
            addressView.setText(R.string.where_are_you)
        } else {
            if (TextUtils.isEmpty(mTargetLocation!!.title)) {
                addressView.setText(mTargetLocation!!.address)
            } else {
                addressView.setText(mTargetLocation!!.title)
            }
        }
        mViewHolder.click(addressView) {
            //权限
            checkPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), { granted ->
                if (granted) {
                    RAmap.startLocation(true)
                } else {
                    T_.error("对应权限没有打开.")
                }
            })

            startIView(AmapUIView({
                if (it != null) {
                    mTargetLocation = it
                    initAddressView()
                }
            }, null, UserCache.getUserAvatar(), true))
        }
    }

    private fun initInputLayout() {
        val editText = mViewHolder.v<ExEditText>(R.id.input_view)!!

        editText.addTextChangedListener(object : SingleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                checkAtUser()
            }

        })
        editText.setOnMentionInputListener(object : ExEditText.OnMentionInputListener {
            override fun onMentionCharacterInput() {
                selectorContact()
            }

            override fun onMentionTextChanged(allMention: MutableList<String>) {

            }
        })
    }

    private val atUsers = ArrayList<String>()
    private val mFriendList = ArrayList<FriendBean>()

    private fun initEmojiLayout() {
        val emojiView = mViewHolder.v<ImageView>(R.id.ico_exp)
        mSoftInputLayout!!.addOnEmojiLayoutChangeListener { show, animShow, keyboardHeight ->
            if (show) {
                emojiView?.setImageResource(R.drawable.icon_keyboard)
                mEmojiLayoutControl!!.emotNotifiDataSetChanged()
            } else {
                emojiView?.setImageResource(R.drawable.biaoqing_fabudongtai_n)
            }
        }
        emojiView?.setOnClickListener {
            mEmojiLayoutControl!!.showEmoji()
            if (mSoftInputLayout!!.isEmojiShow) {
                showSoftInput(mInputView)
            } else {
                mSoftInputLayout!!.showEmojiLayout()
            }
        }
        mEmojiLayoutControl = EmojiLayoutControl(mViewHolder, object : IEmoticonSelectedListener {
            override fun onEmojiSelected(emoji: String) {
                if ("/DEL" == emoji) {
                    mInputView!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                } else {
                    val index = mInputView!!.selectionStart
                    if (emoji.length + index < 2000) {
                        mInputView!!.text!!.insert(index, emoji)
                        MoonUtil.show(mActivity, mInputView, mInputView!!.text.toString())
                        mInputView!!.setSelection(index + emoji.length)
                    }
                }
                mInputView!!.requestFocus()
            }

            override fun onStickerSelected(categoryName: String, stickerName: String) {

            }
        })
    }

    private fun initControlLayout() {
        mViewHolder.v<View>(R.id.ico_at).setOnClickListener { selectorContact() }
        val topView = mViewHolder.v<HnTopImageView>(R.id.ico_top)
        if (communityDetailBean != null) {
            if (communityDetailBean!!.attention_role <= 0) {//非社区成员不能置顶
                mViewHolder.invisible(topView)
            }
        }
        topView?.setOnClickListener { topView.isTop = !topView.isTop() }
    }

    private fun checkAtUser() {
        val s = mInputView!!.string()
        var i = mFriendList.size - 1
        while (i >= 0) {
            val bean = mFriendList[i]
            val trueName = bean.trueName
            if (!s.contains(trueName)) {
                mFriendList.removeAt(i)
                atUsers.remove(bean.uid)
            }
            i--
        }
    }

    /**
     * 选择@ 联系人
     */
    private fun selectorContact() {
        val editText = mViewHolder.v<ExEditText>(R.id.input_view)

        ContactSelectUIVIew.start(mILayout, BaseContactSelectAdapter.Options(RModelAdapter.MODEL_MULTI, 100, true), atUsers, { _, list, observable ->

            atUsers.clear()
            mFriendList.clear()

            observable.onSuccess("")

            for (item in list) {
                if (item is ContactItem) {
                    val friendBean = item.friendBean
                    atUsers.add(friendBean.uid)
                    mFriendList.add(friendBean)
                    editText.addMention(friendBean.trueName)
                }
            }
        })
    }

    /**
     * 获取地址
     */
    private fun getAddress(): String {
        return if (mTargetLocation == null) {
            ""
        } else {
            if (!TextUtils.isEmpty(mTargetLocation!!.title)) {
                mTargetLocation!!.title
            } else {
                mTargetLocation!!.address
            }
        }
    }

    private fun getLatitude(): String {
        return if (mTargetLocation == null) {
            ""
        } else {
            mTargetLocation!!.latitude.toString()
        }
    }

    private fun getLongitude(): String {
        return if (mTargetLocation == null) {
            ""
        } else {
            mTargetLocation!!.longitude.toString()
        }
    }

    private val oldPhotos = ArrayList<Luban.ImageItem>()
    /**
     * 当前所有的图片
     */
    private var photos: MutableList<Luban.ImageItem> = ArrayList()

    /**视频*/
    internal val rVideoEdit = RVideoEdit()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val items = ImagePickerHelper.getItems(mActivity, requestCode, resultCode, data)
        L.e("call: onActivityResult([requestCode, resultCode, data])-> $items")
        if (items.size > 0) {
            val item = items[0]
            if (item.loadType == ImagePicker.LOAD_TYPE_VIDEO) {//视频
                onVideoSelector(item)
            } else {//照片
                val observable = Image.onActivityResult(mActivity, requestCode, resultCode, data)
                observable?.subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
                    override fun onStart() {
                        super.onStart()
                        HnLoading.show(mILayout, false)
                    }

                    override fun onSucceed(strings: ArrayList<Luban.ImageItem>) {
                        if (BuildConfig.DEBUG) {
                            Luban.logFileItems(mActivity, strings)
                        }
                        photos = strings
                        photos.addAll(0, oldPhotos)

                        mAddImageAdapter2!!.resetData(photos)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                })
            }
        }
    }

    /**
     * 视频被选中
     */
    private fun onVideoSelector(item: ImageItem) {
        ImagePickerHelper.clearAllSelectedImages()
        val videoPreviewUIView = VideoPreviewUIView(object : UIViewConfig() {
            override fun initOnShowContentLayout(uiview: UIIViewImpl, viewHolder: RBaseViewHolder) {
                super.initOnShowContentLayout(uiview, viewHolder)
                val surfaceView = viewHolder.v<View>(R.id.videoView)
                val layoutParams = surfaceView.layoutParams
                layoutParams.width = ScreenUtil.screenWidth
                layoutParams.height = (item.height * (ScreenUtil.screenWidth * 1f / item.width)).toInt()
                surfaceView.layoutParams = layoutParams
                viewHolder.v<View>(R.id.root_layout).setBackgroundColor(SkinHelper.getSkin().getThemeTranColor(0x40))
                viewHolder.tv(R.id.ok_view).setTextColor(SkinHelper.getSkin().themeSubColor)
                if (item.videoDuration / 1000 > getMaxEditLength()) {
                    viewHolder.tv(R.id.tip_view).text = "朋友圈只能分享不大于" + getMaxEditLength() + "秒的视频."
                    viewHolder.tv(R.id.ok_view).text = "编辑"
                    viewHolder.click(R.id.ok_view) {
                        uiview.replaceIView(VideoEditUIView(item) { (path, duration) ->
                            fixVideoPath(path, null, duration.toInt() / 1000, 0, 0, 0, true)
                        })
                    }
                } else if (item.videoDuration / 1000 < 3) {
                    viewHolder.tv(R.id.tip_view).text = "视频时长需要大于3秒."
                    viewHolder.tv(R.id.ok_view).isEnabled = false
                    viewHolder.tv(R.id.ok_view).text = "完成"
                    viewHolder.click(R.id.ok_view) {
                        uiview.finishIView()
                    }
                } else if (item.size / 1024f > 15f * 1024f/*15M*/) {
                    viewHolder.tv(R.id.tip_view).text = "视频过大,请先编辑."
                    viewHolder.tv(R.id.ok_view).text = "编辑"
                    viewHolder.click(R.id.ok_view) {
                        uiview.replaceIView(VideoEditUIView(item) { (path, duration) ->
                            fixVideoPath(path, null, duration.toInt() / 1000, 0, 0, 0, true)
                        })
                    }
                } else {
                    viewHolder.tv(R.id.tip_view).text = ""
                    viewHolder.tv(R.id.ok_view).text = "完成"
                    viewHolder.click(R.id.ok_view) {
                        val dialog = UIProgressDialog.build().setTipText(getString(R.string.handing_tip))
                        dialog.setCanCancel(false).setDimBehind(false).showDialog(mParentILayout)

                        val videoOutFilePath = VideoEditUIView.videoOutFilePath
                        rVideoEdit.compressVideo(mActivity, item.path,
                                videoOutFilePath, VideoEditUIView.shuiyinPath, item.videoDuration / 1000,
                                object : OnExecCommandListener {
                                    override fun onExecProgress(progress: Int) {
                                        dialog.setProgress(progress)
                                    }

                                    override fun onExecStart() {
                                    }

                                    override fun onExecFail(reason: String) {
                                        dialog.finishDialog()
                                        T_.error(getString(R.string.handing_error_tip))
                                    }

                                    override fun onExecSuccess(message: String) {
                                        dialog.finishDialog()
                                        finishIView(uiview, UIParam(false).setUnloadRunnable {
                                            fixVideoPath(videoOutFilePath, File(item.videoThumbPath), (item.videoDuration / 1000).toInt(),
                                                item.width, item.height, 0, true)
                                        })
                                    }
                                })
                    }
                }
            }
        })
        videoPreviewUIView.setVideoPath(item.path)
        startIView(videoPreviewUIView)
    }

    private var mProgressDialog: UIProgressDialog? = null

    /**
     * 获取一个随机的进度
     *  @param step 当前步骤
     * */
    private fun getRandomProgress(step: Int): Int {
        if (step <= 1) {
            return getRandom().nextInt(30)
        } else if (step <= 2) {
            return getRandom().nextInt(50) + 30
        } else if (step <= 3) {
            return getRandom().nextInt(19) + 80
        } else {
            return 100
        }
    }

    /**更新弹窗的进度*/
    private fun updateDialogProgress(progress: Int) {
        mProgressDialog?.setProgress(progress)
    }

    /**关闭弹窗*/
    private fun dismissDialogProgress() {
        mProgressDialog?.finishDialog()
    }

    /**
     * 该方法是视频选取完成之后, 压缩并且保存到缓存文件夹之后的回调
     */
    protected fun fixVideoPath(videoPath: String,
                               thumbFile: File?,
                               videoTime: Int,
                               videoWidth: Int,
                               videoHeight: Int,
                               rotationRecord: Int,
                               isFromSelectorFile: Boolean/*是否是选择的文件*/) {
        dismissDialogProgress()
        mProgressDialog = UIProgressDialog.build().setTipText(getString(R.string.handing_tip))
        mProgressDialog!!.setCanCancel(false).setDimBehind(false).showDialog(mParentILayout)

        if (isFromSelectorFile) {
            fixVideoPathDelay(videoPath, thumbFile, videoTime, videoWidth, videoHeight, rotationRecord, isFromSelectorFile)
        } else {
            postDelayed(160) {
                fixVideoPathDelay(videoPath, thumbFile, videoTime, videoWidth, videoHeight, rotationRecord, isFromSelectorFile)
            }
        }
    }

    private fun fixVideoPathDelay(videoPath: String,
                                  thumbFile: File?,
                                  videoTime: Int,
                                  videoWidth: Int,
                                  videoHeight: Int,
                                  rotationRecord: Int,
                                  isFromSelectorFile: Boolean/*是否是选择的文件*/) {
        var videoTime = videoTime
        var rotationRecord = rotationRecord
        var videoWidth = videoWidth
        var videoHeight = videoHeight
        videoBean = VideoRecordUIView.VideoBean().apply { this.videoPath = videoPath }
        val videoFile = File(videoPath)
        if (!videoFile.exists()) {
            T_.error("视频录制失败")
            dismissDialogProgress()
            return
        }
        val mmr = MediaMetadataRetriever()
        try {
            if (videoTime <= 0 || videoWidth <= 0 || videoHeight <= 0 || rotationRecord < 0) {
                mmr.setDataSource(mActivity.applicationContext, Uri.fromFile(videoFile))
            }
            if (videoTime <= 0) {
                videoTime = (Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) / 1000
            }
            if (videoWidth <= 0) {
                videoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            }
            if (videoHeight <= 0) {
                videoHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            }
            if (rotationRecord < 0) {
                rotationRecord = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
            }
            L.i("fixVideoPath--> videoTime:$videoTime videoWidth:$videoWidth videoHeight:$videoHeight rotationRecord:$rotationRecord")
        } finally {
            try {
                mmr.release()
            } catch (e: Exception) {
            }

        }
        //命名
        val u = UUID.randomUUID()
        val name = OssHelper.createVideoFileName(videoTime)
        val videoFileName = u.toString() + name
        val thumbFileName: String
        if (rotationRecord == 0 || rotationRecord == 180) {
            val uThumb = UUID.randomUUID()
            val nameThumb = OssHelper.createImageFileName(videoWidth, videoHeight)
            thumbFileName = uThumb.toString() + nameThumb
        } else {
            val uThumb = UUID.randomUUID()
            val nameThumb = OssHelper.createImageFileName(videoHeight, videoWidth)
            thumbFileName = uThumb.toString() + nameThumb
        }
        val parentPath = videoFile.parent
        val thumbFilePath = parentPath + File.separator + thumbFileName
        videoBean!!.thumbPath = thumbFilePath
        updateDialogProgress(getRandomProgress(1))
        val observable = Observable.just("")
                .delay(100, TimeUnit.MILLISECONDS)
                //视频截图
                .map {
                    //指定位置没文件就重新生成截图, 否则重命名缩略图
                    if (thumbFile == null || !thumbFile.exists()) {
                        L.i("开始视频截图:")
                        VideoRecordUIView.handle { time ->
                            L.i("视频截图第 $time 次")
                            BitmapDecoder.extractThumbnailAndCompress(videoFile.absolutePath, thumbFilePath)
                        }
                        L.i("视频截图完成:${thumbFilePath} ${Luban.getFileSize(mActivity, File(thumbFilePath).length())}")
                    } else {
                        L.i("开始缩略图重命名:")
                        VideoRecordUIView.handle { time ->
                            L.i("缩略图重命名第 $time 次")
                            if (isFromSelectorFile) FileUtils.copyFile(thumbFile.absolutePath, thumbFilePath) else FileUtils.rename(thumbFile, thumbFileName)
                        }
                        videoBean!!.thumbPath = if (isFromSelectorFile) thumbFilePath else thumbFile.parent + File.separator + thumbFileName
                        L.i("缩略图重命名完成:${videoBean!!.thumbPath} ${Luban.getFileSize(mActivity, File(videoBean!!.thumbPath).length())}")
                    }
                    updateDialogProgress(getRandomProgress(2))
                    ""
                }
                .delay(100, TimeUnit.MILLISECONDS)
                //视频重命名
                .map {
                    L.i("开始视频重命名:")
                    VideoRecordUIView.handle { time ->
                        L.i("视频重命名第 $time 次")
                        FileUtils.rename(videoFile, videoFileName)
                    }
                    videoBean!!.videoPath = parentPath + File.separator + videoFileName
                    ImagePicker.galleryAddPic(mActivity, File(videoBean!!.videoPath))
                    L.i("视频重命名完成: ->${videoBean!!.videoPath} ${Luban.getFileSize(mActivity, File(videoBean!!.videoPath).length())}")
                    updateDialogProgress(getRandomProgress(3))
                    videoBean!!.videoPath
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            updateDialogProgress(getRandomProgress(4))
            dismissDialogProgress()
            onPushAction(videoBean!!.thumbPath, videoBean!!.videoPath, videoTime, isFromSelectorFile)
        }, {
            dismissDialogProgress()
            T_.error(getString(R.string.handing_error_tip))
        })
    }

    var videoBean: VideoRecordUIView.VideoBean? = null

    protected fun onPushAction(thumbPath: String, videoPath: String, videoTime: Int, isFromSelectorFile: Boolean) {
        mAddImageAdapter2!!.addFirstItem(Luban.ImageItem.get("$thumbPath|$thumbPath"))
        mAddImageAdapter2!!.setAddModel(false)
    }

    private fun publish() {
        if (publishType == PublishType.NEWS) {
            if (mNewsTitleInputView!!.isEmpty) {
                T_.error("标题不能为空");
                return
            }
        }

        if (mInputView!!.isEmpty && RUtils.isListEmpty(photos) && videoBean == null) {
            T_.error("内容不能为空");
            return
        }
        if (videoBean != null) {
            publishCommunityTaskRealm.media_type = "2"
        } else if (!RUtils.isListEmpty(photos)) {
            publishCommunityTaskRealm.media_type = "3"
        } else {
            if (publishType == PublishType.NEWS) {
                T_.error("请选择图片或视频!")
                return
            }
        }
        HnLoading.show(mParentILayout)
        if (videoBean != null) {
            uploadDynamicVideo()
        } else if (!RUtils.isListEmpty(photos)) {
            // 有图的话, 先上传图片,  再把返回结果提交给动态
            uploadDynamicImage()
        } else {
            //无图, 直接提交
            publishImageType("")
        }
    }

    /**
     * 上传视频
     */
    fun uploadDynamicVideo() {
        val control = OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadStart() {
            }

            override fun onUploadFailed(code: Int, msg: String) {
                onFailed()
            }

            override fun onUploadSucceed(list: List<String>?) {
                if (list.isNullOrEmpty()) {
                    T_.show("上传失败!")
                    HnLoading.hide()
                    return
                }
                val videoUrl = list[0]
                L.e("视频上传成功:" + videoUrl)
                val uploadUrlList = ArrayList<String>()
                uploadUrlList.add(videoBean!!.thumbPath)
                val uploadVideoUrl = videoUrl
                OssControl(object : OssControl.OnUploadListener {
                    override fun onUploadStart() {}
                    override fun onUploadFailed(code: Int, msg: String) {
                        onFailed()
                    }

                    override fun onUploadSucceed(list: List<String>) {
                        val iconUrl = ArrayList<String>()//封面图的上传情况,只需要上传一张
                        iconUrl.add(list[0])
                        L.e("视频缩略图上传成功:" + iconUrl[0])
                        publishVideoType(iconUrl[0] + "?" + uploadVideoUrl)
                    }
                }).uploadCircleImg(uploadUrlList)
            }
        })
        control.uploadVideo(videoBean!!.videoPath)
    }

    fun onFailed() {
        T_.show("发生了异常, 请重试!")
        HnLoading.hide()
    }

    /**
     * 上传图片
     */
    fun uploadDynamicImage() {
        val urlPathList = ArrayList<String>()
        for (bean in photos) {
            urlPathList.add(bean.thumbPath)
        }
        val control = OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadStart() {
            }

            override fun onUploadFailed(code: Int, msg: String) {
                onFailed()
            }

            override fun onUploadSucceed(list: List<String>) {
                publishImageType(RUtils.connect(OssControl2.getUrlList(list)))
            }
        })
        control.uploadCircleImg(urlPathList)
    }

    /**
     * 上传动态视频
     */
    fun publishVideoType(media: String) {
        publishImageType(media)
    }

    /**
     * 动态 - 文本或者图片或者定位动态
     */
    fun publishImageType(media: String) {

        val content = mInputView!!.fixMentionString { nick ->
            for (bean in mFriendList) {
                if (TextUtils.equals(nick, bean.trueName)) {
                    return@fixMentionString bean.uid
                }
            }
            ""
        }

        publishCommunityTaskRealm.title = mNewsTitleInputView?.string()
        publishCommunityTaskRealm.push = if (mViewHolder.v<CompoundButton>(R.id.news_push_switch_view).isChecked) "1" else "0"
        publishCommunityTaskRealm.media = media
        publishCommunityTaskRealm.content = content
        publishCommunityTaskRealm.address = getAddress()
        publishCommunityTaskRealm.lng = getLongitude()
        publishCommunityTaskRealm.lat = getLatitude()
        val topView = mViewHolder.v<HnTopImageView>(R.id.ico_top)
        publishCommunityTaskRealm.is_top = if (topView.isTop) "1" else "0"
        if (mTargetLocation != null) {
            publishCommunityTaskRealm.open_location = "1"
        }

        if (publishType == PublishType.NEWS) {
            add(Api.api(CommunityService::class.java)
                    .newsPublish(Param.buildMap(
                            "comm_id:" + publishCommunityTaskRealm.comm_id,
                            "media_type:" + publishCommunityTaskRealm.media_type,
                            "media:" + publishCommunityTaskRealm.media,
                            "content:" + publishCommunityTaskRealm.content,
                            "title:" + publishCommunityTaskRealm.title,
                            "push:" + publishCommunityTaskRealm.push
                    ))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String) {
                            super.onSucceed(bean)
                            T_.show("发布成功")
                            finishIView()

                            onPublishObserve?.invoke()
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            HnLoading.hide()
                        }
                    }))
        } else {
            add(Api.api(CommunityService::class.java)
                    .discussPublish(Param.buildMap(
                            "comm_id:" + publishCommunityTaskRealm.comm_id,
                            "media_type:" + publishCommunityTaskRealm.media_type,
                            "media:" + publishCommunityTaskRealm.media,
                            "content:" + publishCommunityTaskRealm.content,
                            "open_location:" + publishCommunityTaskRealm.open_location,
                            "address:" + publishCommunityTaskRealm.address,
                            "lng:" + publishCommunityTaskRealm.lng,
                            "lat:" + publishCommunityTaskRealm.lat,
                            "allow_download:" + publishCommunityTaskRealm.allow_download,
                            "package_id:" + publishCommunityTaskRealm.package_id,
                            "is_top:" + publishCommunityTaskRealm.is_top,
                            "package_info:" + publishCommunityTaskRealm.package_info,
                            "area_code:" + publishCommunityTaskRealm.area_code
                    ))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String) {
                            super.onSucceed(bean)
                            T_.show("发布成功")
                            finishIView()

                            onPublishObserve?.invoke()
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            HnLoading.hide()
                        }
                    }))
        }
    }

    var onPublishObserve: (() -> Unit)? = null

    override fun hideSoftInputOnTouchDown(): Boolean {
        return true
    }

    protected fun getMaxEditLength(): Int {
        return 300
    }

}
