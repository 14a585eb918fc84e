/*
 * Stand-in for the m3b recorder module (com.m3b.rbrecorder2), whose build is not to be had: which
 * camera is open and whether it previews. There is no camera here; the state is kept for the
 * screens that show it.
 */
package com.m3b.rbrecorder2.camera;

public class CameraEngine {

    /**
     * 打开的摄像头: 0 后置, 1 前置
     */
    public static int openID = 0;
    private static boolean isPreviewing = false;
    private static boolean isFlashLightOn = false;

    public static void openCamera(int id) {
        openID = id == 1 ? 1 : 0;
        isFlashLightOn = false;
        isPreviewing = true;
    }

    public static void switchCamera() {
        openCamera(openID == 0 ? 1 : 0);
    }

    public static void startPreview() {
        isPreviewing = true;
    }

    /**
     * 只有后置摄像头有闪光灯
     */
    public static void toggleFlashLight() {
        isFlashLightOn = openID == 0 && !isFlashLightOn;
    }

    public static void releaseCamera() {
        isPreviewing = false;
        isFlashLightOn = false;
    }
}
