package com.hn.d.valley.main.friend.othershare;

import java.util.List;

/**
 * 分享到选中的会话
 */
public abstract class ShareAction {

    /**
     * @param guess   选中的会话
     * @param content 会话id, 逗号连接
     */
    public abstract void share(List<ShareContactBean> guess, String content);
}
