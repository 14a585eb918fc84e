/*
 * Backend stand-in (stubs/): the feed endpoints of the stand-in server: uploads (a file sent as
 * Base64 is stored and served back under /files/), dynamics (publish, the friend circle, a user's
 * own list, the recommended lists by tag, detail, delete, forward, report, the circle cover),
 * likes, comments and replies, collections, who read a dynamic, the profile fields of user/info
 * (routed again after UserEndpoints: its fields plus counts, newest pictures, common follows,
 * follow and black-list state, coin balance, the communities followed), profile edits and the black list. The seed's "discuss" section holds the seeded users' dynamics. Answers
 * carry the fields of UserDiscussListBean, CommentListBean, LikeUserInfoBean and UserInfoBean.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FeedEndpoints {

    static final int PAGE_SIZE = 20;

    /** 一条动态 */
    static class Discuss {
        String id;
        String uid;
        String content = "";
        String media = "";
        String mediaType = "1";
        String tags = "";
        String areaCode = "";
        String allowDownload = "1";
        long created;
        Discuss original;
        final Set<String> readers = new LinkedHashSet<>();
        int forwardCount;
    }

    /** 一条评论或回复 */
    static class Comment {
        String id;
        String uid;
        String content;
        String images;
        long created;
        Comment parent;
    }

    private final ValleyServer server;
    private final UserStore users;
    private final List<Discuss> discusses = new ArrayList<>();
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();
    private final Map<String, List<Comment>> comments = new LinkedHashMap<>();
    private final Map<String, Set<String>> collects = new LinkedHashMap<>();
    private final Map<String, Set<String>> blackLists = new LinkedHashMap<>();
    private final Map<String, String> circleBgs = new LinkedHashMap<>();
    private final Map<String, String> photos = new LinkedHashMap<>();
    private final List<String> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 1;

    private FeedEndpoints(ValleyServer server) {
        this.server = server;
        this.users = server.users();
    }

    static FeedEndpoints install(final ValleyServer server) {
        final FeedEndpoints feed = new FeedEndpoints(server);
        feed.seed(server.seed());
        feed.installUploads();
        feed.installDiscuss();
        feed.installSocial();
        feed.installProfile();
        FeedGiftEndpoints.install(server);
        return feed;
    }

    /** 某一项 (type:id) 的点赞数, 评论数, 某人是否点过赞: 视频的列表用 */
    synchronized int likeCount(String key) {
        return likes.getOrDefault(key, Collections.emptySet()).size();
    }

    synchronized boolean liked(String key, String uid) {
        return likes.getOrDefault(key, Collections.emptySet()).contains(uid);
    }

    synchronized int commentCount(String key) {
        return comments.getOrDefault(key, Collections.emptyList()).size();
    }

    /** 放一个文件, 由 files/name 取回 (种子的视频和音乐) */
    void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    // ---------------------------------------------------------------- 上传

    private void installUploads() {
        server.route("upload/file", call -> {
            call.user();
            String name = call.require("name").replaceAll("[^A-Za-z0-9._-]", "_");
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(call.require("data"));
            } catch (IllegalArgumentException e) {
                throw new ApiError(ApiError.BAD_PARAM, "文件数据不对");
            }
            String stored = synchronizedId() + "_" + name;
            files.put(stored, data);
            return server.url() + "files/" + stored;
        });
        server.serve("/files/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] data = files.get(path.substring(path.lastIndexOf('/') + 1));
            if (data == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(path));
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            } catch (IOException ignored) {
            }
        });
    }

    static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".amr") || lower.endsWith(".aac") || lower.endsWith(".m4a")) {
            return "audio/mp4";
        }
        return "application/octet-stream";
    }

    private synchronized String synchronizedId() {
        return String.valueOf(nextId++);
    }

    // ---------------------------------------------------------------- 动态

    private void installDiscuss() {
        server.route("discuss/publish", call -> {
            UserStore.User me = call.user();
            String content = call.param("content", "");
            String media = call.param("media", "");
            if (content.trim().isEmpty() && media.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
            }
            Discuss discuss = new Discuss();
            discuss.uid = me.uid;
            discuss.content = content;
            discuss.media = media;
            discuss.mediaType = call.param("media_type", media.isEmpty() ? "1" : "3");
            discuss.tags = call.param("tags", "");
            discuss.allowDownload = call.param("allow_download", "1");
            return add(discuss).id;
        });

        server.route("discuss/forward", call -> {
            UserStore.User me = call.user();
            Discuss forwarded = discuss(call.require("discuss_id"));
            Discuss original = forwarded;
            while (original.original != null) {
                original = original.original;
            }
            Discuss discuss = new Discuss();
            discuss.uid = me.uid;
            discuss.content = call.param("content", "");
            discuss.original = original;
            //转发一条转发: 它和原动态都多一次转发
            synchronized (this) {
                original.forwardCount++;
                if (forwarded != original) {
                    forwarded.forwardCount++;
                }
            }
            add(discuss);
            return "转发成功";
        });

        // 朋友圈: type 1 是自己和关注的人的动态, 否则是 to_uid 的动态
        server.route("discuss/list", call -> {
            UserStore.User me = call.user();
            Set<String> authors = new HashSet<>();
            if ("1".equals(call.param("type")) || call.param("to_uid", me.uid).equals(me.uid)) {
                authors.add(me.uid);
                authors.addAll(server.contacts().following(me.uid));
            } else {
                authors.add(call.param("to_uid"));
            }
            return page(me.uid, select(d -> authors.contains(d.uid)), call);
        });

        server.route("discuss/myDiscuss", call -> {
            UserStore.User me = call.user();
            String uid = call.param("to_uid", call.param("uid", me.uid));
            return page(me.uid, select(d -> d.uid.equals(uid)), call);
        });

        // 推荐: 日榜 (type 3) 和周榜 (type 4) 按点赞数, 城市 (type 5) 按 area_code, 其他按标签 id
        server.route("discuss/recommend", call -> {
            UserStore.User me = call.user();
            String type = call.param("type", "");
            String tagId = call.param("tag_id", "0");
            String areaCode = call.param("area_code", "");
            long now = System.currentTimeMillis() / 1000;
            List<Discuss> list;
            if ("3".equals(type) || "4".equals(type)) {
                long since = now - ("3".equals(type) ? 1 : 7) * 24 * 60 * 60;
                list = select(d -> d.created >= since);
                list.sort((a, b) -> likeCount(b) - likeCount(a));
            } else if ("5".equals(type)) {
                list = select(d -> !areaCode.isEmpty() && areaCode.equals(d.areaCode));
            } else if ("0".equals(tagId)) {
                list = select(d -> true);
            } else {
                list = select(d -> splitList(d.tags).contains(tagId));
            }
            return page(me.uid, list, call);
        });

        server.route("discuss/detail", call -> {
            UserStore.User me = call.user();
            Discuss discuss = discuss(call.require("discuss_id"));
            synchronized (this) {
                discuss.readers.add(me.uid);
            }
            return bean(me.uid, discuss);
        });

        server.route("discuss/delete", call -> {
            UserStore.User me = call.user();
            Discuss discuss = discuss(call.require("discuss_id"));
            if (!discuss.uid.equals(me.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "只能删除自己的动态");
            }
            synchronized (this) {
                discusses.remove(discuss);
            }
            return "删除成功";
        });

        server.route("discuss/report", call -> {
            UserStore.User me = call.user();
            Discuss discuss = discuss(call.require("discuss_id"));
            synchronized (this) {
                reports.add(me.uid + " " + discuss.id + " " + call.require("reason"));
            }
            return "举报成功";
        });

        server.route("discuss/setBg", call -> {
            UserStore.User me = call.user();
            synchronized (this) {
                circleBgs.put(me.uid, call.require("bg"));
            }
            return "";
        });
    }

    private synchronized Discuss add(Discuss discuss) {
        discuss.id = String.valueOf(nextId++);
        if (discuss.created == 0) {
            discuss.created = System.currentTimeMillis() / 1000;
        }
        discusses.add(0, discuss);
        return discuss;
    }

    private synchronized Discuss discuss(String id) {
        for (Discuss discuss : discusses) {
            if (discuss.id.equals(id)) {
                return discuss;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "动态不存在");
    }

    private synchronized List<Discuss> select(java.util.function.Predicate<Discuss> filter) {
        List<Discuss> list = new ArrayList<>();
        for (Discuss discuss : discusses) {
            if (filter.test(discuss)) {
                list.add(discuss);
            }
        }
        return list;
    }

    /** 第 page 页 (每页 20 条) */
    private Map<String, Object> page(String viewer, List<Discuss> list, ApiCall call) {
        List<Object> beans = new ArrayList<>();
        for (Discuss discuss : slice(list, call)) {
            beans.add(bean(viewer, discuss));
        }
        return listModel(beans, list.size());
    }

    static <T> List<T> slice(List<T> list, ApiCall call) {
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    static Map<String, Object> listModel(List<?> list, int count) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("data_list", list);
        model.put("data_count", count);
        return model;
    }

    private synchronized int likeCount(Discuss discuss) {
        Set<String> set = likes.get(key("discuss", discuss.id));
        return set == null ? 0 : set.size();
    }

    /** UserDiscussListBean.DataListBean 的字段 */
    private synchronized Map<String, Object> bean(String viewer, Discuss discuss) {
        String key = key("discuss", discuss.id);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("discuss_id", discuss.id);
        bean.put("uid", discuss.uid);
        bean.put("content", discuss.content);
        bean.put("media", discuss.media);
        bean.put("media_type", discuss.mediaType);
        bean.put("allow_download", discuss.allowDownload);
        bean.put("created", String.valueOf(discuss.created));
        bean.put("like_cnt", String.valueOf(likeCount(discuss)));
        bean.put("comment_cnt", String.valueOf(comments.getOrDefault(key, Collections.emptyList()).size()));
        bean.put("forward_cnt", String.valueOf(discuss.forwardCount));
        bean.put("view_cnt", String.valueOf(discuss.readers.size()));
        bean.put("is_like", likes.getOrDefault(key, Collections.emptySet()).contains(viewer) ? 1 : 0);
        bean.put("is_collect", collects.getOrDefault(viewer, Collections.emptySet()).contains(key) ? 1 : 0);
        bean.put("user_info", userBean(users.get(discuss.uid)));
        if (discuss.original != null) {
            Map<String, Object> original = userBean(users.get(discuss.original.uid));
            original.put("discuss_id", discuss.original.id);
            original.put("content", discuss.original.content);
            original.put("media", discuss.original.media);
            original.put("media_type", discuss.original.mediaType);
            bean.put("original_info", original);
        }
        return bean;
    }

    static Map<String, Object> userBean(UserStore.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", user.uid);
        bean.put("username", user.username);
        bean.put("avatar", user.avatar);
        bean.put("sex", user.sex);
        bean.put("grade", "1");
        return bean;
    }

    static String key(String type, String itemId) {
        return type + ":" + itemId;
    }

    static List<String> splitList(String text) {
        List<String> list = new ArrayList<>();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- 点赞, 评论, 收藏

    private void installSocial() {
        server.route("social/like", call -> {
            UserStore.User me = call.user();
            String key = item(call);
            synchronized (this) {
                likes.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(me.uid);
            }
            return "点赞成功";
        });

        server.route("social/dislike", call -> {
            UserStore.User me = call.user();
            String key = item(call);
            synchronized (this) {
                likes.getOrDefault(key, new HashSet<>()).remove(me.uid);
            }
            return "取消点赞";
        });

        server.route("social/likeList", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            List<String> uids;
            synchronized (this) {
                uids = new ArrayList<>(likes.getOrDefault(item(call), Collections.emptySet()));
            }
            Collections.reverse(uids);
            for (String uid : slice(uids, call)) {
                list.add(likeUserBean(users.get(uid)));
            }
            return listModel(list, uids.size());
        });

        server.route("social/comment", call -> {
            UserStore.User me = call.user();
            String key = item(call);
            Comment comment = comment(me, call);
            synchronized (this) {
                comments.computeIfAbsent(key, k -> new ArrayList<>()).add(0, comment);
            }
            return "评论成功";
        });

        server.route("social/reply", call -> {
            UserStore.User me = call.user();
            String commentId = call.require("comment_id");
            synchronized (this) {
                for (List<Comment> list : comments.values()) {
                    for (Comment parent : list) {
                        if (parent.id.equals(commentId)) {
                            Comment reply = comment(me, call);
                            reply.parent = parent;
                            list.add(0, reply);
                            return "回复成功";
                        }
                    }
                }
            }
            throw new ApiError(ApiError.BAD_PARAM, "评论不存在");
        });

        server.route("social/commentList", call -> {
            call.user();
            List<Comment> list;
            synchronized (this) {
                list = new ArrayList<>(comments.getOrDefault(item(call), Collections.emptyList()));
            }
            List<Object> beans = new ArrayList<>();
            for (Comment comment : slice(list, call)) {
                beans.add(commentBean(comment));
            }
            return listModel(beans, list.size());
        });

        server.route("social/collect", call -> {
            UserStore.User me = call.user();
            String key = item(call);
            synchronized (this) {
                collects.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(key);
            }
            return "收藏成功";
        });

        server.route("social/unCollect", call -> {
            UserStore.User me = call.user();
            String key = item(call);
            synchronized (this) {
                collects.getOrDefault(me.uid, new HashSet<>()).remove(key);
            }
            return "取消收藏";
        });

        server.route("social/myCollect", call -> {
            UserStore.User me = call.user();
            Set<String> mine;
            synchronized (this) {
                mine = new HashSet<>(collects.getOrDefault(me.uid, Collections.emptySet()));
            }
            return page(me.uid, select(d -> mine.contains(key("discuss", d.id))), call);
        });

        server.route("social/readList", call -> {
            call.user();
            Discuss discuss = discuss(call.require("discuss_id"));
            List<Object> list = new ArrayList<>();
            List<String> uids;
            synchronized (this) {
                uids = new ArrayList<>(discuss.readers);
            }
            for (String uid : slice(uids, call)) {
                list.add(likeUserBean(users.get(uid)));
            }
            return listModel(list, uids.size());
        });
    }

    /** 点赞, 评论, 收藏的对象: type (discuss ...) 和 item_id */
    private String item(ApiCall call) {
        String type = call.param("type", "discuss");
        String itemId = call.require("item_id");
        if ("discuss".equals(type)) {
            discuss(itemId);
        }
        return key(type, itemId);
    }

    private synchronized Comment comment(UserStore.User me, ApiCall call) {
        String content = call.param("content", "");
        String images = call.param("images", "");
        if (content.trim().isEmpty() && images.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "评论内容不能为空");
        }
        Comment comment = new Comment();
        comment.id = String.valueOf(nextId++);
        comment.uid = me.uid;
        comment.content = content;
        comment.images = images;
        comment.created = System.currentTimeMillis() / 1000;
        return comment;
    }

    /** CommentListBean.DataListBean 的字段 */
    private Map<String, Object> commentBean(Comment comment) {
        Map<String, Object> bean = userBean(users.get(comment.uid));
        bean.put("comment_id", comment.id);
        bean.put("content", comment.content);
        bean.put("images", comment.images);
        bean.put("created", String.valueOf(comment.created));
        if (comment.parent != null) {
            Map<String, Object> parent = new LinkedHashMap<>();
            parent.put("uid", comment.parent.uid);
            parent.put("username", users.get(comment.parent.uid).username);
            parent.put("content", comment.parent.content);
            parent.put("images", comment.parent.images);
            parent.put("status", "1");
            bean.put("parent", parent);
        }
        return bean;
    }

    /** LikeUserInfoBean 的字段 */
    static Map<String, Object> likeUserBean(UserStore.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", user.uid);
        bean.put("username", user.username);
        bean.put("avatar", user.avatar);
        bean.put("sex", user.sex);
        bean.put("charm", "0");
        bean.put("constellation", "");
        bean.put("birthday", "");
        return bean;
    }

    // ---------------------------------------------------------------- 资料, 关系, 黑名单

    private void installProfile() {
        // 用户资料加上动态, 关系, 黑名单和龙豆余额
        server.route("user/info", call -> {
            UserStore.User me = call.user();
            UserStore.User user = users.get(call.param("to_uid", me.uid));
            if (user == null) {
                throw new ApiError(ApiError.USER_MISSING, "用户不存在");
            }
            return profile(me, user);
        });

        server.route("user/editInfo", call -> {
            UserStore.User me = call.user();
            synchronized (users) {
                me.username = call.param("username", me.username);
                me.signature = call.param("signature", me.signature);
                me.sex = call.param("sex", me.sex);
                me.avatar = call.param("avatar", me.avatar);
            }
            me.did("2");
            if (call.param("photos") != null) {
                synchronized (this) {
                    photos.put(me.uid, call.param("photos"));
                }
            }
            return "修改成功";
        });

        server.route("contact/addBlackList", call -> {
            UserStore.User me = call.user();
            String toUid = call.require("to_uid");
            synchronized (this) {
                blackLists.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(toUid);
            }
            server.contacts().unAttention(me.uid, toUid);
            return "已加入黑名单";
        });

        server.route("contact/cancelBlackList", call -> {
            UserStore.User me = call.user();
            synchronized (this) {
                blackLists.getOrDefault(me.uid, new HashSet<>()).remove(call.require("to_uid"));
            }
            return "已移出黑名单";
        });

        // 关系: uid 关注的人, 关注 uid 的人
        server.route("contact/attentionList", call -> {
            call.user();
            String uid = call.require("uid");
            List<String> uids = "fans".equals(call.param("type")) ? server.contacts().fans(uid)
                    : new ArrayList<>(server.contacts().following(uid));
            List<Object> list = new ArrayList<>();
            for (String item : slice(uids, call)) {
                list.add(likeUserBean(users.get(item)));
            }
            return listModel(list, uids.size());
        });
    }

    private Map<String, Object> profile(UserStore.User me, UserStore.User user) {
        Map<String, Object> bean = UserEndpoints.userInfo(user);
        List<Discuss> own = select(d -> d.uid.equals(user.uid));
        List<Object> pictures = new ArrayList<>();
        for (Discuss discuss : own) {
            if (pictures.size() < 5 && ("3".equals(discuss.mediaType) || "2".equals(discuss.mediaType))) {
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("discuss_id", discuss.id);
                picture.put("media_type", Integer.parseInt(discuss.mediaType));
                picture.put("url", "3".equals(discuss.mediaType) ? splitList(discuss.media).get(0) : discuss.media);
                pictures.add(picture);
            }
        }
        bean.put("discuss_count", own.size());
        bean.put("newest_discuss_pic", pictures);

        // 共同关注的人
        Set<String> mine = server.contacts().following(me.uid);
        List<Object> common = new ArrayList<>();
        for (String uid : server.contacts().following(user.uid)) {
            if (mine.contains(uid) && !uid.equals(me.uid) && !user.uid.equals(me.uid)) {
                common.add(likeUserBean(users.get(uid)));
            }
        }
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("count", common.size());
        relation.put("list", common);
        bean.put("relation", relation);

        boolean black;
        synchronized (this) {
            black = blackLists.getOrDefault(me.uid, Collections.emptySet()).contains(user.uid);
            bean.put("discuss_bg", circleBgs.getOrDefault(user.uid, ""));
            bean.put("photos", photos.getOrDefault(user.uid, ""));
        }
        bean.put("is_attention", mine.contains(user.uid) ? 1 : 0);
        bean.put("attention_count", server.contacts().following(user.uid).size());
        bean.put("fans_count", server.contacts().fans(user.uid).size());
        bean.put("is_blacklist", black ? 1 : 0);
        bean.put("getRelationship", black ? 2 : 0);
        bean.put("coins", String.valueOf(server.wallets().account(user.uid).coins));
        if (server.communities() != null) {
            bean.put("comm_info", server.communities().commInfo(user.uid));
        }
        return bean;
    }

    // ---------------------------------------------------------------- 种子数据

    /** "discuss": [{"uid": "80002", "content": ..., "media": ..., "media_type": ..., "tags": ..., "hours_ago": 3}] */
    private void seed(Seed seed) {
        List<JsonElement> list = new ArrayList<>();
        seed.list("discuss").forEach(list::add);
        Collections.reverse(list);
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : list) {
            JsonObject o = element.getAsJsonObject();
            Discuss discuss = new Discuss();
            discuss.uid = o.get("uid").getAsString();
            discuss.content = Seed.text(o, "content");
            discuss.media = Seed.text(o, "media");
            discuss.mediaType = o.has("media_type") ? Seed.text(o, "media_type") : "1";
            discuss.tags = Seed.text(o, "tags");
            discuss.areaCode = Seed.text(o, "area_code");
            discuss.created = now - (o.has("hours_ago") ? o.get("hours_ago").getAsLong() : 1) * 60 * 60;
            add(discuss);
        }
    }
}
