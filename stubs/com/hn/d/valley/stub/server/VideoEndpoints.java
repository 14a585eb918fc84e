/*
 * Backend stand-in (stubs/): the short-video and music endpoints of the stand-in server. Videos come
 * from the seed's "videos" section and from video/publish (the url of a file uploaded through
 * upload/file, placed where its author last was); the nearby list holds the videos placed within
 * HomeEndpoints.RANGE of the asked lat/lng (and those with no place), newest first, the attention list the videos of
 * the people the user follows (ContactEndpoints). Likes and comments are the feed's social/like and
 * social/comment with type "video" (FeedEndpoints counts them). music/search looks the seed's
 * "music" section up by name or singer. A video's url is its cover and its file, as the app writes it
 * (cover?video). The seed's files (named after "files/" in their urls) are made at start: a cover is a
 * plain picture, a video an MP4 holding only its duration (ftyp, moov/mvhd), a song a WAV of
 * silence of its length. Answers carry the fields of NearVideoBean,
 * NearVideoDetailBean and MusicRealm in a ListModel page (data_list, data_count).
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoEndpoints {

    /** 一个视频 */
    static class Video {
        String vid;
        String uid;
        String url;
        String title;
        String songId;
        int scan;
        /** 发布的地方 (作者当时的位置), 不知道时为 null */
        double[] place;
    }

    private final List<Video> videos = new ArrayList<>();
    private final List<JsonObject> music = new ArrayList<>();
    /** 用户最后的位置: 种子的 home_positions, 再由列表请求带来的 lat/lng 更新 */
    private final Map<String, double[]> positions = new LinkedHashMap<>();
    private final UserStore users;
    private final ContactEndpoints contacts;
    private final FeedEndpoints feed;
    private int nextId = 1;

    private VideoEndpoints(ValleyServer server, FeedEndpoints feed) {
        users = server.users();
        contacts = server.contacts();
        this.feed = feed;
        for (Map.Entry<String, JsonElement> entry : server.seed().object("home_positions").entrySet()) {
            positions.put(entry.getKey(), new double[]{entry.getValue().getAsJsonArray().get(0).getAsDouble(),
                    entry.getValue().getAsJsonArray().get(1).getAsDouble()});
        }
        for (JsonElement element : server.seed().list("videos")) {
            JsonObject o = element.getAsJsonObject();
            Video video = new Video();
            video.vid = String.valueOf(nextId++);
            video.uid = Seed.text(o, "uid");
            video.url = Seed.text(o, "url").replace("${server}", server.url());
            video.title = Seed.text(o, "title");
            video.songId = "";
            video.place = positions.get(video.uid);
            videos.add(0, video);
            feed.putFile(fileName(video.url), mp4(Long.parseLong(Seed.text(o, "duration")) * 1000));
            feed.putFile(fileName(video.url.substring(0, video.url.indexOf('?'))), ShopEndpoints.picture());
        }
        for (JsonElement element : server.seed().list("music")) {
            music.add(element.getAsJsonObject());
            feed.putFile(fileName(Seed.text(element.getAsJsonObject(), "mp3")),
                    wav(Integer.parseInt(Seed.text(element.getAsJsonObject(), "time"))));
        }
    }

    private static String fileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** 只有 ftyp 和 moov/mvhd (时长) 的 MP4 */
    static byte[] mp4(long durationMillis) {
        ByteBuffer out = ByteBuffer.allocate(28 + 8 + 108);
        out.putInt(28).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200)
                .put("isom".getBytes()).put("iso2".getBytes()).put("mp41".getBytes());
        out.putInt(8 + 108).put("moov".getBytes());
        out.putInt(108).put("mvhd".getBytes()).putInt(0);
        int now = (int) (System.currentTimeMillis() / 1000 + 2082844800L);
        out.putInt(now).putInt(now).putInt(1000).putInt((int) durationMillis);
        out.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        for (int value : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            out.putInt(value);
        }
        out.put(new byte[24]).putInt(1);
        return out.array();
    }

    /** seconds 秒的静音 WAV (8kHz, 8 位, 单声道) */
    static byte[] wav(int seconds) {
        int size = 8000 * seconds;
        ByteBuffer out = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + size).put("WAVE".getBytes());
        out.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        out.put("data".getBytes()).putInt(size);
        for (int i = 0; i < size; i++) {
            out.put((byte) 0x80);
        }
        return out.array();
    }

    static VideoEndpoints install(final ValleyServer server, FeedEndpoints feed) {
        final VideoEndpoints store = new VideoEndpoints(server, feed);

        server.route("video/nearList", call -> {
            UserStore.User me = call.user();
            return store.page(me, store.near(me.uid, HomeEndpoints.lat(call), HomeEndpoints.lng(call)), call);
        });

        // 首页顶部的附近视频
        server.route("video/nearTop", call -> {
            UserStore.User me = call.user();
            return store.page(me, store.near(me.uid, HomeEndpoints.lat(call), HomeEndpoints.lng(call)), call);
        });

        server.route("video/myAttention", call -> {
            UserStore.User me = call.user();
            return store.page(me, store.list(store.contacts.following(me.uid)), call);
        });

        server.route("video/myVideo", call -> {
            UserStore.User me = call.user();
            Set<String> own = java.util.Collections.singleton(call.param("to_uid", me.uid));
            return store.page(me, store.list(own), call);
        });

        server.route("video/detail", call -> {
            UserStore.User me = call.user();
            return store.bean(me, store.video(call.require("vid")));
        });

        server.route("video/scan", call -> {
            call.user();
            Video video = store.video(call.require("vid"));
            synchronized (store) {
                video.scan++;
            }
            return "ok";
        });

        server.route("video/publish", call -> {
            return store.add(call.user().uid, call.require("url"), call.param("title", ""), call.param("song_id", ""));
        });

        server.route("video/delete", call -> {
            UserStore.User me = call.user();
            Video video = store.video(call.require("vid"));
            if (!video.uid.equals(me.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "只能删除自己的视频");
            }
            synchronized (store) {
                store.videos.remove(video);
            }
            return "删除成功";
        });

        server.route("music/search", call -> {
            call.user();
            String key = call.param("key", "");
            List<Object> list = new ArrayList<>();
            for (JsonObject song : store.music) {
                if (key.isEmpty() || Seed.text(song, "name").contains(key) || Seed.text(song, "signer").contains(key)) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    for (String field : song.keySet()) {
                        bean.put(field, Seed.text(song, field).replace("${server}", server.url()));
                    }
                    list.add(bean);
                }
            }
            return FeedEndpoints.listModel(FeedEndpoints.slice(list, call), list.size());
        });
        return store;
    }

    /** uids 为 null 时是全部 */
    private synchronized List<Video> list(Set<String> uids) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos) {
            if (uids == null || uids.contains(video.uid)) {
                list.add(video);
            }
        }
        return list;
    }

    /** 附近的视频: 发布的地方在 lat/lng 的范围里 (不知道地方的也算); 记下问的人的位置 */
    private synchronized List<Video> near(String uid, double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return list(null);
        }
        positions.put(uid, new double[]{lat, lng});
        List<Video> list = new ArrayList<>();
        for (Video video : videos) {
            if (video.place == null || HomeEndpoints.distance(lat, lng, video.place[0], video.place[1]) <= HomeEndpoints.RANGE) {
                list.add(video);
            }
        }
        return list;
    }

    /** 发布一个视频 (问答的回答也是), 放在作者最后的位置, 返回 vid */
    synchronized String add(String uid, String url, String title, String songId) {
        Video video = new Video();
        video.uid = uid;
        video.url = url;
        video.title = title;
        video.songId = songId;
        video.place = positions.get(uid);
        video.vid = String.valueOf(nextId++);
        videos.add(0, video);
        return video.vid;
    }

    /** 看过的次数, 删了的视频为 0 */
    synchronized int scans(String vid) {
        for (Video video : videos) {
            if (video.vid.equals(vid)) {
                return video.scan;
            }
        }
        return 0;
    }

    private synchronized Video video(String vid) {
        for (Video video : videos) {
            if (video.vid.equals(vid)) {
                return video;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "视频不存在");
    }

    private Map<String, Object> page(UserStore.User me, List<Video> list, ApiCall call) {
        List<Object> beans = new ArrayList<>();
        for (Video video : FeedEndpoints.slice(list, call)) {
            beans.add(bean(me, video));
        }
        return FeedEndpoints.listModel(beans, list.size());
    }

    private Map<String, Object> bean(UserStore.User me, Video video) {
        UserStore.User author = users.get(video.uid);
        String key = FeedEndpoints.key("video", video.vid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("vid", video.vid);
        bean.put("uid", video.uid);
        bean.put("username", author == null ? "" : author.username);
        bean.put("avatar", author == null ? "" : author.avatar);
        bean.put("url", video.url);
        bean.put("title", video.title);
        bean.put("like_cnt", String.valueOf(feed.likeCount(key)));
        bean.put("comment_cnt", String.valueOf(feed.commentCount(key)));
        bean.put("reward_cnt", "0");
        bean.put("distance", "0");
        bean.put("is_like", feed.liked(key, me.uid) ? 1 : 0);
        bean.put("is_attention", contacts.following(me.uid).contains(video.uid) ? 1 : 0);
        return bean;
    }
}
