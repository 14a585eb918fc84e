/*
 * Stand-in for UIImagePagerIView of the maker's fork of the lzy image picker
 * (com.lzy.imagepicker.iview), which was never published (it is built on the com.angcyo.uiview
 * framework): a full-screen black view that pages through images (local path first, else url),
 * with a dot or "n/total" indicator. It opens growing out of the thumbnail it was started from
 * (initStartParam) and closes on a tap; a long press goes to the OnPhotoViewLongClickListener.
 */
package com.lzy.imagepicker.iview;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.view.UIIViewImpl;
import com.angcyo.uiview.widget.GlideImageView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class UIImagePagerIView extends UIIViewImpl {

    public enum IndicatorStyle {
        /**不显示*/
        NONE,
        /**圆点*/
        DOT,
        /**文本 1/9*/
        TEXT
    }

    /**
     * 长按图片
     */
    public interface OnPhotoViewLongClickListener {
        void onLongClick(UIImagePagerIView pagerIView, View photoView, int position, ImageItem imageItem);
    }

    protected final ArrayList<ImageItem> mItemList;
    protected int mSelectPosition;
    /**
     * 根布局
     */
    protected RelativeLayout mMRootLayout;
    protected ViewPager mViewPager;
    private LinearLayout mDotLayout;
    private TextView mTextIndicator;
    private IndicatorStyle mIndicatorStyle = IndicatorStyle.DOT;
    private OnPhotoViewLongClickListener mPhotoViewLongClickListener;
    /*从哪里打开 (屏幕坐标)*/
    private final Rect mStartRect = new Rect();

    public UIImagePagerIView(ArrayList<ImageItem> mItemList, int mSelectPosition) {
        this.mItemList = mItemList == null ? new ArrayList<ImageItem>() : mItemList;
        this.mSelectPosition = Math.max(0, Math.min(mSelectPosition, this.mItemList.size() - 1));
    }

    /**
     * 记录打开的位置: 当前图片的 mViewLocation, 没有时是 source 在屏幕上的位置
     */
    public static void initStartParam(UIImagePagerIView pagerIView, View source) {
        ImageItem item = pagerIView.mItemList.isEmpty() ? null : pagerIView.mItemList.get(pagerIView.mSelectPosition);
        if (item != null && item.mViewLocation != null && !item.mViewLocation.isEmpty()) {
            pagerIView.mStartRect.set(item.mViewLocation);
        } else if (source != null) {
            source.getGlobalVisibleRect(pagerIView.mStartRect);
        }
    }

    public UIImagePagerIView setIndicatorStyle(IndicatorStyle indicatorStyle) {
        mIndicatorStyle = indicatorStyle == null ? IndicatorStyle.NONE : indicatorStyle;
        updateIndicator();
        return this;
    }

    public UIImagePagerIView setPhotoViewLongClickListener(OnPhotoViewLongClickListener listener) {
        mPhotoViewLongClickListener = listener;
        return this;
    }

    @Override
    protected View inflateBaseView(FrameLayout container, LayoutInflater inflater) {
        mMRootLayout = new RelativeLayout(mActivity);
        mMRootLayout.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(mActivity);
        mViewPager.setAdapter(new ImageAdapter());
        mViewPager.setCurrentItem(mSelectPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelectPosition = position;
                updateIndicator();
            }
        });
        mMRootLayout.addView(mViewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int margin = dp(20);
        mDotLayout = new LinearLayout(mActivity);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotParams.bottomMargin = margin;
        mMRootLayout.addView(mDotLayout, dotParams);

        mTextIndicator = new TextView(mActivity);
        mTextIndicator.setTextColor(Color.WHITE);
        mTextIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textParams.bottomMargin = margin;
        mMRootLayout.addView(mTextIndicator, textParams);

        updateIndicator();
        return mMRootLayout;
    }

    private int dp(float value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density);
    }

    private void updateIndicator() {
        if (mDotLayout == null) {
            return;
        }
        int count = mItemList.size();
        mDotLayout.removeAllViews();
        mDotLayout.setVisibility(mIndicatorStyle == IndicatorStyle.DOT && count > 1 ? View.VISIBLE : View.GONE);
        mTextIndicator.setVisibility(mIndicatorStyle == IndicatorStyle.TEXT && count > 1 ? View.VISIBLE : View.GONE);
        if (mIndicatorStyle == IndicatorStyle.TEXT) {
            mTextIndicator.setText((mSelectPosition + 1) + "/" + count);
        } else if (mIndicatorStyle == IndicatorStyle.DOT) {
            int size = dp(6);
            for (int i = 0; i < count; i++) {
                View dot = new View(mActivity);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(i == mSelectPosition ? Color.WHITE : Color.GRAY);
                dot.setBackground(drawable);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = params.rightMargin = size / 2;
                mDotLayout.addView(dot, params);
            }
        }
    }

    //<editor-fold desc="动画: 从缩略图的位置打开, 关闭回到那里">

    @Override
    public Animation loadStartAnimation(AnimParam animParam) {
        Animation animation = rectAnimation(true);
        return animation != null ? animation : super.loadStartAnimation(animParam);
    }

    @Override
    public Animation loadFinishAnimation(AnimParam animParam) {
        Animation animation = rectAnimation(false);
        return animation != null ? animation : super.loadFinishAnimation(animParam);
    }

    @Override
    public Animation loadOtherExitAnimation(AnimParam animParam) {
        return null;
    }

    @Override
    public Animation loadOtherEnterAnimation(AnimParam animParam) {
        return null;
    }

    private Animation rectAnimation(boolean isStart) {
        if (mStartRect.isEmpty() || mActivity == null) {
            return null;
        }
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        int height = mActivity.getResources().getDisplayMetrics().heightPixels;
        float scaleX = mStartRect.width() * 1f / width;
        float scaleY = mStartRect.height() * 1f / height;
        float from = isStart ? 0f : 1f;
        float to = isStart ? 1f : 0f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(isStart ? scaleX : 1f, isStart ? 1f : scaleX,
                isStart ? scaleY : 1f, isStart ? 1f : scaleY,
                Animation.ABSOLUTE, mStartRect.exactCenterX(), Animation.ABSOLUTE, mStartRect.exactCenterY()));
        set.addAnimation(new AlphaAnimation(from, to));
        return setDefaultConfig(set, !isStart);
    }

    //</editor-fold>

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageItem item = mItemList.get(position);
            final GlideImageView imageView = new GlideImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (item.placeholderDrawable != null) {
                imageView.setImageDrawable(item.placeholderDrawable);
            }
            imageView.setUrl(item.getShowPath());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishIView();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mPhotoViewLongClickListener == null) {
                        return false;
                    }
                    mPhotoViewLongClickListener.onLongClick(UIImagePagerIView.this, imageView, position, item);
                    return true;
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
