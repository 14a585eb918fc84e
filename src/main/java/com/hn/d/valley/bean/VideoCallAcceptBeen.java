package com.hn.d.valley.bean;

/**
 * The state of a video call (status 0 ended).
 */
public class VideoCallAcceptBeen {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
