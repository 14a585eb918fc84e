package com.hn.d.valley.base;

/**
 * 服务器返回的外壳: {"result":1, "data":...} 或 {"result":0, "error":{"code":..., "msg":..., "more":...}}
 */
public class Bean<O> {
    public int result;
    public O data;
    public Error error;

    public boolean isSuccess() {
        return result == 1;
    }

    public static class Error {
        public int code;
        public String msg;
        public String more;
    }
}
