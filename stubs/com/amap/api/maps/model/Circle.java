/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is native and needs a key and the
 * network: a circle overlay kept by its map.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap mMap;
    private final CircleOptions mOptions;

    public Circle(AMap map, CircleOptions options) {
        mMap = map;
        mOptions = options;
    }

    public LatLng getCenter() {
        return mOptions.center;
    }

    public double getRadius() {
        return mOptions.radius;
    }

    public int getFillColor() {
        return mOptions.fillColor;
    }

    public int getStrokeColor() {
        return mOptions.strokeColor;
    }

    public float getStrokeWidth() {
        return mOptions.strokeWidth;
    }

    public float getZIndex() {
        return mOptions.zIndex;
    }

    public void remove() {
        mMap.removeCircle(this);
    }
}
