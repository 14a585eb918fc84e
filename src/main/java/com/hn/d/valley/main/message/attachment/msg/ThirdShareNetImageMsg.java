package com.hn.d.valley.main.message.attachment.msg;

import com.hn.d.valley.main.message.attachment.BaseCustomMsg;

/**
 * An image from the net shared from another app: the app (app_name) and the image url (ico).
 */
public class ThirdShareNetImageMsg extends BaseCustomMsg {

    private String app_name;
    private String ico;

    public ThirdShareNetImageMsg() {
    }

    public ThirdShareNetImageMsg(String app_name, String ico) {
        setExtend_type("shareTypeNetImage");
        this.app_name = app_name;
        this.ico = ico;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }
}
