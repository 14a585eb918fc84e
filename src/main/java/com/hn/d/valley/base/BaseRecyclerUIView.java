/*
 * Base for paged lists whose page number reaches subclasses as a String. The int page passes from
 * onUILoadData(int, String) to onUILoadData(String, String) and then to onUILoadData(String),
 * which subclasses override to request data. Results come back through onUILoadDataEnd. The class
 * also sets the default divider, can hold back the first load until the view is shown in a
 * ViewPager, and lets callers replace the empty layout's tip and image.
 */
package com.hn.d.valley.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.base.UIRecyclerUIView;
import com.angcyo.uiview.recycler.RBaseItemDecoration;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.widget.viewpager.UIViewPager;
import com.hn.d.valley.R;

import java.util.List;

/**
 * 应用的分页列表界面: 页码是字符串, 在 {@link #onUILoadData(String)} 中请求数据,
 * 返回后调用 {@link #onUILoadDataEnd(List)}.
 */
public abstract class BaseRecyclerUIView<H, T, F> extends UIRecyclerUIView<H, T, F> {

    /**
     * initOverEmptyLayout 设置的空布局提示
     */
    private String mOverEmptyTip;
    /**
     * -1 means no icon was given, so the default empty image stays.
     */
    private int mOverEmptyIco = -1;

    /**
     * Set once the first load starts, so paging back to the view does not reload it.
     */
    private boolean isDataLoaded = false;

    /**
     * 创建列表的适配器
     */
    protected abstract RExBaseAdapter<H, T, F> initRExBaseAdapter();

    @Override
    protected RExBaseAdapter<H, T, F> createAdapter() {
        return initRExBaseAdapter();
    }

    @Override
    protected void onAdapterCreated(RExBaseAdapter<H, T, F> adapter) {
        super.onAdapterCreated(adapter);
        // Read once, when the adapter is created: a subclass with hasNext false gets no load-more
        // at all.
        if (!hasNext()) {
            adapter.setEnableLoadMore(false);
            adapter.setAutoEnableLoadMore(false);
        }
    }

    //<editor-fold desc="分割线">

    @Override
    protected boolean hasDecoration() {
        return true;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return createBaseItemDecoration();
    }

    protected RBaseItemDecoration createBaseItemDecoration() {
        // Example: a divider base_line pixels high in line_color, drawn under the last item too
        // unless hasLastDecoration returns false.
        return new RBaseItemDecoration(getItemDecorationHeight(), getItemDecorationColor())
                .setDrawLastVLine(hasLastDecoration());
    }

    /**
     * 分割线的高度
     */
    protected int getItemDecorationHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.base_line);
    }

    protected int getItemDecorationColor() {
        return ContextCompat.getColor(mActivity, R.color.line_color);
    }

    /**
     * 最后一项下面是否也有分割线
     */
    protected boolean hasLastDecoration() {
        return true;
    }

    //</editor-fold>

    //<editor-fold desc="加载数据">

    /**
     * 是否有分页, 没有时关闭加载更多
     */
    public boolean hasNext() {
        return hasNext;
    }

    /**
     * 还有没有下一页, 游标分页的界面在最后一页设为 false
     */
    protected boolean hasNext = true;

    /**
     * true: 在 ViewPager 中显示时才加载数据, 否则第一次显示时加载
     */
    protected boolean isLoadInViewPager() {
        return false;
    }

    @Override
    protected void onLoadDefaultDataFirst() {
        // For a ViewPager page not yet shown, skips the first load and leaves isDataLoaded false,
        // so onShowInPager loads it later.
        if (isLoadInViewPager() && !isShowInViewPager()) {
            return;
        }
        isDataLoaded = true;
        super.onLoadDefaultDataFirst();
    }

    @Override
    public void onShowInPager(UIViewPager viewPager) {
        super.onShowInPager(viewPager);
        // Loads only the first time the page is shown, and only if needLoadData agrees.
        if (!isDataLoaded && isLoadInViewPager()) {
            isDataLoaded = true;
            if (needLoadData()) {
                loadData();
            }
        }
    }

    public void setPageDataCount(int pageDataCount) {
        mPageDataCount = pageDataCount;
    }

    @Override
    protected void onUILoadData(int page, String extend) {
        super.onUILoadData(page, extend);
        // Example: page 2 becomes "2" before it reaches the String overloads.
        onUILoadData(String.valueOf(page), extend);
    }

    protected void onUILoadData(String page, String extend) {
        onUILoadData(page);
    }

    /**
     * 请求第 page 页的数据
     */
    protected void onUILoadData(String page) {
    }

    /**
     * 显示加载中, 然后重新加载第一页
     */
    public void refreshDataWithUI() {
        // With a refresh layout, its refresh is started instead of calling loadData here;
        // otherwise a loading view is shown and loadData runs directly.
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        } else {
            showLoadView();
            loadData();
        }
    }

    /**
     * 数据返回: 第一页重置, 之后追加
     */
    public void onUILoadDataEnd(List<T> datas) {
        onUILoadFinish(datas);
    }

    public void onUILoadDataEnd(List<T> datas, int dataCount) {
        onUILoadFinish(datas, dataCount);
    }

    /**
     * 数据已经直接设置到适配器了, 只结束加载状态
     */
    public void onUILoadDataEnd() {
        onUILoadFinish();
        if (mRExBaseAdapter != null) {
            mRExBaseAdapter.setLoadMoreEnd();
            // Only a first-page result decides whether the empty layout shows; later pages leave
            // it alone.
            if (page <= 1) {
                onEmptyData(mRExBaseAdapter.getAllDatas().isEmpty());
            }
        }
    }

    /**
     * 结束刷新和加载中的状态
     */
    public void onUILoadDataFinish() {
        onUILoadFinish();
        showContentLayout();
    }

    /**
     * 位置是否是最后一个数据
     */
    public boolean isBaseDataLast(int posInData) {
        // Example: with 5 items, position 4 is the last; with no adapter the result is false.
        return mRExBaseAdapter != null && posInData == mRExBaseAdapter.getAllDatas().size() - 1;
    }

    //</editor-fold>

    //<editor-fold desc="空布局">

    /**
     * 使用自己的提示文本和图片显示空布局
     */
    public void initOverEmptyLayout(String tip, int icoRes) {
        mOverEmptyTip = tip;
        mOverEmptyIco = icoRes;
        // If the empty layout already exists, the tip and image are applied now; otherwise
        // initBaseEmptyLayout applies them when the layout is built.
        if (mBaseEmptyLayout != null) {
            applyOverEmptyLayout(mBaseEmptyLayout);
        }
    }

    @Override
    protected void initBaseEmptyLayout(View emptyLayout) {
        super.initBaseEmptyLayout(emptyLayout);
        applyOverEmptyLayout(emptyLayout);
    }

    private void applyOverEmptyLayout(View emptyLayout) {
        TextView tipView = emptyLayout.findViewById(R.id.base_empty_tip_view);
        // An empty tip keeps the default text.
        if (tipView != null && !TextUtils.isEmpty(mOverEmptyTip)) {
            tipView.setText(mOverEmptyTip);
        }
        ImageView imageView = emptyLayout.findViewById(R.id.base_empty_image_view);
        if (imageView != null && mOverEmptyIco != -1) {
            imageView.setImageResource(mOverEmptyIco);
        }
    }

    //</editor-fold>

    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);
    }

    /**
     * 滚动到第一项
     */
    public void scrollToTop() {
        if (mRecyclerView != null) {
            // Jumps there without animation.
            mRecyclerView.scrollToPosition(0);
        }
    }
}
