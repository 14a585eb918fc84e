/*
 * Process-wide wrapper over one AMap location client. startLocation creates the client lazily with
 * the application context and registers the singleton as its listener, then applies a fresh
 * one-shot or continuous option and starts. Each result reaches onLocationChanged. It keeps the
 * last successful fix as an AmapBean and passes both the raw result and that bean (null on
 * failure) to every registered listener. Static getters read the last fix; listeners are added
 * without duplicates and removed explicitly.
 */
package com.hn.d.valley.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.RApplication;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.cache.UserCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 高德定位: 一个定位客户端, 保存最后一次定位成功的位置, 把每次定位的结果分发给所有监听
 */
public class RAmap implements AMapLocationListener {

    private static RAmap sRAmap;

    /**
     * Copy-on-write, so a listener can add or remove listeners while onLocationChanged iterates,
     * without a ConcurrentModificationException.
     */
    private final List<OnAmapLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private AMapLocationClient mLocationClient;
    /**
     * Updated only by successful fixes; a failed fix leaves the previous value in place.
     */
    private AmapBean mLastLocation;

    private RAmap() {
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RAmap instance() {
        if (sRAmap == null) {
            sRAmap = new RAmap();
        }
        return sRAmap;
    }

    /**
     * 开始定位
     *
     * @param once true 定位一次, false 持续定位 (直到 {@link #stopLocation()})
     */
    public static void startLocation(boolean once) {
        RAmap rAmap = instance();
        // The client is created and bound to this listener once; later calls only swap the option
        // and restart.
        if (rAmap.mLocationClient == null) {
            rAmap.mLocationClient = new AMapLocationClient(RApplication.getApp());
            rAmap.mLocationClient.setLocationListener(rAmap);
        }
        // A new option on each call, so the once flag of an earlier call does not carry over.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(once);
        rAmap.mLocationClient.setLocationOption(option);
        rAmap.mLocationClient.startLocation();
    }

    public static void stopLocation() {
        RAmap rAmap = instance();
        if (rAmap.mLocationClient != null) {
            rAmap.mLocationClient.stopLocation();
        }
    }

    /**
     * 最后一次定位成功的位置, 没有时为 null
     */
    public static AmapBean getLastLocation() {
        return instance().mLastLocation;
    }

    /**
     * 最后一次定位成功的位置, 没有时是经纬度为 0 的空位置
     */
    public static AmapBean getLastLocationNotNull() {
        // The fallback is a fresh bean with empty city and city code, so callers can read those
        // without null checks; it is not stored.
        AmapBean bean = getLastLocation();
        if (bean == null) {
            bean = new AmapBean();
            bean.setCityCode("");
            bean.setCity("");
        }
        return bean;
    }

    public static void addOnAmapLocationListener(OnAmapLocationListener listener) {
        // Null and duplicates are ignored; contains compares with equals.
        if (listener != null && !instance().mListeners.contains(listener)) {
            instance().mListeners.add(listener);
        }
    }

    public static void removeOnAmapLocationListener(OnAmapLocationListener listener) {
        instance().mListeners.remove(listener);
    }

    /**
     * Marker 循环播放的多帧图标
     */
    public static void setMarkerIcons(Marker marker, int... resIds) {
        if (marker == null || resIds == null || resIds.length == 0) {
            return;
        }
        // Frames keep the order of resIds.
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        for (int resId : resIds) {
            icons.add(BitmapDescriptorFactory.fromResource(resId));
        }
        marker.setIcons(icons);
        marker.setPeriod(40);
    }

    /**
     * 最后一次定位的经度
     */
    public double getLongitude() {
        // 0 until the first successful fix.
        return mLastLocation == null ? 0 : mLastLocation.getLongitude();
    }

    public double getLatitude() {
        return mLastLocation == null ? 0 : mLastLocation.getLatitude();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        AmapBean bean = null;
        // A null result or a non-success error code keeps mLastLocation and sends bean as null.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            bean = toAmapBean(location);
            mLastLocation = bean;
        } else if (location != null) {
            L.e("定位失败:" + location.getErrorCode() + " " + location.getErrorInfo());
        }
        // Listeners are notified even on failure; each gets the raw result before the converted
        // bean.
        for (OnAmapLocationListener listener : mListeners) {
            listener.onLocationChanged(location);
            listener.onLocationListener(bean);
        }
    }

    private static AmapBean toAmapBean(AMapLocation location) {
        AmapBean bean = new AmapBean();
        bean.setUid(UserCache.getUserAccount());
        bean.setLatitude(location.getLatitude());
        bean.setLongitude(location.getLongitude());
        bean.setCityCode(location.getCityCode());
        bean.setCountry(location.getCountry());
        bean.setProvince(location.getProvince());
        bean.setCity(location.getCity());
        bean.setDistrict(location.getDistrict());
        bean.setAddress(location.getAddress());
        // The title falls back to the city when the district is empty.
        bean.setTitle(TextUtils.isEmpty(location.getDistrict()) ? location.getCity() : location.getDistrict());
        return bean;
    }

    /**
     * 定位结果的监听, 需要的方法才覆盖
     */
    public interface OnAmapLocationListener {
        /**
         * @param amapBean 定位成功的位置, 失败时为 null
         */
        default void onLocationListener(AmapBean amapBean) {
        }

        /**
         * 定位客户端的原始结果 (包括失败的)
         */
        default void onLocationChanged(AMapLocation location) {
        }
    }
}
