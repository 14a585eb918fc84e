package com.hn.d.valley.x5

/**
 * 网页调用的 js 接口的基类: 子类用 @JavascriptInterface 声明方法, 通过 X5WebView.addJavascriptInterface 以 "android" 加入
 */
open class AndroidJs
