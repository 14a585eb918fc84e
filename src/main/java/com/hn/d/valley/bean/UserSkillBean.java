/*
 * Pairs two SkillBeanModel values, review and accepted; both are null until set, and neither
 * setter checks or links the other.
 */
package com.hn.d.valley.bean;

public class UserSkillBean {
    private SkillBeanModel review;
    private SkillBeanModel accepted;

    public SkillBeanModel getReview() {
        return review;
    }

    public void setReview(SkillBeanModel review) {
        this.review = review;
    }

    public SkillBeanModel getAccepted() {
        return accepted;
    }

    public void setAccepted(SkillBeanModel accepted) {
        this.accepted = accepted;
    }

}
