/*
 * Shows a short-lived pink "+1" label in a popup just above a given view, floats it up by the
 * view's height while fading it out over 800 ms, and dismisses the popup when the animation ends.
 * The constructor builds and styles the label and makes the popup transparent and unable to take
 * input. build creates a popup and calls show at once, and showIt does the same but drops the
 * returned popup. show does nothing when the anchor has no window token, that is, when it is not
 * attached to a window.
 */
package com.angcyo.uiview.github.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞时在 View 上方飘出一个 "+1" 并淡出
 */
public class GoodView extends PopupWindow {

    /**
     * Length in milliseconds of both the upward move and the fade, since both animations run in
     * one set.
     */
    private static final long DURATION = 800;

    /**
     * The popup's whole content; show measures it to center it and animates it directly.
     */
    private final TextView mTextView;

    public GoodView(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setText("+1");
        mTextView.setTextColor(Color.parseColor("#FF4081"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTextView.setGravity(Gravity.CENTER);
        setContentView(mTextView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable or touchable, so the popup never takes touches or focus from the view
        // underneath.
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    /**
     * 在 view 上方显示 "+1"
     */
    public static GoodView build(View view) {
        GoodView goodView = new GoodView(view.getContext());
        goodView.show(view);
        return goodView;
    }

    public static void showIt(View view) {
        build(view);
    }

    public void show(View view) {
        // Without a window token there is nothing to attach the popup to, so the method returns
        // and the popup stays unshown.
        if (view.getWindowToken() == null) {
            return;
        }
        // Measuring with UNSPECIFIED gives the label's natural size before any layout pass, which
        // the offsets below need.
        mTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: a 100x40 view and a 30x24 label give offsetX 35 and offsetY -64. showAsDropDown
        // places the popup under the anchor's bottom edge, so this puts the label's bottom on the
        // view's top edge, centered.
        int offsetX = (view.getWidth() - mTextView.getMeasuredWidth()) / 2;
        int offsetY = -view.getHeight() - mTextView.getMeasuredHeight();
        showAsDropDown(view, offsetX, offsetY);

        AnimationSet set = new AnimationSet(true);
        // Moves the label from where it sits up by the anchor's height, 40 px in the example, in
        // step with the fade.
        set.addAnimation(new TranslateAnimation(0, 0, 0, -view.getHeight()));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted to the label's queue, so it runs after this animation
                // callback has returned rather than inside it.
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTextView.startAnimation(set);
    }
}
