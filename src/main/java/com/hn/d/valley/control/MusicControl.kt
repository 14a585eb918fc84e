/*
 * Plays one background music preview at a time, and downloads tracks into the app's music folder,
 * saving each finished download in Realm. Two in-memory maps keyed by the mp3 url track finished
 * files and download progress. loadMusic fills the first map, download moves a url from the second
 * map to the first when it completes, and initDownView reads both to set a row's download view.
 * play, pausePlay and stop share the player, the current path and the paused and prepared flags.
 * play calls stop before it creates a new player.
 */
package com.hn.d.valley.control

import android.media.MediaPlayer
import com.angcyo.uiview.Root
import com.angcyo.uiview.widget.RDownloadView
import com.hn.d.valley.bean.realm.MusicRealm
import com.hn.d.valley.realm.RRealm
import com.liulishuo.FDown
import com.liulishuo.FDownListener
import com.liulishuo.filedownloader.BaseDownloadTask
import java.io.File
import java.lang.ref.WeakReference

/**
 * 背景音乐: 试听播放 (同时只放一首), 下载到本地并记在数据库里
 */
object MusicControl {

    /**已下载的音乐: mp3 地址 -> 本地文件*/
    private val downed = mutableMapOf<String, String>()

    /**正在下载的音乐: mp3 地址 -> 进度*/
    private val downloading = mutableMapOf<String, Int>()

    private var mediaPlayer: MediaPlayer? = null
    private var playingPath: String? = null
    private var isPaused = false
    private var isPrepared = false

    /**读出已下载的音乐 (文件还在的)*/
    fun loadMusic(onLoad: ((List<MusicRealm>) -> Unit)?) {
        // Records with no path, or whose file was deleted, are dropped, so only files on disk
        // reach downed and onLoad. copyFromRealm gives detached copies that can be used outside
        // the query.
        RRealm.where { realm ->
            val list = realm.copyFromRealm(realm.where(MusicRealm::class.java).findAll())
                    .filter { !it.filePath.isNullOrEmpty() && File(it.filePath).exists() }
            list.forEach { downed[it.mp3] = it.filePath }
            onLoad?.invoke(list)
        }
    }

    /**
     * Checks the in-memory map first and, on a hit, writes the path back into the bean so callers
     * can use bean.filePath; otherwise it falls back to the bean's own stored path. A file removed
     * from disk counts as not downloaded either way.
     */
    fun isDowned(bean: MusicRealm): Boolean {
        val path = downed[bean.mp3]
        if (path != null && File(path).exists()) {
            bean.filePath = path
            return true
        }
        return !bean.filePath.isNullOrEmpty() && File(bean.filePath).exists()
    }

    /**按下载状态设置下载进度 View*/
    fun initDownView(bean: MusicRealm, downView: WeakReference<RDownloadView>) {
        val view = downView.get() ?: return
        val progress = downloading[bean.mp3]
        // Order matters: a finished file wins over a leftover progress entry, and only a url still
        // in downloading shows progress.
        when {
            isDowned(bean) -> view.downloadState = RDownloadView.STATE_FINISH
            progress != null -> {
                view.downloadState = RDownloadView.STATE_DOWNLOADING
                view.progress = progress
            }
            else -> view.downloadState = RDownloadView.STATE_NORMAL
        }
    }

    /**下载到应用的 music 文件夹, 完成后记下本地路径; View 的 tag 还是这首歌时才更新它*/
    fun download(bean: MusicRealm, downView: WeakReference<RDownloadView>, listener: FDownListener?) {
        val url = bean.mp3
        // The file is named after the song id, or after the url's hash code when song_id is null;
        // for example, id 12 gives 12.mp3 in the music folder, so downloading the same song twice
        // writes to the same path.
        val path = Root.getAppExternalFolder("music") + File.separator + (bean.song_id ?: url.hashCode().toString()) + ".mp3"
        // An entry of 0 lets initDownView show the downloading state before the first progress
        // callback arrives.
        downloading[url] = 0
        // The view may have been rebound to another song, so it is only touched while its tag
        // still equals this url.
        downView.get()?.takeIf { it.tag == url }?.downloadState = RDownloadView.STATE_DOWNLOADING
        FDown.build(url).setFullPath(path).download(object : FDownListener() {
            override fun onProgress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, progress: Float, scale: String?) {
                downloading[url] = progress.toInt()
                downView.get()?.takeIf { it.tag == url }?.progress = progress.toInt()
                listener?.onProgress(task, soFarBytes, totalBytes, progress, scale)
            }

            override fun onCompleted(task: BaseDownloadTask) {
                downloading.remove(url)
                downed[url] = path
                bean.filePath = path
                // A new detached MusicRealm with the same fields is saved, so loadMusic finds this
                // track later.
                RRealm.save(MusicRealm().apply {
                    song_id = bean.song_id
                    name = bean.name
                    signer = bean.signer
                    album = bean.album
                    time = bean.time
                    thumb = bean.thumb
                    mp3 = url
                    filePath = path
                })
                downView.get()?.takeIf { it.tag == url }?.downloadState = RDownloadView.STATE_FINISH
                listener?.onCompleted(task)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                // On failure the url leaves downloading without entering downed, so the row goes
                // back to its normal state.
                super.error(task, e)
                downloading.remove(url)
                downView.get()?.takeIf { it.tag == url }?.downloadState = RDownloadView.STATE_NORMAL
                listener?.onError(task, e)
            }
        })
    }

    fun isPlaying(path: String?): Boolean = path != null && path == playingPath && !isPaused

    /**播放 path, 正在放的是它且暂停了就继续*/
    fun play(path: String) {
        // The same path with a live player resumes instead of reloading; if the player is still
        // preparing, clearing isPaused lets the prepared listener start it.
        if (path == playingPath && mediaPlayer != null) {
            isPaused = false
            if (isPrepared) mediaPlayer?.start()
            return
        }
        stop()
        playingPath = path
        isPaused = false
        mediaPlayer = MediaPlayer().apply {
            setDataSource(path)
            isLooping = true
            // Starts only if this path is still current and was not paused while it was preparing;
            // for example, play followed by pausePlay before preparing finishes stays silent.
            setOnPreparedListener {
                isPrepared = true
                if (playingPath == path && !isPaused) it.start()
            }
            // Returning true marks the error as handled for MediaPlayer; stop then resets all
            // playback state.
            setOnErrorListener { _, _, _ ->
                stop()
                true
            }
            prepareAsync()
        }
    }

    fun pausePlay(path: String) {
        if (path == playingPath) {
            isPaused = true
            // isPaused is set even while the player is still preparing, which stops the prepared
            // listener from starting it.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            }
        }
    }

    fun stop() {
        // release frees the player, and every flag resets so the next play starts from scratch.
        mediaPlayer?.release()
        mediaPlayer = null
        playingPath = null
        isPaused = false
        isPrepared = false
    }
}
