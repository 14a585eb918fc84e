/*
 * Stand-in for FDownListener, the maker's wrapper around FileDownloader (com.liulishuo), which
 * was never published: the FileDownloader listener that FDown uses, with public callbacks that
 * subclasses override as needed. FDown.cancelListener silences it for its url.
 */
package com.liulishuo;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.Locale;

public abstract class FDownListener extends FileDownloadListener {

    /*FDown.cancelListener 之后不再回调*/
    volatile boolean isCancel = false;

    public void onStarted(BaseDownloadTask task) {
    }

    /**
     * @param progress 百分比, 0-100
     * @param scale    已下载/总大小, 如 "1.20MB/3.40MB"
     */
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes, float progress, String scale) {
    }

    public void onCompleted(BaseDownloadTask task) {
    }

    public void onError(BaseDownloadTask task, Throwable e) {
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void started(BaseDownloadTask task) {
        if (!isCancel) {
            onStarted(task);
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (isCancel) {
            return;
        }
        float progress = totalBytes > 0 ? soFarBytes * 100f / totalBytes : 0f;
        onProgress(task, soFarBytes, totalBytes, progress, formatSize(soFarBytes) + "/" + formatSize(totalBytes));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        FDown.onTaskEnd(task, this);
        if (!isCancel) {
            onCompleted(task);
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        FDown.onTaskEnd(task, this);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        FDown.onTaskEnd(task, this);
        e.printStackTrace();
        if (!isCancel) {
            onError(task, e);
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", bytes / 1024f);
        }
        return String.format(Locale.ROOT, "%.2fMB", bytes / 1024f / 1024f);
    }
}
