/*
 * Realm model for one picture of a post: the local file, its thumbnail, the url after upload and
 * its pixel size. When the publish queue builds a post's media, it uploads each picture's
 * thumbPath, not its path.
 */
package com.hn.d.valley.control;

import io.realm.RealmObject;

/**
 * A picture of a post being published: the local file, its thumbnail, the uploaded url and its size.
 */
public class ImageItemRealm extends RealmObject {

    private String path;
    private String thumbPath;
    private String url;
    /**
     * Width and height stay 0 until they are set.
     */
    private int width;
    private int height;

    public ImageItemRealm() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
