/*
 * Grid adapter for the images chosen to publish, with item views built in code rather than from
 * layouts. Positions past the data show an add tile while add mode is on and the count is below
 * the maximum. The other items show the image plus a delete badge that appears only in delete
 * mode. Every tap, long press and delete tap goes to one OnAddListener, with the holder's current
 * position.
 */
package com.hn.d.valley.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.github.luban.Luban;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.widget.GlideImageView;
import com.hn.d.valley.R;

/**
 * 发布界面选择的图片 (或视频封面): 最后一个是添加按钮 (类型 1111), 长按进入删除模式
 */
public class HnAddImageAdapter2 extends RBaseAdapter<Luban.ImageItem> {

    public static final int ITEM_TYPE_ADD = 1111;

    /**
     * Once there are this many images, the add tile is hidden.
     */
    private int maxItemCount = 9;
    private int itemHeight = -1;
    /*显示添加按钮*/
    private boolean addModel = true;
    /*删除模式: 显示删除按钮, 可以拖动*/
    private boolean deleteModel = false;
    private OnAddListener addListener;

    public HnAddImageAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Example with max 9: 3 images give 4 items with the add tile last, and 9 images give 9
        // items with no add tile.
        return mAllDatas.size() + (addModel && mAllDatas.size() < maxItemCount ? 1 : 0);
    }

    @Override
    public int getItemType(int position) {
        // Any position past the data is the add tile, so the add tile is always the last item.
        return position >= mAllDatas.size() ? ITEM_TYPE_ADD : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // No layout id is used, because createItemView builds each item's views in code.
        return 0;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        FrameLayout layout = new FrameLayout(mContext);
        // With a positive itemHeight the item is a square of that size; otherwise it is -1 (match
        // parent) wide and -2 (wrap content) tall.
        layout.setLayoutParams(new RecyclerView.LayoutParams(itemHeight > 0 ? itemHeight : -1, itemHeight > 0 ? itemHeight : -2));
        GlideImageView imageView = new GlideImageView(mContext);
        imageView.setId(R.id.base_image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        if (viewType != ITEM_TYPE_ADD) {
            ImageView deleteView = new ImageView(mContext);
            deleteView.setId(R.id.base_delete_view);
            deleteView.setBackgroundColor(Color.RED);
            // 20dp in pixels, for example 60 px at density 3.
            int size = (int) (20 * mContext.getResources().getDisplayMetrics().density);
            layout.addView(deleteView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        return layout;
    }

    @Override
    protected void onBindView(@NonNull final RBaseViewHolder holder, final int position, final Luban.ImageItem bean) {
        GlideImageView imageView = holder.v(R.id.base_image_view);
        // Holders are recycled, so the previous image is cleared first.
        imageView.reset();
        if (holder.getItemViewType() == ITEM_TYPE_ADD) {
            imageView.setImageResource(R.drawable.community_add_image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        // The position is read at click time, so it is still right after items are
                        // removed; the add tile passes no item.
                        addListener.onAddClick(v, holder.getAdapterPosition(), null);
                    }
                }
            });
            // The add tile has no delete view, so binding stops here.
            return;
        }
        // Prefers the thumbnail and falls back to the full path.
        imageView.setUrl(bean.thumbPath != null ? bean.thumbPath : bean.path);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addListener != null) {
                    addListener.onItemClick(v, holder.getAdapterPosition(), bean);
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (addListener != null) {
                    addListener.onItemLongClick(v, holder.getAdapterPosition(), bean);
                }
                // Returning true consumes the long press, so no click follows.
                return true;
            }
        });
        View deleteView = holder.v(R.id.base_delete_view);
        // Visibility follows deleteModel only at bind time, which is why setDeleteModel rebinds
        // all items.
        deleteView.setVisibility(deleteModel ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addListener != null) {
                    addListener.onDeleteClick(v, holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    public void setMaxItemCount(int maxItemCount) {
        // Does not refresh the list by itself; the new limit shows at the next notify.
        this.maxItemCount = maxItemCount;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    public boolean isDeleteModel() {
        return deleteModel;
    }

    /**
     * 进入/退出删除模式, 刷新显示中的item
     */
    public void setDeleteModel(RecyclerView recyclerView, boolean deleteModel) {
        // The same value causes no rebind; recyclerView is only checked for null.
        if (this.deleteModel == deleteModel) {
            return;
        }
        this.deleteModel = deleteModel;
        if (recyclerView != null) {
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    public boolean isAddModel() {
        return addModel;
    }

    /**
     * 是否显示添加按钮 (选了视频之后不能再加)
     */
    public void setAddModel(boolean addModel) {
        if (this.addModel == addModel) {
            return;
        }
        this.addModel = addModel;
        // The item count changes with the add tile, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public interface OnAddListener {
        void onAddClick(View view, int position, Luban.ImageItem item);

        void onItemClick(View view, int position, Luban.ImageItem item);

        void onItemLongClick(View view, int position, Luban.ImageItem item);

        void onDeleteClick(View view, int position, Luban.ImageItem item);
    }
}
