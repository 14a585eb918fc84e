/*
 * Shows a centered notice, with no bubble, saying that a red packet was grabbed or all taken. On
 * each bind the custom element data is parsed into a DataBean and the notice text is chosen from
 * the raw data. A tap listener then gets the bean plus an Alipay flag so it can open the packet's
 * details.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.TextView;

import com.hn.d.valley.R;
import com.hn.d.valley.helper.TeamNotificationHelper;
import com.hn.d.valley.main.message.attachment.GrabedMsgAttachment;
import com.hn.d.valley.main.message.attachment.LootoutRedbagAttachment;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

public class MsgViewHolderLootoutRedbagMsg extends MsgViewHolderBase {
    public MsgViewHolderLootoutRedbagMsg(BaseMultiAdapter adapter) {
        super(adapter);
    }


    @Override
    protected int getContentResId() {
        return R.layout.item_redpacket_lootout_redbag;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        TextView tvNotice = (TextView) findViewById(R.id.tv_hongbao_notice);
        //红包被领取 (graber) 或者被领完的通知
        String data = message.orgMsg.getCustomElem().getData();
        LootoutRedbagAttachment.DataBean dataBean = new LootoutRedbagAttachment(data).mDataBean;
        // A quoted "graber" key anywhere in the raw data selects the grab notification built from
        // a GrabedMsgAttachment; otherwise the bean's msg text is shown. The bean is parsed in
        // both cases because the listener uses its rid and extend type.
        tvNotice.setText(data.contains("\"graber\"") ? TeamNotificationHelper.buildGrabedMsgNotification(context, new GrabedMsgAttachment(data)) : dataBean.getMsg());
        tvNotice.setOnClickListener(new MsgViewHolderLootoutRedbagMsgClickListener(this, dataBean,
                dataBean.getExtend_type() != null && dataBean.getExtend_type().contains("alipay")));
    }

    @Override
    protected boolean needShowTime(long timeTag, long preTime) {
        return super.needShowTime(timeTag, preTime);
    }


    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
