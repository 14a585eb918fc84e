/*
 * A list item that carries no data and always reports the fixed item type -100.
 */
package com.hn.d.valley.community.bean;

public class EmptyData implements IExItemData {


    @Override
    public int getItemDataType() {
        return -100;
    }
}
