/*
 * Custom message attachment built on BaseCustomMsg that carries an activity id, its start time and
 * an is_top value, using the keys in the sample. Beyond its plain getters and setters, it adds no
 * behaviour of its own to the base message.
 */
package com.hn.d.valley.game.bean;

import com.hn.d.valley.main.message.attachment.BaseCustomMsg;

public class FinishActivityMsg extends BaseCustomMsg {

    /**
     * is_top : 1
     * start_time : 1527009797
     * activity_id : 1000100
     */

    private int is_top;
    private int start_time;
    private long activity_id;

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }
}
