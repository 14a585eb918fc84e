/*
 * Connects a web page's share settings to native sharing over a JS bridge. The constructor seeds
 * the share bean with the page url. After registerHandler, a page call to setShareAppMessage
 * replaces that bean and stores its callback. setTitle fills the title only until the page sends
 * its own settings. onShareOk or onShareCancel later answer the stored callback.
 */
package com.hn.d.valley.x5.js;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.utils.Json;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class GameShareJs {

    BridgeWebView mBridgeWebView;

    private GameShareBean mGameShareBean;

    CallBackFunction mCallBackFunction;

    public GameShareJs(BridgeWebView bridgeWebView, String url) {
        mBridgeWebView = bridgeWebView;
        mGameShareBean = new GameShareBean();
        mGameShareBean.setLink(url);
    }

    public void registerHandler() {
        mBridgeWebView.registerHandler("setShareAppMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                L.e("registerHandler setShareAppMessage ->" + data);
                // The page's JSON replaces the whole bean, so the constructor's link survives only
                // if the data carries one.
                mGameShareBean = Json.from(data, GameShareBean.class);
                // Marks the settings as the page's own, so later setTitle calls leave this title
                // alone.
                mGameShareBean.setUserDefined(true);
                // Kept so the share outcome can be sent back to this request; a later page call
                // replaces it.
                mCallBackFunction = function;
            }
        });
    }

    public GameShareBean getGameShareBean() {
        return mGameShareBean;
    }

    public void setTitle(String title) {
        //用户没有自定义...
        if (mGameShareBean.isUserDefined()) {
            return;
        }
        mGameShareBean.setTitle(title);
    }

    /**
     * 通知网页开始分享
     */
    public void onStartShare() {
        mBridgeWebView.callHandler("onMenuShareAppMessage", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                L.e("onStartShare ->" + data);
            }
        });
    }

    public void onShareOk() {
        // Nothing to answer until the page has called setShareAppMessage.
        if (mCallBackFunction == null) {
            return;
        }
        mCallBackFunction.onCallBack("setShareAppMessage:ok");
    }

    public void onShareCancel() {
        if (mCallBackFunction == null) {
            return;
        }
        mCallBackFunction.onCallBack("setShareAppMessage:cancel");
    }
}
