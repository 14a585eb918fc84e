/*
 * Copies plain text to the system clipboard through the application context, and does nothing when
 * no clipboard service is returned.
 */
package com.angcyo.github.utilcode.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.angcyo.uiview.RApplication;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) RApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The clip's label is always text.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
