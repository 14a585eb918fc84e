/*
 * Holds two string identifiers, an out order number and an out request number, exposed only
 * through plain getters and setters with no checks.
 */
package com.hn.d.valley.main.message.redpacket;

public class PreparebagBean {

    private String out_order_no;
    private String out_request_no;

    public String getOut_order_no() {
        return out_order_no;
    }

    public void setOut_order_no(String out_order_no) {
        this.out_order_no = out_order_no;
    }

    public String getOut_request_no() {
        return out_request_no;
    }

    public void setOut_request_no(String out_request_no) {
        this.out_request_no = out_request_no;
    }
}
