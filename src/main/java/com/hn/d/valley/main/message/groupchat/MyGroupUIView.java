package com.hn.d.valley.main.message.groupchat;

/**
 * 我的群聊 (第一版的入口, 界面同 {@link MyGroupUIView2})
 */
public class MyGroupUIView extends MyGroupUIView2 {

    public MyGroupUIView(BaseContactSelectAdapter.Options option) {
        super(option);
    }

    /**我的群列表 (同 {@link MyGroupUIView2.GroupList})*/
    public static class GroupList extends MyGroupUIView2.GroupList {
    }
}
