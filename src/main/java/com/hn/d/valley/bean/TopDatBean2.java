/*
 * Bundles three home-screen results, a video page, a shop list and a nearby-user list, into one
 * value so they can be handed on together.
 */
package com.hn.d.valley.bean;

import java.util.List;

/**
 * The top of the home screen in one piece: nearby videos, shops and users.
 */
public class TopDatBean2 {

    private VideoModel videoModel;
    private List<ShopDetailBean> shopDetailList;
    private List<LikeUserInfoBean> nearUserList;

    /**
     * The only constructor takes all three parts and stores the references as given, with no
     * copies and no null checks, so an absent part stays null.
     */
    public TopDatBean2(VideoModel videoModel, List<ShopDetailBean> shopDetailList, List<LikeUserInfoBean> nearUserList) {
        this.videoModel = videoModel;
        this.shopDetailList = shopDetailList;
        this.nearUserList = nearUserList;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public List<ShopDetailBean> getShopDetailList() {
        return shopDetailList;
    }

    public void setShopDetailList(List<ShopDetailBean> shopDetailList) {
        this.shopDetailList = shopDetailList;
    }

    public List<LikeUserInfoBean> getNearUserList() {
        return nearUserList;
    }

    public void setNearUserList(List<LikeUserInfoBean> nearUserList) {
        this.nearUserList = nearUserList;
    }
}
