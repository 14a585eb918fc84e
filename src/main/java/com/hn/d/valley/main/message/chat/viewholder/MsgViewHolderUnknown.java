/*
 * Renders a message as a fixed download prompt in the skin's secondary theme color and, when the
 * card root is tapped, opens the downloads share page in a web view. isMiddleItem returns true, so
 * the base holder treats the item as a middle item.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import com.angcyo.uiview.kotlin.ViewExKt;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.skin.SkinHelper;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.x5.X5WebUIView;

public class MsgViewHolderUnknown extends MsgViewHolderBase {

    /**
     * The prompt is constant, so every message bound by this holder shows the same text whatever
     * its content.
     */
    public static final String UNKNOWN_VERSION_TIP = "点击下载>>"; // 未知版本消息提示


    public MsgViewHolderUnknown(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_unknown_message_type;
    }

    @Override
    protected void bindContentView() {
        TextView textView = (TextView) findViewById(R.id.text_view);
        textView.setText(UNKNOWN_VERSION_TIP);
        textView.setTextColor(SkinHelper.getSkin().getThemeSubColor());

        ViewExKt.clickIt(findViewById(R.id.card_root_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL is built by Api.h5Url from the path each time the card is tapped.
                mUIBaseView.startIView(new X5WebUIView(Api.h5Url("/Downloads/share")));
            }
        });

    }


    @Override
    protected void inflateContentView() {

    }
}
