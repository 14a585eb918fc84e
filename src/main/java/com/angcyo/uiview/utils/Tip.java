/*
 * Shows a short toast centred on screen, with an optional icon above the text, and can be called
 * from any thread. show drops empty text, then runs showInner at once on the main thread or posts
 * it through a Handler bound to the main looper. showInner builds a rounded, translucent dark
 * vertical layout in code, with sizes scaled by screen density. It cancels the toast kept in
 * sToast before showing the new one, so only the newest tip stays on screen.
 */
package com.angcyo.uiview.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.angcyo.uiview.R;
import com.angcyo.uiview.RApplication;

/**
 * 屏幕中间的提示框, 可带图标, 可在任意线程调用
 */
public class Tip {

    /**
     * The last toast shown; only showInner reads or writes it, and show makes sure showInner
     * always runs on the main thread.
     */
    private static Toast sToast;
    /**
     * Bound to the main looper, so runnables posted from background threads run on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 只有文本的提示
     */
    public static void tip(String text) {
        show(text, 0);
    }

    /**
     * 成功的提示
     */
    public static void ok(String text) {
        show(text, R.drawable.successful);
    }

    /**
     * @param icoResId 图标, 0 不显示
     */
    public static void show(final String text, final int icoResId) {
        // Null or empty text returns without showing anything.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Already on the main thread: build and show at once instead of waiting for a posted
        // message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInner(text, icoResId);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showInner(text, icoResId);
                }
            });
        }
    }

    private static void showInner(String text, int icoResId) {
        Context context = RApplication.getApp();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Sizes are in dp scaled by density; for example, 16 dp at density 3.0 gives 48 px of
        // padding on each side.
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);
        layout.setBackground(background);

        // An icon id of 0 means text only; otherwise a 40 dp square icon sits above the text with
        // an 8 dp gap.
        if (icoResId != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(icoResId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density));
            params.bottomMargin = (int) (8 * density);
            layout.addView(imageView, params);
        }

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);

        // Cancelling the previous toast keeps rapid calls from queueing up one after another.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = new Toast(context);
        sToast.setView(layout);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.show();
    }
}
