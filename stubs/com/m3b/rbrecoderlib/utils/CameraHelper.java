/*
 * Stand-in for the m3b recorder library (com.m3b.rbrecoderlib), whose build is not to be had: the
 * camera helper the recording screen keeps; the screens only make it (there is no camera here).
 */
package com.m3b.rbrecoderlib.utils;

import android.content.Context;

public class CameraHelper {

    private final Context mContext;

    public CameraHelper(Context context) {
        mContext = context;
    }
}
