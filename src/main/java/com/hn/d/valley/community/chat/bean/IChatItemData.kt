/*
 * A marker type that joins chat item data to the library's IChatDataType without adding any
 * members.
 */
package com.hn.d.valley.community.chat.bean

import com.angcyo.uiview.recycler.adapter.IChatDataType

interface IChatItemData : IChatDataType
