/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is native and needs a key and the
 * network: where the map draws its logo.
 */
package com.amap.api.maps;

public final class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
    public static final int LOGO_POSITION_BOTTOM_CENTER = 1;
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;
}
