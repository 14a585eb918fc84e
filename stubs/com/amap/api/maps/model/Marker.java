/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is native and needs a key and the
 * network: a marker kept by its map, with its icon (or frames), the object the app attaches, its
 * draw order and a running scale animation.
 */
package com.amap.api.maps.model;

import android.animation.ValueAnimator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

import java.util.ArrayList;

public final class Marker {
    private final AMap mMap;
    private final MarkerOptions mOptions;
    private Object mObject;
    private boolean mVisible = true;
    private boolean mRemoved = false;
    private final ArrayList<BitmapDescriptor> mIcons = new ArrayList<>();
    /*帧动画: 每一帧的时长, 毫秒*/
    private int mPeriod = 20;
    private Animation mAnimation;
    private ValueAnimator mAnimator;
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public Marker(AMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
        if (options.getIcon() != null) {
            mIcons.add(options.getIcon());
        }
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public void setPosition(LatLng latLng) {
        mOptions.position(latLng);
        mMap.invalidate();
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isRemoved() {
        return mRemoved;
    }

    public void setIcon(BitmapDescriptor icon) {
        mOptions.icon(icon);
        mIcons.clear();
        if (icon != null) {
            mIcons.add(icon);
        }
        mMap.invalidate();
    }

    /**
     * 多帧图标, 按 {@link #setPeriod(int)} 循环显示
     */
    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        mIcons.clear();
        if (icons != null) {
            mIcons.addAll(icons);
        }
        if (!mIcons.isEmpty()) {
            mOptions.icon(mIcons.get(0));
        }
        mMap.invalidate();
    }

    public void setPeriod(int period) {
        mPeriod = Math.max(1, period);
    }

    /**
     * 当前应该显示的图标 (多帧时按时间选择)
     */
    public BitmapDescriptor getCurrentIcon(long timeMillis) {
        if (mIcons.isEmpty()) {
            return null;
        }
        if (mIcons.size() == 1) {
            return mIcons.get(0);
        }
        return mIcons.get((int) (timeMillis / mPeriod % mIcons.size()));
    }

    public boolean isFrameAnimation() {
        return mIcons.size() > 1;
    }

    /**
     * 放到所有覆盖物的最上面
     */
    public void setToTop() {
        mMap.bringToTop(this);
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void startAnimation() {
        // Any animation that is not a ScaleAnimation is ignored in this stub and startAnimation
        // does nothing, whereas AMap also runs its alpha, rotate, translate and set animations on
        // a marker.
        if (!(mAnimation instanceof ScaleAnimation)) {
            return;
        }
        final ScaleAnimation scale = (ScaleAnimation) mAnimation;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(scale.getDuration());
        mAnimator.setInterpolator(scale.getInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mScaleX = scale.fromX + (scale.toX - scale.fromX) * fraction;
                mScaleY = scale.fromY + (scale.toY - scale.fromY) * fraction;
                mMap.invalidate();
            }
        });
        mScaleX = scale.fromX;
        mScaleY = scale.fromY;
        mAnimator.start();
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void remove() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mRemoved = true;
        mVisible = false;
        mMap.removeMarker(this);
    }

    /**
     * Only removes the marker in this stub, whereas AMap's destroy also releases the marker's icon
     * resources.
     */
    public void destroy() {
        remove();
    }
}
