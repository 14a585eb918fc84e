/*
 * Backend stand-in (stubs/): the gift and dynamic-tag endpoints of the stand-in server. The gift
 * list comes from the seed's "gifts" section; sending one pays its price from the sender's coin
 * balance (WalletStore; refused when short) and records it for the receiver (received gifts, gift
 * history); a reward given to a work (a video) is listed on reward/list. The tags of the recommended
 * feed come from the seed's "tags" section. Answers carry the fields of GiftBean, GiftReceiveBean,
 * GiftRecordBean, RewardModel and Tag.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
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

    private FeedGiftEndpoints(ValleyServer server) {
        users = server.users();
        wallets = server.wallets();
        for (JsonElement element : server.seed().list("gifts")) {
            gifts.add(element.getAsJsonObject());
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
