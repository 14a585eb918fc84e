/*
 * Every callback is an empty body, so a subclass overrides only the ones it needs.
 */
package com.m3b.rbvideolib.FFmpeg;

public class LoadBinaryResponseHandler implements FFmpegLoadBinaryResponseHandler {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
