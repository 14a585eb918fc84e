/*
 * Holds a community's news list as one item of the detail page. data_list carries the rows, and
 * each DataListBean keeps the strings the server sends. areContentsTheSame decides whether two
 * rows show the same news.
 */
package com.hn.d.valley.community.iview.detail.bean;

import android.text.TextUtils;
import com.hn.d.valley.community.iview.detail.IDetailItemDataType;
import java.util.ArrayList;
import java.util.List;

/**
 * The news of a community.
 */
public class NewListModel implements IDetailItemDataType {

    /**
     * Starts as an empty list, so getData_list gives no rows rather than null until a setter
     * replaces it. setData_list accepts null as it is.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A news item: title, text, media (media_type 1 text, 2 video, 3 images) and time in seconds.
     */
    public static class DataListBean {

        private String news_id;
        private String uid;
        private String title;
        private String content;
        private String media;
        private String media_type;
        private String created;

        /**
         * Compares the id and every shown text or media field, but not uid or created, so a row
         * whose only change is its time counts as unchanged.
         */
        public boolean areContentsTheSame(DataListBean other) {
            // A null other gives false, and TextUtils.equals counts two nulls as equal. For
            // example, two rows with news_id "7" and the same title, content, media and media_type
            // match even when one has created "100" and the other "200".
            return other != null
                    && TextUtils.equals(news_id, other.news_id)
                    && TextUtils.equals(title, other.title)
                    && TextUtils.equals(content, other.content)
                    && TextUtils.equals(media, other.media)
                    && TextUtils.equals(media_type, other.media_type);
        }

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}
