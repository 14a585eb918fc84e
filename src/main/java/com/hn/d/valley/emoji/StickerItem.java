/*
 * Immutable sticker record: all three fields are final and set once in the constructor. It keeps
 * its category as a name string, not as a StickerCategory reference.
 */
package com.hn.d.valley.emoji;

/**
 * 一张贴图: 所在的分类, 文件名和它的意思
 */
public class StickerItem {
    private final String category;
    private final String name;
    private final String meaning;

    public StickerItem(String category, String name, String meaning) {
        this.category = category;
        this.name = name;
        this.meaning = meaning;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }
}
