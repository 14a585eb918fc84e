/*
 * Stand-in for the OpenIM SDK's OnConnListener (not served): the connection states of the client.
 */
package io.openim.android.sdk.listener;

public interface OnConnListener {
    default void onConnectFailed(int code, String error) {
    }

    default void onConnectSuccess() {
    }

    default void onConnecting() {
    }

    /** 同一帐号在别处登录 */
    default void onKickedOffline() {
    }

    default void onUserTokenExpired() {
    }

    default void onUserTokenInvalid(String errorMsg) {
    }
}
