/*
 * Builds in code a centered vertical column inside a FrameLayout: a progress bar, an image and a
 * tip text. It switches what the column shows according to one of five state constants.
 * setShowState stores the state and calls updateState, which sets the visibility and the default
 * image and text for each state. initEmptyLayout replaces those defaults only while the empty
 * state is active. The child views are created before the first updateState, so the switch always
 * finds them set.
 */
package com.angcyo.uiview.recycler.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.angcyo.uiview.R;

/**
 * 列表的情感图布局: 加载中, 空数据, 加载失败, 无网络
 */
public class ItemShowStateLayout extends FrameLayout {

    /**
     * NORMAL and any unknown value both take the default branch, which hides the progress bar and
     * the image.
     */
    public static final int ITEM_SHOW_STATE_NORMAL = 0;
    public static final int ITEM_SHOW_STATE_LOADING = 1;
    public static final int ITEM_SHOW_STATE_EMPTY = 2;
    public static final int ITEM_SHOW_STATE_LOAD_ERROR = 3;
    public static final int ITEM_SHOW_STATE_NO_NETWORK = 4;

    /**
     * Starts as normal, so the first updateState shows nothing but an empty tip view.
     */
    private int showState = ITEM_SHOW_STATE_NORMAL;

    private LinearLayout contentWrapLayout;
    private ProgressBar progressBar;
    private ImageView emptyImageView;
    private TextView emptyTipView;

    public ItemShowStateLayout(Context context) {
        this(context, null);
    }

    public ItemShowStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // Density turns dp into px. Example: at density 2 the 20dp padding becomes 40px.
        float density = getResources().getDisplayMetrics().density;

        contentWrapLayout = new LinearLayout(getContext());
        // Fixed ids let callers look up these child views by id.
        contentWrapLayout.setId(R.id.base_content_wrap_layout);
        contentWrapLayout.setOrientation(LinearLayout.VERTICAL);
        contentWrapLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (20 * density);
        contentWrapLayout.setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(getContext());
        progressBar.setId(R.id.base_load_progress_view);
        contentWrapLayout.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        emptyImageView = new ImageView(getContext());
        emptyImageView.setId(R.id.base_empty_image_view);
        contentWrapLayout.addView(emptyImageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        emptyTipView = new TextView(getContext());
        emptyTipView.setId(R.id.base_empty_tip_view);
        emptyTipView.setGravity(Gravity.CENTER);
        emptyTipView.setTextColor(Color.parseColor("#999999"));
        emptyTipView.setPadding(0, (int) (10 * density), 0, 0);
        contentWrapLayout.addView(emptyTipView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(contentWrapLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Must run after all three child views exist, because updateState uses each one.
        updateState();
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
        updateState();
    }

    /**
     * 按状态切换默认的图片和文本
     */
    private void updateState() {
        switch (showState) {
            case ITEM_SHOW_STATE_LOADING:
                progressBar.setVisibility(VISIBLE);
                emptyImageView.setVisibility(GONE);
                // The loading state shows the progress bar and the loading text with no image.
                emptyTipView.setText(R.string.base_loading);
                break;
            case ITEM_SHOW_STATE_EMPTY:
                progressBar.setVisibility(GONE);
                emptyImageView.setVisibility(VISIBLE);
                emptyImageView.setImageResource(R.drawable.image_nothing);
                emptyTipView.setText(R.string.base_empty_tip);
                break;
            case ITEM_SHOW_STATE_LOAD_ERROR:
                progressBar.setVisibility(GONE);
                emptyImageView.setVisibility(VISIBLE);
                emptyImageView.setImageResource(R.drawable.image_nothing);
                emptyTipView.setText(R.string.base_error_tip);
                break;
            case ITEM_SHOW_STATE_NO_NETWORK:
                progressBar.setVisibility(GONE);
                emptyImageView.setVisibility(VISIBLE);
                emptyImageView.setImageResource(R.drawable.image_nothing);
                emptyTipView.setText(R.string.base_nonet_tip);
                break;
            default:
                progressBar.setVisibility(GONE);
                emptyImageView.setVisibility(GONE);
                // Normal clears the text but leaves the tip view visible with nothing in it.
                emptyTipView.setText(null);
                break;
        }
    }

    /**
     * 空布局的图片和文本
     */
    public void initEmptyLayout(int imageRes, String tip) {
        // Ignored in any other state. A later setShowState calls updateState again, which puts the
        // default image and text back.
        if (showState != ITEM_SHOW_STATE_EMPTY) {
            return;
        }
        progressBar.setVisibility(GONE);
        // A resource id of 0 or less hides the image, so only the tip is shown.
        if (imageRes > 0) {
            emptyImageView.setVisibility(VISIBLE);
            emptyImageView.setImageResource(imageRes);
        } else {
            emptyImageView.setVisibility(GONE);
        }
        emptyTipView.setText(tip);
    }
}
