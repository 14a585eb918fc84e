/*
 * One command in the chat input's plus panel: a fixed icon and label, a Container set later
 * through setContainer, and an onClick that subclasses override, empty here.
 */
package com.hn.d.valley.main.message.session;

/**
 * 聊天输入框 "+" 面板里的一项: 图标和文字, 点击时做的事 (通过 {@link #getContainer()} 发送)
 */
public abstract class CommandItemInfo {
    public final int icon;
    public final String text;
    private Container container;

    public CommandItemInfo(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    protected void onClick() {
    }
}
