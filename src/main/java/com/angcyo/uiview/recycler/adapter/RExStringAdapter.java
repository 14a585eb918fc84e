/*
 * Fixes RExItemAdapter to String types and IExStringDataType data, and accepts only an
 * RExStringItemFactory.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;

/**
 * 数据自带字符串类型的 {@link RExItemAdapter}
 */
public class RExStringAdapter extends RExItemAdapter<String, IExStringDataType> {

    public RExStringAdapter(Context context, RExStringItemFactory itemFactory) {
        super(context, itemFactory);
    }
}
