/*
 * A single city row (itemType 9) whose groupText is taken from the first character of the city
 * name, so rows can be grouped under an index letter.
 */
package com.hn.d.valley.main.other.city;

import com.angcyo.github.utilcode.utils.StringUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.other.city.CitySelectControl.CityBean;

public class CityItem extends AbsContactItem {

    CityBean bean;


    public CityItem(CityBean bean) {
        this(bean, true);
    }

    public CityBean getBean() {
        return bean;
    }

    /**
     * With needGroup false, groupText is empty and the name is not inspected.
     */
    public CityItem(CityBean bean, boolean needGroup) {
        this.bean = bean;
        itemType = 9;
        if (needGroup){
            // An empty name makes charAt(0) throw StringIndexOutOfBoundsException.
            char c = bean.getN().charAt(0);
            String leadingUp = StringUtils.getAsciiLeadingUp(c);
            if (leadingUp != null){//大写的英文
                groupText = leadingUp;
            }else {
                final boolean chinese = Pinyin.isChinese(c);
                if (chinese){//是汉字
                    // The first letter of the pinyin is used, for example 北 gives "BEI", which
                    // gives "B".
                    groupText = String.valueOf(Pinyin.toPinyin(c).toUpperCase().charAt(0));
                }else {
                    // Characters that are neither leading ASCII letters nor Chinese, such as
                    // digits or symbols, fall under "#".
                    groupText = "#";
                }
            }
        }else {
            groupText = "";
        }
    }
}
