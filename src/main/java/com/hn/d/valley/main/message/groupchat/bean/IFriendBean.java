package com.hn.d.valley.main.message.groupchat.bean;

/**
 * A friend or a group as a chat target: the session it opens and the text shown for it.
 */
public interface IFriendBean {

    String getSessionId();

    String getContent();
}
