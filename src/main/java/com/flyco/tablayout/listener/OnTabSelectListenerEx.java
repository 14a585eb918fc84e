/*
 * Extends the tab selection callbacks with hooks for restyling, adding and reselecting tabs that
 * also receive the affected view; the view-less reselect callback does nothing.
 */
package com.flyco.tablayout.listener;

import android.view.View;

public abstract class OnTabSelectListenerEx implements OnTabSelectListener {
    public abstract void onUpdateTabStyles(int position, boolean isRemove, View tabView);

    public abstract void onTabAdd(int position, View tabAddView);

    @Override
    public void onTabReselect(int position) {

    }

    public abstract void onTabReselect(int position, View tabReselectView);
}
