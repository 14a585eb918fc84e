package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * A downloaded file: the url it came from and where it is on the device (absPath).
 */
public class FileUrlRealm extends RealmObject {

    private String uuid;
    private String absPath;
    private String url;

    public FileUrlRealm() {
    }

    public FileUrlRealm(String uuid, String absPath, String url) {
        this.uuid = uuid;
        this.absPath = absPath;
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
