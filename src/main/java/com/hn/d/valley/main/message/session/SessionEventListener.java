/*
 * Callback contract for a tap and a long press on a chat message's avatar, given the hosting view
 * and the message.
 */
package com.hn.d.valley.main.message.session;

import com.angcyo.uiview.base.UIBaseView;
import com.bl.agent.entity.IMMessage;

public interface SessionEventListener {
    /**
     * 单击头像事件
     */
    void onAvatarClicked(UIBaseView context, IMMessage message);

    /**
     * 长按头像事件
     */
    void onAvatarLongClicked(UIBaseView context, IMMessage message);
}
