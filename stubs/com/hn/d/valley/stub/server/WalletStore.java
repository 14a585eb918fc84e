/*
 * Backend stand-in (stubs/): the wallets of the stand-in server, one per user: the balance in
 * cents (seeded from the "wallets" section of seed.json, {"uid": cents}), which moves only by
 * pay and credit, each move written as a bill; beside it what the wallet screens show: the pay
 * PIN, the bound Alipay account, 龙钻, 龙豆, income and VIP. One store per server, shared by the
 * areas that pay with the balance: WalletStore.of(server).
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class WalletStore {

    /** 余额不足 */
    public static final int NO_MONEY = 1101;

    /** 账单的种类 */
    public static final int BILL_DIAMOND = 0, BILL_MONEY = 1, BILL_PROFIT = 2, BILL_COIN = 3, BILL_DRAGON_COIN = 4;

    /** 一个帐户 */
    public static class Account {
        public final String uid;
        /** 余额 (分) */
        public int money;
        /** 龙钻 */
        public int diamonds;
        /** 龙豆 */
        public int coins;
        /** 龙币 (礼物收益) 和已兑换的 */
        public int dragonCoins, changedMoney, changedBeans, changedDiamond;
        /** 粉丝红包收益 (分) 和已转出的 */
        public int profit, exchangedProfit;
        /** 支付密码: app 发来的 md5 加盐后的 hash, 没有设置时为 null */
        public String pinHash;
        public int pinErrors;
        public long lockedUntil;
        public String alipay = "";
        /** 会员到期的时间 (毫秒), 0 为从没开通 */
        public long vipExpire;
        public int vipMonths, vipMoney;

        Account(String uid) {
            this.uid = uid;
        }
    }

    /** 一条账单, inOut 1 收入 2 支出 */
    public static class Bill {
        public final String id, uid, title;
        public final int type, inOut, value;
        public final long created = System.currentTimeMillis() / 1000;

        Bill(String id, String uid, int type, String title, int inOut, int value) {
            this.id = id;
            this.uid = uid;
            this.type = type;
            this.title = title;
            this.inOut = inOut;
            this.value = value;
        }
    }

    private static final Map<ValleyServer, WalletStore> STORES = new WeakHashMap<>();

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Bill> bills = new ArrayList<>();

    /** server 的钱包 (第一次使用时按种子数据建立) */
    public static synchronized WalletStore of(ValleyServer server) {
        WalletStore store = STORES.get(server);
        if (store == null) {
            store = new WalletStore();
            for (Map.Entry<String, JsonElement> entry : server.seed().object("wallets").entrySet()) {
                store.account(entry.getKey()).money = entry.getValue().getAsInt();
            }
            for (Map.Entry<String, JsonElement> entry : server.seed().object("coins").entrySet()) {
                store.account(entry.getKey()).coins = entry.getValue().getAsInt();
            }
            STORES.put(server, store);
        }
        return store;
    }

    public synchronized Account account(String uid) {
        return accounts.computeIfAbsent(uid, Account::new);
    }

    /** 余额 (分) */
    public synchronized int balance(String uid) {
        return account(uid).money;
    }

    /** 从余额付出 amount (分), 余额不足时抛出 ApiError */
    public synchronized void pay(String uid, int amount) {
        pay(uid, amount, "支付");
    }

    public synchronized void pay(String uid, int amount, String title) {
        if (amount <= 0) {
            throw new ApiError(ApiError.BAD_PARAM, "金额不对");
        }
        Account account = account(uid);
        if (account.money < amount) {
            throw new ApiError(NO_MONEY, "余额不足");
        }
        account.money -= amount;
        bill(uid, BILL_MONEY, title, 2, amount);
    }

    /** 存入余额 amount (分) */
    public synchronized void credit(String uid, int amount) {
        credit(uid, amount, "收入");
    }

    public synchronized void credit(String uid, int amount, String title) {
        account(uid).money += amount;
        bill(uid, BILL_MONEY, title, 1, amount);
    }

    /** 从龙豆付出 amount (送礼物), 不足时抛出 ApiError */
    public synchronized void payCoins(String uid, int amount) {
        Account account = account(uid);
        if (account.coins < amount) {
            throw new ApiError(NO_MONEY, "余额不足");
        }
        account.coins -= amount;
        bill(uid, BILL_COIN, "送礼物", 2, amount);
    }

    /** 记一条账单 */
    public synchronized Bill bill(String uid, int type, String title, int inOut, int value) {
        Bill bill = new Bill(String.valueOf(bills.size() + 1), uid, type, title, inOut, value);
        bills.add(bill);
        return bill;
    }

    /** uid 的 type 类账单, 新的在前 */
    public synchronized List<Bill> bills(String uid, int type) {
        List<Bill> list = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill bill = bills.get(i);
            if (bill.uid.equals(uid) && bill.type == type) {
                list.add(bill);
            }
        }
        return list;
    }

    /**
     * 排行榜的数值: 0 发布游戏用的龙钻, 1 收到的礼物 (龙币, 连同已兑换的), 2 游戏奖励 (分), 4 现金收益 (分, 连同已转出的)
     */
    public synchronized Map<String, Long> board(int type, int diamondRate) {
        Map<String, Long> sums = new HashMap<>();
        for (Bill bill : bills) {
            if (type == 0 ? bill.type == BILL_DIAMOND && bill.inOut == 2 && bill.title.equals("发布游戏")
                    : type == 2 && bill.type == BILL_MONEY && bill.inOut == 1 && bill.title.endsWith("奖励")) {
                sums.merge(bill.uid, (long) bill.value, Long::sum);
            }
        }
        for (Account a : accounts.values()) {
            long value = type == 1 ? a.dragonCoins + a.changedMoney + a.changedBeans + a.changedDiamond * diamondRate
                    : type == 4 ? a.profit + a.exchangedProfit : 0;
            if (value > 0) {
                sums.put(a.uid, value);
            }
        }
        return sums;
    }

    /** uid 的一条账单, 没有时为 null */
    public synchronized Bill bill(String uid, String id) {
        for (Bill bill : bills) {
            if (bill.id.equals(id) && bill.uid.equals(uid)) {
                return bill;
            }
        }
        return null;
    }
}
