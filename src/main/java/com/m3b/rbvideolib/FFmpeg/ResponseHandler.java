package com.m3b.rbvideolib.FFmpeg;

/**
 * This is the basic response handler to be inherit by others. This provides basic functionality
 * to handle start and finish
 */
interface ResponseHandler {

    /**
     * This will be called when process is started
     */
    void onStart();

    /**
     * This will be called when process is finished
     */
    void onFinish();
}
