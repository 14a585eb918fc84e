/*
 * Blurs each bitmap Glide decodes by passing it to FastBlurUtil.doBlur with the stored radius. It
 * also feeds a radius-bearing id into the disk cache key, so copies blurred with different radii
 * are cached apart.
 */
package com.angcyo.library.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.angcyo.library.utils.FastBlurUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideBlurTransformation extends BitmapTransformation {

    /**
     * 模糊半径
     */
    private int mRadius = 20;

    public GlideBlurTransformation() {

    }

    public GlideBlurTransformation(int radius) {
        mRadius = radius;
    }

    public String getId() {
        return "GlideBlurTransformation(radius=" + mRadius + ")";
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return FastBlurUtil.doBlur(toTransform, mRadius, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With the default radius this digests the bytes of "GlideBlurTransformation(radius=20)",
        // while radius 5 gives a different string and therefore a different key.
        messageDigest.update(getId().getBytes());
    }
}
