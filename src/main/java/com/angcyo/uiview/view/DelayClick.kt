package com.angcyo.uiview.view

/**
 * 有延迟的点击事件监听注意类
 */
abstract class DelayClick : RClickListener(1000, true)
