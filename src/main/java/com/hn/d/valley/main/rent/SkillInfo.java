package com.hn.d.valley.main.rent;

import android.text.TextUtils;

/**
 * A skill of a rent application: its type and subtype, price (in hundredths) and title.
 * skillStatus says what the form does with it: 1 kept as it was, 0 added, 2 deleted, 4 changed; a
 * skill made in this form (not loaded from the server) is a new skill.
 */
public class SkillInfo implements Cloneable {

    private int type;
    private int subtype;
    private int money;
    private String title;

    int skillStatus;
    boolean isNewSkill;

    /**
     * A skill chosen in the form: added, and new.
     */
    public SkillInfo() {
        skillStatus = 0;
        isNewSkill = true;
    }

    /**
     * A skill the seller already has (loaded from the server).
     */
    public SkillInfo(int type, int subtype, int money, String title) {
        this.type = type;
        this.subtype = subtype;
        this.money = money;
        this.title = title;
        skillStatus = 1;
        isNewSkill = false;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public SkillInfo clone() {
        try {
            return (SkillInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Equal when type, subtype, price, title and status are the same.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkillInfo)) {
            return false;
        }
        SkillInfo other = (SkillInfo) obj;
        return type == other.type && subtype == other.subtype && money == other.money
                && skillStatus == other.skillStatus && TextUtils.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + subtype;
        result = 31 * result + money;
        result = 31 * result + skillStatus;
        result = 31 * result + (title == null ? 0 : title.hashCode());
        return result;
    }
}
