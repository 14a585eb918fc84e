/*
 * Turns the inherited video recorder into a one-photo capture screen for chat. A tick on the
 * record layout takes a camera picture, pauses rendering, saves the frame through mGPUImage, and
 * then swaps the record controls for a cancel and a confirm button. Cancel reverses the animation,
 * resumes continuous rendering and restarts the camera preview. Confirm closes the view and, once
 * it is unloaded, passes the saved file path to publishAction as the thumb path of a new
 * VideoStatusInfo. The outputMediaFile field links capture to confirm.
 */
package com.hn.d.valley.base.iview;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.angcyo.uiview.Root;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.view.UIIViewImpl;
import com.angcyo.uiview.viewgroup.ExpandRecordLayout;
import com.hn.d.valley.BuildConfig;
import com.hn.d.valley.R;
import com.hn.d.valley.control.VideoStatusInfo;
import com.hn.d.valley.skin.SkinUtils;
import com.m3b.rbrecoderlib.GPUImage;

import java.io.File;

import rx.functions.Action2;

/**
 * 聊天调用的摄像界面
 */
public class ChatVideoRecordUIView extends VideoRecordUIView {
    /**
     * Assigned inside the picture callback before the save starts, so on confirm the file may be
     * non-null but not yet written; the exists() check covers that case.
     */
    File outputMediaFile;

    public ChatVideoRecordUIView(Action2<UIIViewImpl, VideoStatusInfo> publishAction) {
        super(publishAction);
    }

    /**
     * Disables the record layout and mLoopRecyclerView so they take no input while the picture is
     * handled; animToPreview re-enables both when the user cancels.
     */
    @Override
    protected void onTick(ExpandRecordLayout layout) {
        super.onTick(layout);
        takePicture();
        mRecordLayout.setEnabled(false);
        mLoopRecyclerView.setEnabled(false);
    }

    @Override
    public void onViewLoad() {
        super.onViewLoad();
        mViewHolder.v(R.id.lj_selector_view).setVisibility(View.GONE);
        mViewHolder.v(R.id.video_selector_view).setVisibility(View.GONE);
        SkinUtils.setQuedingView(mViewHolder.imgV(R.id.queding_view));

        // Cancel path: the Android Camera stops its preview after takePicture, so startPreview is
        // needed here along with continuous rendering, or the screen stays frozen on the captured
        // frame.
        mViewHolder.click(R.id.quxiao_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animToPreview();
                resumeRecord();
                mCamera.mCameraInstance.startPreview();
            }
        });
        mViewHolder.click(R.id.queding_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outputMediaFile != null && outputMediaFile.exists()) {
                    // publishAction runs as the unload runnable, so the caller receives the photo
                    // only after this view has finished closing.
                    finishIView(ChatVideoRecordUIView.this, new UIParam().setUnloadRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (publishAction != null) {
                                VideoStatusInfo videoStatusInfo = new VideoStatusInfo();
                                videoStatusInfo.setVideoThumbPath(outputMediaFile.getAbsolutePath());
                                publishAction.call(ChatVideoRecordUIView.this, videoStatusInfo);
                            }
                        }
                    }));
                } else {
                    // Reached when no picture was captured or its file is not on disk yet.
                    T_.error("请重新拍照.");
                }

            }
        });
    }

    /**
     * Fades the record layout and slides it down by density() * 170 pixels (170 on a density of
     * 1.0, 510 on 3.0), and makes it INVISIBLE only when the 300 ms animation ends. Cancel starts
     * one full measured width to the right and confirm one width to the left, for example ±120 px
     * for 120 px wide buttons, and both slide in to 0.
     */
    private void animToTick() {
        mRecordLayout.animate().alpha(0).translationY(density() * 170).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                mRecordLayout.setVisibility(View.INVISIBLE);
            }
        }).start();
        View quxiaoView = mViewHolder.v(R.id.quxiao_view);
        View quedingView = mViewHolder.v(R.id.queding_view);
        ViewCompat.setTranslationX(quxiaoView, quxiaoView.getMeasuredWidth());
        quxiaoView.setVisibility(View.VISIBLE);
        quxiaoView.animate().translationX(0).alpha(1).setDuration(300).start();

        ViewCompat.setTranslationX(quedingView, -quedingView.getMeasuredWidth());
        quedingView.setVisibility(View.VISIBLE);
        quedingView.animate().translationX(0).alpha(1).setDuration(300).start();
        getUITitleBarContainer().hide(true);
    }

    /**
     * Reverses animToTick. The record layout is made VISIBLE before its alpha animates back to 1
     * so the fade-in can be seen, while the two buttons turn INVISIBLE only after their slide-out
     * ends.
     */
    private void animToPreview() {
        mRecordLayout.setEnabled(true);
        getUITitleBarContainer().show(true);
        mLoopRecyclerView.setEnabled(true);
        mRecordLayout.setVisibility(View.VISIBLE);
        mRecordLayout.animate()
                .alpha(1)
                .translationY(0)
                .setDuration(300)
                .start();

        View quxiaoView = mViewHolder.v(R.id.quxiao_view);
        View quedingView = mViewHolder.v(R.id.queding_view);
        quxiaoView.animate().translationX(quxiaoView.getMeasuredWidth()).alpha(0).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                quxiaoView.setVisibility(View.INVISIBLE);
            }
        }).start();
        quedingView.animate().translationX(-quedingView.getMeasuredWidth()).alpha(0).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                quedingView.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    /**
     * The rotation of 90 is written to the camera parameters before capture. The callback then
     * pauses rendering, picks the output file and saves through mGPUImage with rotationRecord;
     * animToTick is posted so it runs on the view's message queue after the save listener fires.
     */
    public void takePicture() {
        Camera.Parameters mParameters = mCamera.mCameraInstance.getParameters();
        mParameters.setRotation(90);
        mCamera.mCameraInstance.setParameters(mParameters);
        mCamera.mCameraInstance.takePicture(null, null, new Camera.PictureCallback() {  //调用系统相机

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                pasuseRecord();
                // Debug builds write to the external storage root under a name from
                // Root.createFileName; other builds use getOutputMediaFile(1).
                if (BuildConfig.DEBUG) {
                    outputMediaFile = new File(Environment.getExternalStorageDirectory() + "/" + Root.createFileName(".jpg"));
                } else {
                    outputMediaFile = getOutputMediaFile(1);
                }
                mGPUImage.saveToPictures(outputMediaFile.getParent(), outputMediaFile.getName(), rotationRecord, new GPUImage.OnPictureSavedListener() {
                    @Override
                    public void onPictureSaved() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                animToTick();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Continuous mode redraws every frame.
     */
    public void resumeRecord() {
        //恢复录制
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /**
     * When-dirty mode redraws only on request, so the preview holds its last frame while the photo
     * is reviewed.
     */
    public void pasuseRecord() {
        //暂停录制
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    protected int getMaxRecordLength() {
        return 15;
    }
}
