/*
 * Grid adapter that pads its data up to whole pages of spanCount cells. Real items are bound by
 * subclasses, and the tail is filled with invisible placeholder cells. getItemCount caches the
 * real size, and getItemType then uses it to tell real positions (type 200) from padding (type
 * -200), so the count must be taken before view types are requested.
 */
package com.hn.d.valley.main.message.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.hn.d.valley.R;

import java.util.List;

public abstract class CommandBaseAdapter<T> extends RBaseAdapter<T> {
    /**
     * Cells per page, used as the divisor when padding the count.
     */
    private int itemCount;
    private int rawSize;

    private RRecyclerView mRecyclerViewPager;

    public CommandBaseAdapter(RRecyclerView recyclerViewPager, List<T> items, int spanCount) {
        super(recyclerViewPager.getContext(), items);
        this.mRecyclerViewPager = recyclerViewPager;
        this.itemCount = spanCount;
    }

    @Override
    public int getItemCount() {
        // For example, 7 items with spanCount 4 give ceil(1.75) * 4 = 8, which is one padding
        // slot, while a null or empty list gives 0.
        rawSize = (mAllDatas == null ? 0 : mAllDatas.size());
        int containerCount = itemCount;
        // Pad the count up to a whole number of pages
        return (int) (Math.ceil(rawSize * 1.0f / containerCount) * containerCount);
    }

    @Override
    public int getItemType(int position) {
        if (position < rawSize) {
            return 200;
        } else {
            return -200;
        }
    }

    @Override
    public RBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 200) {
            int layoutId = getItemLayoutId(viewType);
            if (layoutId == 0) {
                itemView = createItemView(parent, viewType);
            } else {
                itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            }
        } else {
            // Padding cells inflate a real item layout but stay invisible, so they keep the grid
            // spacing without showing anything.
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_headimg_name_view, null, false);

            itemView = emptyView;
            itemView.setVisibility(View.INVISIBLE);
        }
        return new RBaseViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindView(RBaseViewHolder holder, int position, T item) {
        // Only real cells reach the subclass hook.
        if (holder.getItemViewType() == 200) {
            onBindRawView(holder, position, item);
        } else {
            holder.getItemViewType();
        }
    }

    protected abstract void onBindRawView(RBaseViewHolder holder, int position, T item);
}
