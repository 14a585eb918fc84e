/*
 * Tests whether a phone contact, friend or group matches a search by case-insensitive substring on
 * the listed fields; a friend also matches on an exact uid.
 */
package com.hn.d.valley.main.message.query;

import com.angcyo.uiview.utils.ContactsPickerHelper;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.main.friend.GroupBean;

/**
 * 联系人是否命中搜索: 名字 (不分大小写), 名字的拼音, 或完整的 id / 号码
 */
public class ContactSearch {

    /**
     * A null field or an empty query never hits; for example, query "ab" hits "CABin".
     */
    private static boolean hit(String value, TextQuery query) {
        return value != null && !query.text.isEmpty() && value.toLowerCase().contains(query.text.toLowerCase());
    }

    /**手机通讯录里的联系人: 名字, 拼音, 号码*/
    public static boolean hitContactInfo(ContactsPickerHelper.ContactsInfo info, TextQuery query) {
        return hit(info.name, query) || hit(info.pinyin, query) || hit(info.phone, query);
    }

    /**好友: 名字 (备注或昵称), uid*/
    public static boolean hitFriend(FriendBean bean, TextQuery query) {
        // The uid must equal the query exactly: "12" does not hit uid "123".
        return hit(bean.getTrueName(), query) || hit(bean.getDefaultMark(), query) || query.text.equals(bean.getUid());
    }

    /**群: 群名称*/
    public static boolean hitGroup(GroupBean bean, TextQuery query) {
        return hit(bean.getTrueName(), query);
    }
}
