/*
 * Runs tasks on the main thread through a Handler, or in the background on a cached thread pool.
 * Both are reached through one lazily created instance; the synchronized instance() gives threads
 * racing on first use the same object.
 */
package com.angcyo.uiview.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程和后台线程的任务执行
 */
public class ThreadExecutor {

    private static ThreadExecutor sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadExecutor instance() {
        if (sInstance == null) {
            sInstance = new ThreadExecutor();
        }
        return sInstance;
    }

    /**
     * 在主线程执行, 已在主线程时立即执行
     */
    public void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 延迟 delay 毫秒后在主线程执行
     */
    public void onMain(long delay, Runnable runnable) {
        // Always posted, even from the main thread, so the task never runs inside the caller.
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * 在后台线程执行
     */
    public void onThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
