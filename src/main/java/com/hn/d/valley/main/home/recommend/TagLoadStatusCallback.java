/*
 * Extends the list load callbacks with a signal that tag loading finished.
 */
package com.hn.d.valley.main.home.recommend;

/**
 * 加载状态的回调, 加上标签加载完成
 */
public interface TagLoadStatusCallback extends LoadStatusCallback {
    void onTagLoadEnd();
}
