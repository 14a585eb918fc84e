/*
 * Accessors for the like state (an int) and the like count (a String), plus an id lookup keyed by
 * dir.
 */
package com.hn.d.valley.bean;

public interface ILikeData {

    String getDiscussId(String dir);

    int getIsLike();

    void setIsLike(int isLike);

    String getLikeCount();

    void setLikeCount(String likeCount);
}
