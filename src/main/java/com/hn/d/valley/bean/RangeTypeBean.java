/*
 * Holds a range type and distance pair whose defaults, "1" and 2000, stay in place until a setter
 * replaces them.
 */
package com.hn.d.valley.bean;

public class RangeTypeBean {

    /**
     * range_type : 1
     */
   private String range_type = "1";
    private int distance = 2000;

    public String getRange_type() {
        return range_type;
    }

    public void setRange_type(String range_type) {
        this.range_type = range_type;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
