/*
 * Adds the same gap of space pixels on every side of each RecyclerView item. Because both
 * neighbours add the gap, items end up 2 × space apart, e.g. 16 px for space 8.
 */
package com.hn.d.valley.start;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 每一项四周留出 space 像素的间隔
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
