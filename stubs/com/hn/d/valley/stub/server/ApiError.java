/*
 * Backend stand-in (stubs/): an error answer of the stand-in server. The server turns it into the
 * failure envelope {"result":0, "code":c, "data":msg, "error":{"code":c, "msg":msg, "more":""}}.
 */
package com.hn.d.valley.stub.server;

public class ApiError extends RuntimeException {

    /** 没有 token 或 token 不存在: 需要登录 */
    public static final int TOKEN_MISSING = 40004;
    /** token 过期 */
    public static final int TOKEN_EXPIRED = 1018;
    /** token 失效: 同一个帐号又登录了一次 */
    public static final int TOKEN_REPLACED = 1019;
    /** 缺少参数或参数不对 */
    public static final int BAD_PARAM = 1001;
    /** 帐号已存在 */
    public static final int ACCOUNT_EXISTS = 1002;
    /** 帐号不存在 */
    public static final int ACCOUNT_MISSING = 1003;
    /** 密码错误 */
    public static final int WRONG_PASSWORD = 1004;
    /** 验证码错误或过期 */
    public static final int WRONG_CODE = 1005;
    /** 用户不存在 */
    public static final int USER_MISSING = 1006;

    public final int code;
    public final String msg;

    public ApiError(int code, String msg) {
        super("[" + code + "]" + msg);
        this.code = code;
        this.msg = msg;
    }
}
