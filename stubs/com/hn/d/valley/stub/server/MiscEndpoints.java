/*
 * Backend stand-in (stubs/): the system and me-page endpoints of the stand-in server: the
 * install/upgrade ping (system/upgradeInfo, kept as received), the system accounts' profiles
 * (user/systemInfo, with the caller's red-packet push switch), personal settings (setting/set),
 * feedback (system/feedBack, kept), news categories and subscriptions, welfare (who invited whom,
 * love points and their history, derived from the seeded invitations), ad slots (ads/list) and
 * the city list with the rent city of a user. Seed sections: system_accounts, news_classify,
 * welfare_invites, ads, cities.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MiscEndpoints {

    private static final Map<ValleyServer, MiscEndpoints> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** 收到的升级请求 (字段) */
    public final List<Map<String, String>> upgradePings = Collections.synchronizedList(new ArrayList<>());
    /** 收到的反馈: uid 和 content */
    public final List<Map<String, String>> feedBacks = Collections.synchronizedList(new ArrayList<>());
    /** uid -> 设置 (key -> val) */
    private final Map<String, Map<String, String>> settings = new LinkedHashMap<>();
    /** uid -> 订阅的资讯分类 */
    private final Map<String, List<String>> subscribes = new LinkedHashMap<>();
    /** uid -> 租赁城市的编码 */
    public final Map<String, String> rentCities = Collections.synchronizedMap(new LinkedHashMap<>());

    private final ValleyServer server;

    private MiscEndpoints(ValleyServer server) {
        this.server = server;
    }

    /** 服务器上的这些接口 */
    public static MiscEndpoints of(ValleyServer server) {
        return INSTANCES.get(server);
    }

    static void install(final ValleyServer server) {
        final MiscEndpoints misc = new MiscEndpoints(server);
        INSTANCES.put(server, misc);

        server.route("system/upgradeInfo", call -> {
            misc.upgradePings.add(new LinkedHashMap<>(call.form));
            return "";
        });

        server.route("system/feedBack", call -> {
            UserStore.User me = call.user();
            Map<String, String> feedBack = new LinkedHashMap<>();
            feedBack.put("uid", me.uid);
            feedBack.put("content", call.require("content"));
            misc.feedBacks.add(feedBack);
            return "";
        });

        server.route("user/systemInfo", call -> {
            UserStore.User me = call.user();
            String account = call.require("account");
            for (JsonElement element : server.seed().list("system_accounts")) {
                JsonObject o = element.getAsJsonObject();
                if (account.equals(Seed.text(o, "account"))) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    for (String key : new String[]{"name", "logo", "background", "telephone", "email", "introduce", "qq"}) {
                        info.put(key, Seed.text(o, key));
                    }
                    info.put("package_push", Integer.parseInt(misc.setting(me.uid, "package_push", "1")));
                    return info;
                }
            }
            throw new ApiError(ApiError.USER_MISSING, "用户不存在");
        });

        server.route("setting/set", call -> {
            UserStore.User me = call.user();
            synchronized (misc) {
                misc.settings.computeIfAbsent(me.uid, key -> new LinkedHashMap<>()).put(call.require("key"), call.param("val", ""));
            }
            return "设置成功";
        });

        server.route("news/classifylist", call -> misc.classifyList());

        server.route("news/subscribeCheck", call -> {
            UserStore.User me = call.user();
            synchronized (misc) {
                return String.join(",", misc.subscribes.getOrDefault(me.uid, misc.classifyList()));
            }
        });

        server.route("news/subscribe", call -> {
            UserStore.User me = call.user();
            List<String> list = new ArrayList<>();
            for (String name : call.param("subscribe", "").split(",")) {
                if (!misc.classifyList().contains(name)) {
                    throw new ApiError(ApiError.BAD_PARAM, "没有这个分类: " + name);
                }
                list.add(name);
            }
            synchronized (misc) {
                misc.subscribes.put(me.uid, list);
            }
            return "";
        });

        server.route("welfare/myInfo", call -> misc.welfareInfo(call.user().uid));
        server.route("welfare/inviteRecord", call -> misc.page(misc.invites(call.user().uid), call));
        server.route("welfare/history", call -> misc.page(misc.history(call.user().uid), call));

        server.route("ads/list", call -> {
            String key = call.require("ads_key");
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement element : server.seed().list("ads")) {
                JsonObject o = element.getAsJsonObject();
                if (key.equals(Seed.text(o, "ads_key"))) {
                    Map<String, String> ad = new LinkedHashMap<>();
                    for (String field : new String[]{"content_type", "image", "title", "value"}) {
                        ad.put(field, Seed.text(o, field));
                    }
                    list.add(ad);
                }
            }
            return dataList(list);
        });

        server.route("area/getCityCode", call -> server.seed().list("cities"));
    }

    /** 用户订阅的资讯分类, 没有订阅过时为 null */
    public synchronized List<String> subscribes(String uid) {
        return subscribes.get(uid);
    }

    private synchronized String setting(String uid, String key, String def) {
        Map<String, String> map = settings.get(uid);
        return map == null || !map.containsKey(key) ? def : map.get(key);
    }

    private List<String> classifyList() {
        List<String> list = new ArrayList<>();
        for (JsonElement element : server.seed().list("news_classify")) {
            list.add(element.getAsString());
        }
        return list;
    }

    //----------------------------公益: 邀请关系----------------------------

    /** 我邀请的人 (WelfareRecordModel.DataListBean), 新的在前 */
    private List<Map<String, Object>> invites(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : server.seed().list("welfare_invites")) {
            JsonObject o = element.getAsJsonObject();
            UserStore.User user = server.users().get(Seed.text(o, "uid"));
            if (uid.equals(Seed.text(o, "inviter")) && user != null) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("uid", user.uid);
                bean.put("username", user.username);
                bean.put("phone", user.phone);
                bean.put("created", Seed.text(o, "created"));
                bean.put("is_active", Seed.text(o, "is_active"));
                bean.put("point", Seed.text(o, "point"));
                list.add(0, bean);
            }
        }
        return list;
    }

    /**
     * 爱心值记录 (WelfareHistoryModel.DataListBean): 激活的邀请给邀请者 (type 1) 和被邀请者 (type 3) 各加爱心值
     */
    private List<Map<String, Object>> history(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : server.seed().list("welfare_invites")) {
            JsonObject o = element.getAsJsonObject();
            String inviter = Seed.text(o, "inviter");
            String invitee = Seed.text(o, "uid");
            if (!"1".equals(Seed.text(o, "is_active")) || !(uid.equals(inviter) || uid.equals(invitee))) {
                continue;
            }
            UserStore.User other = server.users().get(uid.equals(inviter) ? invitee : inviter);
            if (other == null) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("username", other.username);
            info.put("phone", other.phone);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("type", uid.equals(inviter) ? "1" : "3");
            bean.put("sub_type", Seed.text(o, "sub_type"));
            bean.put("item_id", other.uid);
            bean.put("point", Seed.text(o, "point"));
            bean.put("in_out", "1");
            bean.put("created", Seed.text(o, "created"));
            bean.put("info", info);
            list.add(0, bean);
        }
        return list;
    }

    /** 我的邀请者和爱心值 (WelfareInfoBean) */
    private Map<String, Object> welfareInfo(String uid) {
        Map<String, Object> result = new LinkedHashMap<>();
        int point = 0;
        for (Map<String, Object> bean : history(uid)) {
            point += Integer.parseInt((String) bean.get("point"));
        }
        result.put("point", String.valueOf(point));
        for (JsonElement element : server.seed().list("welfare_invites")) {
            JsonObject o = element.getAsJsonObject();
            UserStore.User inviter = server.users().get(Seed.text(o, "inviter"));
            if (uid.equals(Seed.text(o, "uid")) && inviter != null) {
                Map<String, Object> myInviter = new LinkedHashMap<>();
                myInviter.put("uid", inviter.uid);
                myInviter.put("username", inviter.username);
                myInviter.put("avatar", inviter.avatar);
                myInviter.put("created", Long.parseLong(Seed.text(o, "created")));
                result.put("my_inviter", myInviter);
            }
        }
        return result;
    }

    /** 分页: page 从 1 开始, 每页 limit (默认 20) 条 */
    private Map<String, Object> page(List<Map<String, Object>> all, ApiCall call) {
        int page = Integer.parseInt(call.param("page", "1"));
        int limit = Integer.parseInt(call.param("limit", "20"));
        int from = Math.min(all.size(), (page - 1) * limit);
        return dataList(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static Map<String, Object> dataList(List<?> list) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data_list", new ArrayList<>(list));
        page.put("data_count", list.size());
        return page;
    }
}
