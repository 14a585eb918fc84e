/*
 * Holds a link shared in from another app: title, description, icon, the link itself (data) and
 * the app name. The full constructor builds one to send and tags its type. The empty constructor
 * and the setters fill it field by field.
 */
package com.hn.d.valley.main.message.attachment.msg;

import com.hn.d.valley.main.message.attachment.BaseCustomMsg;

/**
 * A link shared from another app: title, description, icon, the link (data) and the app (app_name).
 */
public class ThirdShareLinkMsg extends BaseCustomMsg {

    private String title;
    private String des;
    private String ico;
    private String data;
    private String app_name;

    /**
     * Leaves every field null and sets no extend_type, so a message built this way gets no type
     * from this class.
     */
    public ThirdShareLinkMsg() {
    }

    public ThirdShareLinkMsg(String title, String des, String ico, String data, String app_name) {
        // Every message made through this constructor carries the "shareTypeLink" type.
        setExtend_type("shareTypeLink");
        this.title = title;
        this.des = des;
        this.ico = ico;
        this.data = data;
        this.app_name = app_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
