/*
 * Holds the shared pieces of the city picker: the view and presenter contracts, the city bean that
 * loading returns, a list decoration that draws group headers and dividers, and a comparator that
 * orders list items by their group text. GroupItemCallBack reads each item through the adapter it
 * is given and casts it, so every adapter entry must be an AbsContactItem. sort reorders the
 * adapter's own list in place before the adapter is reset, so the decoration draws headings in
 * that order.
 */
package com.hn.d.valley.main.other.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.mvp.presenter.IBasePresenter;
import com.angcyo.uiview.mvp.view.IBaseView;
import com.angcyo.uiview.recycler.RGroupItemDecoration;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.utils.ScreenUtil;
import com.github.promeg.pinyinhelper.Pinyin;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.ListModel;
import com.hn.d.valley.main.friend.AbsContactItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CitySelectControl {

    public interface CitySelectView extends IBaseView {

        void onResult(List<CityBean> list);

        void onError();

        void onNoNetwork();
    }

    public interface ICitySelectPresenter extends IBasePresenter<CitySelectView> {

        void loadData();
    }

    /**
     * Plain holder for one city. The two-argument constructor stores code in c and name in n,
     * while h stays 0 and isFromGps stays false until they are set.
     */
    public static class CityBean {
        private String c;
        private String n;
        /**
         * The picker screen puts a bean into its hot-city list when this value is 1; any other
         * value leaves it only in the main list.
         */
        private int h;
        private boolean isFromGps = false;

        public CityBean() {

        }

        public CityBean(String code, String name) {
            this.c = code;
            this.n = name;
        }

        public boolean isFromGps() {
            return isFromGps;
        }

        public void setFromGps(boolean fromGps) {
            isFromGps = fromGps;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }

    /**
     * Inner (non-static) list model of CityBean that adds no members of its own.
     */
    class CityList extends ListModel<CityBean> {

    }

    public static class GroupItemCallBack extends RGroupItemDecoration.SingleGroupCallBack {

        /**
         * One paint and two rects are reused across every draw call, so each draw method sets the
         * paint color again before it fills the band and again before it draws the text.
         */
        final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        final RectF rectF = new RectF();
        final Rect rect = new Rect();
        private RBaseAdapter mAdapter;
        private Context mContext;

        public GroupItemCallBack(Context mContext, RBaseAdapter adapter) {
            // The text size is 14 scaled by screen density; for example, a density of 3 gives a 42
            // px text size.
            this.textPaint.setTextSize(mContext.getResources().getDisplayMetrics().density * 14);
            this.mContext = mContext;
            mAdapter = adapter;
        }

        @Override
        public int getGroupHeight(int position) {
            // Every header band is 20 dp tall, whatever the position.
            return ScreenUtil.dip2px(20);
        }

        @Override
        public String getGroupText(int position) {
            // The adapter entry is cast here, so the adapter must hold AbsContactItem objects at
            // these positions.
            return ((AbsContactItem) mAdapter.getAllDatas().get(position)).getGroupText();
        }

        @Override
        public void onGroupDraw(Canvas canvas, View view, int position) {
            textPaint.setColor(mContext.getResources().getColor(R.color.chat_bg_color));
            // Fills the band directly above the item, from its top minus the header height down to
            // its top.
            rectF.set(view.getLeft(), view.getTop() - getGroupHeight(position),
                    view.getRight(), view.getTop());
            canvas.drawRect(rectF, textPaint);
            textPaint.setColor(mContext.getResources().getColor(R.color.main_text_color_dark));

            String text = ((AbsContactItem) mAdapter.getAllDatas().get(position)).getGroupText();
            // Items of type 10 show a fixed heading instead of their own group text.
            if (mAdapter.getItemType(position) == 10) {
                text = "热门城市";
            }
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // The baseline sits half of the leftover space above the item's top. For example, a 60
            // px band and 30 px of text height put it 15 px above the top, which roughly centres
            // the text in the band.
            canvas.drawText(text, view.getLeft() + ScreenUtil.dip2px(10), view.getTop() - (getGroupHeight(position) - rect.height()) / 2, textPaint);
        }

        @Override
        public void onGroupOverDraw(Canvas c, View topView, int itemPosition, int touch_offsetY) {
            textPaint.setColor(mContext.getResources().getColor(R.color.chat_bg_color));
            // The pinned header is drawn at the top of the list and moved up by touch_offsetY. An
            // offset of 0 draws it in full, and larger offsets slide it out of view.
            rectF.set(topView.getLeft(), -touch_offsetY,
                    topView.getRight(), getGroupHeight(itemPosition) - touch_offsetY);
            c.drawRect(rectF, textPaint);

            textPaint.setColor(mContext.getResources().getColor(R.color.main_text_color_dark));
            String text = ((AbsContactItem) mAdapter.getAllDatas().get(itemPosition)).getGroupText();
            if (mAdapter.getItemType(itemPosition) == 10) {
                text = "热门城市";
            }
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // The baseline is (band + text height) / 2 minus the offset; for example, (60 + 30) /
            // 2 - 0 = 45 px.
            c.drawText(text, topView.getLeft() + ScreenUtil.dip2px(10),
                    (getGroupHeight(itemPosition) + rect.height()) / 2 - touch_offsetY, textPaint);
        }

        @Override
        public void onItemOffsets(Rect outRect, int position) {
            super.onItemOffsets(outRect, position);
            // Replaces whatever bottom offset the parent set with one base_line height, which is
            // exactly the strip that onItemDraw fills below each item.
            outRect.bottom = mContext.getResources().getDimensionPixelSize(R.dimen.base_line);
        }

        @Override
        public void onItemDraw(Canvas canvas, View view, int position) {
            super.onItemDraw(canvas, view, position);
            // No divider is drawn for the last position or for item types 10, 11 and 12.
            if (position == mAdapter.getItemCount() - 1 ||
                    mAdapter.getItemType(position) == 11 ||
                    mAdapter.getItemType(position) == 10 ||
                    mAdapter.getItemType(position) == 12) {
                // no divider after the last item or the special header items
            } else {
                // A new drawable is made for each drawn item. It is inset 10 dp on the left and 15
                // dp on the right.
                final ColorDrawable dividerDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.chat_bg_color));
                int left = ScreenUtil.dip2px(10);
                int dividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.base_line);
                dividerDrawable.setBounds(view.getLeft() + left, view.getBottom(),
                        view.getRight() - ScreenUtil.dip2px(15),
                        view.getBottom() + dividerHeight);
                dividerDrawable.draw(canvas);
            }
        }
    }

    /**
     * 排序
     */
    public static void sort(List<AbsContactItem> list) {
        // Sorts in place. Collections.sort is stable, so items with equal group text keep the
        // order in which they were added. The order is: empty text, then ☆, then Chinese-initial
        // text, then other text by the code of its first char, with # last. For example, '#', 'B',
        // '', 'A', '☆' becomes '', '☆', 'A', 'B', '#'. Only the first character is compared, so
        // 'Ab' and 'Az' count as equal.
        Collections.sort(list, new Comparator<AbsContactItem>() {
            @Override
            public int compare(AbsContactItem o1, AbsContactItem o2) {
                // Empty text is handled before any charAt(0), which would throw on an empty
                // string.
                if (o1.getGroupText().equals("")) {
                    return o2.getGroupText().equals("") ? 0 : -1;
                } else if (o2.getGroupText().equals("")) {
                    return 1;
                } else if (o1.getGroupText().equals("☆")) {
                    return o2.getGroupText().equals("☆") ? 0 : -1;
                } else if (o2.getGroupText().equals("☆")) {
                    return 1;
                } else if (o1.getGroupText().equals("#")) {
                    return o2.getGroupText().equals("#") ? 0 : 1;
                } else if (o2.getGroupText().equals("#")) {
                    return -1;
                } else if (Pinyin.isChinese(o1.getGroupText().charAt(0))) {
                    // Two Chinese headings go by pinyin: 定位, 全国, 热门.
                    return Pinyin.isChinese(o2.getGroupText().charAt(0)) ? Pinyin.toPinyin(o1.getGroupText().charAt(0)).compareTo(Pinyin.toPinyin(o2.getGroupText().charAt(0))) : -1;
                } else if (Pinyin.isChinese(o2.getGroupText().charAt(0))) {
                    return 1;
                }
                // Uses the plain char difference, so case matters: 'a' (97) sorts after 'Z' (90).
                return o1.getGroupText().charAt(0) - o2.getGroupText().charAt(0);
            }
        });
    }

}
