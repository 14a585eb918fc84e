/*
 * Opens InformationDetailUIView when a shared news card is tapped. The HotInfoListBean it passes
 * is built by MsgVHDynamicShareDetail and holds only the item id and the title.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.bean.HotInfoListBean;
import com.hn.d.valley.main.found.sub.InformationDetailUIView;

//资讯点击监听
class DynamicShareInfoClickListener implements View.OnClickListener {
    final MsgVHDynamicShareDetail holder;
    final HotInfoListBean bean;

    DynamicShareInfoClickListener(final MsgVHDynamicShareDetail holder, final HotInfoListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        holder.mUIBaseView.startIView(new InformationDetailUIView(bean));
    }
}
