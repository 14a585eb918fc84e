package com.hn.d.valley.bean;

/**
 * 通话的状态 (status: 0 呼叫中, 1 通话中, 2 已结束, 3 已拒绝, 4 已取消, 5 未接听).
 */
public class VideoCallAcceptBeen {

    private int status;

    /**
     * 通话的房间 (发起时服务器分配, 之后接听, 挂断都用它)
     */
    private String room_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
