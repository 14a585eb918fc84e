/*
 * Holds a real-name check record as seven plain strings, each with a getter and setter that store
 * and return the value unchanged. The class does no checks, parsing or conversions, and every
 * field starts as null.
 */
package com.hn.d.valley.bean;

/**
 * The real-name check of the user: name, id card number, the three card photos and the state (1
 * passed, 2 in review, 3 failed with check_reason).
 */
public class UserVerifiedInfBean {

    /**
     * The check has no typed fields, so the name, card number and photo fields are all stored as
     * text.
     */
    private String true_name;
    private String id_card;
    private String card_front;
    private String card_back;
    private String card_hand;
    /**
     * Kept as text, so callers must compare it against strings such as "1", not numbers. It has no
     * default, so it reads null until it is set.
     */
    private String status;
    /**
     * Nothing here ties this field to status, so a reason set earlier stays in place after a later
     * setStatus call.
     */
    private String check_reason;

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getCard_front() {
        return card_front;
    }

    public void setCard_front(String card_front) {
        this.card_front = card_front;
    }

    public String getCard_back() {
        return card_back;
    }

    public void setCard_back(String card_back) {
        this.card_back = card_back;
    }

    public String getCard_hand() {
        return card_hand;
    }

    public void setCard_hand(String card_hand) {
        this.card_hand = card_hand;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheck_reason() {
        return check_reason;
    }

    public void setCheck_reason(String check_reason) {
        this.check_reason = check_reason;
    }
}
