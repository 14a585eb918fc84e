/*
 * Stand-in for the OpenIM SDK's OnMsgSendCallback (not served): the outcome of sending a message.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

public interface OnMsgSendCallback {
    default void onError(int code, String error) {
    }

    default void onProgress(long progress) {
    }

    default void onSuccess(Message message) {
    }
}
