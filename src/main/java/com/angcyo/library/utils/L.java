/*
 * Logging front end over android.util.Log: every method funnels into log, which drops output when
 * LOG_DEBUG is false and splits long messages into 3000-character logcat lines. Single-argument
 * methods build a tag from TAG plus the caller's simple class name and line number, taken from a
 * fresh stack trace; two-argument ones use the given tag and String.valueOf of the message. json
 * pretty-prints JSON text with a 4-space indent and logs it at DEBUG.
 */
package com.angcyo.library.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志输出, 默认TAG为调用者的类名和行号.
 */
public class L {

    /**
     * Prefix of every default tag; it is public and mutable, so changing it affects all later
     * default tags.
     */
    public static String TAG = "L";

    /**
     * 是否输出日志
     */
    public static boolean LOG_DEBUG = true;

    private static final int JSON_INDENT = 4;

    public static void v(String msg) {
        log(Log.VERBOSE, defaultTag(), msg);
    }

    public static void d(String msg) {
        log(Log.DEBUG, defaultTag(), msg);
    }

    public static void i(String msg) {
        log(Log.INFO, defaultTag(), msg);
    }

    public static void w(String msg) {
        log(Log.WARN, defaultTag(), msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, defaultTag(), msg);
    }

    /**
     * String.valueOf turns a null message into "null" before it reaches log.
     */
    public static void v(String tag, Object msg) {
        log(Log.VERBOSE, tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        log(Log.DEBUG, tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        log(Log.INFO, tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        log(Log.WARN, tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        log(Log.ERROR, tag, String.valueOf(msg));
    }

    /**
     * 格式化输出json字符串
     */
    public static void json(String json) {
        json(defaultTag(), json);
    }

    public static void json(String tag, String json) {
        log(Log.DEBUG, tag, formatJson(json));
    }

    /**
     * 缩进格式化json, 不是json时原样返回
     */
    public static String formatJson(String json) {
        // Null or empty input yields a placeholder text instead of throwing.
        if (TextUtils.isEmpty(json)) {
            return "Empty/Null json content";
        }
        // Surrounding whitespace is trimmed so the first-character check sees { or [.
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(JSON_INDENT);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // Malformed JSON is returned trimmed rather than raised; text starting with neither
            // bracket is returned the same way.
            return text;
        }
        return text;
    }

    private static void log(int priority, String tag, String msg) {
        if (!LOG_DEBUG) {
            return;
        }
        if (msg == null) {
            msg = "null";
        }
        //logcat 单条日志有长度限制, 分段输出
        final int max = 3000;
        // Messages up to 3000 chars go out whole; longer ones are cut into 3000-char pieces, e.g.
        // 7000 chars become 3000, 3000 and 1000, each with the same tag and priority.
        if (msg.length() <= max) {
            Log.println(priority, tag, msg);
        } else {
            for (int i = 0; i < msg.length(); i += max) {
                Log.println(priority, tag, msg.substring(i, Math.min(msg.length(), i + max)));
            }
        }
    }

    /**
     * 调用者的 类名:行号
     */
    private static String defaultTag() {
        // The stack walk happens on every default-tag call, even when LOG_DEBUG is false, because
        // the tag is built before log checks the flag.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        //0:defaultTag 1:L.x 2:调用者
        if (trace.length > 2) {
            // Depth 2 holds only while each public method calls defaultTag directly; json(String)
            // does, so its tag names json's caller.
            StackTraceElement element = trace[2];
            String className = element.getClassName();
            // Keeps the simple name; a nested class keeps its $ part, e.g. "com.a.Foo$Bar" becomes
            // "Foo$Bar".
            className = className.substring(className.lastIndexOf('.') + 1);
            return TAG + " " + className + ":" + element.getLineNumber();
        }
        return TAG;
    }
}
