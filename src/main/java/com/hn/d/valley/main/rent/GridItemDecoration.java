/*
 * RecyclerView spacing that sets each item's left offset from its adapter position modulo three.
 * From the fourth item onward, it also adds a 10dp top gap.
 */
package com.hn.d.valley.main.rent;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.github.utilcode.utils.SizeUtils;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //拿到最前排的View 左对齐

        if (parent.getChildAdapterPosition(view) == 0){
            // The first item gets no left or top offset.
            outRect.left=0;
            outRect.top = 0;
        }
        else if (parent.getChildAdapterPosition(view) % 3 == 1 ){
            outRect.left=space;
        }else {
            outRect.left=space *2;

        }

        // Positions 0 to 2 form the first row with no top gap. Position 4, for example, gets a
        // left offset of space and a top offset of 10dp.
        if (parent.getChildAdapterPosition(view) >= 3){
            outRect.top = SizeUtils.dp2px(10);
        }
    }
}
