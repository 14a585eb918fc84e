/*
 * Builds group headers from nothing but a group text per position, using a fixed light-gray band
 * with dark text. The constructor wraps the caller's GroupCallBack in DefaultGroupCallBack, and
 * RGroupItemDecoration then calls that wrapper for heights and drawing. A position whose text is
 * empty gets height 0, so it receives no header offset and no band.
 */
package com.angcyo.uiview.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.angcyo.uiview.RApplication;

/**
 * 只需要提供分组文本的分组分割线, 分组的样式使用默认的背景和文本
 */
public class RExGroupItemDecoration extends RGroupItemDecoration {

    /**
     * The caller only supplies text; the wrapper supplies height, colors and drawing.
     */
    public RExGroupItemDecoration(final GroupCallBack groupCallBack) {
        super(new DefaultGroupCallBack(groupCallBack));
    }

    public interface GroupCallBack {
        String getGroupText(int position);
    }

    private static class DefaultGroupCallBack extends SingleGroupCallBack {
        final GroupCallBack groupCallBack;
        final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        final Rect textRect = new Rect();
        final float density;

        DefaultGroupCallBack(GroupCallBack groupCallBack) {
            this.groupCallBack = groupCallBack;
            // Sizes scale with screen density. Example: at density 3 the text is 42px and the band
            // is 90px.
            density = RApplication.getApp().getResources().getDisplayMetrics().density;
            textPaint.setTextSize(14 * density);
        }

        @Override
        public int getGroupHeight(int position) {
            // Null or empty text gives height 0, so RGroupItemDecoration reserves no space for
            // that group.
            return TextUtils.isEmpty(getGroupText(position)) ? 0 : (int) (30 * density);
        }

        @Override
        public String getGroupText(int position) {
            return groupCallBack.getGroupText(position);
        }

        @Override
        public void onGroupDraw(Canvas canvas, View view, int position) {
            int height = getGroupHeight(position);
            if (height <= 0) {
                return;
            }
            // The band is drawn in the offset area directly above the item's top edge.
            drawGroup(canvas, view, position, view.getTop() - height);
        }

        @Override
        public void onGroupOverDraw(Canvas canvas, View view, int position, int offset) {
            if (getGroupHeight(position) <= 0) {
                return;
            }
            // The pinned header sits at the canvas top, shifted up by offset as the next group
            // pushes in.
            drawGroup(canvas, view, position, -offset);
        }

        private void drawGroup(Canvas canvas, View view, int position, int top) {
            int height = getGroupHeight(position);
            // One paint serves both the background and the text, so the color must be set before
            // each draw.
            textPaint.setColor(Color.parseColor("#F0F0F0"));
            canvas.drawRect(view.getLeft(), top, view.getRight(), top + height, textPaint);

            String text = getGroupText(position);
            textPaint.setColor(Color.parseColor("#666666"));
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            // The text is inset 10dp, and its baseline centers the glyph bounds in the band.
            // Example: top 0, height 90 and bounds height 30 give baseline 60. Reached only when
            // the height is > 0, so the text is non-empty.
            canvas.drawText(text, view.getLeft() + 10 * density, top + (height + textRect.height()) / 2f, textPaint);
        }
    }
}
