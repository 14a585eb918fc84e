package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

/**
 * A community notice: an application, an invitation to a group, a failed or dissolved community.
 * Type code 23 (no caller names one).
 */
public class CommunityApplyAttachment extends CustomAttachment {

    private DataBean dataBean;

    public CommunityApplyAttachment(String json) {
        super(23);
        dataBean = Json.from(json, DataBean.class);
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(dataBean);
    }

    /**
     * The notice: its kind (extend_type), text, time in seconds, who it is from (uid), the
     * community and group it is about and the application to answer (apply_id).
     */
    public static class DataBean extends BaseCustomMsg {

        private String msg;
        private long created;
        private String uid;
        private String comm_id;
        private String comm_name;
        private String gid;
        private String group_name;
        private String apply_id;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getComm_id() {
            return comm_id;
        }

        public void setComm_id(String comm_id) {
            this.comm_id = comm_id;
        }

        public String getComm_name() {
            return comm_name;
        }

        public void setComm_name(String comm_name) {
            this.comm_name = comm_name;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }
    }
}
