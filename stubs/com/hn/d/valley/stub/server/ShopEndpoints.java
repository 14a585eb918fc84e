/*
 * Backend stand-in (stubs/): the shop, partnership and real-name verification endpoints of the
 * stand-in server: shops (create, edit, detail with its visitors, a user's shops, collected
 * shops), their categories and goods, the partner order (price, order with or without an invite
 * code, pay from the wallet balance), the partner application with its invite code and income, and
 * the real-name verification (apply, detail). Seed shops and goods come from the "shops" section
 * of seed.json (the home map's shops are these, one record a shop); their pictures (named after
 * "files/" in their urls) are made at start, a solid colour each.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * install builds the endpoints object, loads the seed shops and goods (making a picture for each
 * seed shop image), and registers routes that close over it. Before replacing the three social
 * collect routes, it fetches the handlers already registered there and hands them any call whose
 * type is not shop. The maps are guarded by this object's lock, and money moves through
 * server.wallets(). Invites work this way: once a user's agent order is paid, codeOf creates their
 * "K"+uid code. createOrder with that code lowers the price by INVITE_FAVORABLE, and pay/pay
 * credits that amount to the inviter.
 */
public class ShopEndpoints {

    /** 没有实名认证 */
    public static final int NOT_VERIFIED = 1201;
    /** 邀请码不存在 */
    public static final int BAD_INVITE_CODE = 1202;
    /** 订单不存在或已支付 */
    public static final int BAD_ORDER = 1203;

    /** 开店的价格 (分) 和有邀请码时的优惠 */
    static final int SHOP_PRICE = 9900, INVITE_FAVORABLE = 2000;

    static final String[][] CATEGORIES = {{"1", "美食"}, {"2", "购物"}, {"3", "休闲娱乐"}, {"4", "生活服务"}};

    public static class Shop {
        public String id, uid, name, brief, images, categoryIds, categoryName, province, city, county, address,
                addressTitle, addressDetail, lat, lng, contactNumber, url;
        public final Set<String> visitors = new LinkedHashSet<>();
    }

    public static class Goods {
        public String id, shopId, uid, name, images, price, unit, brief, url, status = "1";
    }

    /** 实名认证: status 1 已通过, 2 审核中, 3 未通过 (这里提交即通过) */
    public static class Verified {
        public String trueName, idCard, cardFront, cardBack, cardHand, status = "1";
    }

    /** 开店订单 (kind shop) 和合伙人申请 (kind agent): status 0 未支付 1 审核中 2 已支付 3 审核失败 4 订单已取消 */
    public static class Order {
        public String kind = "shop", tradeNo, uid, code, inviter, status = "0";
        public int money, favorable;
        public Map<String, String> apply = new LinkedHashMap<>();
    }

    private final ValleyServer server;
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final Map<String, Set<String>> collects = new LinkedHashMap<>();
    public final Map<String, Verified> verified = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** 合伙人的邀请码 -> uid */
    public final Map<String, String> inviteCodes = new LinkedHashMap<>();
    private int nextId = 1000;

    private ShopEndpoints(ValleyServer server) {
        this.server = server;
    }

    static ShopEndpoints install(final ValleyServer server, FeedEndpoints feed) {
        final ShopEndpoints s = new ShopEndpoints(server);
        s.seed(server.seed(), feed);

        server.route("shop/category", call -> {
            List<Object> list = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", c[0]);
                bean.put("name", c[1]);
                bean.put("desc", "");
                bean.put("icon", "");
                list.add(bean);
            }
            return list;
        });
        server.route("shop/edit", call -> s.editShop(call.user(), call));
        server.route("shop/detail", call -> {
            UserStore.User me = call.user();
            Shop shop = s.shop(call.require("shop_id"));
            synchronized (s) {
                if (!shop.uid.equals(me.uid)) {
                    shop.visitors.add(me.uid);
                }
            }
            return s.shopBean(shop, me.uid);
        });
        server.route("shop/list", call -> {
            UserStore.User me = call.user();
            String uid = call.param("to_uid", me.uid);
            List<Object> list = new ArrayList<>();
            for (Shop shop : s.select(sh -> sh.uid.equals(uid))) {
                list.add(s.shopListBean(shop));
            }
            Map<String, Object> model = FeedEndpoints.listModel(list, list.size());
            // 开店订单的支付状态: -1 没有订单, 0 未支付, 1 已支付
            Order order = s.lastOrder(uid, "shop");
            model.put("status", order == null ? -1 : "2".equals(order.status) ? 1 : 0);
            model.put("trade_info", order == null || !"0".equals(order.status) ? null : s.orderBean(order));
            model.put("renew_status", "-1");
            model.put("code", s.codeOf(uid));
            model.put("combo_status", order != null && "2".equals(order.status) ? "1" : "-1");
            model.put("combo_deadline", "0");
            model.put("renew_day", 0);
            return model;
        });
        server.route("shop/getVisitor", call -> {
            call.user();
            Shop shop = s.shop(call.require("shop_id"));
            List<Object> list = new ArrayList<>();
            List<String> uids;
            synchronized (s) {
                uids = new ArrayList<>(shop.visitors);
            }
            for (String uid : FeedEndpoints.slice(uids, call)) {
                UserStore.User user = server.users().get(uid);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("uid", uid);
                bean.put("username", user == null ? "" : user.username);
                bean.put("avatar", user == null ? "" : user.avatar);
                list.add(bean);
            }
            return FeedEndpoints.listModel(list, uids.size());
        });

        server.route("good/edit", call -> s.editGoods(call.user(), call));
        server.route("good/list", call -> {
            call.user();
            String shopId = call.require("shop_id");
            String sale = call.param("sale", "");
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (Goods g : s.goods.values()) {
                    if (g.shopId.equals(shopId) && (sale.isEmpty() || sale.equals(g.status))) {
                        list.add(s.goodsBean(g));
                    }
                }
            }
            return FeedEndpoints.listModel(FeedEndpoints.slice(list, call), list.size());
        });
        server.route("good/detail", call -> {
            call.user();
            return s.goodsBean(s.goods(call.require("good_id")));
        });

        // 收藏小店: 其他收藏交给动态的接口
        final ValleyServer.Endpoint collect = server.endpoint("social/collect");
        final ValleyServer.Endpoint unCollect = server.endpoint("social/unCollect");
        final ValleyServer.Endpoint myCollect = server.endpoint("social/myCollect");
        server.route("social/collect", call -> {
            if (!"shop".equals(call.param("type"))) {
                return collect.handle(call);
            }
            UserStore.User me = call.user();
            Shop shop = s.shop(call.require("item_id"));
            synchronized (s) {
                s.collects.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(shop.id);
            }
            return "收藏成功";
        });
        server.route("social/unCollect", call -> {
            if (!"shop".equals(call.param("type"))) {
                return unCollect.handle(call);
            }
            UserStore.User me = call.user();
            String id = call.require("item_id");
            synchronized (s) {
                s.collects.getOrDefault(me.uid, new LinkedHashSet<>()).remove(id);
            }
            return "取消收藏";
        });
        server.route("social/myCollect", call -> {
            if (!"shop".equals(call.param("type"))) {
                return myCollect.handle(call);
            }
            UserStore.User me = call.user();
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (String id : s.collects.getOrDefault(me.uid, new LinkedHashSet<>())) {
                    Shop shop = s.shops.get(id);
                    if (shop != null) {
                        list.add(s.shopBean(shop, me.uid));
                    }
                }
            }
            return FeedEndpoints.listModel(FeedEndpoints.slice(list, call), list.size());
        });

        server.route("auth/apply", call -> {
            UserStore.User me = call.user();
            Verified v = new Verified();
            v.trueName = call.require("true_name");
            v.idCard = call.require("id_card");
            if (!v.idCard.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(ApiError.BAD_PARAM, "身份证号码不对");
            }
            v.cardFront = call.require("card_front");
            v.cardBack = call.require("card_back");
            v.cardHand = call.require("card_hand");
            synchronized (s) {
                s.verified.put(me.uid, v);
            }
            me.did("3");
            return "提交成功";
        });
        server.route("auth/detail", call -> {
            UserStore.User me = call.user();
            Verified v;
            synchronized (s) {
                v = s.verified.get(me.uid);
            }
            if (v == null) {
                return null;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("true_name", v.trueName);
            bean.put("id_card", v.idCard);
            bean.put("card_front", v.cardFront);
            bean.put("card_back", v.cardBack);
            bean.put("card_hand", v.cardHand);
            bean.put("status", v.status);
            bean.put("check_reason", "");
            return bean;
        });

        server.route("pay/price", call -> {
            call.user();
            Map<String, Object> noCode = new LinkedHashMap<>();
            noCode.put("money", SHOP_PRICE);
            noCode.put("favorable_money", 0);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("no_code", noCode);
            bean.put("money", SHOP_PRICE - INVITE_FAVORABLE);
            bean.put("favorable_money", INVITE_FAVORABLE);
            return bean;
        });
        server.route("shop/createOrder", call -> s.createOrder(call.user(), call.param("code", "")));
        server.route("pay/pay", call -> {
            UserStore.User me = call.user();
            Order order;
            synchronized (s) {
                order = s.orders.get(call.require("trade_no"));
                if (order == null || !order.uid.equals(me.uid) || !"0".equals(order.status)) {
                    throw new ApiError(BAD_ORDER, "订单不存在或已支付");
                }
            }
            if (order.money > 0) {
                server.wallets().pay(me.uid, order.money, "开通小店");
            }
            synchronized (s) {
                order.status = "2";
                if (order.inviter != null) {
                    server.wallets().credit(order.inviter, order.favorable, "邀请开店收益");
                }
            }
            return "支付成功";
        });

        server.route("agent/apply", call -> {
            UserStore.User me = call.user();
            synchronized (s) {
                if (!s.verified.containsKey(me.uid)) {
                    throw new ApiError(NOT_VERIFIED, "请先实名认证");
                }
            }
            Order order = s.newOrder(me.uid, SHOP_PRICE, 0, null);
            order.kind = "agent";
            for (String key : new String[]{"phone", "qq", "weixin", "email", "address", "brief"}) {
                order.apply.put(key, call.param(key, ""));
            }
            return s.orderBean(order);
        });
        server.route("agent/detail", call -> {
            UserStore.User me = call.user();
            Order order = s.lastOrder(me.uid, "agent");
            if (order == null) {
                return null;
            }
            Map<String, Object> bean = s.orderBean(order);
            bean.putAll(order.apply);
            bean.put("status", order.status);
            bean.put("code", s.codeOf(me.uid));
            return bean;
        });
        server.route("agent/income", call -> {
            UserStore.User me = call.user();
            List<Object> list = new ArrayList<>();
            int total = 0;
            synchronized (s) {
                for (Order order : s.orders.values()) {
                    if (me.uid.equals(order.inviter) && "2".equals(order.status)) {
                        UserStore.User user = server.users().get(order.uid);
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("uid", order.uid);
                        info.put("username", user == null ? "" : user.username);
                        info.put("avatar", user == null ? "" : user.avatar);
                        Map<String, Object> bean = new LinkedHashMap<>();
                        bean.put("status", order.status);
                        bean.put("money", order.favorable);
                        bean.put("user_info", info);
                        list.add(bean);
                        total += order.favorable;
                    }
                }
            }
            Map<String, Object> model = FeedEndpoints.listModel(FeedEndpoints.slice(list, call), list.size());
            model.put("invite_count", list.size());
            model.put("total_income", total);
            return model;
        });
        return s;
    }

    /** 一张 400x300 的纯色 PNG */
    static byte[] picture() {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0xE0A060));
        graphics.fillRect(0, 0, 400, 300);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void seed(Seed seed, FeedEndpoints feed) {
        for (JsonElement element : seed.list("shops")) {
            JsonObject o = element.getAsJsonObject();
            Shop shop = new Shop();
            shop.id = Seed.text(o, "shop_id");
            shop.uid = Seed.text(o, "uid");
            shop.name = Seed.text(o, "name");
            shop.brief = Seed.text(o, "brief");
            shop.images = Seed.text(o, "images").replace("${server}", server.url());
            for (String image : shop.images.split(",")) {
                feed.putFile(image.substring(image.lastIndexOf('/') + 1), picture());
            }
            shop.categoryIds = Seed.text(o, "category_ids");
            shop.categoryName = Seed.text(o, "category_name");
            shop.province = Seed.text(o, "province");
            shop.city = Seed.text(o, "city");
            shop.county = Seed.text(o, "county");
            shop.address = Seed.text(o, "address");
            shop.addressTitle = Seed.text(o, "address_title");
            shop.addressDetail = Seed.text(o, "address_detail");
            shop.lat = Seed.text(o, "lat");
            shop.lng = Seed.text(o, "lng");
            shop.contactNumber = Seed.text(o, "contact_number");
            shop.url = "";
            shops.put(shop.id, shop);
            if (o.has("goods")) {
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    JsonObject go = g.getAsJsonObject();
                    Goods goods = new Goods();
                    goods.id = Seed.text(go, "good_id");
                    goods.shopId = shop.id;
                    goods.uid = shop.uid;
                    goods.name = Seed.text(go, "name");
                    goods.images = Seed.text(go, "images").replace("${server}", server.url());
                    goods.price = Seed.text(go, "price");
                    goods.unit = Seed.text(go, "unit");
                    goods.brief = Seed.text(go, "brief");
                    goods.url = "";
                    this.goods.put(goods.id, goods);
                }
            }
        }
    }

    private synchronized Object editShop(UserStore.User me, ApiCall call) {
        String shopId = call.param("shop_id", "");
        Shop shop;
        if (shopId.isEmpty()) {
            if (!verified.containsKey(me.uid)) {
                throw new ApiError(NOT_VERIFIED, "请先实名认证");
            }
            shop = new Shop();
            shop.id = String.valueOf(nextId++);
            shop.uid = me.uid;
        } else {
            shop = shop(shopId);
            if (!shop.uid.equals(me.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "不是你的店铺");
            }
        }
        shop.name = call.require("name");
        shop.brief = call.param("brief", "");
        shop.images = call.require("images");
        shop.categoryIds = call.param("category_ids", "");
        shop.categoryName = call.param("category_name", "");
        shop.province = call.param("province", "");
        shop.city = call.param("city", "");
        shop.county = call.param("county", "");
        shop.address = call.param("address", "");
        shop.addressTitle = call.param("address_title", "");
        shop.addressDetail = call.param("address_detail", "");
        shop.lat = call.param("lat", "");
        shop.lng = call.param("lng", "");
        shop.contactNumber = call.require("contact_number");
        shop.url = call.param("url", "");
        shops.put(shop.id, shop);
        return shop.id;
    }

    private synchronized Object editGoods(UserStore.User me, ApiCall call) {
        String goodId = call.param("good_id", "");
        Goods g;
        if (goodId.isEmpty()) {
            Shop shop = shop(call.require("shop_id"));
            if (!shop.uid.equals(me.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "不是你的店铺");
            }
            g = new Goods();
            g.id = String.valueOf(nextId++);
            g.shopId = shop.id;
            g.uid = me.uid;
        } else {
            g = goods(goodId);
            if (!g.uid.equals(me.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "不是你的商品");
            }
        }
        g.name = call.require("name");
        g.images = call.param("images", g.images == null ? "" : g.images);
        g.price = call.require("price");
        g.unit = call.param("unit", "");
        g.brief = call.param("brief", "");
        g.url = call.param("url", "");
        g.status = call.param("status", g.status);
        goods.put(g.id, g);
        return g.id;
    }

    private synchronized Object createOrder(UserStore.User me, String code) {
        String inviter = null;
        if (!code.isEmpty()) {
            inviter = inviteCodes.get(code);
            if (inviter == null) {
                throw new ApiError(BAD_INVITE_CODE, "邀请码不存在");
            }
        }
        Order order = newOrder(me.uid, inviter == null ? SHOP_PRICE : SHOP_PRICE - INVITE_FAVORABLE,
                inviter == null ? 0 : INVITE_FAVORABLE, inviter);
        order.code = code;
        Map<String, Object> bean = orderBean(order);
        if (inviter != null) {
            UserStore.User user = server.users().get(inviter);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", inviter);
            info.put("username", user == null ? "" : user.username);
            info.put("avatar", user == null ? "" : user.avatar);
            bean.put("user_info", info);
            bean.put("uid", inviter);
            bean.put("username", user == null ? "" : user.username);
        }
        return bean;
    }

    private synchronized Order newOrder(String uid, int money, int favorable, String inviter) {
        Order order = new Order();
        order.tradeNo = "S" + (nextId++);
        order.uid = uid;
        order.money = money;
        order.favorable = favorable;
        order.inviter = inviter;
        orders.put(order.tradeNo, order);
        return order;
    }

    private synchronized Order lastOrder(String uid, String kind) {
        Order last = null;
        for (Order order : orders.values()) {
            if (order.uid.equals(uid) && order.kind.equals(kind)) {
                last = order;
            }
        }
        return last;
    }

    /** 已支付的合伙人的邀请码 (第一次查看时生成) */
    private synchronized String codeOf(String uid) {
        Order apply = lastOrder(uid, "agent");
        if (apply == null || !"2".equals(apply.status)) {
            return "";
        }
        for (Map.Entry<String, String> entry : inviteCodes.entrySet()) {
            if (entry.getValue().equals(uid)) {
                return entry.getKey();
            }
        }
        String code = "K" + uid;
        inviteCodes.put(code, uid);
        return code;
    }

    private Map<String, Object> orderBean(Order order) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("trade_no", order.tradeNo);
        bean.put("money", order.money);
        bean.put("favorable_money", order.favorable);
        bean.put("code", order.code == null ? "" : order.code);
        bean.put("expire", 900);
        return bean;
    }

    private synchronized Shop shop(String id) {
        Shop shop = shops.get(id);
        if (shop == null) {
            throw new ApiError(ApiError.BAD_PARAM, "店铺不存在");
        }
        return shop;
    }

    private synchronized Goods goods(String id) {
        Goods g = goods.get(id);
        if (g == null) {
            throw new ApiError(ApiError.BAD_PARAM, "商品不存在");
        }
        return g;
    }

    private synchronized List<Shop> select(java.util.function.Predicate<Shop> filter) {
        List<Shop> list = new ArrayList<>();
        for (Shop shop : shops.values()) {
            if (filter.test(shop)) {
                list.add(shop);
            }
        }
        return list;
    }

    private Map<String, Object> shopListBean(Shop shop) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("shop_id", shop.id);
        bean.put("name", shop.name);
        bean.put("images", shop.images);
        bean.put("status", "1");
        bean.put("address", shop.address);
        return bean;
    }

    synchronized Map<String, Object> shopBean(Shop shop, String viewer) {
        int favs = 0;
        for (Set<String> set : collects.values()) {
            favs += set.contains(shop.id) ? 1 : 0;
        }
        int goodsNum = 0;
        for (Goods g : goods.values()) {
            goodsNum += g.shopId.equals(shop.id) ? 1 : 0;
        }
        UserStore.User owner = server.users().get(shop.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", shop.uid);
        info.put("username", owner == null ? "" : owner.username);
        info.put("avatar", owner == null ? "" : owner.avatar);
        Verified v = verified.get(shop.uid);
        info.put("is_auth", v != null && "1".equals(v.status) ? "1" : "0");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("shop_id", shop.id);
        bean.put("id", shop.id);
        bean.put("uid", shop.uid);
        bean.put("name", shop.name);
        bean.put("brief", shop.brief);
        bean.put("images", shop.images);
        bean.put("category_ids", shop.categoryIds);
        bean.put("category_name", shop.categoryName);
        bean.put("province", shop.province);
        bean.put("city", shop.city);
        bean.put("county", shop.county);
        bean.put("address", shop.address);
        bean.put("address_title", shop.addressTitle);
        bean.put("address_detail", shop.addressDetail);
        bean.put("lat", shop.lat);
        bean.put("lng", shop.lng);
        bean.put("contact_number", shop.contactNumber);
        bean.put("url", shop.url);
        bean.put("distance", "");
        bean.put("fav_cnt", String.valueOf(favs));
        bean.put("goods_num", String.valueOf(goodsNum));
        bean.put("is_hot", "0");
        bean.put("new_visitor", String.valueOf(shop.visitors.size()));
        bean.put("is_collected", collects.getOrDefault(viewer, new LinkedHashSet<>()).contains(shop.id) ? "1" : "0");
        bean.put("user_info", info);
        return bean;
    }

    private Map<String, Object> goodsBean(Goods g) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("good_id", g.id);
        bean.put("shop_id", g.shopId);
        bean.put("uid", g.uid);
        bean.put("name", g.name);
        bean.put("images", g.images);
        bean.put("price", g.price);
        bean.put("unit", g.unit);
        bean.put("brief", g.brief);
        bean.put("url", g.url);
        bean.put("fav_cnt", "0");
        bean.put("status", g.status);
        bean.put("shop_status", "1");
        return bean;
    }
}
