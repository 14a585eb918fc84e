/*
 * A music picker screen that searches a music service page by page, lists the results in a
 * single-selection list, plays previews and passes the chosen track to the onMusicSelector
 * callback. It only does so once the track counts as downloaded. The screen calls
 * MusicControl.loadMusic when the view is created, runs an empty-key search when it is first
 * shown, and wires its views and adapter in initOnShowContentLayout. searchText then fills the
 * adapter. The page, lastSearchText and mLastPlayView fields are shared between the adapter
 * callbacks and the request handlers. Playback is stopped when the view unloads.
 */
package com.hn.d.valley.base.iview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIProgressDialog
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.recycler.widget.ItemShowStateLayout
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RDownloadView
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.SearchEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.MusicBean
import com.hn.d.valley.bean.realm.MusicRealm
import com.hn.d.valley.control.MusicControl
import com.hn.d.valley.service.MusicService
import com.hn.d.valley.widget.HnPlayView
import com.liulishuo.FDownListener
import com.liulishuo.filedownloader.BaseDownloadTask
import java.lang.ref.WeakReference

/**
 * 选择音乐
 *
 */
class SelectorMusicUIView(val onMusicSelector: (musicRealm: MusicRealm) -> Unit) : BaseContentUIView() {

    /**
     * Assigned in initOnShowContentLayout, so these lateinit fields throw if read before the
     * content layout is shown.
     */
    lateinit var editText: SearchEditText
    lateinit var recyclerView: RRecyclerView
    lateinit var adapter: RModelAdapter<MusicRealm>

    /**
     * Play view of the row most recently started, so its icon can be switched off when another row
     * starts; it is also set while binding any row whose path MusicControl reports as playing, so
     * recycled rows keep the link.
     */
    var mLastPlayView: HnPlayView? = null

    override fun getDefaultBackgroundColor(): Int = getColor(R.color.transparent_dark80)

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_selector_music)
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)

        MusicControl.loadMusic(null)
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)

        // An empty key lists the first page, and because the key is empty, onSucceed never turns
        // on load-more for this listing.
        searchText("")
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        click(R.id.cancel_view) {
            finishIView()
        }
        v<View>(R.id.open_view).visibility = View.INVISIBLE
        click(R.id.open_view) {
            replaceIView(VideoRecordUIView2())
        }
        editText = v(R.id.edit_text_view)
        // The listener returns true in every branch. Empty text only refocuses the field, while a
        // search action resets to page 1, ends any pending load-more, clears the selection and
        // scrolls to the top before the new request.
        editText.setOnEditorActionListener { v, actionId, event ->

            if (TextUtils.isEmpty(v.text)) {
                editText.requestFocus()
            } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                if (adapter.isEnableLoadMore) {
                    adapter.setLoadMoreEnd()
                }
                adapter.isEnableLoadMore = false
                adapter.unSelectorAll(false)
                recyclerView.scrollTo(0, false)
                searchText(editText.string())
            }
            true
        }

        recyclerView = v(R.id.recycler_view)

        // MODEL_SINGLE selection mode; the selected row is the one showing its ok_view.
        adapter = object : RModelAdapter<MusicRealm>(mActivity, RModelAdapter.MODEL_SINGLE) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_selector_music

            override fun onBindCommonView(holder: RBaseViewHolder, posInData: Int, dataBean: MusicRealm) {
                val imageView = holder.v<GlideImageView>(R.id.image_view)
                imageView.reset()
                imageView.setUrl(dataBean.thumb)

                val downloadView = holder.v<RDownloadView>(R.id.download_view)
                downloadView.tag = dataBean.mp3
                // The view is handed over as a WeakReference, so MusicControl's reference does not
                // keep the recycled row view alive.
                MusicControl.initDownView(dataBean, WeakReference(downloadView))

                val playView = holder.v<HnPlayView>(R.id.play_view)
                playView.loadInSelectorMusic = true
                // Recomputed on every bind because row views are reused for other tracks.
                playView.isPlaying = MusicControl.isPlaying(dataBean.playPath)

                if (MusicControl.isPlaying(dataBean.playPath)) {
                    mLastPlayView = playView
                }

                // A playing row is paused, and any other row stops all playback, clears the
                // previous icon and starts this track; in both cases the row becomes selected,
                // which reveals its ok_view.
                holder.clickItem {
                    if (playView.isPlaying) {
                        MusicControl.pausePlay(dataBean.playPath)
                        playView.isPlaying = false
                    } else {
                        mLastPlayView?.isPlaying = false
                        mLastPlayView = playView

                        MusicControl.stop()
                        MusicControl.play(dataBean.playPath)
                        playView.isPlaying = true
                    }
                    setSelectorPosition(posInData)
                }

                val nameView = holder.v<RTextView>(R.id.name_view)
                val albumView = holder.v<RTextView>(R.id.album_view)
                val timeView = holder.v<RTextView>(R.id.time_view)
                nameView.text = dataBean.name
                albumView.text = dataBean.signer + " - " + dataBean.album
                // time is read as seconds and converted to milliseconds, e.g. 215 becomes 215000
                // before formatting.
                timeView.text = RUtils.formatTime(dataBean.time.toInt() * 1000L)
                holder.click(R.id.ok_view) {
                    // A downloaded track closes the picker and is then delivered; otherwise a
                    // progress dialog covers a download whose completion does the same.
                    if (MusicControl.isDowned(dataBean)) {
                        finishIView {
                            onMusicSelector(dataBean)
                        }
                    } else {
                        val dialog = UIProgressDialog.build().setTipText("下载中...")
                        dialog.showDialog(mParentILayout)

                        //下载并选择
                        MusicControl.download(dataBean, WeakReference(downloadView), object : FDownListener() {
                            override fun onProgress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, progress: Float, scale: String?) {
                                super.onProgress(task, soFarBytes, totalBytes, progress, scale)
                                dialog.setProgress(progress.toInt())
                            }

                            override fun onCompleted(task: BaseDownloadTask) {
                                super.onCompleted(task)
                                // Order matters: the dialog closes first, then this view, and the
                                // callback runs only after both are gone.
                                dialog.finishIView {
                                    finishIView {
                                        onMusicSelector(dataBean)
                                    }
                                }
                            }

                            override fun onError(task: BaseDownloadTask, e: Throwable) {
                                super.onError(task, e)
                                // On failure only the dialog closes; the picker stays open and
                                // nothing is selected.
                                dialog.finishIView()
                            }
                        })
                    }
                }
            }

            override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, posInData: Int, dataBean: MusicRealm?) {
                super.onBindModelView(model, isSelector, holder, posInData, dataBean)
                // Shows the confirm button only on the selected row, hiding it elsewhere.
                holder.view(R.id.ok_view).visibility = if (isSelector) View.VISIBLE else View.GONE
            }

            override fun onLoadMore() {
                super.onLoadMore()
                // Fetches the next page with the same key the previous request used.
                page++
                searchText(lastSearchText)
            }
        }

        recyclerView.adapter = adapter
        adapter.setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_LOADING)
    }

    /**
     * One-based page of the current search; reset to 1 by a new search and moved back by one when
     * a later page fails, so a retry asks for the same page again.
     */
    var page = 1
    var lastSearchText: String = ""
    private fun searchText(text: String) {
        // Called before every request, including load-more requests.
        onCancel()

        // Stored so onLoadMore repeats the same key.
        lastSearchText = text
        add(Api.api(MusicService::class.java)
                .search(Param.buildMap("key:" + text, "page:" + page))
                .compose(Rx.transformer(MusicBean::class.java))
                .subscribe(object : BaseSingleSubscriber<MusicBean>() {
                    override fun onSucceed(bean: MusicBean?) {
                        super.onSucceed(bean)
                        //有数据返回
                        if (bean != null && !bean.getData_list().isEmpty()) {
                            // Load-more is enabled only when a full page (at least
                            // DEFAULT_PAGE_DATA_COUNT items) arrives for a non-empty key; a
                            // shorter page means the list is complete.
                            if (bean.getData_list().size >= Constant.DEFAULT_PAGE_DATA_COUNT && !TextUtils.isEmpty(text)) {
                                adapter.isEnableLoadMore = true
                            } else {
                                adapter.isEnableLoadMore = false
                            }
                            adapter.setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL)
                            // Page 1 replaces the list, and later pages are appended and close the
                            // load-more footer.
                            if (page == 1) {
                                adapter.resetData(bean.getData_list())
                            } else {
                                adapter.appendData(bean.getData_list())
                                adapter.setLoadMoreEnd()
                            }
                        } else {
                            // No data on page 1 shows the empty state, while no data on a later
                            // page marks the list as having no more items.
                            if (page <= 1) {
                                adapter.setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_EMPTY)
                            } else {
                                adapter.isNoMore = true
                            }
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // A failure while loading a later page rolls the page back and shows a
                        // load-more error, keeping the rows already listed. A failure on page 1
                        // instead replaces the list with a full no-network or load-error state.
                        if (page > 1 && (isError || isNoNetwork)) {
                            page--
                            adapter.setLoadError()
                        } else if (isNoNetwork) {
                            adapter.setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_NO_NETWORK)
                        } else if (isError) {
                            adapter.setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_LOAD_ERROR)
                        }
                    }
                })
        )
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Stops any preview so playback does not outlive the screen.
        MusicControl.stop()
    }

    override fun enableTouchBack(): Boolean = true

    /**
     * No title bar; the layout's own cancel_view closes the screen.
     */
    override fun getTitleBar(): TitleBarPattern? = null

    override fun isLightStatusBar(): Boolean = true

    override fun needTransitionExitAnim(): Boolean = true
}
