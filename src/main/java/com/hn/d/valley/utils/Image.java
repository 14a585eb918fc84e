/*
 * Wraps the image picker helper and the Luban library behind static methods that each return an
 * Observable list of Luban image items. The onActivityResult overloads hand a picker result to
 * ImagePickerHelper, optionally with the current selection. onMediaSelector turns media-selector
 * items into paths and passes them to Luban.luban2.
 */
package com.hn.d.valley.utils;

import android.app.Activity;
import android.content.Intent;

import com.angcyo.picker.media.bean.MediaItem;
import com.angcyo.uiview.github.luban.Luban;
import com.lzy.imagepicker.ImagePickerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class Image {
    public static Observable<ArrayList<Luban.ImageItem>> onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Same as the five-argument overload, with null as the existing selection.
        return ImagePickerHelper.onActivityResult(activity, requestCode, resultCode, data, null);
    }

    public static Observable<ArrayList<Luban.ImageItem>> onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, List<Luban.ImageItem> selectImages) {
        return ImagePickerHelper.onActivityResult(activity, requestCode, resultCode, data, selectImages);
    }

    public static Luban.ImageItem isInList(List<Luban.ImageItem> images, String tag) {
        return ImagePickerHelper.isInList(images, tag);
    }

    public static Observable<ArrayList<Luban.ImageItem>> onMediaSelector(Activity activity, List<MediaItem> mediaItemList) {
        // Only each item's path is kept; other MediaItem data is dropped. An empty list gives
        // luban2 an empty path list.
        ArrayList<String> sourcePath = new ArrayList<>();

        for (MediaItem mediaItem : mediaItemList) {
            sourcePath.add(mediaItem.getPath());
        }

        return Luban.luban2(activity, sourcePath);
    }

}
