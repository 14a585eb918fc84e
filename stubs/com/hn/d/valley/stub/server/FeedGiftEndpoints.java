/*
 * Backend stand-in (stubs/): the gift, dynamic-tag and personal-tag endpoints of the stand-in server. The gift
 * list comes from the seed's "gifts" section; sending one pays its price from the sender's coin
 * balance (WalletStore; refused when short) and records it for the receiver (received gifts, gift
 * history); a reward given to a work (a video) is listed on reward/list. The tags of the recommended
 * feed come from the seed's "tags" section, which is also the system group a user picks personal tags from; a
 * user's personal tags (tags, custom tags, brief, pictures; seeded from "user_tags") are kept as tag/edit saves them
 * and tag/get reads them. Answers carry the fields of GiftBean, GiftReceiveBean,
 * GiftRecordBean, RewardModel and Tag.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedGiftEndpoints {

    /** 送出的一个礼物 */
    static class Sent {
        String from;
        String to;
        JsonObject gift;
        /** 打赏的作品, type:item_id */
        String item;
    }

    private final List<JsonObject> gifts = new ArrayList<>();
    private final List<Sent> sent = new ArrayList<>();
    private final UserStore users;
    private final WalletStore wallets;
    /** 每个用户的个人标签 (tag/edit) 和自定义标签 */
    private final Map<String, Map<String, Object>> userTags = new HashMap<>();
    private final Map<String, List<String>> customTags = new HashMap<>();

    private FeedGiftEndpoints(ValleyServer server) {
        users = server.users();
        wallets = server.wallets();
        for (JsonElement element : server.seed().list("gifts")) {
            gifts.add(element.getAsJsonObject());
        }
        for (JsonElement element : server.seed().list("user_tags")) {
            Map<String, Object> bean = new LinkedHashMap<>();
            for (String key : new String[]{"tags_name", "cust_tags_name", "brief", "images"}) {
                bean.put(key, Seed.text(element.getAsJsonObject(), key));
            }
            userTags.put(Seed.text(element.getAsJsonObject(), "uid"), bean);
        }
    }

    static void install(final ValleyServer server) {
        final FeedGiftEndpoints store = new FeedGiftEndpoints(server);

        server.route("gift/list", call -> {
            call.user();
            return FeedEndpoints.listModel(store.gifts, store.gifts.size());
        });

        server.route("gift/send", call -> {
            store.send(call.user(), call.require("to_uid"), call.require("gift_id"));
            return "赠送成功";
        });

        // 打赏: gift 是 {"id": gift_id}
        server.route("gift/reward", call -> {
            String giftId;
            try {
                giftId = JsonParser.parseString(call.require("gift")).getAsJsonObject().get("id").getAsString();
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_PARAM, "缺少参数: gift");
            }
            store.send(call.user(), call.require("to_uid"), giftId).item = FeedEndpoints.key(call.param("type", ""), call.param("item_id", ""));
            return "打赏成功";
        });

        // 一个作品收到的打赏 (item_type, item_id), 新的在前, 按页
        server.route("reward/list", call -> {
            call.user();
            String item = FeedEndpoints.key(call.require("item_type"), call.require("item_id"));
            List<Object> list = new ArrayList<>();
            for (Sent sent : store.sentList()) {
                if (item.equals(sent.item)) {
                    Map<String, Object> gift = new LinkedHashMap<>();
                    gift.put("id", Seed.text(sent.gift, "gift_id"));
                    gift.put("name", Seed.text(sent.gift, "name"));
                    gift.put("thumb", Seed.text(sent.gift, "thumb"));
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("user_info", FeedEndpoints.userBean(store.users.get(sent.from)));
                    bean.put("gift_info", gift);
                    list.add(0, bean);
                }
            }
            return FeedEndpoints.listModel(FeedEndpoints.slice(list, call), list.size());
        });

        // 收到的礼物, 按礼物合并
        server.route("gift/received", call -> {
            call.user();
            String toUid = call.require("to_uid");
            Map<String, Map<String, Object>> own = new LinkedHashMap<>();
            int count = 0;
            for (Sent item : store.sentList()) {
                if (item.to.equals(toUid)) {
                    count++;
                    Map<String, Object> bean = own.computeIfAbsent(item.gift.get("gift_id").getAsString(), id -> {
                        Map<String, Object> gift = store.giftBean(item.gift);
                        gift.put("own_count", "0");
                        gift.put("enable", "1");
                        return gift;
                    });
                    bean.put("own_count", String.valueOf(Integer.parseInt((String) bean.get("own_count")) + 1));
                }
            }
            return FeedEndpoints.listModel(new ArrayList<>(own.values()), count);
        });

        // 礼物记录: type 1 收到的, 2 送出的; uid 是对方
        server.route("gift/history", call -> {
            call.user();
            String toUid = call.require("to_uid");
            boolean received = !"2".equals(call.param("type"));
            List<Object> list = new ArrayList<>();
            for (Sent item : store.sentList()) {
                if ((received ? item.to : item.from).equals(toUid)) {
                    UserStore.User other = store.users.get(received ? item.from : item.to);
                    Map<String, Object> bean = store.giftBean(item.gift);
                    bean.put("uid", other.uid);
                    bean.put("user_info", FeedEndpoints.userBean(other));
                    list.add(0, bean);
                }
            }
            return FeedEndpoints.listModel(FeedEndpoints.slice(list, call), list.size());
        });

        server.route("tag/discussTags", call -> {
            call.user();
            List<JsonElement> tags = new ArrayList<>();
            server.seed().list("tags").forEach(tags::add);
            return tags;
        });

        // 个人标签可选的: 自己的自定义标签 (cust) 和系统的一组 (seed 的 tags 的名字)
        server.route("tag/getSysTags", call -> {
            UserStore.User me = call.user();
            List<String> names = new ArrayList<>();
            server.seed().list("tags").forEach(tag -> names.add(Seed.text(tag.getAsJsonObject(), "name")));
            Map<String, Object> sys = new LinkedHashMap<>();
            sys.put("title", "兴趣");
            sys.put("tags_name", String.join(",", names));
            Map<String, Object> bean = new LinkedHashMap<>();
            synchronized (store) {
                bean.put("cust", String.join(",", store.customTags.getOrDefault(me.uid, new ArrayList<>())));
            }
            bean.put("sys", Collections.singletonList(sys));
            return bean;
        });

        // 自定义标签: type 1 添加, 2 删除
        server.route("tag/editCustomTag", call -> {
            UserStore.User me = call.user();
            String name = call.require("name");
            synchronized (store) {
                List<String> tags = store.customTags.computeIfAbsent(me.uid, k -> new ArrayList<>());
                tags.remove(name);
                if ("1".equals(call.param("type"))) {
                    tags.add(name);
                }
            }
            return "";
        });

        // 个人标签: 标签, 自定义标签, 简介和图片 (逗号连接; 图片 "empty" 是没有图片)
        server.route("tag/edit", call -> {
            UserStore.User me = call.user();
            Map<String, Object> bean = new LinkedHashMap<>();
            for (String key : new String[]{"tags_name", "cust_tags_name", "brief", "images"}) {
                bean.put(key, call.param(key, ""));
            }
            if ("empty".equals(bean.get("images"))) {
                bean.put("images", "");
            }
            synchronized (store) {
                store.userTags.put(me.uid, bean);
            }
            me.did("4");
            return "保存成功";
        });

        server.route("tag/get", call -> {
            UserStore.User me = call.user();
            synchronized (store) {
                Map<String, Object> bean = store.userTags.get(call.param("to_uid", me.uid));
                if (bean != null) {
                    return bean;
                }
            }
            Map<String, Object> empty = new LinkedHashMap<>();
            for (String key : new String[]{"tags_name", "cust_tags_name", "brief", "images"}) {
                empty.put(key, "");
            }
            return empty;
        });
    }

    private Sent send(UserStore.User me, String toUid, String giftId) {
        if (users.get(toUid) == null) {
            throw new ApiError(ApiError.USER_MISSING, "用户不存在");
        }
        JsonObject gift = null;
        for (JsonObject item : gifts) {
            if (item.get("gift_id").getAsString().equals(giftId)) {
                gift = item;
            }
        }
        if (gift == null) {
            throw new ApiError(ApiError.BAD_PARAM, "礼物不存在");
        }
        wallets.payCoins(me.uid, gift.get("coins").getAsInt());
        // 收到的礼物是对方的龙币收益
        wallets.account(toUid).dragonCoins += gift.get("coins").getAsInt();
        Sent item = new Sent();
        item.from = me.uid;
        item.to = toUid;
        item.gift = gift;
        synchronized (this) {
            sent.add(item);
        }
        return item;
    }

    private synchronized List<Sent> sentList() {
        return new ArrayList<>(sent);
    }

    private Map<String, Object> giftBean(JsonObject gift) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : new String[]{"gift_id", "name", "thumb", "coins"}) {
            bean.put(key, Seed.text(gift, key));
        }
        return bean;
    }
}
