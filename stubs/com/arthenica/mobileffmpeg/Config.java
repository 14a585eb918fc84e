/*
 * Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which is native and not runnable here:
 * the return codes of a run.
 */
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
}
