/*
 * Passes WebSocket connection events on to GameChatUIView. Every event is appended to the file
 * named by GameChatUIView.logFileName, and debug builds also add MsgTipItem status lines to the
 * chat. A no-argument disconnect shows the load view and a successful connect hides it. Only a
 * reconnect also calls fetchSyncGameAsync. Incoming text is forwarded to handleMessage.
 */
package com.hn.d.valley.game

import com.angcyo.library.utils.L
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.game.item.MsgTipItem
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocketListener

class ChatSocketListener(private val chatView: GameChatUIView) : RWebSocketListener() {
    /**
     * Disconnect with an error code and message. It is logged to file and logcat, but unlike the
     * no-argument variant it does not show the load view.
     */
    override fun disConnectWebsocket(code: Int, message: String?) {
        super.disConnectWebsocket(code, message)
        //连接错误了
        RUtils.saveToSDCard(GameChatUIView.logFileName, "call: disConnectWebsocket ->$code $message ")
        L.e(GameChatUIView.TAG, "call: disConnectWebsocket ->$code $message ")
        if (BuildConfig.DEBUG) {
            chatView.addToLastItem(MsgTipItem(GameChatBean("$code $message")))
        }
    }

    override fun disConnectWebsocket() {
        super.disConnectWebsocket()
        RUtils.saveToSDCard(GameChatUIView.logFileName, "disConnectWebsocket 连接已断开, 等待重连...")
        if (BuildConfig.DEBUG) {
            chatView.addToLastItem(MsgTipItem(GameChatBean("连接已断开, 等待重连...")))
        }
        chatView.showLoadView()
    }

    override fun connectSuccessWebsocket(socket: WebSocket, isReconnect: Boolean) {
        super.connectSuccessWebsocket(socket, isReconnect)
        RUtils.saveToSDCard(GameChatUIView.logFileName, "call: connectSuccessWebsocket -> $socket")
        L.e(GameChatUIView.TAG, "call: connectSuccessWebsocket -> $socket")
        if (BuildConfig.DEBUG) {
            if (isReconnect) {
                chatView.addToLastItem(MsgTipItem(GameChatBean("重连聊天室成功")))
            } else {
                chatView.addToLastItem(MsgTipItem(GameChatBean("连接聊天室成功")))
            }
        }
        // A first connection skips this step. Only a reconnect fetches game state again.
        if (isReconnect) {
            chatView.fetchSyncGameAsync()
        }
        chatView.hideLoadView()
    }

    override fun onTextMessage(websocket: WebSocket, data: String?) {
        super.onTextMessage(websocket, data)
        RUtils.saveToSDCard(GameChatUIView.logFileName, "call: onTextMessage -> $data")
        L.json(GameChatUIView.TAG, data)

        // data may be null and is passed on unchanged.
        chatView.handleMessage(data)
    }

    /**
     * Read from chatView.wsUrl at each call, so the next reconnect uses the current value.
     */
    override fun getReconnectUrl(): String {
        return chatView.wsUrl
    }
}
