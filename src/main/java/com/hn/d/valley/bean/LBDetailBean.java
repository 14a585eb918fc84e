/*
 * Two-part data holder: InfoBean carries five int counters, and ConfigBean carries a change_type
 * string with an int diamond_rate. The outer class only links the two parts, and either part is
 * null until set or deserialized.
 */
package com.hn.d.valley.bean;

public class LBDetailBean {

    private InfoBean info;
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested class, so an InfoBean can be created or deserialized on its own without an
     * LBDetailBean.
     */
    public static class InfoBean {

        /**
         * All five counters are ints, so each reads 0 when never set. Nothing here relates them;
         * for example, available_count is not derived from history_count.
         */
        private int history_count;
        private int available_count;
        private int changed_money;
        private int changed_beans;
        private int changed_diamond;

        public int getHistory_count() {
            return history_count;
        }

        public void setHistory_count(int history_count) {
            this.history_count = history_count;
        }

        public int getAvailable_count() {
            return available_count;
        }

        public void setAvailable_count(int available_count) {
            this.available_count = available_count;
        }

        public int getChanged_money() {
            return changed_money;
        }

        public void setChanged_money(int changed_money) {
            this.changed_money = changed_money;
        }

        public int getChanged_beans() {
            return changed_beans;
        }

        public void setChanged_beans(int changed_beans) {
            this.changed_beans = changed_beans;
        }

        public int getChanged_diamond() {
            return changed_diamond;
        }

        public void setChanged_diamond(int changed_diamond) {
            this.changed_diamond = changed_diamond;
        }
    }

    /**
     * Also static, so a ConfigBean can exist on its own.
     */
    public static class ConfigBean {

        /**
         * change_type is a free string, and this class checks it against no allowed values.
         */
        private String change_type;
        /**
         * diamond_rate is an int, and no conversion in this class uses it.
         */
        private int diamond_rate;

        public String getChange_type() {
            return change_type;
        }

        public void setChange_type(String change_type) {
            this.change_type = change_type;
        }

        public int getDiamond_rate() {
            return diamond_rate;
        }

        public void setDiamond_rate(int diamond_rate) {
            this.diamond_rate = diamond_rate;
        }
    }
}
