/*
 * Search-result entry that wraps a GroupBean and tags itself with the GROUP item type and a fixed
 * group label, so lists can put it in its own section.
 */
package com.hn.d.valley.main.message.search;

import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.GroupBean;
import com.hn.d.valley.main.friend.ItemTypes;

public class GroupItem extends AbsContactItem {

    GroupBean bean;

    public GroupItem(GroupBean bean) {
        this.bean = bean;

        itemType = ItemTypes.GROUP;
        groupText = "群组";
    }

    public GroupBean getBean() {
        return bean;
    }
}
