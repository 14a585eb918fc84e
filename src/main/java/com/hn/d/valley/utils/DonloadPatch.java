/*
 * Keeps a patch archive in HotUpdateHelperAgent's patch directory matched to a fixed remote URL.
 * checkDownload compares the local file's MD5 hex digest with the text served at the URL plus
 * ".md5", and downloads again if the file is missing, the digests differ or the check fails.
 * downloadFile streams the response with OkHttp into a ".tmp" file and renames it to the final
 * name only after the whole body is written. Active calls are kept in a map by task ID so they can
 * be cancelled, and listener events are posted to the main looper.
 */
package com.hn.d.valley.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.d.valley.HotUpdateHelperAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Instances are independent; each has its own OkHttp client and its own map of running calls.
 */
public class DonloadPatch {
    String url ="http://192.168.1.102/download/patch.zip";
    // 下载器日志TAG
    private static final String TAG = "FileDownloadManager-action";

    // 保存下载任务
    private Map<String, Call> downloadingCalls = new HashMap<>();

    // OkHttp客户端
    private OkHttpClient client;
    /**
     * 下载监听器接口
     */
    public interface DownloadListener {
        void onStart();
        void onProgress(int progress);
        void onSuccess(File file);
        void onCancel();
        void onFailure(Exception e);
    }
    public DonloadPatch() {
        // 创建OkHttp客户端，配置超时时间等参数
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public void checkDownload() {
        Log.i(TAG, "checkDownload 我这里加了日志: ");
        // The file checked here is the same directory and name that downloadFile later writes to.
        File file = new File(HotUpdateHelperAgent.patchFilePath, HotUpdateHelperAgent.patchFileName);
        if (file.exists()) {
            Log.i(TAG, "文件已经存在: " + file.getAbsolutePath());
            // 检查md5 是否通过
            try {
                // Makes a blocking request on the calling thread before any download starts.
                String urlFilemd5 = fetchRemoteMd5(url+".md5");
                String localFilemd5 = calculateFileMd5(file);
                Log.i(TAG, String.format("urlFilemd5=%s,  localFilemd5=%s",urlFilemd5, localFilemd5));
                // If fetchRemoteMd5 returns null, equals throws and the catch below logs it; that
                // case, a digest mismatch or any I/O error all fall through to a fresh download.
                if (urlFilemd5.equals(localFilemd5)) {
                    // md5 一致，无需重新下载
                    return;
                }
            }catch (Exception e) {
                // A failed check never keeps the existing file; the code goes on to download it
                // again.
                Log.e(TAG, "checkDownload" + e.getMessage());
            }

        }
        //开始下载
        downloadFile(url, HotUpdateHelperAgent.patchFileName, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress){
                // Progress is only logged, and cancel and failure are ignored, so checkDownload
                // gives its caller no result.
                Log.e(TAG, "onProgress: " +progress);
            }

            @Override
            public void onSuccess(File file) {
                Log.e(TAG, "onSuccess 恭喜你下载成功啦 ");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 下载文件到指定位置（异步方式）
     *
     * @param url            文件URL地址
     * @param saveFileName   保存的文件名
     * @param listener       下载监听器
     * @return 下载任务ID，可用于取消下载
     */
    public String downloadFile(String url, String saveFileName, DownloadListener listener) {
        // 创建任务ID
        String taskId = generateTaskId(url);

        // 获取下载目录
        File downloadDir = getDownloadDirectory();

        // 创建保存文件
        File finalFile = new File(downloadDir, saveFileName);
        // Writes go to the name plus ".tmp"; a leftover temp file from an earlier attempt is
        // deleted first so the new write starts from empty.
        File saveFile = new File(downloadDir, saveFileName + ".tmp");
        if (saveFile.exists()) {
            // 删除已存在的文件
            saveFile.delete();
        }

        // 开始下载
        downloadFileInternal(taskId, url, saveFile, new DownloadListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess(File file) {
                // If the rename fails, the temp file is deleted and the caller gets onFailure
                // instead of onSuccess.
                if (file.renameTo(finalFile)) {
                    listener.onSuccess(finalFile);
                } else {
                    file.delete();
                    listener.onFailure(new IOException("重命名文件失败"));
                }
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });

        // Returned before the download has started; the map entry for it is removed when the task
        // ends.
        return taskId;
    }

    /**
     * 内部下载实现
     */
    private void downloadFileInternal(String taskId, String url, File saveFile, DownloadListener listener) {
        // 创建主线程Handler用于回调
        Handler mainHandler = new Handler(Looper.getMainLooper());

        // 通知开始下载
        mainHandler.post(() -> listener.onStart());

        // 创建请求
        Request request = new Request.Builder()
                .url(url)
                .build();

        // 创建Call
        Call call = client.newCall(request);

        // 保存下载任务
        downloadingCalls.put(taskId, call);

        // 开始下载
        call.enqueue(new Callback() {
            // OkHttp calls this on its own worker thread for connection errors and for calls
            // cancelled before a response; the task is removed and the error is posted to the main
            // thread.
            @Override
            public void onFailure(Call call, IOException e) {
                // 移除任务
                downloadingCalls.remove(taskId);
                // 通知失败
                mainHandler.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status is reported as "HTTP <code>" and nothing is written to the
                    // temp file.
                    if (!response.isSuccessful()) {
                        downloadingCalls.remove(taskId);
                        mainHandler.post(() -> listener.onFailure(new IOException("HTTP " + response.code())));
                        return;
                    }

                    ResponseBody body = response.body();
                    if (body == null) {
                        downloadingCalls.remove(taskId);
                        mainHandler.post(() -> listener.onFailure(new IOException("响应体为空")));
                        return;
                    }

                    // 获取文件大小
                    long totalLength = body.contentLength();

                    // 输入流
                    InputStream inputStream = null;
                    // 输出流
                    FileOutputStream outputStream = null;

                    try {
                        inputStream = body.byteStream();
                        outputStream = new FileOutputStream(saveFile);

                        // Copies in 8 KB chunks; lastProgress starts at -1 so the first computed
                        // percentage is always posted.
                        byte[] buffer = new byte[8192];
                        long readLength = 0;
                        int read;
                        int lastProgress = -1;

                        // 读取数据并写入文件
                        while ((read = inputStream.read(buffer)) != -1) {
                            // 检查是否已取消
                            if (call.isCanceled()) {
                                // A cancel is noticed only between chunks. The temp file is
                                // deleted on the main thread after onCancel, and the finally block
                                // still closes both streams.
                                mainHandler.post(() -> {
                                    listener.onCancel();
                                    // 删除已下载的文件
                                    if (saveFile.exists()) {
                                        saveFile.delete();
                                    }
                                });
                                return;
                            }

                            // 写入文件
                            outputStream.write(buffer, 0, read);
                            readLength += read;

                            // 计算进度
                            if (totalLength > 0) {
                                // contentLength is -1 when the size is unknown, and then no
                                // progress is sent. The math stays in long, so a total of 2000000
                                // bytes with 500000 read gives 50000000 / 2000000 = 25.
                                final int progress = (int) ((readLength * 100) / totalLength);
                                // Posts only when the whole percentage changes, so there are at
                                // most 101 progress events per download.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    // 更新进度
                                    mainHandler.post(() -> listener.onProgress(progress));
                                }
                            }
                        }

                        outputStream.flush();

                        // 下载完成
                        downloadingCalls.remove(taskId);
                        // The temp file is handed back here; the wrapper in downloadFile then
                        // renames it.
                        mainHandler.post(() -> listener.onSuccess(saveFile));

                    } catch (Exception e) {
                        // 下载失败，删除文件
                        if (saveFile.exists()) {
                            // On a read or write error the partial temp file is removed before
                            // failure is reported.
                            saveFile.delete();
                        }

                        mainHandler.post(() -> listener.onFailure(e));
                    } finally {
                        // 关闭流
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                Log.e(TAG, "关闭输入流失败", e);
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                Log.e(TAG, "关闭输出流失败", e);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Catches anything thrown outside the inner stream handling; response.close in
                    // the finally frees the connection on every path.
                    downloadingCalls.remove(taskId);
                    mainHandler.post(() -> listener.onFailure(e));
                } finally {
                    response.close();
                }
            }
        });
    }


    /**
     * 取消指定下载任务
     *
     * @param taskId 任务ID
     */
    public void cancelDownload(String taskId) {
        Call call = downloadingCalls.get(taskId);
        // Unknown or finished task IDs are ignored. After cancel, the worker may still post
        // onCancel or onFailure for that task.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            downloadingCalls.remove(taskId);
        }
    }

    /**
     * 取消所有下载任务
     */
    public void cancelAllDownloads() {
        for (Call call : downloadingCalls.values()) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        // Clears the map even for calls that were already cancelled, so later cancelDownload calls
        // find nothing.
        downloadingCalls.clear();
    }



    /**
     * 获取下载目录
     */
    private File getDownloadDirectory() {
        // All downloads go into the patch directory, which is created with any missing parents on
        // first use.
        File downloadDir = new File(HotUpdateHelperAgent.patchFilePath);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    /**
     * 生成任务ID
     */
    private String generateTaskId(String url) {
        // Joins the URL's hashCode and the current millis, for example "12345_<millis>", so two
        // requests for the same URL get different IDs unless they start in the same millisecond.
        return url.hashCode() + "_" + System.currentTimeMillis();
    }

    /**
     * Uses its own client with 10-second connect and read timeouts. It returns the trimmed body
     * text, or null for a non-2xx status or a missing body.
     */
    private String fetchRemoteMd5(String url) throws IOException {
        String md5Url = url;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(md5Url).build();
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                return response.body().string().trim();
            }
        }
        return null;
    }
    private String calculateFileMd5(File file) throws IOException, java.security.NoSuchAlgorithmException {
        // MD5 yields 16 bytes, which become a 32-character lowercase hex string in the same form
        // as the trimmed remote text it is compared with.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream fis = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        byte[] hash = digest.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte b : hash) {
            // Formatter treats a negative byte as unsigned for %x, so -1 becomes "ff" and 10
            // becomes "0a".
            hexString.append(String.format("%02x", b));
        }
        return hexString.toString();
    }

}
