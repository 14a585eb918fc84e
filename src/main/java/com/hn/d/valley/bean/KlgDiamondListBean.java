package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The diamond packages that can be bought.
 */
public class KlgDiamondListBean {

    private List<MoneyCoinBean> money_coin = new ArrayList<>();

    public List<MoneyCoinBean> getMoney_coin() {
        return money_coin;
    }

    public void setMoney_coin(List<MoneyCoinBean> money_coin) {
        this.money_coin = money_coin;
    }

    /**
     * A package: so many diamonds (coin) for money in cents.
     */
    public static class MoneyCoinBean {

        private int money;
        private int coin;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
