/*
 * Wraps one address-book entry as a contact list item of type PHONECOTACT, grouped under the
 * entry's index letter.
 */
package com.hn.d.valley.main.friend;

import com.angcyo.uiview.utils.ContactsPickerHelper;

public class PhoneContactItem extends AbsContactItem {
    private ContactsPickerHelper.ContactsInfo contactsInfo;

    public PhoneContactItem(ContactsPickerHelper.ContactsInfo contactsInfo) {
        this.contactsInfo = contactsInfo;
        groupText = contactsInfo.letter;
        itemType = ItemTypes.PHONECOTACT;
    }

    public ContactsPickerHelper.ContactsInfo getContactsInfo() {
        return contactsInfo;
    }

}
