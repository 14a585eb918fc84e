/*
 * Holds the search text trimmed, with null turned into an empty string.
 */
package com.hn.d.valley.main.message.query;

/**
 * 一次搜索: 输入的文字 (去掉前后空白)
 */
public class TextQuery {

    public final String text;

    public TextQuery(String text) {
        this.text = text == null ? "" : text.trim();
    }
}
