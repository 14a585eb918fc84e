/*
 * Builds a post from typed text plus either picked photos or one recorded video, and hands it to
 * the PublishControl queue. In map red-packet mode it instead takes payment and drops a red packet
 * at the current location. The secondary constructors only pick the mode: a VideoStatusInfo
 * switches the screen to a cover preview, an extend type of EXTEND_TYPE_PACKAGE shows the packet
 * fields, and a CommodityListBean prefills the text. initOnShowContentLayout wires the tag chips
 * and the photo grid to the selectedTags and pickedPhotos lists, and onActivityResult refills
 * pickedPhotos. publish reads both lists when the title bar's publish item is tapped.
 */
package com.hn.d.valley.sub.user

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RAddPhotoAdapter
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RFlowLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommodityListBean
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.ImageItemRealm
import com.hn.d.valley.control.PublishControl
import com.hn.d.valley.control.PublishTaskRealm
import com.hn.d.valley.control.TagRealm
import com.hn.d.valley.control.TagsControl
import com.hn.d.valley.control.VideoStatusInfo
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.service.SqureService
import com.hn.d.valley.utils.Image
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.utils.RAmap
import com.lzy.imagepicker.ImagePickerHelper
import java.util.UUID
import rx.Observable
import rx.functions.Action0
import rx.functions.Action2

/**
 * 发布动态: 文字和最多 9 张图片, 或者录好的视频. 发布时任务交给 [PublishControl] 在后台上传和提交.
 */
class PublishDynamicUIView2 private constructor(val dynamicType: DynamicType, val videoStatusInfo: VideoStatusInfo?) : BaseContentUIView() {

    /**
     * Plain entry point with no video, no extend type and no goods, so it shows the photo grid and
     * publishes through the task queue.
     */
    constructor(dynamicType: DynamicType) : this(dynamicType, null)

    /**
     * Passing a recorded video forces VIDEO and makes initOnShowContentLayout show its cover
     * instead of the photo grid.
     */
    constructor(videoStatusInfo: VideoStatusInfo) : this(DynamicType.VIDEO, videoStatusInfo)

    /**带扩展类型的动态: 地图红包 EXTEND_TYPE_PACKAGE 在我的位置放一个红包, 从余额支付 (先输入支付密码)*/
    constructor(dynamicType: DynamicType, extendType: String) : this(dynamicType, null) {
        this.extendType = extendType
    }

    /**
     * Only EXTEND_TYPE_PACKAGE changes behaviour, through isPackage; any other value publishes
     * like a normal post.
     */
    private var extendType: String? = null

    /**发布一条带商品的动态: 内容里先填上商品的名字和网页地址*/
    constructor(goods: CommodityListBean) : this(DynamicType.IMAGE, null) {
        this.goods = goods
    }

    /**
     * Read in initOnShowContentLayout to prefill the text; the queued task carries the goods only
     * as that text.
     */
    private var goods: CommodityListBean? = null

    /**选择的图片*/
    private val pickedPhotos = mutableListOf<Luban.ImageItem>()

    /**选择的标签*/
    private val selectedTags = mutableListOf<Tag>()

    private var publishAction: Action0? = null

    /**点击发布之后 (任务已经加入发布队列) 执行, 没有设置时直接开始发布*/
    fun setPublishAction(action: Action0?): PublishDynamicUIView2 {
        publishAction = action
        return this
    }

    /**
     * Computed on each read, so the title, the packet fields and the publish branch all follow the
     * current extendType.
     */
    private val isPackage get() = extendType == EXTEND_TYPE_PACKAGE

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString(if (isPackage) "发红包" else "发布动态")
                .addRightItem(TitleBarItem.build("发布") { publish() })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_publish_dynamic_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        //动态的标签, 推荐里按标签显示
        TagsControl.getTags { tags ->
            val flowLayout: RFlowLayout = v(R.id.flow_layout)
            // Tags arrive through a callback, so chips appear whenever TagsControl delivers them;
            // each chip adds or removes its Tag in selectedTags, and removal relies on Tag
            // equality to find the entry.
            tags.forEach { tag ->
                flowLayout.addCheckTextView(tag.name, SkinHelper.getSkin().themeSubColor, Color.WHITE).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) selectedTags.add(tag) else selectedTags.remove(tag)
                }
            }
        }
        goods?.let {
            // For example, a good named Shoes with good_id 42 prefills "Shoes " followed by the h5
            // URL for /goods/detail/42.
            v<ExEditText>(R.id.input_view).setText("${it.name} ${Api.h5Url("/goods/detail/${it.good_id}")}")
        }
        v<View>(R.id.packet_control_layout).visibility = if (isPackage) View.VISIBLE else View.GONE
        val recyclerView: RRecyclerView = v(R.id.recycler_view)
        val coverView: GlideImageView = v(R.id.image_view)
        // Video mode returns early, so no photo adapter is ever set here; onActivityResult reaches
        // the adapter through a null-safe call for that reason.
        if (videoStatusInfo != null) {
            recyclerView.visibility = View.GONE
            coverView.visibility = View.VISIBLE
            coverView.setUrl(videoStatusInfo.videoThumbPath)
            return
        }
        coverView.visibility = View.GONE
        ImagePickerHelper.clearAllSelectedImages()
        // The adapter is given pickedPhotos itself, so replacing that list's contents and calling
        // notifyDataSetChanged is enough to refresh the grid.
        recyclerView.adapter = RAddPhotoAdapter<Luban.ImageItem>(mActivity, pickedPhotos).apply {
            configCallback = object : RAddPhotoAdapter.ConfigCallback() {
                override fun onDisplayImage(imageView: GlideImageView, position: Int) {
                    imageView.reset()
                    imageView.setUrl(pickedPhotos[position].thumbPath)
                }

                override fun onImageClick(imageView: GlideImageView, position: Int) {
                    ImagePagerUIView.start(mParentILayout, imageView, PhotoPager.getImageItems2(pickedPhotos), position)
                }

                override fun onAddClick(view: View) {
                    ImagePickerHelper.startImagePicker(mActivity, false, true, 9)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image.onActivityResult can yield null, and then nothing happens; on success the list
        // replaces pickedPhotos wholesale rather than appending, so it has to be the full
        // selection.
        Image.onActivityResult(mActivity, requestCode, resultCode, data)?.subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
            override fun onSucceed(list: ArrayList<Luban.ImageItem>) {
                super.onSucceed(list)
                pickedPhotos.clear()
                pickedPhotos.addAll(list)
                v<RRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            }
        })
    }

    private fun publish() {
        val inputView: ExEditText = v(R.id.input_view)
        // Rejected only when all three are empty: text alone, photos alone or a video alone is
        // enough.
        if (inputView.isEmpty && pickedPhotos.isEmpty() && videoStatusInfo == null) {
            T_.error("内容不能为空")
            return
        }
        // Red-packet mode never builds a PublishTaskRealm; payment, upload and sending all happen
        // in publishPackage.
        if (isPackage) {
            publishPackage(inputView.string())
            return
        }
        val task = PublishTaskRealm().apply {
            uuid = UUID.randomUUID().toString()
            uid = UserCache.getUserAccount()
            createTime = System.currentTimeMillis()
            content = inputView.string()
            allow_download = 1
            // A video takes precedence over photos: a video gives "2", otherwise any picked photo
            // gives "3", and text only gives "1".
            type = when {
                videoStatusInfo != null -> "2"
                pickedPhotos.isNotEmpty() -> "3"
                else -> "1"
            }
            // Null for photo and text posts, so the task carries video data only when the video
            // constructor was used.
            setVideoStatusInfo(this@PublishDynamicUIView2.videoStatusInfo)
            // Tags and photos are copied into fresh TagRealm and ImageItemRealm objects, keeping
            // only id and name, or path and thumbPath.
            selectedTags.forEach { tag ->
                selectorTags.add(TagRealm().apply {
                    id = tag.id
                    name = tag.name
                })
            }
            pickedPhotos.forEach { item ->
                photos.add(ImageItemRealm().apply {
                    path = item.path
                    thumbPath = item.thumbPath
                })
            }
        }
        // The task is queued before the view closes and before startPublish or publishAction runs,
        // so either of them can find it in PublishControl.
        PublishControl.instance().addTask(task)
        hideSoftInput()
        finishIView()
        if (publishAction == null) {
            PublishControl.instance().startPublish()
        } else {
            publishAction!!.call()
        }
    }

    /**地图红包: 金额 (元) 和个数, 支付密码正确后上传图片, 再投放到我的位置 (余额不足时服务器拒绝)*/
    private fun publishPackage(content: String) {
        // Amounts are kept in hundredths: an input of 12.34 gives Math.round(1234.0) = 1234, and
        // rounding keeps a product such as 1233.9999 from losing a unit.
        val money = Math.round(v<ExEditText>(R.id.packet_money_view).getInputNumber() * 100)
        val num = v<ExEditText>(R.id.packet_num_view).getInputNumber().toInt()
        // Each share must be at least one hundredth: money 150 with num 200 fails because 150 <
        // 200, and num 0 fails the first test.
        if (num < 1 || money < num) {
            T_.error("请输入红包金额和个数, 每份至少 0.01 元")
            return
        }
        hideSoftInput()
        val params = PayUIDialog.Params().setMoney(money).setNum(num).setContent(content).isJudgePwd(true)
        // Only code 0 from PayUIDialog continues; any other code returns without uploading or
        // sending.
        mParentILayout.startIView(PayUIDialog(Action2 { code, _ ->
            if (code != 0) {
                return@Action2
            }
            val location = RAmap.getLastLocationNotNull()
            // concatMap uploads one file at a time in pickedPhotos order, and toList waits for
            // every URL; with no photos the list is empty, so media_type is "0" instead of "3".
            add(Observable.from(pickedPhotos.map { it.path })
                    .concatMap { OssHelper.uploadFile(it) }
                    .toList()
                    .flatMap { urls ->
                        Api.api(SqureService::class.java).sendPackage(Param.buildMap(
                                "uid:" + UserCache.getUserAccount(), "content:" + content,
                                "media:" + RUtils.connect(urls), "media_type:" + if (urls.isEmpty()) "0" else "3",
                                "money:$money", "num:$num", "random:1",
                                "lat:" + location.latitude, "lng:" + location.longitude))
                                .compose(Rx.transformer(String::class.java))
                    }
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String) {
                            super.onSucceed(bean)
                            T_.ok("红包已投放")
                            // The screen closes only in this success callback, so if the request
                            // fails the entered amounts stay on screen.
                            finishIView()
                        }
                    }))
        }, params))
    }

    companion object {
        /**
         * Compared by isPackage; passing it to the extend-type constructor turns on red-packet
         * mode.
         */
        const val EXTEND_TYPE_PACKAGE = "EXTEND_TYPE_PACKAGE"
    }
}
