/*
 * Binds one community post row in a recycler list: author header and role badge, pinned, essence
 * and address flags, foldable text, the like toggle, comment and more-menu actions, and the post's
 * media. onBindItemDataView drives the binding and hands the like button to initLikeView and the
 * media block to initMediaLayout. All three read and write the same CommunityDiscussDetailBean and
 * call notifyItemChanged after changing its fields, so the next bind redraws the row from the
 * updated bean. What shows depends on the concrete type of exUIView: the discussion list, the
 * community detail page or the post detail page. Menu actions call CommunityService and like
 * toggles call SocialService, each subscription passed to add.
 */
package com.hn.d.valley.community.iview.detail.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.angcyo.uiview.base.UIWindow
import com.angcyo.uiview.github.goodview.GoodView
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RNineImageLayout
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener
import com.hn.d.valley.base.iview.RelayVideoLongClickListener
import com.hn.d.valley.base.iview.VideoPlayUIView
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.CommunityDiscussDetailUIView
import com.hn.d.valley.community.iview.detail.CommunityDiscussListUIView
import com.hn.d.valley.community.iview.detail.IDetailItemDataType
import com.hn.d.valley.community.iview.detail.bean.CommunityDiscussDetailBean
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.sub.user.ReportUIView
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.widget.HnVideoPlayView
import com.hn.d.valley.widget.groupView.AutoPlayVideoControl
import com.hn.d.valley.widget.groupView.AutoPlayVideoLayout
import com.lzy.imagepicker.YImageControl

/**
 * 列表子页面中的帖子item
 */
class DiscussListItemHolder : RExItemHolder<IDetailItemDataType>() {


    /**
     * Rows are reused, so each view that depends on the post is set on every bind, for both the
     * true and the false case. A null dataBean leaves the row as it was.
     */
    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IDetailItemDataType?) {
        dataBean?.let {
            // This cast throws ClassCastException if the adapter gives this holder any other
            // IDetailItemDataType.
            dataBean as CommunityDiscussDetailBean

            // Flags arrive as strings and only exactly "1" counts as set, so "0", an empty string
            // or any other value reads as false.
            val isTop = dataBean.is_top == "1"
            val isEssence = dataBean.is_essence == "1"

            // On the discussion list the pinned tip is hidden even for pinned posts; on other
            // pages it follows is_top.
            if (exUIView is CommunityDiscussListUIView) {
                holder.gone(R.id.top_tip_view)
            } else {
                holder.visible(R.id.top_tip_view, isTop)
            }
            holder.visible(R.id.essence_view, isEssence)
            holder.visible(R.id.address_view, !TextUtils.isEmpty(dataBean.address))

            // Any role of 1 or more shows the badge. Only role 2 gets the owner label and
            // owner_bg_shape; every other passing role, including values above 2, gets the admin
            // label and background.
            val isOwner = dataBean.user_info.role >= 1 //2区主， 1管理员

            holder.visible(R.id.is_admin_view, isOwner)
            val isAdminView = holder.tv(R.id.is_admin_view)
            if (dataBean.user_info.role == 2) {
               isAdminView.text = "区主"
                isAdminView.setBackgroundResource(R.drawable.owner_bg_shape)
            } else {
                isAdminView.text = "管理员"
                isAdminView.setBackgroundResource(R.drawable.admin_bg_shape)
            }

            val avatarView = holder.gIV(R.id.avatar_view)
            // reset runs before setUrl on every bind because this view is reused across rows.
            avatarView.reset()
            avatarView.setUrl(dataBean.user_info.avatar)
            avatarView.clickIt {
                startIView(UserDetailUIView2(dataBean.uid))
            }
            holder.tv(R.id.username_view).setText(dataBean.user_info.username)
            holder.tv(R.id.show_time_view).text = dataBean.show_time
            // For example, a view_cnt of 128 shows "128", then a line break, then the label.
            holder.tv(R.id.view_cnt).text = "${dataBean.view_cnt}" + "\n阅读"

            val contentView = holder.extv(R.id.content_view)
            // On the post detail page the text is never folded (-1). In lists it folds after 5
            // lines and shows the see_all2 string as the fold label.
            if (exUIView is CommunityDiscussDetailUIView) {
                contentView.setMaxShowLine(-1)
            } else {
                contentView.setMaxShowLine(5)
            }
            contentView.setFoldString(holder.context.getString(R.string.see_all2))
            // Clicks on image spans inside the text go to the handler that UserDiscussItemControl
            // builds for the current layout.
            contentView.setOnImageSpanClick(UserDiscussItemControl.createSpanClick(iLayout))
            contentView.setText(dataBean.content)
            // Visibility is set after the text, so a post with empty content hides the text view
            // entirely.
            holder.visible(R.id.content_view, !TextUtils.isEmpty(dataBean.content))

            holder.tv(R.id.address_view).text = dataBean.address

            initLikeView(holder.v(R.id.like_view), dataBean)

            // The comment button opens the post detail page with autoShowInputDialog set, so the
            // page opens ready for typing a comment.
            holder.click(R.id.comment_view) {
                startIView(CommunityDiscussDetailUIView(dataBean.discuss_id).apply {
                    autoShowInputDialog = true
                })
            }
            holder.click(R.id.more_view) {
                // The menu opens only from the community detail page or the discussion list; on
                // other pages the more button does nothing.
                if (exUIView is CommunityDetailUIView || exUIView is CommunityDiscussListUIView) {
                    //管理员
                    val showManagerView = if (exUIView is CommunityDetailUIView) {
                        (exUIView as CommunityDetailUIView).communityDetailBean!!.attention_role >= 1
                    } else if (exUIView is CommunityDiscussListUIView) {
                        (exUIView as CommunityDiscussListUIView).communityDetailBean.attention_role >= 1
                    } else {
                        false
                    }

                    // The value sent is the opposite of the current state: an essence post sends
                    // "0" to clear it and a normal post sends "1". The same holds for top. Both
                    // are captured at bind time.
                    val essence = if (isEssence) "0" else "1"
                    val top = if (isTop) "0" else "1"

                    // The window is anchored to the clicked view and raised by 10dp; for example,
                    // density 3 gives an offset of -30 px.
                    UIWindow.build(it)
                            .setLayout(R.layout.menu_community_discuss) //帖子管理menu
                            .setShowTriangle(false)
                            .setOffsetY((-10 * density()).toInt())
                            .onInitWindow { window, holder ->
                                //精华
                                holder.visible(R.id.essence_view, showManagerView)
                                holder.tv(R.id.essence_view).text = if (isEssence) "取消精华" else "精华"
                                holder.click(R.id.essence_view) {
                                    // The request is started from the block passed to
                                    // finishDialog, so the menu is done before the call goes out.
                                    window.finishDialog {
                                        add(Api.api(CommunityService::class.java)
                                                .discussEssence(Param.buildMap("discuss_id:${dataBean.discuss_id}",
                                                        "is_essence:$essence"))
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String) {
                                                        super.onSucceed(bean)
                                                        T_.show(bean)

                                                        // On success the bean takes the requested value and
                                                        // the row is rebound, so the essence badge and the
                                                        // menu label flip to match.
                                                        dataBean.is_essence = essence

                                                        notifyItemChanged(dataBean)
                                                    }
                                                }))
                                    }
                                }

                                //举报
                                holder.visible(R.id.report_view, !UserDetailUIView2.isMe(dataBean.uid)) //不是自己的帖子才可以举报
                                holder.click(R.id.report_view) {
                                    // replaceIView swaps the menu window for the report page on
                                    // this post.
                                    window.replaceIView(ReportUIView(dataBean))
                                }

                                //置顶
                                holder.visible(R.id.top_view, showManagerView)
                                holder.tv(R.id.top_view).text = if (isTop) "取消置顶" else "置顶"
                                holder.click(R.id.top_view) {
                                    window.finishDialog {
                                        add(Api.api(CommunityService::class.java)
                                                .discussTop(Param.buildMap("discuss_id:${dataBean.discuss_id}",
                                                        "is_top:$top"))
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String) {
                                                        super.onSucceed(bean)
                                                        T_.show(bean)

                                                        // After the rebind the pinned tip appears or
                                                        // disappears on the detail page; on the list it
                                                        // stays hidden either way.
                                                        dataBean.is_top = top

                                                        notifyItemChanged(dataBean)
                                                    }
                                                }))
                                    }
                                }


                                //删除
                                holder.visible(R.id.delete_view, showManagerView || UserDetailUIView2.isMe(dataBean.uid))
                                // Delete is offered to managers and to the post's own author.
                                holder.click(R.id.delete_view) {
                                    window.finishDialog {
                                        add(Api.api(CommunityService::class.java)
                                                .discussDelete(Param.buildMap("discuss_id:${dataBean.discuss_id}"))
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String) {
                                                        super.onSucceed(bean)
                                                        T_.show(bean)

                                                        // The row is found by its post, since earlier deletes
                                                        // move the rows below them.
                                                        exItemAdapter.deleteItem(dataBean)
                                                    }
                                                }))
                                    }
                                }


                            }
                            .setDimBehind(false) //背景不变暗
                            .show(iLayout)

                }
            }


            // On these two pages tapping anywhere on the row opens the post detail; on the detail
            // page no item click is set here.
            if (exUIView is CommunityDetailUIView || exUIView is CommunityDiscussListUIView) {
                holder.clickItem {
                    startIView(CommunityDiscussDetailUIView(dataBean.discuss_id))
                }
            }

            // On the post detail page the bottom bar with like and comment is hidden.
            if (exUIView is CommunityDiscussDetailUIView) {
                //帖子详情里面隐藏“点赞，收藏...”
                holder.gone(R.id.bottom_control_layout)
            }

            // Media is bound last, after the text and all actions.
            initMediaLayout(holder, dataBean)

        }
    }

    /**
     * Shows the post's media in one of two modes chosen by media_type. "2" gives a video cover
     * with its duration and tap-to-play, and "3" gives an image grid. Any other type, or an empty
     * media string, hides the whole block. The shared sub-views are reset first because the layout
     * is reused.
     */
    private fun initMediaLayout(holder: RBaseViewHolder, dataBean: CommunityDiscussDetailBean) {
        val mediaView = holder.v<View>(R.id.media_control_layout)

        // Clearing the path first means a reused row keeps no video path from its previous post
        // unless the video branch below sets a new one.
        if (mediaView is AutoPlayVideoLayout) {
            mediaView.setVideoPath("")
        }

        val mediaImageView = mediaView.findViewById(R.id.media_image_view) as RNineImageLayout
        // Undo the padding and video flag that the video branch may have set on an earlier bind.
        mediaImageView.setRPaddingRight(0)
        mediaImageView.setContainVideo(false)
        val videoTimeView = mediaView.findViewById(R.id.video_time_view) as TextView
        val bottomVideoTimeView = mediaView.findViewById(R.id.bottom_video_time_view) as TextView
        val voiceTipView = mediaView.findViewById<View>(R.id.voice_tip_view)
        val bottomVoiceTipView = mediaView.findViewById<View>(R.id.bottom_voice_tip_view)
        val videoPlayView = mediaView.findViewById(R.id.video_play_view) as HnVideoPlayView

        // The bottom-positioned tip and time views are hidden in every mode; neither branch below
        // shows them.
        bottomVoiceTipView.visibility = View.GONE

        bottomVideoTimeView.visibility = View.GONE

        // The media string is split into a list. An empty list hides the block, and mediaFirst is
        // then null.
        val mediaList = RUtils.split(dataBean.media)
        if (mediaList.isEmpty()) {
            //没有媒体文件
            mediaView.visibility = View.GONE
        } else {
            mediaView.visibility = View.VISIBLE
        }
        val mediaFirst = mediaList.firstOrNull()

        // Video mode: the first media entry carries both the cover and the video. getVideoParams
        // returns the cover URL at index 0 and the video path at index 1.
        if (dataBean.media_type == "2") { //2视频
            mediaImageView.visibility = View.VISIBLE
            videoTimeView.visibility = View.VISIBLE
            videoPlayView.visibility = View.VISIBLE
            voiceTipView.visibility = View.INVISIBLE

            videoPlayView.setPlayType(HnVideoPlayView.PlayType.VIDEO)
            mediaImageView.setDrawMask(false)
            mediaImageView.setContainVideo(true)

            val videoParams = UserDiscussItemControl.getVideoParams(mediaFirst)
            val imageUrl = videoParams[0]
            val videoPath = videoParams[1]

            // If the duration cannot be read from the path, the label shows "error" instead of
            // breaking the bind.
            try {
                val videoTime = UserDiscussItemControl.getVideoTime(videoPath)
                videoTimeView.text = videoTime
            } catch (e: Exception) {
                videoTimeView.text = "error"
            }

            mediaImageView.setNineImageConfig(object : RNineImageLayout.NineImageConfig {
                override fun getWidthHeight(imageSize: Int): IntArray {
                    // The cover fills the width at a fixed 200dp height; for example, a density of
                    // 2.75 gives 550 px.
                    val width = ViewGroup.LayoutParams.MATCH_PARENT
                    val height = (200 * ScreenUtil.density).toInt()
                    return intArrayOf(width, height)
                }

                override fun displayImage(imageView: GlideImageView,
                                          url: String, width: Int, height: Int, imageSize: Int) {
                    imageView.reset()
                    imageView.setShowGifTip(false)
                    imageView.checkGif = true
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    // When isYellowImage matches, showYellowImageXiao fills the cell instead of
                    // loading the thumbnail URL.
                    if (YImageControl.isYellowImage(url)) {
                        YImageControl.showYellowImageXiao(imageView)
                    } else {
                        imageView.setUrl(OssHelper.getImageThumbHH(url))
                    }
                }

                override fun onImageItemClick(imageView: GlideImageView, urlList: List<String>, imageList: List<GlideImageView>, index: Int) {
                    // Tapping opens VideoPlayUIView only when a path exists. It starts from the
                    // cover's drawable and location, at the progress AutoPlayVideoControl returns
                    // for this path.
                    if (!TextUtils.isEmpty(videoPath)) { //播放视频
                        iLayout!!.startIView(
                                VideoPlayUIView(videoPath, imageUrl, imageView.copyDrawable(), OssHelper.getWidthHeightWithUrl(imageUrl))
                                        .resetViewLocation(imageView)
                                        .setVideoPlayPosition(AutoPlayVideoControl.getVideoPlayProgress(
                                                videoPath))
                                        .setRelayVideoLongClickListener(RelayVideoLongClickListener(iLayout!!, true))
                        )
                    }
                }
            })
            mediaImageView.setImage(imageUrl)

            // This cast assumes the media layout is an AutoPlayVideoLayout whenever media_type is
            // "2"; any other view type throws here.
            val playVideoView = mediaView as AutoPlayVideoLayout
            playVideoView.setVideoPath(videoPath)
            // The inline player's size is taken from the cover URL, not from the video.
            playVideoView.setVideoSize(OssHelper.getImageThumbSize2(imageUrl))

        } else if (dataBean.media_type == "3") {
            //3图片,语音
            mediaImageView.visibility = View.VISIBLE
            videoTimeView.visibility = View.INVISIBLE
            videoPlayView.visibility = View.INVISIBLE
            voiceTipView.visibility = View.INVISIBLE
            mediaImageView.setDrawMask(false)
            mediaImageView.setNineImageConfig(object : RNineImageLayout.NineImageConfig {
                override fun getWidthHeight(imageSize: Int): IntArray {
                    // Every cell's size comes from the first media URL, whatever image the cell
                    // shows.
                    return OssHelper.getImageThumbSize2(YImageControl.url(mediaFirst))
                }

                override fun displayImage(imageView: GlideImageView,
                                          url: String, width: Int, height: Int, imageSize: Int) {
                    imageView.reset()
                    imageView.checkGif = true
                    imageView.setShowGifTip(true)
                    imageView.setShowAsGifImage(true)
                    imageView.setAnimType(GlideImageView.AnimType.NONE)
                    // The checks run in order: isLargerImage wins with MATRIX, then a single image
                    // gets FIT_XY, and everything else gets CENTER_CROP. A single image that
                    // isLargerImage matches gets MATRIX, not FIT_XY.
                    if (OssHelper.isLargerImage(url)) {
                        imageView.setScaleType(ImageView.ScaleType.MATRIX)
                    } else if (imageSize == 1) { //讨论图片,一张图片的时候铺满
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY)
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    }

                    if (YImageControl.isYellowImage(url)) {
                        YImageControl.showYellowImageXiao(imageView)
                    } else {
                        imageView.setUrl(OssHelper.getImageThumbH(url))
                    }
                }

                override fun onImageItemClick(imageView: GlideImageView, urlList: List<String>, imageList: List<GlideImageView>, index: Int) {
                    // The pager opens at the tapped index, with items built from the full media
                    // list and the grid's own cell views.
                    ImagePagerUIView.start(
                            iLayout,
                            imageView,
                            PhotoPager.getImageItems(mediaList, imageList, true),
                            index
                    ).setPhotoViewLongClickListener(RelayPhotoLongClickListener(iLayout!!))
                }
            })
            // The images are set after the config, so each cell is sized and drawn through it.
            mediaImageView.setImagesList(mediaList)
        } else {
            // An unknown media_type hides the block even when the media list is not empty.
            mediaView.visibility = View.GONE
        }
    }

    /**
     * Only is_like == 1 counts as liked. A click flips the flag and rebinds before the request
     * goes out, so the icon changes at once; the empty onSucceed leaves the bean alone when the
     * reply arrives.
     */
    private fun initLikeView(likeView: RTextView, dataBean: CommunityDiscussDetailBean) {
        if (dataBean.is_like == 1) {
            //已点赞
            likeView.setTextLeftDrawable(R.drawable.icon_dianzan_pressed)
            likeView.clickIt {
                // The rebind runs initLikeView again, so the next click takes the other branch.
                dataBean.is_like = 0
                notifyItemChanged(dataBean)
                add(Api.api(SocialService::class.java)
                        .dislike(Param.buildMap("type:comm_discuss", "item_id:${dataBean.discuss_id}"))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(bean: String) {
                            }
                        })) //取消点赞
            }
        } else {
            likeView.setTextLeftDrawable(R.drawable.icon_dianzan_shequ)
            likeView.clickIt {
                dataBean.is_like = 1
                // The GoodView animation plays only when liking, not when unliking.
                GoodView.showIt(likeView)
                notifyItemChanged(dataBean)
                add(Api.api(SocialService::class.java)
                        .like(Param.buildMap("type:comm_discuss", "item_id:${dataBean.discuss_id}"))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(bean: String) {
                            }
                        })) //点赞
            }
        }
    }
}
