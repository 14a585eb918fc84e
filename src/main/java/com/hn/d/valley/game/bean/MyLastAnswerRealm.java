/*
 * Realm-stored record of a player's last answer for one activity, keyed by activity_id, with the
 * chosen answer, a version, an answer type, an ids string and the last QuestionsBean. The
 * no-argument constructor sets the defaults: empty activity_id and ids, myAnswer -1, version 1,
 * answer_type 0.
 */
package com.hn.d.valley.game.bean;

import com.hn.d.valley.bean.realm.QuestionsBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyLastAnswerRealm extends RealmObject {
    /**
     * Realm keeps at most one stored object per primary-key value, so each activity_id maps to a
     * single record.
     */
    @PrimaryKey
    private String activity_id;
    private int myAnswer;
    private int version;
    private int answer_type;
    private String ids;
    private QuestionsBean lastBean;

    /**
     * Realm builds objects through this constructor, so every new instance starts with these
     * defaults rather than Java's zero and null.
     */
    public MyLastAnswerRealm() {
        setActivity_id("");
        setMyAnswer(-1);
        setVersion(1);
        setAnswer_type(0);
        setIds("");
    }

    public QuestionsBean getLastBean() {
        return lastBean;
    }

    public void setLastBean(QuestionsBean lastBean) {
        this.lastBean = lastBean;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public int getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(int myAnswer) {
        this.myAnswer = myAnswer;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(int answer_type) {
        this.answer_type = answer_type;
    }
}
