package com.hn.d.valley.main.friend;

import com.hn.d.valley.bean.FriendBean;

import rx.functions.Action1;

/**
 * The row of a system push account in a contact list: the account and what a tap does with it.
 */
public class SystemPushItem extends AbsContactItem {

    private FriendBean friendBean;
    private Action1<FriendBean> action;

    public SystemPushItem(FriendBean friendBean, Action1<FriendBean> action) {
        this.friendBean = friendBean;
        this.action = action;
        itemType = ItemTypes.SYSTEMPUSH;
        groupText = "";
    }

    public void onFuncClick(FriendBean bean) {
        if (action != null) {
            action.call(bean);
        }
    }

    public FriendBean getFriendBean() {
        return friendBean;
    }
}
