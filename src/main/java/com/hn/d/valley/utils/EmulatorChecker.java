/*
 * Decides whether the app runs on an emulator by running independent heuristic probes over build
 * fields, files, sensors, telephony and settings values, /proc entries, network interfaces and
 * debugger state. isEmulator calls each probe once, adds a fixed weight for each probe that
 * returns true, divides the weighted score by eight and compares the result with 0.4. The probes
 * share no mutable state and read only the static tables and system sources, so they can be called
 * in any order and repeatedly. getDetectionReport calls every probe directly to list its result
 * and then calls isEmulator, so one report runs each probe twice. The probes differ on errors:
 * some count a failure as a hit, others as a miss.
 */
package com.hn.d.valley.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 模拟器检测工具类
 * 用于检测应用程序是否在Android模拟器环境中运行
 */
public class EmulatorChecker {

    /**
     * Tag for every Log call in this class, so all probe output can be filtered under one name.
     */
    private static final String TAG = "EmulatorChecker";

    // 常见的模拟器特征列表
    private static final String[] KNOWN_EMULATOR_MODELS = {
            "sdk", "google_sdk", "sdk_google", "sdk_x86", "vbox86p", "vbox86tp",
            "emulator", "generic", "generic_x86", "generic_x86_64",
            "android", "goldfish", "ranchu"
    };

    /**
     * checkBuildProperties lowercases each entry and tests it as a substring of the lowercased
     * Build.MANUFACTURER, so the case of these entries does not affect matching.
     */
    private static final String[] KNOWN_EMULATOR_MANUFACTURERS = {
            "Genymotion", "unknown", "Google", "Intel", "QEMU", "Microsoft"
    };

    /**
     * These are matched the same way against Build.DEVICE. Because the test is contains rather
     * than equality, a short entry such as "sdk" also hits any longer device name that has it
     * inside.
     */
    private static final String[] KNOWN_EMULATOR_DEVICE_NAMES = {
            "generic", "generic_x86", "generic_x86_64", "sdk",
            "goldfish", "vbox", "virtualbox", "qemu", "emulator",
            "android", "andy", "nox", "bluestacks", "memu", "ldplayer",
            "gameloop"
    };

    /**
     * checkEmulatorFiles only tests whether each path exists, never what it holds. The scan stops
     * at the first path that exists.
     */
    private static final String[] EMULATOR_FILES = {
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/system/bin/qemud",
            "/system/bin/qemu",
            "/system/bin/qemu-arm",
            "/system/bin/qemu-x86",
            "/system/bin/qemu-x86_64",
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libOpenglSystemCommon.so",
            "/system/lib/egl/libEGL_emulation.so",
            "/system/lib/egl/libGLESv1_CM_emulation.so",
            "/system/lib/egl/libGLESv2_emulation.so",
            "/system/lib/libOpenglSystemCommon.so",
            "/system/lib/libGLESv1_CM_emulation.so",
            "/system/lib/libGLESv2_emulation.so",
            "/system/bin/androVM-setup",
            "/system/bin/genymotion-setup",
            "/system/bin/microvirt-setup",
            "/system/bin/ld-setup",
            "/system/bin/nox-setup"
    };

    private static final Map<String, String> EMULATOR_PROPERTIES = new HashMap<String, String>() {{
        put("ro.kernel.qemu", "1");
        put("ro.hardware", "goldfish");
        put("ro.product.model", "sdk");
        put("ro.product.manufacturer", "unknown");
        put("ro.product.device", "generic");
        put("ro.product.name", "sdk");
        put("ro.product.board", "goldfish");
        put("ro.build.product", "sdk");
        put("ro.hardware.audio.primary", "goldfish");
        put("ro.hardware.gps", "goldfish");
        put("ro.bootimage.build.fingerprint", "android");
        put("ro.bootloader", "unknown");
        put("ro.boot.mode", "unknown");
        put("ro.debuggable", "1");
    }};

    /**
     * 检测当前设备是否为模拟器
     *
     * @param context 应用程序上下文
     * @return 如果检测到模拟器返回true，否则返回false
     */
    public static boolean isEmulator(Context context) {
        // The weights are 3 for build properties and files, 2 each for sensors, hardware and
        // specific emulators, and 1 each for CPU, network and debug, so the score ranges from 0 to
        // 15.
        int score = 0;
        // The divisor stays at eight whatever the weights are. With the 0.4 threshold, any score
        // of 4 or more returns true. For example, a build-property hit alone gives 3/8 = 0.375,
        // which is false, and adding a CPU hit gives 4/8 = 0.5, which is true.
        int totalChecks = 8;

        // Every probe runs in this fixed order even after the threshold is reached. The cost of
        // isEmulator is therefore always the cost of all eight probes, including the /proc process
        // scans.
        if (checkBuildProperties()) {
            score += 3;
        }

        if (checkEmulatorFiles()) {
            score += 3;
        }

        if (checkSensors(context)) {
            score += 2;
        }

        if (checkHardwareFeatures(context)) {
            score += 2;
        }

        if (checkCPUInfo()) {
            score += 1;
        }

        if (checkNetworkInterfaces()) {
            score += 1;
        }

        if (checkDebugInfo()) {
            score += 1;
        }

        if (checkSpecificEmulators()) {
            score += 2;
        }

        // 计算置信度
        double confidence = (double) score / totalChecks;

        // The value is logged as a percentage with two decimals, for example a score of 4 prints
        // 50.00%.
        Log.d(TAG, String.format("Emulator probability: %.2f%%", confidence * 100));

        // 如果置信度不低于40%，则认为是模拟器
        return confidence >= 0.4;
    }

    /**
     * 检查Build属性
     */
    private static boolean checkBuildProperties() {
        // The checks run in order from plain Build fields to reflective property reads, and the
        // first hit returns true without running the rest. Any exception thrown anywhere in the
        // body is logged and gives false.
        try {
            // Lowercasing with Locale.US keeps the comparisons independent of the device language,
            // for example Turkish dotted and dotless i.
            String model = Build.MODEL.toLowerCase(Locale.US);
            for (String emulatorModel : KNOWN_EMULATOR_MODELS) {
                if (model.contains(emulatorModel.toLowerCase(Locale.US))) {
                    Log.d(TAG, "Detected emulator by MODEL: " + Build.MODEL);
                    return true;
                }
            }

            String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.US);
            for (String emulatorManufacturer : KNOWN_EMULATOR_MANUFACTURERS) {
                if (manufacturer.contains(emulatorManufacturer.toLowerCase(Locale.US))) {
                    Log.d(TAG, "Detected emulator by MANUFACTURER: " + Build.MANUFACTURER);
                    return true;
                }
            }

            String deviceName = Build.DEVICE.toLowerCase(Locale.US);
            for (String emulatorDevice : KNOWN_EMULATOR_DEVICE_NAMES) {
                if (deviceName.contains(emulatorDevice.toLowerCase(Locale.US))) {
                    Log.d(TAG, "Detected emulator by DEVICE: " + Build.DEVICE);
                    return true;
                }
            }

            // PRODUCT, BOARD and FINGERPRINT use inline keyword lists instead of the tables above,
            // still as case-insensitive substring tests.
            String product = Build.PRODUCT.toLowerCase(Locale.US);
            if (product.contains("sdk") || product.contains("emulator") ||
                    product.contains("generic") || product.contains("vbox")) {
                Log.d(TAG, "Detected emulator by PRODUCT: " + Build.PRODUCT);
                return true;
            }

            String board = Build.BOARD.toLowerCase(Locale.US);
            if (board.contains("goldfish") || board.contains("unknown")) {
                Log.d(TAG, "Detected emulator by BOARD: " + Build.BOARD);
                return true;
            }

            // "test-keys" appears in fingerprints of builds signed with test keys, so such builds
            // hit here even when every other field looks ordinary.
            String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.US);
            if (fingerprint.contains("generic") || fingerprint.contains("sdk") ||
                    fingerprint.contains("test-keys") || fingerprint.contains("emulator")) {
                Log.d(TAG, "Detected emulator by FINGERPRINT: " + Build.FINGERPRINT);
                return true;
            }

            // checkSystemProperty returns false when the reflective read fails, so these two
            // checks fire only when reflection succeeds and the value matches exactly.
            if (checkSystemProperty("ro.kernel.qemu", "1")) {
                Log.d(TAG, "Detected emulator by ro.kernel.qemu");
                return true;
            }

            if (checkSystemProperty("ro.hardware", "goldfish")) {
                Log.d(TAG, "Detected emulator by ro.hardware");
                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error checking build properties", e);
        }

        return false;
    }

    /**
     * 检查模拟器特征文件
     */
    private static boolean checkEmulatorFiles() {
        // Existence is tested with File.exists, so a path that exists but cannot be read still
        // counts as a hit.
        for (String filePath : EMULATOR_FILES) {
            File file = new File(filePath);
            if (file.exists()) {
                Log.d(TAG, "Detected emulator file: " + filePath);
                return true;
            }
        }
        return false;
    }

    /**
     * 检查传感器
     */
    private static boolean checkSensors(Context context) {
        try {
            // A missing sensor service is treated as an emulator hit, not as an error to ignore.
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return true;
            }

            // TYPE_ALL returns every sensor, so the count covers all kinds, not only the two
            // tested below.
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
            int sensorCount = sensors.size();

            Log.d(TAG, "Sensor count: " + sensorCount);

            // A device with 5 or fewer sensors is a hit without further checks. With 6 or more,
            // the method goes on to look for specific types.
            if (sensorCount <= 5) {
                return true;
            }

            boolean hasAccelerometer = false;
            boolean hasLight = false;

            for (Sensor sensor : sensors) {
                if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    hasAccelerometer = true;
                } else if (sensor.getType() == Sensor.TYPE_LIGHT) {
                    hasLight = true;
                }
            }

            // Both an accelerometer and a light sensor must be present to pass. For example, a
            // list of 10 sensors that has an accelerometer but no light sensor returns true.
            return !hasAccelerometer || !hasLight;

        } catch (Exception e) {
            // Any failure while querying sensors counts as a hit.
            Log.e(TAG, "Error checking sensors", e);
            return true;
        }
    }

    /**
     * 检查硬件特征
     */
    private static boolean checkHardwareFeatures(Context context) {
        try {
            // Three sub-checks run in sequence: IMEI, Android ID and Bluetooth adapter. The first
            // one that hits ends the method with true, and a missing telephony service skips only
            // the IMEI part.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String imei = null;
                try {
                    // Without the phone-state permission this throws SecurityException. The IMEI
                    // then stays null and the IMEI checks below are skipped.
                    imei = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    // 如果没有权限，忽略
                }

                // An IMEI shorter than 5 characters is treated as an emulator hit; a null IMEI is skipped.
                if (imei != null && imei.length() < 5) {
                    Log.d(TAG, "No valid IMEI detected");
                    return true;
                }

                // String.matches tests the whole string, so "^0+$" hits only an IMEI made entirely
                // of zeros. For example "222222222222222" hits the third pattern, while
                // "220000000000000" matches none.
                if (imei != null && (imei.equals("000000000000000") ||
                        imei.equals("012345678912345") ||
                        imei.matches("^0+$") ||
                        imei.matches("^1+$") ||
                        imei.matches("^2+$"))) {
                    Log.d(TAG, "Suspicious IMEI: " + imei);
                    return true;
                }
            }

            // A null Android ID skips this check. Otherwise it is compared, ignoring case, with
            // each fixed value in the list below.
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                String[] suspiciousAndroidIds = {
                        "9774d56d682e549c",
                        "dead00beef",
                        "0123456789abcdef",
                        "0000000000000000",
                        "1111111111111111",
                        "aaaaaaaaaaaaaaaa"
                };

                for (String suspicious : suspiciousAndroidIds) {
                    if (androidId.equalsIgnoreCase(suspicious)) {
                        Log.d(TAG, "Suspicious Android ID: " + androidId);
                        return true;
                    }
                }
            }

            try {
                // BluetoothAdapter is loaded by name and its static getDefaultAdapter is invoked
                // with a null receiver. A null adapter counts as a hit, while any reflection
                // failure is only logged and falls through to the final false.
                Class<?> bluetoothAdapterClass = Class.forName("android.bluetooth.BluetoothAdapter");
                Object bluetoothAdapter = bluetoothAdapterClass.getMethod("getDefaultAdapter")
                        .invoke(null);
                if (bluetoothAdapter == null) {
                    Log.d(TAG, "No Bluetooth adapter");
                    return true;
                }
            } catch (Exception e) {
                // 忽略蓝牙检查错误
                Log.d(TAG, "Bluetooth check failed", e);
            }

        } catch (Exception e) {
            // A failure outside the inner try blocks, for example in the settings lookup, is
            // logged and gives false.
            Log.e(TAG, "Error checking hardware features", e);
        }

        return false;
    }

    /**
     * 检查CPU信息
     */
    private static boolean checkCPUInfo() {
        BufferedReader reader = null;
        try {
            File cpuInfo = new File("/proc/cpuinfo");
            // A missing /proc/cpuinfo counts as a hit.
            if (!cpuInfo.exists()) {
                return true;
            }

            reader = new BufferedReader(new FileReader(cpuInfo));
            String line;

            while ((line = reader.readLine()) != null) {
                line = line.toLowerCase(Locale.US);

                // Only lines that contain "processor" are tested for vendor words, after the line
                // is lowercased. Here "intel" and "amd" count as emulator hits along with the
                // virtualization names.
                if (line.contains("processor")) {
                    if (line.contains("goldfish") ||
                            line.contains("qemu") ||
                            line.contains("vmware") ||
                            line.contains("virtual") ||
                            line.contains("emulator") ||
                            line.contains("intel") ||
                            line.contains("amd")) {
                        Log.d(TAG, "Detected emulator CPU: " + line);
                        return true;
                    }
                }

                // Every "features" line must mention "neon", "vfp" or "asimd". The first line that
                // mentions none of them returns true before the CPU count is checked.
                if (line.contains("features")) {
                    if (!line.contains("neon") && !line.contains("vfp") && !line.contains("asimd")) {
                        Log.d(TAG, "Missing hardware features");
                        return true;
                    }
                }
            }

            // The processor count decides only when no line above returned. Two or fewer cores
            // give true; for example 4 available processors give false.
            int cpuCount = Runtime.getRuntime().availableProcessors();
            Log.d(TAG, "CPU count: " + cpuCount);

            return cpuCount <= 2;

        } catch (Exception e) {
            // Read or parse errors count as a hit here, the opposite of checkNetworkInterfaces,
            // which counts errors as a miss.
            Log.e(TAG, "Error checking CPU info", e);
            return true;
        } finally {
            // The finally block closes the reader on every path, including the early returns
            // inside the read loop.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // 忽略
                }
            }
        }
    }

    /**
     * 检查网络接口
     */
    private static boolean checkNetworkInterfaces() {
        try {
            // A null enumeration, meaning no interfaces were found, counts as a hit.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return true;
            }

            int interfaceCount = 0;
            boolean hasRealInterface = false;

            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Every interface is counted, including loopback and any virtual ones, before the
                // name tests below.
                interfaceCount++;

                String name = networkInterface.getName().toLowerCase(Locale.US);
                String displayName = networkInterface.getDisplayName().toLowerCase(Locale.US);

                Log.d(TAG, "Network interface: " + name + " - " + displayName);

                // This is a substring test on the interface name. Any name containing "tap"
                // returns true at once.
                if (name.contains("tap") ||
                        displayName.contains("virtual") || displayName.contains("vmware") ||
                        displayName.contains("virtualbox") || displayName.contains("vbox") ||
                        displayName.contains("qemu")) {
                    Log.d(TAG, "Detected virtual network interface: " + name);
                    return true;
                }

                // A prefix match only marks that a physical-looking interface exists and does not
                // end the loop, so later interfaces are still checked for virtual names.
                if (name.startsWith("eth") || name.startsWith("wlan") ||
                        name.startsWith("rmnet") || name.startsWith("usb")) {
                    hasRealInterface = true;
                }
            }

            // Example: lo, eth0 and wlan0 give a count of 3 with a real interface present, so
            // false. Only lo and dummy0 give a count of 2, so true regardless of names.
            return interfaceCount <= 2 || !hasRealInterface;

        } catch (Exception e) {
            Log.e(TAG, "Error checking network interfaces", e);
            // An exception while listing interfaces counts as not an emulator.
            return false;
        }
    }

    /**
     * 检查调试信息
     */
    private static boolean checkDebugInfo() {
        try {
            // A hit comes either from an attached debugger or from a process that is waiting for
            // one.
            if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                Log.d(TAG, "Debugger connected");
                return true;
            }

            // Both the eng and userdebug build types count. The null check prevents equals from
            // being called on a null TYPE.
            if (Build.TYPE != null &&
                    (Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug"))) {
                Log.d(TAG, "Engineering/debug build: " + Build.TYPE);
                return true;
            }

            BufferedReader reader = null;
            try {
                File status = new File("/proc/self/status");
                if (status.exists()) {
                    // /proc/self/status describes the current process, so the TracerPid read below
                    // reflects whether this app itself is being traced.
                    reader = new BufferedReader(new FileReader(status));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Only the first TracerPid line is parsed. The text after the colon is
                        // trimmed and compared with "0": "TracerPid:\t1234" gives "1234" and true,
                        // while "TracerPid:\t0" breaks out of the loop and falls through to false.
                        if (line.startsWith("TracerPid:")) {
                            String tracerPid = line.substring(line.indexOf(":") + 1).trim();
                            if (!tracerPid.equals("0")) {
                                Log.d(TAG, "Process is being traced, TracerPid: " + tracerPid);
                                return true;
                            }
                            break;
                        }
                    }
                }
            } finally {
                // This inner finally closes the status reader even when the loop returns early.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // 忽略
                    }
                }
            }

        } catch (Exception e) {
            // Any failure in this probe, including reading /proc/self/status, is logged and gives
            // false.
            Log.e(TAG, "Error checking debug info", e);
        }

        return false;
    }

    /**
     * 检查特定的模拟器
     */
    private static boolean checkSpecificEmulators() {
        // The vendor checks short-circuit in this fixed order, so only the first vendor detected
        // is logged, and the probe adds its weight once however many vendors match.
        if (checkBlueStacks()) {
            Log.d(TAG, "Detected BlueStacks");
            return true;
        }

        // /system/bin/androVM-setup is in both the BlueStacks and Genymotion lists. Because
        // BlueStacks is checked first, that file alone is logged as BlueStacks here.
        if (checkGenymotion()) {
            Log.d(TAG, "Detected Genymotion");
            return true;
        }

        if (checkNox()) {
            Log.d(TAG, "Detected Nox");
            return true;
        }

        if (checkLDPlayer()) {
            Log.d(TAG, "Detected LDPlayer");
            return true;
        }

        if (checkMEmu()) {
            Log.d(TAG, "Detected MEmu");
            return true;
        }

        if (checkGameloop()) {
            Log.d(TAG, "Detected Gameloop");
            return true;
        }

        return false;
    }

    /**
     * Each vendor check follows the same pattern: file existence first, then a model, manufacturer
     * or process-name test. Any exception is logged and gives false.
     */
    private static boolean checkBlueStacks() {
        try {
            String[] blueStacksFiles = {
                    "/proc/brcm_ap",
                    "/proc/brcm_mod",
                    "/system/bin/androVM-setup",
                    "/system/bin/bstk_support",
                    "/system/bin/bs_patch"
            };

            for (String file : blueStacksFiles) {
                if (new File(file).exists()) {
                    return true;
                }
            }

            // The model is lowercased so the lowercase keywords match regardless of how the model
            // is written.
            String model = Build.MODEL.toLowerCase(Locale.US);
            if (model.contains("bluestacks") || model.contains("bstk")) {
                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error checking BlueStacks", e);
        }
        return false;
    }

    private static boolean checkGenymotion() {
        try {
            String[] genymotionFiles = {
                    "/dev/socket/genyd",
                    "/dev/socket/baseband_genyd",
                    "/system/bin/genymotion-setup",
                    "/system/bin/androVM-setup"
            };

            for (String file : genymotionFiles) {
                if (new File(file).exists()) {
                    return true;
                }
            }

            // Unlike checkBuildProperties, this is an inline substring test on the lowercased
            // manufacturer for this one vendor name.
            if (Build.MANUFACTURER.toLowerCase(Locale.US).contains("genymotion")) {
                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error checking Genymotion", e);
        }
        return false;
    }

    private static boolean checkNox() {
        try {
            String[] noxFiles = {
                    "/system/bin/nox-setup",
                    "/system/bin/nox_support",
                    "/system/bin/noxd",
                    "/system/bin/nox-vbox-sf"
            };

            for (String file : noxFiles) {
                if (new File(file).exists()) {
                    return true;
                }
            }

            // checkProcess walks every process entry under /proc, so this step costs far more than
            // the file tests above it.
            if (checkProcess("nox")) {
                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error checking Nox", e);
        }
        return false;
    }

    private static boolean checkLDPlayer() {
        try {
            String[] ldFiles = {
                    "/system/bin/ld-setup",
                    "/system/bin/ld_support",
                    "/system/bin/ld",
                    "/system/bin/ld_sf"
            };

            for (String file : ldFiles) {
                if (new File(file).exists()) {
                    return true;
                }
            }

            // The second process scan runs only when the first finds nothing, so a miss here means
            // two full walks of /proc.
            if (checkProcess("ld") || checkProcess("ldplayer")) {
                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error checking LDPlayer", e);
        }
        return false;
    }

    private static boolean checkMEmu() {
        try {
            String[] memuFiles = {
                    "/system/bin/microvirt-setup",
                    "/system/bin/memu_support",
                    "/system/bin/memu",
                    "/system/bin/memu_sf"
            };

            for (String file : memuFiles) {
                if (new File(file).exists()) {
                    return true;
                }
            }

            // Either name found in a process command line counts as MEmu.
            if (checkProcess("memu") || checkProcess("microvirt")) {
                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error checking MEmu", e);
        }
        return false;
    }

    private static boolean checkGameloop() {
        try {
            String[] gameloopFiles = {
                    "/system/bin/tbsg-setup",
                    "/system/bin/tbsg_support",
                    "/system/bin/gameloop",
                    "/system/bin/tx_sf"
            };

            for (String file : gameloopFiles) {
                if (new File(file).exists()) {
                    return true;
                }
            }

            // As with the other vendors, the process names are passed in lowercase to match the
            // lowercasing done in checkProcess.
            if (checkProcess("tbsg") || checkProcess("gameloop")) {
                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error checking Gameloop", e);
        }
        return false;
    }

    /**
     * 检查进程是否存在
     */
    private static boolean checkProcess(String processName) {
        // One reader variable is reused across loop iterations. It is closed before each reuse and
        // finally once in the finally block.
        BufferedReader reader = null;
        try {
            File procDir = new File("/proc");
            File[] files = procDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only directories whose names are all digits are process entries, which skips
                    // entries such as /proc/self and /proc/net.
                    if (file.isDirectory() && file.getName().matches("\\d+")) {
                        File cmdline = new File(file, "cmdline");
                        if (cmdline.exists()) {
                            // Closing the previous reader before opening the next keeps at most
                            // one cmdline file open during the walk.
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    // 忽略
                                }
                            }
                            reader = new BufferedReader(new FileReader(cmdline));
                            // Only the first line is read and lowercased before the substring
                            // test, so processName must be given in lowercase to match.
                            String line = reader.readLine();
                            if (line != null && line.toLowerCase(Locale.US).contains(processName)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception on any single entry, for example a cmdline that cannot be opened, ends
            // the whole scan and returns false without checking the remaining processes.
            Log.e(TAG, "Error checking process", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // 忽略
                }
            }
        }
        return false;
    }

    /**
     * 检查系统属性是否等于期望值
     */
    private static boolean checkSystemProperty(String propName, String expectedValue) {
        try {
            // android.os.SystemProperties is reached by reflection, and its static get(String) is
            // invoked with a null receiver.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object result = systemProperties.getMethod("get", String.class).invoke(null, propName);
            // Calling equals on expectedValue means a null result gives false instead of throwing.
            return expectedValue.equals((String) result);
        } catch (Exception e) {
            Log.e(TAG, "Error checking system property: " + propName, e);
            return false;
        }
    }

    /**
     * 获取详细的检测报告
     */
    public static String getDetectionReport(Context context) {
        // The report is built in one StringBuilder: raw Build fields, per-probe results,
        // per-vendor results and a final verdict.
        StringBuilder report = new StringBuilder();
        report.append("=== Emulator Detection Report ===\n\n");

        report.append("Build Information:\n");
        report.append("  MODEL: ").append(Build.MODEL).append("\n");
        report.append("  MANUFACTURER: ").append(Build.MANUFACTURER).append("\n");
        report.append("  DEVICE: ").append(Build.DEVICE).append("\n");
        report.append("  PRODUCT: ").append(Build.PRODUCT).append("\n");
        report.append("  BOARD: ").append(Build.BOARD).append("\n");
        report.append("  FINGERPRINT: ").append(Build.FINGERPRINT).append("\n");
        report.append("  TYPE: ").append(Build.TYPE).append("\n\n");

        report.append("Detection Results:\n");
        // FAIL means the probe returned true, that is, it found an emulator sign. PASS means it
        // returned false.
        report.append("  Build Properties: ").append(checkBuildProperties() ? "FAIL" : "PASS").append("\n");
        report.append("  Emulator Files: ").append(checkEmulatorFiles() ? "FAIL" : "PASS").append("\n");
        report.append("  Sensors: ").append(checkSensors(context) ? "FAIL" : "PASS").append("\n");
        report.append("  Hardware Features: ").append(checkHardwareFeatures(context) ? "FAIL" : "PASS").append("\n");
        report.append("  CPU Info: ").append(checkCPUInfo() ? "FAIL" : "PASS").append("\n");
        report.append("  Network Interfaces: ").append(checkNetworkInterfaces() ? "FAIL" : "PASS").append("\n");
        report.append("  Debug Info: ").append(checkDebugInfo() ? "FAIL" : "PASS").append("\n\n");

        report.append("Specific Emulators:\n");
        // These vendor checks are called directly, so every vendor is reported even where
        // checkSpecificEmulators would stop at the first match.
        report.append("  BlueStacks: ").append(checkBlueStacks() ? "DETECTED" : "NOT DETECTED").append("\n");
        report.append("  Genymotion: ").append(checkGenymotion() ? "DETECTED" : "NOT DETECTED").append("\n");
        report.append("  Nox: ").append(checkNox() ? "DETECTED" : "NOT DETECTED").append("\n");
        report.append("  LDPlayer: ").append(checkLDPlayer() ? "DETECTED" : "NOT DETECTED").append("\n");
        report.append("  MEmu: ").append(checkMEmu() ? "DETECTED" : "NOT DETECTED").append("\n");
        report.append("  Gameloop: ").append(checkGameloop() ? "DETECTED" : "NOT DETECTED").append("\n\n");

        // isEmulator runs all probes again, so its verdict comes from a second run and can differ
        // from the lines above if something changes between the two runs, such as a debugger
        // attaching.
        report.append("Final Conclusion: ").append(isEmulator(context) ? "DEVICE IS PROBABLY AN EMULATOR" : "DEVICE IS PROBABLY REAL").append("\n");

        return report.toString();
    }
}
