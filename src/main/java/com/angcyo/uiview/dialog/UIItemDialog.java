/*
 * A centered list dialog built by chaining: addItem collects text and listener pairs into
 * mItemInfos, and initDialogContentView turns each into a 48dp RTextView with a 1px separator
 * between neighbours. A tapped item calls finishDialog with a runnable that invokes that item's
 * listener with the tapped view. The optional ItemConfig sees each item right after it is added
 * and the whole view holder at the end, so it can restyle items or change the layout.
 */
package com.angcyo.uiview.dialog;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.R;
import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表对话框, 点击一项先关闭对话框, 再回调这一项的监听
 */
public class UIItemDialog extends UIIDialogImpl {

    /**
     * Read only in initDialogContentView, so items added after the content is built are not shown.
     */
    protected final List<ItemInfo> mItemInfos = new ArrayList<>();
    protected ItemConfig mItemConfig;

    public UIItemDialog() {
        mGravity = Gravity.CENTER;
    }

    public static UIItemDialog build() {
        return new UIItemDialog();
    }

    public UIItemDialog addItem(String text, View.OnClickListener listener) {
        mItemInfos.add(new ItemInfo(text, listener));
        return this;
    }

    public UIItemDialog setItemConfig(ItemConfig itemConfig) {
        mItemConfig = itemConfig;
        return this;
    }

    public UIItemDialog onItemConfig(ItemConfig itemConfig) {
        return setItemConfig(itemConfig);
    }

    /**
     * Overridden only to return UIItemDialog so showDialog can end a builder chain.
     */
    @Override
    public UIItemDialog showDialog(ILayout iLayout) {
        super.showDialog(iLayout);
        return this;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        View view = inflate(R.layout.base_dialog_item_layout);
        // The cancel view is hidden here; its click listener below only matters if
        // ItemConfig.onLoadContent makes it visible again.
        view.findViewById(R.id.base_dialog_cancel_view).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        LinearLayout itemLayout = mViewHolder.v(R.id.base_item_root_layout);
        // 48dp converted to pixels, e.g. 144px at density 3.
        int height = (int) (48 * density());
        for (int i = 0; i < mItemInfos.size(); i++) {
            final ItemInfo info = mItemInfos.get(i);
            RTextView itemView = new RTextView(mActivity);
            itemView.setText(info.text);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(Color.parseColor("#333333"));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The listener receives the item view that was tapped.
                    finishDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (info.listener != null) {
                                info.listener.onClick(v);
                            }
                        }
                    });
                }
            });
            // A separator goes before every item but the first, so n items get n - 1 lines.
            if (i > 0) {
                View line = new View(mActivity);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                itemLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            itemLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (mItemConfig != null) {
                // position is the index in mItemInfos, the same order as the addItem calls.
                mItemConfig.onCreateItem(itemView, i);
            }
        }
        View cancelView = mViewHolder.v(R.id.base_dialog_cancel_view);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });
        if (mItemConfig != null) {
            // Runs after all items and separators exist, so it can reach them through the holder.
            mItemConfig.onLoadContent(this, mViewHolder);
        }
    }

    /**
     * 一个选项
     */
    protected static class ItemInfo {
        public final String text;
        public final View.OnClickListener listener;

        public ItemInfo(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * 自定义选项的样式
     */
    public interface ItemConfig {
        /**
         * 每个选项创建之后
         */
        void onCreateItem(TextView itemView, int position);

        /**
         * 对话框的内容加载之后
         */
        void onLoadContent(UIItemDialog dialog, RBaseViewHolder viewHolder);
    }
}
