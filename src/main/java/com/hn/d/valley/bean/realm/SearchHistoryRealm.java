package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * A searched word, with the time (ms) it was last searched.
 */
public class SearchHistoryRealm extends RealmObject {

    private String word;
    private long createTime;

    public SearchHistoryRealm() {
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
