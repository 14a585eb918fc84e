/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which needs a key, the network and a
 * device: receives each location the client reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
