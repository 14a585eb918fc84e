/*
 * Gson model for a chat-room message. It carries a numeric type, a string sub-type in extend_type,
 * a version, a data string, the sender's uid and username, an online count, and optional activity
 * details in the nested ActivityBean. The is* helpers classify a message by comparing extend_type
 * with fixed strings. DataBean is a separate payload model whose fields cover red-packet rain
 * rounds and bonus-box or quiz rounds alike. When Gson builds these objects through their
 * no-argument constructors, keys missing from the JSON keep the field initializers, so defaults
 * such as version 3 or an empty data string apply.
 */
package com.hn.d.valley.game.bean;

import android.text.TextUtils;

import com.angcyo.uiview.utils.RUtils;
import com.google.gson.annotations.SerializedName;
import com.hn.d.valley.bean.realm.QuestionsBean;

import java.util.ArrayList;
import java.util.List;

public class MessageTypeDataBean {

    /**
     * 消息类型
     * 0分红箱子
     * 1答题
     * 2余额变化
     * 3普通
     * 4分享房间
     * 5分享房间
     */
    private int type = 0;
    /**
     * is_top, start_time and activity_id use the same names and types as in FinishActivityMsg, so
     * the same keys fill either class.
     */
    private int is_top;
    /**
     * Null unless the message JSON contains an activity object; callers need to check it before
     * reading ActivityBean fields.
     */
    private ActivityBean activity;
    private int start_time;
    private long activity_id;
    // 子类型
    private String extend_type = "";
    //版本
    private int version = 3;
    // 消息内容
    private String data = "";
    /**
     * uid, username and onlines start as "", "" and 0, so a message lacking these keys still
     * yields non-null strings; an explicit JSON null would still overwrite them.
     */
    private String uid = "";
    private int onlines = 0;
    private String username = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtend_type() {
        return extend_type;
    }

    /**
     * null 普通2
     * <p>
     * new_activity 新活动发起 交互组5
     * <p>
     * user_join 用户进入 交互组5
     * <p>
     * user_leave 用户离开 交互组5
     * <p>
     * redbagRain 红包雨 交互组0
     * <p>
     * knowledgeQA 分红箱子 交互组1
     *
     * @param extend_type
     */
    public void setExtend_type(String extend_type) {
        this.extend_type = extend_type;
    }

    /**
     * 抢红包消息
     */
    public boolean isRedbagRain() {
        // TextUtils.equals accepts null, so a null extend_type, like the empty default, matches
        // none of these checks. Matching is exact and case-sensitive, so "RedbagRain" would not
        // count as red-packet rain.
        return TextUtils.equals("redbagRain", extend_type);
    }

    /**
     * 分红箱子 和 知识问答
     */
    public boolean isKnowledgeQA() {
        return TextUtils.equals("knowledgeQA", extend_type);
    }

    /**
     * 用户加入通知
     */
    public boolean isUserJoin() {
        return TextUtils.equals("user_join", extend_type);
    }

    /**
     * 用户退出
     */
    public boolean isUserLeave() {
        return TextUtils.equals("user_leave", extend_type);
    }

    /**
     * 新的活动
     */
    public boolean isNewActivity() {
        return TextUtils.equals("new_activity", extend_type);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getOnlines() {
        return onlines;
    }

    public void setOnlines(int onlines) {
        this.onlines = onlines;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 在知识问答和知识问答消息中出现
     */
    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Activity details carried inside a message. Fields absent from the JSON keep Java defaults,
     * so ints read as 0 and strings as null; count_down is also explicitly 0.
     */
    public static class ActivityBean {
        /**
         * id : 1000145
         * type : 0 互动组0
         * subtype : 1 红包雨
         * rid：102c8be40e7
         * 30 = 二十人 60 =五十人 100=100人
         * reward : xxx(分)
         * avatar
         * start_time
         * uid
         * username
         */

        //下面的只有红包雨才有
        private String rid;
        private long id;//活动id
        private int send_gift;//为0发普通消息 = 1发礼物消息


        //下面的分红箱子和知识问答才有


        @SerializedName("type")
        private int typeX;
        /**
         * The annotated fields around this one receive the JSON keys type, uid and username as
         * typeX, uidX and usernameX. The Java names can change without affecting parsing as long
         * as the annotation strings stay the same.
         */
        private int subtype;
        @SerializedName("uid")
        private String uidX;
        @SerializedName("username")
        private String usernameX;
        private String avatar;
        private int reward;
        private int start_time;
        private int count_down = 0;

        public int getCount_down() {
            return count_down;
        }

        public void setCount_down(int count_down) {
            this.count_down = count_down;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getTypeX() {
            return typeX;
        }

        public void setTypeX(int typeX) {
            this.typeX = typeX;
        }

        public int getSubtype() {
            return subtype;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }

        public String getUidX() {
            return uidX;
        }

        public void setUidX(String uidX) {
            this.uidX = uidX;
        }

        public String getUsernameX() {
            return usernameX;
        }

        public void setUsernameX(String usernameX) {
            this.usernameX = usernameX;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getSend_gift() {
            return send_gift;
        }

        public void setSend_gift(int send_gift) {
            this.send_gift = send_gift;
        }
    }

    /**
     * Payload for one round. A single class serves both red-packet rain and bonus-box or quiz
     * messages, so for a given message only the fields of its kind carry data; the rest keep their
     * initial values.
     */
    public static class DataBean {

        //下面这些是红包雨的
        private int num = 0;//41,//倒计时  单位毫秒
        private int interval = 3;   //20  //红包雨倒计时  单位 秒

        //下面这些是分红箱子 和 知识问答的

        private int copy_num;//副本题数
        private int round;//第几轮
        private long id;//会话id（每轮答题唯一标识）
        private int reward;//分数
        private int correct;//答对数
        private int mistake;//答错数
        private int use_time;//答题用时（ms）
        /**
         * Starts as an empty list rather than null, so getQuestions can be iterated without a null
         * check, unless setQuestions or the JSON puts null here.
         */
        private List<QuestionsBean> questions = new ArrayList<>();

        private int duration;  //9000 剩余多少毫秒
        private int score;              //5,
        private int curVersion = 0;
        //下面这些是两个消息一样的
        private int count_down;         //6,//单位{秒}
        private int rankgap;            //7//排名第几
        private int type;

        private int subtype;

        private int start_time = 0;//活动第一个问题的开始时间  时间格式 如: 1528343028 这种

        /**
         * Decodes the stored value through RUtils.decode only when it is non-empty; null or "" is
         * returned unchanged. setPassword stores its argument as given, so setting a value and
         * reading it back yields the decoded form, not the same string.
         */
        public String getPassword() {
            if (!TextUtils.isEmpty(password)) {
                return RUtils.decode(password);
            }
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        // 编码后的口令，读取时解码
        private String password = "";

        public int getCurVersion() {
            return curVersion;
        }

        public void setCurVersion(int curVersion) {
            this.curVersion = curVersion;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        private int stage;        //阶段（1-3）
        private int redbagNum;          //0, 0代表未抢到红包 1代表抢到红包
        /**
         * DataBean's version defaults to 1, independent of the outer message's version, which
         * defaults to 3; reading one tells nothing about the other.
         */
        private int version = 1;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getRedbagNum() {
            return redbagNum;
        }

        public void setRedbagNum(int redbagNum) {
            this.redbagNum = redbagNum;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getRankgap() {
            return rankgap;
        }

        public void setRankgap(int rankgap) {
            this.rankgap = rankgap;
        }

        public int getCount_down() {
            return count_down;
        }

        public void setCount_down(int count_down) {
            this.count_down = count_down;
        }

        public int getRound() {
            return round;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getCopy_num() {
            return copy_num;
        }

        public void setCopy_num(int copy_num) {
            this.copy_num = copy_num;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        public int getSubtype() {
            return subtype;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getMistake() {
            return mistake;
        }

        public void setMistake(int mistake) {
            this.mistake = mistake;
        }

        public int getUse_time() {
            return use_time;
        }

        public void setUse_time(int use_time) {
            this.use_time = use_time;
        }
    }
}
