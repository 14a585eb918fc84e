/*
 * Binds every row of one item kind. Each RExItem keeps a single instance, initialized once by
 * RExItemFactory, and RExItemAdapter calls onBindItemDataView for all rows of that kind. init
 * stores the ILayout, page and adapter that the helpers rely on: refresh and delete go to the
 * adapter, page starts go to the ILayout, and resource helpers go through getContext. The
 * decoration hooks let RExItemDecoration ask each kind for its offsets and drawing.
 */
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
        // RExItemFactory.initItemFactory calls this once per holder, right after registration.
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

    /**
     * 用paint填充item上方的偏移区域
     */
    public void drawTop(Canvas canvas, TextPaint paint, View itemView, Rect offsetRect) {
        // Fills the full item width above the view: with a top of 100 and offsetRect.top of 10, it
        // paints from 90 to 100.
        canvas.drawRect(itemView.getLeft(), itemView.getTop() - offsetRect.top, itemView.getRight(), itemView.getTop(), paint);
    }

    /**
     * 用paint填充item下方的偏移区域
     */
    public void drawBottom(Canvas canvas, TextPaint paint, View itemView, Rect offsetRect) {
        // Does the same for the gap below: a bottom of 200 with offsetRect.bottom of 8 paints from
        // 200 to 208.
        canvas.drawRect(itemView.getLeft(), itemView.getBottom(), itemView.getRight(), itemView.getBottom() + offsetRect.bottom, paint);
    }

    public ILayout getILayout() {
        return iLayout;
    }

    @SuppressWarnings("unchecked")
    public <T extends UIBaseView> T getExUIView() {
        // This is an unchecked cast, so a wrong target type fails with ClassCastException where
        // the result is assigned.
        return (T) exUIView;
    }

    public RExItemAdapter<?, DataType> getExItemAdapter() {
        return exItemAdapter;
    }

    /**
     * 订阅交给界面管理, 界面销毁时取消
     */
    public void add(Subscription subscription) {
        // Subscriptions go to the page when it is a UIBaseRxView; otherwise they collect in this
        // holder's own CompositeSubscription.
        if (exUIView instanceof UIBaseRxView) {
            ((UIBaseRxView) exUIView).add(subscription);
        } else {
            mSubscriptions.add(subscription);
        }
    }

    /**
     * 刷新数据中的第posInData个
     */
    public void notifyItemChanged(int posInData) {
        exItemAdapter.notifyDataItemChanged(posInData);
    }

    /**
     * 刷新数据bean所在的item
     */
    public void notifyItemChanged(DataType bean) {
        exItemAdapter.notifyItemChanged(bean);
    }

    /**
     * 删除数据中的第posInData个
     */
    public void deleteItem(int posInData) {
        exItemAdapter.deleteItem(posInData);
    }

    public void startIView(IView iView) {
        iLayout.startIView(iView);
    }

    public void startIView(IView iView, UIParam param) {
        iLayout.startIView(iView, param);
    }

    public Context getContext() {
        // Falls back from the layout's Activity to the adapter's Context and then to the
        // application, so the resource helpers still work without a layout; getActivity returns
        // null when the result is not an Activity.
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
        // Example: on a screen with density 2, 16 dp is 16 * density() = 32 pixels.
        return getContext().getResources().getDisplayMetrics().density;
    }
}
