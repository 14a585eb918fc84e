/*
 * Toggles voice recording from one command button. A tap while recording stops it; otherwise
 * RECORD_AUDIO is checked, a listener is installed on the shared recorder instance and recording
 * starts. When recording stops, the listener sends a sound message with the file path and
 * duration.
 */
package com.hn.d.valley.main.message.session;

import com.angcyo.uiview.utils.T_;
import com.bl.agent.MessageBuilder;
import com.hn.d.valley.utils.AudioRecorderHelper;

import rx.functions.Action1;

/**
 * 语音: 第一次点击开始录音 (需要 RECORD_AUDIO), 再点一次停止, 录好的语音发送出去
 */
public class VoiceCommandItem extends CommandItemInfo {
    public VoiceCommandItem(int icon, String text) {
        super(icon, text);
    }

    @Override
    protected void onClick() {
        super.onClick();
        final AudioRecorderHelper recorder = AudioRecorderHelper.getInstance();
        // A second tap only stops the recording; the listener installed by the earlier tap then
        // sends the result.
        if (recorder.isRecording()) {
            recorder.stopRecording();
            return;
        }
        getContainer().activity.checkPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    T_.show("请打开对应权限");
                    return;
                }
                recorder.setRecordingListener(new AudioRecorderHelper.RecordingListener() {
                    @Override
                    public void onRecordingStarted() {
                        T_.show("正在录音, 再点一次发送");
                    }

                    // The duration is converted to whole seconds with integer division and floored
                    // at 1, so 2500 ms gives 2 and 400 ms gives 1.
                    @Override
                    public void onRecordingStopped(String filePath, long durationMs) {
                        //时长按秒
                        getContainer().proxy.sendMessage(MessageBuilder.createSoundMessageFromFullPath(filePath, Math.max(1, durationMs / 1000)));
                    }

                    @Override
                    public void onRecordingError(Exception e) {
                        T_.error("录音失败");
                    }
                });
                recorder.startRecording(getContainer().activity);
            }
        });
    }
}
