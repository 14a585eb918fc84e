/*
 * Stand-in for the m3b video module (com.m3b.rbvideolib), whose build is not to be had: the
 * progress and result of one mixer command.
 */
package com.m3b.rbvideolib.listener;

public interface BgmMixerListener {
    void onExecStart();

    void onExecProgress(String progress);

    void onExecSuccess(String message);

    void onExecFail(String reason);
}
