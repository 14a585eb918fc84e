package com.hn.d.valley.main.message.session;

import com.bl.agent.entity.IMMessage;

/**
 * Command items send through this. sendMessage reports success as a boolean, which the video
 * sending path ignores.
 */
public interface SessionProxy {

    /**
     * 获取会话类型
     */

    int getRelationType();

    /**
     * 获取gid
     */
    String getGid();

    /**
     * 发送消息
     *
     * @return 发送 成功返回true 反之false
     */
    boolean sendMessage(IMMessage message);
}
