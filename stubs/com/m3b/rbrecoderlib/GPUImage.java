/*
 * Stand-in for the m3b recorder library (com.m3b.rbrecoderlib), whose build is not to be had: the
 * filtered camera picture. There is no camera or GL here: the picture is the black preview at the
 * screen size, saved as JPEG (turned by the rotation) in the background; the listener is told on
 * the main thread.
 */
package com.m3b.rbrecoderlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImage {

    public interface OnPictureSavedListener {
        void onPictureSaved();
    }

    private final Context mContext;

    public GPUImage(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * @param folderName 保存的文件夹 (绝对路径; 相对路径时在公共的 Pictures 文件夹下)
     * @param rotation   旋转的角度, 0/90/180/270
     */
    public void saveToPictures(final String folderName, final String fileName, final int rotation, final OnPictureSavedListener listener) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        boolean turned = rotation % 180 != 0;
        final int width = turned ? metrics.heightPixels : metrics.widthPixels;
        final int height = turned ? metrics.widthPixels : metrics.heightPixels;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File folder = new File(folderName);
                if (!folder.isAbsolute()) {
                    folder = new File(android.os.Environment.getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_PICTURES), folderName);
                }
                folder.mkdirs();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLACK);
                try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    bitmap.recycle();
                }
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPictureSaved();
                        }
                    });
                }
            }
        }, "GPUImage-save").start();
    }
}
