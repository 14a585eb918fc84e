/*
 * Base for input screens built as item lists. It keeps an InputConfigCallback given at
 * construction, so outside code can set up the edit text and can also add offsets and draw in
 * them.
 */
package com.hn.d.valley.sub.other;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.ExEditText;

/**
 * 输入界面, 输入框的初始化, 偏移和绘制交给 {@link InputConfigCallback}
 */
public abstract class InputUIView extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    protected InputConfigCallback mConfigCallback;

    protected InputUIView(InputConfigCallback callback) {
        mConfigCallback = callback;
    }

    /**
     * 外部配置输入界面
     */
    public static abstract class InputConfigCallback {
        /**初始化输入框*/
        public abstract void initInputView(RBaseViewHolder holder, ExEditText editText, ViewItemInfo itemInfo);

        /**
         * Both hooks do nothing unless overridden, so a caller only has to supply initInputView.
         */
        public void setItemOffsets(Rect outRect) {
        }

        public void draw(Canvas canvas, TextPaint paint, View itemView, Rect drawRect, int posInData, int showType) {
        }
    }
}
