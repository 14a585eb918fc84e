/*
 * Declares the getter and setter pairs for a stored last-answer record. It holds an activity_id
 * string, the int fields answer_type, version and myAnswer, and an ids string. lastBean holds a
 * QuestionsBean object rather than a plain value.
 */
package io.realm;

import com.hn.d.valley.bean.realm.QuestionsBean;

public interface com_hn_d_valley_game_bean_MyLastAnswerRealmRealmProxyInterface {
    public String realmGet$activity_id();
    public void realmSet$activity_id(String value);
    public int realmGet$answer_type();
    public void realmSet$answer_type(int value);
    public int realmGet$version();
    public void realmSet$version(int value);
    public QuestionsBean realmGet$lastBean();
    public void realmSet$lastBean(QuestionsBean value);
    public String realmGet$ids();
    public void realmSet$ids(String value);
    public int realmGet$myAnswer();
    public void realmSet$myAnswer(int value);
}
