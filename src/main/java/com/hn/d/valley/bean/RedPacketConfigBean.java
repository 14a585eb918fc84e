/*
 * Describes red packet configuration: a top-level advertising service rate and limits, an expiry
 * value, default content strings, and four nested groups for square, question, seller and the
 * mr_redbag setting. Each nested group carries minimum and maximum limits, and three of them hold
 * lists of SectionBean ranges that pair left and right bounds with a suggested value. Nothing here
 * validates or combines these numbers. Callers read a group's getters and apply the limits
 * themselves, so a group that was never set simply comes back null.
 */
package com.hn.d.valley.bean;

import java.util.List;

public class RedPacketConfigBean {

    /**
     * Defaults to 0.0f, so a reader that never receives a value sees a zero rate rather than an
     * unset one.
     */
    private float ad_service_rate = 0.0f;
    /**
     * The qas maximum and minimum here are separate fields from the limits in QasConfigBean;
     * nothing keeps the two pairs equal.
     */
    private int qas_maximum_limit;
    private QasConfigBean qas_config;
    private SellerConfigBean seller_config;

    public int getQas_minimum_limit() {
        return qas_minimum_limit;
    }

    public void setQas_minimum_limit(int qas_minimum_limit) {
        this.qas_minimum_limit = qas_minimum_limit;
    }

    private int qas_minimum_limit;
    private MrRedbagConfigBean mr_redbag_config;

    public int getMaximum_limit() {
        return maximum_limit;
    }

    public void setMaximum_limit(int maximum_limit) {
        this.maximum_limit = maximum_limit;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    /**
     * maximum_limit and expire start at 0 and are returned as stored; this class does not fix
     * their units.
     */
    private int maximum_limit;
    private int expire;
    private SquareConfigBean square_config;


    /**
     * Null until set; getDefault_content returns the stored list itself, so changes a caller makes
     * to it are seen by later readers.
     */
    private List<String> default_content;


    public SquareConfigBean getSquare_config() {
        return square_config;
    }

    public void setSquare_config(SquareConfigBean square_config) {
        this.square_config = square_config;
    }

    public int getQas_maximum_limit() {
        return qas_maximum_limit;
    }

    public void setQas_maximum_limit(int qas_maximum_limit) {
        this.qas_maximum_limit = qas_maximum_limit;
    }

    public QasConfigBean getQas_config() {
        return qas_config;
    }

    public void setQas_config(QasConfigBean qas_config) {
        this.qas_config = qas_config;
    }

    public SellerConfigBean getSeller_config() {
        return seller_config;
    }

    public void setSeller_config(SellerConfigBean seller_config) {
        this.seller_config = seller_config;
    }

    public List<String> getDefault_content() {
        return default_content;
    }

    public void setDefault_content(List<String> default_content) {
        this.default_content = default_content;
    }

    public MrRedbagConfigBean getMr_redbag_config() {
        return mr_redbag_config;
    }

    public void setMr_redbag_config(MrRedbagConfigBean mr_redbag_config) {
        this.mr_redbag_config = mr_redbag_config;
    }

    public float getAd_service_rate() {
        return ad_service_rate;
    }

    public void setAd_service_rate(float ad_service_rate) {
        this.ad_service_rate = ad_service_rate;
    }

    /**
     * Square group: limits plus a list of sections, whose type is shared by the seller and
     * mr_redbag groups.
     */
    public static class SquareConfigBean {

        private int maximum_limit;
        private int minimum_limit;
        private List<SectionBean> section;

        public int getMaximum_limit() {
            return maximum_limit;
        }

        public void setMaximum_limit(int maximum_limit) {
            this.maximum_limit = maximum_limit;
        }

        public int getMinimum_limit() {
            return minimum_limit;
        }

        public void setMinimum_limit(int minimum_limit) {
            this.minimum_limit = minimum_limit;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        /**
         * A range from left to right with a suggested value. No rule ties the three together, so
         * left 10, right 5, suggest 20 come back exactly as set.
         */
        public static class SectionBean {

            private int right;
            private int suggest;
            private int left;

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public int getSuggest() {
                return suggest;
            }

            public void setSuggest(int suggest) {
                this.suggest = suggest;
            }
        }
    }

    /**
     * Question group with only a minimum and maximum, both 0 until set.
     */
    public static class QasConfigBean {

        private int maximum_limit;
        private int minimum_limit;

        public int getMaximum_limit() {
            return maximum_limit;
        }

        public void setMaximum_limit(int maximum_limit) {
            this.maximum_limit = maximum_limit;
        }

        public int getMinimum_limit() {
            return minimum_limit;
        }

        public void setMinimum_limit(int minimum_limit) {
            this.minimum_limit = minimum_limit;
        }
    }

    /**
     * Seller group: same shape as SquareConfigBean, reusing its SectionBean for the section list.
     */
    public static class SellerConfigBean {

        private int maximum_limit;
        private int minimum_limit;
        private List<SquareConfigBean.SectionBean> section;

        public int getMaximum_limit() {
            return maximum_limit;
        }

        public void setMaximum_limit(int maximum_limit) {
            this.maximum_limit = maximum_limit;
        }

        public int getMinimum_limit() {
            return minimum_limit;
        }

        public void setMinimum_limit(int minimum_limit) {
            this.minimum_limit = minimum_limit;
        }

        public List<SquareConfigBean.SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SquareConfigBean.SectionBean> section) {
            this.section = section;
        }

    }

    /**
     * mr_redbag group; unlike the others it has its own defaults, minimum 1, maximum 2000000 and
     * service rate 0.0f, which hold until setters replace them.
     */
    public static class MrRedbagConfigBean {

        private int minimum_limit = 1;
        private int maximum_limit = 2000000;
        private float service_rate = 0.0f;
        private List<SquareConfigBean.SectionBean> section;

        public int getMinimum_limit() {
            return minimum_limit;
        }

        public void setMinimum_limit(int minimum_limit) {
            this.minimum_limit = minimum_limit;
        }

        /**
         * getMaximum_limitX and setMaximum_limitX read and write the maximum_limit field, so
         * callers must use these names to reach the 2000000 default.
         */
        public int getMaximum_limitX() {
            return maximum_limit;
        }

        public void setMaximum_limitX(int maximum_limit) {
            this.maximum_limit = maximum_limit;
        }

        public float getService_rate() {
            return service_rate;
        }

        public void setService_rate(float service_rate) {
            this.service_rate = service_rate;
        }

        public List<SquareConfigBean.SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SquareConfigBean.SectionBean> section) {
            this.section = section;
        }

    }
}
