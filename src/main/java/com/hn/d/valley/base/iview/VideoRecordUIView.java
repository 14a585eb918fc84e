/*
 * Records a video with the camera preview, a filter list and a hold-to-record button, or takes a
 * video from the picker, then prepares it for publishing. A recording writes through an RBEngine
 * to a new file in the video folder. It stops on release or at the maximum length, and clips under
 * 3 s are dropped. Recorded and picked videos both go through fixVideoPath. It fills in missing
 * length, size and rotation, makes or copies a thumbnail, and renames or copies the video off the
 * main thread. It then calls onPushAction, which replaces this view with a publish view.
 */
package com.hn.d.valley.base.iview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;

import com.angcyo.github.utilcode.utils.FileUtils;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.RApplication;
import com.angcyo.uiview.Root;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.dialog.UIProgressDialog;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.utils.media.BitmapDecoder;
import com.angcyo.uiview.view.UIIViewImpl;
import com.angcyo.uiview.viewgroup.DYRecordView;
import com.angcyo.uiview.viewgroup.ExpandRecordLayout;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseContentUIView;
import com.hn.d.valley.base.oss.OssHelper;
import com.hn.d.valley.control.VideoStatusInfo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ImagePickerHelper;
import com.lzy.imagepicker.bean.ImageItem;
import com.m3b.rbrecoderlib.GPUImage;
import com.m3b.rbrecoderlib.utils.CameraHelper;
import com.m3b.rbrecorder2.RBEngine;
import com.m3b.rbrecorder2.widget.RBCameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 视频录制: 标题栏 切换摄像头(0) 美颜(1) 闪光灯(2), 滤镜列表, 按住录制;
 * 录制完成后生成缩略图, 重命名, 交给 publishAction (没有时进入发布界面)
 */
public class VideoRecordUIView extends BaseContentUIView {

    /**
     * 录制完成后的回调
     */
    protected Action2<UIIViewImpl, VideoStatusInfo> publishAction;
    /**
     * 发布成功后的回调, 交给发布界面
     */
    protected Action0 mPublishAction;

    protected CameraHelper mCameraHelper;
    /**
     * Created in loadContentViewInit. pauseCamera and onViewUnload check it for null because it
     * does not exist before then.
     */
    protected CameraLoader mCamera;
    protected GLSurfaceView mGLSurfaceView;
    protected GPUImage mGPUImage;
    protected ExpandRecordLayout mRecordLayout;
    protected RRecyclerView mLoopRecyclerView;
    /**
     * Single-select filter list. The first entry is selected when the list is set up.
     */
    protected RModelAdapter<FilterTools.FilterBean> mLjAdapter;
    protected View prettyLayout;

    /**
     * True from onRecordStart to onRecordEnd. While true, back is blocked and rotationRecord is
     * frozen.
     */
    protected boolean mIsRecording = false;
    /*美颜等级*/
    protected int currentLevel = 0;
    /*录制时手机的方向*/
    protected int rotationRecord = 0;

    /**
     * In fixVideoPath, makeGif only switches the thumbnail name to the GIF form.
     */
    protected boolean makeGif = false;
    protected boolean useFrontCamera = true;
    /**
     * showCamera opens camera id 1 when this is true and id 0 otherwise.
     */
    protected boolean defaultFrontCamera = true;
    /**
     * Shows or hides the picker button once permissions are granted.
     */
    protected boolean canSelectorVideo = false;
    /**
     * Decides whether compressVideo passes the watermark image.
     */
    protected boolean hasLogo = true;
    protected boolean isPublishVideo = false;

    /**
     * Set once permissions are granted, so that each later onViewShow reopens the camera.
     */
    private boolean permissionGranted = false;
    private OrientationEventListener mOrientationListener;
    private RBEngine mRecordEngine;
    /**
     * The file being recorded. It is created at record start and deleted if the clip is too short.
     */
    private File mRecordFile;
    /**
     * Progress dialog for fixVideoPath. It is closed and cleared when processing ends.
     */
    private UIProgressDialog mProgressDialog;

    /**
     * publishAction is not called here. onPushAction only hands it on to the publish view.
     */
    public VideoRecordUIView(Action2<UIIViewImpl, VideoStatusInfo> publishAction) {
        this.publishAction = publishAction;
    }

    /**
     * 录制文件的文件夹
     */
    public static String getMediaStorageDir() {
        // One shared folder. VideoEditUIView also writes its outputs and the watermark into it.
        return Root.getAppExternalFolder("video");
    }

    /**
     * 新的输出文件, type 1: 图片, 2: 视频
     */
    public static File getOutputMediaFile(int type) {
        // Type 1 gives a .jpg name, and any other type gives a .mp4 name.
        return new File(getMediaStorageDir(), Root.createFileName(type == 1 ? ".jpg" : ".mp4"));
    }

    /**
     * 文件操作失败时重试, 最多 3 次; 参数是第几次
     */
    public static void handle(Func1<Integer, Boolean> func) {
        // Calls func with 1, 2 and 3 until it returns true, sleeping 100 ms between tries; null
        // counts as failure. After three failures it returns quietly, so callers cannot tell
        // whether it succeeded. On interrupt it restores the flag and stops.
        for (int time = 1; time <= 3; time++) {
            Boolean result = func.call(time);
            if (result != null && result) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public VideoRecordUIView setMakeGif(boolean makeGif) {
        this.makeGif = makeGif;
        return this;
    }

    public VideoRecordUIView setUseFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
        return this;
    }

    /**
     * Unlike the other setters, this one does not return this, so it cannot be chained.
     */
    public void setDefaultFrontCamera(boolean defaultFrontCamera) {
        this.defaultFrontCamera = defaultFrontCamera;
    }

    public VideoRecordUIView setCanSelectorVideo(boolean canSelectorVideo) {
        this.canSelectorVideo = canSelectorVideo;
        return this;
    }

    public VideoRecordUIView setHasLogo(boolean hasLogo) {
        this.hasLogo = hasLogo;
        return this;
    }

    public VideoRecordUIView setPublishVideo(boolean publishVideo) {
        isPublishVideo = publishVideo;
        return this;
    }

    public VideoRecordUIView setPublishAction(Action2<UIIViewImpl, VideoStatusInfo> publishAction) {
        this.publishAction = publishAction;
        return this;
    }

    /**
     * Overload for the Action0 callback. onPushAction passes both callbacks on to the publish
     * view.
     */
    public VideoRecordUIView setPublishAction(Action0 publishAction) {
        mPublishAction = publishAction;
        return this;
    }

    /**
     * 最长录制时长, 秒
     */
    protected int getMaxRecordLength() {
        // Read from resources on every call. It is the cut-off in onRecording and the -t limit
        // when compressing.
        return RApplication.getApp().getResources().getInteger(R.integer.max_video_record_length);
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        ArrayList<TitleBarItem> items = new ArrayList<>();
        items.add(TitleBarItem.build(R.drawable.video_record_switch_camera, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        }));
        items.add(TitleBarItem.build(R.drawable.video_record_pretty, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag holds the on state: null means off, so each click toggles it. The
                // flash button uses the same rule.
                if (v.getTag() == null) {
                    openPretty((ImageView) v);
                } else {
                    closePretty((ImageView) v);
                }
            }
        }));
        items.add(TitleBarItem.build(R.drawable.video_record_flash, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFlashLightClick((ImageView) v);
            }
        }));
        // Floating and transparent, so the bar sits over the camera preview.
        return super.getTitleBar().setFloating(true).setTitleBarBGColor(android.graphics.Color.TRANSPARENT).setRightItems(items);
    }

    @Override
    public void loadContentView(View rootView) {
        super.loadContentView(rootView);
        // Creates the camera objects as soon as the content view has loaded.
        loadContentViewInit();
    }

    /**
     * 内容加载后初始化摄像头
     */
    protected void loadContentViewInit() {
        mCameraHelper = new CameraHelper(mActivity.getApplicationContext());
        mCamera = new CameraLoader();
        mGPUImage = new GPUImage(mActivity);
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.view_video_record_layout2);
        // The views are looked up right after inflating, so later setup can use the fields
        // directly.
        mGLSurfaceView = v(R.id.surfaceView);
        mLoopRecyclerView = v(R.id.loop_recycler_view);
        mRecordLayout = v(R.id.record_layout);
    }

    @Override
    public void onViewLoad() {
        super.onViewLoad();
        click(R.id.lj_selector_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLvjingItemClick(v);
            }
        });
        click(R.id.video_selector_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for videos only. The chosen item comes back through
                // onActivityResult.
                ImagePickerHelper.startImagePicker(mActivity, false, false, 0, ImagePicker.LOAD_TYPE_VIDEO);
            }
        });
        // Runs before the permission check, so the preview surface is visible even if permission
        // is then denied.
        onViewLoadInit();
        // When permission is denied, a toast shows and the view closes. When it is granted, the
        // lists, the record button and the camera are set up.
        checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    permissionGranted = true;
                    onPermissionGranted();
                    showCamera();
                } else {
                    T_.error("需要相机和录音权限.");
                    finishIView();
                }
            }
        });
    }

    /**
     * 预览的画面 (GPUImage 的 GLSurfaceView)
     */
    protected void onViewLoadInit() {
        mGLSurfaceView.setVisibility(View.VISIBLE);
    }

    /**
     * 权限都有了: 滤镜列表, 录制按钮
     */
    protected void onPermissionGranted() {
        rotationListener();
        prettyLayout = v(R.id.pretty_layout);
        mLjAdapter = new LjAdapter(FilterTools.createFilterList2(), this, mActivity).setModel(RModelAdapter.MODEL_SINGLE);
        // Marks the first entry, 原图, as selected at start.
        mLjAdapter.addSelectorPosition(0);
        mLoopRecyclerView.setAdapter(mLjAdapter);
        mRecordLayout.setListener(new ExpandRecordLayout.OnRecordListener() {
            @Override
            public void onExpandStateChange(int fromState, int toState) {
            }

            @Override
            public void onTick(ExpandRecordLayout layout) {
                VideoRecordUIView.this.onTick(layout);
            }
        });
        if (canSelectorVideo) {
            showVideoSelector();
        } else {
            hideVideoSelector();
        }
        DYRecordView recordView = v(R.id.record_view);
        recordView.setOnRecordListener(new DYRecordView.OnRecordListener() {
            @Override
            public void onClickTap() {
            }

            @Override
            public void onRecordStart() {
                mIsRecording = true;
                // Type 2 creates a new .mp4 in the video folder. The engine takes the folder and
                // the name separately.
                mRecordFile = getOutputMediaFile(2);
                mRecordEngine = new RBEngine.Builder().build((RBCameraView) v(R.id.glsurfaceview_camera));
                mRecordEngine.setVideoPath(mRecordFile.getParent());
                mRecordEngine.setVideoName(mRecordFile.getName());
                mRecordEngine.startRecord();
            }

            @Override
            public void onRecording(int second, int millisecond) {
                // The seconds count up from the start. Reaching the maximum ends the recording
                // from code, as a release would.
                if (second >= getMaxRecordLength()) {
                    ((DYRecordView) v(R.id.record_view)).endRecord(true);
                }
            }

            @Override
            public void onRecordEnd(int second, int millisecond) {
                mIsRecording = false;
                mRecordEngine.stopRecord();
                // The clip length in ms decides the outcome. Under 3000 ms the file is deleted and
                // nothing is published. 12 500 ms passes and gives a videoTime of 12.
                if (millisecond < 3000) {
                    T_.ok("视频时长不能低于3秒");
                    mRecordFile.delete();
                    return;
                }
                // Width and height of -1 and no thumbnail make fixVideoPath read the size from the
                // file and extract a thumbnail. The rotation is the phone orientation frozen at
                // record start, so the file's rotation metadata is not read.
                fixVideoPath(mRecordFile.getAbsolutePath(), null, millisecond / 1000, -1, -1, rotationRecord, false);
            }
        });
    }

    @Override
    public void onViewShow(Bundle bundle) {
        super.onViewShow(bundle);
        // Before permission is granted the camera stays closed. The permission callback opens it
        // the first time.
        if (permissionGranted) {
            showCamera();
        }
    }

    @Override
    public void onViewHide() {
        super.onViewHide();
        // The camera is released whenever this view is hidden, and onViewShow opens it again.
        pauseCamera();
    }

    @Override
    public void onViewUnload() {
        super.onViewUnload();
        // The orientation listener exists only after permission has been granted.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (mCamera != null) {
            mCamera.onPause();
        }
    }

    protected void showCamera() {
        mCamera.onResume(defaultFrontCamera ? 1 : 0);
    }

    protected void pauseCamera() {
        if (mCamera != null) {
            mCamera.onPause();
        }
    }

    /**
     * 释放摄像头
     */
    public void release() {
        pauseCamera();
    }

    protected void switchCamera() {
        mCamera.switchCamera();
    }

    /**
     * 点击了拍摄圆圈
     */
    protected void onTick(ExpandRecordLayout layout) {
        L.i("onTick -> " + layout.getState());
    }

    protected void onFlashLightClick(ImageView imageView) {
        if (imageView.getTag() == null) {
            openFlashLight(imageView);
        } else {
            closeFlashLight(imageView);
        }
        // Applies the state after the toggle: a non-null tag turns the torch on.
        mCamera.setFlash(imageView.getTag() != null);
    }

    public void openFlashLight(ImageView imageView) {
        imageView.setTag(true);
        imageView.setSelected(true);
    }

    public void closeFlashLight(ImageView imageView) {
        imageView.setTag(null);
        imageView.setSelected(false);
    }

    public void openPretty(ImageView imageView) {
        imageView.setTag(true);
        imageView.setSelected(true);
        // The beauty level switches between 0 and 1. The code here only stores it.
        currentLevel = 1;
    }

    public void closePretty(ImageView imageView) {
        imageView.setTag(null);
        imageView.setSelected(false);
        currentLevel = 0;
    }

    /**
     * 隐藏美颜等级的布局
     */
    public void animHidePrettyLayout() {
        if (prettyLayout != null && prettyLayout.getVisibility() == View.VISIBLE) {
            // Fades out, then hides the layout and restores alpha to 1, so that making it VISIBLE
            // again shows it fully opaque.
            prettyLayout.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    prettyLayout.setVisibility(View.INVISIBLE);
                    prettyLayout.setAlpha(1);
                }
            }).start();
        }
    }

    /**
     * 点击了滤镜: 展开滤镜列表
     */
    protected void onLvjingItemClick(View view) {
        mRecordLayout.expandLayout();
    }

    protected void showVideoSelector() {
        mViewHolder.visible(R.id.video_selector_view);
    }

    protected void hideVideoSelector() {
        mViewHolder.invisible(R.id.video_selector_view);
    }

    /**
     * 录制时手机的方向, 0 90 180 270
     */
    protected void rotationListener() {
        // Registers at most once, even if permission setup runs again.
        if (mOrientationListener != null) {
            return;
        }
        mOrientationListener = new OrientationEventListener(mActivity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Updates stop while recording, so the value reflects how the phone was held when
                // recording began.
                if (orientation == ORIENTATION_UNKNOWN || mIsRecording) {
                    return;
                }
                // Rounds to the nearest quarter turn. 50 gives 95/90*90 = 90, 200 gives 180, and
                // 320 gives 360 % 360 = 0.
                rotationRecord = ((orientation + 45) / 90 * 90) % 360;
            }
        };
        mOrientationListener.enable();
    }

    @Override
    public boolean onBackPressed() {
        // Back is ignored while recording. Otherwise the default handling applies.
        return !mIsRecording && super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> items = ImagePickerHelper.getItems(mActivity, requestCode, resultCode, data);
        // Only the first picked item is used, and only when it is a video.
        if (!items.isEmpty() && items.get(0).loadType == ImagePicker.LOAD_TYPE_VIDEO) {
            ImageItem item = items.get(0);
            // videoDuration is in ms. 2 999 ms becomes 2 and is rejected, while 3 000 ms passes.
            if (item.videoDuration / 1000 < 3) {
                T_.error("视频时长需要大于3秒.");
                return;
            }
            File thumb = item.videoThumbPath == null ? null : new File(item.videoThumbPath);
            // Rotation 0 is passed, so the file's rotation metadata is not read for picked videos.
            // A width or height of 0 or less from the picker is read from the file instead.
            fixVideoPath(item.path, thumb, (int) (item.videoDuration / 1000), item.width, item.height, 0, true);
        }
    }

    /**
     * 压缩视频 (有 logo 时加水印), 完成后执行 onEnd
     */
    public void compressVideo(String inPath, String outPath, final Runnable onEnd) {
        // The length is capped at the maximum record length. The watermark is passed only when
        // hasLogo is set.
        new RVideoEdit().compressVideo(mActivity, inPath, outPath,
                hasLogo ? VideoEditUIView.getShuiyinPath() : "", getMaxRecordLength(), new OnExecCommandListener() {
                    @Override
                    public void onExecStart() {
                    }

                    @Override
                    public void onExecProgress(int progress) {
                    }

                    @Override
                    public void onExecSuccess(String message) {
                        // onEnd runs only on success. On failure the reason is only shown as a
                        // toast.
                        onEnd.run();
                    }

                    @Override
                    public void onExecFail(String reason) {
                        T_.error(reason);
                    }
                });
    }

    /**
     * 生成缩略图, 重命名, 然后发布
     *
     * @param thumbFile 已有的缩略图, 没有时从视频截图
     */
    protected void fixVideoPath(final String videoPath, final File thumbFile, int videoTime, int videoWidth,
                                int videoHeight, int rotation, final boolean isFromSelectorFile) {
        final File videoFile = new File(videoPath);
        // A missing file ends processing with an error before any dialog is shown.
        if (!videoFile.exists()) {
            T_.error("视频录制失败");
            return;
        }
        mProgressDialog = UIProgressDialog.build().setTipText(getString(R.string.handing_tip));
        mProgressDialog.setCanCancel(false).setDimBehind(false);
        // This dialog cannot be cancelled. It stays open until the main-thread subscriber closes
        // it.
        mProgressDialog.showDialog(mParentILayout);

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // The file is opened for metadata only when a value is missing, meaning 0 or less, or
            // a rotation below 0.
            if (videoTime <= 0 || videoWidth <= 0 || videoHeight <= 0 || rotation < 0) {
                mmr.setDataSource(mActivity, Uri.fromFile(videoFile));
            }
            if (videoTime <= 0) {
                // Duration metadata is in ms, so it is divided down to seconds.
                videoTime = parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            }
            if (videoWidth <= 0) {
                videoWidth = parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            }
            if (videoHeight <= 0) {
                videoHeight = parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
            if (rotation < 0) {
                rotation = parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            }
        } catch (Exception e) {
            L.e("fixVideoPath -> " + e.getMessage());
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        final int time = videoTime;
        // The name is a random UUID followed by the form OssHelper builds from the duration.
        final String mp4Name = UUID.randomUUID().toString() + OssHelper.createVideoFileName(videoTime);
        // For 90 or 270 the stored frame is sideways, so width and height are swapped in the
        // thumbnail name. A 1920x1080 file with rotation 90 is named as 1080x1920.
        boolean turned = rotation == 90 || rotation == 270;
        int w = turned ? videoHeight : videoWidth;
        int h = turned ? videoWidth : videoHeight;
        final String pngName = UUID.randomUUID().toString() +
                (makeGif ? OssHelper.createImageFileNameGif(w, h) : OssHelper.createImageFileName(w, h));
        // Picked videos are copied into the video folder and the original stays where it is.
        // Recorded videos are renamed inside their own folder.
        final String parentPath = isFromSelectorFile ? getMediaStorageDir() : videoFile.getParent();
        final VideoBean videoBean = new VideoBean();
        videoBean.thumbPath = parentPath + File.separator + pngName;

        // The file work runs in map after a 100 ms delay, off the main thread. Only the final
        // callback runs on the main thread.
        Observable.just("")
                .delay(100, TimeUnit.MILLISECONDS)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // An existing thumbnail is copied (picked video) or renamed (recorded
                        // video) to pngName. Otherwise a frame is taken from the video and written
                        // to thumbPath.
                        if (thumbFile != null && thumbFile.exists()) {
                            handle(new Func1<Integer, Boolean>() {
                                @Override
                                public Boolean call(Integer integer) {
                                    return isFromSelectorFile ? FileUtils.copyFile(thumbFile.getAbsolutePath(), videoBean.thumbPath)
                                            : FileUtils.rename(thumbFile, pngName);
                                }
                            });
                            // Recomputed because a renamed thumbnail stays in its own folder,
                            // which may differ from parentPath.
                            videoBean.thumbPath = (isFromSelectorFile ? parentPath : thumbFile.getParent()) + File.separator + pngName;
                        } else {
                            handle(new Func1<Integer, Boolean>() {
                                @Override
                                public Boolean call(Integer integer) {
                                    return BitmapDecoder.extractThumbnailAndCompress(videoFile.getAbsolutePath(), videoBean.thumbPath);
                                }
                            });
                        }
                        handle(new Func1<Integer, Boolean>() {
                            @Override
                            public Boolean call(Integer integer) {
                                return isFromSelectorFile ? FileUtils.copyFile(videoFile.getAbsolutePath(), parentPath + File.separator + mp4Name)
                                        : FileUtils.rename(videoFile, mp4Name);
                            }
                        });
                        // The path is set whatever the retries returned, because handle reports no
                        // result.
                        videoBean.videoPath = parentPath + File.separator + mp4Name;
                        // Adds the final video file to the gallery.
                        ImagePicker.galleryAddPic(mActivity, new File(videoBean.videoPath));
                        return videoBean.videoPath;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Cleared after closing, so the dialog is finished only once.
                        if (mProgressDialog != null) {
                            mProgressDialog.finishDialog();
                            mProgressDialog = null;
                        }
                        // time is the duration in seconds, taken from the caller or read from the
                        // file above.
                        onPushAction(videoBean.thumbPath, videoBean.videoPath, time, isFromSelectorFile);
                    }
                });
    }

    private static int parse(String value) {
        try {
            // Missing or non-numeric metadata gives 0, which later steps treat as unknown.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 录制好了: 进入预览发布的界面
     */
    protected void onPushAction(String thumbPath, String videoPath, int videoTime, boolean isFromSelectorFile) {
        PublishNearbyVideoUIView publishUIView = getPublishNearbyVideoUIView(thumbPath, videoPath, videoTime, isFromSelectorFile);
        // Both callbacks go to the publish view, because this view is replaced.
        publishUIView.setPublishAction(publishAction);
        publishUIView.setMPublishAction(mPublishAction);
        // If the publish view has no record folder, it gets the video folder.
        if (publishUIView.getRecordVideoFileDirPath() == null) {
            publishUIView.setRecordVideoFileDirPath(getMediaStorageDir());
        }
        // Replaces this view, so the camera screen is not kept underneath.
        replaceIView(publishUIView);
    }

    protected PublishNearbyVideoUIView getPublishNearbyVideoUIView(String thumbPath, String videoPath, int videoTime, boolean isFromSelectorFile) {
        // Subclasses can override this to supply a different publish view for the same paths and
        // duration.
        return new PublishNearbyVideoUIView(new VideoStatusInfo(thumbPath, videoPath, isFromSelectorFile, videoTime), null, null, true);
    }

    /**
     * 录制的视频和它的缩略图
     */
    public static class VideoBean {
        /**
         * Filled during fixVideoPath. thumbPath is set before the file work, and may be changed
         * during it, when a thumbnail is renamed.
         */
        public String videoPath;
        public String thumbPath;
    }
}
