/*
 * Backend stand-in (stubs/): the coin balance (龙豆) each user holds on the stand-in server, shared
 * by the areas that pay or earn (gifts, wallet). Balances start from the seed's "wallets" section
 * ({"80001": 1000, ...}); a payment is refused when the balance is short.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class WalletStore {

    /** 余额不足 */
    public static final int BALANCE_SHORT = 1301;

    private final Map<String, Long> balances = new HashMap<>();

    WalletStore(Seed seed) {
        for (Map.Entry<String, JsonElement> entry : seed.object("wallets").entrySet()) {
            balances.put(entry.getKey(), entry.getValue().getAsLong());
        }
    }

    public synchronized long balance(String uid) {
        Long balance = balances.get(uid);
        return balance == null ? 0 : balance;
    }

    /** 付款, 余额不足时抛出 ApiError */
    public synchronized void pay(String uid, long amount) {
        long balance = balance(uid);
        if (amount < 0 || balance < amount) {
            throw new ApiError(BALANCE_SHORT, "余额不足");
        }
        balances.put(uid, balance - amount);
    }

    public synchronized void credit(String uid, long amount) {
        balances.put(uid, balance(uid) + amount);
    }
}
