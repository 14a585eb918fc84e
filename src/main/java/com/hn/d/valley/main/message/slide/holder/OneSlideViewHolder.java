package com.hn.d.valley.main.message.slide.holder;

import android.view.View;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.slide.ISlide;

/**
 * A row with one slide-in part: its check box (R.id.cb_friend_addfirend), shown while the list is in
 * edit mode.
 */
public class OneSlideViewHolder extends RBaseViewHolder implements ISlide {

    private boolean isOpen = false;

    public OneSlideViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    /**
     * A recycled row starts closed.
     */
    public void bind() {
        isOpen = false;
        update();
    }

    @Override
    public void open() {
        if (isOpen) {
            slideClose();
        } else {
            slideOpen();
        }
    }

    @Override
    public void slideOpen() {
        isOpen = true;
        update();
    }

    @Override
    public void slideClose() {
        isOpen = false;
        update();
    }

    private void update() {
        View slideView = itemView.findViewById(R.id.cb_friend_addfirend);
        if (slideView != null) {
            slideView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }
}
