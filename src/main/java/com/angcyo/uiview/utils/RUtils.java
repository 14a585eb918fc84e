/*
 * Static helpers for lists and comma-joined strings, number and time formatting, system services,
 * audio focus and recording checks, log files, zip extraction, and image, video and view sizes.
 * Most methods stand alone. The exceptions: split and connect share SEPARATOR, the file-name
 * helpers build on one another, number shortening goes through decimal, and the log writers use
 * getLogFolder and getDataTime. Helpers that need a system service but take no Context get one
 * from RApplication.getApp(). Failures mostly become fallback values such as null, 0, "" or the
 * unchanged input instead of exceptions.
 */
package com.angcyo.uiview.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.RApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 常用的工具方法
 */
public class RUtils {

    /**
     * split 和 connect 使用的分隔符
     */
    public static final String SEPARATOR = ",";

    private static final Pattern HTTP_URL = Pattern.compile("^(?i)https?://\\S+");

    /*------------------------------列表与字符串------------------------------*/

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int listSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 用逗号分割字符串, 空的部分会被忽略
     */
    public static ArrayList<String> split(String string) {
        return split(string, SEPARATOR);
    }

    /**
     * The separator is quoted, so "|" or "." match literally. Empty pieces are dropped, so
     * ",a,,b," gives [a, b], and null or empty input gives a new empty list.
     */
    public static ArrayList<String> split(String string, String separator) {
        ArrayList<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            return result;
        }
        for (String s : string.split(Pattern.quote(separator))) {
            if (!TextUtils.isEmpty(s)) {
                result.add(s);
            }
        }
        return result;
    }

    /**
     * 用逗号连接列表中的元素
     */
    public static String connect(List<?> list) {
        return connect(list, SEPARATOR);
    }

    /**
     * A separator is added only once the builder already holds text, so none trails the result;
     * null elements print as "null" through append(Object).
     */
    public static String connect(List<?> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object o : list) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(o);
        }
        return builder.toString();
    }

    /**
     * 去掉循环拼接时末尾多出的一个分隔符
     */
    public static String safe(StringBuilder builder) {
        // Drops the last character whatever it is, so every appended item must end with exactly
        // one separator: "a,b," becomes "a,b".
        if (builder == null || builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * "key:value" 形式的参数转成 json 字符串
     */
    public static String toJson(String... keyValues) {
        JSONObject json = new JSONObject();
        for (String keyValue : keyValues) {
            int index = keyValue.indexOf(':');
            if (index <= 0) {
                continue;
            }
            try {
                json.put(keyValue.substring(0, index), keyValue.substring(index + 1));
            } catch (JSONException e) {
                L.e("toJson: " + e.getMessage());
            }
        }
        return json.toString();
    }

    /**
     * 138****1234
     */
    public static String safePhoneString(String phone) {
        // Null and strings shorter than 7 characters come back unchanged; "13812345678" becomes
        // "138****5678".
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 口令等数据的解码 (Base64, UTF-8)
     */
    public static String decode(String data) {
        // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException and is
        // returned as is, so callers get either the decoded text or the original.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return data;
        }
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && HTTP_URL.matcher(url.trim()).matches();
    }

    /**
     * 18位身份证号码校验 (含校验位), 也接受15位的老号码
     */
    public static boolean isIDCardValidate(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Upper-casing lets a lower-case 'x' check letter pass. Fifteen-digit numbers are accepted
        // on format alone, with no date or checksum test.
        id = id.trim().toUpperCase(Locale.ROOT);
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        // Characters 10-11 are the month and 12-13 the day; only the ranges 1-12 and 1-31 are
        // checked.
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 indexes
        // checks for the expected last character. A remainder of 2 requires 'X' and a remainder of
        // 0 requires '1'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return checks[sum % 11] == id.charAt(17);
    }

    /*------------------------------数字------------------------------*/

    /**
     * 保留小数位数
     *
     * @param bitNum 小数位数
     * @param halfUp true 四舍五入, false 直接舍去多余的位数
     */
    public static String decimal(float value, int bitNum, boolean halfUp) {
        // Goes through the float's decimal text so widening adds no binary noise: 0.1f widened
        // directly is 0.10000000149011612, but String.valueOf gives "0.1".
        return decimal(Double.parseDouble(String.valueOf(value)), bitNum, halfUp);
    }

    public static String decimal(double value, int bitNum, boolean halfUp) {
        // BigDecimal cannot hold NaN or infinity, so these return "NaN" or "Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // Parsing String.valueOf keeps 2.345 exact, so two places give "2.35" with halfUp and
        // "2.34" with DOWN. toPlainString avoids exponent form and pads, so 3 at two places is
        // "3.00".
        BigDecimal decimal = new BigDecimal(String.valueOf(value));
        return decimal.setScale(bitNum, halfUp ? RoundingMode.HALF_UP : RoundingMode.DOWN).toPlainString();
    }

    /**
     * 分转元, 保留2位小数
     */
    public static String yuan(int fen) {
        return decimal(fen / 100d, 2, true);
    }

    public static String getShortString(String num) {
        return getShortString(num, true, false);
    }

    public static String getShortString(String num, boolean wan) {
        return getShortString(num, wan, false);
    }

    /**
     * 大数字缩写
     *
     * @param wan 大于等于1万时, 显示 x.x万
     * @param k   大于等于1千时, 显示 x.xk
     */
    public static String getShortString(String num, boolean wan, boolean k) {
        // Null or empty counts as zero; text that is not a whole number, such as "12.5", comes
        // back unchanged.
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        long value;
        try {
            value = Long.parseLong(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        return getShortString(value, wan, k);
    }

    public static String getShortString(int num) {
        return getShortString((long) num, true, false);
    }

    public static String getShortString(int num, boolean wan, boolean k) {
        return getShortString((long) num, wan, k);
    }

    public static String getShortString(long num) {
        return getShortString(num, true, false);
    }

    public static String getShortString(long num, boolean wan, boolean k) {
        // wan is tested first, so with both flags on 12345 gives "1.2万" and k only covers 1000 to
        // 9999. Math.abs lets negative numbers shorten the same way.
        if (wan && Math.abs(num) >= 10000) {
            return shortDecimal(num / 10000d) + "万";
        }
        if (k && Math.abs(num) >= 1000) {
            return shortDecimal(num / 1000d) + "k";
        }
        return String.valueOf(num);
    }

    /**
     * 1位小数, 去掉末尾的 .0
     */
    private static String shortDecimal(double value) {
        // Truncates rather than rounds, so the count is never overstated: 1.5678 gives "1.5",
        // 1.999 gives "1.9", and 2.0 is trimmed to "2".
        String s = decimal(value, 1, false);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }

    /*------------------------------时间------------------------------*/

    /**
     * 毫秒格式化成 mm:ss, 超过1小时 HH:mm:ss
     */
    public static String formatTime(long millis) {
        // Negatives clamp to zero and leftover milliseconds are dropped. For example, 3725000 ms
        // is 3725 s, giving h=1, m=2, s=5 and "01:02:05"; 65000 ms gives "01:05".
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static String getDataTime(String pattern, long millis) {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 今年内显示 MM-dd HH:mm, 否则 yyyy-MM-dd
     */
    public static String getShotTimeString(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return getDataTime("MM-dd HH:mm", millis);
        }
        return getDataTime("yyyy-MM-dd", millis);
    }

    /**
     * 时间所在的月份 (1-12)
     */
    public static int month(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /*------------------------------线程与系统------------------------------*/

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) RApplication.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only a connected network of type TYPE_WIFI counts; no active network, a disconnected one
        // or mobile data all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo(RApplication.getApp());
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        return getAppVersionName(RApplication.getApp());
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // A NameNotFoundException becomes null, which the version getters turn into 0 or "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void copyText(String text) {
        ClipboardManager manager = (ClipboardManager) RApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 打开应用的系统详情页 (权限设置)
     */
    public static void openAppDetailView(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void emailTo(Activity activity, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        activity.startActivity(Intent.createChooser(intent, email));
    }

    /*------------------------------音频------------------------------*/

    private static final AudioManager.OnAudioFocusChangeListener FOCUS_LISTENER = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * 请求音频焦点, 其他应用的声音会暂停
     */
    public static boolean requestAudioFocus(Activity activity) {
        // The same static FOCUS_LISTENER is passed here and in abandonAudioFocus, because
        // AudioManager ties the focus request to that listener; its callback ignores focus
        // changes. Only AUDIOFOCUS_REQUEST_GRANTED counts as success.
        AudioManager manager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return manager != null && manager.requestAudioFocus(FOCUS_LISTENER, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static void abandonAudioFocus(Activity activity) {
        AudioManager manager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            manager.abandonAudioFocus(FOCUS_LISTENER);
        }
    }

    /**
     * 试着开始录音, 能读到数据说明录音可用 (有的机型拒绝权限时不报错, 只是读不到数据)
     */
    public static boolean isAudioRecordable() {
        int sampleRate = 44100;
        // getMinBufferSize returns a negative error code when 44100 Hz mono 16-bit input is
        // unsupported, which is treated as not recordable.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buffer = new byte[bufferSize];
            // A positive count proves samples arrived; zero or an error code means no data.
            return record.read(buffer, 0, bufferSize) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on every return path. stop() can throw IllegalStateException, for example when
            // the record never initialized, so it is guarded to let release() still free the
            // recorder.
            if (record != null) {
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }

    /*------------------------------文件------------------------------*/

    /**
     * 日志追加到外部存储的 log 目录下的 fileName.log
     */
    public static void saveToSDCard(String fileName, String content) {
        // ".log" is added only when missing, so "crash" and "crash.log" share one file; append
        // mode keeps earlier entries.
        File file = new File(getLogFolder(), fileName.endsWith(".log") ? fileName : fileName + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each entry is a timestamp line, the content (null prints "null"), then a blank line.
            // Write failures are only logged.
            writer.write(getDataTime("yyyy-MM-dd HH:mm:ss.SSS", System.currentTimeMillis()));
            writer.write("\n");
            writer.write(String.valueOf(content));
            writer.write("\n\n");
        } catch (IOException e) {
            L.e("saveToSDCard: " + e.getMessage());
        }
    }

    /**
     * 日志和异常的堆栈一起保存
     */
    public static void saveToSDCard(String fileName, String content, Throwable throwable) {
        // A null throwable leaves only the content plus a trailing newline.
        StringWriter stack = new StringWriter();
        if (throwable != null) {
            throwable.printStackTrace(new PrintWriter(stack));
        }
        saveToSDCard(fileName, content + "\n" + stack);
    }

    private static File getLogFolder() {
        Context context = RApplication.getApp();
        // getExternalFilesDir returns null when shared storage is unavailable, so logs fall back
        // to the app's internal files folder.
        File folder = context.getExternalFilesDir("log");
        if (folder == null) {
            folder = new File(context.getFilesDir(), "log");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public static String readFile(String path) {
        File file = new File(path);
        // A missing file or a read error gives null, and an empty file gives "". Lines are
        // rejoined with "\n", so "\r\n" endings become "\n" and the final line break is dropped.
        if (!file.exists()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(line);
            }
        } catch (IOException e) {
            L.e("readFile: " + e.getMessage());
            return null;
        }
        return builder.toString();
    }

    /**
     * 文件名 (带后缀)
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only '/' separates: "a/b/c.txt" gives "c.txt", a path ending in '/' gives "", and a path
        // without '/' comes back whole.
        int index = path.lastIndexOf('/');
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * url 最后一段路径 (去掉 ? 和 # 之后的部分)
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int hash = path.indexOf('#');
        if (hash >= 0) {
            path = path.substring(0, hash);
        }
        return getFileName(path);
    }

    /**
     * 文件后缀 (不含点), 没有后缀时返回 defaultSuffix
     */
    public static String getFileSuffix(String path, String defaultSuffix) {
        String name = getFileName(path);
        // Only the last dot in the name counts: "a.tar.gz" gives "gz", while "name." or "name"
        // give defaultSuffix. A dotted folder, as in "dir.d/file", is ignored because getFileName
        // drops folders first.
        int index = name.lastIndexOf('.');
        if (index < 0 || index == name.length() - 1) {
            return defaultSuffix;
        }
        return name.substring(index + 1);
    }

    /**
     * 文件夹下所有文件的路径 (包括子文件夹)
     */
    public static List<String> getAllFileFromFolder(String folder) {
        List<String> result = new ArrayList<>();
        // Walks depth-first. A missing path gives an empty list, folders whose listFiles returns
        // null are skipped, and the order is not sorted.
        collectFiles(new File(folder), result);
        return result;
    }

    private static void collectFiles(File file, List<String> result) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    collectFiles(f, result);
                }
            }
        } else if (file.isFile()) {
            result.add(file.getAbsolutePath());
        }
    }

    /**
     * 解压 zip 到同目录下同名 (不含后缀) 的文件夹
     *
     * @return 解压到的文件夹, 失败返回 null
     */
    public static String unzip(String zipPath) {
        File zipFile = new File(zipPath);
        // "/a/data.zip" unpacks into "/a/data"; existing files with the same entry names are
        // overwritten.
        String name = zipFile.getName();
        int index = name.lastIndexOf('.');
        if (index > 0) {
            name = name.substring(0, index);
        }
        File outFolder = new File(zipFile.getParentFile(), name);
        outFolder.mkdirs();
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            // The trailing separator keeps out a sibling with the same prefix: "/a/data2/x" starts
            // with "/a/data" but not with "/a/data/". Entries such as "../x" are passed over
            // without error.
            String outPath = outFolder.getCanonicalPath() + File.separator;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(outFolder, entry.getName());
                if (!out.getCanonicalPath().startsWith(outPath)) {
                    //不允许解压到目标文件夹之外
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parents are created here too, because file entries may arrive without their
                    // folder entries.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        int len;
                        // read returns -1 at the end of the current entry, so each loop copies
                        // exactly one entry.
                        while ((len = zis.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An IOException returns null even if some entries were already written; skipped
            // entries do not affect success.
            L.e("unzip: " + e.getMessage());
            return null;
        }
        return outFolder.getAbsolutePath();
    }

    /*------------------------------图片与视频------------------------------*/

    /**
     * 图片的宽高, 只读取头信息
     */
    public static int[] getBitmapSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // No pixels are allocated. If decoding fails, BitmapFactory leaves outWidth and outHeight
        // at -1, giving {-1, -1}.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 图片的宽高, 本地文件读取头信息; 文件名中带 _s_宽x高 的图片从名字中读取
     */
    public static int[] getImageSize(String path) {
        int[] size = getImageSizeFromName(path);
        if (size != null) {
            return size;
        }
        if (path != null && new File(path).exists()) {
            return getBitmapSize(path);
        }
        return new int[]{-1, -1};
    }

    private static int[] getImageSizeFromName(String path) {
        String name = getFileName(getFileNameFromUrl(path));
        // The first "_s_WxH" match wins; numbers too large for an int make parseInt throw
        // NumberFormatException.
        java.util.regex.Matcher matcher = Pattern.compile("_s_(\\d+)x(\\d+)").matcher(name);
        if (matcher.find()) {
            return new int[]{Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))};
        }
        return null;
    }

    /**
     * 视频时长, 毫秒
     */
    public static long getVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The duration is milliseconds as text; a missing value, or any failure in
            // setDataSource or parsing, gives 0.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // release() can throw, so it is wrapped; it runs on every path.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 把 View 当前的样子画成 Bitmap
     */
    public static Bitmap saveView(View view) {
        // A view that has not been laid out has zero size, so it is measured with UNSPECIFIED
        // specs to take its preferred size, then laid out at that size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap throws for a zero side, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
