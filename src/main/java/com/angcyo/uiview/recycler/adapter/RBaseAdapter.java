/*
 * A generic RecyclerView adapter that keeps a list of rows and maps it onto adapter positions.
 * When the show state is not normal, the whole list is replaced by one full-size state view; when
 * load more is enabled, one load-more row is added at the end. getItemCount and getItemViewType
 * both derive from mShowState, mEnableLoadMore and mAllDatas, so each data method pairs its change
 * with the matching notify call. Paged results arrive through onUILoadData, which resets or
 * appends and then lets onUILoadDataSet move mLoadState; binding the load-more row, or reaching
 * the last-index threshold, calls startLoadMore, which marks loading and hands off to the
 * listener. A reset with a diff callback runs DiffUtil, optionally on a shared background thread,
 * and mResetVersion ensures only the newest reset is applied.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.widget.ItemShowStateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通用RecyclerView适配器:
 * 数据操作(重置/追加/插入/删除), 加载更多, 以及情感图(空/加载中/错误/无网络)的显示状态.
 */
public abstract class RBaseAdapter<T> extends RecyclerView.Adapter<RBaseViewHolder> {

    /*加载更多*/
    public static final int ITEM_TYPE_LOAD_MORE = 0x7000_0001;
    /*情感图状态*/
    public static final int ITEM_TYPE_SHOW_STATE = 0x7000_0002;

    /*加载更多的状态*/
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_LOAD_ERROR = 3;

    /**
     * One thread shared by every adapter instance, so async diffs run one at a time in the order
     * they were submitted.
     */
    private static final ExecutorService DIFF_EXECUTOR = Executors.newSingleThreadExecutor();

    protected Context mContext;
    /**
     * Data index i sits at adapter position getDataStartPosition() + i. This may be the caller's
     * own list (see wrapList), so changes made from outside show up only after a manual notify.
     */
    protected List<T> mAllDatas;

    protected boolean mEnableLoadMore = false;
    /*加载第一页数据时, 数据量满一页才自动打开加载更多*/
    protected boolean mAutoEnableLoadMore = true;
    /**
     * Only STATE_NORMAL lets a new load start; STATE_LOADING blocks both triggers until
     * setLoadMoreEnd, setLoadError or setNoMore moves the state on.
     */
    protected int mLoadState = STATE_NORMAL;
    /*距离最后多少个item时触发加载更多, -1不开启*/
    protected int mEnableLoadMoreWithLastIndex = -1;

    /**
     * 情感图的状态 {@link ItemShowStateLayout#ITEM_SHOW_STATE_NORMAL} ...
     */
    protected int mShowState = ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL;

    /**
     * Called from onLoadMore. When it is null, a trigger still sets STATE_LOADING, but nothing
     * loads.
     */
    protected OnAdapterLoadMoreListener<T> mLoadMoreListener;

    /**
     * Set only while attached. It is used to post onLoadMore, and a diff-based reset requires it
     * to be non-null.
     */
    protected RecyclerView mRecyclerView;

    /*数据重置的版本, 异步重置时只保留最后一次的结果*/
    private int mResetVersion = 0;

    public RBaseAdapter(Context context) {
        this(context, null);
    }

    public RBaseAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes an empty one, so mAllDatas is never null after construction.
        mAllDatas = wrapList(datas);
    }

    /**
     * 可修改的列表直接使用(和调用者共享), 否则复制一份
     */
    protected static <T> List<T> wrapList(List<T> datas) {
        if (datas == null) {
            return new ArrayList<>();
        }
        // ArrayList and LinkedList are kept as they are, so caller and adapter share one list. Any
        // other List type is copied so that add and remove calls in the data methods work on a
        // mutable list.
        if (datas instanceof ArrayList || datas instanceof java.util.LinkedList) {
            return datas;
        }
        return new ArrayList<>(datas);
    }

    //--------------------------------创建和绑定--------------------------------

    @Override
    public int getItemViewType(int position) {
        // The state view outranks everything: every position reports ITEM_TYPE_SHOW_STATE, which
        // matches getItemCount returning 1.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            return ITEM_TYPE_SHOW_STATE;
        }
        // The load-more row is always the last position; with 10 rows and load more enabled the
        // count is 11, and position 10 is the load-more row.
        if (mEnableLoadMore && position == getItemCount() - 1) {
            return ITEM_TYPE_LOAD_MORE;
        }
        // A subclass type equal to one of the two reserved constants would be created and bound as
        // that special view.
        return getItemType(position);
    }

    /**
     * 普通item的类型
     */
    public int getItemType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A context may be passed as null; the parent's context is then used from the first view
        // creation on.
        if (mContext == null) {
            //界面创建前 (还没有 Activity 时) 构造的 adapter
            mContext = parent.getContext();
        }
        View itemView;
        if (viewType == ITEM_TYPE_SHOW_STATE) {
            itemView = new ItemShowStateLayout(mContext);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (viewType == ITEM_TYPE_LOAD_MORE) {
            itemView = createLoadMoreView(parent);
        } else {
            int layoutId = getItemLayoutId(viewType);
            // Subclasses that return 0 here must build the view themselves in createItemView.
            if (layoutId == 0) {
                itemView = createItemView(parent, viewType);
            } else {
                itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            }
        }
        // Hook point for subclasses that need their own holder type.
        return createBaseViewHolder(viewType, itemView);
    }

    protected RBaseViewHolder createBaseViewHolder(int viewType, View itemView) {
        return new RBaseViewHolder(itemView, viewType);
    }

    /**
     * getItemLayoutId 返回0时, 用这个方法创建item
     */
    protected View createItemView(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * 加载更多的布局
     */
    protected View createLoadMoreView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Ten density-independent pixels converted to pixels, e.g. 30px at density 3.
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ProgressBar progressBar = new ProgressBar(mContext);
        // onBindLoadMoreView finds the progress bar and text by these ids; an overriding layout
        // without both ids gets no state text.
        progressBar.setId(com.angcyo.uiview.R.id.base_load_progress_view);
        // A 20dp square progress bar, 60px at density 3.
        int size = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        TextView textView = new TextView(mContext);
        textView.setId(com.angcyo.uiview.R.id.base_load_tip_view);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        return layout;
    }

    protected abstract int getItemLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull RBaseViewHolder holder, int position) {
        // The branch uses the type stored in the holder, which was fixed when the view was
        // created.
        int viewType = holder.getItemViewType();
        if (viewType == ITEM_TYPE_SHOW_STATE) {
            ItemShowStateLayout layout = (ItemShowStateLayout) holder.itemView;
            layout.setShowState(mShowState);
            onBindShowStateView(layout, mShowState);
        } else if (viewType == ITEM_TYPE_LOAD_MORE) {
            onBindLoadMoreView(holder, position);
            // startLoadMore switches the state to STATE_LOADING, so rebinding the same row does
            // not trigger a second load.
            if (mLoadState == STATE_NORMAL) {
                startLoadMore();
            }
        } else {
            // The raw adapter position is used as the data index; a position past the end of the
            // list passes a null bean.
            onBindView(holder, position, position < mAllDatas.size() ? mAllDatas.get(position) : null);
            checkLoadMoreWithLastIndex(position);
        }
    }

    protected void checkLoadMoreWithLastIndex(int position) {
        // Values of 0 and -1 both disable this trigger, and it only works when no load-more row is
        // shown.
        if (mEnableLoadMoreWithLastIndex > 0 && !mEnableLoadMore && mLoadState == STATE_NORMAL) {
            int dataPosition = position - getDataStartPosition();
            // With 20 rows and lastIndex 5, binding any data position from 15 to 19 starts a load.
            if (dataPosition >= 0 && dataPosition >= mAllDatas.size() - mEnableLoadMoreWithLastIndex) {
                startLoadMore();
            }
        }
    }

    private void startLoadMore() {
        // The state is set before the deferred call, so further binds in the same layout pass see
        // STATE_LOADING and do not trigger again.
        mLoadState = STATE_LOADING;
        if (mRecyclerView != null) {
            // The call is deferred out of the bind pass, since RecyclerView throws if the listener
            // changes adapter data while it is computing a layout.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMore();
                }
            });
        } else {
            onLoadMore();
        }
    }

    protected abstract void onBindView(@NonNull RBaseViewHolder holder, int position, T bean);

    /**
     * 绑定情感图, 子类可以修改显示的内容
     */
    protected void onBindShowStateView(@NonNull ItemShowStateLayout showStateLayout, int showState) {
    }

    /**
     * 绑定加载更多的布局
     */
    protected void onBindLoadMoreView(@NonNull RBaseViewHolder holder, int position) {
        View progressView = holder.itemView.findViewById(com.angcyo.uiview.R.id.base_load_progress_view);
        TextView tipView = holder.itemView.findViewById(com.angcyo.uiview.R.id.base_load_tip_view);
        // A custom load-more view without the two ids is left as it is.
        if (progressView == null || tipView == null) {
            return;
        }
        switch (mLoadState) {
            case STATE_NO_MORE:
                progressView.setVisibility(View.GONE);
                tipView.setText(com.angcyo.uiview.R.string.base_no_more);
                break;
            case STATE_LOAD_ERROR:
                progressView.setVisibility(View.GONE);
                tipView.setText(com.angcyo.uiview.R.string.base_load_more_error);
                // Tapping retries: the state goes back to normal and the row is rebound, and that
                // bind calls startLoadMore.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadState == STATE_LOAD_ERROR) {
                            mLoadState = STATE_NORMAL;
                            notifyLoadMoreItem();
                        }
                    }
                });
                // Returns early so the retry listener set just above is not cleared.
                return;
            default:
                progressView.setVisibility(View.VISIBLE);
                tipView.setText(com.angcyo.uiview.R.string.base_loading);
                break;
        }
        // Holders are reused, so a retry listener left over from an error bind is removed in every
        // other state.
        holder.itemView.setOnClickListener(null);
    }

    /**
     * 触发加载更多
     */
    protected void onLoadMore() {
        if (mLoadMoreListener != null) {
            // Hands the adapter to the listener, which reports back through setLoadMoreEnd,
            // setLoadError or setNoMore.
            mLoadMoreListener.onAdapterLodeMore(this);
        }
    }

    /**
     * Forwards child detach events to the overridable onChildViewDetachedFromWindow.
     */
    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (mRecyclerView != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                // The adapter position can be RecyclerView.NO_POSITION when the detached row was
                // already removed from the data.
                RBaseAdapter.this.onChildViewDetachedFromWindow(view, holder.getAdapterPosition(), holder.getLayoutPosition());
            }
        }
    };

    /**
     * item 离开窗口 (滚出屏幕)
     */
    public void onChildViewDetachedFromWindow(View view, int adapterPosition, int layoutPosition) {
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Registered on attach and removed on detach, so events only arrive while attached.
        recyclerView.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnChildAttachStateChangeListener(mChildAttachListener);
        // The field is cleared only if it points at this RecyclerView, since the adapter may have
        // been attached to another one meanwhile.
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    @Override
    public int getItemCount() {
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            return 1;
        }
        // Data rows plus one optional load-more row.
        return mAllDatas.size() + (mEnableLoadMore ? 1 : 0);
    }

    /**
     * 数据在adapter中开始的位置(RExBaseAdapter有头部)
     */
    protected int getDataStartPosition() {
        return 0;
    }

    public boolean isLast(int position) {
        // The load-more row, when present, counts as the last position.
        return position == getItemCount() - 1;
    }

    //--------------------------------滚动事件(由RRecyclerView转发)--------------------------------

    public void onScrollStateChanged(RRecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RRecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * 手指拖动列表时
     */
    public void onScrolledInTouch(RRecyclerView recyclerView, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    /**
     * 滚动停止时, 列表两端的状态
     */
    public void onScrollStateEnd(RRecyclerView recyclerView, boolean firstItemVisible, boolean lastItemVisible,
                                 boolean topCanScroll, boolean bottomCanScroll) {
    }

    //--------------------------------加载更多--------------------------------

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public boolean getEnableLoadMore() {
        return mEnableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        // Returning early on an unchanged value avoids a second insert or remove of the same row.
        if (mEnableLoadMore == enableLoadMore) {
            return;
        }
        // Each toggle restarts the load state from normal.
        mLoadState = STATE_NORMAL;
        mEnableLoadMore = enableLoadMore;
        // In a state view the count stays 1 either way, so no row notification is needed.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            return;
        }
        // With 10 rows, enabling gives a count of 11 and inserts position 10; disabling gives a
        // count of 10 and removes position 10.
        int position = getItemCount() - (enableLoadMore ? 1 : 0);
        if (enableLoadMore) {
            notifyItemInserted(position);
        } else {
            notifyItemRemoved(position);
        }
    }

    public boolean isAutoEnableLoadMore() {
        return mAutoEnableLoadMore;
    }

    public void setAutoEnableLoadMore(boolean autoEnableLoadMore) {
        mAutoEnableLoadMore = autoEnableLoadMore;
    }

    /**
     * 滚动到距离最后lastIndex个数据时, 自动触发加载更多(不显示加载更多的布局), -1关闭
     */
    public void setEnableLoadMoreWithLastIndex(int lastIndex) {
        mEnableLoadMoreWithLastIndex = lastIndex;
        // Resets the state so the new threshold can trigger straight away.
        mLoadState = STATE_NORMAL;
    }

    /**
     * 一页数据加载完成, 可以继续加载更多
     */
    public void setLoadMoreEnd() {
        mLoadState = STATE_NORMAL;
        notifyLoadMoreItem();
    }

    /**
     * 加载失败, 点击重试
     */
    public void setLoadError() {
        mLoadState = STATE_LOAD_ERROR;
        notifyLoadMoreItem();
    }

    public boolean isNoMore() {
        return mLoadState == STATE_NO_MORE;
    }

    /**
     * 没有更多数据了
     */
    public void setNoMore(boolean noMore) {
        // false returns to normal, so the next bind of the load-more row starts a load again.
        mLoadState = noMore ? STATE_NO_MORE : STATE_NORMAL;
        notifyLoadMoreItem();
    }

    public void setLoadMoreListener(OnAdapterLoadMoreListener<T> loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    protected void notifyLoadMoreItem() {
        // Only the load-more row is redrawn, and only when it exists and is visible.
        if (mEnableLoadMore && mShowState == ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * 分页数据加载完成: 第一页重置数据, 否则追加; 数据不满一页则没有更多.
     */
    public void onUILoadData(int page, int pageSize, List<T> datas) {
        // Page 0 and page 1 are both treated as the first page.
        if (page <= 1) {
            resetAllData(datas);
            if (RUtilsList.isEmpty(datas)) {
                // A subclass returning true from onUILoadDataEmpty keeps the current state instead
                // of showing the empty view.
                if (!onUILoadDataEmpty()) {
                    setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_EMPTY);
                }
            } else {
                setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL);
            }
        } else {
            appendData(datas);
        }
        // A null list counts as zero rows.
        onUILoadDataSet(page, pageSize, datas == null ? 0 : datas.size());
    }

    /**
     * 数据已经设置好了, 只处理加载更多的状态
     */
    public void onUILoadDataSet(int page, int pageSize, int dataSize) {
        // For example, with a page size of 20: a first page of 8 with auto on removes the
        // load-more row, and a later page of 8 shows the no-more text.
        if (dataSize < pageSize) {
            if (page <= 1 && mAutoEnableLoadMore) {
                // Only the first page with auto enabled toggles the row; otherwise a short page
                // just marks no more.
                setEnableLoadMore(false);
            } else {
                setNoMore(true);
            }
        } else {
            if (page <= 1 && mAutoEnableLoadMore) {
                // A full first page adds the row; setLoadMoreEnd then resets the state to normal
                // and redraws it.
                setEnableLoadMore(true);
            }
            setLoadMoreEnd();
        }
    }

    /**
     * 第一页数据为空时回调, 返回true表示已经处理
     */
    public boolean onUILoadDataEmpty() {
        return false;
    }

    //--------------------------------情感图--------------------------------

    public int getShowState() {
        return mShowState;
    }

    public void setShowState(int showState) {
        // Repeating the same state does nothing; any real change redraws everything because the
        // item count jumps between 1 and the data size.
        if (mShowState == showState) {
            return;
        }
        mShowState = showState;
        notifyDataSetChanged();
    }

    //--------------------------------数据操作--------------------------------

    public List<T> getAllDatas() {
        // The live list is returned; changes made through it need a manual notify.
        return mAllDatas;
    }

    public int getAllDataCount() {
        return mAllDatas.size();
    }

    public int getDataCount() {
        return mAllDatas.size();
    }

    public boolean isItemEmpty() {
        return mAllDatas.isEmpty();
    }

    public T getLastItem() {
        return mAllDatas.isEmpty() ? null : mAllDatas.get(mAllDatas.size() - 1);
    }

    /**
     * 重置数据
     */
    public void resetData(List<T> datas) {
        // Bumping the version makes any pending async diff discard its result.
        mResetVersion++;
        mAllDatas = wrapList(datas);
        onUpdateDataBefore(mAllDatas);
        // An empty list keeps the current state view, while a non-empty list leaves it without a
        // second refresh.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL && !mAllDatas.isEmpty()) {
            mShowState = ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL;
        }
        notifyDataSetChanged();
    }

    /**
     * 数据放进列表之后, 刷新界面之前 (例如排序)
     */
    protected void onUpdateDataBefore(List<T> datas) {
    }

    /**
     * 重置数据部分, 第一页的数据由 {@link #onUILoadData} 交到这里; 子类可以在这里加上自己的条目
     */
    public void resetAllData(List<T> allDatas) {
        resetData(allDatas);
    }

    public void reset(List<T> datas) {
        resetData(datas);
    }

    /**
     * 通过DiffUtil计算差异后重置数据
     *
     * @param async 在后台线程计算
     */
    public void resetData(boolean async, List<T> datas, final RDiffCallback<T> diffCallback) {
        // The old rows are copied so the diff, which may run in the background, never reads a list
        // that is being changed.
        final List<T> oldDatas = new ArrayList<>(mAllDatas);
        final List<T> newDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        // Captured so the posted result can tell whether a newer reset started after it.
        final int version = ++mResetVersion;
        final int start = getDataStartPosition();
        // With a state view shown or no RecyclerView attached there are no rows to animate, so a
        // full reset is done.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL || mRecyclerView == null) {
            resetData(newDatas);
            return;
        }
        if (!async) {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback<>(oldDatas, newDatas, diffCallback));
            applyDiff(newDatas, result, start);
            return;
        }
        // Results are posted to the main thread, where adapter notifications must run.
        final Handler handler = new Handler(Looper.getMainLooper());
        DIFF_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback<>(oldDatas, newDatas, diffCallback));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results from older resets are dropped.
                        if (version == mResetVersion) {
                            // The diff is applied only if the list still equals the snapshot
                            // element by element; otherwise a full reset uses the new rows.
                            if (mShowState == ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL && oldDatas.equals(mAllDatas)) {
                                applyDiff(newDatas, result, getDataStartPosition());
                            } else {
                                resetData(newDatas);
                            }
                        }
                    }
                });
            }
        });
    }

    public void resetDataAsync(List<T> datas, RDiffCallback<T> diffCallback) {
        resetData(true, datas, diffCallback);
    }

    private void applyDiff(List<T> newDatas, DiffUtil.DiffResult result, final int start) {
        // The list is replaced before dispatching, so each notify sees the new item count.
        mAllDatas = newDatas;
        // Diff positions are data indexes, so they are shifted by the data start position.
        result.dispatchUpdatesTo(new OffsetListUpdateCallback(this, start));
    }

    /**
     * 追加数据
     */
    public void appendData(List<T> datas) {
        // Null or empty input changes nothing and sends no notification.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // The insert position is taken before the list grows.
        int startPosition = getDataStartPosition() + mAllDatas.size();
        mAllDatas.addAll(datas);
        // When a state view is showing, it is switched back to normal with a full refresh instead
        // of a range insert.
        if (checkShowState()) {
            return;
        }
        notifyItemRangeInserted(startPosition, datas.size());
        // Rebinds everything from the insert point to the end, including the load-more row; with
        // 10 rows plus 5 and load more enabled, it inserts at 10 with count 5, then changes 6 rows
        // from 10.
        notifyItemRangeChanged(startPosition, getItemCount() - startPosition);
    }

    public void appendData(T bean) {
        addLastItem(bean);
    }

        public void addLastItem(T bean) {
        // The position is taken before adding, so it is the new row's adapter position.
        int position = getDataStartPosition() + mAllDatas.size();
        mAllDatas.add(bean);
        if (checkShowState()) {
            return;
        }
        notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void addFirstItem(T bean) {
        mAllDatas.add(0, bean);
        if (checkShowState()) {
            return;
        }
        // After inserting at data index 0, every later row shifts down, so the range change covers
        // them all.
        int position = getDataStartPosition();
        notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * 有数据了, 切回正常状态
     */
    private boolean checkShowState() {
        // Called after a row is added: it leaves any state view and reports whether it already
        // redrew everything.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            mShowState = ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * 删除数据
     */
    public void deleteItem(T bean) {
        // indexOf matches by equals, and only the first match is removed.
        int index = mAllDatas.indexOf(bean);
        if (index >= 0) {
            deleteItem(index);
        }
    }

    /**
     * 删除数据中的第position个
     */
    public void deleteItem(int position) {
        // Out-of-range indexes are ignored.
        if (position < 0 || position >= mAllDatas.size()) {
            return;
        }
        mAllDatas.remove(position);
        // A state view has no data rows to remove, so everything is redrawn.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = getDataStartPosition() + position;
        notifyItemRemoved(adapterPosition);
        // With 10 rows, deleting index 3 removes position 3 and then rebinds the remaining
        // positions from 3 to the end.
        notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
    }

    /**
     * 刷新数据中的第posInData个
     */
    public void notifyDataItemChanged(int posInData) {
        // The data index is shifted to its adapter position.
        notifyItemChanged(getDataStartPosition() + posInData);
    }

    /**
     * 刷新数据bean所在的item
     */
    public void notifyItemChanged(T bean) {
        int index = mAllDatas.indexOf(bean);
        if (index >= 0) {
            notifyDataItemChanged(index);
        }
    }

    /**
     * 刷新所有item(不改变数量)
     */
    public void updateAllItem() {
        // Rebinds every position, including the load-more or state row, without changing the
        // count.
        notifyItemRangeChanged(0, getItemCount());
    }

    //--------------------------------局部刷新--------------------------------

    /**
     * 对recyclerView中已经显示的item回调listener, 不重新绑定
     */
    public static void localRefresh(RecyclerView recyclerView, OnLocalRefresh localRefresh) {
        if (recyclerView == null || localRefresh == null) {
            return;
        }
        // Only views currently on screen are visited; off-screen rows are updated the next time
        // they are bound.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            if (viewHolder instanceof RBaseViewHolder) {
                int position = viewHolder.getAdapterPosition();
                // Skips holders whose row was removed but whose view is still laid out.
                if (position != RecyclerView.NO_POSITION) {
                    localRefresh.onLocalRefresh((RBaseViewHolder) viewHolder, position);
                }
            }
        }
    }

    public interface OnLocalRefresh {
        void onLocalRefresh(RBaseViewHolder viewHolder, int position);
    }

    public interface OnAdapterLoadMoreListener<T> {
        void onAdapterLodeMore(RBaseAdapter<T> baseAdapter);
    }

    /**
     * 数据比较的回调
     */
    public static abstract class RDiffCallback<T> {

        /*是否是同一个item*/
        public boolean areItemsTheSame(T oldData, T newData) {
            if (oldData == null || newData == null) {
                // Two nulls match, and a null never matches a non-null value.
                return oldData == newData;
            }
            // By default any two rows of the same class count as the same item, so DiffUtil
            // reports edits as changes rather than as a remove plus an insert.
            return oldData.getClass() == newData.getClass();
        }

        /*item的内容是否相同*/
        public boolean areContentsTheSame(T oldData, T newData) {
            if (oldData == null || newData == null) {
                return oldData == newData;
            }
            // When neither is null, the contents are the same if equals says so.
            return oldData.equals(newData);
        }
    }

    private static class DiffCallback<T> extends DiffUtil.Callback {
        final List<T> oldDatas;
        final List<T> newDatas;
        final RDiffCallback<T> callback;

        DiffCallback(List<T> oldDatas, List<T> newDatas, RDiffCallback<T> callback) {
            this.oldDatas = oldDatas;
            this.newDatas = newDatas;
            // A null callback falls back to the default class and equality checks.
            this.callback = callback == null ? new RDiffCallback<T>() {
            } : callback;
        }

        @Override
        public int getOldListSize() {
            return oldDatas.size();
        }

        @Override
        public int getNewListSize() {
            return newDatas.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Looks up both rows by position and passes them to the user callback.
            return callback.areItemsTheSame(oldDatas.get(oldItemPosition), newDatas.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return callback.areContentsTheSame(oldDatas.get(oldItemPosition), newDatas.get(newItemPosition));
        }
    }

    /**
     * 把DiffUtil在数据中的位置, 偏移到adapter中的位置
     */
    private static class OffsetListUpdateCallback implements androidx.recyclerview.widget.ListUpdateCallback {
        final RecyclerView.Adapter<?> adapter;
        final int offset;

        OffsetListUpdateCallback(RecyclerView.Adapter<?> adapter, int offset) {
            this.adapter = adapter;
            this.offset = offset;
        }

        @Override
        public void onInserted(int position, int count) {
            // Each callback adds the same offset, so rows before the data start are never touched.
            adapter.notifyItemRangeInserted(position + offset, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            adapter.notifyItemRangeRemoved(position + offset, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            adapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            adapter.notifyItemRangeChanged(position + offset, count, payload);
        }
    }

    private static class RUtilsList {
        static boolean isEmpty(List<?> list) {
            // Treats null the same as an empty list.
            return list == null || list.isEmpty();
        }
    }
}
