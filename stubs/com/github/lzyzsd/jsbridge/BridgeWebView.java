/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge), which is not served: an
 * android.webkit.WebView with a two-way message bridge. When a page has loaded, the view defines
 * window.WebViewJavascriptBridge in it (registerHandler(name, fn(data, responseCallback)) and
 * callHandler(name, data, responseCallback)); the page reaches native handlers through a
 * JavascriptInterface, and native calls reach the page through evaluateJavascript. Calls made
 * before the page has loaded wait for it.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bridge state is two maps, native handlers by name for calls from the page and reply
 * callbacks by id for native calls, plus a queue of scripts that waits for onPageFinished and runs
 * after the bridge script is injected.
 */
public class BridgeWebView extends WebView {

    private static final String INTERFACE_NAME = "_nativeBridge";

    /*页面中的桥接对象*/
    private static final String BRIDGE_JS = "(function(){" +
            "if(window.WebViewJavascriptBridge){return;}" +
            "var handlers={},callbacks={},uid=0;" +
            "window.WebViewJavascriptBridge={" +
            "registerHandler:function(name,fn){handlers[name]=fn;}," +
            "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++uid);callbacks[id]=cb;}" +
            INTERFACE_NAME + ".send(name,data==null?'':String(data),id);}," +
            "_handleMessage:function(name,data,id){var fn=handlers[name];" +
            "var reply=function(d){if(id){" + INTERFACE_NAME + ".respond(id,d==null?'':String(d));}};" +
            "if(fn){fn(data,reply);}else{reply('');}}," +
            "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}" +
            "};" +
            "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);" +
            "})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    private final List<String> mStartupScripts = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mPageLoaded = false;
    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Messages from the page to native code go through this JavascriptInterface, whereas the
        // library sends them as URL loads that its own WebViewClient intercepts.
        addJavascriptInterface(new NativeBridge(), INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPageLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge script is inlined in this stub, whereas the library loads its script
                // from a bundled asset file.
                evaluateJavascript(BRIDGE_JS, null);
                mPageLoaded = true;
                for (String script : mStartupScripts) {
                    evaluateJavascript(script, null);
                }
                mStartupScripts.clear();
            }
        });
    }

    /**
     * 注册给页面调用的处理器
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用页面注册的处理器, 页面的回复交给 callBack
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "";
        if (callBack != null) {
            callbackId = "native_" + (++mUniqueId);
            mResponseCallbacks.put(callbackId, callBack);
        }
        String script = "WebViewJavascriptBridge._handleMessage(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(callbackId) + ");";
        if (mPageLoaded) {
            evaluateJavascript(script, null);
        } else {
            mStartupScripts.add(script);
        }
    }

    /*页面调用过来 (在 JavaBridge 线程), 转到主线程*/
    private class NativeBridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction reply = new CallBackFunction() {
                        @Override
                        public void onCallBack(String responseData) {
                            if (callbackId == null || callbackId.length() == 0) {
                                return;
                            }
                            evaluateJavascript("WebViewJavascriptBridge._handleResponse("
                                    + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(responseData == null ? "" : responseData) + ");", null);
                        }
                    };
                    BridgeHandler handler = mHandlers.get(handlerName);
                    if (handler != null) {
                        handler.handler(data, reply);
                    } else {
                        reply.onCallBack("");
                    }
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = mResponseCallbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
