/*
 * Stand-in for the OpenIM SDK's OnBase (not served): the result callback of an SDK call.
 */
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    default void onError(int code, String error) {
    }

    default void onSuccess(T data) {
    }
}
