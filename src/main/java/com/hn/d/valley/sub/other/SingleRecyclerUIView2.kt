/*
 * Base class for single-list screens that take their in-pager flag from isShowInViewPager and use
 * the chat background colour. It also turns off item decoration and the scroll listener.
 */
package com.hn.d.valley.sub.other

import com.hn.d.valley.R

/**刷新背景颜色, 没有滚动监听和 分割线 的界面实现*/
abstract class SingleRecyclerUIView2<T : Any> : SingleRecyclerUIView<T>() {
    override fun isLoadInViewPager(): Boolean {
        return isShowInViewPager()
    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.base_chat_bg_color)
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun hasScrollListener(): Boolean {
        return false
    }
}
