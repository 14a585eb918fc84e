/*
 * Opens the chat screen by starting a new ChatUIView on the given layout, either one-to-one with
 * the P2P type or as a group chat with the Team type.
 */
package com.hn.d.valley.main.message.session;

import com.angcyo.uiview.container.ILayout;
import com.bl.agent.SessionTypeEnum;
import com.bl.agent.entity.IMMessage;

/**
 * 打开聊天界面
 */
public class SessionHelper {

    /**在聊天里插入一条 (本地生成的) 消息*/
    public interface RemoteMsgInsertListener {
        /**
         * Receives the message that is to be inserted into the chat.
         */
        void onMsgInsert(IMMessage message);
    }

    /**单聊, account 是对方的 uid*/
    public static void startP2PSession(ILayout layout, String account) {
        layout.startIView(new ChatUIView(account, SessionTypeEnum.P2P));
    }

    /**群聊, teamId 是群 id*/
    public static void startTeamSession(ILayout layout, String teamId, SessionTypeEnum sessionType) {
        layout.startIView(new ChatUIView(teamId, SessionTypeEnum.Team));
    }
}
