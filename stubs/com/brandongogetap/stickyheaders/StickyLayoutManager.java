/*
 * Stand-in for the stickyheaders library (com.brandongogetap:stickyheaders), which is not served:
 * a vertical LinearLayoutManager that keeps the header of the section at the top of the list
 * pinned there. The adapter items come from the StickyHeaderHandler; those that implement
 * StickyHeader are headers. The pinned copy is a view holder made by the list's adapter, laid over
 * the list in the list's parent, and pushed up by the next header as it arrives.
 */
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.List;

public class StickyLayoutManager extends LinearLayoutManager {

    private final StickyHeaderHandler mHeaderHandler;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mStickyHolder;
    private int mStickyPosition = RecyclerView.NO_POSITION;

    /**
     * Only vertical, non-reversed lists are handled in this stub, whereas the library also has a
     * constructor taking an orientation and a reverse-layout flag.
     */
    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
        mHeaderHandler = headerHandler;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        detachSticky();
        mRecyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateSticky(true);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (scrolled != 0) {
            updateSticky(false);
        }
        return scrolled;
    }

    private boolean isHeader(List<?> data, int position) {
        return position >= 0 && position < data.size() && data.get(position) instanceof StickyHeader;
    }

    private void updateSticky(boolean rebind) {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null || getChildCount() == 0) {
            detachSticky();
            return;
        }
        List<?> data = mHeaderHandler.getAdapterData();
        int first = findFirstVisibleItemPosition();
        if (data == null || first == RecyclerView.NO_POSITION) {
            detachSticky();
            return;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = Math.min(first, data.size() - 1); i >= 0; i--) {
            if (isHeader(data, i)) {
                headerPosition = i;
                break;
            }
        }
        View firstView = findViewByPosition(first);
        /*列表中的表头本身已经贴在顶上时, 不需要再盖一个*/
        if (headerPosition == RecyclerView.NO_POSITION
                || (headerPosition == first && firstView != null && firstView.getTop() >= 0)) {
            detachSticky();
            return;
        }
        if (headerPosition != mStickyPosition || rebind || mStickyHolder == null) {
            bindSticky(headerPosition);
        }
        if (mStickyHolder == null) {
            return;
        }
        View stickyView = mStickyHolder.itemView;
        float offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position > headerPosition && isHeader(data, position)) {
                int top = child.getTop();
                if (top > 0 && top < stickyView.getHeight()) {
                    offset = top - stickyView.getHeight();
                }
                break;
            }
        }
        stickyView.setTranslationY(mRecyclerView.getTop() + offset);
        stickyView.setTranslationX(mRecyclerView.getLeft());
    }

    @SuppressWarnings("unchecked")
    private void bindSticky(int position) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (!(mRecyclerView.getParent() instanceof ViewGroup) || adapter == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        int viewType = adapter.getItemViewType(position);
        if (mStickyHolder == null || mStickyHolder.getItemViewType() != viewType) {
            detachSticky();
            mStickyHolder = adapter.createViewHolder(mRecyclerView, viewType);
        }
        adapter.bindViewHolder(mStickyHolder, position);
        mStickyPosition = position;
        View stickyView = mStickyHolder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        stickyView.measure(widthSpec, heightSpec);
        stickyView.layout(0, 0, stickyView.getMeasuredWidth(), stickyView.getMeasuredHeight());
        if (stickyView.getParent() == null) {
            parent.addView(stickyView, new ViewGroup.LayoutParams(mRecyclerView.getWidth(),
                    stickyView.getMeasuredHeight()));
        }
    }

    private void detachSticky() {
        if (mStickyHolder != null) {
            View view = mStickyHolder.itemView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mStickyHolder = null;
        }
        mStickyPosition = RecyclerView.NO_POSITION;
    }
}
