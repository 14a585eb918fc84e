/*
 * Keeps the raw JSON string it was built from alongside a parsed DataBean view, under type tag -1.
 * toJson returns that stored string as is rather than serializing again, so the output always
 * equals the input. Edits made through the public mDataBean field therefore never reach toJson.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

import java.io.Serializable;

public class LootoutRedbagAttachment extends CustomAttachment {
    private String json;
    public DataBean mDataBean;

    public LootoutRedbagAttachment(String json) {
        super(-1);
        // Storing the original text is what lets toJson return the input unchanged, without
        // depending on Json.to.
        this.json = json;
        mDataBean = Json.from(json, DataBean.class);
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }

    /**
     * Serializable holder for the fields decoded from the JSON: the strings msg, extend_type and
     * rid, and the ints created, use_time, owner and best. Each field has a getter and a setter.
     */
    public static class DataBean implements Serializable {
        private String msg;
        private String extend_type;
        private String rid;
        private int created;
        private int use_time;
        private int owner;
        private int best;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getExtend_type() {
            return extend_type;
        }

        public void setExtend_type(String extend_type) {
            this.extend_type = extend_type;
        }


        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getUse_time() {
            return use_time;
        }

        public void setUse_time(int use_time) {
            this.use_time = use_time;
        }

        public int getOwner() {
            return owner;
        }

        public void setOwner(int owner) {
            this.owner = owner;
        }

        public int getBest() {
            return best;
        }

        public void setBest(int best) {
            this.best = best;
        }
    }
}
