/*
 * Stand-in for OpenIM ouicore's IMEvent (not served): fans the SDK's connection, message and
 * conversation events out to every listener added.
 */
package io.openim.android.ouicore.im;

import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMEvent {

    private static final IMEvent INSTANCE = new IMEvent();

    private final List<OnConnListener> connListeners = new CopyOnWriteArrayList<>();
    private final List<OnAdvanceMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final List<OnConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    public static IMEvent getInstance() {
        return INSTANCE;
    }

    public void addConnListener(OnConnListener listener) {
        connListeners.add(listener);
    }

    public void addAdvanceMsgListener(OnAdvanceMsgListener listener) {
        msgListeners.add(listener);
    }

    public void addConversationListener(OnConversationListener listener) {
        conversationListeners.add(listener);
    }

    final OnConnListener connListener = new OnConnListener() {
        @Override
        public void onConnectFailed(int code, String error) {
            for (OnConnListener l : connListeners) l.onConnectFailed(code, error);
        }

        @Override
        public void onConnectSuccess() {
            for (OnConnListener l : connListeners) l.onConnectSuccess();
        }

        @Override
        public void onConnecting() {
            for (OnConnListener l : connListeners) l.onConnecting();
        }

        @Override
        public void onKickedOffline() {
            for (OnConnListener l : connListeners) l.onKickedOffline();
        }

        @Override
        public void onUserTokenExpired() {
            for (OnConnListener l : connListeners) l.onUserTokenExpired();
        }

        @Override
        public void onUserTokenInvalid(String errorMsg) {
            for (OnConnListener l : connListeners) l.onUserTokenInvalid(errorMsg);
        }
    };

    /**
     * Passes on only onRecvNewMessage; read receipts, revokes and other message callbacks stop at
     * the empty defaults, unlike ouicore's IMEvent, which forwards them too.
     */
    final OnAdvanceMsgListener msgListener = new OnAdvanceMsgListener() {
        @Override
        public void onRecvNewMessage(Message msg) {
            for (OnAdvanceMsgListener l : msgListeners) l.onRecvNewMessage(msg);
        }
    };

    /**
     * Passes on only these two; new-conversation and sync callbacks stop at the empty defaults,
     * unlike ouicore's IMEvent, which forwards them too.
     */
    final OnConversationListener conversationListener = new OnConversationListener() {
        @Override
        public void onConversationChanged(List<ConversationInfo> list) {
            for (OnConversationListener l : conversationListeners) l.onConversationChanged(list);
        }

        @Override
        public void onTotalUnreadMessageCountChanged(int totalUnreadCount) {
            for (OnConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(totalUnreadCount);
        }
    };
}
