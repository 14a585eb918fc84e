/*
 * Base for paged lists with data rows only. It keeps a last_id cursor and clears it whenever
 * loading starts at page 1 or below, so a refresh starts from the beginning.
 */
package com.hn.d.valley.sub.other;

import com.hn.d.valley.base.BaseRecyclerUIView;

/**
 * 只有数据, 没有头和尾的分页列表界面
 */
public abstract class SingleRecyclerUIView<T> extends BaseRecyclerUIView<String, T, String> {

    /**
     * 分页的游标: 上一页最后一条的 id, 加载第一页时为空
     */
    protected String last_id = "";

    @Override
    protected void onUILoadData(int page, String extend) {
        if (page <= 1) {
            last_id = "";
        }
        super.onUILoadData(page, extend);
    }
}
