/*
 * List entry that only marks a section header, carrying the given title as its group text.
 */
package com.hn.d.valley.main.message.search;

import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.ItemTypes;

public class SectionItem extends AbsContactItem {


    public SectionItem(String  section) {
        groupText  = section;

        itemType = ItemTypes.SECTION;
    }


}
