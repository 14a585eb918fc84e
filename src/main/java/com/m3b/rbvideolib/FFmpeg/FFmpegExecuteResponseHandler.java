/*
 * Contract for an FFmpeg run's outcome: success, progress and failure messages, plus the inherited
 * start and finish callbacks.
 */
package com.m3b.rbvideolib.FFmpeg;

public interface FFmpegExecuteResponseHandler extends ResponseHandler {
    void onSuccess(String message);

    void onProgress(String message);
    /**
     * on Failure
     *
     * @param message String
     */
    void onFailure(String message);
}
