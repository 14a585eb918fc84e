/*
 * Lets the user pick a video cover from one frame per second of the video. A
 * MediaMetadataRetriever opened on the video path when the view is created supplies both the row
 * count and the frames. Each row grabs its frame through Rx.base, saves it as a JPEG, caches the
 * path in sparseArray and then refreshes itself. Picking a row copies its cached path into
 * videoInfo.videoThumbPath and the large preview, and the next button hands that same videoInfo
 * on. Releasing the retriever on unload is guarded by a lock and a flag, so late frame requests
 * get nothing.
 */
package com.hn.d.valley.base.iview

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import com.angcyo.github.utilcode.utils.ImageUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.Root
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.net.RFunc
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.bean.realm.MusicRealm
import com.hn.d.valley.control.VideoStatusInfo
import java.io.File

/**
 * 视频选择封面
 */
class PublishNearbyVideoSelectorCoverUIView(val videoInfo: VideoStatusInfo,
                                            var musicRealm: MusicRealm? = null,
                                            val questionBean: QuestionBean? = null,
                                            val haveVoice:Boolean) : BaseItemUIView() {

    /**
     * Set in onViewCreate; being lateinit, any count, bind or grab before that throws. It also
     * serves as the lock shared by frame grabs and release.
     */
    lateinit var mmr: MediaMetadataRetriever

    /**
     * Once true, grabs return null and finished grabs skip updating the list; it is volatile
     * because onSucceed reads it outside the lock.
     */
    @Volatile
    private var mmrReleased = false

    /**
     * Maps a row position (a second of video) to the path of its saved frame JPEG; a missing entry
     * or a deleted file makes the row grab its frame again.
     */
    val sparseArray = SparseArray<String>()

    override fun getTitleString(): String {
        return "选择封面"
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)

        mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoInfo.videoPath)
    }

    override fun onViewUnload() {
        super.onViewUnload()

        // Setting the flag and releasing inside the same lock as getFrameAtTime means a grab
        // either finishes before release or sees the flag and returns null.
        synchronized(mmr) {
            mmrReleased = true
            mmr.release()
        }
    }

    override fun createItems(items: MutableList<SingleItem>) {

        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.click(R.id.next_button) {
                    // Passes videoInfo along, so the cover picked below travels in its
                    // videoThumbPath.
                    replaceIView(PublishNearbyVideoNextUIView(videoInfo,musicRealm,questionBean,haveVoice))
                }

                val coverImageView = holder.glideImgV(R.id.cover_image_view)
                coverImageView.apply {
                    // Starts from the current thumbnail; onSelectorChange swaps it later.
                    reset()
                    setUrl(videoInfo.videoThumbPath)
                }

                holder.reV(R.id.recycler_view)
                    .setAdapter(object : RModelAdapter<String>(mActivity) {
                        override fun getItemLayoutId(viewType: Int): Int {
                            return R.layout.item_video_cover
                        }

                        override fun onBindCommonView(holder: RBaseViewHolder,
                                                      position: Int,
                                                      bean: String?) {
                            val thumbPath =
                                sparseArray.get(position)

                            // While the frame is not yet saved, this row's image is left unset
                            // here; it is filled on the rebind that notifyItemChanged triggers.
                            if (TextUtils.isEmpty(thumbPath) || !File(thumbPath).exists()) {
                                Rx.base(object : RFunc<String>() {
                                    override fun onFuncCall(): String {
                                        val path = Root.createExternalFilePath("video_shot")

                                        // position is in seconds, the retriever expects microseconds
                                        val bitmap = synchronized(mmr) {
                                            if (mmrReleased) null
                                            else mmr.getFrameAtTime((1000 * 1000) * position.toLong(),
                                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                                        }
                                        // A null frame, including the released case, yields an
                                        // empty string, which onSucceed treats as nothing to
                                        // cache.
                                        if (bitmap == null) {
                                            return ""
                                        }
                                        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG, true)
                                        return path
                                    }
                                }, object : BaseSingleSubscriber<String>() {
                                    override fun onSucceed(bean: String) {
                                        super.onSucceed(bean)
                                        // After unload, the result is dropped rather than cached
                                        // or used to refresh the list.
                                        if (mmrReleased) {
                                            return
                                        }


                                        // Caching before notifying lets the rebind take the else
                                        // branch and show the saved file.
                                        if (!TextUtils.isEmpty(bean)) {
                                            sparseArray.put(position, bean)
                                            notifyItemChanged(position)
                                        }
                                    }
                                })
                            } else {
                                holder.glideImgV(R.id.image_view).apply {
                                    reset()
                                    setUrl(thumbPath)
                                }
                            }

                            // Clicking any row makes it the single selection, which calls
                            // onSelectorChange.
                            holder.clickItem {
                                setSelectorPosition(position)
                            }
                        }

                        override fun onBindModelView(model: Int,
                                                     isSelector: Boolean,
                                                     holder: RBaseViewHolder,
                                                     position: Int,
                                                     bean: String?) {
                            super.onBindModelView(model, isSelector, holder, position, bean)
                            // The selected row has its mask hidden and an inner border drawn;
                            // every other row is masked without a border.
                            if (isSelector) {
                                holder.view(R.id.mask_view).visibility = View.GONE
                                holder.glideImgV(R.id.image_view).setDrawInnerBorder(true)
                            } else {
                                holder.view(R.id.mask_view).visibility = View.VISIBLE
                                holder.glideImgV(R.id.image_view).setDrawInnerBorder(false)
                            }
                        }

                        override fun getItemCount(): Int {
                            // The row count is the duration in whole seconds, rounded down: 65432
                            // ms gives 65 rows (positions 0 to 64), and a clip shorter than one
                            // second gives none.
                            return (mmr.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()!!) / 1000
                        }

                        override fun onSelectorChange(allSelectorList: List<Int>) {
                            super.onSelectorChange(allSelectorList)
                            L.e("call: onSelectorChange -> $allSelectorList")

                            // In single model, the first entry is the chosen position; if its
                            // frame is not cached yet or its file is gone, the cover stays as it
                            // was.
                            val thumbPath = sparseArray.get(allSelectorList[0])

                            if (!TextUtils.isEmpty(thumbPath) && File(thumbPath).exists()) {
                                videoInfo.videoThumbPath = thumbPath
                                coverImageView.setUrl(thumbPath)
                            }
                        }

                    }.apply { setModel(RModelAdapter.MODEL_SINGLE) })
            }

            override fun getItemLayoutId(): Int = R.layout.view_publish_nearby_video_layout_selector_cover
        })

    }
}
