package com.angcyo.uiview.kotlin

import android.view.View

/**
 * [android.view.ViewGroup.addView] 扩展使用的回调: 提供子 View (布局 id 或者直接创建), 并绑定数据
 */
abstract class OnAddViewCallback<T> {

    /**子 View 的布局, -1 时使用 [getView]*/
    open fun getLayoutId(): Int = -1

    /**直接创建的子 View*/
    open fun getView(): View? = null

    /**子 View 创建后 (添加到父布局之后) 调用一次*/
    open fun onCreateView(child: View) {
    }

    /**绑定数据*/
    open fun onInitView(view: View, data: T?, index: Int) {
    }
}
