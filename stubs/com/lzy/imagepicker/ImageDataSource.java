/*
 * Stand-in for the maker's fork of the lzy image picker (com.lzy.imagepicker), which was never
 * published: reads images from the system media store.
 */
package com.lzy.imagepicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDataSource {

    /**
     * 最近添加的 count 张图片, 最新的在前; 没有读取权限或者没有媒体库时为空
     */
    public static List<ImageItem> queryRecentlyPhoto(ContentResolver resolver, int count) {
        List<ImageItem> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext() && result.size() < count) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.path = path;
                item.size = cursor.getLong(1);
                item.width = cursor.getInt(2);
                item.height = cursor.getInt(3);
                item.loadType = ImagePicker.LOAD_TYPE_IMAGE;
                result.add(item);
            }
        } catch (SecurityException e) {
            //没有读取权限
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
