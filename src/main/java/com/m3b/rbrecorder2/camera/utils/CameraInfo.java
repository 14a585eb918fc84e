/*
 * Plain holder for chosen camera preview and picture sizes, orientation and facing.
 */
package com.m3b.rbrecorder2.camera.utils;

public class CameraInfo {
    public int previewWidth;
    public int previewHeight;
    public int pictureWidth;
    public int pictureHeight;
    public int orientation;
    public boolean isFront;
}
