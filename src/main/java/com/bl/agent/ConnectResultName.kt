/*
 * Lists connection outcomes such as success, failure, kick-off, and expired or invalid user
 * tokens.
 */
package com.bl.agent

//回调接口返回的方法
enum class ConnectResultName(name: String) {
    Success("ConnectSuccess"),
    Failed("ConnectFailed"),
    Connecting("Connecting"),
    KickedOffline("KickedOffline"),
    UserTokenExpired("UserTokenExpired"),
    UserTokenInvalid("UserTokenInvalid");
}
