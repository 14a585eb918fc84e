/*
 * Adds an optional chat-file button to an image pager screen, pinned to the top end corner. The
 * static start builds the pager from the item list and selected position. When a layout host is
 * given, start prepares the pager's start parameters from the source view and pushes it; without a
 * host it returns the pager unstarted. The button is created during inflation, but it is only
 * added to the root layout if a listener was already set. A listener set later is bound to the
 * button without adding it.
 */
package com.hn.d.valley.base.iview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.resources.ResUtil;
import com.hn.d.valley.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.iview.UIImagePagerIView;

import java.util.ArrayList;

public class ImagePagerUIView extends UIImagePagerIView {

    protected ImagePagerUIView(ArrayList<ImageItem> mItemList, int mSelectPosition) {
        super(mItemList, mSelectPosition);
    }

    /**
     * With a null iLayout, neither initStartParam nor startIView runs, so the caller must start
     * the returned pager itself.
     */
    public static ImagePagerUIView start(ILayout iLayout, View source, ArrayList<ImageItem> mItemList, int mSelectPosition) {
        ImagePagerUIView pagerIView = new ImagePagerUIView(mItemList, mSelectPosition);
        if (iLayout == null) {
            return pagerIView;
        }
        initStartParam(pagerIView, source);
        iLayout.startIView(pagerIView, new UIParam(true));
        return pagerIView;
    }

    private ImageView iv_chatfile;
    @Override
    public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);

        // The listener is bound here as well as in inflateBaseView's branch, so one set before
        // creation reaches the button.
        if (chatFileListener != null) {
            iv_chatfile.setOnClickListener(chatFileListener);
        }
    }

    @Override
    protected View inflateBaseView(FrameLayout frameLayout, LayoutInflater layoutInflater) {
        View view = super.inflateBaseView(frameLayout, layoutInflater);
        iv_chatfile = new ImageView(mActivity);
        iv_chatfile.setImageResource(R.drawable.lioatian_wenjian);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The button sits 50dp from the top edge and 50dp from the end edge, with dpToPx
        // converting each to pixels.
        lp.setMargins(0, (int) ResUtil.dpToPx(mActivity.getResources(), 50), (int) ResUtil.dpToPx(mActivity.getResources(), 50), 0);
        // The chat file button is only shown when a listener was set before inflation
        if (chatFileListener != null) {
            mMRootLayout.addView(iv_chatfile,lp);
        }

        return view;
    }


    private View.OnClickListener chatFileListener;
    /**
     * This returns the same instance so it can chain onto start(...). If the button already
     * exists, its click handler is replaced at once.
     */
    public ImagePagerUIView setChatFileListener(View.OnClickListener chatFileListener) {
        this.chatFileListener = chatFileListener;

        if (iv_chatfile != null) {
            iv_chatfile.setOnClickListener(chatFileListener);
        }
        return this;
    }
}
