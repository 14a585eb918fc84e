/*
 * Binds ListModel's type parameter to LikeUserInfoBean, giving that list shape its own named
 * class.
 */
package com.hn.d.valley.bean;

public class UserListModel extends ListModel<LikeUserInfoBean>{
}
