/*
 * Shrinks photos on a background thread and writes each result as a JPEG into a "luban" folder
 * under the app's cache directory. The luban and luban2 observables run compress on each path in
 * list order on the io scheduler and deliver the list on the Android main thread; luban2 pairs
 * each original with its result in an ImageItem. compress hands back the input path unchanged when
 * the file is missing, under 100 KB, a .gif, undecodable or fails to write. ImageItem can also be
 * written as and parsed from a "path|thumbPath" string.
 */
package com.angcyo.uiview.github.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.angcyo.library.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片压缩 (鲁班算法的简化版): 长边超过 {@link #MAX_SIZE} 时按比例缩小, 再以 JPEG 压缩,
 * 结果保存在缓存目录的 luban 文件夹中. 小图和 gif 不压缩, 返回原路径.
 */
public class Luban {

    /**
     * 压缩后长边的最大像素
     */
    public static final int MAX_SIZE = 1280;
    /**
     * 小于这个大小 (字节) 的图片不压缩
     */
    public static final long IGNORE_SIZE = 100 * 1024;
    /**
     * JPEG quality, on Bitmap.compress's 0 to 100 scale, used for every written file.
     */
    public static final int QUALITY = 80;

    /**
     * 压缩一张图片
     *
     * @return 压缩后的路径列表 (只有一个元素)
     */
    public static Observable<ArrayList<String>> luban(Context context, String path) {
        // Wraps the single path and reuses the list version, so the emitted list holds one entry.
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        return luban(context, list);
    }

    /**
     * 在后台线程压缩, 主线程返回压缩后的路径, 顺序和参数一致
     */
    public static Observable<ArrayList<String>> luban(final Context context, final List<String> paths) {
        // The first observeOn moves the map onto the io scheduler, and the last one brings the
        // result list back to the main thread.
        return Observable.just(paths)
                .observeOn(Schedulers.io())
                .map(new Func1<List<String>, ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call(List<String> strings) {
                        ArrayList<String> result = new ArrayList<>();
                        for (String path : strings) {
                            // Paths are compressed one after another, so result positions match
                            // input positions.
                            result.add(compress(context, path));
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同 {@link #luban(Context, List)}, 返回 {@link ImageItem}: path 为原图, thumbPath 为压缩后的图
     */
    public static Observable<ArrayList<ImageItem>> luban2(final Context context, final List<String> paths) {
        return Observable.just(paths)
                .observeOn(Schedulers.io())
                .map(new Func1<List<String>, ArrayList<ImageItem>>() {
                    @Override
                    public ArrayList<ImageItem> call(List<String> strings) {
                        ArrayList<ImageItem> result = new ArrayList<>();
                        for (String path : strings) {
                            // thumbPath is the compressed file or, when compression was skipped or
                            // failed, the same path as the original.
                            result.add(new ImageItem(path, compress(context, path)));
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 压缩图片, 失败或者不需要压缩时返回原路径
     */
    public static String compress(Context context, String path) {
        // A null or empty path is returned as it is.
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        File source = new File(path);
        // The gif test looks only at the extension, case-insensitively; the file contents are not
        // checked.
        if (!source.exists() || source.length() < IGNORE_SIZE || path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A non-positive size means the decoder could not read the file as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while halving once more still leaves the long side at or above
        // 1280. For 4000 px, 4000/2 = 2000 passes and 4000/4 = 1000 stops, giving 2; for 2000 px
        // the size stays 1.
        while (longSide / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Remaining factor to bring the long side down to 1280: a 2000 px decode gives 0.64. A
        // decode already at or under 1280 gives 1 or more and is not enlarged.
        float scale = MAX_SIZE * 1f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int degree = readDegree(path);
        // The matrix copy is made only when shrinking or rotating is needed; otherwise the decoded
        // bitmap is written as it is.
        if (scale < 1 || degree != 0) {
            Matrix matrix = new Matrix();
            if (scale < 1) {
                matrix.postScale(scale, scale);
            }
            if (degree != 0) {
                // Rotation from the EXIF tag is built into the pixels, because the new JPEG is
                // written from the bitmap alone and does not carry the source's orientation tag.
                matrix.postRotate(degree);
            }
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the source itself when nothing changes, so the source is
            // recycled only when a new bitmap came back.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // A random UUID name keeps the outputs of separate calls from overwriting each other.
        File out = new File(getCacheFolder(context), UUID.randomUUID() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (IOException e) {
            L.e("luban: " + e.getMessage());
            // When the write fails, the original path is returned in place of the new file.
            return path;
        } finally {
            // Runs after the stream is closed, whether the write succeeded or not.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Turns the EXIF orientation into degrees for postRotate: 90, 180 or 270, and 0 for normal,
     * mirrored or unreadable files.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static File getCacheFolder(Context context) {
        // External cache is preferred; the internal cache directory is used when the external one
        // is unavailable and this returns null.
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File folder = new File(cache, "luban");
        if (!folder.exists()) {
            // The folder is created on first use.
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 文件大小的显示文本, 如 1.2 MB
     */
    public static String getFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 打印压缩结果的文件大小, 参数是路径或者 {@link ImageItem} 的列表
     */
    public static void logFileItems(Context context, List<?> items) {
        // A null list logs nothing.
        if (items == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (item instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) item;
                // An ImageItem logs original and compressed sizes side by side; anything else is
                // treated as a path string.
                builder.append(imageItem.path).append(" ").append(getFileSize(context, new File(imageItem.path).length()))
                        .append(" -> ")
                        .append(imageItem.thumbPath).append(" ").append(getFileSize(context, new File(imageItem.thumbPath).length()));
            } else {
                String path = String.valueOf(item);
                builder.append(path).append(" ").append(getFileSize(context, new File(path).length()));
            }
            builder.append("\n");
        }
        // Everything goes out as one multi-line log message.
        L.i("Luban", builder.toString());
    }

    /**
     * 一张图片: 原图路径, 压缩后的路径, 上传后的网络地址
     */
    public static class ImageItem {
        /**
         * Local original path; null for items built from a url alone.
         */
        public String path;
        public String thumbPath;
        public String url;

        /**
         * 已经上传过的图片, 只有网络地址
         */
        public ImageItem(String url) {
            // Only url is set; path and thumbPath stay null.
            this.url = url;
        }

        public ImageItem(String path, String thumbPath) {
            this.path = path;
            this.thumbPath = thumbPath;
        }

        /**
         * 从 "path|thumbPath" 格式创建, 没有 | 时两个路径相同
         */
        public static ImageItem get(String string) {
            // Null input gives an item with both paths null rather than a null item.
            if (string == null) {
                return new ImageItem(null, null);
            }
            // Splits at the first '|': "a.jpg|b.jpg" gives path a.jpg and thumbPath b.jpg, and any
            // later '|' stays in thumbPath.
            int index = string.indexOf('|');
            if (index < 0) {
                return new ImageItem(string, string);
            }
            return new ImageItem(string.substring(0, index), string.substring(index + 1));
        }

        /**
         * 所有压缩后的路径
         */
        public static ArrayList<String> getThumbImages(List<ImageItem> items) {
            ArrayList<String> result = new ArrayList<>();
            if (items != null) {
                for (ImageItem item : items) {
                    // Items with a null thumbPath still add a null entry.
                    result.add(item.thumbPath);
                }
            }
            return result;
        }

        @Override
        public String toString() {
            // The reverse of get for paths without '|'; a null path is written as the text "null".
            return path + "|" + thumbPath;
        }
    }
}
