/*
 * Stand-in for FDown, the maker's wrapper around FileDownloader (com.liulishuo), which was never
 * published: hands every download on to FileDownloader (in the pom), set up on first use with the
 * application context, and remembers the listener of each url so that cancelListener can silence
 * it. FileDownloader runs in the app process here (src/main/assets/filedownloader.properties:
 * process.non-separate=true).
 */
package com.liulishuo;

import android.text.TextUtils;

import com.angcyo.uiview.RApplication;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FDown {

    private static boolean isSetup = false;
    /*url -> 正在下载的监听*/
    private static final Map<String, Set<FDownListener>> sListeners = new HashMap<>();

    private static FileDownloader downloader() {
        synchronized (FDown.class) {
            if (!isSetup) {
                FileDownloader.setup(RApplication.getApp());
                isSetup = true;
            }
        }
        return FileDownloader.getImpl();
    }

    public static Builder build(String url) {
        return new Builder(url);
    }

    /**
     * 下载多个文件到 folder 中, 文件名取 url 的最后一段
     *
     * @param isSerial true 一个接一个下载, false 同时下载
     */
    public static void downloads(FDownListener listener, String folder, boolean isSerial, List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        FileDownloader downloader = downloader();
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (String url : urls) {
            tasks.add(downloader.create(url).setPath(folder + File.separator + fileName(url)));
            register(url, listener);
        }
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        if (isSerial) {
            queueSet.downloadSequentially(tasks);
        } else {
            queueSet.downloadTogether(tasks);
        }
        queueSet.start();
    }

    /**
     * 下载状态, 值见 {@link com.liulishuo.filedownloader.model.FileDownloadStatus}
     */
    public static byte getStatus(String url, String path) {
        return downloader().getStatus(url, path);
    }

    /**
     * url 的下载继续, 但不再回调之前的监听
     */
    public static void cancelListener(String url) {
        synchronized (sListeners) {
            Set<FDownListener> listeners = sListeners.remove(url);
            if (listeners != null) {
                for (FDownListener listener : listeners) {
                    listener.isCancel = true;
                }
            }
        }
    }

    private static void register(String url, FDownListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (sListeners) {
            Set<FDownListener> listeners = sListeners.get(url);
            if (listeners == null) {
                listeners = new HashSet<>();
                sListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    static void onTaskEnd(BaseDownloadTask task, FDownListener listener) {
        synchronized (sListeners) {
            Set<FDownListener> listeners = sListeners.get(task.getUrl());
            if (listeners != null) {
                listeners.remove(listener);
                if (listeners.isEmpty()) {
                    sListeners.remove(task.getUrl());
                }
            }
        }
    }

    private static String fileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        return slash >= 0 ? name.substring(slash + 1) : name;
    }

    public static class Builder {
        private final String url;
        private String fullPath;

        Builder(String url) {
            this.url = url;
        }

        /**
         * 保存的完整路径 (包括文件名); 不设置时保存在 FileDownloader 的默认文件夹
         */
        public Builder setFullPath(String fullPath) {
            this.fullPath = fullPath;
            return this;
        }

        /**
         * @return 任务的 id
         */
        public int download(FDownListener listener) {
            BaseDownloadTask task = downloader().create(url);
            if (!TextUtils.isEmpty(fullPath)) {
                task.setPath(fullPath);
            }
            register(url, listener);
            return task.setListener(listener).start();
        }
    }
}
