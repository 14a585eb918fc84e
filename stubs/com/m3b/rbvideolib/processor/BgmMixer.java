/*
 * Stand-in for the m3b video module's BgmMixer (com.m3b.rbvideolib.processor), whose build is not
 * to be had: runs FFmpeg command lines by handing them on to mobile-ffmpeg (its stand-in copies
 * the input file to the output). Nothing needs loading, so loadBinary succeeds at once.
 */
package com.m3b.rbvideolib.processor;

import android.content.Context;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.m3b.rbvideolib.listener.BgmMixerListener;
import com.m3b.rbvideolib.listener.InitListener;

public class BgmMixer {

    public BgmMixer(Context context) {
    }

    public void loadBinary(InitListener listener) {
        if (listener != null) {
            listener.onLoadSuccess();
        }
    }

    /**
     * 执行命令 (不含 "ffmpeg"), 结果在主线程回调
     */
    public void execCommand(String[] cmd, final BgmMixerListener listener) {
        if (listener != null) {
            listener.onExecStart();
        }
        FFmpeg.executeAsync(cmd, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                if (listener == null) {
                    return;
                }
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    listener.onExecProgress("100");
                    listener.onExecSuccess("处理完成");
                } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                    listener.onExecFail("用户取消");
                } else {
                    listener.onExecFail("处理失败: " + returnCode);
                }
            }
        });
    }
}
