/*
 * Stand-in for the maker's fork of the lzy image picker (com.lzy.imagepicker), which was never
 * published: the picker's settings for the current pick (what to load, how many, whether and how
 * to crop) and the images selected so far, shared by ImagePickerHelper; and adding a saved file to
 * the system gallery.
 */
package com.lzy.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

public class ImagePicker {

    /**只加载图片*/
    public static final int LOAD_TYPE_IMAGE = 1;
    /**只加载视频*/
    public static final int LOAD_TYPE_VIDEO = 2;
    /**图片和视频*/
    public static final int LOAD_TYPE_ALL = 3;

    private static ImagePicker sInstance;

    boolean crop = false;
    boolean multiMode = false;
    int selectLimit = 1;
    int loadType = LOAD_TYPE_IMAGE;
    CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /*裁剪框的宽高比例来自 focusWidth/focusHeight, 输出的大小 outPutX/outPutY, px*/
    int focusWidth = 800;
    int focusHeight = 800;
    int outPutX = 800;
    int outPutY = 800;

    /*已经选择的图片/视频*/
    final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    /**
     * 通知系统相册有新的文件 (扫描这个文件)
     */
    public static void galleryAddPic(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
