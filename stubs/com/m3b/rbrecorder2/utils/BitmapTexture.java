/*
 * Stand-in for the m3b recorder module (com.m3b.rbrecorder2), whose build is not to be had: a GL
 * texture holding a bitmap. Call on the GL thread.
 */
package com.m3b.rbrecorder2.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class BitmapTexture {

    private int mTextureId = GLEtc.NO_TEXTURE;

    /**
     * 把 bitmap 上传成纹理 (替换之前的); null 时没有纹理
     */
    public void loadBitmap(Bitmap bitmap) {
        if (mTextureId != GLEtc.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = GLEtc.NO_TEXTURE;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        mTextureId = textures[0];
    }

    public int getImageTextureId() {
        return mTextureId;
    }
}
