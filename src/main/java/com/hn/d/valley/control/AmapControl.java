/*
 * Serves as the map's location source. activate starts location through RAmap, and each successful
 * fix reaching onLocationChanged is passed to the map's listener, may move a marker drawn with the
 * style's icon, and may move the camera. initAmap stores the style, so no marker appears for fixes
 * that arrive before it runs. addMarks puts further markers on the same map.
 */
package com.hn.d.valley.control;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.hn.d.valley.utils.RAmap;

/**
 * 地图控制: 作为地图的定位来源显示自己的位置, 第一次定位成功时把视角移过去, 添加 Marker
 */
public class AmapControl implements LocationSource, AMapLocationListener {

    /*定位成功时视角的缩放级别*/
    private static final float LOCATION_ZOOM = 14f;

    private AMap mAMap;
    private MyLocationStyle mMyLocationStyle;
    private OnLocationChangedListener mLocationChangedListener;
    /*是否再用一个 Marker (定位样式的图标) 显示自己的位置*/
    private boolean mShowMyMarker = true;
    /*true: 只在第一次定位成功时移动视角; false: 每次都移动*/
    private boolean mLocationOnce = false;
    /**
     * Cleared by the first successful fix; when mLocationOnce is set, only that fix moves the
     * camera.
     */
    private boolean isFirstLocation = true;
    /**
     * Created on the first fix that has an icon to show and then only moved, so one marker follows
     * the user; setShowMyMarker(false) destroys it.
     */
    private Marker mMyMarker;

    public AmapControl(Activity activity, AMap aMap) {
        mAMap = aMap;
    }

    /**
     * 地图的定位样式: 连续定位, 第一次定位时移动视角
     */
    public static MyLocationStyle createMyLocationStyle() {
        MyLocationStyle style = new MyLocationStyle();
        // Asks for a fix every 2000 ms.
        style.interval(2000);
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        return style;
    }

    public void setShowMyMarker(boolean showMyMarker) {
        mShowMyMarker = showMyMarker;
        // Only turning it off removes the marker; turning it back on leaves the next fix to create
        // a new one.
        if (!showMyMarker && mMyMarker != null) {
            mMyMarker.destroy();
            mMyMarker = null;
        }
    }

    public void setLocationOnce(boolean locationOnce) {
        mLocationOnce = locationOnce;
    }

    /**
     * @param showZoomControls 是否显示缩放按钮
     * @param source           地图的定位来源, 一般是 AmapControl 自己
     */
    public void initAmap(AMap aMap, boolean showZoomControls, MyLocationStyle style, LocationSource source) {
        // Replaces the map given to the constructor, so markers added later go on this map.
        mAMap = aMap;
        mMyLocationStyle = style;
        aMap.getUiSettings().setZoomControlsEnabled(showZoomControls);
        // The built-in locate button is hidden; the camera is moved by onLocationChanged instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationStyle(style);
        aMap.setLocationSource(source);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 添加一个图标为 iconRes 的 Marker
     */
    public Marker addMarks(LatLng latLng, int iconRes) {
        return mAMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mLocationChangedListener = listener;
        RAmap.startLocation(mLocationOnce);
    }

    @Override
    public void deactivate() {
        // After this, fixes still move the marker and camera but no longer reach the map's own
        // location layer.
        mLocationChangedListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix or any error code is dropped whole, so neither the marker nor the camera
        // changes.
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        if (mLocationChangedListener != null) {
            mLocationChangedListener.onLocationChanged(location);
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The marker needs the style from initAmap with an icon set on it; otherwise only the
        // map's own layer shows the user.
        if (mShowMyMarker && mMyLocationStyle != null && mMyLocationStyle.getMyLocationIcon() != null) {
            if (mMyMarker == null) {
                mMyMarker = mAMap.addMarker(new MarkerOptions().position(latLng).icon(mMyLocationStyle.getMyLocationIcon()));
            } else {
                mMyMarker.setPosition(latLng);
                mAMap.invalidate();
            }
        }
        // With mLocationOnce false every fix recenters at zoom 14; with it true the first fix
        // recenters and later ones leave the camera where it is.
        if (isFirstLocation || !mLocationOnce) {
            isFirstLocation = false;
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, LOCATION_ZOOM));
        }
    }
}
