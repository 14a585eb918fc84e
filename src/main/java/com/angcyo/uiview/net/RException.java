/*
 * Runtime exception that keeps an error code, a message and extra text apart, so each one can be
 * read on its own. The three negative constants are the local codes, and every constructor also
 * builds the superclass message from the code and text.
 */
package com.angcyo.uiview.net;

/**
 * 请求失败: 服务器返回的错误码和消息, 或者本地的网络/解析错误 (负数的错误码).
 */
public class RException extends RuntimeException {

    /**没有网络, 或者连不上服务器*/
    public static final int CODE_NO_NETWORK = -1;
    /**返回的数据无法解析*/
    public static final int CODE_PARSE = -2;
    /**其他本地异常*/
    public static final int CODE_UNKNOWN = -3;

    private int code;
    private String msg;
    private String more;

    public RException(int code, String msg) {
        this(code, msg, "");
    }

    public RException(int code, String msg, String more) {
        // The superclass message joins code and text; e.g. code -1 with msg "x" gives "[-1]x".
        super("[" + code + "]" + msg);
        this.code = code;
        this.msg = msg;
        this.more = more;
    }

    public RException(int code, String msg, Throwable cause) {
        super("[" + code + "]" + msg, cause);
        this.code = code;
        this.msg = msg;
        // With a cause given, more is set to empty text.
        this.more = "";
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMore() {
        return more;
    }
}
