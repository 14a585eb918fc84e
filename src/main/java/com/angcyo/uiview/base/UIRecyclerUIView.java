/*
 * Builds a list screen from a pull-to-refresh layout around a RecyclerView and loads pages into
 * its adapter. inflateContentLayout first finds or creates both views, then makes this class the
 * refresh listener and the adapter's load-more listener. A pull from the top, a load-more from the
 * adapter or the bottom edge, and the first show all end in loadData or loadMoreData. Those move
 * the shared page counter and call onUILoadData. Subclasses answer through onUILoadFinish or
 * onUILoadDataError, which end the refresh, feed the adapter, switch off load-more after a short
 * page and pick the content, empty or error layout.
 */
package com.angcyo.uiview.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.R;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.widget.RSoftInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新布局 + RecyclerView 的列表界面, 数据分页加载:
 * loadData() 加载第一页, loadMoreData() 加载下一页, 都会调用 {@link #onUILoadData(int, String)},
 * 数据返回后调用 onUILoadFinish/onUILoadDataEnd.
 */
public abstract class UIRecyclerUIView<H, T, F> extends UIContentView
        implements RefreshLayout.OnRefreshListener, RBaseAdapter.OnAdapterLoadMoreListener<T> {

    /**
     * 一页数据的数量
     */
    public static int DEFAULT_PAGE_DATA_COUNT = 20;

    /**
     * 自己创建根布局的子类, 放在这里的软键盘布局
     */
    protected RSoftInputLayout mRootSoftInputLayout;
    protected RefreshLayout mRefreshLayout;
    protected RRecyclerView mRecyclerView;
    protected RExBaseAdapter<H, T, F> mRExBaseAdapter;

    /**
     * 当前加载的页码, 从 1 开始
     */
    protected int page = 1;
    /**
     * A page with fewer items than this ends paging. It is copied from the static default when the
     * instance is built, so changing DEFAULT_PAGE_DATA_COUNT later only affects instances created
     * afterwards.
     */
    protected int mPageDataCount = DEFAULT_PAGE_DATA_COUNT;
    /**
     * 加载数据时的附加参数
     */
    protected String mExtend = "";

    //<editor-fold desc="布局">

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        // The views are resolved first so both init steps see the final fields; a view that is
        // still null skips its init step.
        inflateRecyclerRootLayout(baseContentLayout, inflater);
        if (mRefreshLayout != null) {
            initRefreshLayout();
        }
        if (mRecyclerView != null) {
            initRecyclerView();
        }
    }

    /**
     * 自定义的列表布局, 需要包含 id 为 refresh_layout 的 RefreshLayout (可选) 和 recycler_view 的 RRecyclerView
     */
    protected int getRecyclerRootLayoutId() {
        // -1 means there is no custom layout, and createRecyclerRootView then builds both views in
        // code.
        return -1;
    }

    /**
     * 创建刷新布局和 RecyclerView
     */
    protected void inflateRecyclerRootLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        createRecyclerRootView(baseContentLayout, inflater);
    }

    protected void createRecyclerRootView(ContentLayout baseContentLayout, LayoutInflater inflater) {
        int layoutId = getRecyclerRootLayoutId();
        if (layoutId != -1) {
            // The view is inflated against the content layout with attachToRoot false and then
            // added, so the layout params from its XML are kept.
            View view = inflater.inflate(layoutId, baseContentLayout, false);
            baseContentLayout.addView(view);
            // Each view is looked up by id first; if the id is absent, the inflated root itself
            // may be that view, so a layout whose root is the RefreshLayout or RRecyclerView also
            // works.
            View refresh = view.findViewById(R.id.refresh_layout);
            if (refresh instanceof RefreshLayout) {
                mRefreshLayout = (RefreshLayout) refresh;
            } else if (view instanceof RefreshLayout) {
                mRefreshLayout = (RefreshLayout) view;
            }
            View recycler = view.findViewById(R.id.recycler_view);
            if (recycler instanceof RRecyclerView) {
                mRecyclerView = (RRecyclerView) recycler;
            } else if (view instanceof RRecyclerView) {
                mRecyclerView = (RRecyclerView) view;
            }
        }
        // When no RRecyclerView came from XML, one is built in code. It goes into the
        // RefreshLayout found earlier if there is one; otherwise it goes into a new RefreshLayout
        // that fills the content layout (-1 is MATCH_PARENT).
        if (mRecyclerView == null) {
            mRecyclerView = new RRecyclerView(mActivity);
            mRecyclerView.setId(R.id.recycler_view);
            if (mRefreshLayout == null) {
                mRefreshLayout = createRefreshLayout();
                mRefreshLayout.setId(R.id.refresh_layout);
                baseContentLayout.addView(mRefreshLayout, new FrameLayout.LayoutParams(-1, -1));
            }
            mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /**
     * 默认的刷新布局
     */
    protected RefreshLayout createRefreshLayout() {
        return new RefreshLayout(mActivity);
    }

    protected void initRefreshLayout() {
        initRefreshLayout(mRefreshLayout, mBaseContentLayout);
    }

    protected void initRefreshLayout(RefreshLayout refreshLayout, ContentLayout baseContentLayout) {
        if (refreshLayout != null) {
            refreshLayout.addOnRefreshListener(this);
        }
    }

    protected void initRecyclerView() {
        initRecyclerView(mRecyclerView, mBaseContentLayout);
    }

    protected void initRecyclerView(RRecyclerView recyclerView, ContentLayout baseContentLayout) {
        if (recyclerView == null) {
            return;
        }
        // An adapter assigned before this point is kept, and only a null one is created. If
        // createAdapter also returns null, nothing is attached, and the later data callbacks skip
        // the adapter.
        if (mRExBaseAdapter == null) {
            mRExBaseAdapter = createAdapter();
        }
        if (mRExBaseAdapter != null) {
            // The load-more listener and onAdapterCreated both run before setAdapter, so the
            // adapter is fully set up when the list first binds it.
            mRExBaseAdapter.setLoadMoreListener(this);
            onAdapterCreated(mRExBaseAdapter);
            recyclerView.setAdapter(mRExBaseAdapter);
        }
        if (hasDecoration()) {
            RecyclerView.ItemDecoration decoration = initItemDecoration();
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
        }
        if (hasScrollListener()) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Both scroll hooks get every scroll event. The cast holds because this
                    // listener is only added to the RRecyclerView passed in.
                    onRecyclerViewScrolled((RRecyclerView) recyclerView, dx, dy);
                    onRecyclerViewScrolled(recyclerView, dx, dy, recyclerView.computeVerticalScrollOffset());
                    if (hasScrollVisibleTitle() && mUITitleBarContainer != null) {
                        //向下滚动隐藏标题栏, 向上滚动显示
                        mUITitleBarContainer.setVisibility(dy > 0 ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 创建适配器
     */
    protected abstract RExBaseAdapter<H, T, F> createAdapter();

    /**
     * 适配器创建之后
     */
    protected void onAdapterCreated(RExBaseAdapter<H, T, F> adapter) {
    }

    /**
     * 是否需要分割线
     */
    protected boolean hasDecoration() {
        return false;
    }

    protected RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    /**
     * 是否需要监听列表的滚动
     */
    protected boolean hasScrollListener() {
        return false;
    }

    /**
     * 滚动列表时是否显示/隐藏标题栏 (需要 hasScrollListener)
     */
    protected boolean hasScrollVisibleTitle() {
        return false;
    }

    public void onRecyclerViewScrolled(RRecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * @param verticalScrollOffset 列表已经滚动的距离
     */
    public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy, int verticalScrollOffset) {
    }

    //</editor-fold>

    //<editor-fold desc="加载数据">

    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);
        onLoadDefaultDataFirst();
    }

    /**
     * 第一次显示时, 加载第一页数据
     */
    protected void onLoadDefaultDataFirst() {
        // When needLoadData is false, nothing is requested and the layout state comes from
        // super.getDefaultLayoutState.
        if (needLoadData()) {
            long delay = getLoadDataDelayTime();
            // Only a positive delay is posted; zero or a negative value loads at once.
            if (delay > 0) {
                postDelayed(delay, new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            } else {
                loadData();
            }
        }
    }

    /**
     * 第一次加载数据前等待的时间 (毫秒)
     */
    protected long getLoadDataDelayTime() {
        return 0;
    }

    /**
     * 第一次显示时是否需要自动加载数据
     */
    protected boolean needLoadData() {
        return true;
    }

    /**
     * 第一次显示时要加载数据的列表, 先是加载中, 数据来了再显示内容
     */
    @Override
    protected LayoutState getDefaultLayoutState() {
        return needLoadData() ? LayoutState.LOAD : super.getDefaultLayoutState();
    }

    /**
     * 加载第一页
     */
    public void loadData() {
        loadData(mExtend);
    }

    public void loadData(String extend, boolean refresh) {
        // A null extend becomes an empty string. Page is not reset here; loadData(refresh)
        // decides, with true restarting at page 1 and false going to page + 1.
        mExtend = extend == null ? "" : extend;
        loadData(refresh);
    }

    public void loadData(String extend) {
        // Page is reset before the request, so onUILoadFinish later sees page 1 and treats the
        // result as a first page.
        page = 1;
        mExtend = extend == null ? "" : extend;
        onUILoadData(page, mExtend);
    }

    /**
     * 加载下一页
     */
    public void loadMoreData() {
        // The counter is raised before the request; if the request fails, onUILoadDataError steps
        // it back, so a retry asks for the same page again.
        page++;
        onUILoadData(page, mExtend);
    }

    /**
     * 在这里请求第 page 页的数据
     */
    protected void onUILoadData(int page, String extend) {
    }

    @Override
    public void onRefresh(int direction) {
        // Any direction other than TOP counts as a bottom pull and loads the next page.
        if (direction == RefreshLayout.TOP) {
            loadData();
        } else {
            loadMoreData();
        }
    }

    @Override
    public void onAdapterLodeMore(RBaseAdapter<T> baseAdapter) {
        // This is routed through onLoadMore so a subclass can change adapter-triggered loading
        // without touching pull-to-refresh.
        onLoadMore();
    }

    /**
     * 适配器需要加载更多
     */
    protected void onLoadMore() {
        loadMoreData();
    }

    /**
     * 数据加载结束, 第一页重置数据, 之后追加数据
     */
    public void onUILoadFinish(List<? extends T> datas) {
        // A null list counts as 0 items, which also switches load-more off.
        onUILoadFinish(datas, datas == null ? 0 : datas.size());
    }

    /**
     * @param dataCount 本页的数据数量, 决定是否还有下一页
     */
    public void onUILoadFinish(List<? extends T> items, int dataCount) {
        // The items are copied into a new ArrayList<T> so the adapter gets a List<T> from a List<?
        // extends T>; a null list stays null.
        List<T> datas = items == null ? null : new ArrayList<T>(items);
        // The refresh and loading indicators end before the data reaches the adapter.
        onUILoadFinish();
        if (mRExBaseAdapter != null) {
            mRExBaseAdapter.onUILoadData(page, mPageDataCount, datas);
            // Load-more is switched off when either the copied list size or dataCount is below
            // mPageDataCount. With 20 per page, 20 items keeps it on, 15 items turns it off, and a
            // null list turns it off. Nothing here switches it back on.
            if (!isUIHaveLoadMore(datas) || !haveNextPage(dataCount)) {
                mRExBaseAdapter.setEnableLoadMore(false);
            }
        }
        // Only the first page chooses between the empty and content layouts, judged on all the
        // adapter's data after loading; later pages leave the layout alone.
        if (page <= 1) {
            boolean isEmpty = mRExBaseAdapter == null || isDataEmpty(mRExBaseAdapter.getAllDatas());
            if (isEmpty) {
                onEmptyData(true);
            } else {
                showContentLayout();
            }
        }
    }

    /**
     * 是否还有下一页
     */
    protected boolean isUIHaveLoadMore(List<T> datas) {
        // A null list means there is no next page.
        return datas != null && haveNextPage(datas.size());
    }

    /**
     * 本页有 dataSize 条数据时, 是否还有下一页
     */
    protected boolean haveNextPage(int dataSize) {
        // With the default of 20, a page of 19 items is treated as the last page and a page of 20
        // is not.
        return dataSize >= mPageDataCount;
    }

    /**
     * 结束刷新的状态
     */
    public void onUILoadFinish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshEnd();
        }
        hideLoadView();
    }

    /**
     * 第一页没有数据
     */
    protected void onEmptyData(boolean isEmpty) {
        if (isEmpty) {
            showEmptyLayout();
        } else {
            showContentLayout();
        }
    }

    /**
     * 加载失败
     */
    public void onUILoadDataError() {
        onUILoadFinish();
        // A failed later page puts page back (for example 3 becomes 2) and marks the adapter's
        // load-more as failed, so the next loadMoreData asks for page 3 again.
        if (page > 1) {
            page--;
            if (mRExBaseAdapter != null) {
                mRExBaseAdapter.setLoadError();
            }
        } else if (mRExBaseAdapter == null || mRExBaseAdapter.getAllDatas().isEmpty()) {
            // A failed first page shows the error layout only when the adapter is missing or holds
            // nothing, so a failed refresh keeps the old rows on screen.
            showErrorLayout();
        }
    }

    public RExBaseAdapter<H, T, F> getRExBaseAdapter() {
        return mRExBaseAdapter;
    }

    public RRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    //</editor-fold>

    /**
     * 第一页加载后是否显示空布局
     */
    protected boolean isDataEmpty(List<T> datas) {
        return datas == null || datas.isEmpty();
    }

    /**
     * 加载了这一页数据之后列表是否为空: 第一页没有数据
     */
    protected boolean isDataEmptyFrom(List<T> datas) {
        // This is true only when page is 1 or lower and the list is null or empty.
        return page <= 1 && isDataEmpty(datas);
    }

    /**
     * 重新加载: refresh 时从第一页开始, 否则加载下一页
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            // true restarts at page 1 with the current mExtend; false asks for page + 1.
            loadData();
        } else {
            loadMoreData();
        }
    }
}
