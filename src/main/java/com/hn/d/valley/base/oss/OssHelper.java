/*
 * Holds the address helpers used for display and the single-file upload. Every thumbnail and
 * avatar helper hands back the address unchanged, and the size helpers derive display sizes from
 * an image's width and height. uploadFile, which uploadCircleImg and uploadAudio reuse, reads a
 * local file on the io scheduler, Base64-encodes it and posts it through UploadService, emitting
 * the String that request yields.
 */
package com.hn.d.valley.base.oss;

import android.text.TextUtils;
import android.util.Base64;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.utils.RUtils;
import com.angcyo.uiview.utils.ScreenUtil;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.service.UploadService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 文件存储地址的处理, 以及上传: 本地文件上传到服务器, 服务器保存后返回文件的地址.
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

    /**
     * 图片的缩略图地址, 用原图的地址.
     */
    public static String getImageThumbH(String url) {
        return url;
    }

    /**
     * 列表中图片的缩略图地址, 用原图的地址.
     */
    public static String getImageThumbHH(String url) {
        return url;
    }

    /**
     * 宽高为 width x height 的缩略图地址, 用原图的地址.
     */
    public static String getImageThumb(String url, int width, int height) {
        return url;
    }

    /**
     * 中等的缩略图地址, 用原图的地址.
     */
    public static String getImageThumbM(String url) {
        return url;
    }

    /**
     * 图片的宽高: 地址中带 _s_宽x高 的从地址读取, 本地文件读取文件头; 不知道时为 -1
     */
    public static int[] getWidthHeightWithUrl(String url) {
        return RUtils.getImageSize(url);
    }

    /**
     * 单张图片显示的宽高: 按图片的宽高比, 长边为屏幕宽度的 2/3; 不知道宽高时显示为正方形
     */
    public static int[] getImageThumbSize2(String url) {
        // Example with a screen width of 1080: max is 720, a 1000x500 image gives {720, 360} and a
        // 500x1000 image gives {360, 720}. Integer division truncates.
        int max = ScreenUtil.screenWidth * 2 / 3;
        int[] size = getWidthHeightWithUrl(url);
        if (size[0] <= 0 || size[1] <= 0) {
            return new int[]{max, max};
        }
        if (size[0] >= size[1]) {
            return new int[]{max, max * size[1] / size[0]};
        }
        return new int[]{max * size[0] / size[1], max};
    }

    /**
     * 宽 width 高 height 的图片, 按宽高比缩放到 maxWidth x maxHeight 之内显示的宽高; 不知道宽高时为 maxWidth 的正方形
     */
    public static int[] getThumbDisplaySize3(int width, int height, float maxWidth, int maxHeight) {
        int max = (int) maxWidth;
        if (width <= 0 || height <= 0) {
            return new int[]{max, max};
        }
        // The smaller ratio keeps both sides inside the box and can exceed 1, so small images are
        // enlarged. In a 300x300 box, 400x200 gives scale 0.75 and {300, 150}, and 100x50 gives
        // scale 3 and the same {300, 150}.
        float scale = Math.min(maxWidth / width, maxHeight * 1f / height);
        return new int[]{(int) (width * scale), (int) (height * scale)};
    }

    /**
     * 长图: 高度超过宽度的 3 倍
     */
    public static boolean isLargerImage(String url) {
        int[] size = getWidthHeightWithUrl(url);
        // The height must be strictly more than three widths: 300x1000 counts as long and 300x900
        // does not. An unknown width counts as not long.
        return size[0] > 0 && size[1] > 3 * size[0];
    }

    /**
     * 视频文件名的后缀, 带时长 (秒): _t_15.mp4
     */
    public static String createVideoFileName(int videoTime) {
        return "_t_" + videoTime + ".mp4";
    }

    /**
     * 图片文件名的后缀, 带宽高: _s_720x1280.png
     */
    public static String createImageFileName(int width, int height) {
        // Produces the _s_ width x height form that the comment on getWidthHeightWithUrl describes
        // reading from an address.
        return "_s_" + width + "x" + height + ".png";
    }

    public static String createImageFileNameGif(int width, int height) {
        return "_s_" + width + "x" + height + ".gif";
    }

    /**
     * 上传一个文件 (后台线程), 返回它的地址; 已经是网络地址的 (和空的) 不上传.
     */
    public static Observable<String> uploadFile(final String path) {
        // These paths return at once on the caller's thread and make no request. A null path emits
        // null, which then lands in OssControl2's result list.
        if (TextUtils.isEmpty(path) || RUtils.isHttpUrl(path)) {
            return Observable.just(path);
        }
        return Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        try {
                            // Reads the whole file into memory; NO_WRAP keeps the Base64 text on
                            // one line.
                            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
                        } catch (IOException e) {
                            // Wrapping the IOException turns a read failure into an error of the
                            // returned Observable, which fails the whole upload list in
                            // OssControl2.
                            throw new IllegalStateException("文件读取失败:" + path, e);
                        }
                    }
                })
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String data) {
                        // The name comes from the outer path, not from the encoded data, and
                        // File.getName keeps only the last path segment.
                        return Api.api(UploadService.class)
                                .upload(Param.buildMap("name:" + new File(path).getName(), "data:" + data))
                                .compose(Rx.transformer(String.class));
                    }
                });
    }

    /**
     * 上传一张图片, 返回它的地址
     */
    public static Observable<String> uploadCircleImg(String path) {
        return uploadFile(path);
    }

    /**
     * 语音的播放地址, 服务器保存的地址原样使用
     */
    public static String getAudioUrl(String url) {
        return url;
    }

    /**
     * 上传语音文件
     */
    public static Observable<String> uploadAudio(String path) {
        return uploadFile(path);
    }
}
