/*
 * Sends camera captures into the chat: a tap requests camera and microphone permissions, then
 * opens a recording view whose result is either a photo or a video. A photo is compressed and sent
 * as an image message. A video is measured with a MediaPlayer, given a thumbnail rendered by Glide
 * and saved to the IM storage folder, then sent through the container's proxy. sendVideoMessage is
 * static, so it can be called with any Container and path.
 */
package com.hn.d.valley.main.message.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.github.luban.Luban;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.view.UIIViewImpl;
import com.bl.agent.MessageBuilder;
import com.bl.agent.entity.IMMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.d.valley.R;
import com.hn.d.valley.base.iview.ChatVideoRecordUIView2;
import com.hn.d.valley.control.VideoStatusInfo;
import com.hn.d.valley.widget.HnLoading;

import io.openim.android.ouicore.im.IM;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 发送视频、短视频录制等
 */
public class VideoCommandItem extends CommandItemInfo {
    public VideoCommandItem() {
        this(R.drawable.paise_xiaoxi, "视频");
    }

    public VideoCommandItem(int icon, String text) {
        super(icon, text);
    }

    /**
     * Returns null instead of throwing when the file cannot be opened; MediaPlayer.create itself
     * also returns null on failure, so callers must check for null.
     */
    public static MediaPlayer getVideoMediaPlayer(Context context, File file) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(context, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    public static void sendVideoMessage(final Container container, final String videoPath) {
        File file = new File(videoPath);
        // A missing file sends nothing.
        if (!file.exists()) {
            return;
        }
        MediaPlayer mediaPlayer = getVideoMediaPlayer(container.activity, file);
        // The duration comes from the player in milliseconds and falls back to 0 when no player
        // could be created; the player is released at once because it is only needed for this
        // value.
        final long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The message is built inside the Glide callback because it needs the saved thumbnail
        // path, so sending happens asynchronously once the bitmap is ready.
        Glide.with(container.activity).asBitmap().load(videoPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 文件存储在本地
                String thumbPath = MediaFileUtil.saveBitmap(resource,
                        IM.getStorageDir() + "/picture/", false);
                IMMessage videoMessage = MessageBuilder.createVideoMessageFromFullPath(videoPath, duration, thumbPath);
                container.proxy.sendMessage(videoMessage);
            }
        });
    }

    @Override
    protected void onClick() {
        getContainer().activity.checkPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Both permissions must be granted; otherwise the only result is a toast asking
                // the user to enable them.
                if (aBoolean) {
                    getContainer().mLayout.startIView(new ChatVideoRecordUIView2(new Action2<UIIViewImpl, VideoStatusInfo>() {
                        @Override
                        public void call(UIIViewImpl iview, VideoStatusInfo key) {
                            //拍照
                            if (TextUtils.isEmpty(key.getVideoPath())) {
                                // An empty video path means the user took a photo: the recorder is
                                // closed and the thumbnail path is sent as an image instead.
                                iview.finishIView();

                                HnLoading.show(getContainer().mLayout);
                                // Luban compresses the image, and the first compressed path
                                // becomes the image message; the loading indicator is hidden on
                                // either error or completion.
                                Luban.luban(getContainer().activity, key.getVideoThumbPath())
                                        .subscribe(new Action1<ArrayList<String>>() {
                                            @Override
                                            public void call(ArrayList<String> strings) {
                                                getContainer().proxy.sendMessage(ImageCommandItem
                                                        .makePicAndGifMsg(strings.get(0), getContainer().account, getContainer().sessionType));
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                HnLoading.hide();
                                            }
                                        }, new Action0() {
                                            @Override
                                            public void call() {
                                                HnLoading.hide();
                                            }
                                        });
                                // Returning here keeps the photo case from also going through the
                                // video send below.
                                return;
                            }

                            // The video is sent from the unload runnable, so sending starts only
                            // after the recorder view has been removed.
                            iview.finishIView(iview, new UIParam().setUnloadRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    sendVideoMessage(getContainer(), key.getVideoPath());
                                }
                            }));
                        }
                    }).setHasLogo(false));
                } else {
                    T_.show("请打开对应权限");
                }
            }
        });
    }
}
