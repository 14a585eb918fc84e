package com.hn.d.valley.community.iview.detail.bean;

/**
 * The answer of a check: code 1 allowed, other codes say why not (10 too many groups, 11 not a
 * member ...).
 */
public class CheckBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
