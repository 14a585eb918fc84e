package com.hn.d.valley.bean.event

/**
 * 更新 tab 上的提醒: 位置 position 的数量 num (0 隐藏)
 */
class UpdateDataEvent(val num: Int, val position: Int)
