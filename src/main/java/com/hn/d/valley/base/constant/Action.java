/*
 * Records publish events with the Umeng analytics SDK. Each static method sends one fixed event id
 * for one kind of media and passes the application context taken from RApplication.
 */
package com.hn.d.valley.base.constant;

import com.angcyo.uiview.RApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 统计的用户行为 (友盟自定义事件)
 */
public class Action {

    public static final String PUBLISH_PICTURE = "publish_picture";
    public static final String PUBLISH_VIDEO = "publish_video";
    public static final String PUBLISH_AUDIO = "publish_audio";

    /**发布图片动态*/
    public static void publishAction_Picture() {
        // The application context is used, so these methods need no Activity and can be called
        // from any screen.
        MobclickAgent.onEvent(RApplication.getApp(), PUBLISH_PICTURE);
    }

    /**发布视频动态*/
    public static void publishAction_Video() {
        MobclickAgent.onEvent(RApplication.getApp(), PUBLISH_VIDEO);
    }

    /**发布语音动态*/
    public static void publishAction_Audio() {
        MobclickAgent.onEvent(RApplication.getApp(), PUBLISH_AUDIO);
    }
}
