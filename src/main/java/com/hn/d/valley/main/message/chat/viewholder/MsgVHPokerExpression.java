/*
 * Renders a chat message as a card view from msg_chartlet_poker_layout. inflateContentView looks
 * up the HnCardView once and keeps it in pokerLayout; bindContentView then removes the content
 * container's background on every bind.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import com.angcyo.library.utils.L;
import com.angcyo.uidemo.layout.demo.view.HnCardView;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

public class MsgVHPokerExpression extends MsgViewHolderBase {

    HnCardView pokerLayout;

    public MsgVHPokerExpression(BaseMultiAdapter baseMultiAdapter) {
        super(baseMultiAdapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_chartlet_poker_layout;
    }

    @Override
    protected void inflateContentView() {
        L.d("MsgVHExpression  inflateContentView; ");
        // The cast requires the pokerlayout view in this layout to be an HnCardView; any other
        // view type there throws ClassCastException at inflate time.
        pokerLayout = (HnCardView) findViewById(R.id.pokerlayout);
    }

    @Override
    protected void bindContentView() {
        contentContainer.setBackground(null);
    }
}
