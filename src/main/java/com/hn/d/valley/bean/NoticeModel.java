/*
 * Carries a list of notices, each holding only a title; the list starts empty and keeps the order
 * it is given.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices of the home map bar.
 */
public class NoticeModel {

    /**
     * Stays non-null unless setNotices is passed null.
     */
    private List<NoticesBean> notices = new ArrayList<>();

    public List<NoticesBean> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticesBean> notices) {
        this.notices = notices;
    }

    public static class NoticesBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
