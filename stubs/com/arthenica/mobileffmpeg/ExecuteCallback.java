/*
 * Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which is native and not runnable here:
 * the result of one asynchronous FFmpeg run.
 */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    /**
     * @param returnCode {@link Config#RETURN_CODE_SUCCESS}, {@link Config#RETURN_CODE_CANCEL} or an
     *                   error code
     */
    void apply(long executionId, int returnCode);
}
