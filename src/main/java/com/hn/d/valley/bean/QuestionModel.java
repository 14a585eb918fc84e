/*
 * Groups a page of questions: a count plus two QuestionBean lists, one general and one for hot
 * questions.
 */
package com.hn.d.valley.bean;

import java.util.List;

public class QuestionModel {
    /**
     * data_count is stored on its own and is not derived from data_list.size(); both lists stay
     * null until set.
     */
    private int data_count;
    private List<QuestionBean> data_list;
    private List<QuestionBean> hotQues;
    public int getData_count() {
        return data_count;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }

    public List<QuestionBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<QuestionBean> data_list) {
        this.data_list = data_list;
    }

    public List<QuestionBean> getHotQues() {
        return hotQues;
    }

    public void setHotQues(List<QuestionBean> hotQues) {
        this.hotQues = hotQues;
    }
}
