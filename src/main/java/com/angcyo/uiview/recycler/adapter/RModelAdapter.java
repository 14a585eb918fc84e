/*
 * Adds a selection mode to RBaseAdapter: normal, single or multi, kept in mModel, with the
 * selected data positions kept in mSelector. Binding calls onBindCommonView and then
 * onBindModelView with the current selected flag. setSelectorPosition, addSelectorPosition and
 * unSelectorAll change mSelector and then call notifySelectorChanged. That method first lets a
 * visible holder repaint through onSelectorPosition or onUnSelectorPosition and falls back to
 * notifyItemChanged. Most changes then report a sorted copy of the selection through
 * onSelectorChange.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RBaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支持选择模式的适配器: 普通, 单选, 多选
 */
public abstract class RModelAdapter<T> extends RBaseAdapter<T> {

    /*普通模式, 不能选择*/
    public static final int MODEL_NORMAL = 1;
    /*单选*/
    public static final int MODEL_SINGLE = 2;
    /*多选*/
    public static final int MODEL_MULTI = 4;

    /**
     * The mode values are compared with ==, so only one mode is active at a time even though they
     * look like bit flags.
     */
    protected int mModel = MODEL_NORMAL;

    /*选中的数据位置*/
    protected final List<Integer> mSelector = new ArrayList<>();

    public RModelAdapter(Context context) {
        super(context);
    }

    public RModelAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public RModelAdapter(Context context, int model) {
        super(context);
        mModel = model;
    }

    public int getModel() {
        return mModel;
    }

    /**
     * 切换模式, 会清空选择
     */
    public RModelAdapter<T> setModel(int model) {
        if (mModel == model) {
            return this;
        }
        mModel = model;
        // The selection is cleared so that a multi selection cannot be carried into single mode;
        // onSelectorChange is not called on this path.
        mSelector.clear();
        // Rebinds every item so that onBindModelView redraws it for the new mode.
        notifyItemRangeChanged(0, getItemCount());
        return this;
    }

    @Override
    protected void onBindView(@NonNull RBaseViewHolder holder, int position, T bean) {
        onBindCommonView(holder, position, bean);
        onBindModelView(mModel, isPositionSelector(position), holder, position, bean);
    }

    /**
     * 所有模式下都会回调
     */
    protected void onBindCommonView(@NonNull RBaseViewHolder holder, int position, T bean) {
    }

    /**
     * 选择模式下的界面, 默认回调 onSelectorPosition / onUnSelectorPosition
     */
    protected void onBindModelView(int model, boolean isSelector, @NonNull RBaseViewHolder holder, int position, T bean) {
        // Normal mode skips both callbacks, so no selection state is drawn.
        if (model == MODEL_NORMAL) {
            return;
        }
        if (isSelector) {
            onSelectorPosition(holder, position, true);
        } else {
            onUnSelectorPosition(holder, position, false);
        }
    }

    /**
     * 更新选中的界面, 返回true表示已经处理, 否则会刷新整个item
     */
    protected boolean onSelectorPosition(@NonNull RBaseViewHolder viewHolder, int position, boolean isSelector) {
        // Returning false makes notifySelectorChanged fall back to notifyItemChanged, which
        // rebinds the whole item.
        return false;
    }

    /**
     * 更新未选中的界面, 返回true表示已经处理, 否则会刷新整个item
     */
    protected boolean onUnSelectorPosition(@NonNull RBaseViewHolder viewHolder, int position, boolean isSelector) {
        return false;
    }

    /**
     * 选择改变后回调
     */
    protected void onSelectorChange(@NonNull List<Integer> allSelectorList) {
    }

    public boolean isPositionSelector(int position) {
        // This is a linear scan of the boxed positions.
        return mSelector.contains(position);
    }

    /**
     * 单选模式下选中position, 多选模式下切换position的选中状态
     */
    public void setSelectorPosition(int position) {
        if (mModel == MODEL_NORMAL) {
            return;
        }
        if (mModel == MODEL_SINGLE) {
            // Selecting the only selected position again does nothing and fires no callback.
            if (mSelector.size() == 1 && mSelector.contains(position)) {
                return;
            }
            // The old positions are copied before clearing so that those rows can still be told
            // they are now unselected.
            List<Integer> old = new ArrayList<>(mSelector);
            mSelector.clear();
            mSelector.add(position);
            for (Integer pos : old) {
                notifySelectorChanged(pos, false);
            }
            notifySelectorChanged(position, true);
        } else {
            if (mSelector.contains(position)) {
                // The cast picks List.remove(Object), which removes the value; remove(int) would
                // remove the element at that index.
                mSelector.remove((Integer) position);
                notifySelectorChanged(position, false);
            } else {
                mSelector.add(position);
                notifySelectorChanged(position, true);
            }
        }
        // The listener gets a sorted copy, so changing it does not affect mSelector.
        onSelectorChange(getAllSelectorList());
    }

    /**
     * 同 {@link #setSelectorPosition(int)}, 并同步view的选中状态
     */
    public void setSelectorPosition(int position, View view) {
        setSelectorPosition(position);
        if (view != null) {
            // The view's selected state is read after the change, so it matches mSelector.
            view.setSelected(isPositionSelector(position));
        }
    }

    /**
     * 不论之前的状态, 选中position
     */
    public void addSelectorPosition(int position) {
        addSelectorPosition(position, true);
    }

    /**
     * notify 为 false 时只记下选中, 不刷新也不回调 onSelectorChange
     */
    public void addSelectorPosition(int position, boolean notify) {
        // Unlike setSelectorPosition this never deselects; negative positions and positions
        // already selected are ignored.
        if (mModel == MODEL_NORMAL || position < 0 || mSelector.contains(position)) {
            return;
        }
        // The copy is used only in single mode, to unselect the rows that were replaced.
        List<Integer> old = new ArrayList<>(mSelector);
        if (mModel == MODEL_SINGLE) {
            mSelector.clear();
        }
        mSelector.add(position);
        // With notify false the position is only recorded: no row refresh and no onSelectorChange.
        if (notify) {
            if (mModel == MODEL_SINGLE) {
                for (Integer pos : old) {
                    notifySelectorChanged(pos, false);
                }
            }
            notifySelectorChanged(position, true);
            onSelectorChange(getAllSelectorList());
        }
    }

    /**
     * 取消所有选择
     */
    public void unSelectorAll(boolean notify) {
        if (mSelector.isEmpty()) {
            return;
        }
        List<Integer> old = new ArrayList<>(mSelector);
        mSelector.clear();
        if (notify) {
            for (Integer pos : old) {
                notifySelectorChanged(pos, false);
            }
        }
        // onSelectorChange fires even when notify is false, unlike addSelectorPosition.
        onSelectorChange(getAllSelectorList());
    }

    /**
     * 第一个选中的位置, 没有返回-1
     */
    public int getSelectorPosition() {
        // Returns the earliest one added, not the smallest. Example in multi mode: select 5 and
        // then 2, and this returns 5.
        return mSelector.isEmpty() ? -1 : mSelector.get(0);
    }

    /**
     * 所有选中的位置(按位置排序)
     */
    public List<Integer> getAllSelectorList() {
        List<Integer> list = new ArrayList<>(mSelector);
        Collections.sort(list);
        return list;
    }

    /**
     * 所有选中的数据
     */
    public List<T> getSelectorData() {
        List<T> list = new ArrayList<>();
        for (Integer pos : getAllSelectorList()) {
            // Selected positions outside the current data, for example after the data shrank, are
            // skipped.
            if (pos >= 0 && pos < mAllDatas.size()) {
                list.add(mAllDatas.get(pos));
            }
        }
        return list;
    }

    public List<T> getAllSelectorData() {
        return getSelectorData();
    }

    /**
     * 先让已经显示的item自己更新, 不处理才刷新item
     */
    protected void notifySelectorChanged(int position, boolean isSelector) {
        // mSelector holds data positions, so getDataStartPosition is added to get the adapter
        // position.
        int adapterPosition = getDataStartPosition() + position;
        if (mRecyclerView != null) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(adapterPosition);
            if (viewHolder instanceof RBaseViewHolder) {
                boolean handled = isSelector ?
                        onSelectorPosition((RBaseViewHolder) viewHolder, position, true) :
                        onUnSelectorPosition((RBaseViewHolder) viewHolder, position, false);
                // If the holder updated itself, notifyItemChanged is skipped and the item is not
                // rebound.
                if (handled) {
                    return;
                }
            }
        }
        // The range check stops notifyItemChanged for positions that are not currently in the
        // adapter.
        if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
            notifyItemChanged(adapterPosition);
        }
    }
}
