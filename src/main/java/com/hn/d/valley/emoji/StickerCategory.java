/*
 * Named group of stickers whose list starts empty and is never replaced.
 */
package com.hn.d.valley.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类贴图 (名字和其中的贴图)
 */
public class StickerCategory {
    private final String name;
    private final List<StickerItem> stickers = new ArrayList<>();

    public StickerCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so adding to it changes this category.
     */
    public List<StickerItem> getStickers() {
        return stickers;
    }
}
