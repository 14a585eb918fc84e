/*
 * Backend stand-in (stubs/): one request to the stand-in server: its endpoint path and its form
 * fields, with the checks the endpoints share (required fields, the session token).
 */
package com.hn.d.valley.stub.server;

import java.util.Map;

public class ApiCall {

    public final String path;
    public final Map<String, String> form;
    private final UserStore users;

    ApiCall(String path, Map<String, String> form, UserStore users) {
        this.path = path;
        this.form = form;
        this.users = users;
    }

    /** 字段的值, 没有时为 null */
    public String param(String key) {
        return form.get(key);
    }

    /** 字段的值, 没有时为 def */
    public String param(String key, String def) {
        String value = form.get(key);
        return value == null || value.isEmpty() ? def : value;
    }

    /** 必须有的字段 */
    public String require(String key) {
        String value = form.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数: " + key);
        }
        return value.trim();
    }

    /** 检查 token, 返回登录的用户 */
    public UserStore.User user() {
        return users.userOfToken(form.get("token"));
    }
}
