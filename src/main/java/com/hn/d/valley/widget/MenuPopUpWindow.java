/*
 * Builds a popup holding a vertical list of text rows, one row per MenuItem, in list order.
 * Tapping a row dismisses the popup first and then calls that item's action with the item's text.
 * The popup wraps its content, closes on an outside touch and takes focus.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import rx.functions.Action1;

/**
 * 弹出的菜单列表, 点击一项后关闭并执行这一项的动作
 */
public class MenuPopUpWindow extends PopupWindow {

    public MenuPopUpWindow(Context context, List<MenuItem> items) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 12dp in pixels. At density 2 this is 24px, giving 24px top, left and bottom padding,
        // 48px right padding and a 12px icon gap.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final MenuItem item : items) {
            TextView textView = new TextView(context);
            textView.setText(item.item);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(padding, padding, padding * 2, padding);
            // Zero means no icon; any other value is used as a drawable resource id placed left of
            // the text.
            if (item.icon != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                textView.setCompoundDrawablePadding(padding / 2);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal happens before the action, so anything the action opens appears
                    // with this popup already closed. A null action only closes the menu.
                    dismiss();
                    if (item.action != null) {
                        item.action.call(item.item);
                    }
                }
            });
            layout.addView(textView);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * 菜单的一项: 文本, 图标, 点击的动作 (参数是文本)
     */
    public static class MenuItem {
        public String item;
        public int icon;
        public Action1<String> action;

        public MenuItem(String item, int icon, Action1<String> action) {
            this.item = item;
            this.icon = icon;
            this.action = action;
        }
    }
}
