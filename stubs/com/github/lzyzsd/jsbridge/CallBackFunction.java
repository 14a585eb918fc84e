/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which is not served: the answer to one call
 * across the bridge, in either direction.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
