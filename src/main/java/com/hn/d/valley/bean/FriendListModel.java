/*
 * Concrete ListModel of FriendBean with no members of its own.
 */
package com.hn.d.valley.bean;

public class FriendListModel extends ListModel<FriendBean> {

}
