/*
 * Backend stand-in (stubs/): the contact endpoints of the stand-in server: follow and unfollow a
 * user (contact/attention, contact/unAttention) and the friend list (contact/friends), where a
 * friend is a user who follows and is followed back. Answers carry the fields of FriendBean in a
 * ListModel page (data_list, data_count). The seed's "follows" section holds the follows there are
 * at start ({"uid": ..., "to_uid": ...}).
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactEndpoints {

    /** uid -> 关注的人的 uid (按关注的先后) */
    private final Map<String, Set<String>> attentions = new LinkedHashMap<>();
    private final UserStore users;

    private ContactEndpoints(UserStore users) {
        this.users = users;
    }

    static ContactEndpoints install(final ValleyServer server) {
        final ContactEndpoints contacts = new ContactEndpoints(server.users());
        for (JsonElement follow : server.seed().list("follows")) {
            contacts.attention(Seed.text(follow.getAsJsonObject(), "uid"), Seed.text(follow.getAsJsonObject(), "to_uid"));
        }

        server.route("contact/attention", call -> {
            UserStore.User me = call.user();
            contacts.attention(me.uid, contacts.target(call).uid);
            return "";
        });

        server.route("contact/unAttention", call -> {
            UserStore.User me = call.user();
            contacts.unAttention(me.uid, contacts.target(call).uid);
            return "";
        });

        server.route("contact/friends", call -> {
            UserStore.User me = call.user();
            String uid = call.param("uid", me.uid);
            if (contacts.users.get(uid) == null) {
                throw new ApiError(ApiError.USER_MISSING, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (UserStore.User friend : contacts.friends(uid)) {
                list.add(friendBean(friend));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("data_list", list);
            page.put("data_count", list.size());
            return page;
        });
        return contacts;
    }

    private UserStore.User target(ApiCall call) {
        UserStore.User user = users.get(call.require("to_uid"));
        if (user == null) {
            throw new ApiError(ApiError.USER_MISSING, "用户不存在");
        }
        return user;
    }

    synchronized void attention(String uid, String toUid) {
        if (uid.equals(toUid)) {
            throw new ApiError(ApiError.BAD_PARAM, "不能关注自己");
        }
        attentions.computeIfAbsent(uid, key -> new LinkedHashSet<>()).add(toUid);
    }

    synchronized void unAttention(String uid, String toUid) {
        Set<String> set = attentions.get(uid);
        if (set != null) {
            set.remove(toUid);
        }
    }

    /** 互相关注的人 */
    synchronized List<UserStore.User> friends(String uid) {
        List<UserStore.User> result = new ArrayList<>();
        Set<String> set = attentions.get(uid);
        if (set == null) {
            return result;
        }
        for (String toUid : set) {
            Set<String> back = attentions.get(toUid);
            UserStore.User user = users.get(toUid);
            if (back != null && back.contains(uid) && user != null) {
                result.add(user);
            }
        }
        return result;
    }

    /** FriendBean 的字段; mark 是备注 (没有), default_mark 是昵称 */
    static Map<String, Object> friendBean(UserStore.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", user.uid);
        bean.put("avatar", user.avatar);
        bean.put("default_mark", user.username);
        bean.put("mark", "");
        bean.put("sex", user.sex);
        bean.put("signature", user.signature);
        bean.put("introduce", "");
        bean.put("is_star", "0");
        bean.put("is_auth", "0");
        bean.put("is_vip", "0");
        bean.put("grade", "1");
        bean.put("status", "1");
        bean.put("tags", "");
        bean.put("created", String.valueOf(user.created));
        return bean;
    }

    /** uid 关注的人 */
    public synchronized Set<String> following(String uid) {
        return new LinkedHashSet<>(attentions.getOrDefault(uid, new LinkedHashSet<>()));
    }

    /** 关注 uid 的人 */
    public synchronized List<String> fans(String uid) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : attentions.entrySet()) {
            if (entry.getValue().contains(uid)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }
}
