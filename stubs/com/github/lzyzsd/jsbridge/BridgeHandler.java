/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which is not served: a native handler that
 * a page calls by name through BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    /**
     * @param data     页面传来的数据
     * @param function 回复页面
     */
    void handler(String data, CallBackFunction function);
}
