/*
 * Builds a one-photo chat capture screen on VideoRecordUIView2 and the rbrecorder2 engine. A tick
 * hides the title bar, pretty layout, control layout, video selector and record view, then saves a
 * picture through rbEngine to getOutputMediaFile(1). On success animToTick2 shows
 * take_photo_control_layout with a second cancel and confirm pair and binds their clicks. On a
 * null result the controls come back and the preview restarts. Either confirm button finishes the
 * view and, after unload, gives publishAction a VideoStatusInfo whose thumb path is the saved
 * file.
 */
package com.hn.d.valley.base.iview;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.utils.Tip;
import com.angcyo.uiview.view.UIIViewImpl;
import com.angcyo.uiview.viewgroup.ExpandRecordLayout;
import com.hn.d.valley.R;
import com.hn.d.valley.control.VideoStatusInfo;
import com.hn.d.valley.skin.SkinUtils;
import com.m3b.rbrecorder2.camera.CameraEngine;
import com.m3b.rbrecorder2.helper.SavePictureTask;

import java.io.File;

import rx.functions.Action2;

/**
 * 聊天调用的摄像界面
 */
public class ChatVideoRecordUIView2 extends VideoRecordUIView2 {
    /**
     * Set at the start of takePicture, before the asynchronous save finishes, so confirm checks
     * exists() as well as null.
     */
    File outputMediaFile;

    /**
     * Assigns the inherited field directly rather than passing it to a superclass constructor.
     */
    public ChatVideoRecordUIView2(Action2<UIIViewImpl, VideoStatusInfo> publishAction) {
        this.publishAction = publishAction;
    }

    /**
     * Hides every recording control at once so that only the picture result and its buttons
     * remain.
     */
    @Override
    protected void onTick(ExpandRecordLayout layout) {
        super.onTick(layout);
        takePicture();
        getUITitleBarContainer().hide(true);
        animHidePrettyLayout();
        hideControlLayout();
        hideVideoSelector();
        hideRecordView();
    }

    @Override
    public void onViewLoad() {
        super.onViewLoad();
        mViewHolder.v(R.id.lj_selector_view).setVisibility(View.GONE);
        mViewHolder.v(R.id.video_selector_view).setVisibility(View.GONE);
        SkinUtils.setQuedingView(mViewHolder.imgV(R.id.queding_view));

        // Binds the first pair, quxiao_view and queding_view, which animToTick and animToPreview
        // move. The pair shown after a successful save, quxiao_view2 and queding_view2, is bound
        // separately in animToTick2.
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
                // Needs a file that exists; otherwise the user is asked to take the photo again.
                if (outputMediaFile != null && outputMediaFile.exists()) {
                    finishIView(ChatVideoRecordUIView2.this, new UIParam().setUnloadRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (publishAction != null) {
                                VideoStatusInfo videoStatusInfo = new VideoStatusInfo();
                                videoStatusInfo.setVideoThumbPath(outputMediaFile.getAbsolutePath());
                                publishAction.call(ChatVideoRecordUIView2.this, videoStatusInfo);
                            }
                        }
                    }));
                } else {
                    T_.error("请重新拍照.");
                }

            }
        });
    }

    /**
     * Same layout as the first class: the record layout slides down by density() * 170 and fades
     * out, and the first button pair slides in from one measured width on either side.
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
     * Reveals take_photo_control_layout and slides the second button pair in from one measured
     * width on each side. The click handlers are bound here, so they only apply once a save has
     * succeeded.
     */
    private void animToTick2() {
        mViewHolder.visible(R.id.take_photo_control_layout);
        View quxiaoView = mViewHolder.v(R.id.quxiao_view2);
        View quedingView = mViewHolder.v(R.id.queding_view2);
        ViewCompat.setTranslationX(quxiaoView, quxiaoView.getMeasuredWidth());
        quxiaoView.setVisibility(View.VISIBLE);
        quxiaoView.animate().translationX(0).alpha(1).setDuration(300).start();

        ViewCompat.setTranslationX(quedingView, -quedingView.getMeasuredWidth());
        quedingView.setVisibility(View.VISIBLE);
        quedingView.animate().translationX(0).alpha(1).setDuration(300).start();
        getUITitleBarContainer().hide(true);

        mViewHolder.click(R.id.quxiao_view2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the hiding from onTick, except for the pretty layout and video selector,
                // and restarts the preview through CameraEngine.
                mViewHolder.invisible(R.id.take_photo_control_layout);
                getUITitleBarContainer().show(true);
                showControlLayout();
                showRecordView();
                CameraEngine.startPreview();
            }
        });
        mViewHolder.click(R.id.queding_view2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outputMediaFile != null && outputMediaFile.exists()) {
                    // As with the first confirm, publishAction runs only after the view has been
                    // unloaded.
                    finishIView(ChatVideoRecordUIView2.this, new UIParam().setUnloadRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (publishAction != null) {
                                VideoStatusInfo videoStatusInfo = new VideoStatusInfo();
                                videoStatusInfo.setVideoThumbPath(outputMediaFile.getAbsolutePath());
                                publishAction.call(ChatVideoRecordUIView2.this, videoStatusInfo);
                            }
                        }
                    }));
                } else {
                    T_.error("请重新拍照.");
                }

            }
        });
    }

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
     * The tip appears at once because saving is asynchronous; outputMediaFile is chosen before the
     * save so both confirm handlers can check it later.
     */
    public void takePicture() {
        Tip.tip("拍照中...");

        outputMediaFile = getOutputMediaFile(1);
        rbEngine.savePicture(outputMediaFile, new SavePictureTask.OnPictureSaveListener() {
            @Override
            public void onSaved(String result) {
                L.e("call: onSaved([result])-> " + result);
                // A null result marks a failed save. The controls hidden in onTick, apart from the
                // pretty layout and video selector, are restored and the preview restarts, so the
                // user can tick again.
                if(result==null){
                    Tip.tip("拍照失败");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            getUITitleBarContainer().show(true);
                            showControlLayout();
                            showRecordView();
                            CameraEngine.startPreview();
                        }
                    });
                    return;
                }

                // UI work from the listener is posted to the view's message queue rather than run
                // inside the callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        animToTick2();
                    }
                });
            }
        });
    }

    public void resumeRecord() {
        //恢复录制
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /**
     * Render-on-demand keeps the last frame on screen.
     */
    public void pasuseRecord() {
        //暂停录制
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Same recording limit of 15 as the first chat class.
     */
    @Override
    protected int getMaxRecordLength() {
        return 15;
    }
}
