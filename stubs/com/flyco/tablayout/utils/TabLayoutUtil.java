/*
 * Stand-in for TabLayoutUtil, an addition of the maker's FlycoTabLayout fork
 * (com.flyco.tablayout.utils), which is not published: one-call set-up of the three tab layouts
 * with the listener, and dividers between CommonTabLayout tabs. A null layout is left alone.
 */
package com.flyco.tablayout.utils;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.TabEntity;

import java.util.ArrayList;

public class TabLayoutUtil {

    /**
     * 标签绑定到 viewPager (标题来自 adapter 的 getPageTitle)
     */
    public static void initSlidingTab(SlidingTabLayout tabLayout, ViewPager viewPager, OnTabSelectListener listener) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.setOnTabSelectListener(listener);
        if (viewPager != null) {
            tabLayout.setViewPager(viewPager);
        }
    }

    /**
     * @param tabs CustomTabEntity 或者标题 (CharSequence) 的列表
     */
    public static void initCommonTab(CommonTabLayout tabLayout, ArrayList<?> tabs, OnTabSelectListener listener) {
        if (tabLayout == null) {
            return;
        }
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        if (tabs != null) {
            for (Object tab : tabs) {
                if (tab instanceof CustomTabEntity) {
                    entities.add((CustomTabEntity) tab);
                } else if (tab != null) {
                    entities.add(new TabEntity(tab.toString()));
                }
            }
        }
        tabLayout.setOnTabSelectListener(listener);
        tabLayout.setTabData(entities);
    }

    public static void initSegmentTab(SegmentTabLayout tabLayout, String[] titles, OnTabSelectListener listener) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.setOnTabSelectListener(listener);
        tabLayout.setTabData(titles);
    }

    /**
     * 标签之间的分割线
     *
     * @param width   分割线的宽度, px
     * @param padding 分割线上下的留白, px
     */
    public static void setCommonTabDivider(CommonTabLayout tabLayout, int color, int width, int padding) {
        if (tabLayout == null) {
            return;
        }
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(color);
        divider.setSize(width, 1);
        LinearLayout container = tabLayout.getTabsContainer();
        container.setDividerDrawable(divider);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        container.setDividerPadding(padding);
    }
}
