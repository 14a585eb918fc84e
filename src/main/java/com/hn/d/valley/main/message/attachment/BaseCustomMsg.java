package com.hn.d.valley.main.message.attachment;

/**
 * Base of the custom message payloads: extend_type names the kind of message.
 */
public class BaseCustomMsg {

    private String extend_type;

    public String getExtend_type() {
        return extend_type;
    }

    public void setExtend_type(String extend_type) {
        this.extend_type = extend_type;
    }
}
