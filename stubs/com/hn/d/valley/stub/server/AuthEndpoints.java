/*
 * Backend stand-in (stubs/): the open platform of the stand-in server, for other apps that sign in
 * with 元界 or share into it. Apps are registered here (register(...)): app id, key, package name,
 * md5 of the app's signature, and the name, logo and permission text the consent screen shows.
 * user/appInfo, user/auth and social/share check the request's sign as AuthHttp makes it: the RSA
 * ciphertext of the SHA-256 (lower-case hex) of the sorted non-empty fields ("k=v" joined by "&")
 * followed by "&key&md5&package_name" of the registered app. The user is the request's uid.
 * The "apps" section of seed.json registers apps at start.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AuthEndpoints {

    /** 没有这个应用 */
    public static final int APP_MISSING = 1101;
    /** 签名不对 */
    public static final int BAD_SIGN = 1102;

    public static class App {
        public String appId;
        public String key;
        public String packageName;
        public String md5;
        public String name;
        public String logo;
        public String pm;
    }

    /** 分享到元界的一条内容 (ShareToKlgBean 的字段) */
    public static class Share {
        public String uid;
        public String appId;
        public String title;
        public String content;
        public String link;
        public String media;
        public String mediaType;
    }

    private final Map<String, App> apps = new LinkedHashMap<>();
    /** appId + ":" + uid -> open_id, 用户授权过的应用 */
    private final Map<String, String> openIds = new LinkedHashMap<>();
    /** open_id -> 授权给应用的 token */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final UserStore users;

    private AuthEndpoints(UserStore users) {
        this.users = users;
    }

    static AuthEndpoints install(final ValleyServer server) {
        final AuthEndpoints auth = new AuthEndpoints(server.users());
        for (JsonElement element : server.seed().list("apps")) {
            JsonObject o = element.getAsJsonObject();
            auth.register(Seed.text(o, "app_id"), Seed.text(o, "key"), Seed.text(o, "package_name"), Seed.text(o, "md5"),
                    Seed.text(o, "name"), Seed.text(o, "logo"), Seed.text(o, "pm"));
        }

        server.route("user/appInfo", call -> {
            App app = auth.checkSign(call);
            UserStore.User user = auth.user(call);
            return auth.appInfo(app, auth.openId(app, user) != null);
        });

        server.route("user/auth", call -> {
            App app = auth.checkSign(call);
            UserStore.User user = auth.user(call);
            String openId = auth.authorize(app, user);
            Map<String, Object> info = auth.appInfo(app, true);
            info.put("avatar", user.avatar);
            info.put("username", user.username);
            info.put("open_id", openId);
            info.put("token", auth.token(openId));
            return info;
        });

        server.route("social/share", call -> {
            App app = auth.checkSign(call);
            UserStore.User user = auth.user(call);
            Map<?, ?> content;
            try {
                content = ValleyServer.GSON.fromJson(call.require("content"), Map.class);
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_PARAM, "分享内容格式不对");
            }
            Share share = new Share();
            share.uid = user.uid;
            share.appId = app.appId;
            share.title = string(content.get("title"));
            share.content = string(content.get("content"));
            share.link = string(content.get("link"));
            share.media = string(content.get("media"));
            share.mediaType = string(content.get("media_type"));
            auth.addShare(share);
            return "";
        });
        return auth;
    }

    /** 登记一个可以使用开放平台的应用 */
    public synchronized App register(String appId, String key, String packageName, String md5,
                                     String name, String logo, String pm) {
        App app = new App();
        app.appId = appId;
        app.key = key;
        app.packageName = packageName;
        app.md5 = md5;
        app.name = name;
        app.logo = logo;
        app.pm = pm;
        apps.put(appId, app);
        return app;
    }

    /** 用户授权给应用的 open_id, 没有授权过时为 null */
    public synchronized String openId(App app, UserStore.User user) {
        return openIds.get(app.appId + ":" + user.uid);
    }

    public synchronized List<Share> shares() {
        return new ArrayList<>(shares);
    }

    private synchronized void addShare(Share share) {
        shares.add(share);
    }

    private synchronized App app(String appId) {
        return apps.get(appId);
    }

    private synchronized String authorize(App app, UserStore.User user) {
        String key = app.appId + ":" + user.uid;
        String openId = openIds.get(key);
        if (openId == null) {
            openId = randomHex();
            openIds.put(key, openId);
        }
        String token = randomHex();
        tokens.put(openId, token);
        return openId;
    }

    private synchronized String token(String openId) {
        return tokens.get(openId);
    }

    private Map<String, Object> appInfo(App app, boolean hasAuth) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", app.name);
        info.put("logo", app.logo);
        info.put("pm", app.pm);
        info.put("has_auth", hasAuth ? 1 : 0);
        return info;
    }

    private UserStore.User user(ApiCall call) {
        UserStore.User user = users.get(call.require("uid"));
        if (user == null) {
            throw new ApiError(ApiError.USER_MISSING, "用户不存在");
        }
        return user;
    }

    /** 检查请求的签名, 返回登记的应用 */
    private App checkSign(ApiCall call) {
        App app = app(call.require("app_id"));
        if (app == null) {
            throw new ApiError(APP_MISSING, "应用未登记");
        }
        String sign = call.require("sign");
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : call.form.entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                list.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        Collections.sort(list);
        String text = String.join("&", list) + "&" + app.key + "&" + app.md5 + "&" + app.packageName;
        String expected;
        try {
            expected = sha256(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String actual;
        try {
            actual = UserStore.decrypt(sign);
        } catch (ApiError e) {
            throw new ApiError(BAD_SIGN, "签名错误");
        }
        if (!expected.equals(actual)) {
            throw new ApiError(BAD_SIGN, "签名错误");
        }
        return app;
    }

    private static String sha256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String string(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
