/*
 * Shows a screenshot preview panel and watches for new screenshots. A FileObserver on the
 * screenshots directory calls checkScreenshotsImage on create, access and close-write events. That
 * method picks the newest photo from the media store and, if it lies in the screenshots directory
 * and differs from the last path stored in Hawk, notifies every listener in
 * haveScreenshotsListeners on the main thread. showScreenshotsImageControlLayout works separately:
 * it fills a panel inside a given FrameLayout with an image and three buttons, each of which hides
 * the panel and increments a counter in Hawk.
 */
package com.hn.d.valley.control

import android.app.Activity
import android.os.FileObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.angcyo.library.utils.L
import com.angcyo.uiview.Root
import com.angcyo.uiview.kotlin.v
import com.angcyo.uiview.utils.ThreadExecutor
import com.angcyo.uiview.view.RClickListener
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.lzy.imagepicker.ImageDataSource
import com.orhanobut.hawk.Hawk
import java.io.File

/**
 * 截图通知控制类
 */
object ScreenshotsImageControl {

    /**
     * Holds the pending auto-close so the next call can cancel it before scheduling its own.
     */
    private var autoCloseRunnable: Runnable? = null

    fun showScreenshotsImageControlLayout(parentLayout: FrameLayout, filePath: String, onKlgClick: () -> Unit, onShareKlgClick: () -> Unit): Unit {
        // The panel is inflated into parentLayout only once; later calls find it and reuse it.
        var controlLayout: View? = parentLayout.findViewById(R.id.screenshot_control_layout)

        if (controlLayout == null) {
            LayoutInflater.from(parentLayout.context).inflate(R.layout.screenshots_image_layout, parentLayout)
        }

        // Looked up again because inflate with a root view returns that root, not the panel
        // itself.
        controlLayout = parentLayout.findViewById(R.id.screenshot_control_layout)
        if (controlLayout == null) {
            L.i("call: showScreenshotsImageControlLayout -> 失败, 请检查.")
            return
        }

        if (controlLayout.visibility != View.VISIBLE) {
            controlLayout.visibility = View.VISIBLE
        }
        // reset() is called before setUrl because the same view is reused across calls.
        v<GlideImageView>(controlLayout, R.id.screenshot_photo_image_view)?.apply {
            reset()
            setUrl(filePath)
        }
        // Listeners are set anew on every call, so only the latest onKlgClick and onShareKlgClick
        // callbacks fire. Each button hides the panel and increments photo_check_count in Hawk.
        v<View>(controlLayout, R.id.klg)?.setOnClickListener(object : RClickListener() {
            override fun onRClick(v: View?) {
                controlLayout.visibility = View.GONE
                val sum = Hawk.get("photo_check_count", 0)
                Hawk.put("photo_check_count", sum + 1)
                onKlgClick()
            }
        })

        v<View>(controlLayout, R.id.share_klg)?.setOnClickListener(object : RClickListener() {
            override fun onRClick(v: View?) {
                controlLayout.visibility = View.GONE
                val sum = Hawk.get("photo_check_count", 0)
                Hawk.put("photo_check_count", sum + 1)
                onShareKlgClick()
            }
        })

        v<View>(controlLayout, R.id.close_view)?.setOnClickListener(object : RClickListener() {
            override fun onRClick(v: View?) {
                controlLayout.visibility = View.GONE
                val sum = Hawk.get("photo_check_count", 0)
                Hawk.put("photo_check_count", sum + 1)
            }
        })
        // After 3 s the close button is clicked programmatically. This click runs even if the
        // layout was already dismissed, so it increments photo_check_count as well. Each call
        // replaces the auto-close scheduled by the previous call.
        autoCloseRunnable?.let { parentLayout.removeCallbacks(it) }
        val autoClose = Runnable {
            try {
                v<View>(controlLayout, R.id.close_view)?.performClick()
            } catch (e: Exception) {
            }
        }
        autoCloseRunnable = autoClose
        parentLayout.postDelayed(autoClose, 3000)
    }

    //<editor-fold desc="截图服务">
    private var fileObserver: FileObserver? = null

    /**
     * Time of the last accepted check; checks within 700 ms of it are dropped, which folds the
     * several events of one file write into a single query.
     */
    var lastCheckTime = 0L

    fun startWatchingScreenshots(activity: Activity) {
        val targetPath: String = Root.getScreenshotsDirectory()
        // The observer is created only once; later calls do nothing, and the activity captured by
        // the first call stays in use until release.
        if (fileObserver == null) {
            fileObserver = object : FileObserver(targetPath) {
                override fun onEvent(event: Int, path: String?) {
                    val lf = File(targetPath + "/" + path)
                    // Events for entries that aren't readable regular files are ignored.
                    if (lf.isFile && lf.exists() && lf.canRead()) {
                        L.d("call: onEvent " + event + "-> " + lf.absolutePath)
                        when (event) {
                            FileObserver.ACCESS, FileObserver.CREATE -> {
                                checkScreenshotsImage(activity)
                            }
                            FileObserver.CLOSE_WRITE -> {//写入完成
                                checkScreenshotsImage(activity)
                            }
                        }
                    }
                }
            }

            fileObserver?.startWatching()
        }
    }

    fun checkScreenshotsImage(activity: Activity) {
        val time = System.currentTimeMillis()

        if (time - lastCheckTime < 700) {
            return
        }
        lastCheckTime = time
        try {
            // The first of up to 10 recent photos is taken as the candidate screenshot; exceptions
            // from the query are swallowed below.
            val items = ImageDataSource.queryRecentlyPhoto(activity.contentResolver, 10)
            if (items.isNotEmpty()) {
                L.w("call: checkScreenshotsImage -> ${items.size}")
                items.first()?.apply {
                    L.w("call: checkScreenshotsImage -> ${this.path}")
                    if (this.path.startsWith(Root.getScreenshotsDirectory())) {//是否在截图目录下
                        // The notified path is stored in Hawk, so the same file is not announced
                        // twice, even across restarts.
                        if (Hawk.get<String>("last_notify_path", "") != this.path) {//是否是新的文件
                            Hawk.put("last_notify_path", this.path)
                            ThreadExecutor.instance().onMain {
                                for (listener in haveScreenshotsListeners) {
                                    listener.haveScreenshots(this.path)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**新截图文件的监听*/
    val haveScreenshotsListeners = HashSet<OnHaveScreenshotsListener>()

    /**
     * Stops watching and drops the observer so a later startWatchingScreenshots builds a new one.
     */
    fun release() {
        fileObserver?.stopWatching()
        fileObserver = null
    }
    //</editor-fold desc="截图服务">
}
