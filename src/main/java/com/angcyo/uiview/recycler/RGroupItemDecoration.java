/*
 * Adds sticky group headers to a list. Consecutive positions with equal group text form one group.
 * The first item of each group gets a top offset equal to the group's height, and the callback
 * draws the header there during onDraw. onDrawOver then pins the header of the first visible
 * child's group at the top, pushing it up as the next group's header arrives. All sizes and
 * drawing come from the GroupCallBack.
 */
package com.angcyo.uiview.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组的分割线: 每组第一个item上方留出分组的高度并绘制分组, 顶部悬停当前的分组
 */
public class RGroupItemDecoration extends RecyclerView.ItemDecoration {

    protected GroupCallBack mGroupCallBack;

    public RGroupItemDecoration(GroupCallBack groupCallBack) {
        mGroupCallBack = groupCallBack;
    }

    /**
     * position是否是一组的开始
     */
    protected boolean isGroupStart(int position) {
        // Position 0 always starts a group. Other positions start one when their text differs from
        // the previous position's; TextUtils.equals treats two nulls as equal. Example: texts A,
        // A, B start groups at positions 0 and 2.
        if (position == 0) {
            return true;
        }
        return !TextUtils.equals(mGroupCallBack.getGroupText(position - 1), mGroupCallBack.getGroupText(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (mGroupCallBack == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // The callback's offsets come first; for a group start, its top value is then replaced by
        // the group height.
        mGroupCallBack.onItemOffsets(outRect, position);
        if (isGroupStart(position)) {
            outRect.top = mGroupCallBack.getGroupHeight(position);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mGroupCallBack == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // onDraw paints beneath the items, so the header fills the top offset area without
            // covering the item.
            if (isGroupStart(position)) {
                mGroupCallBack.onGroupDraw(c, child, position);
            }
            mGroupCallBack.onItemDraw(c, child, position);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mGroupCallBack == null || parent.getChildCount() == 0) {
            return;
        }
        // The first attached child decides which group's header is pinned.
        View firstView = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(firstView);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The pinned header's height is that group's height, even if the first child is not the
        // group's first item.
        int groupHeight = mGroupCallBack.getGroupHeight(firstPosition);
        int offset = 0;
        //下一组顶上来时, 当前的悬停分组跟着向上移动
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
                // The incoming header's top is the child's top minus its own group height.
                int top = child.getTop() - mGroupCallBack.getGroupHeight(position);
                // Example: pinned height 90, next child top 150 and its header 90 give top 60, so
                // the pinned header moves up by 30.
                if (top < groupHeight) {
                    offset = Math.max(0, groupHeight - top);
                }
                break;
            }
        }
        mGroupCallBack.onGroupOverDraw(c, firstView, firstPosition, offset);
    }

    public interface GroupCallBack {
        /*分组的高度*/
        int getGroupHeight(int position);

        /*分组的文本, 文本不同就是不同的组*/
        String getGroupText(int position);

        /*在item上方绘制分组*/
        void onGroupDraw(Canvas canvas, View view, int position);

        /*在顶部绘制悬停的分组, offset是向上移动的距离*/
        void onGroupOverDraw(Canvas canvas, View view, int position, int offset);

        /*item自身的偏移*/
        void onItemOffsets(Rect outRect, int position);

        /*item自身的绘制*/
        void onItemDraw(Canvas canvas, View view, int position);
    }

    /**
     * No-op drawing and offsets, so subclasses only supply the height and text.
     */
    public static abstract class SingleGroupCallBack implements GroupCallBack {

        @Override
        public void onGroupDraw(Canvas canvas, View view, int position) {
        }

        @Override
        public void onGroupOverDraw(Canvas canvas, View view, int position, int offset) {
        }

        @Override
        public void onItemOffsets(Rect outRect, int position) {
        }

        @Override
        public void onItemDraw(Canvas canvas, View view, int position) {
        }
    }
}
