/*
 * Holds a queue of posts waiting to be published and sends them one at a time: each task's media
 * is uploaded first, then the post is submitted with the resulting media string. publishNext takes
 * the first task, and onEnd removes that task and calls publishNext again, so the queue drains
 * whether a post succeeds or fails. isPublishing stops a second startPublish call from starting a
 * parallel run. The newest listener replaces the previous one and hears about every task that
 * follows.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.service.DiscussService
import rx.Observable

/**
 * 动态的发布队列: 发布界面加入任务, [startPublish] 依次上传图片/视频/语音, 再提交动态.
 * 每发布完一条, 通知 [onPushlishChangeListener].
 */
class PublishControl private constructor() {

    companion object {
        private val INSTANCE = PublishControl()

        @JvmStatic
        fun instance() = INSTANCE
    }

    interface OnPublishListener {
        fun onPublishStart()

        fun onPublishError(msg: String)

        fun onPublishEnd()
    }

    /**发布完成的监听 (例如朋友圈刷新)*/
    val onPushlishChangeListener = mutableListOf<Runnable>()

    /**等待发布的任务*/
    private val tasks = mutableListOf<PublishTaskRealm>()

    /**
     * True from the first task until publishNext finds the queue empty.
     */
    private var isPublishing = false

    private var listener: OnPublishListener? = null

    fun addTask(task: PublishTaskRealm) {
        tasks.add(task)
    }

    fun startPublish(onEnd: () -> Unit) {
        startPublish(object : OnPublishListener {
            override fun onPublishStart() {
            }

            override fun onPublishError(msg: String) {
            }

            override fun onPublishEnd() {
                onEnd()
            }
        })
    }

    @JvmOverloads
    fun startPublish(listener: OnPublishListener? = null) {
        // The listener is replaced even when a run is already going, so only the newest caller is
        // notified.
        this.listener = listener
        if (!isPublishing) {
            publishNext()
        }
    }

    private fun publishNext() {
        // Reads the task without removing it; it stays first in the list until its request ends.
        val task = tasks.firstOrNull()
        if (task == null) {
            isPublishing = false
            return
        }
        isPublishing = true
        listener?.onPublishStart()
        uploadMedia(task)
                .flatMap { media ->
                    Api.api(DiscussService::class.java).publish(Param.buildMap(
                            "content:${task.content ?: ""}",
                            "media:$media",
                            "media_type:${task.type}",
                            "tags:${RUtils.connect(task.selectorTags.map { it.id })}",
                            "allow_download:${task.allow_download}"))
                            .compose(Rx.transformer(String::class.java))
                }
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        T_.ok("发布成功")
                        listener?.onPublishEnd()
                        // Iterates over a copy, so a runnable may add or remove listeners while
                        // they are being called.
                        onPushlishChangeListener.toList().forEach { it.run() }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        //本地的错误 (文件读取, 网络) 也提示
                        if (code < 0) {
                            T_.error(msg)
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // The task is removed on success and on error alike, so a failing post is
                        // not retried.
                        tasks.remove(task)
                        if (isError) {
                            listener?.onPublishError(e?.msg ?: "发布失败")
                        }
                        publishNext()
                    }
                })
    }

    /**上传任务的媒体文件, 返回动态的 media*/
    private fun uploadMedia(task: PublishTaskRealm): Observable<String> {
        val video = task.videoStatusInfo
        val voice = task.voiceStatusInfo
        // Video takes priority over voice, and both take priority over photos. Video and voice
        // media become "thumbUrl?fileUrl", the form getVideoParams splits again. Photo thumbnails
        // upload one after another in order and are joined by RUtils.connect.
        return when {
            video != null -> Observable.zip(OssHelper.uploadFile(video.videoThumbPath), OssHelper.uploadFile(video.videoPath)) { thumb, url -> "$thumb?$url" }
            voice != null -> Observable.zip(OssHelper.uploadFile(voice.voiceImagePath), OssHelper.uploadAudio(voice.voicePath)) { thumb, url -> "$thumb?$url" }
            // A task with no media gives an empty media string, so the post is still submitted.
            task.photos.isEmpty() -> Observable.just("")
            else -> Observable.from(task.photos).concatMap { OssHelper.uploadFile(it.thumbPath) }.toList().map { RUtils.connect(it) }
        }
    }
}
