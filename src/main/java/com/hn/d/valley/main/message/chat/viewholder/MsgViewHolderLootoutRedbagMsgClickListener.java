/*
 * Tap handler for a red packet notice; it keeps the owner, the packet data and the Alipay flag
 * fixed at bind time.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.main.message.attachment.LootoutRedbagAttachment;
import com.hn.d.valley.main.message.redpacket.GrabedRDResultUIView;

class MsgViewHolderLootoutRedbagMsgClickListener implements View.OnClickListener {
	final MsgViewHolderLootoutRedbagMsg owner;
	final LootoutRedbagAttachment.DataBean dataBean;
	final boolean isAlipayRedbag;

	MsgViewHolderLootoutRedbagMsgClickListener(MsgViewHolderLootoutRedbagMsg owner, LootoutRedbagAttachment.DataBean dataBean, boolean isAlipayRedbag) {
		this.owner = owner;
		this.dataBean = dataBean;
		this.isAlipayRedbag = isAlipayRedbag;
	}

	/**
	 * Opens the grab result screen for the packet's rid, marked as an Alipay packet when the flag
	 * is set.
	 */
	@Override
	public void onClick(View v) {
		//弹出红包详情
		owner.mUIBaseView.startIView(new GrabedRDResultUIView(dataBean.getRid()).setAlipayRedPacket(isAlipayRedbag));
	}
}
