/*
 * Screen for publishing a nearby video. It shows the cover thumbnail, a title input with
 * @-mentions, and a preview that opens when the cover is tapped. Publishing is a chain: the video
 * file is uploaded through OssControl2, then the thumbnail through OssControl, and then
 * VideoService.publish is called with a combined URL, the title with mentions resolved to uids,
 * and the song id. Mention state is kept in two lists, atUsers and mFriendList. Contact selection
 * rebuilds both lists, and every text change prunes them. A loading indicator stays up from the
 * publish tap until the request ends or any upload step fails.
 */
package com.hn.d.valley.base.iview

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import com.angcyo.github.utilcode.utils.SingleTextWatcher
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.viewpager.TextIndicator
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.NearVideoDetailBean
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.bean.realm.MusicRealm
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.VideoStatusInfo
import com.hn.d.valley.main.friend.ContactItem
import com.hn.d.valley.main.home.nearby.NearbyVideoScrollPlayUIView
import com.hn.d.valley.main.message.groupchat.BaseContactSelectAdapter
import com.hn.d.valley.main.message.groupchat.ContactSelectUIVIew
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.widget.HnExEditText
import com.hn.d.valley.widget.HnLoading

/**
 * 发布附近视频
 */
class PublishNearbyVideoNextUIView(private val videoInfo: VideoStatusInfo,
                                   var musicRealm: MusicRealm? = null,
                                   val questionBean: QuestionBean? = null,
                                   val haveVoice: Boolean) : BaseItemUIView() {
    /**
     * Assigned in initInputView when the item is bound and null before that, so every use goes
     * through ?.
     */
    private var mInputView: HnExEditText? = null
    /**
     * Holds "thumbUrl?videoUrl" once the thumbnail upload succeeds.
     */
    var video: String? = null
    /**
     * Uids of the mentioned users, kept in step with mFriendList. They are passed to the contact
     * selector as the current selection.
     */
    private val atUsers = arrayListOf<String>()
    /**
     * The mentioned friends, used by getInputContent to map a mention name back to a uid.
     */
    private val mFriendList: MutableList<FriendBean> = mutableListOf()

    override fun getTitleString(): String = "发布"

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        // Pan adjustment is switched on while the screen is shown and off again in onViewHide.
        adjustPan(true)
        // Posted so the focus request runs after the current layout pass.
        post { mInputView?.requestFocus() }
    }

    override fun onViewHide() {
        super.onViewHide()
        adjustPan(false)
    }

    override fun afterInflateView(baseContentLayout: ContentLayout) {
        super.afterInflateView(baseContentLayout)
    }

    override fun createItems(items: MutableList<SingleItem>) {

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.view_publish_nearby_video_layout_next
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.gIV(R.id.cover_image_view).apply {
                    reset()
                    setUrl(videoInfo.videoThumbPath)
                }

                // This must run before the question text is applied below and before the cover
                // click reads mInputView.
                initInputView(holder)

                holder.click(R.id.mention_friend_view) {
                    selectorContact()
                }
                holder.click(R.id.cover_control_layout) {
                    // Builds a one-item list for the preview. Its url joins the local thumbnail
                    // path and local video path with "?", the same shape as the uploaded URL built
                    // at publish time.
                    val videoList = ArrayList<NearVideoBean>()
                    val videoBean = NearVideoBean()
                    videoBean.avatar = UserCache.getUserAvatar()
                    videoBean.uid = UserCache.getUserAccount()


                    videoBean.title = mInputView?.string()
                    videoBean.question = questionBean

                    // A detail bean is only attached when music was chosen.
                    if (musicRealm != null) {
                        val videoDetailBean = NearVideoDetailBean()
                        videoDetailBean.music_info = musicRealm
                        videoDetailBean.title = mInputView?.string()
                        videoBean.videoDetailBean = videoDetailBean
                    }

                    videoBean.url = videoInfo.videoThumbPath + "?" + videoInfo.videoPath

                    videoList.add(videoBean)
                    startIView(NearbyVideoScrollPlayUIView(videoList))
                }

                //问题
                questionBean?.apply {
                    // When a question is given, its text is prefilled into the input.
                    mInputView?.setInputText(question)
                }

                holder.click(R.id.publish_button) {
                    L.e("call: onBindView -> " + getInputContent())
                    uploadStart()
                }
            }
        })
    }

    internal fun getInputContent(): String {
        // Each mention name is matched against the trueName of each friend in mFriendList. The
        // first match returns that friend's uid, and no match returns "". If the input is not
        // bound yet, the result is "".
        return (mInputView?.fixMentionString { username ->
            for (friendBean in mFriendList) {
                if (TextUtils.equals(username, friendBean.trueName)) {
                    return@fixMentionString friendBean.uid
                }
            }
            return@fixMentionString ""
        }?:"")
    }

    private fun initInputView(holderRBase: RBaseViewHolder) {
        mInputView = holderRBase.v<HnExEditText>(R.id.input_view)
        (holderRBase.v<TextIndicator>(R.id.single_text_indicator_view)).initIndicator(50, mInputView)
        initInputLayout()
    }

    private fun initInputLayout() {
        mInputView?.addTextChangedListener(object : SingleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Every text change drops mentions whose names were deleted.
                checkAtUser()
            }
        })
        mInputView?.setOnMentionInputListener(object : ExEditText.OnMentionInputListener {
            override fun onMentionCharacterInput() {
                // Typing the mention character opens the contact selector.
                selectorContact()
            }

            override fun onMentionTextChanged(allMention: MutableList<String>) {

            }
        })
    }

    private fun checkAtUser() {
        val inputString = mInputView?.string() ?: ""
        // Walks the indices from the end so that removeAt does not shift entries that have not
        // been checked yet.
        mFriendList.indices.reversed().forEach {
            val friendBean = mFriendList[it]
            val trueName = friendBean.trueName
            // This is a substring check, so a mention "Ann" survives while "Anna" is still in the
            // text.
            if (!inputString.contains(trueName)) {
                mFriendList.removeAt(it)
                atUsers.remove(friendBean.uid)
            }
        }
    }

    private fun selectorContact() {
        // This local variable shadows the field and reads the view from the current view holder.
        val mInputView =
            mViewHolder.v<ExEditText>(R.id.input_view)
        BaseContactSelectAdapter.Options(RModelAdapter.MODEL_MULTI, 100, true).apply {
            // atUsers is passed as the preselected set. The callback clears both lists, reports
            // success, then rebuilds them from the ContactItem entries, adding a mention for each
            // one. Entries that are not ContactItem are ignored.
            ContactSelectUIVIew.start(mILayout, this, atUsers) { _, list, selectCallback ->
                atUsers.clear()
                mFriendList.clear()
                selectCallback.onSuccess("")
                list.forEach {
                    if (it is ContactItem) {
                        val friendBean = it.friendBean
                        atUsers.add(friendBean.uid)
                        mFriendList.add(friendBean)
                        mInputView.addMention(friendBean.trueName)
                    }
                }
            }
        }
    }
    private fun uploadStart() {
        // Shows the loading indicator before the upload chain starts. Every path out of the chain
        // hides it.
        HnLoading.show(mParentILayout, false)
        uploadVideo()
    }

    /**
     * Shared failure path for every stage: it hides loading and shows an error toast.
     */
    internal fun uploadFailed() {
        HnLoading.hide()
        T_.error("上传失败, 请重试.")
    }

    /**上传视频*/
    private fun uploadVideo() {
        // Stage one uploads the video file. The thumbnail upload only starts after this succeeds.
        OssControl2(object : OssControl2.OnUploadListener {

            override fun onUploadStart() {

            }

            override fun onUploadSucceed(files: List<String>?) {
                // A null or empty result list counts as a failure.
                if (files.isNullOrEmpty()) {
                    uploadFailed()
                } else {
                    // Only the first returned URL is used.
                    val videoUrl = files[0]
                    L.e("视频上传成功:" + videoUrl)
                    OssControl(object : OssControl.OnUploadListener {
                        override fun onUploadStart() {
                        }

                        override fun onUploadSucceed(files: List<String>) {
                            val thumbUrl = files[0]
                            // For example, thumbnail "a.jpg" and video "b.mp4" give "a.jpg?b.mp4".
                            video = "$thumbUrl?$videoUrl"
                            L.e("视频缩略图上传成功:" + thumbUrl)

                            // song_id is sent as an empty string when no music is chosen. The
                            // title is the input with mentions converted by getInputContent.
                            add(Api.api(VideoService::class.java).publish(
                                Param.buildMap("url:" + video, "title:" + getInputContent(),"song_id:" + (musicRealm?.song_id?:"")))
                                .compose(Rx.transformer(String::class.java))
                                .subscribe(object : BaseSingleSubscriber<String>() {
                                    override fun onSucceed(bean: String?) {
                                        super.onSucceed(bean)
                                        // On success the screen closes and a toast confirms.
                                        finishIView()
                                        T_.show("发布成功")
                                    }

                                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, error: RException?) {
                                        super.onEnd(isError, isNoNetwork, error)
                                        // onEnd runs on success and on error, so loading is hidden
                                        // either way. On error, uploadFailed also shows the toast.
                                        HnLoading.hide()
                                        if (isError) {
                                            uploadFailed()
                                        }
                                    }

                                }))
                        }

                        // A thumbnail upload failure ends the chain without publishing.
                        override fun onUploadFailed(code: Int, msg: String) {
                            uploadFailed()
                        }

                    }).uploadCircleImg(videoInfo.videoThumbPath)
                }
            }

            // A video upload failure ends the chain before the thumbnail is sent.
            override fun onUploadFailed(code: Int, msg: String) {
                uploadFailed()
            }

        }).uploadVideo(videoInfo.videoPath)
    }
}
