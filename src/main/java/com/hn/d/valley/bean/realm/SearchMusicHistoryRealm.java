package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * A word searched for in the music search, with the time (ms) it was last searched.
 */
public class SearchMusicHistoryRealm extends RealmObject {

    private String word;
    private long createTime;

    public SearchMusicHistoryRealm() {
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
