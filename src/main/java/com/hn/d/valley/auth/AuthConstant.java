/*
 * Holds the string keys, result codes, share kinds, error codes and length limits used by the auth
 * and share code, kept in one place so the code that writes a key and the code that reads it
 * agree.
 */
package com.hn.d.valley.auth;

public class AuthConstant {
    public static final String KLG_PACKAGE_NAME = "com.hn.d.valley";
    public static final String SDK_VERSION = "sdk_version";
    public static final String U_ID = "user_id";
    public static final String U_NAME = "user_name";
    public static final String U_AVATAR = "user_avatar";
    public static final String U_SEX = "user_sex";
    public static final String R_TOKEN = "token";
    public static final String R_OPEN_ID = "open_id";
    public static final String R_RESULT = "result";
    /**
     * Auth outcomes are ints: cancel is 0, success is 1 and error is -1. The error codes further
     * down are strings instead.
     */
    public static final int AUTH_CANCEl = 0;
    public static final int AUTH_SUCCESS = 1;
    public static final int AUTH_ERROR = -1;
    public static final String ACTION_AUTH = "action_auth";
    public static final String ACTION_INFO = "action_info";
    public static final String ACTION_LOGIN = "action_login";
    public static final String ACTION_SHARE = "action_share";
    public static final String E_CODE = "error_code";
    /**
     * Error codes are kept as strings, so compare them with equals rather than ==.
     */
    public static final String E_LENGTH_FAIL = "408";
    public static final String E_PARAMS_FAIL = "409";

    /**
     * 分享数据
     */
    public static final String S_DATA = "share_data";
    public static final String S_TITLE = "share_title";
    public static final String S_DES = "share_des";
    /**
     * Upper bounds on share text lengths; nothing in this class enforces them, so they are only
     * values for callers to check against.
     */
    public static final int MAX_TITLE_LENGTH = 50;
    public static final int MAX_DES_LENGTH = 150;
    public static final int MAX_CONTENT_LENGTH = 300;
    public static final String S_ICO = "share_ico";
    public static final String S_TYPE = "share_type";
    public static final String S_BITMAP = "share_bitmap";
    public static final String S_BEAN = "share_bean";
    /**
     * Share kinds as distinct ints from 1 to 3; any new kind needs a fresh value so that none
     * collide.
     */
    public static final int SHARE_IMAGE = 1;
    public static final int SHARE_TEXT = 2;
    public static final int SHARE_LINK = 3;
    /**
     * 参数字段
     */
    public static final String P_KEY = "key";
    public static final String P_APPID = "appid";
    public static final String P_PACKAGENAME = "package_name";
    public static final String P_MD5 = "app_md5";
    /**
     * 错误码
     */
    public static final String E_HTTP_FAIL = "400";
    public static final String E_URL_FAIL = "404";
    public static final String E_OBJECT_LARGE = "500";

}
