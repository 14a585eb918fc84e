/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco:FlycoTabLayout is not served):
 * a row of tab titles bound to a ViewPager, with an indicator under the selected tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.github.R;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Keeps a horizontal row of tab TextViews in step with a ViewPager: setViewPager builds one tab
 * per title, and both tab clicks and page changes set mCurrentTab, after which updateTabStyles
 * recolours the row and onDraw paints a 2dp bar under the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private int mCurrentTab = 0;
    private boolean mTabSpaceEqual = false;
    private float mTabPadding;
    private int mIndicatorColor = Color.parseColor("#FF7E00");
    private int mTextSelectColor = Color.parseColor("#333333");
    private int mTextUnselectColor = Color.parseColor("#999999");
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mItemNoBackground = false;
    private boolean mIndicatorWidthEqualTitle = false;
    /*指示器的宽度 px, 小于 0 时和标签一样宽*/
    private float mIndicatorWidth = -1;
    private OnTabSelectListener mListener;
    /*setViewPager 给的标题; null 时标题来自 adapter 的 getPageTitle*/
    private String[] mTitles;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabPadding = 20 * getResources().getDisplayMetrics().density;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    /**
     * Unlike the library, which throws when the adapter is null or when titles is empty or a
     * different length from the adapter's count, this stub makes no tabs for a null adapter and
     * falls back to getPageTitle for null titles.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        mViewPager = viewPager;
        mTitles = titles;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles != null ? titles.length : (adapter == null ? 0 : adapter.getCount());
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    /**
     * Each container child is a bare TextView with the tv_tab_title id, whereas the library
     * inflates a tab layout that holds such a view.
     */
    private void addTab(final int position, String title) {
        TextView tabView = new TextView(getContext());
        tabView.setId(R.id.tv_tab_title);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tabView.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            }
        });
        LinearLayout.LayoutParams params = mTabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tabView, params);
    }

    /**
     * 按当前选中的标签更新文本颜色, 间距和背景
     */
    public void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) mTabsContainer.getChildAt(i);
            tabView.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
            tabView.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            if (mTabSpaceEqual) {
                params.width = 0;
                params.weight = 1f;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.weight = 0f;
            }
            tabView.setLayoutParams(params);
            if (mItemNoBackground) {
                tabView.setBackground(null);
            }
        }
        invalidate();
    }

    /**
     * 标签没有背景 (按下没有效果)
     */
    public void setItemNoBackground(boolean itemNoBackground) {
        mItemNoBackground = itemNoBackground;
        updateTabStyles();
    }

    /**
     * 指示器和标题文本一样宽
     */
    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        mIndicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    /**
     * @param indicatorWidth dp
     */
    public void setIndicatorWidth(float indicatorWidth) {
        mIndicatorWidth = indicatorWidth * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /**
     * 重新读取每个标签的标题 (标题来自 adapter 时)
     */
    public void updateTabTitle() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            CharSequence title = mTitles != null && i < mTitles.length ? mTitles[i]
                    : (adapter != null && i < adapter.getCount() ? adapter.getPageTitle(i) : null);
            ((TextView) mTabsContainer.getChildAt(i)).setText(title == null ? "" : title.toString());
        }
    }

    /**
     * 点击标签的回调
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * 所有标签的父布局, 每个标签是一个 id 为 tv_tab_title 的 TextView
     */
    public LinearLayout getTabsContainer() {
        return mTabsContainer;
    }

    /**
     * 滚动到当前标签, 让它尽量居中
     */
    public void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab, smoothScroll);
        }
        updateTabStyles();
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    /**
     * @param tabPadding dp
     */
    public void setTabPadding(float tabPadding) {
        mTabPadding = tabPadding * getResources().getDisplayMetrics().density;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float height = 2 * getResources().getDisplayMetrics().density;
        mIndicatorPaint.setColor(mIndicatorColor);
        float width = tab.getWidth();
        if (mIndicatorWidthEqualTitle && tab instanceof TextView) {
            TextView textView = (TextView) tab;
            width = textView.getPaint().measureText(textView.getText().toString());
        } else if (mIndicatorWidth >= 0) {
            width = mIndicatorWidth;
        }
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        canvas.drawRect(center - width / 2, getHeight() - height, center + width / 2, getHeight(), mIndicatorPaint);
    }

    /**
     * Empty in this stub, so the indicator jumps to the new tab on onPageSelected instead of
     * sliding with the page offset as it does in the library.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
