/*
 * Groups app, user and session fields as mutable strings that default to empty, so an instance can
 * be created bare and filled later.
 */
package com.hn.d.varley.auth

/**
 * Being a data class, equality, hashing, toString and copy cover all eleven constructor fields.
 */
data class AuthBean(
    var appid: String = "",
    var key: String = "",

    var packageName: String = "",
    var app_md5: String = "",

    var userName: String = "",
    var userAvatar: String = "",
    var userId: String = "",
    var userSex: String = "",

    var open_id: String = "",
    var token: String = "",

    var sdkVersion: String = "",
)
