package com.hn.d.valley.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RGroupItemDecoration;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.utils.ScreenUtil;
import com.hn.d.valley.R;
import com.hn.d.valley.main.friend.AbsContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the letter-grouped contact lists: the sidebar letters, jumping to a letter and the
 * group-header decoration.
 */
public class FriendsControl {

    /**
     * The sidebar letter that jumps to the top of the list.
     */
    public static final String LETTER_TOP = "\u2191";

    /**
     * Scrolls the list so the first row of the letter's group is at the top. "↑" goes to the top;
     * a letter without rows leaves the list where it is.
     */
    public static void scrollToLetter(String letter, RRecyclerView recyclerView, List<? extends AbsContactItem> datas) {
        int position = -1;
        if (LETTER_TOP.equals(letter)) {
            position = 0;
        } else if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(letter, datas.get(i).getGroupText())) {
                    position = i;
                    break;
                }
            }
        }
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * The group texts of the rows in list order, each once; rows without a group text are skipped.
     * The list is new, so callers may add to it.
     */
    public static List<String> generateIndexLetter(List<? extends AbsContactItem> datas) {
        List<String> letters = new ArrayList<>();
        if (datas == null) {
            return letters;
        }
        for (AbsContactItem item : datas) {
            String groupText = item.getGroupText();
            if (!TextUtils.isEmpty(groupText) && !letters.contains(groupText)) {
                letters.add(groupText);
            }
        }
        return letters;
    }

    /**
     * Draws the group headers (and the sticky one on top) and the row dividers of a contact list.
     * Every adapter entry must be an AbsContactItem. Rows without a group text get no header.
     */
    public static class GroupItemCallBack extends RGroupItemDecoration.SingleGroupCallBack {

        protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        protected final RectF rectF = new RectF();
        protected final Rect rect = new Rect();
        protected RBaseAdapter mAdapter;
        protected Context mContext;

        public GroupItemCallBack(Context context, RBaseAdapter adapter) {
            this.textPaint.setTextSize(context.getResources().getDisplayMetrics().density * 14);
            mContext = context;
            mAdapter = adapter;
        }

        @Override
        public int getGroupHeight(int position) {
            if (TextUtils.isEmpty(getGroupText(position))) {
                return 0;
            }
            return ScreenUtil.dip2px(25);
        }

        @Override
        public String getGroupText(int position) {
            if (position < 0 || position >= mAdapter.getAllDatas().size()) {
                return null;
            }
            return ((AbsContactItem) mAdapter.getAllDatas().get(position)).getGroupText();
        }

        @Override
        public void onGroupDraw(Canvas canvas, View view, int position) {
            String text = getGroupText(position);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            textPaint.setColor(mContext.getResources().getColor(R.color.chat_bg_color));
            rectF.set(view.getLeft(), view.getTop() - getGroupHeight(position), view.getRight(), view.getTop());
            canvas.drawRect(rectF, textPaint);

            textPaint.setColor(mContext.getResources().getColor(R.color.main_text_color_dark));
            textPaint.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, view.getLeft() + ScreenUtil.dip2px(10),
                    view.getTop() - (getGroupHeight(position) - rect.height()) / 2, textPaint);
        }

        @Override
        public void onGroupOverDraw(Canvas canvas, View view, int position, int offset) {
            String text = getGroupText(position);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            textPaint.setColor(mContext.getResources().getColor(R.color.chat_bg_color));
            rectF.set(view.getLeft(), -offset, view.getRight(), getGroupHeight(position) - offset);
            canvas.drawRect(rectF, textPaint);

            textPaint.setColor(mContext.getResources().getColor(R.color.main_text_color_dark));
            textPaint.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, view.getLeft() + ScreenUtil.dip2px(10),
                    (getGroupHeight(position) + rect.height()) / 2 - offset, textPaint);
        }

        @Override
        public void onItemOffsets(Rect outRect, int position) {
            super.onItemOffsets(outRect, position);
            outRect.bottom = mContext.getResources().getDimensionPixelSize(R.dimen.base_line);
        }

        @Override
        public void onItemDraw(Canvas canvas, View view, int position) {
            super.onItemDraw(canvas, view, position);
            if (position == mAdapter.getItemCount() - 1) {
                // no divider after the last row
                return;
            }
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.chat_bg_color));
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.base_line);
            colorDrawable.setBounds(view.getLeft() + ScreenUtil.dip2px(10), view.getBottom(),
                    view.getRight() - ScreenUtil.dip2px(15), view.getBottom() + height);
            colorDrawable.draw(canvas);
        }
    }
}
