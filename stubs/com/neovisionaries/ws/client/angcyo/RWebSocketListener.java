/*
 * Stand-in for RWebSocketListener, the maker's add-on to nv-websocket-client
 * (com.neovisionaries.ws.client.angcyo), which was never published: what RWebSocket tells its
 * listeners, on the main thread. Subclasses override only what they need.
 */
package com.neovisionaries.ws.client.angcyo;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;

public abstract class RWebSocketListener extends WebSocketAdapter {

    /**
     * 连接成功
     *
     * @param isReconnect 是否是断开之后的重连
     */
    public void connectSuccessWebsocket(WebSocket webSocket, boolean isReconnect) {
    }

    /**
     * 连接失败或者断开, 带着原因
     */
    public void disConnectWebsocket(int code, String message) {
    }

    /**
     * 连接已断开, 等待重连
     */
    public void disConnectWebsocket() {
    }

    /**
     * 收到文本消息; 默认交给 {@link #onMessage(String)}
     */
    @Override
    public void onTextMessage(WebSocket websocket, String text) throws Exception {
        onMessage(text);
    }

    public void onMessage(String message) {
    }

    /**
     * 重连时使用的地址, null 表示使用上一次的地址
     */
    public String getReconnectUrl() {
        return null;
    }
}
