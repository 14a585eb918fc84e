/*
 * Shows a community's photo gallery as a grid of photos grouped under day headers, loading it page
 * by page from the gallery list API and letting permitted users upload or delete photos.
 * onUILoadData fetches a page and getAlbumGroups splits it into day groups. The groups either
 * replace the adapter data or are appended, and the first new group is merged into the last old
 * one when both fall on the same day. The title bar's edit menu sets isInEditModel and shows
 * deleteView; checkboxes bound in PhotoGroup fill selectorPhoto, which deleteButtonClick sends to
 * the remove API. Uploads run picker, image processing, OssControl2 upload and the gallery add API
 * in sequence, then reload the list.
 */
package com.hn.d.valley.community.iview.detail

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.picker.media.OnMediaSelectorObserver
import com.angcyo.picker.media.bean.MediaItem
import com.angcyo.picker.media.bean.MediaLoaderConfig
import com.angcyo.picker.media.uiview.RMediaLoaderUIView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExGroupData
import com.angcyo.uiview.recycler.adapter.RGroupAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.TimeUtil
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.detail.bean.PhotoModel
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.utils.Image
import com.hn.d.valley.widget.CheckableImageView
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.bean.ImageItem

/**
 * Screen for one community's album, built from the detail bean whose comm_id keys every request
 * and whose admin/owner flags gate editing.
 */
class CommunityPhotoListUIView(val communityDetailBean: CommunityDetailBean) : SingleRecyclerUIView2<CommunityPhotoListUIView.PhotoGroup>() {
    override fun getTitleBar(): TitleBarPattern = super.getTitleBar()
            .setTitleString("相册")
            .apply {
                // The community's config is looked up by comm_id as an Int index; gallery_level 1
                // gives the edit button to admins, 2 only to the owner, and any other value adds
                // no edit button at all.
                val config = CommunityDetailUIView.communityConfigArray[communityDetailBean.comm_id.toInt()]
                when (config.local.gallery_level.toInt()) {
                    1 -> {
                        if (communityDetailBean.isAdmin()) {
                            addRightItem(TitleBarItem.build("编辑") {
                                UIBottomItemDialog.build()
                                        .addItem("上传图片") {
                                            //上传图片
                                            uploadPhotoClick()
                                        }
                                        .addItem("删除图片") {
                                            //删除图片
                                            isInEditModel = true
                                            // Showing the delete bar and rebinding every item lets
                                            // onBindDataView re-read isInEditModel, so the check
                                            // views update on cells already on screen.
                                            deleteView?.visibility = View.VISIBLE
                                            mRExBaseAdapter?.updateAllItem()
                                        }
                                        .showDialog(mParentILayout)
                            })
                        }
                    }
                    2 -> {
                        if (communityDetailBean.isOwner()) {
                            addRightItem(TitleBarItem.build("编辑") {
                                UIBottomItemDialog.build()
                                        .addItem("上传图片") {
                                            //上传图片
                                            uploadPhotoClick()
                                        }
                                        .addItem("删除图片") {
                                            //删除图片
                                            isInEditModel = true
                                            deleteView?.visibility = View.VISIBLE
                                            mRExBaseAdapter?.updateAllItem()
                                        }
                                        .showDialog(mParentILayout)
                            })
                        }
                    }
                }
            }

    /**
     * Replaces the base layout with a custom one; mRecyclerView and mRefreshLayout must be
     * assigned here because the base class uses them afterwards, and the delete bar is found and
     * wired at the same time.
     */
    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val view = inflate(R.layout.view_comm_photo_layout)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRefreshLayout = view.findViewById(R.id.refresh_view)
        deleteView = view.findViewById(R.id.delete_view)
        deleteView?.clickIt {
            //点击删除
            deleteButtonClick()
        }
    }

    /**
     * Stays null until inflateRecyclerRootLayout runs, which is why every use goes through ?.
     * calls.
     */
    var deleteView: View? = null
    /**是否是在编辑模式*/
    var isInEditModel = false

    /**
     * Photos ticked across all day groups; entries are added and removed by the check views and
     * cleared only after a successful delete.
     */
    var selectorPhoto: MutableList<PhotoModel.DataListBean> = mutableListOf()

    override fun initRecyclerView() {
        super.initRecyclerView()
        mRecyclerView.setTag("GV3")
        val layoutManager = mRecyclerView.layoutManager as GridLayoutManager
        // Group headers and the load-more footer take the whole row so a date always starts a new
        // line; each photo takes one grid cell.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The cast depends on initRExBaseAdapter returning an RGroupAdapter.
                val adapter = mRExBaseAdapter as RGroupAdapter<String, PhotoGroup, String>
                if (adapter.isInGroup(position)) {
                    //分组的吧header快布满
                    return layoutManager.spanCount
                } else if (adapter.isEnableLoadMore && adapter.isLast(position)) {
                    //加载更多的吧占满
                    return layoutManager.spanCount
                }
                return 1
            }
        }
    }

    private fun deleteButtonClick() {
        // With nothing ticked the user only gets an error toast and no request is sent.
        if (RUtils.isListEmpty(selectorPhoto)) {
            T_.error("请选择要删除的照片")
        } else {
            // All selected photo ids are joined by RUtils.connect into the single photo_ids
            // parameter.
            val map = Param.buildMap("comm_id:${communityDetailBean.comm_id}",
                    "photo_ids:${RUtils.connect(selectorPhoto)}")
            add(Api.api(CommunityService::class.java)
                .galleryRemove(map)
                .compose<String>(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        T_.show("删除成功")
                        // After success the screen leaves edit mode, drops the selection and hides
                        // the bar before the reload, so the reloaded cells bind with no ticks.
                        isInEditModel = false
                        selectorPhoto.clear()
                        deleteView?.visibility = View.GONE
                        post {
                            loadData()
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // onEnd runs for both success and failure, so the loading dialog is hidden
                        // either way.
                        HnLoading.hide()
                    }
                }))
        }
    }

    /**
     * Day key for one group; the values come from the formatted creation date, so they are
     * calendar numbers with no zero padding.
     */
    class HeaderData(var day: Int, var month: Int, var year: Int)

    /**设置分组和头部和数据*/
    private fun getAlbumGroups(bean: List<PhotoModel.DataListBean>
    ): MutableList<PhotoGroup> {
        /**
         * Builds groups in one pass: the -1 sentinels hold the current group's day, and a new
         * group starts whenever an entry's day differs from it.
         */
        val albumList = mutableListOf<PhotoGroup>()

        var _year: Int = -1
        var _month: Int = -1
        var _day: Int = -1

        var group: PhotoGroup? = null
        /**
         * Only adjacent entries are merged, so the list is expected to be in date order; for three
         * photos where the first two share a day, this yields two groups of sizes 2 and 1.
         */
        bean.forEachIndexed { index, dataBean ->
            val currentData = TimeUtil.getDateTimeString(dataBean.created.toLong() * 1000, "yyyy/MM/dd")
            val dataArray = currentData.split("/".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            // created is in seconds, so it is multiplied by 1000 before formatting; an entry whose
            // formatted date does not split into three parts is skipped.
            if (dataArray.size == 3) {
                //年/月/日
                if (index == 0) {
                    _year = dataArray[0].toInt()
                    _month = dataArray[1].toInt()
                    _day = dataArray[2].toInt()
                    group = PhotoGroup(HeaderData(day = _day, month = _month, year = _year), mutableListOf(dataBean))
                } else {
                    val year = dataArray[0].toInt()
                    val month = dataArray[1].toInt()
                    val day = dataArray[2].toInt()

                    if (_year != year || _month != month || _day != day) {
                        //不在同一天, 创建新的分组
                        //保存上一个分组
                        albumList.add(group!!)
                        _year = year
                        _month = month
                        _day = day
                        group = PhotoGroup(HeaderData(day = _day, month = _month, year = _year), mutableListOf(dataBean))
                    } else {
                        //属于同一天, 添加到当前分组
                        group!!.appendData(dataBean)
                    }
                }
            }
        }

        group?.let {
            // Adds the last open group; for an empty input group stays null and an empty list is
            // returned.
            albumList.add(it)
        }

        return albumList
    }

    /**
     * Grouped adapter whose type the span lookup and the page merge in onUILoadData cast back to.
     */
    override fun initRExBaseAdapter(): RExBaseAdapter<String, PhotoGroup, String> {
        return RGroupAdapter<String, PhotoGroup, String>(mActivity)
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)

        val map = Param.buildMap("comm_id:${communityDetailBean.comm_id}",
                "page:$page")

        add(Api.api(CommunityService::class.java)
                .galleryList(map)
                .compose<PhotoModel>(Rx.transformer(PhotoModel::class.java))
                .subscribe(object : BaseSingleSubscriber<PhotoModel>() {
                    override fun onSucceed(bean: PhotoModel?) {
                        super.onSucceed(bean)
                        showContentLayout()
                        if (bean != null) {
                            // An empty first page shows the empty layout, while an empty later
                            // page falls through and appends nothing.
                            if ("1" == page && RUtils.isListEmpty(bean.data_list)) {
                                showEmptyLayout()
                            } else {
                                val list: MutableList<PhotoGroup> = mutableListOf()

                                var oldGroup: PhotoGroup? = null

                                //第二页之后, 需要获取最后一条数据的信息
                                if ("1" != page) {
                                    // The last group currently shown is kept so the new page can
                                    // be joined to it.
                                    val data = mRExBaseAdapter.allDatas
                                    if (data.size > 0) {
                                        oldGroup = data[data.size - 1]
                                    }
                                }

                                list.addAll(getAlbumGroups(bean.data_list))

                                if (oldGroup == null) {
                                    // Page one, or a later page arriving with an empty adapter,
                                    // replaces all data instead of appending.
                                    mRExBaseAdapter.resetAllData(list)
                                } else {
                                    if (list.isNotEmpty()) {
                                        val first = list[0]

                                        //需要检查, 新加载的数据中, 时间是否和老的重合
                                        val dateInfo = first.getAllHeaderDatas().first()
                                        val oldDateInfo = oldGroup.getAllHeaderDatas().first()

                                        if (oldDateInfo.year == dateInfo.year &&
                                                oldDateInfo.month == dateInfo.month &&
                                                oldDateInfo.day == dateInfo.day) {
                                            val newDatas = first.getAllDatas()

                                            //添加到老数据中
                                            oldGroup.appendDatas(mRExBaseAdapter as RGroupAdapter<String, PhotoGroup, String>, newDatas)

                                            //删除新数据中的第一组
                                            list.removeAt(0)
                                        }
                                        mRExBaseAdapter.appendData(list)
                                    }
                                }

                                // Reports the page number, a page size of 20 and the number of
                                // photos received, not the number of groups, to the adapter's
                                // paging state.
                                mRExBaseAdapter.onUILoadDataSet(page.toInt(), 20, bean.data_list.size)
                            }
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Ends the refresh or load-more state and hides the loading dialog on both
                        // success and failure.
                        onUILoadDataFinish()
                        HnLoading.hide()
                    }
                }))
    }

    /**
     * Inner class so the bind code can read isInEditModel, selectorPhoto and the outer screen's
     * layout.
     */
    inner class PhotoGroup(headerData: HeaderData,
                           allDatas: List<PhotoModel.DataListBean>
    ) : RExGroupData<HeaderData, PhotoModel.DataListBean>(headerData, allDatas) {

        init {
            // Groups start expanded so the photos show under their header without a tap.
            isExpand = true
        }

        override fun getGroupLayoutId(indexInGroup: Int): Int = R.layout.item_community_photo_header_layout
        override fun getDataLayoutId(indexInData: Int): Int = R.layout.item_community_photo_layout

        override fun onBindGroupView(holder: RBaseViewHolder, position: Int, indexInGroup: Int, headerData: HeaderData?) {
            super.onBindGroupView(holder, position, indexInGroup, headerData)
            if (headerData == null) {
                return
            }
            // Header reads year.month.day from Ints, so month 3 and day 5 print as 3 and 5, not 03
            // and 05.
            holder.tv(R.id.text_view).text = "${headerData.year}.${headerData.month}.${headerData.day}"
        }

        override fun onBindDataView(holder: RBaseViewHolder,
                                    position: Int,
                                    indexInData: Int,
                                    dataBean: PhotoModel.DataListBean?) {
            super.onBindDataView(holder, position, indexInData, dataBean)
            if (dataBean == null) {
                return
            }

            val giv = holder.giv(R.id.image_view)
            // Holders are recycled, so the image view is reset before the new URL is set.
            giv.reset()
            giv.setUrl(dataBean.src)
            holder.invisible(R.id.check_view, isInEditModel)
            val checkView = holder.v(R.id.check_view) as CheckableImageView
            // The checked state is restored from selectorPhoto on every bind, so a recycled cell
            // does not keep the tick of the photo it showed before.
            checkView.isChecked = selectorPhoto.contains(dataBean)
            holder.click(checkView) {
                // The view's current checked state decides whether the photo is added to or
                // removed from the shared selection.
                if ((it as CheckableImageView).isChecked) {
                    //如果选中, 添加到列表
                    selectorPhoto.add(dataBean)
                } else {
                    //反选中, 从列表中删除
                    selectorPhoto.remove(dataBean)
                }
            }

            holder.clickItem {
                // Preview opens only outside edit mode; the pager list is built from this group's
                // photos only, so indexInData points into that same list and the pager shows just
                // that day.
                if (!isInEditModel) {
                    val photoList = ArrayList<ImageItem>()
                    for (photoData in mAllDatas) {
                        photoList.add(ImageItem(photoData.src))
                    }

                    val startView = holder.giv(R.id.image_view)

                    val imagePagerUIView =
                            ImagePagerUIView.start(this@CommunityPhotoListUIView.iLayout, startView, photoList, indexInData)
                    // Long-press on a photo in the pager is handled by RelayPhotoLongClickListener
                    // on this screen's layout.
                    imagePagerUIView.setPhotoViewLongClickListener(RelayPhotoLongClickListener(this@CommunityPhotoListUIView.iLayout))
                }
            }
        }
    }

    /** 上传照片 */
    private fun uploadPhotoClick() {
        val mediaLoader = RMediaLoaderUIView()
        // Picker allows at most 9 items per upload.
        mediaLoader.mediaLoaderConfig = MediaLoaderConfig().apply {
            mediaLoaderType = 2
            maxSelectorLimit = 9
        }

        mediaLoader.onMediaSelectorObserver = object : OnMediaSelectorObserver {
            override fun onMediaSelector(mediaItemList: List<MediaItem>) {
                // If the media conversion yields null the chain is skipped and nothing is
                // uploaded.
                Image.onMediaSelector(mediaLoader.mActivity, mediaItemList)
                        ?.subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {

                            override fun onStart() {
                                super.onStart()

                                // The loading dialog appears when the chain starts and is hidden
                                // here only on error; on success it stays up until the OSS upload
                                // fails or the gallery add call ends.
                                HnLoading.show(this@CommunityPhotoListUIView.mILayout, false)
                            }

                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                super.onEnd(isError, isNoNetwork, e)
                                if (isError) {
                                    HnLoading.hide()
                                }
                            }

                            override fun onSucceed(strings: ArrayList<Luban.ImageItem>) {
                                if (BuildConfig.DEBUG) {
                                    Luban.logFileItems(mediaLoader.mActivity, strings);
                                }

                                // The thumbPath of each processed item is what gets passed to the
                                // OSS upload.
                                val uploadUrlList = strings.mapTo(mutableListOf()) { it.thumbPath }
                                val uploadLocalList = strings.mapTo(mutableListOf()) { it.path }

                                OssControl2(object : OssControl2.OnUploadListener {
                                    override fun onUploadSucceed(list: MutableList<String>) {
                                        // Each uploaded key is turned into a URL, and the URLs are
                                        // joined into the photos parameter of the gallery add
                                        // call.
                                        val keys = list.map { OssControl2.getUrl(it) }

                                        this@CommunityPhotoListUIView.add(Api.api(CommunityService::class.java)
                                                .galleryAdd(Param.buildMap("comm_id:${communityDetailBean.comm_id}", "photos:${RUtils.connect(keys)}"))
                                                .compose<String>(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String?) {
                                                        super.onSucceed(bean)
                                                        T_.show("上传成功")
                                                        // The reload is posted so it runs after this
                                                        // callback returns.
                                                        post {
                                                            loadData()
                                                        }
                                                    }

                                                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                                        super.onEnd(isError, isNoNetwork, e)
                                                        HnLoading.hide()
                                                    }
                                                }))
                                    }

                                    override fun onUploadFailed(code: Int, msg: String?) {
                                        // An OSS failure only closes the loading dialog; no
                                        // message is shown and the gallery API is not called.
                                        HnLoading.hide()
                                    }

                                    override fun onUploadStart() {
                                    }

                                }).uploadCircleImg(uploadUrlList)
                            }
                        })
            }
        }
        // Opens the picker; the rest of the upload happens in its selection callback.
        startIView(mediaLoader)
    }
}
