/*
 * Stand-in for the m3b recorder module (com.m3b.rbrecorder2), whose build is not to be had: the
 * preview filters the recording screen offers.
 */
package com.m3b.rbrecorder2.filter.helper;

public enum RBFilterType {
    NONE,
    FAIRYTALE, SUNRISE, SUNSET, WHITECAT, BLACKCAT, SKINWHITEN, HEALTHY, SWEETS, ROMANCE, SAKURA,
    WARM, ANTIQUE, NOSTALGIA, CALM, LATTE, TENDER, COOL, EMERALD, EVERGREEN, CRAYON, SKETCH,
    AMARO, BRANNAN, BROOKLYN, EARLYBIRD, FREUD, HEFE, HUDSON, INKWELL, KEVIN, LOMO, N1977,
    NASHVILLE, PIXAR, RISE, SIERRA, SUTRO, TOASTER2, VALENCIA, WALDEN, XPROII,
    /*贴纸类的滤镜*/
    SZMM, MM, DJDL, DUILIAN, GNKL
}
