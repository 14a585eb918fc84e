/*
 * Backend stand-in (stubs/): the wallet endpoints of the stand-in server (wallet/*, coin/*, vip/*,
 * user/bindPhone) over WalletStore: the wallet and its pay PIN (the MD5 the app sends, kept as a
 * salted hash; three wrong tries lock it), paying missions (龙豆, 龙钻) and VIP from the balance,
 * withdrawing to the bound Alipay account after an SMS code, income and its exchange, bills, the
 * lucky draw after a reward (gift/rewardDraw).
 * Orders for Alipay (recharge, Alipay red packets) are written down and stay unpaid: the Alipay
 * stand-in never pays, so nothing is credited by them.
 * The wallet answers that the app reads as raw json carry their own code in the envelope
 * (200 ok, 401 wrong PIN with the tries left, 402 no PIN, 403 locked with the seconds left,
 * 1 code sent): those codes are thrown as ApiError(code, data). Red packets: RedPacketEndpoints.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Route handlers are registered by install, which builds one instance so that every lambda shares
 * the same WalletStore, UserStore, draw set and order list, and finally hands the same WalletStore
 * to RedPacketEndpoints. Purchases paid from the balance (龙豆, 龙钻, VIP) call wallets.pay first and
 * only then add the goods and write a bill, so an exception thrown by pay leaves the goods
 * untouched. checkPin keeps a per-account error count that is reset to zero on a correct PIN, when
 * the lock starts, and when the PIN is set again.
 */
public class WalletEndpoints {

    /** 龙钻的档位: 价格 (分), 龙钻 */
    static final int[][] DIAMONDS = {{600, 6}, {3000, 30}, {9800, 98}};
    /** 龙豆的档位 (元), 1 元 100 龙豆 */
    static final int[] COIN_RULES = {6, 30, 98};
    /** 会员: 月数, 价格 (分), 送的龙钻, 是否推荐 */
    static final int[][] VIP_PRICES = {{1, 1000, 10, 0}, {3, 2800, 30, 1}, {12, 9800, 120, 0}};
    static final long DAY_MS = 24 * 60 * 60 * 1000L;
    /** 支付密码连续错误的次数上限, 锁定的时间 */
    static final int PIN_TRIES = 3;
    static final long PIN_LOCK_MS = 3 * 60 * 60 * 1000L;
    /** 每天可以转出收益的次数, 最少转出 (分) */
    static final int EXCHANGE_LIMIT = 3, EXCHANGE_DOORSILL = 100;
    /** 1 龙钻 = 10 龙币 */
    static final int DIAMOND_RATE = 10;

    private final WalletStore wallets;
    private final UserStore users;
    /** 抽过奖的 uid|item_id */
    private final Set<String> draws = Collections.synchronizedSet(new HashSet<>());
    private final SecureRandom random = new SecureRandom();
    /** 支付宝订单 (都没有支付) */
    private final List<Map<String, String>> orders = new ArrayList<>();

    private WalletEndpoints(WalletStore wallets, UserStore users) {
        this.wallets = wallets;
        this.users = users;
    }

    /** 消费的通知 (附件类型 17): 买了什么 (dragon_coin 龙豆, diamond 龙钻), 多少个, 付了多少 (分) */
    void consumeNotice(String uid, String goods, int money, int coins) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("extend_type", "consume");
        data.put("goods", goods);
        data.put("money", money);
        data.put("created", System.currentTimeMillis() / 1000);
        data.put("extend", Collections.singletonMap("coins", coins));
        ChatStore.current.notice(uid, 17, data, "[消费] 消费提醒");
    }

    static void install(final ValleyServer server) {
        final WalletEndpoints w = new WalletEndpoints(WalletStore.of(server), server.users());
        final WalletStore wallets = w.wallets;
        final UserStore users = w.users;

        server.route("wallet/account", call -> {
            WalletStore.Account account = wallets.account(call.user().uid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("money", account.money);
            bean.put("has_pin", account.pinHash == null ? 0 : 1);
            bean.put("alipay", account.alipay);
            return bean;
        });
        server.route("wallet/password/confirm", call -> {
            w.checkPin(call.user().uid, call.require("password"));
            return "";
        });
        server.route("wallet/password/set", call -> {
            UserStore.User user = call.user();
            WalletStore.Account account = wallets.account(user.uid);
            String code = call.param("code", "");
            if (!code.isEmpty()) {
                users.checkCode(user.phone, "pay_password", code);
            } else if (account.pinHash != null && !account.pinHash.equals(hash(user.uid, call.param("old", "")))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "原支付密码错误");
            }
            account.pinHash = hash(user.uid, call.require("password"));
            account.pinErrors = 0;
            account.lockedUntil = 0;
            return "";
        });
        server.route("wallet/alipay/bind", call -> {
            wallets.account(call.user().uid).alipay = call.require("alipay");
            return "";
        });
        server.route("wallet/sendPhoneVerifyCode", call -> {
            call.user();
            users.sendCode(call.require("phone"), call.param("type", "cashout"));
            throw new ApiError(1, "");
        });
        server.route("wallet/cashout", call -> {
            UserStore.User user = call.user();
            // 验证码已由 sms/checkVerifyCode 校验, 这里用掉这个提现验证码
            users.useCheckedCode(user.phone, "cashout", call.require("code"));
            if (wallets.account(user.uid).alipay.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "请先绑定支付宝");
            }
            wallets.pay(user.uid, Integer.parseInt(call.require("money")), "提现到支付宝");
            //到账的通知 (附件类型 7, 账单 id)
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("extend_type", "withdraw");
            notice.put("id", wallets.bills(user.uid, WalletStore.BILL_MONEY).get(0).id);
            notice.put("msg", "提现已到账支付宝");
            notice.put("money", Integer.parseInt(call.require("money")));
            ChatStore.current.notice(user.uid, 7, notice, "[到账] 提现已到账支付宝");
            return "";
        });

        // 余额支付的任务: 2 龙豆, 4 租赁订单 (RentStore), 7 龙钻
        server.route("wallet/pay", call -> {
            String uid = call.user().uid;
            JsonObject param = JsonParser.parseString(call.require("missionparam")).getAsJsonObject();
            int money = param.get("money").getAsInt();
            int coin = param.has("coin") ? param.get("coin").getAsInt() : 0;
            switch (call.require("missiontype")) {
                case "2":
                    w.checkCoinRule(money, coin);
                    wallets.pay(uid, money, "充值龙豆");
                    wallets.account(uid).coins += coin;
                    wallets.bill(uid, WalletStore.BILL_COIN, "充值龙豆", 1, coin);
                    w.consumeNotice(uid, "dragon_coin", money, coin);
                    return "";
                case "7":
                    w.checkDiamond(money, coin);
                    wallets.pay(uid, money, "充值龙钻");
                    wallets.account(uid).diamonds += coin;
                    wallets.bill(uid, WalletStore.BILL_DIAMOND, "充值龙钻", 1, coin);
                    w.consumeNotice(uid, "diamond", money, coin);
                    return "";
                case "4":
                    RentStore.of(server).pay(wallets, uid, param.get("orderid").getAsString(), money);
                    return "";
                default:
                    throw new ApiError(ApiError.BAD_PARAM, "不支持的支付类型");
            }
        });

        // 支付宝: 下单和签名, 订单等支付宝的通知 (不会来)
        server.route("wallet/prepare", call -> w.order(call.user().uid, "recharge", call.require("missiontype"), call.require("missionparam")));
        server.route("wallet/preparebag", call -> {
            String id = w.order(call.user().uid, "bag", call.param("type", "0"), call.param("money", "0"));
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("out_order_no", id);
            bean.put("out_request_no", "R" + id);
            return bean;
        });
        server.route("wallet/recharge/alipay", call -> sign(call.form));
        server.route("wallet/alipay/getsign", call -> sign(call.form));
        server.route("wallet/alipay/record", call -> {
            call.user();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("total_money", 0);
            bean.put("list", new ArrayList<>());
            return bean;
        });

        server.route("wallet/diamondRemain", call -> wallets.account(call.user().uid).diamonds);
        server.route("wallet/diamondlistCheck", call -> {
            List<Map<String, Integer>> list = new ArrayList<>();
            for (int[] diamond : DIAMONDS) {
                Map<String, Integer> item = new LinkedHashMap<>();
                item.put("money", diamond[0]);
                item.put("coin", diamond[1]);
                list.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("money_coin", list);
            return bean;
        });
        server.route("coin/rule", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (int yuan : COIN_RULES) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("coin", String.valueOf(yuan * 100));
                item.put("money", String.valueOf(yuan));
                list.add(item);
            }
            return list;
        });
        server.route("coin/allCoin", call -> {
            WalletStore.Account account = wallets.account(call.user().uid);
            Map<String, Integer> bean = new LinkedHashMap<>();
            bean.put("coinLZ", account.diamonds);
            bean.put("coinLD", account.coins);
            bean.put("coinLB", account.dragonCoins);
            bean.put("redFragment", 0);
            bean.put("rmbProfit", account.profit);
            bean.put("lbProfit", account.dragonCoins);
            return bean;
        });
        // 收益公告 (LBPNotify): 种子的 coin_notices 里 type 的那些, 每条的页面在 /notice/<type>/<序号>
        server.route("coin/getNotice", call -> {
            call.user();
            List<Map<String, String>> list = new ArrayList<>();
            String type = call.param("type", "");
            JsonElement notices = server.seed().object("coin_notices").get(type);
            for (int i = 0; notices != null && i < notices.getAsJsonArray().size(); i++) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("title", Seed.text(notices.getAsJsonArray().get(i).getAsJsonObject(), "title"));
                item.put("link", server.url() + "notice/" + type + "/" + i);
                list.add(item);
            }
            return list;
        });
        server.serve("/notice/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            JsonElement notices = parts.length == 4 ? server.seed().object("coin_notices").get(parts[2]) : null;
            int index = parts.length == 4 && parts[3].matches("\\d+") ? Integer.parseInt(parts[3]) : -1;
            if (notices == null || index >= notices.getAsJsonArray().size() || index < 0) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            JsonObject notice = notices.getAsJsonArray().get(index).getAsJsonObject();
            byte[] page = ("<html><head><meta charset=\"utf-8\"><title>" + Seed.text(notice, "title") + "</title></head><body><h3>"
                    + Seed.text(notice, "title") + "</h3><p>" + Seed.text(notice, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });

        // 账单 (龙豆的 type: 0 全部, 1 收入, 2 支出)
        server.route("coin/records", call -> w.billPage(call.user().uid, WalletStore.BILL_COIN, call.param("lastid", ""),
                Integer.parseInt(call.param("type", "0"))));
        server.route("wallet/bill/list", call ->
                w.billPage(call.user().uid, Integer.parseInt(call.param("coin_type", "1")), call.param("lastid", ""), 0));
        server.route("wallet/bill/detail", call -> {
            WalletStore.Bill bill = wallets.bill(call.user().uid, call.require("id"));
            if (bill == null) {
                throw new ApiError(ApiError.BAD_PARAM, "账单不存在");
            }
            return recordBean(bill);
        });

        // 收益: 粉丝红包转到余额, 龙币兑换
        server.route("wallet/vcDetail", call -> {
            WalletStore.Account account = wallets.account(call.user().uid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("has_pin", account.pinHash == null ? 0 : 1);
            bean.put("profit", account.profit);
            bean.put("exchange_doorsill", EXCHANGE_DOORSILL);
            bean.put("exchange_limit", EXCHANGE_LIMIT);
            bean.put("exchanged_profit", account.exchangedProfit);
            bean.put("exchange_rate", 0);
            return bean;
        });
        server.route("wallet/vcExchange", call -> {
            String uid = call.user().uid;
            int num = Integer.parseInt(call.require("exchange_num"));
            WalletStore.Account account = wallets.account(uid);
            int today = 0;
            for (WalletStore.Bill bill : wallets.bills(uid, WalletStore.BILL_PROFIT)) {
                if (bill.inOut == 2 && bill.created * 1000 > System.currentTimeMillis() - DAY_MS) {
                    today++;
                }
            }
            if (today >= EXCHANGE_LIMIT) {
                throw new ApiError(402, "当日转出次数已用完");
            }
            if (num < EXCHANGE_DOORSILL || num > account.profit) {
                throw new ApiError(ApiError.BAD_PARAM, "转出金额不对");
            }
            account.profit -= num;
            account.exchangedProfit += num;
            wallets.bill(uid, WalletStore.BILL_PROFIT, "转出到钱包", 2, num);
            wallets.credit(uid, num, "收益转入");
            return account.profit;
        });
        server.route("coin/myDragonCoin", call -> {
            WalletStore.Account account = wallets.account(call.user().uid);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("history_count", account.dragonCoins + account.changedMoney + account.changedBeans + account.changedDiamond * DIAMOND_RATE);
            info.put("available_count", account.dragonCoins);
            info.put("changed_money", account.changedMoney);
            info.put("changed_beans", account.changedBeans);
            info.put("changed_diamond", account.changedDiamond);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("change_type", "3,4,2");
            config.put("diamond_rate", DIAMOND_RATE);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("info", info);
            bean.put("config", config);
            return bean;
        });
        server.route("coin/changeDragonCoin", call -> {
            String uid = call.user().uid;
            int coins = Integer.parseInt(call.require("coins"));
            WalletStore.Account account = wallets.account(uid);
            if (coins <= 0 || coins > account.dragonCoins) {
                throw new ApiError(ApiError.BAD_PARAM, "龙币不足");
            }
            String type = call.require("type");
            if ("3".equals(type)) {
                account.diamonds += coins / DIAMOND_RATE;
                account.changedDiamond += coins / DIAMOND_RATE;
                coins = coins / DIAMOND_RATE * DIAMOND_RATE;
            } else if ("4".equals(type)) {
                account.coins += coins;
                account.changedBeans += coins;
            } else {
                wallets.credit(uid, coins, "龙币兑换");
                account.changedMoney += coins;
            }
            account.dragonCoins -= coins;
            wallets.bill(uid, WalletStore.BILL_DRAGON_COIN, "兑换", 2, coins);
            return "";
        });
        server.route("coin/dragonRecords", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (WalletStore.Bill bill : wallets.bills(call.user().uid, WalletStore.BILL_DRAGON_COIN)) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("in_out", String.valueOf(bill.inOut));
                item.put("coins", String.valueOf(bill.value));
                item.put("brief", bill.title);
                item.put("created", String.valueOf(bill.created));
                list.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("last_id", "");
            bean.put("data_list", list);
            return bean;
        });

        // 会员
        server.route("vip/privileges", call -> w.vipInfo(wallets.account(call.user().uid)));
        server.route("vip/stat", call -> "");
        server.route("vip/pay", call -> {
            String uid = call.user().uid;
            int[] price = null;
            for (int[] vip : VIP_PRICES) {
                price = String.valueOf(vip[0]).equals(call.require("month")) ? vip : price;
            }
            if (price == null) {
                throw new ApiError(ApiError.BAD_PARAM, "没有这个会员套餐");
            }
            wallets.pay(uid, price[1], "开通VIP");
            WalletStore.Account account = wallets.account(uid);
            account.vipExpire = Math.max(account.vipExpire, System.currentTimeMillis()) + price[0] * 30 * DAY_MS;
            account.vipMonths = price[0];
            account.vipMoney = price[1];
            account.diamonds += price[2];
            return "";
        });

        server.route("user/bindPhone", call -> {
            UserStore.User user = call.user();
            String phone = call.require("phone");
            users.checkCode(phone, "bind", call.require("code"));
            UserStore.User other = users.find(phone);
            if (other != null && other != user) {
                throw new ApiError(ApiError.ACCOUNT_EXISTS, "手机号已被绑定");
            }
            user.phone = phone;
            return "";
        });

        // 打赏后抽奖: 每次打赏 (item_id) 抽一次, 奖品是现金 (1 到 100 分, 进余额) 或龙豆 (10 到 100 个)
        server.route("gift/rewardDraw", call -> {
            String uid = call.user().uid;
            if (!w.draws.add(uid + "|" + call.require("item_id"))) {
                throw new ApiError(ApiError.BAD_PARAM, "已经抽过奖了");
            }
            Map<String, Integer> bean = new LinkedHashMap<>();
            if (w.random.nextBoolean()) {
                bean.put("type", 1);
                bean.put("value", 1 + w.random.nextInt(100));
                wallets.credit(uid, bean.get("value"), "打赏抽奖");
            } else {
                bean.put("type", 2);
                bean.put("value", 10 + w.random.nextInt(91));
                wallets.account(uid).coins += bean.get("value");
                wallets.bill(uid, WalletStore.BILL_COIN, "打赏抽奖", 1, bean.get("value"));
            }
            return bean;
        });

        RedPacketEndpoints.install(server, wallets);
    }

    /** 校验支付密码, 不对时抛出 401 (还可以试的次数), 402 没有设置, 403 锁定 (秒) */
    synchronized void checkPin(String uid, String password) {
        WalletStore.Account account = wallets.account(uid);
        if (account.pinHash == null) {
            throw new ApiError(402, "未设置密码");
        }
        long now = System.currentTimeMillis();
        if (account.lockedUntil > now) {
            throw new ApiError(403, String.valueOf((account.lockedUntil - now) / 1000));
        }
        if (!account.pinHash.equals(hash(uid, password))) {
            account.pinErrors++;
            if (account.pinErrors >= PIN_TRIES) {
                account.pinErrors = 0;
                account.lockedUntil = now + PIN_LOCK_MS;
                throw new ApiError(403, String.valueOf(PIN_LOCK_MS / 1000));
            }
            throw new ApiError(401, String.valueOf(PIN_TRIES - account.pinErrors));
        }
        account.pinErrors = 0;
    }

    private void checkCoinRule(int money, int coin) {
        for (int yuan : COIN_RULES) {
            if (money == yuan * 100 && coin == money) {
                return;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "没有这个充值档位");
    }

    private void checkDiamond(int money, int coin) {
        for (int[] diamond : DIAMONDS) {
            if (diamond[0] == money && diamond[1] == coin) {
                return;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "没有这个充值档位");
    }

    /** 记下一个支付宝订单, 返回订单号 */
    private synchronized String order(String uid, String kind, String type, String param) {
        Map<String, String> order = new LinkedHashMap<>();
        order.put("id", String.valueOf(System.currentTimeMillis()) + orders.size());
        order.put("uid", uid);
        order.put("kind", kind);
        order.put("type", type);
        order.put("param", param);
        order.put("status", "unpaid");
        orders.add(order);
        return order.get("id");
    }

    /** 账单的一页 (LDRecordBean), lastid 之后的 20 条; inOut 不为 0 时只有收入 (1) 或支出 (2) */
    private Map<String, Object> billPage(String uid, int type, String lastId, int inOut) {
        List<Map<String, Object>> list = new ArrayList<>();
        boolean after = lastId.isEmpty();
        for (WalletStore.Bill bill : wallets.bills(uid, type)) {
            if (after && list.size() < 20 && (inOut == 0 || bill.inOut == inOut)) {
                list.add(recordBean(bill));
            }
            after = after || bill.id.equals(lastId);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data_list", list);
        page.put("data_count", list.size());
        return page;
    }

    /** 一条账单: 余额和收益以元显示, 其他是个数 */
    static Map<String, Object> recordBean(WalletStore.Bill bill) {
        boolean money = bill.type == WalletStore.BILL_MONEY || bill.type == WalletStore.BILL_PROFIT;
        String value = money ? String.format("%.2f", bill.value / 100f) : String.valueOf(bill.value);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("coin", money ? "" : value);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", bill.id);
        bean.put("action_desc", bill.title);
        bean.put("in_out", String.valueOf(bill.inOut));
        bean.put("value", value);
        bean.put("created", String.valueOf(bill.created));
        bean.put("detail", detail);
        return bean;
    }

    /** VipInfoBean */
    private Map<String, Object> vipInfo(WalletStore.Account account) {
        List<Map<String, String>> prices = new ArrayList<>();
        for (int[] vip : VIP_PRICES) {
            Map<String, String> price = new LinkedHashMap<>();
            price.put("month", String.valueOf(vip[0]));
            price.put("money", String.valueOf(vip[1]));
            price.put("diamond", String.valueOf(vip[2]));
            price.put("appStoreID", "");
            price.put("is_best", String.valueOf(vip[3]));
            prices.add(price);
        }
        Map<String, Object> vipConfig = config("20", "10", "500", "-1");
        vipConfig.put("price_detail", prices);
        long now = System.currentTimeMillis();
        Map<String, Object> myInfo = new LinkedHashMap<>();
        myInfo.put("expire", String.valueOf(Math.max(0, (account.vipExpire - now + DAY_MS - 1) / DAY_MS)));
        myInfo.put("month", String.valueOf(account.vipMonths));
        myInfo.put("money", String.valueOf(account.vipMoney));
        myInfo.put("end_day", account.vipExpire == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(account.vipExpire)));
        myInfo.put("status", account.vipExpire == 0 ? "" : account.vipExpire > now ? "1" : "0");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("vip_config", vipConfig);
        bean.put("normal_config", config("5", "2", "200", "10"));
        bean.put("my_info", myInfo);
        return bean;
    }

    private static Map<String, Object> config(String pick, String group, String member, String visitor) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("package_pick_count", pick);
        config.put("add_group_count", group);
        config.put("shop_visitor", visitor);
        config.put("group_member_count", member);
        config.put("user_visitor", visitor);
        return config;
    }

    /** 支付密码的 hash: uid 做盐 */
    static String hash(String uid, String password) {
        return sha256(uid + ":" + password);
    }

    /** 订单参数的签名 (按键排序) */
    static String sign(Map<String, String> form) {
        return sha256(new TreeMap<>(form).toString());
    }

    private static String sha256(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
