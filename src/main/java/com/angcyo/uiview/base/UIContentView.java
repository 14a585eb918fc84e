package com.angcyo.uiview.base;

import android.view.View;

/**
 * 内容界面: 在 inflateContentLayout 中把内容加载到内容布局, 内容第一次显示时在 initOnShowContentLayout 中初始化
 */
public abstract class UIContentView extends UIBaseRxView {

    @Override
    public void loadContentView(View rootView) {
        super.loadContentView(rootView);
        onLoadContentViewAfter();
    }

    /**
     * 内容加载好了
     */
    protected void onLoadContentViewAfter() {
    }
}
