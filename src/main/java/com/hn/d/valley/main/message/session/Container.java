/*
 * Holds what one chat-session window needs: the hosting activity, the peer account, the session
 * type, the layout and the session proxy, all fixed at construction.
 */
package com.hn.d.valley.main.message.session;

import com.angcyo.uiview.base.UILayoutActivity;
import com.angcyo.uiview.container.ILayout;
import com.bl.agent.SessionTypeEnum;

/**
 * 会话窗口容器
 */
public class Container {
    public final UILayoutActivity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final SessionProxy proxy;
    public final ILayout mLayout;

    /**
     * Argument order differs from field order: layout comes before proxy.
     */
    public Container(UILayoutActivity activity, String account, SessionTypeEnum sessionType, ILayout layout, SessionProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.proxy = proxy;
        mLayout = layout;
        this.sessionType = sessionType;
    }
}
