/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is native and needs a key and the
 * network: a marker image, a bitmap or a drawable resource decoded when first drawn.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class BitmapDescriptor {

    private Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    /**
     * 资源图片在第一次使用时解码; 解码失败时为 null
     */
    public Bitmap getBitmap(Context context) {
        if (mBitmap == null && mResourceId != 0 && context != null) {
            mBitmap = BitmapFactory.decodeResource(context.getResources(), mResourceId);
            if (mBitmap == null) {
                Drawable drawable = ContextCompat.getDrawable(context, mResourceId);
                if (drawable != null) {
                    int width = Math.max(1, drawable.getIntrinsicWidth());
                    int height = Math.max(1, drawable.getIntrinsicHeight());
                    mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(new Canvas(mBitmap));
                }
            }
        }
        return mBitmap;
    }
}
