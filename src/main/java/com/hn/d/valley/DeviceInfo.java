package com.hn.d.valley;

import com.hn.d.valley.utils.EmulatorChecker;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**是否是模拟器 (第一次用到时检查)*/
    public static boolean isEmulator = EmulatorChecker.isEmulator(ValleyApp.getApp());
}
