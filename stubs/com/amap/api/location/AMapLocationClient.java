/*
 * Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location), which needs a
 * key, the network and a device: reports the location given by the setting (system property)
 * "valley.location" = "lat,lng[,cityCode[,city[,province[,district[,address]]]]]", by default
 * 22.543099,114.057868,0755,深圳市,广东省,福田区 (China). A value that cannot be read is reported
 * as a failed location (errorCode 12). Reports go to the listener on the main thread, once or every
 * interval, as the option says.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "valley.location";
    private static final String DEFAULT_LOCATION = "22.543099,114.057868,0755,深圳市,广东省,福田区,";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean isStarted = false;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!isStarted) {
                return;
            }
            AMapLocation location = readSetting();
            if (mOption.isOnceLocation()) {
                isStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    /**
     * The context is not used here, while the real client needs it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        isStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        isStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    static AMapLocation readSetting() {
        AMapLocation location = new AMapLocation("setting");
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = value.split(",", -1);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("bad " + LOCATION_PROPERTY + ": " + value);
            return location;
        }
        location.setTime(System.currentTimeMillis());
        // Accuracy and country are fixed here whatever the setting holds, while the real client
        // reports the accuracy of each fix and the country found for it.
        location.setAccuracy(30f);
        location.setCountry("中国");
        location.setCityCode(part(parts, 2));
        location.setCity(part(parts, 3));
        location.setProvince(part(parts, 4));
        location.setDistrict(part(parts, 5));
        String address = part(parts, 6);
        location.setAddress(address.isEmpty() ? location.getProvince() + location.getCity() + location.getDistrict() : address);
        return location;
    }

    private static String part(String[] parts, int index) {
        return parts.length > index ? parts[index].trim() : "";
    }
}
