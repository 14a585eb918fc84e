/*
 * Keeps the latest network type in a static field that each connectivity broadcast overwrites.
 * Other code can then read it through getNetType without a Context.
 */
package com.angcyo.uiview.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.angcyo.github.utilcode.utils.NetworkUtils;
import com.angcyo.uiview.RApplication;

/**
 * 网络变化的广播 (android.net.conn.CONNECTIVITY_CHANGE), 记下当前的网络类型
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Shared by all receiver instances and null until the first onReceive.
     */
    private static NetworkUtils.NetworkType netType;

    /**
     * 当前的网络类型; 还没有收到广播时, 直接查询一次
     */
    public static NetworkUtils.NetworkType getNetType() {
        if (netType == null) {
            RApplication app = RApplication.getApp();
            // This fallback does not store its result, so it queries again on every call until a
            // broadcast arrives.
            return app == null ? NetworkUtils.NetworkType.NETWORK_UNKNOWN : NetworkUtils.getNetworkType(app);
        }
        return netType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        netType = NetworkUtils.getNetworkType(context);
    }
}
