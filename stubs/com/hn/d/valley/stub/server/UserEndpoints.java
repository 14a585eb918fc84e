/*
 * Backend stand-in (stubs/): the user endpoints of the stand-in server: verify codes (phone and
 * e-mail, issued and checked here), register, log in (password or code), the user info fields
 * (userInfo, which FeedEndpoints' user/info answers with the profile, and user/baseInfo), password
 * reset and the country calling codes. Answers carry the fields of LoginBean / UserInfoBean.
 */
package com.hn.d.valley.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserEndpoints {

    static void install(final ValleyServer server) {
        final UserStore users = server.users();

        server.route("sms/sendPhoneVerifyCode", call -> {
            users.sendCode(call.require("phone"), call.param("type", "register"));
            return "";
        });
        server.route("sms/sendEmailVerifyCode", call -> {
            users.sendCode(call.require("email"), call.param("type", "register"));
            return "";
        });
        server.route("sms/checkVerifyCode", call -> {
            String target = call.param("phone", call.param("email"));
            users.checkCode(target, call.param("type", "register"), call.require("code"));
            return "";
        });

        server.route("user/register", call -> {
            String phone = call.param("phone", "");
            String email = call.param("email", "");
            String target = phone.isEmpty() ? email : phone;
            if (target.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "缺少参数: phone");
            }
            users.checkCode(target, "register", call.require("code"));
            UserStore.User user = users.register(phone, email, call.require("username"), call.require("pwd"));
            return user.uid;
        });

        server.route("user/login", call -> {
            String account = call.param("account", call.param("phone", call.param("email", "")));
            if (account.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "缺少参数: account");
            }
            UserStore.User user;
            String code = call.param("code", "");
            if (code.isEmpty()) {
                user = users.checkPassword(account, call.require("pwd"));
            } else {
                user = users.find(account);
                if (user == null) {
                    throw new ApiError(ApiError.ACCOUNT_MISSING, "帐号不存在");
                }
                users.checkCode(account, "login_protect", code);
            }
            return loginBean(user, users.login(user));
        });

        // 基本资料 (名片对话框取好友的标签)
        server.route("user/baseInfo", call -> {
            UserStore.User user = users.get(call.require("to_uid"));
            if (user == null) {
                throw new ApiError(ApiError.USER_MISSING, "用户不存在");
            }
            return userInfo(user);
        });

        server.route("user/password/forgot/reset", call -> {
            String target = call.param("phone", call.param("email", ""));
            if (target.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "缺少参数: phone");
            }
            users.checkCode(target, call.param("type", "forgot"), call.require("code"));
            users.resetPassword(target, call.require("new_pwd"));
            return "";
        });

        server.route("user/countryCode", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            String[][] countries = {
                    {"中国大陆", "+86", "CN"}, {"香港", "+852", "HK"}, {"澳门", "+853", "MO"},
                    {"台湾", "+886", "TW"}, {"美国", "+1", "US"}, {"加拿大", "+1", "CA"},
                    {"英国", "+44", "GB"}, {"日本", "+81", "JP"}, {"韩国", "+82", "KR"},
                    {"新加坡", "+65", "SG"}, {"马来西亚", "+60", "MY"}, {"澳大利亚", "+61", "AU"}};
            for (String[] country : countries) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("country", country[0]);
                item.put("code", country[1]);
                item.put("iso_code", country[2]);
                list.add(item);
            }
            return list;
        });
    }

    static Map<String, Object> loginBean(UserStore.User user, UserStore.Session session) {
        Map<String, Object> bean = base(user);
        Map<String, Object> tokenInfo = new LinkedHashMap<>();
        tokenInfo.put("token", session.token);
        tokenInfo.put("expire", String.valueOf(session.expireMs / 1000));
        bean.put("token_info", tokenInfo);
        Map<String, Object> imToken = new LinkedHashMap<>();
        imToken.put("accid", user.uid);
        imToken.put("token", session.token);
        bean.put("im_token", imToken);
        return bean;
    }

    static Map<String, Object> userInfo(UserStore.User user) {
        Map<String, Object> bean = base(user);
        bean.put("created", String.valueOf(user.created));
        bean.put("status", "1");
        return bean;
    }

    private static Map<String, Object> base(UserStore.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", user.uid);
        bean.put("username", user.username);
        bean.put("phone", user.phone);
        bean.put("avatar", user.avatar);
        bean.put("sex", user.sex);
        bean.put("signature", user.signature);
        bean.put("coins", "0");
        bean.put("is_vip", "0");
        bean.put("is_auth", "0");
        return bean;
    }
}
