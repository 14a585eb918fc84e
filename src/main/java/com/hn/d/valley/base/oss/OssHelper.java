package com.hn.d.valley.base.oss;

/**
 * 对象存储地址的处理
 */
public class OssHelper {

    /**
     * 圆形头像的地址. 这里没有存储端的图片处理, 地址原样返回.
     */
    public static String getCircleUrl(String url) {
        return url;
    }

    /**
     * 头像的缩略图地址. 这里没有存储端的缩略图, 用原图的地址.
     */
    public static String getAvatarThumb(String url) {
        return url;
    }
}
