/*
 * Base list screen that swaps in its own recycler layout and refresh header, reports page show and
 * hide to Umeng analytics, and routes each subscription added through add(subscription) into a
 * token check. add(sub) moves work off the main thread and runs the token check. The check's
 * callback re-enters add with the check off, which counts the request and hands the subscription
 * to the parent.
 */
package com.hn.d.valley.base;

import android.os.Bundle;

import com.angcyo.uiview.base.UIExItemUIView;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.utils.RUtils;
import com.hn.d.valley.R;
import com.hn.d.valley.control.MainControl;
import com.hn.d.valley.control.TokenControl;
import com.hn.d.valley.widget.HnRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Subscription;

public abstract class BaseExItemUIView<ItemType, DataType> extends UIExItemUIView<ItemType, DataType> {

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar();
    }

    @Override
    protected int getRecyclerRootLayoutId() {
        return R.layout.hn_recycler_layout;
    }

    @Override
    protected void initRefreshLayout(RefreshLayout layout, ContentLayout lRecyclerView) {
        super.initRefreshLayout(layout, lRecyclerView);
        // Replaces the parent's default top view after the parent sets the layout up, so this call
        // must stay after super.
        layout.setTopView(new HnRefreshLayout.HnTopView(mActivity));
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
    public String getTitleShowString() {
        return titleShowString;
    }

    @Override
    public void add(final Subscription subscription) {
        // From the main thread, the token check runs through Rx.back on a background thread; from
        // any other thread it runs in place.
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
                    // Passing false prevents another check, so the callback cannot loop back into
                    // isTokenInvalid.
                    add(subscription, false);
                    return null;
                }
            });
        } else {
            MainControl.onRetrofitRequest();
            super.add(subscription, isCheckToken);
        }
    }
}
