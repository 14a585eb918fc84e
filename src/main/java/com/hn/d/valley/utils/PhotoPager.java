/*
 * Builds lists of picker ImageItem objects for the image viewer, and sets up a photo pager whose
 * page taps open that viewer. The getImageItems overloads differ in what they add to each item.
 * One adds only the URL. Another adds the on-screen bounds and a copied drawable of the matching
 * thumbnail view. A third gives one placeholder to a chosen position. The single-URL overloads
 * build a one-item list. getImageItems2 converts Luban items. init builds its list once, and the
 * click listener uses it for every tap.
 */
package com.hn.d.valley.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.github.luban.Luban;
import com.angcyo.uiview.widget.GlideImageView;
import com.angcyo.uiview.widget.viewpager.TextIndicator;
import com.hn.d.valley.base.iview.ImagePagerUIView;
import com.hn.d.valley.library.fresco.PhotoPagerControl;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoPager {

    public static void init(final ILayout layout, TextIndicator mIndicator, ViewPager mViewPager, ArrayList<String> imageList) {

        // Built once and captured by the listener below, so taps do not rebuild it.
        final ArrayList<ImageItem> imageItems = getImageItems(imageList);
        new PhotoPagerControl(mIndicator, mViewPager, imageList)
                .setItemClickListener(new PhotoPagerControl.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int posInAll, String uri) {
                        // The position reported by the pager is passed straight through as the
                        // start index in imageItems.
                        ImagePagerUIView.start(layout, view, imageItems, posInAll);
                    }
                });
    }

    /**
     * 构建图片浏览对象list
     */
    public static ArrayList<ImageItem> getImageItems(List<String> images) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (String url : images) {
            // Null or empty URLs are skipped, so the result can be shorter than the input and
            // positions after a skipped entry move down by one.
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            ImageItem imageItem = new ImageItem();
            imageItem.url = url;

            imageItems.add(imageItem);
        }
        return imageItems;
    }

    /**
     * 构建图片浏览对象list
     */
    public static ArrayList<ImageItem> getImageItems(List<String> images, List<GlideImageView> glideImageViews, boolean isManCache) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        // Views are matched by position i in the input, not in the result, so a skipped URL still
        // uses up its view.
        for (int i = 0; i < images.size(); i++) {
            String url = images.get(i);

            if (TextUtils.isEmpty(url)) {
                continue;
            }

            ImageItem imageItem = new ImageItem();
            imageItem.url = url;
            imageItem.canSave = isManCache;

            // Images with no matching view keep ImageItem's own defaults for location and
            // placeholder.
            if (glideImageViews.size() > i) {
                GlideImageView imageView = glideImageViews.get(i);

                // getGlobalVisibleRect writes the thumbnail's visible screen rectangle into
                // mViewLocation in place.
                imageView.getGlobalVisibleRect(imageItem.mViewLocation);

                // Gives the item the thumbnail's current image, returned by copyDrawable, as its
                // placeholder.
                imageItem.placeholderDrawable = imageView.copyDrawable();
            }

            imageItems.add(imageItem);
        }
        return imageItems;
    }

    /**
     * 构建图片浏览对象list
     *
     * @param defaultDrawable 默认的占位图片
     * @param index           哪一个是默认占位图片
     */
    public static ArrayList<ImageItem> getImageItems(List<String> images, Drawable defaultDrawable, int index) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String url = images.get(i);

            if (TextUtils.isEmpty(url)) {
                continue;
            }

            ImageItem imageItem = new ImageItem();
            imageItem.url = url;

            // index is compared with the input position, e.g. images [a, "", c] with index 2 gives
            // the drawable to c, which ends up at result position 1; if the entry at index is
            // empty, no item gets it.
            if (index == i) {
                imageItem.placeholderDrawable = defaultDrawable;
            }

            imageItems.add(imageItem);
        }
        return imageItems;
    }

    /**
     * Unlike the list overloads there is no emptiness check, so a null or empty url still yields
     * one item.
     */
    public static ArrayList<ImageItem> getImageItems(String url) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.url = url;
        imageItems.add(imageItem);
        return imageItems;
    }

    public static ArrayList<ImageItem> getImageItems(String url, Drawable placeholderDrawable) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.url = url;
        imageItem.placeholderDrawable = placeholderDrawable;
        imageItems.add(imageItem);
        return imageItems;
    }

    public static ArrayList<ImageItem> getImageItems2(List<Luban.ImageItem> images2) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        // Copies path, thumbPath and url field by field with no filtering, so the result keeps the
        // size and order of images2.
        for (Luban.ImageItem imageItem2 : images2) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = imageItem2.path;
            imageItem.thumbPath = imageItem2.thumbPath;
            imageItem.url = imageItem2.url;

            imageItems.add(imageItem);
        }
        return imageItems;
    }
}
