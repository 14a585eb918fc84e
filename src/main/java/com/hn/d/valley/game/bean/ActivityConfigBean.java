/*
 * Holds an activity configuration whose field names follow the snake_case keys in the sample
 * comments. It contains an optional custom reward pair, a validity period in minutes, a list of
 * preset reward tiers, a reward limit and a list of games. getDefaultRewardIndex ties the two
 * reward parts together: it finds which preset tier matches the custom minimum reward, so a picker
 * can preselect that tier. The nested classes are plain holders for the tiers, the custom pair and
 * the game entries.
 */
package com.hn.d.valley.game.bean;

import java.util.ArrayList;
import java.util.List;

public class ActivityConfigBean {


    /**
     * min_reward : 1000
     * min_num : 5
     */

    private DefinedRewardNumBean defined_reward_num;//自定义分红
    private int expire;//剩余有效期  单位分钟
    /**
     * Preset reward tiers; getDefaultRewardIndex counts positions in this list, so its order
     * decides which index a match yields.
     */
    private List<DefaultRewardNumBean> default_reward_num;
    private int reward_limit;
    private List<GameListBean> game_list;


    public DefinedRewardNumBean getDefined_reward_num() {
        return defined_reward_num;
    }

    public void setDefined_reward_num(DefinedRewardNumBean defined_reward_num) {
        this.defined_reward_num = defined_reward_num;
    }

    /**
     * 设置默认选中哪个参与金额
     */
    public int getDefaultRewardIndex() {
        // Walks the preset tiers in list order and returns the position of the first whose reward
        // equals the custom min_reward. For example, tiers with rewards 100, 500, 1000 and a
        // min_reward of 1000 give 2, while a min_reward of 300 gives -1.
        int index = 0;
        // Without a custom reward nothing is compared and -1 is returned; when it is set,
        // default_reward_num is iterated, so it must be non-null in that case.
        if (defined_reward_num != null) {
            for (DefaultRewardNumBean rewardNumBean : default_reward_num) {
                // Exact int comparison; if two tiers share the same reward, the earlier one wins
                // because the loop returns on the first match.
                if (rewardNumBean.getReward() == defined_reward_num.min_reward) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public List<DefaultRewardNumBean> getDefault_reward_num() {
        return default_reward_num;
    }

    public void setDefault_reward_num(List<DefaultRewardNumBean> default_reward_num) {
        this.default_reward_num = default_reward_num;
    }

    public int getReward_limit() {
        return reward_limit;
    }

    public void setReward_limit(int reward_limit) {
        this.reward_limit = reward_limit;
    }

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListBean> game_list) {
        this.game_list = game_list;
    }

    /**
     * One preset tier with the keys shown in the sample; of its fields, only reward is read by the
     * enclosing class, in getDefaultRewardIndex.
     */
    public static class DefaultRewardNumBean {
        /**
         * inc_num : 0
         * reward : 100
         * num : 1
         * limit : 20
         * diamond : 100
         */

        private int inc_num;
        private int reward;
        private int num;
        private int limit;
        private int diamond;

        public int getInc_num() {
            return inc_num;
        }

        public void setInc_num(int inc_num) {
            this.inc_num = inc_num;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }
    }

    /**
     * Custom reward pair; the enclosing class reads the private min_reward field directly, which
     * Java permits for a nested class.
     */
    public static class DefinedRewardNumBean {
        private int min_reward;
        private int min_num;

        public int getMin_reward() {
            return min_reward;
        }

        public void setMin_reward(int min_reward) {
            this.min_reward = min_reward;
        }

        public int getMin_num() {
            return min_num;
        }

        public void setMin_num(int min_num) {
            this.min_num = min_num;
        }
    }

    /**
     * One game entry: name, logo URL, a numeric type and a numeric status, matching the keys in
     * the sample.
     */
    public static class GameListBean {
        /**
         * game_name : 加农炮
         * game_logo : http://xxxxxx.png
         * game_type : xxxx
         * game_status : 0
         */

        private String game_name;
        private String game_logo;
        private int game_type;
        private int game_status;

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_logo() {
            return game_logo;
        }

        public void setGame_logo(String game_logo) {
            this.game_logo = game_logo;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public int getGame_status() {
            return game_status;
        }

        public void setGame_status(int game_status) {
            this.game_status = game_status;
        }
    }

    public void test() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String itemStr = list.get(i);
            if (itemStr.equals("f")) {
                list.remove(i);
            }
        }
    }

}
