/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is native and needs a key and the
 * network: the source of the user's location that the map shows.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    /**
     * 地图开始显示定位点, 位置交给 listener
     */
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
