/*
 * Backend stand-in (stubs/): the rent data of the stand-in server: skill categories and sellers
 * (from the seed sections rent_skills and rent_sellers), applications, the sellers' skills, orders
 * moving through their states (0 unpaid, 1 paid, 2 picked, 3 done, 4 refused, 5 closed, 6 to
 * review) with the money moved through WalletStore, and the reviews of both sides.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One RentStore is kept per ValleyServer in a weak map and is built from that server's seed on
 * first use. Sellers are created on demand by uid. take, pay, pick, confirm, comment and score are
 * synchronized on the store. An order is created by take, which checks that the seller rents that
 * skill, that the start is still ahead and that money equals price times count. pay, pick, confirm
 * and comment each need the status set by the step before them, and throw ApiError otherwise. The
 * fee held back at confirm is fixed at take as money times the sub-skill's service_rate, rounded.
 */
public class RentStore {

    /** 下单后付款的时限 (秒) */
    static final long PAY_SECONDS = 15 * 60;

    public static class Skill {
        public int type, subtype, money, status = 1;
        public String desc = "", pictures = "", audio = "";
        public JsonArray idle = new JsonArray();
    }

    public static class Seller {
        public final String uid;
        /** 0 没有申请, 2 出租中, 3 暂停出租 */
        public int state;
        public String city = "", cityname = "";
        public JsonArray idle = new JsonArray();
        public final List<Skill> skills = new ArrayList<>();

        Seller(String uid) {
            this.uid = uid;
        }

        Skill skill(int type, int subtype) {
            for (Skill skill : skills) {
                if (skill.type == type && skill.subtype == subtype) {
                    return skill;
                }
            }
            return null;
        }
    }

    public static class Order {
        public long id, orderid;
        public String buyer, seller;
        public int type, subtype, money, num, status;
        /** 平台服务费 (分), 按子技能的 service_rate */
        public int poundage;
        public long start, created, payTime, closeTime, confirmTime;
        public String remark = "";
        /** 买家给卖家的评价, 卖家给买家的评价 */
        public int gradeBuyer, gradeSeller, anonBuyer, anonSeller;
        public String commentBuyer = "", commentSeller = "";
        public long commentTimeBuyer;
    }

    private static final Map<ValleyServer, RentStore> STORES = new WeakHashMap<>();

    final JsonArray categories;
    private final Map<String, Seller> sellers = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    private long nextOrderId = 1;

    private RentStore(Seed seed) {
        categories = seed.list("rent_skills");
        for (JsonElement element : seed.list("rent_sellers")) {
            JsonObject json = element.getAsJsonObject();
            Seller seller = seller(json.get("uid").getAsString());
            seller.state = json.get("state").getAsInt();
            seller.city = json.get("city").getAsString();
            seller.cityname = json.get("cityname").getAsString();
            seller.idle = json.getAsJsonArray("idle");
            for (JsonElement item : json.getAsJsonArray("skills")) {
                JsonObject skillJson = item.getAsJsonObject();
                Skill skill = new Skill();
                skill.type = skillJson.get("type").getAsInt();
                skill.subtype = skillJson.get("subtype").getAsInt();
                skill.money = skillJson.get("money").getAsInt();
                skill.desc = skillJson.get("desc").getAsString();
                skill.pictures = skillJson.get("pictures").getAsString();
                skill.audio = skillJson.get("audio").getAsString();
                skill.idle = seller.idle;
                seller.skills.add(skill);
            }
        }
    }

    public static synchronized RentStore of(ValleyServer server) {
        return STORES.computeIfAbsent(server, s -> new RentStore(s.seed()));
    }

    public synchronized Seller seller(String uid) {
        return sellers.computeIfAbsent(uid, Seller::new);
    }

    /** 技能分类里的子技能, 没有时 null */
    JsonObject subSkill(int type, int subtype) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("type").getAsInt() != type) {
                continue;
            }
            for (JsonElement sub : category.getAsJsonArray("skills")) {
                if (sub.getAsJsonObject().get("subtype").getAsInt() == subtype) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    String title(int type, int subtype) {
        JsonObject sub = subSkill(type, subtype);
        return sub == null ? "" : sub.get("title").getAsString();
    }

    public synchronized Order take(String buyer, String seller, int type, int subtype, int money, int num, long start, String remark) {
        if (buyer.equals(seller)) {
            throw new ApiError(ApiError.BAD_PARAM, "不能租自己");
        }
        Seller s = sellers.get(seller);
        Skill skill = s == null ? null : s.skill(type, subtype);
        if (s == null || s.state != 2 || skill == null || skill.status != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "该技能暂不出租");
        }
        long now = System.currentTimeMillis() / 1000;
        if (start <= now) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择时间");
        }
        if (num <= 0 || money != skill.money * num) {
            throw new ApiError(ApiError.BAD_PARAM, "金额不对");
        }
        Order order = new Order();
        order.id = nextOrderId;
        order.orderid = 20000 + nextOrderId++;
        order.buyer = buyer;
        order.seller = seller;
        order.type = type;
        order.subtype = subtype;
        order.money = money;
        order.num = num;
        order.start = start;
        order.remark = remark;
        JsonObject sub = subSkill(type, subtype);
        order.poundage = sub == null || !sub.has("service_rate") ? 0 : Math.round(money * sub.get("service_rate").getAsFloat());
        order.created = now;
        orders.add(order);
        return order;
    }

    public synchronized Order order(String orderid) {
        for (Order order : orders) {
            if (String.valueOf(order.orderid).equals(orderid)) {
                return order;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "订单不存在");
    }

    /** 付款截止的时刻 (秒), 应用按它倒计时 */
    public long payDeadline(Order order) {
        return order.created + PAY_SECONDS;
    }

    /** 买家从余额付款 */
    public synchronized void pay(WalletStore wallets, String uid, String orderid, int money) {
        Order order = order(orderid);
        if (!order.buyer.equals(uid) || order.status != 0) {
            throw new ApiError(ApiError.BAD_PARAM, "订单不能支付");
        }
        if (money != order.money) {
            throw new ApiError(ApiError.BAD_PARAM, "金额不对");
        }
        wallets.pay(uid, order.money, "租赁订单");
        order.status = 1;
        order.payTime = System.currentTimeMillis() / 1000;
    }

    /** 卖家接单 (1 -> 2) 或拒绝 (1 -> 4, 退款给买家) */
    public synchronized void pick(WalletStore wallets, String uid, String orderid, boolean accept) {
        Order order = order(orderid);
        if (!order.seller.equals(uid) || order.status != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "订单状态不对");
        }
        if (accept) {
            order.status = 2;
        } else {
            order.status = 4;
            order.closeTime = System.currentTimeMillis() / 1000;
            wallets.credit(order.buyer, order.money, "租赁订单退款");
        }
    }

    /** 完成订单 (2 -> 6), 款项 (减去平台服务费) 打入卖家账户 */
    public synchronized void confirm(WalletStore wallets, String uid, String orderid) {
        Order order = order(orderid);
        if (!(order.buyer.equals(uid) || order.seller.equals(uid)) || order.status != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "订单状态不对");
        }
        order.status = 6;
        order.confirmTime = System.currentTimeMillis() / 1000;
        wallets.credit(order.seller, order.money - order.poundage, "租赁订单收入");
    }

    /** 评价: 买家评卖家或卖家评买家, 双方都评价后订单结束 */
    public synchronized void comment(String uid, String orderid, int grade, int anon, String comment) {
        Order order = order(orderid);
        if (order.status != 6) {
            throw new ApiError(ApiError.BAD_PARAM, "订单还不能评价");
        }
        if (grade < 1 || grade > 100) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择评分");
        }
        if (order.buyer.equals(uid) && order.gradeBuyer == 0) {
            order.gradeBuyer = grade;
            order.anonBuyer = anon;
            order.commentBuyer = comment;
            order.commentTimeBuyer = System.currentTimeMillis() / 1000;
        } else if (order.seller.equals(uid) && order.gradeSeller == 0) {
            order.gradeSeller = grade;
            order.anonSeller = anon;
            order.commentSeller = comment;
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "已经评价过了");
        }
        if (order.gradeBuyer != 0 && order.gradeSeller != 0) {
            order.status = 3;
        }
    }

    /** 卖家得到的评分 (百分), 没有评价时 100 */
    public synchronized int score(String seller) {
        int sum = 0, count = 0;
        for (Order order : orders) {
            if (order.seller.equals(seller) && order.gradeBuyer != 0) {
                sum += order.gradeBuyer;
                count++;
            }
        }
        return count == 0 ? 100 : sum / count;
    }
}
