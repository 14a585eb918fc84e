/*
 * Carries three int state values, cert, neworder and state, with plain accessors and no checks;
 * each reads 0 until set.
 */
package com.hn.d.valley.bean;

public class RentStateBean {

    private int cert;
    private int neworder;
    private int state;

    public int getCert() {
        return cert;
    }

    public void setCert(int cert) {
        this.cert = cert;
    }

    public int getNeworder() {
        return neworder;
    }

    public void setNeworder(int neworder) {
        this.neworder = neworder;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
