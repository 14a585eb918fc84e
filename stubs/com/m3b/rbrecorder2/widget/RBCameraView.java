/*
 * Stand-in for the m3b recorder module (com.m3b.rbrecorder2), whose build is not to be had: the
 * recording preview. mFileChangedWaiter is notified (notifyAll) each time the recorder has
 * finished writing a file.
 */
package com.m3b.rbrecorder2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.m3b.rbrecorder2.camera.CameraEngine;
import com.m3b.rbrecorder2.widget.base.RBBaseView;

public class RBCameraView extends RBBaseView {

    /**
     * 录制的文件写完时 notifyAll
     */
    public final Object mFileChangedWaiter = new Object();

    public RBCameraView(Context context) {
        super(context);
    }

    public RBCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 打开后置摄像头
     */
    public void openCamera() {
        openCamera(0);
    }

    /**
     * @param cameraId 0 后置, 1 前置
     */
    public void openCamera(int cameraId) {
        CameraEngine.openCamera(cameraId);
    }

    /*录制的文件写完了*/
    public void notifyFileChanged() {
        synchronized (mFileChangedWaiter) {
            mFileChangedWaiter.notifyAll();
        }
    }
}
