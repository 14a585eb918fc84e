/*
 * Records a voice clip with the shared AudioRecorderHelper and queues it, together with the typed
 * text, as a PublishControl task. initOnShowContentLayout registers a listener that stores the
 * finished file path in voicePath and relabels the record button. The same button starts or stops
 * recording. publish refuses to run until voicePath is set. onViewUnload cancels any recording and
 * clears the listener, because the recorder is a singleton that would otherwise keep calling back
 * into this view.
 */
package com.hn.d.valley.sub.user

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.PublishControl
import com.hn.d.valley.control.PublishTaskRealm
import com.hn.d.valley.control.VoiceStatusInfo
import com.hn.d.valley.utils.AudioRecorderHelper
import rx.functions.Action0
import java.util.UUID

/**
 * 发布语音动态: 录一段语音, 加上文字. 发布时任务交给 [PublishControl].
 */
class PublishVoiceDynamicUIView : BaseContentUIView() {

    private var publishAction: Action0? = null

    /**录好的语音文件*/
    private var voicePath: String? = null

    /**点击发布之后执行, 没有设置时直接开始发布*/
    fun setPublishAction(action: Action0?): PublishVoiceDynamicUIView {
        publishAction = action
        return this
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("发布语音动态")
                .addRightItem(TitleBarItem.build("发布") { publish() })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_publish_voice_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val recorder = AudioRecorderHelper.getInstance()
        recorder.setRecordingListener(object : AudioRecorderHelper.RecordingListener {
            override fun onRecordingStarted() {
                mViewHolder.tv(R.id.record_view).text = "停止录音"
            }

            // Each finished recording overwrites voicePath, so recording again replaces the clip;
            // the duration is shown in whole seconds, for example 5800 ms as 5".
            override fun onRecordingStopped(filePath: String, durationMs: Long) {
                voicePath = filePath
                mViewHolder.tv(R.id.record_view).text = "重新录音"
                mViewHolder.tv(R.id.text_view).text = "${durationMs / 1000}\""
            }

            override fun onRecordingError(e: Exception) {
                T_.error(e.message)
            }
        })
        click(R.id.record_view) {
            // Start or stop is decided by the recorder's own isRecording state rather than by a
            // field of this view.
            if (recorder.isRecording) {
                recorder.stopRecording()
            } else {
                recorder.startRecording(mActivity)
            }
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()
        AudioRecorderHelper.getInstance().cancelRecording()
        AudioRecorderHelper.getInstance().setRecordingListener(null)
    }

    private fun publish() {
        // Text alone is not enough: a recording must have finished through onRecordingStopped
        // first.
        if (voicePath == null) {
            T_.error("请先录一段语音")
            return
        }
        val content = v<ExEditText>(R.id.input_view).string()
        PublishControl.instance().addTask(PublishTaskRealm().apply {
            uuid = UUID.randomUUID().toString()
            uid = UserCache.getUserAccount()
            createTime = System.currentTimeMillis()
            this.content = content
            // Voice tasks always use type "4", and the typed text is sent both as the content and
            // as the voice title.
            type = "4"
            voiceStatusInfo = VoiceStatusInfo().apply {
                this.voicePath = this@PublishVoiceDynamicUIView.voicePath
                voiceTitle = content
            }
        })
        hideSoftInput()
        finishIView()
        // As in the photo publisher, the task is queued first and the view closed, then either
        // startPublish or the caller's action runs.
        if (publishAction == null) {
            PublishControl.instance().startPublish()
        } else {
            publishAction!!.call()
        }
    }
}
