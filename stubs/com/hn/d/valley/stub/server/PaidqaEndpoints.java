/*
 * Backend stand-in (stubs/): the red-packet Q&A endpoints of the stand-in server (paidqa/*). The
 * seed's "paidqa" section holds the suggested questions ("hot") and the questions asked at start
 * ("questions": asker uid, to_uid, question, money in cents): asking holds the money from the
 * asker's balance (refused when it is short), sends the asker's packet message (attachment type
 * 28, chat_new_question) to the one asked and the helper's new-question notice (type 26) to him.
 * Only the one asked answers, once: publish stores the answer as a video, turns the held money
 * into a red packet to him (RedPacketEndpoints; he grabs it into his balance) and sends the
 * answered notice (type 28, chat_answer) into their chat; a second answer is refused. A suggested
 * question is answered by anyone, with no packet. Answers carry the fields of QuestionBean,
 * QuestionModel, VideoQAMsgBean and QaSummaryBean.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaidqaEndpoints {

    /** 问题: status 1 未回答, 2 已回答 */
    static class Question {
        String qid, uid, toUid, question, vid = "", url = "", payId = "0";
        int money, status = 1;
        long created = System.currentTimeMillis() / 1000;
    }

    private final List<Question> questions = new ArrayList<>();
    private final List<Question> hot = new ArrayList<>();
    private final ValleyServer server;
    private final VideoEndpoints videos;

    private PaidqaEndpoints(ValleyServer server, VideoEndpoints videos) {
        this.server = server;
        this.videos = videos;
    }

    static void install(ValleyServer server, VideoEndpoints videos) {
        final PaidqaEndpoints qa = new PaidqaEndpoints(server, videos);
        JsonObject seed = server.seed().object("paidqa");
        for (JsonElement element : seed.has("hot") ? seed.getAsJsonArray("hot") : new com.google.gson.JsonArray()) {
            Question q = new Question();
            q.qid = "h" + (qa.hot.size() + 1);
            q.question = element.getAsString();
            qa.hot.add(q);
        }
        for (JsonElement element : seed.has("questions") ? seed.getAsJsonArray("questions") : new com.google.gson.JsonArray()) {
            JsonObject o = element.getAsJsonObject();
            qa.ask(Seed.text(o, "uid"), Seed.text(o, "to_uid"), Seed.text(o, "question"), Integer.parseInt(Seed.text(o, "money")));
        }

        server.route("paidqa/getSomeQuestions", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            for (Question q : qa.hot) {
                list.add(qa.bean(q, null));
            }
            return list;
        });
        server.route("paidqa/getUnAnswers", call -> {
            String me = call.user().uid;
            Map<String, Object> model = qa.model(qa.mine(me, false, true), call, false);
            List<Object> hotQues = new ArrayList<>();
            for (Question q : qa.hot) {
                hotQues.add(qa.bean(q, null));
            }
            model.put("hotQues", hotQues);
            return model;
        });
        server.route("paidqa/getMyQuestions", call -> qa.model(qa.mine(call.user().uid, true, false), call, true));
        server.route("paidqa/getMyAnswers", call -> qa.model(qa.mine(call.user().uid, false, false), call, false));
        server.route("paidqa/getSummary", call -> {
            List<Question> list = qa.mine(call.user().uid, "1".equals(call.param("type", "1")), false);
            int count = 0, money = 0, views = 0;
            for (Question q : list) {
                if (q.status == 2) {
                    count++;
                    money += q.money;
                    views += videos.scans(q.vid);
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("count", count);
            bean.put("money", money);
            bean.put("view_cnt", views);
            return bean;
        });
        server.route("paidqa/getQuesDetail", call -> {
            call.user();
            Question q = qa.question(call.require("qid"));
            UserStore.User asker = server.users().get(q.uid);
            Map<String, Object> ask = new LinkedHashMap<>();
            ask.put("uid", q.uid);
            ask.put("username", asker == null ? "" : asker.username);
            ask.put("avatar", asker == null ? "" : asker.avatar);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("qid", q.qid);
            bean.put("question", q.question);
            bean.put("money", String.valueOf(q.money));
            bean.put("pay_id", q.payId);
            bean.put("status", String.valueOf(q.status));
            bean.put("vid", q.vid);
            bean.put("url", q.url);
            bean.put("user_info_ask", ask);
            return bean;
        });
        server.route("paidqa/publish", call -> qa.publish(call.user(), call.require("qid"), call.require("url"), call.param("song_id", "")));
    }

    /** 提问: 钱从提问的人的余额里扣下, 问题的红包消息发给被问的人 */
    private synchronized void ask(String uid, String toUid, String question, int money) {
        WalletStore.of(server).pay(uid, money, "视频问答");
        Question q = new Question();
        q.qid = String.valueOf(questions.size() + 1);
        q.uid = uid;
        q.toUid = toUid;
        q.question = question;
        q.money = money;
        questions.add(0, q);
        ChatStore.current.custom(uid, toUid, null, 28, message(q, "chat_new_question", question), "[视频红包] " + question);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("extend_type", "new_question");
        notice.put("uid_ask", uid);
        notice.put("msg", "有人向你提了一个问题: " + question);
        ChatStore.current.notice(toUid, 26, notice, "[视频问答] " + question);
    }

    /** 回答: 只有被问的人, 只答一次; 有红包的返回红包 id, 推荐的问题返回空 */
    private synchronized String publish(UserStore.User me, String qid, String url, String songId) {
        for (Question h : hot) {
            if (h.qid.equals(qid)) {
                videos.add(me.uid, url, h.question, songId);
                return "";
            }
        }
        Question q = question(qid);
        if (!q.toUid.equals(me.uid)) {
            throw new ApiError(ApiError.BAD_PARAM, "这个问题不是问你的");
        }
        if (q.status != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "问题已经回答过了");
        }
        q.vid = videos.add(me.uid, url, q.question, songId);
        q.url = url;
        q.status = 2;
        q.payId = RedPacketEndpoints.current.paid(q.uid, me.uid, q.money, q.question);
        ChatStore.current.custom(q.uid, me.uid, null, 28, message(q, "chat_answer", me.username + "回答了问题: " + q.question), "[视频红包] 已回答");
        return q.payId;
    }

    private static Map<String, Object> message(Question q, String extendType, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("extend_type", extendType);
        data.put("qid", q.qid);
        data.put("msg", msg);
        data.put("money", q.money);
        return data;
    }

    private synchronized Question question(String qid) {
        for (Question q : questions) {
            if (q.qid.equals(qid)) {
                return q;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "问题不存在");
    }

    /** asked: 我问的, 否则问我的; open: 只要没回答的 */
    private synchronized List<Question> mine(String uid, boolean asked, boolean open) {
        List<Question> list = new ArrayList<>();
        for (Question q : questions) {
            if ((asked ? q.uid : q.toUid).equals(uid) && (!open || q.status == 1)) {
                list.add(q);
            }
        }
        return list;
    }

    /** 一页 QuestionModel; 行里的人是对方 (我问的是被问的人, 问我的是提问的人) */
    private Map<String, Object> model(List<Question> list, ApiCall call, boolean asked) {
        List<Object> beans = new ArrayList<>();
        for (Question q : FeedEndpoints.slice(list, call)) {
            beans.add(bean(q, asked ? q.toUid : q.uid));
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("data_count", list.size());
        model.put("data_list", beans);
        model.put("hotQues", new ArrayList<>());
        return model;
    }

    private Map<String, Object> bean(Question q, String other) {
        UserStore.User user = other == null ? null : server.users().get(other);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("qid", q.qid);
        bean.put("uid", q.uid == null ? "" : q.uid);
        bean.put("question", q.question);
        bean.put("username", user == null ? "" : user.username);
        bean.put("avator", user == null ? "" : user.avatar);
        bean.put("created", String.valueOf(q.created));
        bean.put("status", q.status);
        bean.put("vid", q.vid);
        bean.put("video_url", q.url);
        bean.put("money", String.valueOf(q.money));
        return bean;
    }
}
