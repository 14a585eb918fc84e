package com.hn.d.valley.main.friend;

/**
 * A row of a contact list: its type (one of {@link ItemTypes}) picks the layout, groupText the
 * letter group it is shown under.
 */
public abstract class AbsContactItem {

    protected int itemType;

    protected String groupText;

    public int getItemType() {
        return itemType;
    }

    public String getGroupText() {
        return groupText;
    }

    public void setGroupText(String groupText) {
        this.groupText = groupText;
    }

    /**
     * The name of the contact behind the row; rows without one have none.
     */
    public String getDisplayName() {
        return null;
    }

    /**
     * The id of the contact behind the row; rows without one have none.
     */
    public String getContactId() {
        return null;
    }
}
