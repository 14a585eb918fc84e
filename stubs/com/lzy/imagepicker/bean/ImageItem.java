/*
 * Stand-in for the maker's fork of the lzy image picker (com.lzy.imagepicker), which was never
 * published: one picked or shown media file, a local image or video (path) or a network image
 * (url), with what the pager needs to open from its thumbnail.
 */
package com.lzy.imagepicker.bean;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lzy.imagepicker.ImagePicker;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /**
     * 本地文件路径
     */
    public String path;
    /**
     * 压缩/缩略图的路径
     */
    public String thumbPath;
    /**
     * 网络地址
     */
    public String url;
    /**
     * 文件大小, 字节
     */
    public long size;
    public int width;
    public int height;
    /**
     * {@link ImagePicker#LOAD_TYPE_IMAGE} 或 {@link ImagePicker#LOAD_TYPE_VIDEO}
     */
    public int loadType = ImagePicker.LOAD_TYPE_IMAGE;
    /**
     * 视频时长, 毫秒
     */
    public long videoDuration;
    /**
     * 视频的缩略图路径
     */
    public String videoThumbPath;
    /**
     * 浏览时是否可以保存
     */
    public boolean canSave = true;
    /**
     * 缩略图在屏幕上的位置, 浏览界面从这里打开
     */
    public transient Rect mViewLocation = new Rect();
    /**
     * 大图加载出来之前显示的图
     */
    public transient Drawable placeholderDrawable;

    public ImageItem() {
    }

    public ImageItem(String url) {
        this.url = url;
    }

    /**
     * 显示时使用的地址: 本地路径优先
     */
    public String getShowPath() {
        return TextUtils.isEmpty(path) ? url : path;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return TextUtils.equals(path, other.path) && TextUtils.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return (path == null ? 0 : path.hashCode()) * 31 + (url == null ? 0 : url.hashCode());
    }

    @Override
    public String toString() {
        return "ImageItem{path=" + path + ", url=" + url + ", loadType=" + loadType + "}";
    }
}
