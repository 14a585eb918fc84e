/*
 * Stand-in for OpenIM ouicore's MediaFileUtil (not served): a file's media type from its name,
 * and a bitmap saved as a JPEG file.
 */
package io.openim.android.ouicore.utils;

import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class MediaFileUtil {

    public static class MediaFileType {
        public final String mimeType;

        MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    public static MediaFileType getFileType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        return new MediaFileType(mime == null ? "video/mp4" : mime);
    }

    /** 保存到 dir, 返回文件路径; 失败时返回 "" */
    public static String saveBitmap(Bitmap bitmap, String dir, boolean png) {
        File file = new File(dir, UUID.randomUUID() + (png ? ".png" : ".jpg"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
