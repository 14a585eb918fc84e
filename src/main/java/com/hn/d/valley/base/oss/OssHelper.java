package com.hn.d.valley.base.oss;

import android.text.TextUtils;
import android.util.Base64;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.utils.RUtils;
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
     * 列表里的图片缩略图地址 (高度优先), 用原图的地址.
     */
    public static String getImageThumbHH(String url) {
        return url;
    }

    /**
     * 上传一个文件 (后台线程), 返回它的地址; 已经是网络地址的 (和空的) 不上传.
     */
    public static Observable<String> uploadFile(final String path) {
        if (TextUtils.isEmpty(path) || RUtils.isHttpUrl(path)) {
            return Observable.just(path);
        }
        return Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        try {
                            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
                        } catch (IOException e) {
                            throw new IllegalStateException("文件读取失败:" + path, e);
                        }
                    }
                })
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String data) {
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
     * 上传语音文件
     */
    public static Observable<String> uploadAudio(String path) {
        return uploadFile(path);
    }
}
