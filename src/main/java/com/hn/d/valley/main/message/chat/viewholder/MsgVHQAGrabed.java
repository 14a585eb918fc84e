package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.TextView;

import com.hn.d.valley.R;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

public class MsgVHQAGrabed extends MsgViewHolderBase {

    public MsgVHQAGrabed(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_redpacket_grabedmsg;
    }

    @Override
    protected void bindContentView() {
        // The cast requires tv_hongbao_notice to be a TextView in item_redpacket_grabedmsg.
        TextView tvNotice = (TextView) findViewById(R.id.tv_hongbao_notice);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean needShowTime(long nowTime, long lastTime) {
        return super.needShowTime(nowTime, lastTime);
    }

    @Override
    protected void inflateContentView() {

    }
}
