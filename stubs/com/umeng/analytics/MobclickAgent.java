/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the real SDK sends
 * statistics to Umeng's servers and is not served here. Events are recorded nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**自定义事件; 替身不上报*/
    public static void onEvent(Context context, String eventId) {
    }

    /**页面开始; 替身不统计*/
    public static void onResume(Context context) {
    }

    /**页面结束; 替身不统计*/
    public static void onPause(Context context) {
    }
}
