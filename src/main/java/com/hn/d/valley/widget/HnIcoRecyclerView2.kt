/*
 * Avatar row identical to HnIcoRecyclerView except that itemSize returns 40dp, which
 * createItemView uses for every avatar.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 大一些的头像列表 (红包领取的头像)
 */
class HnIcoRecyclerView2(context: Context, attributeSet: AttributeSet? = null) : HnIcoRecyclerView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    override fun itemSize(): Int = (40 * resources.displayMetrics.density).toInt()
}
