/*
 * Stand-in for ASimpleCache's ACache (org.afinal.simplecache), which was never published as a
 * package: a string cache kept as one file per key in a folder, with an optional lifetime.
 */
package org.afinal.simplecache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Nothing caps the folder's size or file count, unlike ACache, which evicts the least recently
 * used files.
 */
public class ACache {

    /*同一个文件夹只有一个实例*/
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    /**
     * 缓存文件夹 cacheDir/cacheName
     */
    public static ACache get(Context context, String cacheName) {
        return get(new File(context.getCacheDir(), cacheName));
    }

    public static synchronized ACache get(File cacheDir) {
        String key = cacheDir.getAbsolutePath();
        ACache cache = sInstances.get(key);
        if (cache == null) {
            cache = new ACache(cacheDir);
            sInstances.put(key, cache);
        }
        return cache;
    }

    /**
     * 保存, 不会过期
     */
    public void put(String key, String value) {
        // Each file opens with a deadline line, -1 for none; ACache writes a value without a
        // lifetime as it is.
        write(key, "-1\n" + value);
    }

    /**
     * @param saveTime 保存的秒数, 过期后读取为 null
     */
    public void put(String key, String value, int saveTime) {
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        write(key, deadline + "\n" + value);
    }

    /**
     * 没有, 或者已经过期时返回 null (过期的文件同时被删除)
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        String content;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            content = new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        int index = content.indexOf('\n');
        if (index < 0) {
            return null;
        }
        long deadline;
        try {
            deadline = Long.parseLong(content.substring(0, index));
        } catch (NumberFormatException e) {
            return null;
        }
        if (deadline >= 0 && System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        return content.substring(index + 1);
    }

    private void write(String key, String content) {
        mCacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*key 编码后作为文件名*/
    private File file(String key) {
        try {
            // The file is named after the URL-encoded key, where ACache uses key.hashCode(), so
            // neither can find the other's files.
            return new File(mCacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new File(mCacheDir, String.valueOf(key.hashCode()));
        }
    }
}
