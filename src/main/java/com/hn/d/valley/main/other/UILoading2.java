/*
 * Keeps one shared loading dialog with its own layout: show2 starts it on the given layout, or
 * only resets its loading UI if it is already showing, and hide finishes it, with the shared
 * isShowing flag tracking the state between the calls.
 */
package com.hn.d.valley.main.other;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.dialog.UILoading;
import com.hn.d.valley.R;

public class UILoading2 extends UILoading {

    /**
     * Created lazily on the first show2 and kept after hide, so every later show starts this same
     * instance.
     */
    protected static UILoading2 mUILoading;


    @Override
    protected View inflateDialogView(FrameLayout parent, LayoutInflater inflater) {
        return inflate(R.layout.loading_layout2);
    }

    /**
     * 隐藏加载中的提示
     */
    public static void hide() {
        if (isShowing && mUILoading != null) {
            mUILoading.setCanCancel(true);
            mUILoading.finishIView(mUILoading, new UIParam(true, true, false));
            isShowing = false;
        }
    }

    /**
     * 显示加载中的对话框
     */
    public static UILoading2 show2(ILayout iLayout) {
        return show2(iLayout, true);
    }

    public static UILoading2 show2(ILayout iLayout, boolean anim) {
        // Starts no second view; it resets the visible dialog and returns it.
        if (isShowing) {
            mUILoading.initLoadingUI();
        } else {
            if (mUILoading == null) {
                mUILoading = new UILoading2();
            }
            iLayout.startIView(mUILoading, new UIParam().setAnim(anim));
            isShowing = true;
        }
        return mUILoading;
    }

    @Override
    public int getGravity() {
        // Centred over the layout, without dimming the content behind it.
        return Gravity.CENTER;
    }

    @Override
    public boolean isDimBehind() {
        return false;
    }
}
