package com.hn.d.valley.main.friend.othershare;

import com.bl.agent.SessionTypeEnum;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.ItemTypes;

/**
 * A recent chat session as a share target: the session id, the name shown for it and whether it
 * is a one-to-one or a group chat.
 */
public class RecentContactItem extends AbsContactItem {

    private String contactId;
    private String displayName;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;

    public RecentContactItem(String contactId, String displayName) {
        this.contactId = contactId;
        this.displayName = displayName;
        itemType = ItemTypes.RECENT_CONTACT;
        groupText = "";
    }

    public RecentContactItem(String contactId, String displayName, SessionTypeEnum sessionType) {
        this(contactId, displayName);
        this.sessionType = sessionType;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getContactId() {
        return contactId;
    }
}
