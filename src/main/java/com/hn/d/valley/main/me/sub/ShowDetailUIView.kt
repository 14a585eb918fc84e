/*
 * A two-column grid of a user's videos, paged from the myVideo service by to_uid. Each cell shows
 * a thumbnail, the title and the like count. A tap opens a scroll player over all loaded items,
 * starting at the tapped one. setInRent removes the title bar; otherwise the title is the user's
 * name.
 */
package com.hn.d.valley.main.me.sub

import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.VideoScrollPlayUIView
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.VideoModel
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.sub.other.SingleRecyclerUIView

/**
 * 用户的才艺视频 (video/myVideo), 点开在滑动播放里播放; inRent 时放在别的界面里 (没有标题栏)
 */
class ShowDetailUIView(val uid: String, val userInfoBean: UserInfoBean?) : SingleRecyclerUIView<NearVideoBean>() {

    /**
     * Read when the title bar is built, so setInRent must be called before then.
     */
    private var inRent = false

    fun setInRent(inRent: Boolean) {
        this.inRent = inRent
    }

    /**
     * With no userInfoBean the title is empty.
     */
    override fun getTitleBar(): TitleBarPattern? = if (inRent) null else super.getTitleBar().setTitleString(userInfoBean?.username ?: "")

    override fun hasDecoration(): Boolean = false

    override fun initRecyclerView() {
        super.initRecyclerView()
        recyclerView.layoutManager = GridLayoutManager(mActivity, 2)
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, NearVideoBean, String> = object : RExBaseAdapter<String, NearVideoBean, String>(mActivity) {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_nearby_video_layout

        override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: NearVideoBean) {
            val image = holder.v<GlideImageView>(R.id.glide_image_view)
            // Cells are recycled, so the image view is reset before the new URL is set.
            image.reset()
            // The first of the params taken from the video url is turned into a thumbnail URL by
            // OssHelper.
            image.setUrl(OssHelper.getImageThumbH(UserDiscussItemControl.getVideoParams(dataBean.url)[0]))
            holder.tv(R.id.text_view).text = dataBean.title
            holder.tv(R.id.like_count_view).text = dataBean.like_cnt
            holder.clickItem {
                // getAllDatas() passes every loaded item, and posInData is the tapped item's index
                // in that list, so playback starts at the tapped video.
                mParentILayout.startIView(VideoScrollPlayUIView(getAllDatas(), posInData))
            }
        }
    }

    /**
     * page is sent unchanged as the page parameter.
     */
    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        add(Api.api(VideoService::class.java)
                .myVideo(Param.buildMap("to_uid:$uid", "page:$page"))
                .compose(Rx.transformer(VideoModel::class.java))
                .subscribe(object : BaseSingleSubscriber<VideoModel>() {
                    override fun onSucceed(bean: VideoModel?) {
                        // A null model passes null to onUILoadDataEnd.
                        onUILoadDataEnd(bean?.data_list)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Errors are reported here in onEnd, after the base handling, rather than
                        // in onError.
                        if (isError) {
                            onUILoadDataError()
                        }
                    }
                }))
    }
}
