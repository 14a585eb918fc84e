/*
 * Screen whose content is a tab strip over a UIViewPager. inflateContentLayout adds
 * base_sliding_tab_layout only when the content has no view_pager yet, so a subclass may supply
 * its own. The first time the content is shown, the pager gets an adapter that asks getPagerCount,
 * getItemType and getPagerIView for pages, and the tab layout, if present, is bound to it.
 * Subclasses supply the count and the page views, and may override the titles and types.
 */
package com.angcyo.uiview.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.R;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.view.IView;
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter;
import com.angcyo.uiview.widget.viewpager.UIViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 标签和 ViewPager 的界面, 页面由 getPagerCount / getItemType / getPagerIView 决定
 */
public abstract class UIBaseTabPagerView extends UIContentView {

    protected UIViewPager mViewPager;
    protected SlidingTabLayout mTabLayout;

    @Override
    protected View inflateBaseView(FrameLayout container, LayoutInflater inflater) {
        View view = super.inflateBaseView(container, inflater);
        // Runs once the base tree has been built; mBaseRootLayout is the same object that super
        // returned.
        initAfterInflateView(mBaseRootLayout);
        return view;
    }

    /**
     * 根布局加载之后
     */
    protected void initAfterInflateView(FrameLayout container) {
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        if (baseContentLayout.findViewById(R.id.view_pager) == null) {
            inflate(R.layout.base_sliding_tab_layout);
        }
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        mViewPager = mBaseRootLayout.findViewById(R.id.view_pager);
        mTabLayout = mBaseRootLayout.findViewById(R.id.sliding_tab_layout);
        mViewPager.setParentUIView(this);
        // The limit is the page count, at least 1, so all pages stay in memory; with 4 pages the
        // limit is 4.
        mViewPager.setOffscreenPageLimit(Math.max(1, getPagerCount()));
        mViewPager.setAdapter(new UIPagerAdapter() {
            @Override
            public IView getIView(int position) {
                return getPagerIView(position, getItemType(position));
            }

            @Override
            public int getCount() {
                return getPagerCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return UIBaseTabPagerView.this.getPageTitle(position);
            }
        });
        // The tab strip is optional, e.g. when a custom content layout has no sliding_tab_layout.
        if (mTabLayout != null) {
            UISlidingTabView.baseInitTabLayout(mTabLayout);
            mTabLayout.setTabSpaceEqual(true);
            mTabLayout.setViewPager(mViewPager);
        }
    }

    /**
     * 页面的数量
     */
    protected abstract int getPagerCount();

    /**
     * 页面的类型
     */
    protected int getItemType(int position) {
        return position;
    }

    protected abstract IView getPagerIView(int position, int itemType);

    /**
     * 标签的标题
     */
    protected String getPageTitle(int position) {
        // Default titles are 1-based: position 0 shows "1".
        return String.valueOf(position + 1);
    }
}
