package com.hn.d.valley.bean;

/**
 * How often the user may still put a discuss on top.
 */
public class TopBean {

    private int left;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
