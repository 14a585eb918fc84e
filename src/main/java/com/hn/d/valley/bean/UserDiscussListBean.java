package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a user's discussions.
 */
public class UserDiscussListBean {

    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A discussion; forwarded ones carry the original author (original_info). An empty one
     * (isEmpty) stands for "no discussions" and only carries the tip in content.
     */
    public static class DataListBean {

        private String discuss_id;
        private String uid;
        private String content;
        private OriginalInfo original_info;

        private transient boolean isEmpty;

        public DataListBean() {
        }

        public DataListBean(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }

        public boolean isEmpty() {
            return isEmpty;
        }

        public String getDiscuss_id() {
            return discuss_id;
        }

        public void setDiscuss_id(String discuss_id) {
            this.discuss_id = discuss_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public OriginalInfo getOriginal_info() {
            return original_info;
        }

        public void setOriginal_info(OriginalInfo original_info) {
            this.original_info = original_info;
        }

        /**
         * The author of the forwarded discussion.
         */
        public static class OriginalInfo {

            private String uid;
            private String username;
            private String avatar;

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
        }
    }
}
