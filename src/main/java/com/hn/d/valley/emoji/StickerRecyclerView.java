/*
 * Shows one page of stickers from a category as a list of at most ten items, beginning at a start
 * offset. The adapter keeps no data of its own: it counts and binds items straight from the
 * category. Each item is sized to half the parent's height, loads its image with Glide and passes
 * clicks to the selection listener.
 */
package com.hn.d.valley.emoji;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hn.d.valley.R;

public class StickerRecyclerView extends RRecyclerView {
    public StickerRecyclerView(Context context, StickerCategory category, int startIndex) {
        this(context, null);
        this.context = context;
        this.category = category;
        this.startIndex = startIndex;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built here rather than in the constructor, so category and startIndex must already be
        // set when the view is attached.
        setAdapter(new StickerAdapter(getContext()));
    }

    /**
     * Null until setOnEmojiSelectListener is called; clicks are ignored while it is null.
     */
    IEmoticonSelectedListener mOnEmojiSelectListener;

    class  StickerAdapter extends RBaseAdapter<String>{

        public StickerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Stickers left after the offset, capped at ten: with 23 stickers, startIndex 20 gives
            // 3 items and startIndex 0 gives 10.
            return Math.min(category.getStickers().size() - startIndex,10);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // No layout id is used because createItemView inflates the item itself.
            return 0;
        }

        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.msg_sticker_picker_view, parent, false);
            RelativeLayout rl_sticker = (RelativeLayout) itemView.findViewById(R.id.rl_sticker);
            // Each item gets half the parent's measured height; a 300-pixel parent gives 150-pixel
            // items.
            int measuredHeight = (parent.getMeasuredHeight() / 2);
            ViewGroup.LayoutParams layoutParams = rl_sticker.getLayoutParams();
            layoutParams.height = measuredHeight;
            rl_sticker.setLayoutParams(layoutParams);
            return itemView;
        }

        @Override
        protected void onBindView(RBaseViewHolder holder, int position, String item) {
            ImageView stickerImage = holder.imgV(R.id.sticker_thumb_image);
            TextView label = holder.tv(R.id.sticker_desc_label);
            // Position is relative to the page, so the offset is added; the bound check skips
            // binding when the index runs past the list.
            int index = startIndex + position;
            if (index < category.getStickers().size()) {
                StickerItem sticker = category.getStickers().get(index);
                if (sticker != null) {

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mOnEmojiSelectListener)
                                mOnEmojiSelectListener.onStickerSelected(sticker.getCategory(), sticker.getName());
                        }
                    });

                    label.setText(sticker.getMeaning());
                    // The URI comes from StickerManager by category and name; DATA caching keeps
                    // the source data on disk, and the placeholder shows until the image loads.
                    Glide.with(mContext).asBitmap().load(Uri.parse(StickerManager.getInstance().getStickerBitmapUri(sticker.getCategory(), sticker.getName()))) //加载图片
                            .apply(RequestOptions.placeholderOf(R.drawable.zhanweitu_1).diskCacheStrategy(DiskCacheStrategy.DATA)) //配置选项
                            .into(stickerImage);
                }
            }
        }
    }

    private StickerCategory category;
    private int startIndex;
    private Context context;

    public void setOnEmojiSelectListener(IEmoticonSelectedListener onEmojiSelectListener) {
        mOnEmojiSelectListener = onEmojiSelectListener;
    }

    public StickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnim(false);
        setTag("GV5");
    }
}
