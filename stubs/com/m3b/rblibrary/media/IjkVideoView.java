/*
 * Stand-in for the m3b player module's IjkVideoView (com.m3b.rblibrary.media), whose build (over
 * native ijkplayer) is not to be had: a view that plays a video with android.media.MediaPlayer on
 * a TextureView it holds, sized by the aspect-ratio mode, and reports to ijkplayer-style listeners.
 * A source that cannot be played is reported through the error listener.
 */
package com.m3b.rblibrary.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**按比例完整显示*/
    public static final int AR_ASPECT_FIT_PARENT = 0;
    /**按比例铺满, 超出的裁掉*/
    public static final int AR_ASPECT_FILL_PARENT = 1;
    /**视频原来的大小*/
    public static final int AR_ASPECT_WRAP_CONTENT = 2;
    /**拉伸铺满*/
    public static final int AR_MATCH_PARENT = 3;

    private final TextureView mTextureView;
    /**
     * Each listener below is given this empty IMediaPlayer object as its player argument, not the
     * MediaPlayer that is actually playing; in ijkplayer's IjkVideoView the prepared, completion
     * and error callbacks receive the media player itself.
     */
    private final IMediaPlayer mIMediaPlayer = new IMediaPlayer() {
    };
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private int mAspectRatio = AR_ASPECT_FIT_PARENT;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private boolean isPrepared = false;
    private boolean startWhenPrepared = false;
    /**
     * 正在播放 (或准备播放) 的路径
     */
    private String curPath = "";

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public String getCurPath() {
        return curPath;
    }

    public void setCurPath(String curPath) {
        this.curPath = curPath;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * {@link #AR_ASPECT_FIT_PARENT}, {@link #AR_ASPECT_FILL_PARENT}, {@link #AR_ASPECT_WRAP_CONTENT},
     * {@link #AR_MATCH_PARENT}
     */
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * 准备播放 path (之前的视频停止)
     */
    public void setVideoPath(String path) {
        release();
        curPath = path;
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                requestLayout();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mIMediaPlayer);
                }
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mIMediaPlayer);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return mOnErrorListener != null && mOnErrorListener.onError(mIMediaPlayer, what, extra);
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mIMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        if (mMediaPlayer == null) {
            return;
        }
        if (isPrepared) {
            mMediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * 停止并释放播放器
     */
    public void stopPlayback() {
        release();
    }

    private void release() {
        startWhenPrepared = false;
        isPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int childWidth = width;
        int childHeight = height;
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0 && mAspectRatio != AR_MATCH_PARENT) {
            float videoRatio = mVideoWidth * 1f / mVideoHeight;
            float viewRatio = width * 1f / height;
            if (mAspectRatio == AR_ASPECT_WRAP_CONTENT) {
                childWidth = Math.min(width, mVideoWidth);
                childHeight = Math.min(height, mVideoHeight);
            } else if ((mAspectRatio == AR_ASPECT_FIT_PARENT) == (videoRatio > viewRatio)) {
                childHeight = Math.round(width / videoRatio);
            } else {
                childWidth = Math.round(height * videoRatio);
            }
        }
        mTextureView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
