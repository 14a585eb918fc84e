/*
 * Holds recording settings as mutable static fields shared across the app, with defaults set when
 * the class loads.
 */
package com.m3b.rbrecorder2.utils;

import android.content.Context;
import android.os.Environment;

import com.m3b.rbrecorder2.widget.base.RBBaseView;

public class RBParams {

    public static Context context;
    public static String videoPath;
    public static String videoName;
    public static String audioPath;
    public static String audioName;
    public static int beautyLevel;
    public static float speed;
    public static RBBaseView rbBaseView;

    public RBParams() {
    }

    static{
        videoPath = Environment.getExternalStorageDirectory().getPath();
        videoName = "out.mp4";
        audioPath = Environment.getExternalStorageDirectory().getPath();
        audioName = "out.wav";
        beautyLevel = 0;
        speed = 1.0F;
    }
}
