/*
 * Holds one page of comments plus the total count. The outer object carries the count and the
 * list, each list item describes one comment, and each comment may carry the comment it answers as
 * a nested object. The classes only store values through getters and setters, and no method checks
 * or converts anything. Text fields such as time, images and status are left for the reader to
 * parse, and every text field starts null.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments with the total count.
 */
public class CommentListBean {

    /**
     * data_count is the overall total and does not follow the size of data_list, so a page of 20
     * items can arrive with data_count 135.
     */
    private int data_count;
    /**
     * Starts as an empty list, so a fresh object returns an empty list rather than null, though
     * setData_list can still replace it with null.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public int getData_count() {
        return data_count;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A comment: its author, text, images, time in seconds and the comment it answers (parent).
     */
    public static class DataListBean {

        private String comment_id;
        private String uid;
        private String username;
        private String avatar;
        private String grade;
        private String sex;
        private String content;
        private String images;
        /**
         * created is a count of seconds stored as text, so it must be parsed and multiplied by
         * 1000 to get milliseconds; for example "1500000000" becomes 1500000000000.
         */
        private String created;
        /**
         * Stays null until it is set, so code that reads the answered comment has to check for
         * null first.
         */
        private ParentBean parent;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public ParentBean getParent() {
            return parent;
        }

        public void setParent(ParentBean parent) {
            this.parent = parent;
        }

        /**
         * The comment answered; status "1" while it is not deleted.
         */
        public static class ParentBean {

            private String uid;
            private String username;
            private String content;
            private String images;
            /**
             * status is compared as text: "1" marks the parent as not deleted, and any other
             * value, null included, does not.
             */
            private String status;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
