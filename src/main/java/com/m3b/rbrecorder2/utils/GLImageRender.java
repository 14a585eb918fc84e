/*
 * Draws a bitmap through a GPU image filter on a GLSurfaceView. The constructor picks the filter
 * from a type flag and keeps the bitmap, but GL work waits for onSurfaceCreated, which initializes
 * the filter and uploads the bitmap as a texture once a GL context exists. Each frame, the filter
 * draws using that texture's id.
 */
package com.m3b.rbrecorder2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.m3b.rbrecorder2.filter.base.gpuimage.GPUImageFilter;
import com.m3b.rbrecorder2.filter.helper.RBFilterFactory;
import com.m3b.rbrecorder2.filter.helper.RBFilterType;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLImageRender implements GLSurfaceView.Renderer{
    private Bitmap bitmap;
    private GPUImageFilter filter;
    private Context context;
    private BitmapTexture bitmapTexture;

    public GLImageRender(Context context, Bitmap bitmap, RBFilterType filter_flag){
        this.context = context;
        this.filter = RBFilterFactory.initFilters(filter_flag);
        // A null bitmap is only logged; construction goes on, and the null reaches loadBitmap when
        // the surface is created.
        if(bitmap == null)
            Log.d("!!!!","bitmap null,..");
        this.bitmapTexture = new BitmapTexture();
        this.bitmap = bitmap;
    }
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        filter.init();
        bitmapTexture.loadBitmap(bitmap);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Resets the viewport to the whole surface each time its size changes.
        GLES20.glViewport(0,0,width,height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        filter.onDrawFrame(bitmapTexture.getImageTextureId());
    }
}
