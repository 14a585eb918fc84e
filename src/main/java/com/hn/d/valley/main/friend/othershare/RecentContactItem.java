package com.hn.d.valley.main.friend.othershare;

import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.ItemTypes;

/**
 * A recent chat session as a share target: the session id and the name shown for it.
 */
public class RecentContactItem extends AbsContactItem {

    private String contactId;
    private String displayName;

    public RecentContactItem(String contactId, String displayName) {
        this.contactId = contactId;
        this.displayName = displayName;
        itemType = ItemTypes.RECENT_CONTACT;
        groupText = "";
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
