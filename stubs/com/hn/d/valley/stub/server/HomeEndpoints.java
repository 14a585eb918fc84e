/*
 * Backend stand-in (stubs/): the home-map endpoints of the stand-in server: red packets on the map
 * (square/packageList, pick, packageDetail, packageHistory), the people and shops near a place
 * (square/online, user/nearUser, square/nearShop, square/shopOutlineInfo, shop/near, their categories
 * square/getFilterBtns), the notice
 * bar (square/getNotice), search of users and shops (search/complex), the daily tasks
 * (square/dailyTask), the boards (group/formsRankDetail) and the first-run checks: the novice gift
 * (reward/noviceCheck, pickNoviceGift: once per account, into the balance) and the new-year ad
 * (ads/getTheNewYearAd, seed section new_year_ad, empty without it). A map packet is split when it
 * is seeded, like a chat packet; a grab takes the next part into the grabber's balance through the
 * WalletStore, and its grabbers are answered on redbag/resultlist. A user may grab as many a day as
 * the daily tasks allow, and only within RANGE of the place the app last sent for the user.
 * square/sendPackage puts the user's packet on the map, paid from the balance (a short balance is refused).
 * Seed sections: home_positions {"uid": [lat, lng]}, map_packets, home_notices, day_tasks; the shops are
 * ShopEndpoints' (section shops), one record a shop.
 * Pick codes as OpenSqureRedPacketUIDialog reads them: 4 can grab (check only), 0 grabbed,
 * 5 grabbed already, 6 expired, 7 empty, 8 not allowed (the sender's own packet).
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeEndpoints {

    /** 红包不存在 */
    static final int NO_PACKET = 1007;
    static final long EXPIRE_MS = 24 * 60 * 60 * 1000L;
    /** 地图上显示的范围 (米) */
    static final double RANGE = 10000;
    /** 每天可以抢的红包数 (不算任务加的) */
    static final int BASE_COUNT = 3;
    /** 新人红包 (分) */
    static final int NOVICE_GIFT = 188;

    /** 地图上的一个红包 */
    static class MapPacket {
        String id, uid, content, type = "0", shopId = "", media = "", mediaType = "0";
        int money, num, random;
        double lat, lng;
        long created = System.currentTimeMillis();
        final List<Integer> parts = new ArrayList<>();
        /** 领取的记录: uid, 金额, 时间 (秒) */
        final List<Object[]> grabs = new ArrayList<>();
    }

    private final ValleyServer server;
    private final WalletStore wallets;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, MapPacket> packets = new LinkedHashMap<>();
    private final Map<String, double[]> positions = new LinkedHashMap<>();
    private final List<String> notices = new ArrayList<>();
    /** 领过新人红包的帐号 */
    private final Set<String> noviceGiftUsers = new HashSet<>();

    private HomeEndpoints(ValleyServer server) {
        this.server = server;
        this.wallets = server.wallets();
        Seed seed = server.seed();
        for (Map.Entry<String, JsonElement> entry : seed.object("home_positions").entrySet()) {
            JsonArray p = entry.getValue().getAsJsonArray();
            positions.put(entry.getKey(), new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()});
        }
        for (JsonElement element : seed.list("map_packets")) {
            JsonObject o = element.getAsJsonObject();
            MapPacket packet = new MapPacket();
            packet.uid = Seed.text(o, "uid");
            packet.content = Seed.text(o, "content");
            packet.type = o.has("type") ? Seed.text(o, "type") : "0";
            packet.shopId = Seed.text(o, "shop_id");
            packet.money = o.get("money").getAsInt();
            packet.num = o.get("num").getAsInt();
            packet.random = o.has("random") ? o.get("random").getAsInt() : 0;
            packet.lat = o.get("lat").getAsDouble();
            packet.lng = o.get("lng").getAsDouble();
            add(packet);
        }
        for (JsonElement element : seed.list("home_notices")) {
            notices.add(element.getAsString());
        }
    }

    static void install(final ValleyServer server) {
        final HomeEndpoints h = new HomeEndpoints(server);

        server.route("square/packageList", call -> {
            String uid = call.user().uid;
            return h.packageList(uid, lat(call), lng(call));
        });
        server.route("square/pick", call -> {
            String uid = call.user().uid;
            MapPacket packet = h.packet(call.require("package_id"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("code", "0".equals(call.param("is_pick")) ? h.status(packet, uid) : h.grab(packet, uid));
            return bean;
        });
        // 投放地图红包: 从余额付出 money (分), 分成 num 份放在 lat, lng; 返回红包的 id
        server.route("square/sendPackage", call -> {
            UserStore.User user = call.user();
            String uid = user.uid;
            MapPacket packet = new MapPacket();
            packet.uid = uid;
            packet.content = call.param("content", "");
            packet.media = call.param("media", "");
            packet.mediaType = call.param("media_type", "0");
            packet.money = Integer.parseInt(call.require("money"));
            packet.num = Integer.parseInt(call.require("num"));
            packet.random = Integer.parseInt(call.param("random", "1"));
            packet.lat = lat(call);
            packet.lng = lng(call);
            if (packet.num < 1 || packet.money < packet.num) {
                throw new ApiError(ApiError.BAD_PARAM, "每份红包至少 0.01 元");
            }
            h.wallets.pay(uid, packet.money, "投放红包");
            user.did("5");
            return h.add(packet).id;
        });
        server.route("square/packageDetail", call -> {
            String uid = call.user().uid;
            return h.detail(h.packet(call.require("package_id")), uid);
        });
        // 领取记录: 地图红包的由这里回答, 其他的交给聊天红包
        final ValleyServer.Endpoint chatResults = server.endpoint("redbag/resultlist");
        server.route("redbag/resultlist", call -> {
            MapPacket packet = h.packets.get(call.param("redid", ""));
            if (packet == null && chatResults != null) {
                return chatResults.handle(call);
            }
            call.user();
            return h.results(h.packet(call.require("redid")), Long.parseLong(call.param("lastid", "0")));
        });
        server.route("square/packageHistory", call -> {
            String uid = call.user().uid;
            return h.history(uid, "1".equals(call.param("tab", "1")));
        });
        server.route("square/online", call -> {
            String uid = call.user().uid;
            return listModel(h.nearUsers(uid, lat(call), lng(call), "0"));
        });
        server.route("user/nearUser", call -> {
            String uid = call.user().uid;
            return listModel(h.nearUsers(uid, lat(call), lng(call), call.param("sex", "0")));
        });
        server.route("square/nearShop", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (ShopEndpoints.Shop shop : h.shopsNear(lat(call), lng(call))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", shop.id);
                bean.put("uuid", "shop_" + shop.id);
                bean.put("filter", shop.categoryIds.isEmpty() ? 0 : Integer.parseInt(shop.categoryIds.split(",")[0]));
                bean.put("lat", shop.lat);
                bean.put("lng", shop.lng);
                list.add(bean);
            }
            return listModel(list);
        });
        server.route("square/shopOutlineInfo", call -> {
            call.user();
            return h.outline(h.shop(call.require("shop_id")));
        });
        // 地图上商家的分类按钮: 附近商家的分类
        server.route("square/getFilterBtns", call -> {
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            for (ShopEndpoints.Shop shop : h.shops()) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", shop.categoryIds.split(",")[0]);
                bean.put("name", shop.categoryName.split(",")[0]);
                bean.put("desc", "");
                bean.put("icon", "");
                types.putIfAbsent(shop.categoryIds.split(",")[0], bean);
            }
            return new ArrayList<>(types.values());
        });
        // 附近的店, 一页 limit 个 (page 从 1 起, 过了最后一页是空的)
        server.route("shop/near", call -> {
            String uid = call.user().uid;
            double lat = lat(call), lng = lng(call);
            int limit = Integer.parseInt(call.param("limit", "20"));
            int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
            List<ShopEndpoints.Shop> near = h.shopsNear(lat, lng);
            List<Map<String, Object>> list = new ArrayList<>();
            for (ShopEndpoints.Shop shop : near.subList(Math.min(near.size(), (page - 1) * limit), Math.min(near.size(), page * limit))) {
                list.add(h.shopDetail(shop, uid, lat, lng));
            }
            return list;
        });
        server.route("square/getNotice", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String notice : h.notices) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("title", notice);
                list.add(bean);
            }
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("notices", list);
            return model;
        });
        server.route("search/complex", call -> {
            call.user();
            return listModel(h.search(call.require("s"), call.param("type", "1"), lat(call), lng(call)));
        });
        server.route("square/dailyTask", call -> h.dailyTask(call.user()));
        // 新人红包: 每个帐号领一次, 进余额
        server.route("reward/noviceCheck", call -> h.noviceCheck(call.user().uid));
        server.route("reward/pickNoviceGift", call -> h.pickNoviceGift(call.user().uid));
        // 新年广告: 种子里的 new_year_ad, 没有时为空
        server.route("ads/getTheNewYearAd", call -> {
            call.user();
            JsonObject ad = server.seed().object("new_year_ad");
            Map<String, Object> bean = new LinkedHashMap<>();
            for (String key : new String[]{"cover", "content", "btn_name"}) {
                bean.put(key, Seed.text(ad, key));
            }
            return bean;
        });
        server.route("group/formsRankDetail", call -> {
            String uid = call.user().uid;
            return h.rank(uid, Integer.parseInt(call.param("type", "0")));
        });
    }

    static double lat(ApiCall call) {
        return Double.parseDouble(call.param("lat", "0"));
    }

    static double lng(ApiCall call) {
        return Double.parseDouble(call.param("lng", "0"));
    }

    static Map<String, Object> listModel(List<?> list) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("data_list", list);
        model.put("data_count", list.size());
        return model;
    }

    /** 两点间的距离 (米) */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** 放上地图: 分好每一份 (拼手气的每份在 1 分和剩下平均数的两倍之间随机) */
    synchronized MapPacket add(MapPacket packet) {
        int left = packet.money;
        for (int i = packet.num; i > 1; i--) {
            int part = packet.random == 1 ? 1 + random.nextInt(Math.max(1, left / i * 2 - 1)) : left / i;
            packet.parts.add(part);
            left -= part;
        }
        packet.parts.add(left);
        packet.id = String.valueOf(90001 + packets.size());
        packets.put(packet.id, packet);
        return packet;
    }

    synchronized MapPacket packet(String id) {
        MapPacket packet = packets.get(id);
        if (packet == null) {
            throw new ApiError(NO_PACKET, "红包不存在");
        }
        return packet;
    }

    private synchronized Object[] grabOf(MapPacket packet, String uid) {
        for (Object[] grab : packet.grabs) {
            if (grab[0].equals(uid)) {
                return grab;
            }
        }
        return null;
    }

    /** 4 可以抢, 5 已经抢过, 7 抢光, 6 过期, 8 自己的 */
    synchronized int status(MapPacket packet, String uid) {
        if (grabOf(packet, uid) != null) {
            return 5;
        }
        if (packet.parts.isEmpty()) {
            return 7;
        }
        if (packet.created + EXPIRE_MS < System.currentTimeMillis()) {
            return 6;
        }
        if (packet.uid.equals(uid)) {
            return 8;
        }
        return 4;
    }

    /** 抢: 下一份进余额, 返回 0; 不能抢时返回状态 (今天的次数用完了, 或者离红包太远: 8) */
    synchronized int grab(MapPacket packet, String uid) {
        int status = status(packet, uid);
        if (status != 4) {
            return status;
        }
        Map<String, Object> task = dailyTask(server.users().get(uid));
        double[] at = positions.get(uid);
        if ((int) task.get("used_count") >= (int) task.get("base_count") + (int) task.get("permanent_count") + (int) task.get("temporary_count")
                || at != null && distance(at[0], at[1], packet.lat, packet.lng) > RANGE) {
            return 8;
        }
        int part = packet.parts.remove(0);
        packet.grabs.add(new Object[]{uid, part, System.currentTimeMillis() / 1000});
        wallets.credit(uid, part, "红包广场的红包");
        return 0;
    }

    private synchronized Map<String, Object> packageList(String uid, double lat, double lng) {
        if (lat != 0 || lng != 0) {
            positions.put(uid, new double[]{lat, lng});
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (MapPacket packet : packets.values()) {
            if (distance(lat, lng, packet.lat, packet.lng) > RANGE) {
                continue;
            }
            UserStore.User sender = server.users().get(packet.uid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("package_id", packet.id);
            bean.put("uid", packet.uid);
            bean.put("username", sender == null ? "" : sender.username);
            bean.put("avatar", sender == null ? "" : sender.avatar);
            bean.put("is_vip", "0");
            bean.put("lat", String.valueOf(packet.lat));
            bean.put("lng", String.valueOf(packet.lng));
            bean.put("enable", status(packet, uid) == 4 ? 1 : 0);
            list.add(bean);
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("enable", 1);
        model.put("data_list", list);
        return model;
    }

    /** PackageDetailBean */
    private synchronized Map<String, Object> detail(MapPacket packet, String uid) {
        UserStore.User sender = server.users().get(packet.uid);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("package_id", packet.id);
        detail.put("uid", packet.uid);
        detail.put("type", packet.type);
        detail.put("content", packet.content);
        detail.put("package_content", packet.content);
        detail.put("media", packet.media);
        detail.put("media_type", packet.mediaType);
        detail.put("lat", String.valueOf(packet.lat));
        detail.put("lng", String.valueOf(packet.lng));
        ShopEndpoints.Shop shop = packet.shopId.isEmpty() ? null : findShop(packet.shopId);
        if (shop != null) {
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("shop_name", shop.name);
            extra.put("brief", shop.brief);
            extra.put("images", shop.images);
            extra.put("url", shop.url);
            extra.put("city", shop.city);
            extra.put("county", shop.county);
            //读的人把 city, county 和 address 接起来
            extra.put("address", shop.addressDetail);
            detail.put("extra", extra);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        int grabMoney = 0, mine = 0;
        for (Object[] grab : packet.grabs) {
            UserStore.User user = server.users().get((String) grab[0]);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("uid", grab[0]);
            bean.put("username", user == null ? "" : user.username);
            bean.put("avatar", user == null ? "" : user.avatar);
            result.add(bean);
            grabMoney += (Integer) grab[1];
            if (grab[0].equals(uid)) {
                mine = (Integer) grab[1];
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", packet.uid);
        info.put("username", sender == null ? "" : sender.username);
        info.put("avatar", sender == null ? "" : sender.avatar);
        info.put("is_vip", 0);
        info.put("num", packet.num);
        info.put("grabnum", packet.grabs.size());
        info.put("money", packet.money);
        info.put("mygrabmoney", mine);
        info.put("result", result);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("packageId", packet.id);
        bean.put("package_status", status(packet, uid));
        bean.put("has_diamond", 0);
        bean.put("detail", detail);
        bean.put("package_info", info);
        return bean;
    }

    /** 领取记录 (GrabedRDDetail.ResultBean), id 大于 lastId 的 */
    private synchronized List<Map<String, Object>> results(MapPacket packet, long lastId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < packet.grabs.size(); i++) {
            Object[] grab = packet.grabs.get(i);
            if (i + 1 <= lastId) {
                continue;
            }
            UserStore.User user = server.users().get((String) grab[0]);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", i + 1);
            bean.put("uid", grab[0]);
            bean.put("username", user == null ? "" : user.username);
            bean.put("avatar", user == null ? "" : user.avatar);
            bean.put("money", grab[1]);
            bean.put("created", grab[2]);
            list.add(bean);
        }
        return list;
    }

    /** PackageHistoryModel: sent 为 true 时是我发出的, 否则是我抢到的 */
    private synchronized Map<String, Object> history(String uid, boolean sent) {
        int expense = 0, income = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (MapPacket packet : packets.values()) {
            Object[] grab = grabOf(packet, uid);
            if (packet.uid.equals(uid)) {
                expense += packet.money;
            }
            if (grab != null) {
                income += (Integer) grab[1];
            }
            if (sent ? !packet.uid.equals(uid) : grab == null) {
                continue;
            }
            UserStore.User sender = server.users().get(packet.uid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("package_id", packet.id);
            bean.put("uid", packet.uid);
            bean.put("username", sender == null ? "" : sender.username);
            bean.put("avatar", sender == null ? "" : sender.avatar);
            bean.put("content", packet.content);
            bean.put("media", packet.media);
            bean.put("media_type", packet.mediaType);
            bean.put("created", String.valueOf(sent ? packet.created / 1000 : (Long) grab[2]));
            bean.put("status", packet.parts.isEmpty() ? 1 : 0);
            list.add(0, bean);
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("expense", String.valueOf(expense));
        model.put("income", String.valueOf(income));
        model.put("data_list", list);
        return model;
    }

    /** 范围内的人, 由近到远 (sex 为 0 时不分); 问的人的位置记下来 */
    private synchronized List<Map<String, Object>> nearUsers(String uid, final double lat, final double lng, String sex) {
        if (lat != 0 || lng != 0) {
            positions.put(uid, new double[]{lat, lng});
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> uids = new ArrayList<>(positions.keySet());
        uids.sort(Comparator.comparingDouble(u -> distance(lat, lng, positions.get(u)[0], positions.get(u)[1])));
        for (String id : uids) {
            UserStore.User user = server.users().get(id);
            if (user == null || id.equals(uid) || !("0".equals(sex) || sex.equals(user.sex))
                    || distance(lat, lng, positions.get(id)[0], positions.get(id)[1]) > RANGE) {
                continue;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("uid", user.uid);
            bean.put("username", user.username);
            bean.put("avatar", user.avatar);
            bean.put("sex", user.sex);
            list.add(bean);
        }
        return list;
    }

    /** 所有的店: ShopEndpoints 的, 一个店一条 */
    private List<ShopEndpoints.Shop> shops() {
        synchronized (server.shops()) {
            return new ArrayList<>(server.shops().shops.values());
        }
    }

    private ShopEndpoints.Shop findShop(String id) {
        synchronized (server.shops()) {
            return server.shops().shops.get(id);
        }
    }

    /** 店里的商品 */
    private List<ShopEndpoints.Goods> goods(ShopEndpoints.Shop shop) {
        List<ShopEndpoints.Goods> list = new ArrayList<>();
        synchronized (server.shops()) {
            for (ShopEndpoints.Goods g : server.shops().goods.values()) {
                if (g.shopId.equals(shop.id)) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    /** 到店的距离 (米) */
    static double distance(double lat, double lng, ShopEndpoints.Shop shop) {
        return distance(lat, lng, Double.parseDouble(shop.lat), Double.parseDouble(shop.lng));
    }

    /** 范围内的店, 由近到远 */
    private List<ShopEndpoints.Shop> shopsNear(final double lat, final double lng) {
        List<ShopEndpoints.Shop> list = new ArrayList<>();
        for (ShopEndpoints.Shop shop : shops()) {
            if (distance(lat, lng, shop) <= RANGE) {
                list.add(shop);
            }
        }
        list.sort(Comparator.comparingDouble(s -> distance(lat, lng, s)));
        return list;
    }

    private ShopEndpoints.Shop shop(String id) {
        ShopEndpoints.Shop shop = findShop(id);
        if (shop == null) {
            throw new ApiError(ApiError.BAD_PARAM, "店铺不存在");
        }
        return shop;
    }

    /** HomeShopDetailModel */
    private Map<String, Object> outline(ShopEndpoints.Shop shop) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", shop.id);
        bean.put("uid", shop.uid);
        bean.put("name", shop.name);
        bean.put("brief", shop.brief);
        bean.put("images", shop.images);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (ShopEndpoints.Goods g : goods(shop)) {
            Map<String, Object> good = new LinkedHashMap<>();
            good.put("good_id", g.id);
            good.put("name", g.name);
            good.put("images", g.images);
            good.put("price", g.price);
            goods.add(good);
        }
        bean.put("goods_list", goods);
        return bean;
    }

    /** ShopDetailBean (the shop page's, as uid sees it), with its distance (米) from lat, lng and its goods */
    private Map<String, Object> shopDetail(ShopEndpoints.Shop shop, String uid, double lat, double lng) {
        Map<String, Object> bean = server.shops().shopBean(shop, uid);
        bean.put("distance", String.valueOf((int) distance(lat, lng, shop)));
        List<Map<String, Object>> goods = new ArrayList<>();
        for (ShopEndpoints.Goods g : goods(shop)) {
            Map<String, Object> good = new LinkedHashMap<>();
            good.put("id", g.id);
            good.put("name", g.name);
            good.put("images", g.images);
            good.put("price", g.price);
            goods.add(good);
        }
        bean.put("goods_list", goods);
        return bean;
    }

    /** 搜索: type 1 用户 (名字), 2 店铺 (名字和简介) */
    private synchronized List<Map<String, Object>> search(String word, String type, double lat, double lng) {
        List<Map<String, Object>> list = new ArrayList<>();
        if ("2".equals(type)) {
            for (ShopEndpoints.Shop shop : shopsNear(lat, lng)) {
                if (shop.name.contains(word) || shop.brief.contains(word)) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("shop_id", shop.id);
                    bean.put("uid", shop.uid);
                    bean.put("name", shop.name);
                    bean.put("images", shop.images);
                    bean.put("brief", shop.brief);
                    bean.put("tags_name", shop.categoryName);
                    bean.put("distance", String.valueOf((int) distance(lat, lng, shop)));
                    list.add(bean);
                }
            }
        } else {
            for (UserStore.User user : server.users().all()) {
                if (user.username.contains(word)) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("uid", user.uid);
                    bean.put("username", user.username);
                    bean.put("avatar", user.avatar);
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * DayTaskBean: 每天可以抢 base_count 个, 做完的任务加次数 (is_permanent 的一直有效); used_count 是今天抢过的.
     * 一个任务在它的事做过时算做完 (UserStore.User.did: 2 改资料, 3 实名认证, 4 存个人标签, 5 投放红包), 不是永久的只算今天做的.
     */
    private synchronized Map<String, Object> dailyTask(UserStore.User user) {
        long today = System.currentTimeMillis() / 1000 / 86400;
        int used = 0;
        for (MapPacket packet : packets.values()) {
            Object[] grab = grabOf(packet, user.uid);
            if (grab != null && (Long) grab[2] / 86400 == today) {
                used++;
            }
        }
        int permanent = 0, temporary = 0;
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (JsonElement element : server.seed().list("day_tasks")) {
            JsonObject o = element.getAsJsonObject();
            int add = o.get("add_count").getAsInt();
            boolean isPermanent = o.get("is_permanent").getAsInt() == 1;
            Long done = user.tasks.get(Seed.text(o, "behavior"));
            boolean finished = done != null && (isPermanent || done / 1000 / 86400 == today);
            if (finished && isPermanent) {
                permanent += add;
            } else if (finished) {
                temporary += add;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("add_count", add);
            bean.put("behavior", Seed.text(o, "behavior"));
            bean.put("behavior_desc", Seed.text(o, "behavior_desc"));
            bean.put("exec_count", finished ? 1 : 0);
            bean.put("is_finished", finished ? 1 : 0);
            bean.put("is_permanent", isPermanent ? 1 : 0);
            tasks.add(bean);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("base_count", BASE_COUNT);
        bean.put("permanent_count", permanent);
        bean.put("temporary_count", temporary);
        bean.put("used_count", used);
        bean.put("task_list", tasks);
        return bean;
    }

    /** 1: 还有新人红包没有领 */
    private synchronized int noviceCheck(String uid) {
        return noviceGiftUsers.contains(uid) ? 0 : 1;
    }

    private synchronized String pickNoviceGift(String uid) {
        if (!noviceGiftUsers.add(uid)) {
            throw new ApiError(ApiError.BAD_PARAM, "已经领过新人红包了");
        }
        wallets.credit(uid, NOVICE_GIFT, "新人红包");
        return "领取成功";
    }

    /** ListNameBean: 3 红包榜 (在红包广场抢到的钱), 其他的榜按钱包里的数 (WalletStore.board) */
    private synchronized Map<String, Object> rank(String uid, int type) {
        Map<String, Long> sums = new LinkedHashMap<>(wallets.board(type, WalletEndpoints.DIAMOND_RATE));
        if (type == 3) {
            for (MapPacket packet : packets.values()) {
                for (Object[] grab : packet.grabs) {
                    sums.merge((String) grab[0], (long) (Integer) grab[1], Long::sum);
                }
            }
        }
        List<Map.Entry<String, Long>> entries = new ArrayList<>(sums.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> items = new ArrayList<>();
        long myValue = 0;
        int myRank = 0;
        for (Map.Entry<String, Long> entry : entries) {
            UserStore.User user = server.users().get(entry.getKey());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("rank", items.size() + 1);
            bean.put("uid", entry.getKey());
            bean.put("username", user == null ? "" : user.username);
            bean.put("avatar", user == null ? "" : user.avatar);
            bean.put("change", 0);
            bean.put("value", entry.getValue());
            items.add(bean);
            if (entry.getKey().equals(uid)) {
                myValue = entry.getValue();
                myRank = items.size();
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("myvalue", myValue);
        bean.put("myrank", myRank);
        bean.put("items", items);
        return bean;
    }
}
