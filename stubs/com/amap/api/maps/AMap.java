/*
 * Stand-in for the AMap 3D map SDK's AMap (com.amap.api.maps), which is native and needs a key and
 * the network: a plain map model that keeps what it is given (markers, circles, camera, listeners,
 * UI settings, style path, my-location style and source) and redraws its TextureMapView when it
 * changes. It draws no map tiles.
 */
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        /**
         * @return true 表示已经处理
         */
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView mMapView;
    /*按绘制顺序, 后面的在上面*/
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    /*默认视角: 北京*/
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private float mMaxZoomLevel = 19f;
    private float mMinZoomLevel = 3f;
    private int mPointToCenterX = -1;
    private int mPointToCenterY = -1;
    private String mCustomMapStylePath;
    private boolean mMapCustomEnable = false;

    OnMapClickListener mOnMapClickListener;
    OnMapLoadedListener mOnMapLoadedListener;
    OnMapTouchListener mOnMapTouchListener;
    OnMarkerClickListener mOnMarkerClickListener;

    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled = false;
    private Location mMyLocation;
    private final LocationSource.OnLocationChangedListener mOnLocationChangedListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            boolean first = mMyLocation == null;
            mMyLocation = location;
            // The camera moves here only on the first fix after the location is turned on, for
            // every type but LOCATION_TYPE_SHOW, so follow types do not keep the map on later
            // fixes as in the real SDK.
            if (location != null && first && mMyLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), mCameraPosition.zoom));
            }
            invalidate();
        }
    };

    AMap(TextureMapView mapView) {
        mMapView = mapView;
    }

    //<editor-fold desc="覆盖物">

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        invalidate();
        return marker;
    }

    /**
     * @param moveToCenter 是否把视角移到这些点的中心
     * @return 和 options 顺序一致的 Marker
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        double lat = 0;
        double lng = 0;
        for (MarkerOptions option : options) {
            markers.add(addMarker(option));
            if (option.getPosition() != null) {
                lat += option.getPosition().latitude;
                lng += option.getPosition().longitude;
            }
        }
        if (moveToCenter && !options.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat / options.size(), lng / options.size()), mCameraPosition.zoom));
        }
        return markers;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        mCircles.add(circle);
        invalidate();
        return circle;
    }

    /**
     * 地图上所有的 Marker, 后面的显示在上面
     */
    public List<Marker> getMapScreenMarkers() {
        // Every marker is returned here, in view or not, while the real method gives only markers
        // within the visible map area.
        return new ArrayList<>(mMarkers);
    }

    List<Circle> getCircles() {
        return new ArrayList<>(mCircles);
    }

    public void removeMarker(Marker marker) {
        if (mMarkers.remove(marker)) {
            invalidate();
        }
    }

    public void removeCircle(Circle circle) {
        if (mCircles.remove(circle)) {
            invalidate();
        }
    }

    public void bringToTop(Marker marker) {
        if (mMarkers.remove(marker)) {
            mMarkers.add(marker);
            invalidate();
        }
    }

    //</editor-fold>

    //<editor-fold desc="视角">

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        // Tilt is never changed here, not even by an update from newCameraPosition, which in the
        // real SDK also sets the tilt.
        CameraPosition position = update.apply(mCameraPosition);
        float zoom = Math.max(mMinZoomLevel, Math.min(mMaxZoomLevel, position.zoom));
        LatLng target = position.target != null ? position.target : mCameraPosition.target;
        mCameraPosition = new CameraPosition(target, zoom, position.tilt, position.bearing);
        invalidate();
    }

    /**
     * 视角直接移到目标 (没有过渡动画)
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * 地图中心点在屏幕上的位置, px
     */
    public void setPointToCenter(int x, int y) {
        mPointToCenterX = x;
        mPointToCenterY = y;
        invalidate();
    }

    int getCenterX(int viewWidth) {
        return mPointToCenterX >= 0 ? mPointToCenterX : viewWidth / 2;
    }

    int getCenterY(int viewHeight) {
        return mPointToCenterY >= 0 ? mPointToCenterY : viewHeight / 2;
    }

    public float getMaxZoomLevel() {
        return mMaxZoomLevel;
    }

    public void setMaxZoomLevel(float maxZoomLevel) {
        mMaxZoomLevel = maxZoomLevel;
        moveCamera(new CameraUpdate(null, null, null));
    }

    public float getMinZoomLevel() {
        return mMinZoomLevel;
    }

    public void setMinZoomLevel(float minZoomLevel) {
        mMinZoomLevel = minZoomLevel;
        moveCamera(new CameraUpdate(null, null, null));
    }

    //</editor-fold>

    //<editor-fold desc="样式, 设置">

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * 自定义样式文件; 这里不画底图, 只保存路径
     */
    public void setCustomMapStylePath(String path) {
        mCustomMapStylePath = path;
    }

    public boolean getMapCustomEnable() {
        return mMapCustomEnable;
    }

    public void setMapCustomEnable(boolean enable) {
        // Only the flag is kept, and turning it on draws no custom style here.
        mMapCustomEnable = enable;
        invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style == null ? new MyLocationStyle() : style;
        invalidate();
    }

    public MyLocationStyle getMyLocationStyle() {
        return mMyLocationStyle;
    }

    public void setLocationSource(LocationSource source) {
        if (mLocationSource != null && mMyLocationEnabled) {
            mLocationSource.deactivate();
        }
        mLocationSource = source;
        if (mLocationSource != null && mMyLocationEnabled) {
            mLocationSource.activate(mOnLocationChangedListener);
        }
    }

    /**
     * 打开时, 定位来源开始把位置交给地图
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (mMyLocationEnabled == enabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource != null) {
            if (enabled) {
                mLocationSource.activate(mOnLocationChangedListener);
            } else {
                mLocationSource.deactivate();
            }
        }
        if (!enabled) {
            mMyLocation = null;
        }
        invalidate();
    }

    public Location getMyLocation() {
        return mMyLocation;
    }

    //</editor-fold>

    //<editor-fold desc="监听">

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mOnMapLoadedListener = listener;
        // With no tiles to load, the loaded callback is posted once after onCreate rather than
        // when a real map has finished loading.
        mMapView.dispatchMapLoadedIfReady();
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mOnMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    //</editor-fold>

    /**
     * 覆盖物改变之后重画地图
     */
    public void invalidate() {
        mMapView.postInvalidate();
    }

    void destroy() {
        if (mLocationSource != null && mMyLocationEnabled) {
            mLocationSource.deactivate();
        }
        mMyLocationEnabled = false;
        mMarkers.clear();
        mCircles.clear();
    }
}
