package com.hn.d.valley.bean;

/**
 * The users online near the user.
 */
public class NearUserBean extends ListModel<LikeUserInfoBean> {
}
