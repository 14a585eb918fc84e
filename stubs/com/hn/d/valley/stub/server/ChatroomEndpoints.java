/*
 * Backend stand-in (stubs/): the chat rooms of the stand-in server (chatroom/*): a room's detail
 * (name, announcement, background, the owner's switches, who is online, whether I am blocked),
 * its update by the owner, the room black list, the online list, and broadcast, which sends a
 * message to the room's members over ChatRoomSocket (a blocked member, or anyone but the owner
 * while the room is muted, is refused; the socket keeps the same rules for joining and for text
 * sent over it). A room's id is its owner's uid; a community's chat square (its rid) is kept by the
 * community's owner and admins (CommunityEndpoints), who may also speak while it is muted. A member
 * put on the black list is told so over the socket ("in_black") and gets no more of the room's
 * messages. Starts the socket and the games (GameEndpoints) with the server.
 */
package com.hn.d.valley.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatroomEndpoints {

    /** 被拉黑 / 禁言 */
    static final int IN_BLACK = 1201, WORD_NOT_ALLOW = 1202;

    /** 一个房间的设置 */
    static class Room {
        final Map<String, Object> property = new LinkedHashMap<>();
        final Set<String> black = new LinkedHashSet<>();

        Room() {
            property.put("name", "");
            property.put("announcement", "");
            property.put("bg_picture", "");
            property.put("word_not_allow", 0);
            property.put("visitor_joinable", 1);
        }
    }

    private final ValleyServer server;
    private final ChatRoomSocket socket;
    private final GameEndpoints games;
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();

    private ChatroomEndpoints(ValleyServer server) {
        this.server = server;
        socket = ChatRoomSocket.start(server.users());
        socket.rules = this::check;
        games = GameEndpoints.install(server, socket);
    }

    static ChatroomEndpoints install(ValleyServer server) {
        ChatroomEndpoints c = new ChatroomEndpoints(server);
        server.route("chatroom/detail", call -> c.detail(call.user(), call.require("rid")));
        server.route("chatroom/updatedetail", call -> {
            String rid = call.require("rid");
            c.checkOwner(call.user(), rid);
            Room room = c.room(rid);
            synchronized (room) {
                for (String key : new String[]{"name", "announcement", "bg_picture"}) {
                    if (call.param(key) != null) {
                        room.property.put(key, call.param(key));
                    }
                }
                for (String key : new String[]{"word_not_allow", "visitor_joinable"}) {
                    if (call.param(key) != null) {
                        room.property.put(key, Integer.parseInt(call.param(key)));
                    }
                }
            }
            return "";
        });
        server.route("chatroom/blacklist/check", call -> {
            call.user();
            Room room = c.room(call.require("rid"));
            List<Object> list = new ArrayList<>();
            synchronized (room) {
                for (String uid : room.black) {
                    list.add(c.member(c.server.users().get(uid)));
                }
            }
            return c.page(list, call);
        });
        server.route("chatroom/blacklist/operate", call -> {
            String rid = call.require("rid");
            c.checkOwner(call.user(), rid);
            Room room = c.room(rid);
            synchronized (room) {
                if ("0".equals(call.require("type"))) {
                    room.black.add(call.require("to_uid"));
                    c.socket.kick(rid, call.require("to_uid"));
                } else {
                    room.black.remove(call.require("to_uid"));
                }
            }
            return "";
        });
        server.route("chatroom/onlinelist", call -> {
            call.user();
            return c.page(c.online(call.require("rid")), call);
        });
        server.route("chatroom/broadcast", call -> {
            UserStore.User user = call.user();
            String rid = call.require("to_rid");
            c.check(rid, user.uid, true);
            c.socket.send(rid, Integer.parseInt(call.param("type", "0")), user.uid, call.require("body"));
            return "";
        });
        return c;
    }

    /** host:port of the chat-room socket */
    public String host() {
        return socket.host();
    }

    void stop() {
        games.stop();
        socket.close();
    }

    /** 被拉黑的不能进房间也不能说话, 禁言时只有房主能说话 */
    void check(String rid, String uid, boolean speak) {
        Room room = room(rid);
        synchronized (room) {
            if (room.black.contains(uid)) {
                throw new ApiError(IN_BLACK, "你已被移出聊天室");
            }
            if (speak && !manages(rid, uid) && Integer.valueOf(1).equals(room.property.get("word_not_allow"))) {
                throw new ApiError(WORD_NOT_ALLOW, "聊天室禁言中");
            }
        }
    }

    private Room room(String rid) {
        return rooms.computeIfAbsent(rid, key -> new Room());
    }

    /** 房主, 或者社区聊天广场的社长和管理员 */
    private boolean manages(String rid, String uid) {
        return rid.equals(uid) || server.communities().managesRoom(rid, uid);
    }

    private void checkOwner(UserStore.User user, String rid) {
        if (!manages(rid, user.uid)) {
            throw new ApiError(ApiError.BAD_PARAM, "只有房主可以设置");
        }
    }

    private Object detail(UserStore.User me, String rid) {
        Room room = room(rid);
        Map<String, Object> bean = new LinkedHashMap<>();
        synchronized (room) {
            bean.put("in_black", room.black.contains(me.uid) ? 1 : 0);
            bean.put("blacklist_count", room.black.size());
            bean.put("property", new LinkedHashMap<>(room.property));
        }
        bean.put("onlinelist", online(rid));
        return bean;
    }

    private List<Object> online(String rid) {
        List<Object> list = new ArrayList<>();
        for (UserStore.User user : socket.online(rid)) {
            list.add(member(user));
        }
        return list;
    }

    private Map<String, Object> member(UserStore.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", user == null ? "" : user.uid);
        bean.put("username", user == null ? "" : user.username);
        bean.put("avatar", user == null ? "" : user.avatar);
        return bean;
    }

    private List<Object> page(List<Object> list, ApiCall call) {
        int offset = Integer.parseInt(call.param("offset", "0"));
        return list.subList(Math.min(offset, list.size()), Math.min(offset + 20, list.size()));
    }
}
