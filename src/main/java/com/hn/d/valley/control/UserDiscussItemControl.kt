/*
 * Fills one post row of a list or detail screen: author, time, text, the forwarded original,
 * pictures, video or voice, and the like, comment, forward and read counts. bind sets the holder's
 * views and passes the media to bindMedia, which shows the original post's media when there is
 * one. bindLikeItemView changes the like button before the request is sent and rolls it back if
 * the request fails. The companion holds helpers used by other screens too: the read-history list
 * in Hawk, parsing of "thumb?url" media strings and of durations in video names, mention text, and
 * one voice player shared by all rows.
 */
package com.hn.d.valley.control

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.github.goodview.GoodView
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RPlayer
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RExTextView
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
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.bean.ILikeData
import com.hn.d.valley.bean.UserDiscussListBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.SocialService
import com.orhanobut.hawk.Hawk
import com.hn.d.valley.sub.other.ReadListUserUIView
import com.hn.d.valley.sub.user.DynamicDetailUIView2
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.widget.groupView.AutoPlayVideoControl
import rx.subscriptions.CompositeSubscription
import java.util.regex.Pattern

/**
 * 动态 item 的绑定: 作者, 内容, 转发的原动态, 图片/视频/语音, 点赞, 评论, 阅读数
 */
class UserDiscussItemControl {

    /**
     * Told the new like state only after the server accepts it.
     */
    interface InitLikeViewCallback {
        fun onLikeCall(isLike: Boolean)
    }

    companion object {

        /**
         * 看过了一条动态 (type: discuss 动态, comm_discuss 社区讨论): 记在本账号看过的列表里,
         * 每个类型最多记 200 条
         */
        @JvmStatic
        fun updateDiscussReadCnt(discussId: String, type: String) {
            // One key per account and type; for example, account 100 with type discuss uses the
            // key 100_read_discuss.
            val key = "${UserCache.getUserAccount()}_read_$type"
            // Drops empty parts and any earlier copy of this id, so reading a post again moves it
            // to the end instead of adding it twice.
            val ids = (Hawk.get(key, "") as String).split(",").filter { it.isNotEmpty() && it != discussId }
            // takeLast keeps the 200 most recent ids, so reading a 201st post drops the oldest
            // one.
            Hawk.put(key, (ids + discussId).takeLast(200).joinToString(","))
        }

        /**视频文件名中的时长, 例如 xxx_t_65.mp4 是 65 秒*/
        private val VIDEO_TIME_PATTERN = Pattern.compile("_t_(\\d+)")

        /**
         * 视频的 media: "封面地址?视频地址", 返回 [封面, 视频]
         */
        @JvmStatic
        fun getVideoParams(url: String?): Array<String> {
            val media = url ?: ""
            // Null becomes an empty string. Without a "?" the whole string is the cover and the
            // video part is empty; for example, "a.jpg?b.mp4" gives [a.jpg, b.mp4].
            val index = media.indexOf('?')
            // Splits at the first "?", so any later "?" stays in the video url.
            return if (index < 0) arrayOf(media, "") else arrayOf(media.substring(0, index), media.substring(index + 1))
        }

        /**视频的时长 (秒)*/
        @JvmStatic
        fun getVideoTimeLong(url: String?): Int {
            val matcher = VIDEO_TIME_PATTERN.matcher(url ?: "")
            // find takes the first _t_ number anywhere in the url, including the cover part; no
            // match gives 0.
            return if (matcher.find()) matcher.group(1).toInt() else 0
        }

        /**视频的时长, 例如 01:05*/
        @JvmStatic
        fun getVideoTime(url: String?): String {
            val time = getVideoTimeLong(url)
            // Minutes are not capped at 59: 65 s gives 01:05, and 3700 s gives 61:40.
            return String.format("%02d:%02d", time / 60, time % 60)
        }

        /**@好友 的文本*/
        @JvmStatic
        fun createMention(uid: String, username: String): String = "<m>$uid|$username</m>"

        /**点击 @好友 打开他的资料*/
        @JvmStatic
        fun createSpanClick(iLayout: ILayout?): RExTextView.OnImageSpanClick {
            return object : RExTextView.OnImageSpanClick() {
                /**
                 * Opens the mentioned user's profile; when iLayout is null the click does nothing.
                 */
                override fun onMentionClick(view: TextView, id: String) {
                    iLayout?.startIView(UserDetailUIView2(id))
                }
            }
        }

        /**九宫格里的一张图片*/
        @JvmStatic
        fun displayImage(imageView: GlideImageView, url: String, width: Int, height: Int, imageSize: Int) {
            // reset clears whatever a recycled view showed before. width, height and imageSize are
            // ignored, and the thumbnail url from OssHelper is loaded center-cropped.
            imageView.reset()
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setUrl(OssHelper.getImageThumbH(url))
        }

        /**语音的播放器, 同一时间只放一条*/
        private val voicePlayer by lazy { RPlayer() }
    }

    /**
     * 点赞按钮 (R.id.like_view): 显示点赞数和状态, 点击点赞或取消
     */
    fun bindLikeItemView(subscriptions: CompositeSubscription, holder: RBaseViewHolder, bean: ILikeData?,
                         type: String, callback: InitLikeViewCallback?, isDetail: Boolean) {
        bean ?: return
        val likeView = holder.v<RTextView>(R.id.like_view)
        // Lists show the word 赞 instead of 0 likes; the detail screen always shows the number.
        likeView.text = if (isDetail || bean.likeCount.toInt() > 0) bean.likeCount else "赞"
        likeView.setTextLeftDrawable(if (bean.isLike == 1) R.drawable.icon_dianzan_pressed else R.drawable.icon_dianzan_shequ)
        // Flips the state and count locally first and redraws through this same method, then sends
        // like or dislike, so the user sees the change before the server answers.
        likeView.clickIt {
            val isLike = bean.isLike != 1
            bean.isLike = if (isLike) 1 else 0
            bean.likeCount = (bean.likeCount.toInt() + if (isLike) 1 else -1).toString()
            if (isLike) {
                // The animation plays only when liking, not when a like is taken back.
                GoodView.showIt(likeView)
            }
            // Rebinding replaces this click listener with one that sees the new state.
            bindLikeItemView(subscriptions, holder, bean, type, callback, isDetail)
            val param = Param.buildMap("type:$type", "item_id:${bean.getDiscussId("")}")
            val api = Api.api(SocialService::class.java)
            // Added to subscriptions so the owner can cancel pending requests together.
            subscriptions.add((if (isLike) api.like(param) else api.dislike(param))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        // Here bean is the response string and shadows the liked item.
                        override fun onSucceed(bean: String) {
                            callback?.onLikeCall(isLike)
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // Reverses the earlier change; for example, a like that took the count
                            // from 3 to 4 goes back to 3 with the unliked icon.
                            bean.isLike = if (isLike) 0 else 1
                            bean.likeCount = (bean.likeCount.toInt() + if (isLike) -1 else 1).toString()
                            bindLikeItemView(subscriptions, holder, bean, type, callback, isDetail)
                        }
                    }))
        }
    }

    /**
     * 一条动态. isDetail: 在详情里, 内容全部显示, 点击不再打开详情
     */
    fun bind(holder: RBaseViewHolder, dataBean: UserDiscussListBean.DataListBean, iLayout: ILayout,
             subscriptions: CompositeSubscription, isDetail: Boolean = false) {
        val userInfo = dataBean.user_info
        holder.gIV(R.id.avatar_view).apply {
            reset()
            showType = GlideImageView.SHOW_TYPE_CIRCLE
            placeholderRes = R.drawable.default_avatar
            // Drawn as a circle, with the default avatar as placeholder; a tap opens the author's
            // profile.
            setUrl(OssHelper.getAvatarThumb(userInfo?.avatar))
            clickIt { iLayout.startIView(UserDetailUIView2(dataBean.uid)) }
        }
        holder.tv(R.id.username_view).text = userInfo?.username
        // created is in seconds and is converted to milliseconds; a missing or non-numeric value
        // is shown as time 0.
        holder.tv(R.id.show_time_view).text = TimeUtil.getTimeShowString((dataBean.created?.toLongOrNull() ?: 0) * 1000, true)

        holder.extv(R.id.content_view).apply {
            // Lists limit the text to 5 lines; the detail screen passes -1 instead.
            maxShowLine = if (isDetail) -1 else 5
            onImageSpanClick = createSpanClick(iLayout)
            text = dataBean.content
            // Hidden when empty, so no blank gap is left.
            visibility = if (TextUtils.isEmpty(dataBean.content)) View.GONE else View.VISIBLE
        }

        //转发的原动态
        val original = dataBean.original_info
        // Shown or hidden on every bind, so a recycled row never keeps an old forward block.
        holder.visible(R.id.forward_layout, original != null)
        if (original != null) {
            holder.extv(R.id.forward_content_view).apply {
                onImageSpanClick = createSpanClick(iLayout)
                // The original author is put in front as a clickable mention; for example, uid 7
                // with name x gives <m>7|x</m>: followed by the text.
                text = createMention(original.uid, original.username) + ": " + (original.content ?: "")
            }
            // Tapping the forward block opens the original post, not this one.
            holder.click(R.id.forward_layout) { iLayout.startIView(DynamicDetailUIView2(original.discuss_id)) }
        }
        // For a forwarded post, the media and type come from the original, while allow_download
        // comes from this post; any value other than "0" allows saving.
        bindMedia(holder, original?.media ?: dataBean.media, original?.media_type ?: dataBean.media_type,
                dataBean.allow_download != "0", iLayout)

        bindLikeItemView(subscriptions, holder, dataBean, "discuss", null, isDetail)
        holder.tv(R.id.comment_view).text = "评论 ${dataBean.comment_cnt}"
        holder.tv(R.id.forward_view).text = "转发 ${dataBean.forward_cnt}"

        //自己的动态可以看谁读过
        holder.tv(R.id.view_cnt).apply {
            text = "阅读 ${dataBean.view_cnt}"
            clickIt {
                // Only the author can open the reader list; when anyone else taps, nothing
                // happens.
                if (UserDetailUIView2.isMe(dataBean.uid)) {
                    iLayout.startIView(ReadListUserUIView(dataBean.discuss_id))
                }
            }
        }

        // The detail screen sets no open-detail clicks, so it does not open itself again.
        if (!isDetail) {
            //内容是可点击的文本 (@好友, 网址), 点在文字上也打开详情
            holder.clickItem { iLayout.startIView(DynamicDetailUIView2(dataBean.discuss_id)) }
            holder.click(R.id.content_view) { iLayout.startIView(DynamicDetailUIView2(dataBean.discuss_id)) }
            holder.click(R.id.comment_view) {
                // Opens the detail screen with the comment input already showing.
                iLayout.startIView(DynamicDetailUIView2(dataBean.discuss_id).apply { autoShowInputDialog = true })
            }
        }
    }

    /**图片九宫格, 视频封面, 语音*/
    private fun bindMedia(holder: RBaseViewHolder, media: String?, mediaType: String?, canSave: Boolean, iLayout: ILayout) {
        val imageLayout = holder.v<RNineImageLayout>(R.id.media_image_view)
        val voiceView = holder.tv(R.id.voice_view)
        // Both views are hidden first, and then only the one for this type is shown, so a recycled
        // row never shows old media; an unknown type shows nothing.
        voiceView.visibility = View.GONE
        imageLayout.visibility = View.GONE
        when (mediaType) {
            "3" -> {
                // An empty list of urls hides the grid.
                val images = RUtils.split(media)
                imageLayout.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
                imageLayout.setNineImageConfig(object : RNineImageLayout.NineImageConfig {
                    override fun getWidthHeight(imageSize: Int): IntArray {
                        // Each cell is a 160 dp square whatever the picture count; for example,
                        // density 3 gives 480 px.
                        val size = (160 * ScreenUtil.density).toInt()
                        return intArrayOf(size, size)
                    }

                    override fun displayImage(imageView: GlideImageView, url: String, width: Int, height: Int, imageSize: Int) {
                        UserDiscussItemControl.displayImage(imageView, url, width, height, imageSize)
                    }

                    override fun onImageItemClick(imageView: GlideImageView, urlList: List<String>, imageList: List<GlideImageView>, index: Int) {
                        // The pager gets the full url list, the grid's views and the tapped index;
                        // canSave is passed into each item.
                        ImagePagerUIView.start(iLayout, imageView, PhotoPager.getImageItems(images, imageList, canSave), index)
                                .setPhotoViewLongClickListener(RelayPhotoLongClickListener(iLayout))
                    }
                })
                imageLayout.setImagesList(images)
            }
            "2" -> {
                // Splits the cover and video urls out of "thumb?video".
                val (thumbUrl, videoUrl) = getVideoParams(media)
                imageLayout.visibility = View.VISIBLE
                imageLayout.setNineImageConfig(object : RNineImageLayout.NineImageConfig {
                    // One cell, with -1 as the width and 200 dp as the height.
                    override fun getWidthHeight(imageSize: Int): IntArray = intArrayOf(-1, (200 * ScreenUtil.density).toInt())

                    override fun displayImage(imageView: GlideImageView, url: String, width: Int, height: Int, imageSize: Int) {
                        UserDiscussItemControl.displayImage(imageView, url, width, height, imageSize)
                    }

                    override fun onImageItemClick(imageView: GlideImageView, urlList: List<String>, imageList: List<GlideImageView>, index: Int) {
                        // Playback starts where auto-play left this url, with a copy of the cover
                        // drawable.
                        iLayout.startIView(VideoPlayUIView(videoUrl, thumbUrl, imageView.copyDrawable(), null)
                                .setVideoPlayPosition(AutoPlayVideoControl.getVideoPlayProgress(videoUrl))
                                .setRelayVideoLongClickListener(RelayVideoLongClickListener(iLayout, canSave)))
                    }
                })
                // A single cover image, not a list.
                imageLayout.setImage(thumbUrl)
            }
            "4" -> {
                // Voice media uses the same thumb?url form as video; index 1 is the audio url,
                // which is empty when there is no "?".
                val voiceUrl = getVideoParams(media)[1]
                voiceView.visibility = View.VISIBLE
                // The label is read from the shared player, so a row rebound while its voice plays
                // still shows stop.
                voiceView.text = if (voicePlayer.isPlaying && voicePlayer.playUrl == voiceUrl) "■ 停止播放" else "▶ 播放语音"
                voiceView.clickIt {
                    // Tapping the voice that is playing stops it; any other tap starts this url on
                    // the shared player.
                    if (voicePlayer.isPlaying && voicePlayer.playUrl == voiceUrl) {
                        voicePlayer.stopPlay()
                        voiceView.text = "▶ 播放语音"
                    } else {
                        voicePlayer.startPlay(voiceUrl)
                        voiceView.text = "■ 停止播放"
                    }
                }
            }
        }
    }
}
