package com.angcyo.uiview.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.RApplication;
import com.angcyo.uiview.base.UIBaseRxView;
import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RExItemDecoration;
import com.angcyo.uiview.view.IView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 一种item的数据绑定, 每种item类型只有一个对象
 */
public abstract class RExItemHolder<DataType> {

    protected ILayout iLayout;
    /*item所在的界面*/
    protected UIBaseView exUIView;
    protected RExItemAdapter<?, DataType> exItemAdapter;
    /*界面不能管理订阅时, 由自己保存*/
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void init(ILayout iLayout, UIBaseView uiView, RExItemAdapter<?, DataType> adapter) {
        this.iLayout = iLayout;
        this.exUIView = uiView;
        this.exItemAdapter = adapter;
    }

    /**
     * init 之后调用
     */
    public void onCreateItemHolderAfter() {
    }

    public abstract void onBindItemDataView(RBaseViewHolder holder, int posInData, DataType dataBean);

    /**
     * 配合 {@link RExItemDecoration} 设置item的偏移
     */
    public void getItemOffsets(RExItemDecoration itemDecoration, Rect outRect, int position, int edge) {
    }

    /**
     * 配合 {@link RExItemDecoration} 绘制分割线
     */
    public void draw(RExItemDecoration itemDecoration, Canvas canvas, TextPaint paint, View itemView,
                     Rect offsetRect, int itemCount, int position) {
    }

    public ILayout getILayout() {
        return iLayout;
    }

    public UIBaseView getExUIView() {
        return exUIView;
    }

    public RExItemAdapter<?, DataType> getExItemAdapter() {
        return exItemAdapter;
    }

    /**
     * 订阅交给界面管理, 界面销毁时取消
     */
    public void add(Subscription subscription) {
        if (exUIView instanceof UIBaseRxView) {
            ((UIBaseRxView) exUIView).add(subscription);
        } else {
            mSubscriptions.add(subscription);
        }
    }

    public void startIView(IView iView) {
        iLayout.startIView(iView);
    }

    public void startIView(IView iView, UIParam param) {
        iLayout.startIView(iView, param);
    }

    public Context getContext() {
        if (iLayout != null && iLayout.getLayoutActivity() != null) {
            return iLayout.getLayoutActivity();
        }
        if (exItemAdapter != null && exItemAdapter.mContext != null) {
            return exItemAdapter.mContext;
        }
        return RApplication.getApp();
    }

    public Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public String getString(int stringRes) {
        return getContext().getString(stringRes);
    }

    public Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public float density() {
        return getContext().getResources().getDisplayMetrics().density;
    }
}
