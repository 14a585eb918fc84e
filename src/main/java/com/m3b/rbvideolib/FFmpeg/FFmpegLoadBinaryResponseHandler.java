/*
 * Contract for the outcome of loading an FFmpeg binary: success or failure, with no message.
 */
package com.m3b.rbvideolib.FFmpeg;

public interface FFmpegLoadBinaryResponseHandler extends ResponseHandler {
    void onSuccess();
    void onFailure();
}
