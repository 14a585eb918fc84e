/*
 * Lays out at most nine images in a grid of square cells with a fixed gap. A single image takes
 * its size from the config, or two thirds of the width by default; two or four images use two
 * columns; any other count uses three. Setting data discards and rebuilds every cell. onLayout
 * then hands each cell and its measured size to the config for display, and tags the image view
 * with its URL so later layout passes skip it. The config also receives taps, and an
 * ExNineImageConfig can supply custom cell views and gets item data. A play badge can be drawn
 * over the first cell.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局: 1张图按配置的尺寸显示, 2张和4张两列, 其他三列, 最多9张.
 * <p>
 * 图片的尺寸和加载由 {@link NineImageConfig} 决定; {@link ExNineImageConfig} 可以自定义每个格子的 View.
 */
public class RNineImageLayout extends ViewGroup {

    /**
     * Input lists are cut to this many entries; later entries are ignored.
     */
    private static final int MAX_COUNT = 9;

    /**
     * URLs currently shown, one per cell, in cell order.
     */
    private final List<String> mImagesList = new ArrayList<>();
    /**
     * Filled only by setImagesItems and index-aligned with mImagesList. It stays empty for plain
     * URL lists, so item callbacks then get null.
     */
    private final List<INineItemData> mItems = new ArrayList<>();
    /**
     * Image view of each cell, index-aligned with mImagesList. The view added to the layout can be
     * an ancestor of it when a custom view is wrapped.
     */
    private final List<GlideImageView> mImageViews = new ArrayList<>();
    private NineImageConfig mNineImageConfig;

    /**
     * Gap in pixels between cells, both across and down.
     */
    private int mSpace;
    /**
     * Extra right inset taken off the content width in onMeasure, on top of the normal padding.
     */
    private int mRPaddingRight = 0;
    private boolean mDrawMask = true;
    /**
     * 是否是视频 (第一张图中间画播放标识)
     */
    private boolean mContainVideo = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RNineImageLayout(Context context) {
        this(context, null);
    }

    public RNineImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 12px at density 3.
        mSpace = (int) (4 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Cells are created from the config when data is set, so set it before setImagesList or
     * setImagesItems for a custom createImageView to take effect.
     */
    public void setNineImageConfig(NineImageConfig nineImageConfig) {
        mNineImageConfig = nineImageConfig;
    }

    /**
     * 一张图片
     */
    public void setImage(String url) {
        List<String> list = new ArrayList<>();
        // A null or empty URL gives an empty list, which removes all cells.
        if (!TextUtils.isEmpty(url)) {
            list.add(url);
        }
        setImagesList(list);
    }

    public void setImagesList(List<String> images) {
        // Both lists are cleared, so after a plain URL list mItems is empty and item callbacks
        // receive null.
        mItems.clear();
        mImagesList.clear();
        if (images != null) {
            for (int i = 0; i < images.size() && i < MAX_COUNT; i++) {
                mImagesList.add(images.get(i));
            }
        }
        notifyDataChanged();
    }

    public void setImagesItems(List<? extends INineItemData> items) {
        mItems.clear();
        mImagesList.clear();
        if (items != null) {
            for (int i = 0; i < items.size() && i < MAX_COUNT; i++) {
                mItems.add(items.get(i));
                // Both lists grow together, keeping item and URL at the same index.
                mImagesList.add(items.get(i).getImageUrl());
            }
        }
        notifyDataChanged();
    }

    /**
     * 是否在图片上画按下的遮罩
     */
    public void setDrawMask(boolean drawMask) {
        mDrawMask = drawMask;
        // Updates the cells that already exist; cells built later read mDrawMask in
        // notifyDataChanged.
        for (GlideImageView imageView : mImageViews) {
            imageView.setShowClickMask(drawMask);
        }
    }

    public void setContainVideo(boolean containVideo) {
        mContainVideo = containVideo;
        // Redraws so the play badge in dispatchDraw appears or disappears.
        invalidate();
    }

    /**
     * 右边留出的距离 px
     */
    public void setRPaddingRight(int paddingRight) {
        mRPaddingRight = paddingRight;
        requestLayout();
    }

    private void notifyDataChanged() {
        // Every data change drops all old cells and their URL tags, so each new cell is displayed
        // again at the next layout.
        removeAllViews();
        mImageViews.clear();
        for (int i = 0; i < mImagesList.size(); i++) {
            // Copied into a final local so each click listener keeps its own cell index.
            final int position = i;
            GlideImageView imageView;
            if (mNineImageConfig instanceof ExNineImageConfig) {
                imageView = ((ExNineImageConfig) mNineImageConfig).createImageView(this);
            } else {
                imageView = new GlideImageView(getContext());
            }
            View cell = imageView;
            // Walks up to the image view's topmost ancestor below this layout, so a custom view
            // wrapped in a container is added as the whole container (e.g. an image inside a
            // FrameLayout adds the FrameLayout).
            while (cell.getParent() instanceof View && cell.getParent() != this) {
                cell = (View) cell.getParent();
            }
            // Only a view with no parent yet is added as a new cell.
            if (cell.getParent() == null) {
                addView(cell);
            }
            imageView.setShowClickMask(mDrawMask);
            mImageViews.add(imageView);
            // Right after addView the last child is the new cell, so the listener covers the whole
            // cell, wrapper included.
            View child = getChildAt(getChildCount() - 1);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
        }
        // The new cells are measured and laid out next, and onLayout displays their images.
        requestLayout();
    }

    private void onItemClick(int position) {
        if (mNineImageConfig == null) {
            return;
        }
        if (mNineImageConfig instanceof ExNineImageConfig) {
            ((ExNineImageConfig) mNineImageConfig).onImageItemClick(position,
                    position < mItems.size() ? mItems.get(position) : null);
        } else {
            // Fresh copies of both lists are passed, so changes made by the callback do not reach
            // this layout's own lists.
            mNineImageConfig.onImageItemClick(mImageViews.get(position), new ArrayList<>(mImagesList),
                    new ArrayList<>(mImageViews), position);
        }
    }

    /**
     * One image gives 1 column, two or four give 2, and every other count gives 3 (e.g. 3, 5 to
     * 9).
     */
    private int getColumns() {
        int size = mImagesList.size();
        if (size == 1) {
            return 1;
        }
        if (size == 2 || size == 4) {
            return 2;
        }
        return 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used as the width whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // Space left for cells after padding and the extra right inset.
        int contentWidth = width - getPaddingLeft() - getPaddingRight() - mRPaddingRight;
        int childWidth;
        int childHeight;
        if (count == 1) {
            int[] size = mNineImageConfig == null ? null : mNineImageConfig.getWidthHeight(1);
            // A missing, short or zero-sized answer falls back to a square two thirds of the
            // content width, e.g. 300px gives 200x200.
            if (size == null || size.length < 2 || size[0] == 0 || size[1] == 0) {
                childWidth = contentWidth * 2 / 3;
                childHeight = childWidth;
            } else {
                // A width of -1 fills the content width and positive widths are capped at it. A
                // height of -1 copies the width, and any other height is used as given. E.g. {600,
                // -1} with 300px of content gives 300x300.
                childWidth = size[0] < 0 ? contentWidth : Math.min(size[0], contentWidth);
                childHeight = size[1] < 0 ? childWidth : size[1];
            }
        } else {
            int columns = getColumns();
            // E.g. 300px of content with a 12px gap and three columns gives (300 - 24) / 3 = 92px
            // squares.
            childWidth = (contentWidth - (columns - 1) * mSpace) / columns;
            childHeight = childWidth;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        // Rows are rounded up, e.g. five images in three columns need 2 rows, giving 2 * 92 + 12
        // plus vertical padding.
        int rows = (count + getColumns() - 1) / getColumns();
        int height = rows * childHeight + (rows - 1) * mSpace + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            // Cells step by cell size plus gap from the left padding. mRPaddingRight only narrowed
            // the cells in onMeasure.
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + mSpace);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + mSpace);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Display runs during layout, once each cell's measured size is known, so the config
            // receives real pixel sizes.
            display(i, child);
        }
    }

    private void display(int position, View child) {
        if (mNineImageConfig == null || position >= mImagesList.size()) {
            return;
        }
        GlideImageView imageView = mImageViews.get(position);
        String url = mImagesList.get(position);
        // This view already shows this URL, so layout passes after the first do not display it
        // again. A null URL never matches and is passed on every pass.
        if (url != null && url.equals(imageView.getTag())) {
            return;
        }
        // The tag is set before the config runs, so the next pass skips this URL.
        imageView.setTag(url);
        int imageSize = mImagesList.size();
        if (mNineImageConfig instanceof ExNineImageConfig) {
            ((ExNineImageConfig) mNineImageConfig).displayItem(child, position,
                    position < mItems.size() ? mItems.get(position) : null,
                    child.getMeasuredWidth(), child.getMeasuredHeight(), imageSize);
        } else {
            // The image view is passed even when the cell added to the layout is a wrapper around
            // it.
            mNineImageConfig.displayImage(imageView, url, child.getMeasuredWidth(), child.getMeasuredHeight(), imageSize);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Badge centered on the first cell: a 20dp circle in black at alpha 0x80 (about half
        // opaque) with a white triangle.
        if (mContainVideo && getChildCount() > 0) {
            View child = getChildAt(0);
            float cx = (child.getLeft() + child.getRight()) / 2f;
            float cy = (child.getTop() + child.getBottom()) / 2f;
            float radius = 20 * getResources().getDisplayMetrics().density;
            mPaint.setColor(Color.parseColor("#80000000"));
            canvas.drawCircle(cx, cy, radius, mPaint);
            Path path = new Path();
            // Triangle spans cx - r/3 to a tip at cx + r/2 and cy - r/2 to cy + r/2; e.g. r = 60px
            // gives x from cx-20 to cx+30 and y from cy-30 to cy+30.
            path.moveTo(cx - radius / 3, cy - radius / 2);
            path.lineTo(cx + radius / 2, cy);
            path.lineTo(cx - radius / 3, cy + radius / 2);
            path.close();
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * 格子中的数据
     */
    public interface INineItemData {
        String getImageUrl();
    }

    /**
     * Callbacks the layout uses to size the single-image case, show each URL and handle taps. Taps
     * do nothing unless onImageItemClick is overridden.
     */
    public interface NineImageConfig {
        /**
         * 只有一张图片时的宽高, -1 表示占满宽度 (高度为 -1 时和宽度相同)
         */
        int[] getWidthHeight(int imageSize);

        /**
         * Called from onLayout with the cell's measured size and the total image count, once per
         * URL per image view until the data is set again.
         */
        void displayImage(GlideImageView imageView, String url, int width, int height, int imageSize);

        default void onImageItemClick(GlideImageView imageView, List<String> urlList, List<GlideImageView> imageList, int index) {
        }
    }

    /**
     * 可以自定义格子 View 的配置, 数据是 {@link INineItemData}
     */
    public static abstract class ExNineImageConfig implements NineImageConfig {

        /**
         * One image fills the content width as a square (width -1, height copies width).
         */
        @Override
        public int[] getWidthHeight(int imageSize) {
            return new int[]{-1, -1};
        }

        @Override
        public void displayImage(GlideImageView imageView, String url, int width, int height, int imageSize) {
            // For Ex configs the layout calls displayItem instead of this, so this default runs
            // only when called directly.
            imageView.setUrl(url);
        }

        /**
         * 创建格子中的图片 View; 返回的 View 没有父布局时, 会直接作为格子添加
         */
        public GlideImageView createImageView(RNineImageLayout nineImageLayout) {
            return new GlideImageView(nineImageLayout.getContext());
        }

        /**
         * Called from onLayout with the whole cell view (the wrapper if any), its item (null for
         * plain URLs) and measured size. The layout shows nothing in an Ex cell unless this is
         * overridden.
         */
        public void displayItem(View childAt, int position, INineItemData iNineItemData,
                                int measuredWidth, int measuredHeight, int imageSize) {
        }

        /**
         * The item is null when the data was set as plain URLs.
         */
        public void onImageItemClick(int position, INineItemData iNineItemData) {
        }
    }
}
