/*
 * Backend stand-in (stubs/): the community endpoints of the stand-in server (CommunityService):
 * the home lists (recommended, mine, search, news), applying to create a community (name check,
 * tags, the pending application), following and leaving (a private community records a join
 * request instead: agree "1" means it waits for approval), detail and settings, admins (owner only), followers, the photo album,
 * discussions (list with tops first, detail that counts views, publish, top, essence, delete),
 * news, groups and the apply records. Roles as CommunityDetailBean reads them: -1 visitor,
 * 0 follower, 1 admin, 2 owner. The seed's "communities" section holds the seeded communities
 * with their members, discussions and news. Answers carry the fields of the community beans.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.openim.android.sdk.models.GroupInfo;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class CommunityEndpoints {

    static final int PAGE_SIZE = 20;

    /** 一个社区 */
    static class Community {
        String id;
        String owner;
        String name;
        String brief = "";
        String avatar = "";
        String cover = "";
        String type = "0";
        String company = "";
        String tag = "";
        String isPrivate = "0";
        String rid;
        String discussLevel = "0";
        String newsLevel = "0";
        String galleryLevel = "0";
        String pushGroup = "0";
        /** uid -> 角色 (0 关注, 1 管理员, 2 社长) */
        final Map<String, Integer> members = new LinkedHashMap<>();
        /** 私有社区的加入申请 uid -> 时间 */
        final Map<String, Long> joinRequests = new LinkedHashMap<>();
        final List<Map<String, Object>> photos = new ArrayList<>();
        final List<Map<String, Object>> groups = new ArrayList<>();
    }

    /** 一条讨论 */
    static class Discussion {
        String id;
        String commId;
        String uid;
        String content = "";
        String media = "";
        String mediaType = "1";
        String address = "";
        boolean top;
        boolean essence;
        int views;
        long created;
    }

    /** 一条资讯 */
    static class News {
        String id;
        String commId;
        String uid;
        String title = "";
        String content = "";
        String media = "";
        String mediaType = "1";
        int views;
        long created;
    }

    private final UserStore users;
    private final Map<String, Community> communities = new LinkedHashMap<>();
    private final List<Discussion> discussions = new ArrayList<>();
    private final List<News> news = new ArrayList<>();
    /** uid -> 最近的创建申请 */
    private final Map<String, Map<String, Object>> applications = new LinkedHashMap<>();
    private final List<String[]> tags = new ArrayList<>();
    private int nextId = 1;

    /** 讨论的点赞和评论 (social/like, social/comment 的 type comm_discuss) */
    private final FeedEndpoints feed;

    private CommunityEndpoints(ValleyServer server, FeedEndpoints feed) {
        this.users = server.users();
        this.feed = feed;
    }

    static CommunityEndpoints install(ValleyServer server, FeedEndpoints feed) {
        CommunityEndpoints c = new CommunityEndpoints(server, feed);
        c.seed(server.seed());
        c.installMain(server);
        c.installDiscuss(server);
        c.installNews(server);
        c.installGroups(server);
        return c;
    }

    /** uid 关注或管理的社区, 资料页的 comm_info (CommInfoBean 的字段) */
    synchronized List<Map<String, Object>> commInfo(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Community c : communities.values()) {
            if (c.members.containsKey(uid)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("comm_id", c.id);
                m.put("comm_name", c.name);
                m.put("cover", c.cover);
                list.add(m);
            }
        }
        return list;
    }

    /** 社区的聊天广场 (rid) 由社长和管理员管理 */
    synchronized boolean managesRoom(String rid, String uid) {
        for (Community c : communities.values()) {
            if (rid.equals(c.rid)) {
                Integer role = c.members.get(uid);
                return role != null && role >= 1;
            }
        }
        return false;
    }

    private void seed(Seed seed) {
        for (JsonElement e : seed.list("community_tags")) {
            JsonObject o = e.getAsJsonObject();
            tags.add(new String[]{Seed.text(o, "id"), Seed.text(o, "name")});
        }
        for (JsonElement e : seed.list("communities")) {
            JsonObject o = e.getAsJsonObject();
            Community c = new Community();
            c.id = Seed.text(o, "comm_id");
            c.owner = Seed.text(o, "owner");
            c.name = Seed.text(o, "name");
            c.brief = Seed.text(o, "brief");
            c.type = o.has("type") ? Seed.text(o, "type") : c.type;
            c.company = Seed.text(o, "company");
            c.tag = Seed.text(o, "tag");
            c.isPrivate = o.has("is_private") ? Seed.text(o, "is_private") : c.isPrivate;
            c.rid = "r" + c.id;
            c.members.put(c.owner, 2);
            if (o.has("admins")) {
                for (JsonElement a : o.getAsJsonArray("admins")) {
                    c.members.put(a.getAsString(), 1);
                }
            }
            if (o.has("followers")) {
                for (JsonElement a : o.getAsJsonArray("followers")) {
                    c.members.putIfAbsent(a.getAsString(), 0);
                }
            }
            communities.put(c.id, c);
            long time = 1700000000L;
            if (o.has("discussions")) {
                for (JsonElement d : o.getAsJsonArray("discussions")) {
                    JsonObject dj = d.getAsJsonObject();
                    Discussion discussion = new Discussion();
                    discussion.id = nextId();
                    discussion.commId = c.id;
                    discussion.uid = Seed.text(dj, "uid");
                    discussion.content = Seed.text(dj, "content");
                    discussion.created = time += 60;
                    discussions.add(discussion);
                }
            }
            if (o.has("news")) {
                for (JsonElement d : o.getAsJsonArray("news")) {
                    JsonObject nj = d.getAsJsonObject();
                    News item = new News();
                    item.id = nextId();
                    item.commId = c.id;
                    item.uid = c.owner;
                    item.title = Seed.text(nj, "title");
                    item.content = Seed.text(nj, "content");
                    item.created = time += 60;
                    news.add(item);
                }
            }
        }
    }

    private synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 读的人看到的时间, 和动态的一样: 刚刚, x分钟前, 今天的 HH:mm, 昨天 HH:mm, 一周内的星期x, 今年的 MM-dd, yyyy-MM-dd */
    static String showTime(long seconds) {
        long ago = now() - seconds;
        if (ago >= 0 && ago < 3600) {
            return ago < 60 ? "刚刚" : ago / 60 + "分钟前";
        }
        ZonedDateTime time = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault());
        LocalDate today = LocalDate.now();
        long days = ChronoUnit.DAYS.between(time.toLocalDate(), today);
        String pattern = days <= 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : days < 7 ? "EEEE"
                : time.getYear() == today.getYear() ? "MM-dd" : "yyyy-MM-dd";
        return DateTimeFormatter.ofPattern(pattern, Locale.CHINA).format(time);
    }

    private Community community(ApiCall call) {
        Community c = communities.get(call.require("comm_id"));
        if (c == null) {
            throw new ApiError(ApiError.BAD_PARAM, "社区不存在");
        }
        return c;
    }

    private static int role(Community c, String uid) {
        Integer role = c.members.get(uid);
        return role == null ? -1 : role;
    }

    private static void requireAdmin(Community c, String uid) {
        if (role(c, uid) < 1) {
            throw new ApiError(ApiError.BAD_PARAM, "没有权限");
        }
    }

    /** 社区的通知 (附件类型 23), 小助手发给 to; uid 是通知说的人, 加入申请的 apply_id 是申请人 */
    private void notice(String to, Community c, String uid, String extendType, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("extend_type", extendType);
        data.put("msg", msg);
        data.put("created", now());
        data.put("uid", uid);
        data.put("comm_id", c.id);
        data.put("comm_name", c.name);
        data.put("apply_id", uid);
        ChatStore.current.notice(to, 23, data, "[社区] " + msg);
    }

    private static Map<String, Object> page(List<?> all, ApiCall call) {
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int limit = Integer.parseInt(call.param("limit", String.valueOf(PAGE_SIZE)));
        int from = Math.min(all.size(), (page - 1) * limit);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data_count", all.size());
        result.put("data_list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
        return result;
    }

    private static Map<String, Object> list(List<?> all) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data_count", all.size());
        result.put("data_list", all);
        return result;
    }

    /** RecommendCommunityRealm / CommunityRealm 的字段 */
    private Map<String, Object> brief(Community c, String me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("comm_id", c.id);
        m.put("uid", c.owner);
        m.put("login_uid", me);
        m.put("name", c.name);
        m.put("brief", c.brief);
        m.put("avatar", c.avatar);
        m.put("cover", c.cover);
        m.put("type", c.type);
        m.put("company", c.company);
        m.put("private", c.isPrivate);
        m.put("status", "1");
        m.put("check_status", "1");
        m.put("discuss_cnt", String.valueOf(count(d -> d.commId.equals(c.id))));
        m.put("attention_cnt", String.valueOf(c.members.size()));
        int role = role(c, me);
        m.put("is_attention", role >= 0 ? 1 : 0);
        m.put("attention_role", role);
        m.put("btn_join", role >= 0 ? 1 : (c.joinRequests.containsKey(me) ? 2 : 0));
        return m;
    }

    private synchronized int count(Predicate<Discussion> filter) {
        int n = 0;
        for (Discussion d : discussions) {
            if (filter.test(d)) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> user(String uid) {
        UserStore.User u = users.get(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("user_id", uid);
        m.put("username", u == null ? uid : u.username);
        m.put("avatar", u == null ? "" : u.avatar);
        m.put("user_avatar", u == null ? "" : u.avatar);
        m.put("is_auth", "0");
        m.put("sex", u == null ? "1" : u.sex);
        return m;
    }

    // ---------------------------------------------------------------- 社区

    private void installMain(ValleyServer server) {
        server.route("community/main/recommendCommunity", call -> {
            String me = call.user().uid;
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                for (Community c : communities.values()) {
                    result.add(brief(c, me));
                }
            }
            return page(result, call);
        });

        server.route("community/main/myCommunity", call -> {
            String me = call.user().uid;
            String uid = call.param("to_uid", me);
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                for (Community c : communities.values()) {
                    if (role(c, uid) >= 0) {
                        result.add(brief(c, me));
                    }
                }
            }
            return list(result);
        });

        server.route("community/main/search", call -> {
            String me = call.user().uid;
            String key = call.require("key");
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                for (Community c : communities.values()) {
                    if (c.name.contains(key) || c.id.equals(key)) {
                        result.add(brief(c, me));
                    }
                }
            }
            return page(result, call);
        });

        server.route("community/main/detail", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Community c = community(call);
                Map<String, Object> m = brief(c, me);
                m.remove("check_status");
                m.put("rid", c.rid);
                m.put("comm_check_status", c.joinRequests.containsKey(me) ? "0" : "1");
                m.put("group_cnt", String.valueOf(c.groups.size()));
                m.put("discuss_level", c.discussLevel);
                m.put("news_level", c.newsLevel);
                m.put("gallery_level", c.galleryLevel);
                m.put("push_group", c.pushGroup);
                m.put("owner", user(c.owner));
                m.put("data_list", new ArrayList<>(c.groups));
                return m;
            }
        });

        // 关注: 公开社区直接加入 (agree 0), 私有社区记下申请, 等待审核 (agree 1)
        server.route("community/main/attention", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Community c = community(call);
                Map<String, Object> m = new LinkedHashMap<>();
                if (role(c, me) < 0) {
                    if ("1".equals(c.isPrivate)) {
                        c.joinRequests.put(me, now());
                        notice(c.owner, c, me, "community_attention_apply", users.get(me).username + " 申请加入 " + c.name);
                    } else {
                        c.members.put(me, 0);
                    }
                }
                m.put("agree", role(c, me) >= 0 ? "0" : "1");
                m.put("fans_count", String.valueOf(c.members.size()));
                return m;
            }
        });

        server.route("community/main/unAttention", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Community c = community(call);
                if (role(c, me) == 2) {
                    throw new ApiError(ApiError.BAD_PARAM, "社长不能取消关注");
                }
                c.members.remove(me);
                return "取消关注成功";
            }
        });

        // 是否关注; 带 apply_id (申请人) 时是管理员审核私有社区的加入申请: pass 1 同意, 0 拒绝
        server.route("community/main/checkAttention", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Community c = community(call);
                String applicant = call.param("apply_id", "");
                if (applicant.isEmpty()) {
                    return role(c, me) >= 0 ? "1" : "0";
                }
                requireAdmin(c, me);
                if (c.joinRequests.remove(applicant) == null) {
                    throw new ApiError(ApiError.BAD_PARAM, "申请已处理");
                }
                if (!"1".equals(call.require("pass"))) {
                    return "已拒绝";
                }
                c.members.put(applicant, 0);
                notice(applicant, c, me, "community_attention_apply_success", "你已加入 " + c.name);
                return "已同意";
            }
        });

        server.route("community/main/getSetting", call -> {
            call.user();
            synchronized (this) {
                Community c = community(call);
                Map<String, Object> local = new LinkedHashMap<>();
                local.put("news_level", c.newsLevel);
                local.put("push_group", c.pushGroup);
                local.put("discuss_level", c.discussLevel);
                local.put("gallery_level", c.galleryLevel);
                Map<String, Object> groupCnt = new LinkedHashMap<>();
                groupCnt.put("owner", "5");
                groupCnt.put("normal", "1");
                groupCnt.put("admin", "3");
                Map<String, Object> system = new LinkedHashMap<>();
                system.put("admin_cnt", "5");
                system.put("total_group", "20");
                system.put("group_cnt", groupCnt);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("local", local);
                m.put("system", system);
                return m;
            }
        });

        server.route("community/main/setting", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Community c = community(call);
                requireAdmin(c, me);
                c.discussLevel = call.param("discuss_level", c.discussLevel);
                c.newsLevel = call.param("news_level", c.newsLevel);
                c.galleryLevel = call.param("gallery_level", c.galleryLevel);
                c.pushGroup = call.param("push_group", c.pushGroup);
                return "设置成功";
            }
        });

        server.route("community/main/edit", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Community c = community(call);
                requireAdmin(c, me);
                c.isPrivate = call.param("private", c.isPrivate);
                c.brief = call.param("brief", c.brief);
                c.avatar = call.param("avatar", c.avatar);
                c.cover = call.param("cover", c.cover);
                return "修改成功";
            }
        });

        server.route("community/main/checkName", call -> {
            call.user();
            String name = call.require("name");
            synchronized (this) {
                for (Community c : communities.values()) {
                    if (c.name.equals(name)) {
                        throw new ApiError(ApiError.BAD_PARAM, "社区名已存在");
                    }
                }
            }
            return "名称可用";
        });

        server.route("community/main/getTags", call -> {
            List<Object> result = new ArrayList<>();
            for (String[] tag : tags) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", tag[0]);
                m.put("name", tag[1]);
                m.put("type", "community");
                result.add(m);
            }
            return result;
        });

        // 申请创建: 名字和简介必填, 申请待审核 (status 0)
        server.route("community/main/apply", call -> {
            String me = call.user().uid;
            String name = call.require("name");
            call.require("brief");
            synchronized (this) {
                for (Community c : communities.values()) {
                    if (c.name.equals(name)) {
                        throw new ApiError(ApiError.BAD_PARAM, "社区名已存在");
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                for (String key : new String[]{"name", "brief", "cover", "avatar", "tag", "extra_desc", "extra_name", "extra_img", "type"}) {
                    m.put(key, call.param(key, ""));
                }
                m.put("is_private", call.param("private", "0"));
                String tagName = "";
                for (String[] tag : tags) {
                    if (tag[0].equals(call.param("tag"))) {
                        tagName = tag[1];
                    }
                }
                m.put("tag_name", tagName);
                m.put("status", "0");
                m.put("created", String.valueOf(now()));
                applications.put(me, m);
                return "申请已提交";
            }
        });

        server.route("community/main/myApply", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Map<String, Object> m = applications.get(me);
                return m == null ? new LinkedHashMap<>() : m;
            }
        });

        server.route("community/main/managerList", call -> {
            call.user();
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                Community c = community(call);
                for (Map.Entry<String, Integer> e : c.members.entrySet()) {
                    if (e.getValue() == 1) {
                        result.add(user(e.getKey()));
                    }
                }
            }
            return list(result);
        });

        server.route("community/main/setManager", call -> setRole(call, 1));
        server.route("community/main/removeManager", call -> setRole(call, 0));

        server.route("community/main/followers", call -> {
            String me = call.user().uid;
            String key = call.param("key", "");
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                Community c = community(call);
                for (Map.Entry<String, Integer> e : c.members.entrySet()) {
                    Map<String, Object> u = user(e.getKey());
                    if (key.isEmpty() || String.valueOf(u.get("username")).contains(key)) {
                        u.put("comm_role", e.getValue());
                        u.put("is_contact", server.contacts().following(me).contains(e.getKey()) ? 1 : 0);
                        result.add(u);
                    }
                }
            }
            return page(result, call);
        });

        // 我关注的人里的社区成员
        server.route("community/main/friends", call -> {
            String me = call.user().uid;
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                Community c = community(call);
                for (String uid : server.contacts().following(me)) {
                    if (role(c, uid) >= 0) {
                        Map<String, Object> u = user(uid);
                        u.put("comm_role", role(c, uid));
                        u.put("is_contact", 1);
                        result.add(u);
                    }
                }
            }
            return page(result, call);
        });

        // 我的申请记录: type 1 是申请加入的社区 (还没通过时 btn_join 0), 其他是社群 (这里没有社群的申请)
        server.route("community/main/applyList", call -> {
            String me = call.user().uid;
            List<Object> result = new ArrayList<>();
            if ("1".equals(call.param("type"))) {
                synchronized (this) {
                    for (Community c : communities.values()) {
                        Long time = c.joinRequests.get(me);
                        if (time == null) {
                            continue;
                        }
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("comm_id", c.id);
                        m.put("name", c.name);
                        m.put("cover", c.cover);
                        m.put("avatar", c.avatar);
                        m.put("company", "1".equals(c.type) ? c.company : null);
                        m.put("apply_time", String.valueOf(time));
                        m.put("btn_join", 0);
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("comm_id", c.id);
                        info.put("name", c.name);
                        m.put("community_info", info);
                        result.add(m);
                    }
                }
            }
            return page(result, call);
        });

        server.route("community/gallery/list", call -> {
            call.user();
            synchronized (this) {
                List<Object> result = new ArrayList<>(community(call).photos);
                Collections.reverse(result);
                return page(result, call);
            }
        });

        server.route("community/gallery/add", call -> {
            String me = call.user().uid;
            String photos = call.require("photos");
            synchronized (this) {
                Community c = community(call);
                if (role(c, me) < ("1".equals(c.galleryLevel) ? 1 : 0)) {
                    throw new ApiError(ApiError.BAD_PARAM, "没有权限");
                }
                for (String src : photos.split(",")) {
                    Map<String, Object> photo = new LinkedHashMap<>();
                    photo.put("id", nextId());
                    photo.put("src", src);
                    photo.put("created", String.valueOf(now()));
                    c.photos.add(photo);
                }
                return "上传成功";
            }
        });

        server.route("community/gallery/remove", call -> {
            String me = call.user().uid;
            String id = call.require("id");
            synchronized (this) {
                Community c = community(call);
                requireAdmin(c, me);
                c.photos.removeIf(p -> id.equals(p.get("id")));
                return "删除成功";
            }
        });
    }

    /** 社长设置或取消管理员 */
    private Object setRole(ApiCall call, int role) {
        String me = call.user().uid;
        String to = call.require("to_uid");
        synchronized (this) {
            Community c = community(call);
            if (role(c, me) != 2) {
                throw new ApiError(ApiError.BAD_PARAM, "只有社长可以设置管理员");
            }
            if (role(c, to) < 0 || role(c, to) == 2) {
                throw new ApiError(ApiError.BAD_PARAM, "用户不是社区成员");
            }
            c.members.put(to, role);
            return role == 1 ? "设置成功" : "已取消管理员";
        }
    }

    // ---------------------------------------------------------------- 讨论

    private Map<String, Object> discussion(Discussion d, Community c, String me) {
        String key = FeedEndpoints.key("comm_discuss", d.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("discuss_id", d.id);
        m.put("uid", d.uid);
        m.put("content", d.content);
        m.put("media", d.media);
        m.put("media_type", d.mediaType);
        m.put("address", d.address);
        m.put("show_time", showTime(d.created));
        m.put("view_cnt", String.valueOf(d.views));
        m.put("like_cnt", String.valueOf(feed.likeCount(key)));
        m.put("comment_cnt", String.valueOf(feed.commentCount(key)));
        m.put("is_like", feed.liked(key, me) ? 1 : 0);
        m.put("is_top", d.top ? "1" : "0");
        m.put("is_essence", d.essence ? "1" : "0");
        Map<String, Object> info = user(d.uid);
        info.put("role", role(c, d.uid));
        m.put("user_info", info);
        return m;
    }

    private Discussion discussion(ApiCall call) {
        String id = call.require("discuss_id");
        for (Discussion d : discussions) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "讨论不存在");
    }

    private void installDiscuss(ValleyServer server) {
        // 置顶的在前, 其余新的在前; is_essence 1 只列精华
        server.route("community/discuss/list", call -> {
            String me = call.user().uid;
            boolean essence = "1".equals(call.param("is_essence"));
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                Community c = community(call);
                List<Discussion> own = new ArrayList<>();
                for (Discussion d : discussions) {
                    if (d.commId.equals(c.id) && (!essence || d.essence)) {
                        own.add(d);
                    }
                }
                own.sort((a, b) -> a.top != b.top ? (a.top ? -1 : 1) : Long.compare(b.created, a.created));
                for (Discussion d : own) {
                    result.add(discussion(d, c, me));
                }
            }
            return page(result, call);
        });

        server.route("community/discuss/detail", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Discussion d = discussion(call);
                d.views++;
                return discussion(d, communities.get(d.commId), me);
            }
        });

        // 发讨论: 成员才能发, discuss_level 1 时只有管理员
        server.route("community/discuss/publish", call -> {
            String me = call.user().uid;
            String content = call.param("content", "");
            String media = call.param("media", "");
            if (content.trim().isEmpty() && media.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
            }
            synchronized (this) {
                Community c = community(call);
                if (role(c, me) < ("1".equals(c.discussLevel) ? 1 : 0)) {
                    throw new ApiError(ApiError.BAD_PARAM, "没有发布权限");
                }
                Discussion d = new Discussion();
                d.id = nextId();
                d.commId = c.id;
                d.uid = me;
                d.content = content;
                d.media = media;
                d.mediaType = call.param("media_type", "1");
                d.address = call.param("address", "");
                d.top = "1".equals(call.param("is_top")) && role(c, me) >= 1;
                d.created = now();
                discussions.add(d);
                return d.id;
            }
        });

        server.route("community/discuss/top", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Discussion d = discussion(call);
                requireAdmin(communities.get(d.commId), me);
                d.top = "1".equals(call.require("is_top"));
                return d.top ? "置顶成功" : "已取消置顶";
            }
        });

        server.route("community/discuss/essence", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Discussion d = discussion(call);
                requireAdmin(communities.get(d.commId), me);
                d.essence = "1".equals(call.require("is_essence"));
                return d.essence ? "加精成功" : "已取消加精";
            }
        });

        server.route("community/discuss/delete", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Discussion d = discussion(call);
                if (!d.uid.equals(me)) {
                    requireAdmin(communities.get(d.commId), me);
                }
                discussions.remove(d);
                return "删除成功";
            }
        });
    }

    // ---------------------------------------------------------------- 资讯

    private Map<String, Object> news(News n, Community c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("news_id", n.id);
        m.put("uid", n.uid);
        m.put("comm_id", n.commId);
        m.put("comm_owner", c.owner);
        m.put("title", n.title);
        m.put("content", n.content);
        m.put("media", n.media);
        m.put("media_type", n.mediaType);
        m.put("view_cnt", String.valueOf(n.views));
        m.put("created", String.valueOf(n.created));
        return m;
    }

    private void installNews(ValleyServer server) {
        server.route("community/news/list", call -> {
            call.user();
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                Community c = community(call);
                for (int i = news.size() - 1; i >= 0; i--) {
                    if (news.get(i).commId.equals(c.id)) {
                        result.add(news(news.get(i), c));
                    }
                }
            }
            return page(result, call);
        });

        // 推荐资讯: 我加入的社区的资讯, 新的在前
        server.route("community/main/recommendNews", call -> {
            String me = call.user().uid;
            List<Object> result = new ArrayList<>();
            synchronized (this) {
                for (int i = news.size() - 1; i >= 0 && result.size() < PAGE_SIZE; i--) {
                    Community c = communities.get(news.get(i).commId);
                    if (role(c, me) >= 0) {
                        result.add(news(news.get(i), c));
                    }
                }
            }
            Map<String, Object> m = list(result);
            m.put("login_uid", me);
            return m;
        });

        // 发资讯: news_level 0 时管理员, 1 时只有社长
        server.route("community/news/publish", call -> {
            String me = call.user().uid;
            String title = call.require("title");
            synchronized (this) {
                Community c = community(call);
                if (role(c, me) < ("1".equals(c.newsLevel) ? 2 : 1)) {
                    throw new ApiError(ApiError.BAD_PARAM, "没有发布权限");
                }
                News n = new News();
                n.id = nextId();
                n.commId = c.id;
                n.uid = me;
                n.title = title;
                n.content = call.param("content", "");
                n.media = call.param("media", "");
                n.mediaType = call.param("media_type", "1");
                n.created = now();
                news.add(n);
                return n.id;
            }
        });

        server.route("community/news/delete", call -> {
            String me = call.user().uid;
            String id = call.require("news_id");
            synchronized (this) {
                for (News n : news) {
                    if (n.id.equals(id)) {
                        requireAdmin(communities.get(n.commId), me);
                        news.remove(n);
                        return "删除成功";
                    }
                }
            }
            throw new ApiError(ApiError.BAD_PARAM, "资讯不存在");
        });
    }

    // ---------------------------------------------------------------- 社群

    private void installGroups(ValleyServer server) {
        server.route("community/group/groupList", call -> {
            call.user();
            synchronized (this) {
                return list(new ArrayList<>(community(call).groups));
            }
        });

        // 某人 (to_uid) 在社区里建立的社群
        server.route("community/group/myGroup", call -> {
            String me = call.user().uid;
            String uid = call.param("to_uid", me);
            synchronized (this) {
                List<Object> result = new ArrayList<>();
                for (Map<String, Object> g : community(call).groups) {
                    if (uid.equals(g.get("uid"))) {
                        result.add(g);
                    }
                }
                return list(result);
            }
        });

        server.route("community/group/dissolveList", call -> {
            call.user();
            community(call);
            return list(new ArrayList<>());
        });

        // 社群名字: 社区里已有时 "0"
        server.route("community/group/checkName", call -> {
            call.user();
            String name = call.require("name");
            synchronized (this) {
                for (Map<String, Object> g : community(call).groups) {
                    if (name.equals(g.get("name"))) {
                        return "0";
                    }
                }
                return "1";
            }
        });

        // 建群: 成员 (is_apply 1) 只是申请; 社长和管理员建 IM 群, 选中的人 (to_uid) 是成员
        server.route("community/group/add", call -> {
            String me = call.user().uid;
            String name = call.require("name");
            synchronized (this) {
                Community c = community(call);
                if (role(c, me) < 0) {
                    throw new ApiError(ApiError.BAD_PARAM, "没有权限");
                }
                for (Map<String, Object> g : c.groups) {
                    if (name.equals(g.get("name"))) {
                        throw new ApiError(ApiError.BAD_PARAM, "社群名字被占用");
                    }
                }
                if ("1".equals(call.param("is_apply", "0")) || role(c, me) < 1) {
                    return "申请已提交, 等待审核";
                }
                List<String> members = new ArrayList<>();
                for (String uid : call.param("to_uid", "").split(",")) {
                    if (!uid.isEmpty() && !uid.equals(me)) {
                        members.add(uid);
                    }
                }
                GroupInfo info = new GroupInfo();
                info.setGroupName(name);
                info.setFaceURL(call.param("avatar", ""));
                info.setIntroduction(call.param("introduce", ""));
                String gid = ChatStore.current.createGroup(me, info, members, Collections.emptyList()).getGroupID();
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("gid", gid);
                g.put("yx_gid", gid);
                g.put("name", name);
                g.put("avatar", info.getFaceURL());
                g.put("is_private", call.param("is_private", "0"));
                g.put("uid", me);
                c.groups.add(g);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("gid", gid);
                result.put("yx_gid", gid);
                return result;
            }
        });

        // 能否建群: 社长和管理员 (code 1 可以)
        server.route("community/group/checkGroupCreate", call -> {
            String me = call.user().uid;
            synchronized (this) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", role(community(call), me) >= 1 ? 1 : 0);
                return m;
            }
        });
    }
}
