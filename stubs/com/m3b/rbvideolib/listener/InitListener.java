/*
 * Stand-in for the m3b video module (com.m3b.rbvideolib), whose build is not to be had: the
 * result of loading the mixer.
 */
package com.m3b.rbvideolib.listener;

public interface InitListener {
    void onLoadSuccess();

    void onLoadFail(String reason);
}
