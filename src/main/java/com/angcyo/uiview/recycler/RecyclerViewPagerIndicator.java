/*
 * Draws one dot per page in a centred row, filling the dot of the current page with focusColor and
 * every other dot with normalColor. The page count and current page come from initPagerCount and
 * setCurrentPager, which either setup method wires to a RecyclerViewPager or a ViewPager. A count
 * change requests a new layout because the measured width depends on it. A page change only
 * redraws.
 */
package com.angcyo.uiview.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 页面指示器, 一页一个圆点
 */
public class RecyclerViewPagerIndicator extends View {

    /**
     * One paint is reused for every dot, and its colour is switched per dot inside onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pagerCount = 0;
    private int currentPager = 0;
    private int focusColor = Color.WHITE;
    private int normalColor = Color.parseColor("#80CCCCCC");
    /**
     * Dot radius and gap are in pixels, fixed at construction as 3dp and 8dp from the screen
     * density.
     */
    private final float radius;
    private final float space;

    public RecyclerViewPagerIndicator(Context context) {
        this(context, null);
    }

    public RecyclerViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        space = 8 * density;
    }

    /**
     * 跟随 {@link RecyclerViewPager} 的页数和当前页
     */
    public void setupRecyclerViewPager(final RecyclerViewPager recyclerViewPager) {
        final RecyclerView.Adapter<?> adapter = recyclerViewPager.getAdapter();
        // Count and page are read once up front, so the dots are right before any adapter change
        // or page change fires.
        initPagerCount(recyclerViewPager.getPagerCount());
        setCurrentPager(recyclerViewPager.getCurrentPager());
        if (adapter != null) {
            // Only whole changes, insertions and removals refresh the count. Moves and range
            // updates keep the old count.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    initPagerCount(recyclerViewPager.getPagerCount());
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    initPagerCount(recyclerViewPager.getPagerCount());
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    initPagerCount(recyclerViewPager.getPagerCount());
                }
            });
        }
        recyclerViewPager.addOnPagerChangeListener(new RecyclerViewPager.OnPagerChangeListener() {
            @Override
            public void onPagerChange(int pager) {
                setCurrentPager(pager);
            }
        });
    }

    public void initPagerCount(int count) {
        pagerCount = count;
        // A current page that no longer exists falls back to the first dot. For example, page 4
        // with a new count of 3 becomes page 0.
        if (currentPager >= count) {
            currentPager = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * No range check is made here, so an index outside 0..pagerCount-1 leaves every dot in
     * normalColor.
     */
    public void setCurrentPager(int pager) {
        currentPager = pager;
        invalidate();
    }

    public int getFocusColor() {
        return focusColor;
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is pagerCount diameters plus one gap between each pair. With density 2, radius
        // is 6 and space is 16, so 3 pages give 36 + 32 = 68 plus padding. With zero pages, the
        // max keeps the gap term at 0.
        int width = (int) (pagerCount * radius * 2 + Math.max(0, pagerCount - 1) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a single page or none, nothing is drawn, though measuring still reserves room for
        // one dot.
        if (pagerCount <= 1) {
            return;
        }
        float total = pagerCount * radius * 2 + (pagerCount - 1) * space;
        // The row is centred in the full view width, and padding is not used here. With width 100
        // and total 68, left is 16, so the centres fall at 22, 50 and 78.
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < pagerCount; i++) {
            paint.setColor(i == currentPager ? focusColor : normalColor);
            canvas.drawCircle(left + radius + i * (radius * 2 + space), cy, radius, paint);
        }
    }

    /**
     * 跟随 ViewPager 的当前页, pageCount 是页数
     */
    public void setUpUIViewPager(androidx.viewpager.widget.ViewPager viewPager, int pageCount) {
        // The count is fixed by the caller, because this path does not watch the ViewPager's
        // adapter.
        initPagerCount(pageCount);
        setCurrentPager(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPager(position);
            }
        });
    }
}
