/*
 * Backend stand-in (stubs/): the seed data the stand-in server reads at start (seed.json beside
 * this class, or the file named by the setting valley.server.seed): other people and their
 * content. Each area reads its own top-level section; the "users" section becomes accounts that
 * log in with their phone and password like registered ones.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Seed {

    /** 设置: 种子数据文件 */
    public static final String KEY_SEED = "valley.server.seed";

    private final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    static Seed load() {
        String file = System.getProperty(KEY_SEED);
        try (InputStream in = file != null ? Files.newInputStream(Paths.get(file)) : Seed.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return new Seed(new JsonObject());
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Seed(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("种子数据读取失败: " + e);
        }
    }

    /** 一节列表, 没有时为空 */
    public JsonArray list(String section) {
        JsonElement element = root.get(section);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** 一节对象, 没有时为空 */
    public JsonObject object(String section) {
        JsonElement element = root.get(section);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** 把 users 一节放进帐号里 */
    void addUsers(UserStore users) {
        for (JsonElement element : list("users")) {
            JsonObject o = element.getAsJsonObject();
            UserStore.User user = users.addSeeded(o.get("uid").getAsString(), text(o, "phone"), text(o, "email"),
                    o.get("username").getAsString(), o.get("password").getAsString());
            user.avatar = text(o, "avatar");
            user.sex = o.has("sex") ? text(o, "sex") : user.sex;
            user.signature = text(o, "signature");
        }
        //系统帐号也是 IM 的用户 (发通知), 没有手机号和邮箱, 不能登录
        for (JsonElement element : list("system_accounts")) {
            JsonObject o = element.getAsJsonObject();
            users.addSeeded(text(o, "account"), "", "", text(o, "name"), java.util.UUID.randomUUID().toString().substring(0, 16)).avatar = text(o, "logo");
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement element = o.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
