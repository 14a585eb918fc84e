/*
 * Plain data holder for one response of the partner income screen. It holds counts and totals at
 * the top level, the inviter in InviterBean, and one DataListBean per invited user, with that
 * user's basic profile nested in UserInfoBean. Only getShowName holds logic; everything else is
 * field access.
 */
package com.hn.d.valley.bean;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the partner's invite income: the invited shops/partners (data_list), the inviter and
 * the income totals. Amounts are in cents.
 */
public class AgentIncomeBean {

    /**
     * Stored apart from data_list; nothing in this class keeps the two in step.
     */
    private int invite_count;
    /**
     * Totals are ints in cents, so 12345 stands for 123.45. Income and reward are separate sums,
     * and each has a last-month counterpart below.
     */
    private int total_income;
    private int total_reward;
    private int last_month_income;
    private int last_month_reward;
    /**
     * Has no default, so it stays null until it is set, unlike data_list.
     */
    private InviterBean inviter;
    /**
     * Starts as an empty list, so a new instance can be looped over without a null check.
     * setData_list can still put null here.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public int getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public int getTotal_income() {
        return total_income;
    }

    public void setTotal_income(int total_income) {
        this.total_income = total_income;
    }

    public int getTotal_reward() {
        return total_reward;
    }

    public void setTotal_reward(int total_reward) {
        this.total_reward = total_reward;
    }

    public int getLast_month_income() {
        return last_month_income;
    }

    public void setLast_month_income(int last_month_income) {
        this.last_month_income = last_month_income;
    }

    public int getLast_month_reward() {
        return last_month_reward;
    }

    public void setLast_month_reward(int last_month_reward) {
        this.last_month_reward = last_month_reward;
    }

    public InviterBean getInviter() {
        return inviter;
    }

    public void setInviter(InviterBean inviter) {
        this.inviter = inviter;
    }

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * Who invited the current user.
     */
    public static class InviterBean {

        private String uid;
        private String username;
        private String true_name;
        private String avatar;

        /**
         * The real name when there is one, else the user name.
         */
        public String getShowName() {
            // TextUtils.isEmpty treats null and "" alike, so a blank real name falls back to
            // username, which may itself be null.
            return TextUtils.isEmpty(true_name) ? username : true_name;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * One invite: the invited user, the order status (0 unpaid, 1 paid, 2 shop in review, 3 shop
     * open, else failed), the amount in cents and the time in seconds.
     */
    public static class DataListBean {

        /**
         * Holds seconds as a string, so it must be parsed before any time arithmetic.
         */
        private String created;
        /**
         * Read it against the codes in the class comment: any value outside 0 to 3, such as -1 or
         * 4, means failed.
         */
        private int status;
        /**
         * In cents, like the totals: 500 shows as 5.00.
         */
        private int money;
        private UserInfoBean user_info;

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Has the same four fields as InviterBean but no getShowName, so the real-name fallback is
         * not available on this type.
         */
        public static class UserInfoBean {

            private String uid;
            private String username;
            private String true_name;
            private String avatar;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
