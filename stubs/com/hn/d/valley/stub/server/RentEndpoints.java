/*
 * Backend stand-in (stubs/): the rent endpoints of the stand-in server (rent/*) over RentStore:
 * the skill categories, applying as a seller, a seller's skills, city and state, the seller's
 * page with its reviews, orders (take, detail, lists, pick, refuse, confirm), paying an order from
 * the wallet (wallet/pay mission 4, see WalletEndpoints) and reviews of both sides.
 * Applications and skills are accepted at once (no review desk here).
 * The answers that the app reads as raw json (seller/apply, skill/apply, skill/delete) carry their
 * own code in the envelope: 401 for a skill with a wrong price or type.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RentEndpoints {

    private final ValleyServer server;
    private final RentStore rent;

    private RentEndpoints(ValleyServer server) {
        this.server = server;
        this.rent = RentStore.of(server);
    }

    /** 订单状态的通知 (附件类型 34, sub_type comment 是完成后请双方评价), 系统帐号发给买家; 完成时也发给卖家 */
    private void notice(RentStore.Order order, String subType, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("extend_type", "rent_order");
        data.put("msg", rent.title(order.type, order.subtype) + ": " + msg);
        data.put("sub_type", subType);
        data.put("orderid", order.orderid);
        for (String uid : "comment".equals(subType) ? new String[]{order.buyer, order.seller} : new String[]{order.buyer}) {
            ChatStore.current.notice(uid, 34, data, "[订单] " + msg);
        }
    }

    public static void install(ValleyServer server) {
        RentEndpoints r = new RentEndpoints(server);
        RentStore rent = r.rent;
        WalletStore wallets = server.wallets();

        server.route("rent/source/skill/list", call -> rent.categories);

        server.route("rent/user/state", call -> {
            RentStore.Seller seller = rent.seller(call.user().uid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("cert", 1);
            bean.put("neworder", r.count(seller.uid, 1));
            bean.put("state", seller.state);
            return bean;
        });
        server.route("rent/user/seller/state/update", call -> {
            RentStore.Seller seller = rent.seller(call.user().uid);
            if (seller.state == 0) {
                throw new ApiError(ApiError.BAD_PARAM, "还不是出租用户");
            }
            // 1 可预约 (2), 0 隐身 (3)
            seller.state = "1".equals(call.require("state")) ? 2 : 3;
            return "";
        });
        server.route("rent/user/seller/city/set", call -> {
            RentStore.Seller seller = rent.seller(call.user().uid);
            String city = call.require("city");
            if (r.cityName(city).equals(city)) {
                throw new ApiError(ApiError.BAD_PARAM, "没有这个城市: " + city);
            }
            seller.city = city;
            seller.cityname = r.cityName(city);
            MiscEndpoints.of(server).rentCities.put(call.user().uid, seller.city);
            return "";
        });

        // 申请出租: 城市, 每周的空闲时间, 技能 (价格在技能的范围里)
        server.route("rent/user/seller/apply", call -> {
            RentStore.Seller seller = rent.seller(call.user().uid);
            JsonArray idle = JsonParser.parseString(call.require("idle_time")).getAsJsonObject().getAsJsonArray("idle");
            JsonArray skills = JsonParser.parseString(call.require("skill")).getAsJsonObject().getAsJsonArray("skill");
            if (idle.size() == 0 || skills.size() == 0) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择出租时间和技能");
            }
            List<RentStore.Skill> list = new ArrayList<>();
            for (JsonElement element : skills) {
                RentStore.Skill skill = r.skill(element.getAsJsonObject(), idle);
                if (skill == null) {
                    throw new ApiError(401, "提交的技能有错误");
                }
                list.add(skill);
            }
            synchronized (rent) {
                seller.city = call.require("city");
                seller.cityname = r.cityName(seller.city);
                seller.idle = idle;
                for (RentStore.Skill skill : list) {
                    RentStore.Skill old = seller.skill(skill.type, skill.subtype);
                    if (old != null) {
                        seller.skills.remove(old);
                    }
                    seller.skills.add(skill);
                }
                seller.state = 2;
            }
            return "";
        });
        // 申请的资料: review 审核中 (没有), accepted 已通过
        server.route("rent/user/skill", call -> {
            RentStore.Seller seller = rent.seller(call.param("touid", call.user().uid));
            Map<String, Object> bean = new LinkedHashMap<>();
            if (seller.state != 0) {
                JsonArray skills = new JsonArray();
                for (RentStore.Skill skill : seller.skills) {
                    JsonObject json = new JsonObject();
                    json.addProperty("type", skill.type);
                    json.addProperty("subtype", skill.subtype);
                    json.addProperty("money", skill.money);
                    json.addProperty("desc", skill.desc);
                    skills.add(json);
                }
                JsonObject idle = new JsonObject();
                idle.add("idle", seller.idle);
                JsonObject skill = new JsonObject();
                skill.add("skill", skills);
                Map<String, Object> accepted = new LinkedHashMap<>();
                accepted.put("skill", skill.toString());
                accepted.put("idle_time", idle.toString());
                accepted.put("city", seller.cityname);
                accepted.put("city_code", seller.city);
                bean.put("accepted", accepted);
            }
            return bean;
        });
        server.route("rent/user/seller/skill", call -> {
            RentStore.Seller seller = rent.seller(call.require("touid"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("city", seller.city);
            bean.put("cityname", seller.cityname);
            List<Object> skills = new ArrayList<>();
            for (RentStore.Skill skill : seller.skills) {
                skills.add(r.skillBean(seller.uid, skill));
            }
            bean.put("skill", skills);
            return bean;
        });
        server.route("rent/user/seller/skill/apply", call -> {
            RentStore.Seller seller = rent.seller(call.user().uid);
            JsonObject json = JsonParser.parseString(call.require("skill")).getAsJsonObject();
            RentStore.Skill skill = r.skill(json, json.getAsJsonArray("idle"));
            if (skill == null) {
                throw new ApiError(401, "提交的技能有错误");
            }
            synchronized (rent) {
                RentStore.Skill old = seller.skill(skill.type, skill.subtype);
                if (old != null) {
                    if (skill.pictures.isEmpty()) {
                        skill.pictures = old.pictures;
                    }
                    if (skill.audio.isEmpty()) {
                        skill.audio = old.audio;
                    }
                    seller.skills.remove(old);
                }
                seller.skills.add(skill);
            }
            return "";
        });
        server.route("rent/user/seller/skill/delete", call -> {
            RentStore.Seller seller = rent.seller(call.user().uid);
            synchronized (rent) {
                seller.skills.remove(seller.skill(Integer.parseInt(call.require("type")), Integer.parseInt(call.require("subtype"))));
            }
            return "";
        });

        // 卖家主页: 资料, 评分, 接单数, 最近的评价
        server.route("rent/user/seller/detail", call -> {
            String touid = call.require("touid");
            UserStore.User user = server.users().get(touid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("uid", touid);
            bean.put("username", user == null ? "" : user.username);
            bean.put("avatar", user == null ? "" : user.avatar);
            bean.put("score", rent.score(touid));
            List<Object> comments = r.comments(touid, "", 20);
            int orders = 0, picked = 0;
            synchronized (rent) {
                for (RentStore.Order order : rent.orders) {
                    if (order.seller.equals(touid)) {
                        orders++;
                        if (order.status == 2 || order.status == 3 || order.status == 6) {
                            picked++;
                        }
                    }
                }
            }
            bean.put("order_num", orders);
            bean.put("pick_num", picked);
            bean.put("response_time", 0);
            bean.put("last_pick_time", 0);
            bean.put("comment_num", comments.size());
            bean.put("comment_list", comments);
            return bean;
        });
        server.route("rent/user/comment/list", call ->
                r.comments(call.require("touid"), call.param("lastid", ""), Integer.parseInt(call.param("limit", "20"))));

        // 订单
        server.route("rent/order/take", call -> {
            String uid = call.user().uid;
            if (!uid.equals(call.require("buyer"))) {
                throw new ApiError(ApiError.BAD_PARAM, "买家不对");
            }
            RentStore.Order order = rent.take(uid, call.require("seller"), Integer.parseInt(call.require("type")),
                    Integer.parseInt(call.require("subtype")), Integer.parseInt(call.require("money")),
                    Integer.parseInt(call.require("num")), Long.parseLong(call.param("start", "0")), call.param("remark", ""));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("orderid", order.orderid);
            bean.put("remain_pay_time", rent.payDeadline(order));
            return bean;
        });
        server.route("rent/order/detail", call -> {
            String uid = call.user().uid;
            RentStore.Order order = rent.order(call.require("orderid"));
            if (!uid.equals(order.buyer) && !uid.equals(order.seller)) {
                throw new ApiError(ApiError.BAD_PARAM, "订单不存在");
            }
            return r.orderBean(order, uid);
        });
        server.route("rent/order/list", call -> {
            String uid = call.user().uid;
            boolean selling = "0".equals(call.param("type", "1"));
            String filter = call.param("status", "0");
            long lastId = call.param("lastid", "").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.param("lastid"));
            int limit = Integer.parseInt(call.param("limit", "20"));
            List<Object> list = new ArrayList<>();
            synchronized (rent) {
                for (int i = rent.orders.size() - 1; i >= 0 && list.size() < limit; i--) {
                    RentStore.Order order = rent.orders.get(i);
                    if (order.id >= lastId || !uid.equals(selling ? order.seller : order.buyer) || !inTab(filter, order.status)) {
                        continue;
                    }
                    list.add(r.orderBean(order, uid));
                }
            }
            return list;
        });
        server.route("rent/order/pick", call -> {
            rent.pick(wallets, call.user().uid, call.require("orderid"), true);
            r.notice(rent.order(call.require("orderid")), "pick", "卖家已接单");
            return "";
        });
        server.route("rent/order/refuse", call -> {
            rent.pick(wallets, call.user().uid, call.require("orderid"), false);
            r.notice(rent.order(call.require("orderid")), "refuse", "卖家拒绝了订单, 款项已退回余额");
            return "";
        });
        server.route("rent/order/confirm", call -> {
            rent.confirm(wallets, call.user().uid, call.require("orderid"));
            r.notice(rent.order(call.require("orderid")), "comment", "订单已完成");
            return "";
        });
        server.route("rent/order/comment", call -> {
            rent.comment(call.user().uid, call.require("orderid"), Integer.parseInt(call.require("grade")),
                    Integer.parseInt(call.param("anon", "0")), call.param("comment", ""));
            return "";
        });
        // 我的评价: type 1 我买到的, 0 我出售的
        server.route("rent/user/mycomment/list", call -> {
            String uid = call.user().uid;
            boolean buying = "1".equals(call.param("type", "1"));
            List<Object> list = new ArrayList<>();
            synchronized (rent) {
                for (int i = rent.orders.size() - 1; i >= 0; i--) {
                    RentStore.Order order = rent.orders.get(i);
                    if (!uid.equals(buying ? order.buyer : order.seller) || (order.gradeBuyer == 0 && order.gradeSeller == 0)) {
                        continue;
                    }
                    Map<String, Object> bean = r.orderBean(order, uid);
                    bean.put("my_grade", buying ? order.gradeBuyer : order.gradeSeller);
                    bean.put("my_anon", buying ? order.anonBuyer : order.anonSeller);
                    bean.put("my_comment", buying ? order.commentBuyer : order.commentSeller);
                    bean.put("other_grade", buying ? order.gradeSeller : order.gradeBuyer);
                    bean.put("other_anon", buying ? order.anonSeller : order.anonBuyer);
                    bean.put("other_comment", buying ? order.commentSeller : order.commentBuyer);
                    list.add(bean);
                }
            }
            return list;
        });
    }

    /** 订单列表的页: 0 全部, 4 待支付, 1 进行中, 2 待评价, 3 已结束 */
    static boolean inTab(String tab, int status) {
        switch (tab) {
            case "4":
                return status == 0;
            case "1":
                return status == 1 || status == 2;
            case "2":
                return status == 6;
            case "3":
                return status == 3 || status == 4 || status == 5;
            default:
                return true;
        }
    }

    int count(String seller, int status) {
        int count = 0;
        synchronized (rent) {
            for (RentStore.Order order : rent.orders) {
                if (order.seller.equals(seller) && order.status == status) {
                    count++;
                }
            }
        }
        return count;
    }

    String cityName(String code) {
        for (JsonElement element : server.seed().list("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (city.has("c") && city.get("c").getAsString().equals(code) && city.has("n")) {
                return city.get("n").getAsString();
            }
        }
        return code;
    }

    /** 提交的技能, 类型不存在或价格不在范围里时 null */
    RentStore.Skill skill(JsonObject json, JsonArray idle) {
        RentStore.Skill skill = new RentStore.Skill();
        skill.type = json.get("type").getAsInt();
        skill.subtype = json.get("subtype").getAsInt();
        skill.money = json.get("money").getAsInt();
        skill.desc = json.has("desc") ? json.get("desc").getAsString() : "";
        skill.pictures = json.has("pictures") ? json.get("pictures").getAsString() : "";
        skill.audio = json.has("audio") ? json.get("audio").getAsString() : "";
        skill.idle = idle == null ? new JsonArray() : idle;
        JsonObject sub = rent.subSkill(skill.type, skill.subtype);
        if (sub == null || skill.money <= 0 || skill.money < sub.get("min_price").getAsInt()
                || skill.money > sub.get("max_price").getAsInt()) {
            return null;
        }
        return skill;
    }

    Map<String, Object> skillBean(String uid, RentStore.Skill skill) {
        JsonObject sub = rent.subSkill(skill.type, skill.subtype);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("type", skill.type);
        bean.put("subtype", skill.subtype);
        bean.put("title", rent.title(skill.type, skill.subtype));
        bean.put("money", skill.money);
        bean.put("min_price", sub == null ? 0 : sub.get("min_price").getAsInt());
        bean.put("max_price", sub == null ? 0 : sub.get("max_price").getAsInt());
        bean.put("desc", skill.desc);
        bean.put("pictures", skill.pictures);
        bean.put("audio", skill.audio);
        bean.put("score", rent.score(uid));
        bean.put("status", skill.status);
        bean.put("idle", skill.idle);
        return bean;
    }

    /** 订单, 对方的名字和头像 */
    Map<String, Object> orderBean(RentStore.Order order, String uid) {
        UserStore.User other = server.users().get(uid.equals(order.buyer) ? order.seller : order.buyer);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", order.id);
        bean.put("orderid", order.orderid);
        bean.put("title", rent.title(order.type, order.subtype));
        bean.put("username", other == null ? "" : other.username);
        bean.put("avatar", other == null ? "" : other.avatar);
        bean.put("money", order.money);
        bean.put("num", order.num);
        bean.put("status", order.status);
        bean.put("start_time", order.start);
        bean.put("remain_pay_time", order.status == 0 ? rent.payDeadline(order) : 0);
        bean.put("seller", Integer.parseInt(order.seller));
        bean.put("buyer", Integer.parseInt(order.buyer));
        JsonObject sub = rent.subSkill(order.type, order.subtype);
        JsonObject extend = new JsonObject();
        extend.addProperty("income", order.money - order.poundage);
        extend.addProperty("poundage", order.poundage);
        extend.addProperty("rate", sub == null ? "0" : sub.get("service_rate").getAsString());
        extend.addProperty("title", rent.title(order.type, order.subtype));
        bean.put("extend", extend.toString());
        bean.put("grade_buyer", order.gradeBuyer);
        bean.put("grade_seller", order.gradeSeller);
        bean.put("pay_time", order.payTime);
        bean.put("close_time", order.closeTime);
        bean.put("confirm_time", order.confirmTime);
        return bean;
    }

    /** 买家对卖家的评价, 从 lastid 之后, 新的在前 */
    List<Object> comments(String seller, String lastId, int limit) {
        long last = lastId.isEmpty() ? Long.MAX_VALUE : Long.parseLong(lastId);
        List<Object> list = new ArrayList<>();
        synchronized (rent) {
            for (int i = rent.orders.size() - 1; i >= 0 && list.size() < limit; i--) {
                RentStore.Order order = rent.orders.get(i);
                if (!order.seller.equals(seller) || order.gradeBuyer == 0 || order.id >= last) {
                    continue;
                }
                UserStore.User buyer = server.users().get(order.buyer);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", order.id);
                bean.put("uid", Integer.parseInt(order.buyer));
                bean.put("username", buyer == null ? "" : buyer.username);
                bean.put("avatar", buyer == null ? "" : buyer.avatar);
                bean.put("grade", order.gradeBuyer);
                bean.put("comment", order.commentBuyer);
                bean.put("comment_time", order.commentTimeBuyer);
                bean.put("is_anon", order.anonBuyer);
                list.add(bean);
            }
        }
        return list;
    }
}
