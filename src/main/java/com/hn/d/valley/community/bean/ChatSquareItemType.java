/*
 * Marker type implementing IDetailItemDataType, with no members of its own.
 */
package com.hn.d.valley.community.bean;

import com.hn.d.valley.community.iview.detail.IDetailItemDataType;

public class ChatSquareItemType implements IDetailItemDataType {
}
