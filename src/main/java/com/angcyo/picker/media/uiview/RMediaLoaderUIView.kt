/*
 * Shows the device's media as a four-column grid and lets the user pick items up to the configured
 * limit. When the content shows, loadMedia queries MediaStore on a worker thread and the result
 * replaces allMediaList on the main thread. Taps toggle items in selectorList, whose order gives
 * the numbered badges. The send button hands a snapshot of it to onSendButtonClickObserver, and if
 * that does not claim it, closes the screen and passes it to onMediaSelectorObserver.
 */
package com.angcyo.picker.media.uiview

import android.database.Cursor
import android.graphics.Color
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.picker.media.bean.MediaItem
import com.angcyo.picker.media.bean.MediaLoaderConfig
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.ThreadExecutor
import com.angcyo.uiview.widget.GlideImageView

/**
 * 从手机的媒体库中选择图片/视频 (按 [mediaLoaderConfig] 的类型和数量).
 *
 * 点击发送: 先交给 [onSendButtonClickObserver]; 它没有处理时关闭界面并回调 [onMediaSelectorObserver].
 */
class RMediaLoaderUIView : BaseMediaUIView() {

    /**
     * Every item from the last load, newest first; the adapter reads it by position.
     */
    private val allMediaList = mutableListOf<MediaItem>()
    /**
     * Selected items in tap order; index + 1 is the badge number shown on each cell.
     */
    private val selectorList = mutableListOf<MediaItem>()
    /**
     * Set in inflateContentLayout; refresh calls use ?. because it is null before that.
     */
    private var recyclerView: RecyclerView? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("选择")
                .addRightItem(TitleBarItem("发送") { onSendClick() })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val recycler = RecyclerView(mActivity)
        // Four columns; onCreateViewHolder divides the parent width by the same 4 to make cells
        // square.
        recycler.layoutManager = GridLayoutManager(mActivity, 4)
        recycler.adapter = MediaAdapter()
        baseContentLayout.addView(recycler, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recyclerView = recycler
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // resolver and type are captured before the background work, so config changes after this
        // point do not affect this load.
        val resolver = mActivity.contentResolver
        val type = mediaLoaderConfig.mediaLoaderType
        ThreadExecutor.instance().onThread {
            val list = loadMedia(resolver, type)
            // The swap and refresh run on the main thread because the adapter reads allMediaList
            // there.
            ThreadExecutor.instance().onMain {
                allMediaList.clear()
                allMediaList.addAll(list)
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun loadMedia(resolver: android.content.ContentResolver, type: Int): List<MediaItem> {
        val result = mutableListOf<MediaItem>()
        val mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE
        // Builds the SQL selection on MEDIA_TYPE; LOADER_TYPE_ALL and any unknown type fall into
        // else, which adds audio.
        val selection = when (type) {
            MediaLoaderConfig.LOADER_TYPE_IMAGE -> "$mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
            MediaLoaderConfig.LOADER_TYPE_VIDEO -> "$mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            MediaLoaderConfig.LOADER_TYPE_AUDIO -> "$mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO}"
            MediaLoaderConfig.LOADER_TYPE_IMAGE_VIDEO -> "$mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR $mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            else -> "$mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR $mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO} OR $mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO}"
        }
        var cursor: Cursor? = null
        try {
            // Queries the external files table newest first; the projection order fixes the column
            // indexes 0 to 6 read below.
            cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
                            MediaStore.Video.VideoColumns.DURATION),
                    selection, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")
            while (cursor != null && cursor.moveToNext()) {
                // Rows without a path are skipped, since path is the item's identity for
                // selection.
                val path = cursor.getString(0) ?: continue
                result.add(MediaItem().apply {
                    this.path = path
                    mimeType = cursor.getString(1) ?: ""
                    width = cursor.getInt(2)
                    height = cursor.getInt(3)
                    size = cursor.getLong(4)
                    addTime = cursor.getLong(5)
                    duration = cursor.getLong(6)
                })
            }
        } catch (e: SecurityException) {
            //没有读取权限
        } finally {
            // The cursor is closed on every path, including after a caught exception.
            cursor?.close()
        }
        return result
    }

    /**选中或取消选中*/
    private fun onItemClick(item: MediaItem) {
        // contains and remove use MediaItem.equals, i.e. path, so an item reloaded with the same
        // path still deselects.
        if (selectorList.contains(item)) {
            selectorList.remove(item)
        } else {
            // The cap applies only to adding: with limit 9 and 9 chosen, a tenth tap shows an
            // error, but tapping a chosen item still removes it.
            if (selectorList.size >= mediaLoaderConfig.maxSelectorLimit) {
                T_.error("最多只能选择${mediaLoaderConfig.maxSelectorLimit}个")
                return
            }
            // In single mode the first chosen item fixes the kind as video or not-video, so an
            // audio item counts on the image side.
            if (mediaLoaderConfig.mixSelectorModel == MediaLoaderConfig.MIX_MODEL_SINGLE &&
                    selectorList.isNotEmpty() && selectorList[0].isVideoItem() != item.isVideoItem()) {
                T_.error("图片和视频不能同时选择")
                return
            }
            selectorList.add(item)
        }
        // Full refresh because removing one item renumbers the badges of every item chosen after
        // it.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun onSendClick() {
        if (RUtils.isListEmpty(selectorList)) {
            T_.show("请选择")
            return
        }
        // A copy is handed out so later taps do not change the list the callbacks receive.
        val list = selectorList.toList()
        // Only an explicit true stops the default; a null observer or false goes on to close and
        // report.
        if (onSendButtonClickObserver?.onSendButtonClick(this, list) == true) {
            return
        }
        // The screen is closed before onMediaSelectorObserver runs.
        finishIView()
        onMediaSelectorObserver?.onMediaSelector(list)
    }

    private inner class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cell height is a quarter of the parent width to match the four columns; an
            // unmeasured parent gives 0, and the height falls back to wrap content.
            val size = parent.measuredWidth / 4
            val layout = FrameLayout(parent.context)
            layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
            val imageView = GlideImageView(parent.context)
            // Framework ids let onBindViewHolder find these views with findViewById without a
            // layout file.
            imageView.id = android.R.id.icon
            layout.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val tipView = TextView(parent.context)
            tipView.id = android.R.id.text1
            tipView.setTextColor(Color.WHITE)
            // Half-transparent black behind the white badge number.
            tipView.setBackgroundColor(Color.parseColor("#80000000"))
            layout.addView(tipView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
            val durationView = TextView(parent.context)
            durationView.id = android.R.id.text2
            durationView.setTextColor(Color.WHITE)
            layout.addView(durationView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
            return object : RecyclerView.ViewHolder(layout) {}
        }

        override fun getItemCount(): Int = allMediaList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = allMediaList[position]
            val imageView = holder.itemView.findViewById<GlideImageView>(android.R.id.icon)
            // reset is called before each setUrl because the cell may be recycled from another
            // item.
            imageView.reset()
            imageView.setUrl(item.path)
            // indexOf is -1 for an unselected item, hiding the badge; selected items show their
            // 1-based order, e.g. the third pick shows 3.
            val index = selectorList.indexOf(item)
            holder.itemView.findViewById<TextView>(android.R.id.text1).apply {
                visibility = if (index >= 0) View.VISIBLE else View.GONE
                text = "${index + 1}"
            }
            holder.itemView.findViewById<TextView>(android.R.id.text2).apply {
                // Duration text is set for every item but shown only for videos.
                visibility = if (item.isVideoItem()) View.VISIBLE else View.GONE
                text = RUtils.formatTime(item.duration)
            }
            // The listener captures the item at bind time; each rebind after a refresh replaces
            // it.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }
}
