/*
 * A single eagerly built instance that turns a category and sticker name into an asset URI.
 */
package com.hn.d.valley.emoji;

/**
 * 贴图: 放在 assets 的 sticker/分类/文件名 下
 */
public class StickerManager {

    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public String getStickerBitmapUri(String categoryName, String stickerName) {
        // Names are joined as given, with no escaping or existence check.
        return "file:///android_asset/sticker/" + categoryName + "/" + stickerName;
    }
}
