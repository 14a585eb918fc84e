/*
 * Shows picked photos as square cells built in code, with a delete badge on each. While
 * showAddButton is set and fewer than maxPhotoCount photos exist, a trailing add cell follows
 * them. Positions below mAllDatas.size() are photos, and the one after them is the add cell.
 * Showing the images and reacting to clicks are handed to an optional ConfigCallback. Without one,
 * CharSequence items are loaded as URLs. Setters that change the cell count or the badges rebind
 * everything. itemCountLine and excludeWidth only affect cells created afterwards.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.R;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.GlideImageView;

import java.util.List;

/**
 * 添加图片的网格: 图片, 删除按钮, 以及最后的添加按钮
 */
public class RAddPhotoAdapter<T> extends RBaseAdapter<T> {

    public static final int ITEM_TYPE_IMAGE = 1;
    public static final int ITEM_TYPE_ADD = 2;

    /*一行显示几个*/
    protected int itemCountLine = 3;
    /*计算item宽度时, 需要排除的宽度*/
    protected int excludeWidth = 0;
    /*最多多少张图片*/
    protected int maxPhotoCount = 9;
    /*是否显示删除按钮*/
    protected boolean deleteModel = false;
    /*是否显示添加按钮*/
    protected boolean showAddButton = true;

    protected ConfigCallback configCallback;

    public RAddPhotoAdapter(Context context) {
        super(context);
    }

    public RAddPhotoAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public int getItemCount() {
        // The one extra position is the add cell. It has no data item behind it.
        return mAllDatas.size() + (needAddButton() ? 1 : 0);
    }

    private boolean needAddButton() {
        // For example, with maxPhotoCount 9, eight photos give 9 cells including the add cell, and
        // nine photos give 9 cells with no add cell.
        return showAddButton && mAllDatas.size() < maxPhotoCount;
    }

    @Override
    public int getItemType(int position) {
        if (position >= mAllDatas.size()) {
            return ITEM_TYPE_ADD;
        }
        return ITEM_TYPE_IMAGE;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // There is no layout resource. Every cell is built in createItemView.
        return 0;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        // The size is computed when the cell is created, so a later change to itemCountLine or
        // excludeWidth only reaches new cells.
        int size = getItemSize(parent);
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        int padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        GlideImageView imageView = new GlideImageView(mContext);
        imageView.setId(R.id.base_image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

        // Only photo cells get the delete badge. Add cells have no view with base_delete_view.
        if (viewType == ITEM_TYPE_IMAGE) {
            ImageView deleteView = new ImageView(mContext);
            deleteView.setId(R.id.base_delete_view);
            int deleteSize = (int) (20 * mContext.getResources().getDisplayMetrics().density);
            layout.addView(deleteView, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        }
        return layout;
    }

    /**
     * item的宽高: (父布局宽度 - excludeWidth) / itemCountLine
     */
    protected int getItemSize(ViewGroup parent) {
        int width = parent.getMeasuredWidth();
        // Before the parent is measured its width is 0, so the screen width stands in. Both max
        // guards keep the divisor and the result at 1 or more. For example, 1080 minus 60 over 3
        // gives 340.
        if (width <= 0) {
            width = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(1, (width - excludeWidth) / Math.max(1, itemCountLine));
    }

    @Override
    protected void onBindView(@NonNull RBaseViewHolder holder, final int position, T bean) {
        GlideImageView imageView = holder.v(R.id.base_image_view);
        if (holder.getItemViewType() == ITEM_TYPE_ADD) {
            // reset comes before the fixed icon so the reused view drops whatever image it showed
            // before.
            imageView.reset();
            imageView.setImageResource(getAddViewImageResource(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (configCallback != null) {
                        configCallback.onAddClick(v);
                    }
                }
            });
            onBindAddView(imageView);
            return;
        }

        // A callback takes over display completely. With no callback, only CharSequence data is
        // shown, as a URL.
        if (configCallback != null) {
            configCallback.onDisplayImage(imageView, position);
        } else if (bean instanceof CharSequence) {
            imageView.reset();
            imageView.setUrl(bean.toString());
        }
        final GlideImageView clickView = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configCallback != null) {
                    configCallback.onImageClick(clickView, position);
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a callback the long press is not consumed.
                return configCallback != null && configCallback.onImageLongClick(clickView, position);
            }
        });

        ImageView deleteView = holder.v(R.id.base_delete_view);
        if (deleteView != null) {
            deleteView.setVisibility(deleteModel ? View.VISIBLE : View.GONE);
            int deleteRes = getDeleteViewImageResource(position);
            // A resource of 0 means no image was given, so the badge falls back to a plain red
            // square.
            if (deleteRes != 0) {
                deleteView.setImageResource(deleteRes);
            } else {
                deleteView.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.RED));
            }
            final RBaseViewHolder viewHolder = holder;
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than at bind time, because earlier
                    // deletions shift items without rebinding this holder. A holder that is
                    // already detached is ignored.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // If the callback returns true, it has handled the tap and the item stays.
                    if (configCallback != null && configCallback.onDeleteClick(v, pos)) {
                        return;
                    }
                    deleteItem(pos);
                    onDeleteItemAfter();
                }
            });
        }
    }

    @Override
    public void deleteItem(int position) {
        // When the list was full there was no add cell. The removal frees a slot, so the add cell
        // is announced as inserted at the new end. For example, with 9 of 9 photos, deleting one
        // inserts the add cell at position 8.
        boolean hadAddButton = needAddButton();
        super.deleteItem(position);
        if (!hadAddButton && needAddButton()) {
            notifyItemInserted(mAllDatas.size());
        }
    }

    /**
     * 添加按钮的图片
     */
    protected int getAddViewImageResource(int position) {
        return android.R.drawable.ic_input_add;
    }

    /**
     * 删除按钮的图片
     */
    protected int getDeleteViewImageResource(int position) {
        return 0;
    }

    /**
     * 绑定添加按钮
     */
    protected void onBindAddView(GlideImageView imageView) {
    }

    /**
     * 点击删除按钮, 删除数据之后
     */
    protected void onDeleteItemAfter() {
    }

    public int getItemCountLine() {
        return itemCountLine;
    }

    public void setItemCountLine(int itemCountLine) {
        this.itemCountLine = itemCountLine;
    }

    public int getExcludeWidth() {
        return excludeWidth;
    }

    public void setExcludeWidth(int excludeWidth) {
        this.excludeWidth = excludeWidth;
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public void setMaxPhotoCount(int maxPhotoCount) {
        this.maxPhotoCount = maxPhotoCount;
        // The maximum decides whether the add cell exists, so all cells are refreshed.
        notifyDataSetChanged();
    }

    public boolean isDeleteModel() {
        return deleteModel;
    }

    public void setDeleteModel(boolean deleteModel) {
        this.deleteModel = deleteModel;
        notifyDataSetChanged();
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
        notifyDataSetChanged();
    }

    public ConfigCallback getConfigCallback() {
        return configCallback;
    }

    public void setConfigCallback(ConfigCallback configCallback) {
        this.configCallback = configCallback;
        notifyDataSetChanged();
    }

    /**
     * 图片的显示和点击事件
     */
    public static abstract class ConfigCallback {

        public void onDisplayImage(GlideImageView imageView, int position) {
        }

        public void onImageClick(GlideImageView imageView, int position) {
        }

        /**
         * Returning true consumes the long press.
         */
        public boolean onImageLongClick(GlideImageView imageView, int position) {
            return false;
        }

        public void onAddClick(View view) {
        }

        /**
         * 返回true表示已经处理, 不删除数据
         */
        public boolean onDeleteClick(View view, int position) {
            return false;
        }
    }
}
