/*
 * Reads name and number rows from the phone contacts provider, cleans each number, and returns the
 * entries sorted by the pinyin spelling of the name, with names that do not start with a letter
 * last. toPinyin converts Chinese characters through pinyin4j, and ContactsInfo derives its pinyin
 * and index letter from it when built.
 */
package com.angcyo.uiview.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 读取手机通讯录
 */
public class ContactsPickerHelper {

    /**
     * 通讯录中所有有电话号码的联系人, 按首字母排序, 非字母开头的排在最后
     */
    public static List<ContactsInfo> getContactsList(Context context) {
        List<ContactsInfo> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Each row is one phone number, so a contact with two numbers produces two entries.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor == null) {
                return result;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                // Spaces and dashes are stripped and a leading +86 is dropped; for example, "+86
                // 12-34" becomes "1234".
                phone = phone.replace(" ", "").replace("-", "");
                if (phone.startsWith("+86")) {
                    phone = phone.substring(3);
                }
                // Rows without a name use the number instead, so toPinyin never receives a null
                // name.
                if (TextUtils.isEmpty(name)) {
                    name = phone;
                }
                result.add(new ContactsInfo(name, phone));
            }
        } catch (SecurityException e) {
            //没有读取通讯录的权限
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When the permission check throws, the list collected so far is returned unsorted.
        // Otherwise entries marked # go after all lettered ones, and the rest compare by pinyin.
        Collections.sort(result, new Comparator<ContactsInfo>() {
            @Override
            public int compare(ContactsInfo o1, ContactsInfo o2) {
                if ("#".equals(o1.letter) != "#".equals(o2.letter)) {
                    return "#".equals(o1.letter) ? 1 : -1;
                }
                return o1.pinyin.compareTo(o2.pinyin);
            }
        });
        return result;
    }

    /**
     * 名字的拼音 (小写, 非汉字原样保留)
     */
    static String toPinyin(String name) {
        StringBuilder builder = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            } catch (Exception ignored) {
            }
            // A character with several readings takes the first, with tone digits removed, so a
            // reading like zhang1 becomes zhang. Characters that pinyin4j does not convert are
            // kept in lower case.
            if (pinyins != null && pinyins.length > 0) {
                //去掉声调数字
                builder.append(pinyins[0].replaceAll("[0-9]", ""));
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    public static class ContactsInfo {
        public String name;
        public String phone;
        /**
         * 名字的拼音
         */
        public String pinyin;
        /**
         * 拼音的首字母 (大写), 非字母为 #
         */
        public String letter;

        public ContactsInfo(String name, String phone) {
            this.name = name;
            this.phone = phone;
            this.pinyin = toPinyin(name);
            String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            // Only an ASCII letter counts as an index letter; digits, symbols and empty names
            // become #.
            this.letter = first.matches("[A-Z]") ? first : "#";
        }

        @Override
        public String toString() {
            return name + ":" + phone;
        }
    }
}
