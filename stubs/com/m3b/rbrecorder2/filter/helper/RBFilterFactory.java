/*
 * Stand-in for the m3b recorder module (com.m3b.rbrecorder2), whose build is not to be had: makes
 * the GL filter for a filter type (always the plain pass-through filter here).
 */
package com.m3b.rbrecorder2.filter.helper;

import com.m3b.rbrecorder2.filter.base.gpuimage.GPUImageFilter;

public class RBFilterFactory {

    public static GPUImageFilter initFilters(RBFilterType type) {
        return new GPUImageFilter();
    }
}
