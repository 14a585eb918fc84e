/*
 * Wraps a friend record as a contact-list entry of item type 1 and works out the index letter it
 * is filed under. Starred friends get "☆". Other names get their uppercase ASCII initial, or the
 * uppercase first pinyin letter for a Chinese initial, or "#". With grouping off, the text is
 * empty.
 */
package com.hn.d.valley.main.friend;

import com.angcyo.github.utilcode.utils.StringUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.hn.d.valley.bean.FriendBean;

public class ContactItem extends AbsContactItem {

    FriendBean friendBean;

    public ContactItem(FriendBean bean){
        this(bean, true);
    }

    public ContactItem(FriendBean friendBean, boolean needGroup) {
        this.friendBean = friendBean;
        itemType = 1;
        if (needGroup) {
            if ("1".equals(friendBean.getIsStar())) {
                groupText = "☆";
            } else {
                // Expects a non-empty real name, since charAt(0) throws on an empty string.
                char firstName = friendBean.getTrueName().charAt(0);
                String upper = StringUtils.getAsciiLeadingUp(firstName);
                if (upper != null) {
                    groupText = upper;
                }else if(Pinyin.isChinese(firstName)){
                    groupText = String.valueOf( Pinyin.toPinyin(firstName).toUpperCase().charAt(0));
                }else {
                    groupText = "#";
                }
            }
        } else {
            groupText = "";
        }
    }


    public FriendBean getFriendBean() {
        return friendBean;
    }

    public void setFriendBean(FriendBean friendBean) {
        this.friendBean = friendBean;
    }

}
