package com.angcyo.uiview.base;

import com.angcyo.uiview.view.OnUIViewListener;

/**
 * 从外部配置一个界面: 在界面的内容显示时回调 initOnShowContentLayout
 */
public abstract class UIViewConfig extends OnUIViewListener {
}
