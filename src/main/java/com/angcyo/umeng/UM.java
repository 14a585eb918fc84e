/*
 * Shares a bitmap to one platform through the Umeng share library. UMListener is an adapter with
 * empty callbacks, so callers override only the results they need.
 */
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
     * 分享图片到 shareMedia; 友盟分享的结果回调 listener
     */
    public static void shareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA shareMedia, UMListener listener) {
        // With a null listener the method returns and nothing is shared.
        if (listener == null) {
            return;
        }
        // The bitmap is wrapped as a UMImage and sent to the given platform; results come back
        // through the listener.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(listener)
                .share();
    }

    /**
     * 分享的回调 (友盟分享的回调), 需要的方法才覆盖
     */
    public static abstract class UMListener implements UMShareListener {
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
