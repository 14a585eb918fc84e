/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout), which is not served, with
 * the maker's fork additions (tab views the listener can restyle, item background switch, text
 * colours in one call): a row of tabs built from CustomTabEntity items, each a title with optional
 * icons, a second icon and a message dot, with an indicator under (or behind) the selected tab.
 * Tapping a tab tells the OnTabSelectListener; setCurrentTab only moves the selection.
 */
package com.flyco.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.github.R;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.OnTabSelectListenerEx;
import com.flyco.tablayout.listener.TabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    /**指示器: 标签下面的横线*/
    public static final int STYLE_NORMAL = 0;
    /**指示器: 标签下面的三角*/
    public static final int STYLE_TRIANGLE = 1;
    /**指示器: 标签后面的圆角块*/
    public static final int STYLE_BLOCK = 2;

    protected final LinearLayout mTabsContainer;
    protected final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    protected int mCurrentTab = 0;
    protected int mDefaultCurrentTab = 0;
    protected int mIndicatorColor = Color.parseColor("#FF7E00");
    protected int mTextSelectColor = Color.parseColor("#333333");
    protected int mTextUnselectColor = Color.parseColor("#999999");
    protected int mIndicatorStyle = STYLE_NORMAL;
    protected boolean mHaveItemBackground = true;
    protected boolean mIconVisible = true;
    protected OnTabSelectListener mListener;

    protected final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTrianglePath = new Path();
    private final RectF mIndicatorRect = new RectF();
    /*指示器从哪个标签移过来, 动画的进度*/
    private int mLastTab = 0;
    private float mIndicatorFraction = 1f;
    private ValueAnimator mIndicatorAnimator;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * No tl_ XML attributes are read here, so the indicator, text and icon styling can only be
     * changed through the setters, unlike FlycoTabLayout, which reads them from the layout.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipChildren(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * A null or empty list gives an empty tab row in this stub, whereas FlycoTabLayout throws
     * IllegalStateException for it.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        notifyDataSetChanged();
    }

    /**
     * 按数据重新创建所有的标签
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            View tabView = createTabView(mTabEntitys.get(i));
            addTab(i, tabView);
        }
        int count = mTabEntitys.size();
        mCurrentTab = count == 0 ? 0 : Math.max(0, Math.min(mDefaultCurrentTab, count - 1));
        mLastTab = mCurrentTab;
        updateTabStyles();
    }

    protected View createTabView(CustomTabEntity entity) {
        FrameLayout tabView = new FrameLayout(getContext());

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);

        // The icon always sits left of the title here, whereas FlycoTabLayout places it above the
        // title by default and lets tl_iconGravity move it.
        ImageView iconView = new ImageView(getContext());
        iconView.setTag("icon");
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = (int) dp(4);
        content.addView(iconView, iconParams);

        TextView titleView = new TextView(getContext());
        titleView.setId(R.id.tv_tab_title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setText(entity.getTabTitle());
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView icon2View = new ImageView(getContext());
        icon2View.setId(R.id.iv_tab_icon2);
        icon2View.setVisibility(GONE);
        LinearLayout.LayoutParams icon2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        icon2Params.leftMargin = (int) dp(4);
        content.addView(icon2View, icon2Params);

        tabView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        /*消息小红点*/
        View dotView = new View(getContext());
        dotView.setTag("dot");
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#F43530"));
        dotView.setBackground(dot);
        dotView.setVisibility(GONE);
        int dotSize = (int) dp(6);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.CENTER);
        dotView.setLayoutParams(dotParams);
        tabView.addView(dotView);
        return tabView;
    }

    private void addTab(final int position, View tabView) {
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        CustomTabEntity entity = mTabEntitys.get(position);
        if (entity instanceof TabEntity) {
            params.leftMargin = ((TabEntity) entity).getMarginLeft();
        }
        mTabsContainer.addView(tabView, params);
        if (mListener instanceof OnTabSelectListenerEx) {
            ((OnTabSelectListenerEx) mListener).onTabAdd(position, tabView);
        }
    }

    protected void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener instanceof OnTabSelectListenerEx) {
                ((OnTabSelectListenerEx) mListener).onTabReselect(position, getTabView(position));
            } else if (mListener != null) {
                mListener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position, true);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        }
    }

    /**
     * 按当前选中的标签, 更新每个标签的文本颜色, 图标和背景
     */
    protected void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);

            TextView titleView = tabView.findViewById(R.id.tv_tab_title);
            titleView.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);

            ImageView iconView = tabView.findViewWithTag("icon");
            int icon = isSelect ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (mIconVisible && icon != 0) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(icon);
            } else {
                iconView.setVisibility(GONE);
            }

            boolean showBackground = mHaveItemBackground
                    && !(entity instanceof TabEntity && !((TabEntity) entity).isShowBackground());
            if (showBackground) {
                TypedValue value = new TypedValue();
                if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                        && value.resourceId != 0) {
                    tabView.setBackgroundResource(value.resourceId);
                }
            } else {
                tabView.setBackground(null);
            }

            if (mListener instanceof OnTabSelectListenerEx) {
                ((OnTabSelectListenerEx) mListener).onUpdateTabStyles(i, isSelect, tabView);
            }
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    /**
     * @param anim 指示器是否动画移动过去
     */
    public void setCurrentTab(int currentTab, boolean anim) {
        if (currentTab < 0 || currentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        mLastTab = mCurrentTab;
        mCurrentTab = currentTab;
        updateTabStyles();
        if (mIndicatorAnimator != null) {
            mIndicatorAnimator.cancel();
        }
        if (anim && mLastTab != mCurrentTab) {
            mIndicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
            // The indicator slides with ValueAnimator's default easing and no overshoot, whereas
            // FlycoTabLayout's indicator bounces past its target by default.
            mIndicatorAnimator.setDuration(250);
            mIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mIndicatorFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mIndicatorFraction = 0f;
            mIndicatorAnimator.start();
        } else {
            mIndicatorFraction = 1f;
            invalidate();
        }
    }

    /**
     * 创建标签时默认选中的标签, 在 setTabData 之前设置
     */
    public int getDefaultCurrentTab() {
        return mDefaultCurrentTab;
    }

    public void setDefaultCurrentTab(int defaultCurrentTab) {
        mDefaultCurrentTab = defaultCurrentTab;
    }

    public View getTabView(int position) {
        return mTabsContainer.getChildAt(position);
    }

    /**
     * 所有标签的父布局
     */
    public LinearLayout getTabsContainer() {
        return mTabsContainer;
    }

    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * {@link #STYLE_NORMAL}, {@link #STYLE_TRIANGLE}, {@link #STYLE_BLOCK}; 其他的值当作 STYLE_NORMAL
     */
    public void setIndicatorStyle(int indicatorStyle) {
        mIndicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * 同时设置选中和未选中的文本颜色
     */
    public void setTextColor(int textSelectColor, int textUnselectColor) {
        mTextSelectColor = textSelectColor;
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * 标签是否有按下的背景
     */
    public void setHaveItemBackground(boolean haveItemBackground) {
        mHaveItemBackground = haveItemBackground;
        updateTabStyles();
    }

    public void setIconVisible(boolean iconVisible) {
        mIconVisible = iconVisible;
        updateTabStyles();
    }

    /**
     * 在标签的标题右上角显示小红点
     */
    public void showDot(int position) {
        View dotView = dotView(position);
        if (dotView == null) {
            return;
        }
        View titleView = getTabView(position).findViewById(R.id.tv_tab_title);
        LayoutParams params = (LayoutParams) dotView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        dotView.setTranslationX(titleView.getWidth() / 2f + dp(4));
        dotView.setTranslationY(-titleView.getHeight() / 2f);
        dotView.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        View dotView = dotView(position);
        if (dotView != null) {
            dotView.setVisibility(GONE);
        }
    }

    private View dotView(int position) {
        View tabView = getTabView(position);
        return tabView == null ? null : tabView.findViewWithTag("dot");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = getTabView(mCurrentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View last = getTabView(mLastTab);
        if (last != null && mIndicatorFraction < 1f) {
            left = last.getLeft() + (left - last.getLeft()) * mIndicatorFraction;
            right = last.getRight() + (right - last.getRight()) * mIndicatorFraction;
        }
        left += mTabsContainer.getLeft();
        right += mTabsContainer.getLeft();
        mIndicatorPaint.setColor(mIndicatorColor);
        float height = getHeight();
        if (mIndicatorStyle == STYLE_BLOCK) {
            float inset = dp(2);
            mIndicatorRect.set(left + inset, inset, right - inset, height - inset);
            float radius = (height - inset * 2) / 2;
            canvas.drawRoundRect(mIndicatorRect, radius, radius, mIndicatorPaint);
        } else if (mIndicatorStyle == STYLE_TRIANGLE) {
            float center = (left + right) / 2;
            float half = dp(5);
            mTrianglePath.reset();
            mTrianglePath.moveTo(center - half, height);
            mTrianglePath.lineTo(center + half, height);
            mTrianglePath.lineTo(center, height - dp(4));
            mTrianglePath.close();
            canvas.drawPath(mTrianglePath, mIndicatorPaint);
        } else {
            float center = (left + right) / 2;
            // The line is at most 20dp wide in this stub, whereas FlycoTabLayout's line spans the
            // whole tab unless tl_indicator_width is set.
            float width = Math.min(right - left, dp(20));
            canvas.drawRect(center - width / 2, height - dp(2), center + width / 2, height, mIndicatorPaint);
        }
    }
}
