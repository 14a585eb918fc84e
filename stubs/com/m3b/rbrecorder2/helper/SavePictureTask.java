/*
 * Stand-in for the m3b recorder module (com.m3b.rbrecorder2), whose build is not to be had: writes
 * a picture of the preview to a file in the background and reports the path (null on failure) on
 * the main thread.
 */
package com.m3b.rbrecorder2.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SavePictureTask extends Thread {

    public interface OnPictureSaveListener {
        /**
         * @param result 保存的路径, 失败时为 null
         */
        void onSaved(String result);
    }

    private final File mFile;
    private final Bitmap mBitmap;
    private final OnPictureSaveListener mListener;

    public SavePictureTask(File file, Bitmap bitmap, OnPictureSaveListener listener) {
        mFile = file;
        mBitmap = bitmap;
        mListener = listener;
    }

    @Override
    public void run() {
        String result = null;
        if (mFile != null && mBitmap != null) {
            File parent = mFile.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(mFile)) {
                if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    result = mFile.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mBitmap.recycle();
            }
        }
        final String path = result;
        if (mListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.onSaved(path);
                }
            });
        }
    }
}
