/*
 * Plain holder for a share link and title, plus a flag recording whether the page supplied them
 * itself. Fields start null and false until they are set.
 */
package com.hn.d.valley.x5.js;

/**
 * H5 游戏分享的内容: 网页通过 setShareAppMessage 给出, 没有给出时用页面的地址和标题
 */
public class GameShareBean {

    private String link;
    private String title;
    /*网页自己设置了分享内容*/
    private boolean userDefined;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUserDefined() {
        return userDefined;
    }

    public void setUserDefined(boolean userDefined) {
        this.userDefined = userDefined;
    }
}
