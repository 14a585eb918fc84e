package com.hn.d.valley.bean;

/**
 * The price of opening a shop, without an invite code (no_code). Amounts in cents.
 */
public class ShopPriceBean {

    private PriceBean no_code;

    public PriceBean getNo_code() {
        return no_code;
    }

    public void setNo_code(PriceBean no_code) {
        this.no_code = no_code;
    }

    public static class PriceBean {

        private int money;
        private int favorable_money;

        /**
         * The price before the discount.
         */
        public int allMoney() {
            return money + favorable_money;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getFavorable_money() {
            return favorable_money;
        }

        public void setFavorable_money(int favorable_money) {
            this.favorable_money = favorable_money;
        }
    }
}
