package com.hn.d.valley.main.friend;

import rx.functions.Action1;

/**
 * An entry row at the top of a contact list (friends, groups, search ...): its text, icon and what a
 * tap does with the T it is given.
 */
public class FuncItem<T> extends AbsContactItem {

    private String text;
    private int drawableRes;
    private Action1<T> action;

    public FuncItem(String text, Action1<T> action, int drawableRes) {
        this(text, ItemTypes.FUNC, action);
        this.drawableRes = drawableRes;
    }

    public FuncItem(String text, int itemType, Action1<T> action) {
        this.text = text;
        this.itemType = itemType;
        this.action = action;
        groupText = "";
    }

    public void onFuncClick(T t) {
        if (action != null) {
            action.call(t);
        }
    }

    public String getText() {
        return text;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
