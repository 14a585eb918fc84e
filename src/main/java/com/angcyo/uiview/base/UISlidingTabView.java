/*
 * Shows a tab strip above a pager whose pages are IView screens, built when the content layout is
 * shown. initOnShowContentLayout finds the strip, the pager and an optional wrapper in
 * base_sliding_tab_layout, then refills mPages through createPages. It gives the pager an adapter
 * that reads mPages on every call and binds the strip with titles copied from the same list. Tab i
 * and page i therefore both come from mPages entry i.
 */
package com.angcyo.uiview.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.angcyo.uiview.R;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.view.IView;
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter;
import com.angcyo.uiview.widget.viewpager.UIViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 标题栏下面是 SlidingTabLayout, 下面是每一页都是 IView 的 ViewPager. 页面在 {@link #createPages(ArrayList)} 中添加
 */
public abstract class UISlidingTabView extends UIContentView {

    protected SlidingTabLayout mTabLayout;
    protected UIViewPager mViewPager;
    /**
     * 放 SlidingTabLayout 的布局
     */
    protected View mTabWrapperLayout;
    protected final ArrayList<TabPageBean> mPages = new ArrayList<>();

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.base_sliding_tab_layout);
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        mTabLayout = v(R.id.sliding_tab_layout);
        mViewPager = v(R.id.view_pager);
        mTabWrapperLayout = v(R.id.tab_wrapper_layout);
        // A layout without a wrapper view falls back to the strip itself, so mTabWrapperLayout is
        // not null whenever the strip is found.
        if (mTabWrapperLayout == null) {
            mTabWrapperLayout = mTabLayout;
        }

        // The list is cleared first so that running this again rebuilds the pages instead of
        // appending duplicates.
        mPages.clear();
        createPages(mPages);

        mViewPager.setParentUIView(this);
        // The limit equals the page count and is at least 1, even when createPages adds no pages.
        mViewPager.setOffscreenPageLimit(Math.max(1, mPages.size()));
        mViewPager.setAdapter(new UIPagerAdapter() {
            @Override
            public IView getIView(int position) {
                return mPages.get(position).iView;
            }

            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mPages.get(position).title;
            }
        });

        initTabLayout(mTabLayout);
        // The titles are copied in page order, so the strip's labels line up with the adapter's
        // getPageTitle.
        String[] titles = new String[mPages.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = mPages.get(i).title;
        }
        mTabLayout.setViewPager(mViewPager, titles);
    }

    /**
     * 添加每一页
     */
    protected void createPages(ArrayList<TabPageBean> pages) {
    }

    protected void initTabLayout(SlidingTabLayout tabLayout) {
        baseInitTabLayout(tabLayout);
    }

    /**
     * 标签的宽度包裹内容, 整体居中
     */
    protected void centerTabLayout(SlidingTabLayout tabLayout) {
        // Equal tab widths are turned off and the strip wraps its content. Centring gravity is set
        // only when the parent gives FrameLayout params; other params just get WRAP_CONTENT.
        // initTabLayout does not call this method.
        tabLayout.setTabSpaceEqual(false);
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (params instanceof android.widget.FrameLayout.LayoutParams) {
                ((android.widget.FrameLayout.LayoutParams) params).gravity = android.view.Gravity.CENTER_HORIZONTAL;
            }
            tabLayout.setLayoutParams(params);
        }
    }

    /**
     * 标签的默认样式: 指示器和选中的文本使用主题色
     */
    public static void baseInitTabLayout(SlidingTabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        // The colour is read from the current skin at call time; unselected text uses a fixed
        // grey.
        int color = SkinHelper.getSkin().getThemeSubColor();
        tabLayout.setIndicatorColor(color);
        tabLayout.setTextSelectColor(color);
        tabLayout.setTextUnselectColor(0xFF999999);
    }

    public int getCurrentIndex() {
        // This returns 0 until the pager has been found.
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    public void setCurrentIndex(int index, boolean smoothScroll) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, smoothScroll);
        }
    }

    /**
     * 一页: 界面和标题
     */
    public static class TabPageBean {
        public IView iView;
        public String title;

        public TabPageBean(IView iView, String title) {
            this.iView = iView;
            this.title = title;
        }
    }
}
