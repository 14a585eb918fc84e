/*
 * Adds both sides' evaluations to a rent order, keeping each as a grade, an anonymity flag and a
 * comment; all the order fields come from RentOrderBean.
 */
package com.hn.d.valley.bean;

/**
 * An evaluated rent order: the order with my evaluation and the other side's (grade 0 none, of 100;
 * anon 1 anonymous).
 */
public class RentOrderEvaluateBean extends RentOrderBean {

    /**
     * Grades read 0 until set, the same as no evaluation, so a zero grade cannot be told apart
     * from an unfilled field; nothing here keeps grades within 100.
     */
    private int my_grade;
    private int my_anon;
    /**
     * Comments are null when unset.
     */
    private String my_comment;
    private int other_grade;
    private int other_anon;
    private String other_comment;

    public int getMy_grade() {
        return my_grade;
    }

    public void setMy_grade(int my_grade) {
        this.my_grade = my_grade;
    }

    public int getMy_anon() {
        return my_anon;
    }

    public void setMy_anon(int my_anon) {
        this.my_anon = my_anon;
    }

    public String getMy_comment() {
        return my_comment;
    }

    public void setMy_comment(String my_comment) {
        this.my_comment = my_comment;
    }

    public int getOther_grade() {
        return other_grade;
    }

    public void setOther_grade(int other_grade) {
        this.other_grade = other_grade;
    }

    public int getOther_anon() {
        return other_anon;
    }

    public void setOther_anon(int other_anon) {
        this.other_anon = other_anon;
    }

    public String getOther_comment() {
        return other_comment;
    }

    public void setOther_comment(String other_comment) {
        this.other_comment = other_comment;
    }
}
