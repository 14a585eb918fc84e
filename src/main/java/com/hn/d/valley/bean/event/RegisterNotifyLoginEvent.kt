package com.hn.d.valley.bean.event

/**
 * 注册成功, 通知回到登录界面 (RBus 的 "register_to_login")
 */
class RegisterNotifyLoginEvent
