/*
 * Gives every callback of the extended tab listener an empty body, so a subclass overrides only
 * the events it needs.
 */
package com.flyco.tablayout.listener;

import android.view.View;

public abstract class SimpleTabSelectListener extends OnTabSelectListenerEx {
	@Override
	public void onUpdateTabStyles(int position, boolean isRemove, View tabView) {

	}

	@Override
	public void onTabAdd(int index, View tabAddView) {

	}

	@Override
	public void onTabReselect(int position) {
		
	}

	@Override
	public void onTabSelect(int position) {
		
	}

    @Override
    public void onTabReselect(int position, View tabReselectView) {

    }

    public void onTabSelect(int position, View tabSelectView) {

    }
}
