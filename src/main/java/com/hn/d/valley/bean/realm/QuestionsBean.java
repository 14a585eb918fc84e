package com.hn.d.valley.bean.realm;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A quiz question: its id, text and options. answer is the right option's index, or with answer_type 1
 * (several options) a bit mask of the right options (bit i for option i); myAnswer the player's choice in the same form.
 */
public class QuestionsBean extends RealmObject {

    @SerializedName("id")
    private int idX;
    private String desc;
    private int answer;
    private int answer_type;
    private int myAnswer;
    private RealmList<OptionsBean> options = new RealmList<>();

    public QuestionsBean() {
    }

    public int getIdX() {
        return idX;
    }

    public void setIdX(int idX) {
        this.idX = idX;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(int answer_type) {
        this.answer_type = answer_type;
    }

    public int getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(int myAnswer) {
        this.myAnswer = myAnswer;
    }

    public RealmList<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(RealmList<OptionsBean> options) {
        this.options = options;
    }
}
