/*
 * Clickable text span that opens EditInfoUIView through the view holder's mUIBaseView, with an
 * empty list and an EditInfoSpanCallback bound to this span.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.angcyo.uiview.skin.SkinHelper;
import com.hn.d.valley.main.me.setting.EditInfoUIView;

import java.util.ArrayList;

class EditInfoSpan extends ClickableSpan {
    final MsgVHInviteUploadProfile profile;
    EditInfoSpan(final MsgVHInviteUploadProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View widget) {
        this.profile.mUIBaseView.startIView(new EditInfoUIView(new ArrayList<>(), new EditInfoSpanCallback(this)));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so that the theme colour, the missing underline and the cleared shadow
        // set below override the default link styling.
        super.updateDrawState(ds);
        ds.setColor(SkinHelper.getSkin().getThemeSubColor());
        ds.setUnderlineText(false); // 下划线
        ds.clearShadowLayer();
    }
}
