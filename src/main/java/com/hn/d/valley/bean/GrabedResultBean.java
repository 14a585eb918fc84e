package com.hn.d.valley.bean;

/**
 * The answer to picking a square red packet: code 4 means it can be opened; other codes say why
 * not.
 */
public class GrabedResultBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
