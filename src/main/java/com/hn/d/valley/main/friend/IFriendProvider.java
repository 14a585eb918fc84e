/*
 * Contract for supplying the friend contact list, taking an Action1 used to signal data changes.
 */
package com.hn.d.valley.main.friend;

import java.util.List;

import rx.functions.Action1;

public interface IFriendProvider {
    List<AbsContactItem> provide(Action1 notifyDataChanged);
}
