/*
 * Stand-in for RWebSocket, the maker's add-on to nv-websocket-client
 * (com.neovisionaries.ws.client.angcyo), which was never published: hands the connection on to
 * nv-websocket-client (in the pom), tells the RWebSocketListeners about it on the main thread, and
 * reconnects after an unexpected disconnect until closeWebSocket is called.
 */
package com.neovisionaries.ws.client.angcyo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RWebSocket {

    private static final String TAG = "RWebSocket";
    /*断开之后, 多久重连*/
    private static final long RECONNECT_DELAY = 3000;
    private static final int CONNECT_TIMEOUT = 10000;

    /**
     * 打印连接和消息的日志
     */
    public static boolean DEBUG = false;

    private final List<RWebSocketListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final WebSocketFactory mFactory = new WebSocketFactory().setConnectionTimeout(CONNECT_TIMEOUT);

    private WebSocket mWebSocket;
    private String mUrl;
    private volatile boolean isConnect = false;
    /*closeWebSocket 之后不再重连*/
    private volatile boolean isClosed = false;
    /*连接成功过一次之后, 再次连接都算重连*/
    private boolean haveConnected = false;

    private final Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (isClosed) {
                return;
            }
            String url = mUrl;
            for (RWebSocketListener listener : mListeners) {
                String reconnectUrl = listener.getReconnectUrl();
                if (reconnectUrl != null && reconnectUrl.length() > 0) {
                    url = reconnectUrl;
                    break;
                }
            }
            open(url);
        }
    };

    private RWebSocket() {
    }

    public static RWebSocket create() {
        return new RWebSocket();
    }

    public void addListener(RWebSocketListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(RWebSocketListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 在后台连接 url, 结果回调给监听
     */
    public void connect(String url) {
        isClosed = false;
        mMainHandler.removeCallbacks(mReconnectRunnable);
        open(url);
    }

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * 关闭连接, 不再重连
     */
    public void closeWebSocket() {
        isClosed = true;
        isConnect = false;
        mMainHandler.removeCallbacks(mReconnectRunnable);
        if (mWebSocket != null) {
            mWebSocket.disconnect();
            mWebSocket = null;
        }
    }

    private void open(String url) {
        mUrl = url;
        if (mWebSocket != null) {
            mWebSocket.clearListeners();
            mWebSocket.disconnect();
        }
        try {
            mWebSocket = mFactory.createSocket(url);
        } catch (IOException | RuntimeException e) {
            log("create " + url + " " + e);
            onDisconnect(-1, e.getMessage());
            return;
        }
        mWebSocket.addListener(new SocketAdapter());
        log("connect " + url);
        mWebSocket.connectAsynchronously();
    }

    /*连接断开或者失败: 通知监听, 没有关闭时稍后重连*/
    private void onDisconnect(final int code, final String message) {
        isConnect = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RWebSocketListener listener : mListeners) {
                    listener.disConnectWebsocket(code, message);
                }
                if (isClosed) {
                    return;
                }
                for (RWebSocketListener listener : mListeners) {
                    listener.disConnectWebsocket();
                }
                mMainHandler.removeCallbacks(mReconnectRunnable);
                mMainHandler.postDelayed(mReconnectRunnable, RECONNECT_DELAY);
            }
        });
    }

    private void log(String message) {
        if (DEBUG) {
            Log.i(TAG, message);
        }
    }

    private class SocketAdapter extends WebSocketAdapter {
        @Override
        public void onConnected(final WebSocket websocket, Map<String, List<String>> headers) {
            isConnect = true;
            log("connected " + mUrl);
            final boolean isReconnect = haveConnected;
            haveConnected = true;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RWebSocketListener listener : new ArrayList<>(mListeners)) {
                        listener.connectSuccessWebsocket(websocket, isReconnect);
                    }
                }
            });
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) {
            log("connect error " + exception);
            if (websocket == mWebSocket) {
                onDisconnect(-1, exception.getMessage());
            }
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame, boolean closedByServer) {
            WebSocketFrame frame = closedByServer ? serverCloseFrame : clientCloseFrame;
            int code = frame == null ? -1 : frame.getCloseCode();
            String reason = frame == null ? null : frame.getCloseReason();
            log("disconnected " + code + " " + reason);
            if (websocket == mWebSocket || mWebSocket == null) {
                onDisconnect(code, reason);
            }
        }

        @Override
        public void onTextMessage(final WebSocket websocket, final String text) {
            log("message " + text);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RWebSocketListener listener : new ArrayList<>(mListeners)) {
                        try {
                            listener.onTextMessage(websocket, text);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
