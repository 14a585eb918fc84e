package com.hn.d.valley.sub.other;

import com.hn.d.valley.base.BaseRecyclerUIView;

/**
 * 只有数据, 没有头和尾的分页列表界面
 */
public abstract class SingleRecyclerUIView<T> extends BaseRecyclerUIView<String, T, String> {
}
