package com.hn.d.valley.base;

import com.angcyo.uiview.base.UIContentView;

/**
 * 应用的内容界面: 在 inflateContentLayout 中加载内容
 */
public abstract class BaseContentUIView extends UIContentView {
}
