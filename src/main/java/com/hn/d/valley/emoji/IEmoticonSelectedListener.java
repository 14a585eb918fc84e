package com.hn.d.valley.emoji;

/**
 * 表情面板的选择: emoji (删除键为 "/DEL") 或贴图
 */
public interface IEmoticonSelectedListener {
    void onEmojiSelected(String emoji);

    void onStickerSelected(String categoryName, String stickerName);
}
