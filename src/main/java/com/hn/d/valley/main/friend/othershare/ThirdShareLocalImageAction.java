/*
 * A share action that keeps the local path it is built with in a private field.
 */
package com.hn.d.valley.main.friend.othershare;

import java.util.List;

public  class ThirdShareLocalImageAction  extends ShareAction{
private String path;
public ThirdShareLocalImageAction(String path) {
this.path = path;
}

@Override
public void share(List<ShareContactBean> guess, String content ) {
}


        }
