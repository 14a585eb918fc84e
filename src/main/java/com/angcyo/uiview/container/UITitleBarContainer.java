package com.angcyo.uiview.container;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.angcyo.uiview.R;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.RTextView;
import com.angcyo.uiview.widget.RTitleCenterLayout;

import java.util.WeakHashMap;

/**
 * 标题栏: 左边是返回按钮和左边的按钮, 中间是标题, 右边是右边的按钮. 由 {@link TitleBarPattern} 描述.
 */
public class UITitleBarContainer extends FrameLayout {

    protected TitleBarPattern mTitleBarPattern;

    protected RelativeLayout mTitleBarLayout;
    protected LinearLayout mLeftControlLayout;
    protected LinearLayout mRightControlLayout;
    protected RTitleCenterLayout mCenterControlLayout;
    protected TextView mTitleView;
    protected ImageView mBackImageView;
    protected ProgressBar mLoadView;
    protected View mBottomLineView;
    /**
     * 自定义的标题栏布局
     */
    protected View mCustomLayout;

    /**
     * 点击返回按钮时执行
     */
    protected OnClickListener mOnBackListener;

    private final WeakHashMap<View, Drawable> mNoReadDrawables = new WeakHashMap<>();

    public UITitleBarContainer(Context context) {
        this(context, null);
    }

    public UITitleBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initLayout() {
        Context context = getContext();
        mTitleBarLayout = new RelativeLayout(context);
        mTitleBarLayout.setId(R.id.base_title_bar_layout);

        mLeftControlLayout = new LinearLayout(context);
        mLeftControlLayout.setId(R.id.base_left_control_layout);
        mLeftControlLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLeftControlLayout.setGravity(Gravity.CENTER_VERTICAL);

        mBackImageView = new ImageView(context);
        mBackImageView.setId(R.id.base_back_image_view);
        mBackImageView.setScaleType(ImageView.ScaleType.CENTER);
        mBackImageView.setImageResource(R.drawable.base_back);
        mBackImageView.setContentDescription("back");
        mBackImageView.setVisibility(GONE);
        mLeftControlLayout.addView(mBackImageView, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTitleBarLayout.addView(mLeftControlLayout, leftParams);

        mRightControlLayout = new LinearLayout(context);
        mRightControlLayout.setId(R.id.base_right_control_layout);
        mRightControlLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightControlLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTitleBarLayout.addView(mRightControlLayout, rightParams);

        mCenterControlLayout = new RTitleCenterLayout(context);
        mCenterControlLayout.setId(R.id.base_center_control_layout);
        mTitleView = new TextView(context);
        mTitleView.setId(R.id.base_title_view);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCenterControlLayout.addView(mTitleView, titleParams);

        mLoadView = new ProgressBar(context);
        mLoadView.setVisibility(GONE);
        RelativeLayout.LayoutParams loadParams = new RelativeLayout.LayoutParams(dp(16), dp(16));
        loadParams.addRule(RelativeLayout.CENTER_VERTICAL);
        loadParams.addRule(RelativeLayout.LEFT_OF, R.id.base_title_view);
        loadParams.rightMargin = dp(4);
        mCenterControlLayout.addView(mLoadView, loadParams);

        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        centerParams.leftMargin = dp(60);
        centerParams.rightMargin = dp(60);
        mTitleBarLayout.addView(mCenterControlLayout, centerParams);

        mBottomLineView = new View(context);
        mBottomLineView.setVisibility(GONE);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mTitleBarLayout.addView(mBottomLineView, lineParams);

        addView(mTitleBarLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getTitleBarHeight()));

        mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleBarPattern != null && mTitleBarPattern.mOnBackListener != null
                        && mTitleBarPattern.mOnBackListener.onBackClick(v)) {
                    return;
                }
                if (mOnBackListener != null) {
                    mOnBackListener.onClick(v);
                }
            }
        });
    }

    /**
     * 标题栏的高度 (不包括状态栏)
     */
    public int getTitleBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
    }

    public void setOnBackListener(OnClickListener onBackListener) {
        mOnBackListener = onBackListener;
    }

    public TitleBarPattern getTitleBarPattern() {
        return mTitleBarPattern;
    }

    /**
     * 按照样式, 重新创建标题栏
     */
    public UITitleBarContainer setTitleBarPattern(TitleBarPattern pattern) {
        mTitleBarPattern = pattern;
        if (pattern == null) {
            setVisibility(GONE);
            return this;
        }
        setVisibility(VISIBLE);

        //背景
        setBackgroundColor(pattern.mTitleBarBGColor);

        //状态栏
        int paddingTop = pattern.mTitleBarPaddingTop;
        if (pattern.isFixStatusHeight && isTranslucentStatus()) {
            paddingTop += getResources().getDimensionPixelOffset(R.dimen.status_bar_height);
        }
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());

        //标题
        mTitleView.setText(ellipsize(pattern.mTitleString, pattern.mTitleStringLength));
        mTitleView.setTextColor(pattern.mTitleTextColor);
        if (pattern.mTitleSize > 0) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pattern.mTitleSize);
        }
        mTitleView.setVisibility(pattern.isTitleHide ? GONE : VISIBLE);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        if ((pattern.mTitleGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                || (pattern.mTitleGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START) {
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        mTitleView.setLayoutParams(titleParams);
        mLoadView.setVisibility(pattern.isShowDarkLoading ? VISIBLE : GONE);

        if (pattern.mOnTitleDoubleTapListener != null) {
            final View.OnClickListener doubleTap = pattern.mOnTitleDoubleTapListener;
            final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    doubleTap.onClick(mTitleView);
                    return true;
                }
            });
            mCenterControlLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
        }

        //返回按钮
        mBackImageView.setVisibility(pattern.isShowBackImageView ? VISIBLE : GONE);
        if (pattern.mBackImageRes != -1) {
            mBackImageView.setImageResource(pattern.mBackImageRes);
        }

        //底部的线
        mBottomLineView.setVisibility(pattern.mShowTitleBarBottomLine ? VISIBLE : GONE);
        mBottomLineView.setBackgroundColor(pattern.mBottomTitleBarLineColor);

        //左右的按钮
        while (mLeftControlLayout.getChildCount() > 1) {
            mLeftControlLayout.removeViewAt(1);
        }
        for (TitleBarItem item : pattern.mLeftItems) {
            mLeftControlLayout.addView(createItemView(item, true));
        }
        mRightControlLayout.removeAllViews();
        for (TitleBarItem item : pattern.mRightItems) {
            mRightControlLayout.addView(createItemView(item, false));
        }

        //自定义标题栏
        if (mCustomLayout != null) {
            removeView(mCustomLayout);
            mCustomLayout = null;
        }
        if (pattern.mCustomLayoutId != -1) {
            mTitleBarLayout.setVisibility(GONE);
            mCustomLayout = LayoutInflater.from(getContext()).inflate(pattern.mCustomLayoutId, this, false);
            addView(mCustomLayout);
            if (pattern.mOnInitCustomLayout != null) {
                pattern.mOnInitCustomLayout.onInitLayout(this, new RBaseViewHolder(mCustomLayout), mCustomLayout, pattern.mCustomLayoutId);
            }
        } else {
            mTitleBarLayout.setVisibility(VISIBLE);
        }

        if (pattern.mOnInitTitleLayout != null) {
            pattern.mOnInitTitleLayout.onInitLayout(mCenterControlLayout);
        }
        return this;
    }

    private boolean isTranslucentStatus() {
        Context context = getContext();
        if (context instanceof Activity) {
            int flags = ((Activity) context).getWindow().getAttributes().flags;
            return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        }
        return false;
    }

    private static String ellipsize(String text, int length) {
        if (text == null || length < 0 || text.length() <= length) {
            return text;
        }
        return text.substring(0, length) + "...";
    }

    /**
     * 创建按钮的视图: 有图标的是 ImageView, 否则是 RTextView
     */
    protected View createItemView(TitleBarItem item, boolean isLeft) {
        Context context = getContext();
        View view;
        if (item.icoResId != -1 && TextUtils.isEmpty(item.text)) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(item.icoResId);
            imageView.setPadding(dp(10), 0, dp(10), 0);
            view = imageView;
        } else {
            RTextView textView = new RTextView(context);
            textView.setText(item.text);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setPadding(dp(10), 0, dp(10), 0);
            textView.setTextColor(item.textColor == -1 ? mTitleBarPattern.mTitleTextColor : item.textColor);
            if (item.textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            if (item.icoResId != -1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(item.icoResId, 0, 0, 0);
            }
            view = textView;
        }
        if (item.id != View.NO_ID) {
            view.setId(item.id);
        }
        view.setTag(item.tag);
        view.setVisibility(item.visibility);
        view.setAlpha(item.alpha);
        if (item.itemBgResId != -1) {
            view.setBackgroundResource(item.itemBgResId);
        }
        view.setOnClickListener(item.listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                item.itemHeight == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : item.itemHeight);
        params.leftMargin = item.leftMargin;
        params.rightMargin = item.rightMargin;
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        if (item.onItemInitListener != null) {
            item.onItemInitListener.onItemInit(view, item);
        }
        return view;
    }

    //<editor-fold desc="显示/隐藏">

    public void show(boolean anim) {
        if (getVisibility() == VISIBLE && getTranslationY() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        if (anim) {
            animate().translationY(0).setDuration(300).start();
        } else {
            setTranslationY(0);
        }
    }

    public void hide(boolean anim) {
        if (anim) {
            int height = getMeasuredHeight() == 0 ? getTitleBarHeight() : getMeasuredHeight();
            animate().translationY(-height).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }).start();
        } else {
            setVisibility(GONE);
        }
    }

    //</editor-fold>

    //<editor-fold desc="按钮">

    public LinearLayout getLeftControlLayout() {
        return mLeftControlLayout;
    }

    public LinearLayout getRightControlLayout() {
        return mRightControlLayout;
    }

    public RTitleCenterLayout getCenterControlLayout() {
        return mCenterControlLayout;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public ImageView getBackImageView() {
        return mBackImageView;
    }

    /**
     * 左边第 index 个视图, 0 是返回按钮
     */
    public View getLeftView(int index) {
        return mLeftControlLayout.getChildAt(index);
    }

    public View getRightView(int index) {
        return mRightControlLayout.getChildAt(index);
    }

    public View getRightViewById(int id) {
        return mRightControlLayout.findViewById(id);
    }

    public void showLeftItem(int index) {
        setVisibility(getLeftView(index), VISIBLE);
    }

    public void hideLeftItem(int index) {
        setVisibility(getLeftView(index), GONE);
    }

    public void showRightItem(int index) {
        setVisibility(getRightView(index), VISIBLE);
    }

    public void hideRightItem(int index) {
        setVisibility(getRightView(index), GONE);
    }

    public void showRightItemByTag(Object tag) {
        setVisibility(mRightControlLayout.findViewWithTag(tag), VISIBLE);
    }

    public void hideRightItemByTag(Object tag) {
        setVisibility(mRightControlLayout.findViewWithTag(tag), GONE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 在右边添加一个按钮
     */
    public View addRightItemView(TitleBarItem item) {
        if (mTitleBarPattern == null) {
            mTitleBarPattern = new TitleBarPattern();
        }
        mTitleBarPattern.mRightItems.add(item);
        View view = createItemView(item, false);
        mRightControlLayout.addView(view);
        return view;
    }

    /**
     * 右边第 index 个按钮, 显示/隐藏未读的小红点
     */
    public void showRightItemNoRead(int index, boolean show) {
        View view = getRightView(index);
        if (view == null) {
            return;
        }
        Drawable old = mNoReadDrawables.remove(view);
        if (old != null) {
            view.getOverlay().remove(old);
        }
        if (show) {
            int size = dp(8);
            Drawable dot = new DotDrawable(Color.RED);
            int width = view.getWidth() == 0 ? view.getMeasuredWidth() : view.getWidth();
            int left = Math.max(0, width - view.getPaddingRight() - size / 2);
            int top = Math.max(0, (view.getHeight() == 0 ? view.getMeasuredHeight() : view.getHeight()) / 2 - dp(12));
            dot.setBounds(left, top, left + size, top + size);
            view.getOverlay().add(dot);
            mNoReadDrawables.put(view, dot);
        }
        view.invalidate();
    }

    //</editor-fold>

    /**
     * 小红点
     */
    private static class DotDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DotDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), getBounds().width() / 2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
