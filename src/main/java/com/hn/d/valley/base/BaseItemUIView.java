/*
 * Base single-item screen with the same analytics hooks and token-checked subscriptions as the
 * list base, plus two helpers: optional image-picker result handling and a circle-image upload.
 * Subclasses opt in to picking by overriding haveImagePicker and then receive the picked items in
 * onImagePicker. uploadCircleImg uploads one path and reports the resulting address, or an empty
 * string, through a callback.
 */
package com.hn.d.valley.base;

import android.content.Intent;
import android.os.Bundle;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.base.SingleItem;
import com.angcyo.uiview.base.UIItemUIView;
import com.angcyo.uiview.github.luban.Luban;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.utils.RUtils;
import com.hn.d.valley.BuildConfig;
import com.hn.d.valley.base.oss.OssControl2;
import com.hn.d.valley.base.oss.OssHelper;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.control.MainControl;
import com.hn.d.valley.control.TokenControl;
import com.hn.d.valley.utils.Image;
import com.hn.d.valley.widget.HnLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.Subscription;

public abstract class BaseItemUIView extends UIItemUIView<SingleItem> {

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar();
    }

    @Override
    public void onViewShow(Bundle bundle) {
        super.onViewShow(bundle);

        MainControl.onMainShow(mActivity);

        /*统计页面*/
        MobclickAgent.onResume(mActivity);
    }

    @Override
    public void onViewHide() {
        super.onViewHide();

        /*统计页面*/
        MobclickAgent.onPause(mActivity);
    }

    @Override
    public void add(final Subscription subscription) {
        // Off the main thread this runs the check directly. On the main thread, Rx.back defers the
        // check to a background thread, so add returns before the subscription is registered.
        if (RUtils.isMainThread()) {
            Rx.back(new Runnable() {
                @Override
                public void run() {
                    add(subscription, true);
                }
            });
        } else {
            add(subscription, true);
        }
    }

    @Override
    public void add(final Subscription subscription, boolean isCheckToken) {
        if (isCheckToken) {
            TokenControl.INSTANCE.isTokenInvalid(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Re-entering with false skips the check, then counts the request and
                    // registers the subscription with the parent.
                    add(subscription, false);
                    return null;
                }
            });
        } else {
            MainControl.onRetrofitRequest();
            super.add(subscription, isCheckToken);
        }
    }

    /**
     * Defaults to false, so onActivityResult ignores picker results unless a subclass overrides
     * this.
     */
    protected boolean haveImagePicker() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (haveImagePicker()) {
            // When Image returns null, nothing is subscribed and no loading view appears.
            Observable<ArrayList<Luban.ImageItem>> observable = Image.onActivityResult(mActivity, requestCode, resultCode, data);
            if (observable != null) {
                observable.subscribe(new BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading view shows when the subscription starts, and onEnd below
                        // hides it again.
                        HnLoading.show(mILayout, false);
                    }

                    @Override
                    public void onSucceed(ArrayList<Luban.ImageItem> imageItems) {
                        if (BuildConfig.DEBUG) {
                            Luban.logFileItems(mActivity, imageItems);
                        }
                        // Item logging runs only in debug builds; the items reach onImagePicker in
                        // every build.
                        onImagePicker(imageItems);
                    }

                    @Override
                    public void onEnd(boolean isEnd, boolean isSucceed, RException exception) {
                        super.onEnd(isEnd, isSucceed, exception);
                        HnLoading.hide();
                    }
                });
            }
        }
    }

    /**
     * Empty hook; subclasses that return true from haveImagePicker override it to use the picked
     * items.
     */
    protected void onImagePicker(ArrayList<Luban.ImageItem> imageItems) {

    }

    /**
     * 图片会先被裁剪成圆
     */
    protected void uploadCircleImg(final String path, final Function1<String, Unit> listener) {
        // Wraps the single path in a list because OssControl2 uploads lists; only the first
        // returned address is used.
        List<String> list = new ArrayList<>();
        list.add(path);
        new OssControl2(new OssControl2.OnUploadListener() {
            @Override
            public void onUploadStart() {
                HnLoading.show(mILayout);
            }

            @Override
            public void onUploadSucceed(List<String> uploadImgList) {
                if (!RUtils.isListEmpty(uploadImgList)) {
                    // The first uploaded name becomes a circle address through OssHelper, then
                    // OssControl2.getUrl forms the value handed to the listener.
                    String url = OssHelper.getCircleUrl(uploadImgList.get(0));
                    if (BuildConfig.DEBUG) {
                        L.i(path + " 上传成功至->" + url);
                    }

                    listener.invoke(OssControl2.getUrl(url));
                } else {
                    if (BuildConfig.DEBUG) {
                        L.i(path + " 不需要上传");
                    }

                    //不需要上传
                    listener.invoke("");
                }
            }

            @Override
            public void onUploadFailed(int errorCode, String errorMsg) {
                // On failure only the loading view is hidden; the listener is never called, so
                // callers get no result.
                HnLoading.hide();
            }
        }).uploadCircleImg(list);
    }
}
