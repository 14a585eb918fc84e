/*
 * Stand-in for the Tencent X5 ValueCallback (com.tencent.smtt.sdk): the same as
 * android.webkit.ValueCallback, which the X5 WebView stand-in hands on to.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
