/*
 * Backend stand-in (stubs/): the games of the stand-in server (activity/*, message/shortReply):
 * publishing a game in one's own room (red-packet rain type 0 or Q&A type 1; the reward, in fen,
 * is paid in 龙钻 at reward / 15, a short balance refused; a private game gets a password), the
 * running games list, the game clock (a count-down, then gameSeconds of play, a Q&A game's
 * seed questions one after another in it, a red-packet rain's two waves each after a count-down
 * and followed by the players' commits and a rank board, then the end),
 * the room notices of it over ChatRoomSocket, scores committed by players, rank boards, the
 * reward shared out by score to the players' wallets (the first copy_num of them when it is set)
 * at the end, and the history. Games, the
 * config, the Q&A kinds, questions and short replies come from the "games" section of seed.json.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameEndpoints {

    /** 设置: 游戏进行的时间 (秒), 默认 30 */
    public static final String KEY_GAME_SECONDS = "valley.server.game_seconds";
    /** 奖励 (分) 需要的龙钻: reward / DIAMOND_PRICE */
    static final int DIAMOND_PRICE = 15;
    /** 游戏已经结束 / 房间里有进行中的游戏 */
    static final int GAME_OVER = 501, GAME_RUNNING = 501;
    /** 红包雨: 一波前倒计时的秒数, 一波后提交成绩的秒数, 一波同时最多的红包 */
    static final int RAIN_COUNT_DOWN = 3, RAIN_COMMIT = 2, RAIN_PACKETS = 20;

    /** 一场游戏 */
    static class Game {
        long id;
        String rid;
        int type, subtype, reward, copyNum, allowRange;
        String password = "";
        /** 开始的时间 (秒) */
        long startAt;
        boolean started, ended;
        /** 红包雨已经发出的消息个数 (rainTimes) */
        int rainStep;
        /** uid -> 成绩 */
        final Map<String, Score> scores = new LinkedHashMap<>();
    }

    static class Score {
        String uid;
        int score, correct, mistake, useTime, reward;
    }

    private final ValleyServer server;
    private final ChatRoomSocket socket;
    private final int gameSeconds = Integer.getInteger(KEY_GAME_SECONDS, 30);
    private final JsonObject seed;
    private final List<Game> games = new ArrayList<>();
    private long nextId = 1001;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "game-clock");
        thread.setDaemon(true);
        return thread;
    });

    private GameEndpoints(ValleyServer server, ChatRoomSocket socket) {
        this.server = server;
        this.socket = socket;
        this.seed = server.seed().object("games");
    }

    void stop() {
        clock.shutdownNow();
    }

    static GameEndpoints install(ValleyServer server, ChatRoomSocket socket) {
        GameEndpoints g = new GameEndpoints(server, socket);
        g.seedGames();
        g.clock.scheduleWithFixedDelay(g::tick, 1, 1, TimeUnit.SECONDS);

        server.route("activity/config/check", call -> g.seed.get("config"));
        server.route("activity/question/bank/classify/option", call -> g.seed.get("qa_types"));
        server.route("message/shortReply", call -> g.seed.get("short_replies"));
        server.route("activity/list", call -> g.list(call));
        server.route("activity/register", call -> g.register(call));
        server.route("activity/syncgame", call -> g.sync(call.require("rid")));
        server.route("activity/syncgame/async", call -> g.sync(call.require("rid")));
        server.route("activity/commit/data", call -> g.commit(call));
        server.route("activity/rankboard", call -> g.rankboard(call));
        server.route("activity/rankboard/list", call -> g.rankList(g.game(call.require("activity_id")),
                Integer.parseInt(call.param("offset", "0")), Integer.parseInt(call.param("limit", "20"))));
        server.route("activity/interact/list", call -> g.history(call));
        server.route("activity/rolling_reward", call -> g.rollingReward());
        return g;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private synchronized void seedGames() {
        WalletStore wallets = server.wallets();
        for (Map.Entry<String, JsonElement> entry : seed.has("diamonds") ? seed.getAsJsonObject("diamonds").entrySet() : new JsonObject().entrySet()) {
            synchronized (wallets) {
                wallets.account(entry.getKey()).diamonds += entry.getValue().getAsInt();
            }
        }
        for (JsonElement element : seed.has("activities") ? seed.getAsJsonArray("activities") : new JsonArray()) {
            JsonObject o = element.getAsJsonObject();
            Game game = newGame(o.get("rid").getAsString(), o.get("type").getAsInt(), o.get("subtype").getAsInt(),
                    o.get("reward").getAsInt(), o.get("copy_num").getAsInt(), o.get("start_in").getAsLong());
            game.password = Seed.text(o, "password");
        }
    }

    private Game newGame(String rid, int type, int subtype, int reward, int copyNum, long startIn) {
        Game game = new Game();
        game.id = nextId++;
        game.rid = rid;
        game.type = type;
        game.subtype = subtype;
        game.reward = reward;
        game.copyNum = copyNum;
        game.startAt = now() + startIn;
        games.add(game);
        return game;
    }

    /** 房间里还没有结束的游戏 */
    private synchronized Game current(String rid) {
        for (int i = games.size() - 1; i >= 0; i--) {
            Game game = games.get(i);
            if (game.rid.equals(rid) && !game.ended) {
                return game;
            }
        }
        return null;
    }

    private synchronized Game game(String id) {
        for (Game game : games) {
            if (String.valueOf(game.id).equals(id)) {
                return game;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "没有这个游戏: " + id);
    }

    private Object register(ApiCall call) {
        UserStore.User user = call.user();
        int reward = Integer.parseInt(call.param("reward", "0"));
        synchronized (this) {
            if (current(user.uid) != null) {
                throw new ApiError(GAME_RUNNING, "游戏进行中");
            }
            if (reward > 0) {
                WalletStore wallets = server.wallets();
                synchronized (wallets) {
                    WalletStore.Account account = wallets.account(user.uid);
                    int diamonds = reward / DIAMOND_PRICE;
                    if (account.diamonds < diamonds) {
                        throw new ApiError(WalletStore.NO_MONEY, "龙钻不足");
                    }
                    account.diamonds -= diamonds;
                    wallets.bill(user.uid, WalletStore.BILL_DIAMOND, "发布游戏", 2, diamonds);
                }
            }
            Game game = newGame(user.uid, Integer.parseInt(call.param("type", "0")), Integer.parseInt(call.param("subtype", "1")),
                    reward, Integer.parseInt(call.param("copy_num", "0").replaceAll("\\D", "0")),
                    Long.parseLong(call.param("start_time", "0")));
            game.allowRange = Integer.parseInt(call.param("allow_range", "0").replaceAll("\\D", "0"));
            if ("1".equals(call.param("private"))) {
                game.password = String.valueOf(1000 + (int) (game.id * 7919 % 9000));
            }
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("extend_type", "new_activity");
            msg.put("activity", bean(game));
            socket.send(game.rid, 2, "0", ValleyServer.GSON.toJson(msg));
            return String.valueOf(game.id);
        }
    }

    /** 游戏的状态 (SyncGameBean) */
    private synchronized Object sync(String rid) {
        Game game = current(rid);
        if (game == null) {
            throw new ApiError(GAME_OVER, "游戏已经结束");
        }
        return bean(game);
    }

    private Map<String, Object> bean(Game game) {
        long countDown = Math.max(0, game.startAt - now());
        UserStore.User owner = server.users().get(game.rid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", game.id);
        bean.put("rid", game.rid);
        bean.put("uid", game.rid);
        bean.put("username", owner == null ? "" : owner.username);
        bean.put("avatar", owner == null ? "" : owner.avatar);
        bean.put("type", game.type);
        bean.put("subtype", game.subtype);
        bean.put("reward", game.reward);
        bean.put("copy_num", game.copyNum);
        bean.put("allow_range", game.allowRange);
        bean.put("password", game.password);
        bean.put("count_down", countDown);
        bean.put("start_time", game.startAt);
        bean.put("stage", game.ended ? 2 : game.started ? 0 : -1);
        bean.put("version", 2);
        bean.put("interval", gameSeconds);
        bean.put("duration", Math.max(0, game.startAt + gameSeconds - now()));
        bean.put("online_count", socket.online(game.rid).size());
        if (game.type == 0 && game.started) {
            //红包雨: 第几波 (version), 在倒计时 (3), 下红包 (0), 提交 (1) 或者结束了 (2), 这一段还剩的秒数
            int step = game.ended ? 0 : game.rainStep;
            bean.put("stage", game.ended ? 2 : new int[]{3, 3, 0, 1, 3, 0, 1}[step]);
            bean.put("version", game.ended || step >= 4 ? 2 : 1);
            bean.put("interval", rainSeconds());
            bean.put("redbagNum", RAIN_PACKETS);
            bean.put("duration", game.ended ? 0 : Math.max(0, game.startAt + rainTimes()[step] - now()));
        }
        if (game.type == 1) {
            //问答: 种子的题一题一题地答, 每题 interval 秒 (最后留一份时间提交和等其他玩家), 排行每题刷新一次;
            //version 是正在答的第几题, duration 是它剩下的秒数 (开始前: 到开始的秒数)
            int round = seed.getAsJsonArray("questions").size();
            long interval = Math.max(1, gameSeconds / (round + 1)), version = Math.min(round, Math.max(0, now() - game.startAt) / interval + 1);
            bean.put("questions", seed.get("questions"));
            bean.put("round", round);
            bean.put("interval", interval);
            bean.put("rankgap", interval);
            bean.put("version", version);
            bean.put("duration", game.started ? Math.max(0, game.startAt + version * interval - now()) : countDown);
        }
        return bean;
    }

    private Object list(ApiCall call) {
        call.user();
        int offset = Integer.parseInt(call.param("offset", "0"));
        int limit = Integer.parseInt(call.param("limit", "20"));
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Game game : games) {
                if (!game.ended) {
                    list.add(bean(game));
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("alipay", 0);
        result.put("top", offset == 0 && !list.isEmpty() ? list.get(0) : null);
        result.put("list", list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size())));
        return result;
    }

    /** 提交成绩: 红包雨的 data 是点到的个数, 问答的是 "答对_答错_用时(ms)" */
    private Object commit(ApiCall call) {
        UserStore.User user = call.user();
        String data = call.require("data");
        synchronized (this) {
            Game game = current(call.require("rid"));
            if (game == null || !game.started) {
                throw new ApiError(GAME_OVER, "游戏已经结束");
            }
            Score score = game.scores.computeIfAbsent(user.uid, uid -> new Score());
            score.uid = user.uid;
            String[] parts = data.split("_");
            if (game.type == 1 && parts.length == 3) {
                score.correct = Integer.parseInt(parts[0]);
                score.mistake = Integer.parseInt(parts[1]);
                score.useTime = Integer.parseInt(parts[2]);
                score.score = score.correct;
            } else {
                score.score = Integer.parseInt(parts[0]);
            }
        }
        return "";
    }

    /** 名次: 分数高的在前, 同分用时少的在前 */
    private synchronized List<Score> ranked(Game game) {
        List<Score> list = new ArrayList<>(game.scores.values());
        list.sort(Comparator.comparingInt((Score s) -> -s.score).thenComparingInt(s -> s.useTime));
        return list;
    }

    private Map<String, Object> rankItem(Game game, Score score, int index) {
        UserStore.User user = server.users().get(score.uid);
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("correct", score.correct);
        extend.put("mistake", score.mistake);
        extend.put("use_time", score.useTime);
        extend.put("score", score.score);
        extend.put("reward", score.reward);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", score.uid);
        item.put("username", user == null ? "" : user.username);
        item.put("avatar", user == null ? "" : user.avatar);
        item.put("activityId", String.valueOf(game.id));
        item.put("extend", extend);
        item.put("rankIndex", index);
        return item;
    }

    private List<Object> rankList(Game game, int offset, int limit) {
        List<Score> ranked = ranked(game);
        List<Object> list = new ArrayList<>();
        for (int i = offset; i < Math.min(ranked.size(), offset + limit); i++) {
            list.add(rankItem(game, ranked.get(i), i));
        }
        return list;
    }

    private Object rankboard(ApiCall call) {
        UserStore.User me = call.user();
        Game game = game(call.require("activity_id"));
        List<Score> ranked = ranked(game);
        UserStore.User owner = server.users().get(game.rid);
        Map<String, Object> board = new LinkedHashMap<>();
        board.put("uid", game.rid);
        board.put("username", owner == null ? "" : owner.username);
        board.put("avatar", owner == null ? "" : owner.avatar);
        board.put("type", game.type);
        board.put("reward", game.reward);
        board.put("copy_num", game.copyNum);
        board.put("ranklist", rankList(game, 0, 20));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("touchLimit", 0);
        bean.put("totalNum", ranked.size());
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).uid.equals(me.uid)) {
                bean.put("myRankNum", i);
                bean.put("myRankDetail", rankItem(game, ranked.get(i), i).get("extend"));
            }
        }
        bean.put("rankBoard", board);
        return bean;
    }

    /** 互动历史: launch=1 是 to_uid 发起的游戏, 否则是他参加过的 */
    private Object history(ApiCall call) {
        call.user();
        String uid = call.require("to_uid");
        boolean launch = "1".equals(call.param("launch"));
        int offset = Integer.parseInt(call.param("offset", "0"));
        int limit = Integer.parseInt(call.param("limit", "20"));
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (int i = games.size() - 1; i >= 0; i--) {
                Game game = games.get(i);
                Score score = game.scores.get(uid);
                if (!game.ended || (launch ? !game.rid.equals(uid) : score == null)) {
                    continue;
                }
                UserStore.User owner = server.users().get(game.rid);
                Map<String, Object> extend = new LinkedHashMap<>();
                extend.put("reward", score == null ? 0 : score.reward);
                extend.put("award_num", game.scores.size());
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", game.id);
                bean.put("uid", game.rid);
                bean.put("rid", game.rid);
                bean.put("username", owner == null ? "" : owner.username);
                bean.put("avatar", owner == null ? "" : owner.avatar);
                bean.put("type", game.type);
                bean.put("reward", game.reward);
                bean.put("start_time", game.startAt);
                bean.put("extend", extend);
                list.add(bean);
            }
        }
        return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
    }

    /** 最近得到奖励的人 */
    private synchronized Object rollingReward() {
        List<Object> list = new ArrayList<>();
        for (Game game : games) {
            for (Score score : game.scores.values()) {
                if (score.reward > 0) {
                    UserStore.User user = server.users().get(score.uid);
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("username", user == null ? "" : user.username);
                    bean.put("avatar", user == null ? "" : user.avatar);
                    bean.put("type", game.type);
                    bean.put("reward", score.reward);
                    list.add(0, bean);
                }
            }
        }
        return list;
    }

    /** 红包雨一波的秒数: 两次倒计时, 两波和两次提交占满 gameSeconds */
    private int rainSeconds() {
        return Math.max(1, (gameSeconds - 2 * RAIN_COUNT_DOWN - 2 * RAIN_COMMIT) / 2);
    }

    /** 红包雨每个消息在开始后的秒数: 倒计时, 第一波, 提交, 排行和下一波的倒计时, 第二波, 提交, 排行和奖励 */
    private int[] rainTimes() {
        int p = RAIN_COUNT_DOWN, w = rainSeconds(), c = RAIN_COMMIT;
        return new int[]{0, p, p + w, p + w + c, 2 * p + w + c, 2 * p + 2 * w + c, 2 * p + 2 * w + 2 * c};
    }

    /** 红包雨的第 step 个消息 */
    private void rain(Game game, int step) {
        int version = step < 4 ? 1 : 2;
        switch (step) {
            case 0:
            case 3:
                notice(game, step, version, String.valueOf(RAIN_COUNT_DOWN));
                break;
            case 1:
            case 4:
                Map<String, Object> wave = new LinkedHashMap<>();
                wave.put("num", RAIN_PACKETS);
                wave.put("interval", rainSeconds());
                notice(game, 1, version, ValleyServer.GSON.toJson(wave));
                break;
            case 2:
            case 5:
                notice(game, 2, version, "");
                break;
            default:
                game.ended = true;
                shareReward(game);
                notice(game, 3, 2, "");
                notice(game, 4, 2, "");
        }
    }

    /** 游戏的时钟: 倒计时结束时开始, gameSeconds 之后结束并按分数分奖励 */
    private synchronized void tick() {
        long now = now();
        for (Game game : games) {
            if (game.type == 0) {
                while (!game.ended && now >= game.startAt + rainTimes()[game.rainStep]) {
                    game.started = true;
                    rain(game, game.rainStep++);
                }
            } else if (!game.started && now >= game.startAt) {
                game.started = true;
                notice(game, 0);
            } else if (game.started && !game.ended && now >= game.startAt + gameSeconds) {
                game.ended = true;
                shareReward(game);
                notice(game, 4);
            }
        }
    }

    /** 奖励按分数分给玩家 (copy_num 大于 0 时只分给前 copy_num 名; 余数给第一名) */
    void shareReward(Game game) {
        List<Score> ranked = ranked(game);
        if (game.copyNum > 0 && ranked.size() > game.copyNum) {
            ranked = ranked.subList(0, game.copyNum);
        }
        int total = 0;
        for (Score score : ranked) {
            total += score.score;
        }
        if (total <= 0 || game.reward <= 0) {
            return;
        }
        int paid = 0;
        for (Score score : ranked) {
            score.reward = game.reward * score.score / total;
            paid += score.reward;
        }
        ranked.get(0).reward += game.reward - paid;
        for (Score score : ranked) {
            if (score.reward > 0) {
                server.wallets().credit(score.uid, score.reward, game.type == 1 ? "知识问答奖励" : "红包雨奖励");
            }
        }
    }

    private void notice(Game game, int type) {
        Map<String, Object> data = bean(game);
        if (type == 0) {
            //开始的消息: 第一题不用再等
            data.put("duration", 0);
        }
        notice(game, type, 2, ValleyServer.GSON.toJson(data));
    }

    private void notice(Game game, int type, int version, String data) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("extend_type", game.type == 1 ? "knowledgeQA" : "redbagRain");
        msg.put("type", type);
        msg.put("activity_id", game.id);
        msg.put("version", version);
        msg.put("data", data);
        socket.send(game.rid, 2, "0", ValleyServer.GSON.toJson(msg));
    }
}
