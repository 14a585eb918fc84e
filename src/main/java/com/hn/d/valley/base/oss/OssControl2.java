/*
 * Turns a list of file paths into a list of server addresses by passing each path through
 * OssHelper.uploadFile one after another, then reports the outcome to the listener given at
 * construction. Every public upload method ends in the private upload, which calls onUploadStart
 * first and later either onUploadSucceed once with the whole list or onUploadFailed with
 * ERROR_UPLOAD.
 */
package com.hn.d.valley.base.oss;

import com.angcyo.uiview.net.RException;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 文件上传: 本地文件依次上传到服务器 (已是网络地址的原样返回), 全部完成后回调地址列表;
 * 有一个失败就回调失败. 回调都在主线程.
 */
public class OssControl2 {

    /**上传失败*/
    public static final int ERROR_UPLOAD = -1;

    /**
     * Must be non-null, because upload calls it before any work starts and never checks it.
     */
    OnUploadListener mUploadListener;

    /**
     * Holds the handle of the latest upload; each call to upload replaces it.
     */
    Subscription mSubscription;

    public OssControl2(OnUploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    /**
     * 上传返回的地址, 转成可以访问的地址
     */
    public static String getUrl(String url) {
        return url;
    }

    /**
     * Maps each entry through getUrl into a new list of the same order and size; a null list
     * throws NullPointerException from the loop.
     */
    public static List<String> getUrlList(List<String> urls) {
        List<String> list = new ArrayList<>();
        for (String url : urls) {
            list.add(getUrl(url));
        }
        return list;
    }

    /**
     * 上传图片
     */
    public void uploadCircleImg(List<String> files) {
        upload(files);
    }

    /**
     * 上传图片; thumb: 是否需要缩略图 (存储端不做图片处理, 缩略图和原图是同一个地址)
     */
    public void uploadCircleImg(List<String> files, boolean thumb) {
        upload(files);
    }

    /**
     * 上传一张图片
     */
    public void uploadCircleImg(String file) {
        // Goes through uploadVideo, which wraps the single path in a one-item list, so the
        // listener still receives a list.
        uploadVideo(file);
    }

    /**
     * 上传店铺和商品的图片
     */
    public void uploadShopImg(List<String> files) {
        upload(files);
    }

    /**
     * 上传视频
     */
    public void uploadVideo(String file) {
        List<String> files = new ArrayList<>();
        files.add(file);
        upload(files);
    }

    private void upload(List<String> files) {
        mUploadListener.onUploadStart();
        // concatMap subscribes to the next upload only after the previous one completes, so files
        // go one at a time and toList keeps the input order. An error from any file ends the
        // chain, so no partial list reaches onUploadSucceed.
        mSubscription = Observable.from(files)
                .concatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String file) {
                        return OssHelper.uploadFile(file);
                    }
                })
                .toList()
                .subscribe(new BaseSingleSubscriber<List<String>>() {
                    @Override
                    public void onSucceed(List<String> list) {
                        super.onSucceed(list);
                        mUploadListener.onUploadSucceed(list);
                    }

                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                        super.onEnd(isError, isNoNetwork, e);
                        if (isError) {
                            // Falls back to a fixed message when no RException is passed.
                            mUploadListener.onUploadFailed(ERROR_UPLOAD, e == null ? "上传失败" : e.getMsg());
                        }
                    }
                });
    }

    public interface OnUploadListener {
        void onUploadStart();

        void onUploadSucceed(List<String> list);

        void onUploadFailed(int code, String msg);
    }
}
