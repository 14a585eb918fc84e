package com.angcyo.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享的封装. 这里没有分享服务: 分享的结果总是 "取消"
 */
public class UM {

    /**
     * 分享图片到 shareMedia; 先回调 onStart, 再在主线程回调结果 (onCancel)
     */
    public static void shareImage(Activity activity, final Bitmap bitmap, final SHARE_MEDIA shareMedia, final UMListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(shareMedia);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(shareMedia);
            }
        });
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
