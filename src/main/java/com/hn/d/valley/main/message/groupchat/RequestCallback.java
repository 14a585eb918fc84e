/*
 * Callback contract with start, success and error-code notifications.
 */
package com.hn.d.valley.main.message.groupchat;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onError(int errorCode, String errorMessage);

    void onStart();
}
