package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;
import java.util.ArrayList;
import java.util.List;

/**
 * A red packet message: the packet (rid), its greeting (msg), when it was sent (seconds) and the
 * game rules (gameextra, GameExtra json). toString gives the json that is sent.
 */
public class RedPacket extends BaseCustomMsg {

    private String rid;
    private String msg;
    private int created;
    private String gameextra;

    @Override
    public String toString() {
        return Json.to(this);
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getGameextra() {
        return gameextra;
    }

    public void setGameextra(String gameextra) {
        this.gameextra = gameextra;
    }

    /**
     * The game of a packet: type (4 ad, 5 limited to sex/age/region ...) and its rule (json of
     * RuleExtra or SelectedExtra).
     */
    public static class GameExtra {

        private int type;
        private String rule;

        /**
         * The game of a packet, or null when there is none or it can not be read.
         */
        public static GameExtra parse(String json) {
            if (json == null || json.isEmpty()) {
                return null;
            }
            try {
                return Json.from(json, GameExtra.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }

    /**
     * Who may grab and what the packet shows: sex 0 all / 1 male / 2 female, age range (0 open),
     * region code, an image, text and link.
     */
    public static class RuleExtra {

        private int sex;
        private int min_age;
        private int max_age;
        private long region;
        private String image;
        private String content;
        private String url;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getMin_age() {
            return min_age;
        }

        public void setMin_age(int min_age) {
            this.min_age = min_age;
        }

        public int getMax_age() {
            return max_age;
        }

        public void setMax_age(int max_age) {
            this.max_age = max_age;
        }

        public long getRegion() {
            return region;
        }

        public void setRegion(long region) {
            this.region = region;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The members a packet is meant for.
     */
    public static class SelectedExtra {

        private List<Long> selected = new ArrayList<>();

        public List<Long> getSelected() {
            return selected;
        }

        public void setSelected(List<Long> selected) {
            this.selected = selected;
        }
    }
}
