/*
 * Appends buttons to the menu layout of a swipe item. Each button is a TextView with white
 * centered text and the given background color. A click closes the swipe item first and then runs
 * the caller's listener. addMenu returns the builder, so calls can be chained, and buttons appear
 * in call order.
 */
package com.angcyo.uiview.recycler.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.recycler.RSwipeRecycleView;

/**
 * 创建侧滑item右边的菜单按钮
 */
public class MenuBuilder {

    private final LinearLayout menuLayout;
    private final RSwipeRecycleView.SwipeItemLayout swipeItemLayout;

    public MenuBuilder(LinearLayout menuLayout, RSwipeRecycleView.SwipeItemLayout swipeItemLayout) {
        this.menuLayout = menuLayout;
        this.swipeItemLayout = swipeItemLayout;
    }

    /**
     * 添加一个菜单, 点击后收起菜单
     *
     * @param bgColor 菜单的背景颜色
     */
    public MenuBuilder addMenu(String text, int bgColor, final View.OnClickListener listener) {
        Context context = menuLayout.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(bgColor);
        // The padding and minimum width are in dp. Example: at density 3 the padding is 60px and
        // the minimum width is 210px.
        int padding = (int) (20 * density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setMinWidth((int) (70 * density));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeItemLayout != null) {
                    // The item is closed before the listener runs, and a null swipe layout only
                    // skips the closing.
                    swipeItemLayout.close(true);
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // MATCH_PARENT height makes every button fill the menu row's height.
        menuLayout.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return this;
    }
}
