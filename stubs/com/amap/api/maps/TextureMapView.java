/*
 * Stand-in for the AMap 3D map SDK's TextureMapView (com.amap.api.maps), which is native and needs
 * a key and the network: a plain view that owns an AMap and draws what it keeps (circles, markers,
 * the user's location) in Web Mercator projection around the camera target, on a plain background
 * with no tiles. Touches go to the map's touch listener; a drag pans the camera; a tap hits the
 * top marker under it (OnMarkerClickListener) or else the map (OnMapClickListener).
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

public class TextureMapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = Color.parseColor("#F2EFE9");

    private final AMap mAMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean isCreated = false;
    private boolean isLoaded = false;
    private boolean isResumed = false;

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean isDragging = false;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mAMap = new AMap(this);
    }

    public AMap getMap() {
        return mAMap;
    }

    /**
     * savedInstanceState is not read here, so no map state is restored from it.
     */
    public void onCreate(Bundle savedInstanceState) {
        isCreated = true;
        dispatchMapLoadedIfReady();
    }

    public void onResume() {
        isResumed = true;
        invalidate();
    }

    public void onPause() {
        isResumed = false;
    }

    public void onDestroy() {
        isCreated = false;
        isResumed = false;
        mAMap.destroy();
    }

    /*创建并布局之后, 地图算加载完成*/
    void dispatchMapLoadedIfReady() {
        if (!isCreated || isLoaded || mAMap.mOnMapLoadedListener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (isCreated && !isLoaded && mAMap.mOnMapLoadedListener != null) {
                    isLoaded = true;
                    mAMap.mOnMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    //<editor-fold desc="投影">

    private double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom) * getResources().getDisplayMetrics().density;
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * 经纬度在视图中的位置, px
     */
    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = mAMap.getCameraPosition();
        double size = worldSize(camera.zoom);
        // Camera bearing and tilt play no part in this projection or in fromScreenLocation, so the
        // map is never shown rotated or tilted as the real view can be.
        float x = (float) ((mercatorX(latLng.longitude) - mercatorX(camera.target.longitude)) * size) + mAMap.getCenterX(getWidth());
        float y = (float) ((mercatorY(latLng.latitude) - mercatorY(camera.target.latitude)) * size) + mAMap.getCenterY(getHeight());
        return new PointF(x, y);
    }

    /**
     * 视图中的位置对应的经纬度
     */
    public LatLng fromScreenLocation(float x, float y) {
        CameraPosition camera = mAMap.getCameraPosition();
        double size = worldSize(camera.zoom);
        double mx = mercatorX(camera.target.longitude) + (x - mAMap.getCenterX(getWidth())) / size;
        double my = mercatorY(camera.target.latitude) + (y - mAMap.getCenterY(getHeight())) / size;
        double lng = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    /*米在当前缩放级别下的像素*/
    private float metersToPixels(double meters, double latitude) {
        double size = worldSize(mAMap.getCameraPosition().zoom);
        double metersPerWorld = 2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(latitude));
        return (float) (meters / metersPerWorld * size);
    }

    //</editor-fold>

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND_COLOR);
        for (Circle circle : mAMap.getCircles()) {
            if (circle.getCenter() == null) {
                continue;
            }
            PointF center = toScreenLocation(circle.getCenter());
            float radius = metersToPixels(circle.getRadius(), circle.getCenter().latitude);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(circle.getFillColor());
            canvas.drawCircle(center.x, center.y, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(circle.getStrokeWidth());
            mPaint.setColor(circle.getStrokeColor());
            canvas.drawCircle(center.x, center.y, radius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        long time = SystemClock.uptimeMillis();
        boolean animating = false;
        for (Marker marker : mAMap.getMapScreenMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null || !markerRect(marker, time, mRect)) {
                continue;
            }
            Bitmap bitmap = marker.getCurrentIcon(time).getBitmap(getContext());
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, mRect, mPaint);
            }
            animating |= marker.isFrameAnimation();
        }
        drawMyLocation(canvas);
        if (animating && isResumed) {
            postInvalidateDelayed(50);
        }
    }

    private void drawMyLocation(Canvas canvas) {
        Location location = mAMap.getMyLocation();
        if (location == null) {
            return;
        }
        PointF point = toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        BitmapDescriptor icon = mAMap.getMyLocationStyle().getMyLocationIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap(getContext());
        if (location.hasAccuracy()) {
            float radius = metersToPixels(location.getAccuracy(), location.getLatitude());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mAMap.getMyLocationStyle().getRadiusFillColor());
            canvas.drawCircle(point.x, point.y, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            mPaint.setColor(mAMap.getMyLocationStyle().getStrokeColor());
            canvas.drawCircle(point.x, point.y, radius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight() / 2f, mPaint);
        } else {
            mPaint.setColor(Color.parseColor("#3F7CF7"));
            canvas.drawCircle(point.x, point.y, 8 * getResources().getDisplayMetrics().density, mPaint);
        }
    }

    /*Marker 图标的位置: 底边中点在坐标上*/
    private boolean markerRect(Marker marker, long time, RectF out) {
        BitmapDescriptor icon = marker.getCurrentIcon(time);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(getContext());
        if (bitmap == null) {
            return false;
        }
        PointF point = toScreenLocation(marker.getPosition());
        float width = bitmap.getWidth() * marker.getScaleX();
        float height = bitmap.getHeight() * marker.getScaleY();
        out.set(point.x - width / 2, point.y - height, point.x + width / 2, point.y);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAMap.mOnMapTouchListener != null) {
            mAMap.mOnMapTouchListener.onTouch(event);
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Only one-finger drags and taps are handled here: the real view's pinch-zoom and rotate
        // gestures do nothing, and the UiSettings gesture flags are never read.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) {
                    isDragging = true;
                }
                if (isDragging) {
                    pan(event.getX() - mLastX, event.getY() - mLastY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    onTap(event.getX(), event.getY());
                }
                isDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void pan(float dx, float dy) {
        LatLng target = fromScreenLocation(mAMap.getCenterX(getWidth()) - dx, mAMap.getCenterY(getHeight()) - dy);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, mAMap.getCameraPosition().zoom));
    }

    private void onTap(float x, float y) {
        List<Marker> markers = mAMap.getMapScreenMarkers();
        long time = SystemClock.uptimeMillis();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && marker.getPosition() != null && markerRect(marker, time, mRect)
                    && mRect.contains(x, y)) {
                if (mAMap.mOnMarkerClickListener != null && mAMap.mOnMarkerClickListener.onMarkerClick(marker)) {
                    return;
                }
                // A marker tap that the listener does not consume opens no info window here and
                // goes on to the map click listener.
                break;
            }
        }
        if (mAMap.mOnMapClickListener != null) {
            mAMap.mOnMapClickListener.onMapClick(fromScreenLocation(x, y));
        }
    }
}
