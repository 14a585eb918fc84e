package com.hn.d.valley.sub.user

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RAddPhotoAdapter
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RFlowLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.iview.ImagePagerUIView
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
import com.hn.d.valley.utils.Image
import com.hn.d.valley.utils.PhotoPager
import com.lzy.imagepicker.ImagePickerHelper
import rx.functions.Action0
import java.util.UUID

/**
 * 发布动态: 文字和最多 9 张图片, 或者录好的视频. 发布时任务交给 [PublishControl] 在后台上传和提交.
 */
class PublishDynamicUIView2 private constructor(val dynamicType: DynamicType, val videoStatusInfo: VideoStatusInfo?) : BaseContentUIView() {

    constructor(dynamicType: DynamicType) : this(dynamicType, null)

    constructor(videoStatusInfo: VideoStatusInfo) : this(DynamicType.VIDEO, videoStatusInfo)

    /**带扩展类型的动态 (例如地图红包 EXTEND_TYPE_PACKAGE)*/
    constructor(dynamicType: DynamicType, extendType: String) : this(dynamicType, null) {
        this.extendType = extendType
    }

    private var extendType: String? = null

    /**发布一条带商品的动态: 内容里先填上商品的名字和网页地址*/
    constructor(goods: CommodityListBean) : this(DynamicType.IMAGE, null) {
        this.goods = goods
    }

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

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("发布动态")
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
            tags.forEach { tag ->
                flowLayout.addCheckTextView(tag.name, SkinHelper.getSkin().themeSubColor, Color.WHITE).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) selectedTags.add(tag) else selectedTags.remove(tag)
                }
            }
        }
        goods?.let {
            v<ExEditText>(R.id.input_view).setText("${it.name} ${Api.h5Url("/goods/detail/${it.good_id}")}")
        }
        val recyclerView: RRecyclerView = v(R.id.recycler_view)
        val coverView: GlideImageView = v(R.id.image_view)
        if (videoStatusInfo != null) {
            recyclerView.visibility = View.GONE
            coverView.visibility = View.VISIBLE
            coverView.setUrl(videoStatusInfo.videoThumbPath)
            return
        }
        coverView.visibility = View.GONE
        ImagePickerHelper.clearAllSelectedImages()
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
        if (inputView.isEmpty && pickedPhotos.isEmpty() && videoStatusInfo == null) {
            T_.error("内容不能为空")
            return
        }
        val task = PublishTaskRealm().apply {
            uuid = UUID.randomUUID().toString()
            uid = UserCache.getUserAccount()
            createTime = System.currentTimeMillis()
            content = inputView.string()
            allow_download = 1
            type = when {
                videoStatusInfo != null -> "2"
                pickedPhotos.isNotEmpty() -> "3"
                else -> "1"
            }
            setVideoStatusInfo(this@PublishDynamicUIView2.videoStatusInfo)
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
        PublishControl.instance().addTask(task)
        hideSoftInput()
        finishIView()
        if (publishAction == null) {
            PublishControl.instance().startPublish()
        } else {
            publishAction!!.call()
        }
    }
}
