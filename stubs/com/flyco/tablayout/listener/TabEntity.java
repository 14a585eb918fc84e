/*
 * Stand-in for TabEntity, an addition of the maker's FlycoTabLayout fork
 * (com.flyco.tablayout.listener), which is not published: a text tab without icons, with a left
 * margin, a switch for the tab's pressed background and a string the caller attaches to it.
 */
package com.flyco.tablayout.listener;

public class TabEntity implements CustomTabEntity {

    private final String title;
    /**
     * 标签左边的距离, px
     */
    private int marginLeft = 0;
    /**
     * 标签是否有按下的背景
     */
    private boolean showBackground = true;
    /**
     * 附带的数据
     */
    private String object;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * 只有文本, 没有图标
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
