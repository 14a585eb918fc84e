/*
 * Sets up an input screen with one row holding an edit text and a text indicator. The row's setup,
 * spacing and drawing are all handed to the config callback given at construction, read through
 * mConfigCallback. The indicator is then bound to the same edit text.
 */
package com.hn.d.valley.sub.other;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.ExEditText;
import com.angcyo.uiview.widget.viewpager.TextIndicator;
import com.hn.d.valley.R;

import java.util.List;

public class NameInputUIView extends InputUIView {

    protected NameInputUIView(InputConfigCallback callback) {
        super(callback);
    }

    /**
     * Static factory that only wraps the constructor; the callback must be supplied here because
     * every item hook below calls it.
     */
    public static NameInputUIView build(InputConfigCallback callback) {
        return new NameInputUIView(callback);
    }



    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_name_input_view;
    }

    @Override
    protected void createItems(List<ViewItemInfo> items) {
        // Exactly one item is added, so the list always shows a single input row.
        items.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int posInData, ViewItemInfo item) {
                //初始化一些界面, 交给外部处理
                ExEditText et = holder.v(R.id.edit_text_view);
                // The callback gets the holder, edit text and item to configure the row before the
                // indicator is attached below.
                mConfigCallback.initInputView(holder,et,item);

                TextIndicator singleTextIndicatorView = holder.v(R.id.single_text_indicator_view);
                // The indicator is bound to the same edit text found above.
                singleTextIndicatorView.setupEditText(et);
            }

            @Override
            public void setItemOffsets(Rect outRect) {
                mConfigCallback.setItemOffsets(outRect);
            }

            @Override
            public void draw(Canvas canvas, TextPaint paint, View itemView, Rect drawRect, int posInData,int showType) {
                mConfigCallback.draw(canvas,paint,itemView,drawRect,posInData,showType);
            }
        }));
    }
}
