/*
 * Stand-in for the OpenIM SDK's OnConversationListener (not served): conversation list changes.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

public interface OnConversationListener {
    default void onConversationChanged(List<ConversationInfo> list) {
    }

    default void onNewConversation(List<ConversationInfo> list) {
    }

    default void onSyncServerFailed(boolean reinstalled) {
    }

    default void onSyncServerFinish(boolean reinstalled) {
    }

    default void onSyncServerStart(boolean reinstalled) {
    }

    default void onSyncServerProgress(long progress) {
    }

    default void onTotalUnreadMessageCountChanged(int totalUnreadCount) {
    }

    default void onConversationUserInputStatusChanged(String conversationID) {
    }
}
