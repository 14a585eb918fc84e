package com.angcyo.umeng;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享的封装
 */
public class UM {

    /**
     * 分享图片到 shareMedia; 友盟分享的每个结果交给 listener
     */
    public static void shareImage(Activity activity, final Bitmap bitmap, final SHARE_MEDIA shareMedia, final UMListener listener) {
        if (listener == null) {
            return;
        }
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        listener.onStart(platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        listener.onResult(platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        listener.onError(platform, t);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        listener.onCancel(platform);
                    }
                })
                .share();
    }

    /**
     * 分享的回调, 需要的方法才覆盖
     */
    public static abstract class UMListener {
        public void onStart(SHARE_MEDIA share_media) {
        }

        public void onResult(SHARE_MEDIA share_media) {
        }

        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        public void onCancel(SHARE_MEDIA share_media) {
        }
    }
}
