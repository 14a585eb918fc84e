package com.hn.d.valley.community.bean;

/**
 * Implemented by both Realm beans and EmptyData, so one list can hold them together.
 */
public interface IExItemData {
    /**
     * @return The type of this item, used to pick how it is shown in a list.
     */
    int getItemDataType();
}
