/*
 * Carries a community's settings in two parts: local, which the owner chose, and system, the caps
 * that apply to it, with per-role group caps nested under system. Every value is text, so callers
 * parse or compare the strings themselves. Each part may be null when the data leaves it out, so
 * check before reading its fields.
 */
package com.hn.d.valley.community.iview.detail.bean;

/**
 * The settings of a community: what the owner set (local) and the limits of the system.
 */
public class CommunityConfig {

    private LocalBean local;
    private SystemBean system;

    public LocalBean getLocal() {
        return local;
    }

    public void setLocal(LocalBean local) {
        this.local = local;
    }

    public SystemBean getSystem() {
        return system;
    }

    public void setSystem(SystemBean system) {
        this.system = system;
    }

    /**
     * Who may post news / discussions / photos and whether group pushes are on.
     */
    public static class LocalBean {

        /**
         * These four fields have the same names as the levels and push_group on
         * CommunityDetailBean.
         */
        private String news_level;
        private String push_group;
        private String discuss_level;
        private String gallery_level;

        public String getNews_level() {
            return news_level;
        }

        public void setNews_level(String news_level) {
            this.news_level = news_level;
        }

        public String getPush_group() {
            return push_group;
        }

        public void setPush_group(String push_group) {
            this.push_group = push_group;
        }

        public String getDiscuss_level() {
            return discuss_level;
        }

        public void setDiscuss_level(String discuss_level) {
            this.discuss_level = discuss_level;
        }

        public String getGallery_level() {
            return gallery_level;
        }

        public void setGallery_level(String gallery_level) {
            this.gallery_level = gallery_level;
        }
    }

    /**
     * Limits: admins, groups in all and groups per role.
     */
    public static class SystemBean {

        /**
         * The caps are text. Parse them before comparing sizes, because as text "10" sorts before
         * "9".
         */
        private String admin_cnt;
        private String total_group;
        /**
         * Per-role caps. total_group is the cap over all groups.
         */
        private GroupCntBean group_cnt;

        public String getAdmin_cnt() {
            return admin_cnt;
        }

        public void setAdmin_cnt(String admin_cnt) {
            this.admin_cnt = admin_cnt;
        }

        public String getTotal_group() {
            return total_group;
        }

        public void setTotal_group(String total_group) {
            this.total_group = total_group;
        }

        public GroupCntBean getGroup_cnt() {
            return group_cnt;
        }

        public void setGroup_cnt(GroupCntBean group_cnt) {
            this.group_cnt = group_cnt;
        }

        /**
         * How many groups the owner / an admin / a member may build.
         */
        public static class GroupCntBean {

            /**
             * owner, admin and normal hold the caps for the owner, an admin and a plain member, as
             * strings.
             */
            private String owner;
            private String normal;
            private String admin;

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getNormal() {
                return normal;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }

            public String getAdmin() {
                return admin;
            }

            public void setAdmin(String admin) {
                this.admin = admin;
            }
        }
    }
}
