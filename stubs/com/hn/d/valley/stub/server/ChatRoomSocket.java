/*
 * Backend stand-in (stubs/): the chat-room WebSocket server that the game rooms (GameChatUIView,
 * setting valley.chatroom.host) connect to, on 127.0.0.1 over the served org.java-websocket
 * server. A client connects to ws://host/ws?rid=<room>&token=<session token>&...; the server
 * keeps each room's members and sends every room message to all of them as the app's
 * GameChatBean/BaseMessageBean json {"id", "uid", "type", "msg", "created"(seconds), "userName", "avatar"}:
 *   type 0  a chat message (sent with chatroom/broadcast, or as text over the socket)
 *   type 1  a room notice, msg = {"extend_type":"user_join"|"user_leave", "uid", "username", "onlines"},
 *           or {"extend_type":"in_black"} to a member just put on the black list (who then leaves the room)
 *   type 2  a game notice, msg = {"extend_type":"new_activity"|"redbagRain"|"knowledgeQA", "type", ...}
 * An unknown token closes the connection (4001), a user on the room's black list is refused (4003),
 * and text sent over the socket by a blocked member, or by anyone but the owner while the room is
 * muted, is dropped.
 */
package com.hn.d.valley.stub.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatRoomSocket extends WebSocketServer {

    /** 一个连接: 房间和用户 */
    static class Member {
        final String rid;
        final UserStore.User user;

        Member(String rid, UserStore.User user) {
            this.rid = rid;
            this.user = user;
        }
    }

    /** 房间的规矩 (ChatroomEndpoints.check): 不行时抛出 ApiError */
    interface Rules {
        void check(String rid, String uid, boolean speak);
    }

    private final UserStore users;
    volatile Rules rules;
    private final Map<WebSocket, Member> members = new ConcurrentHashMap<>();
    private final AtomicInteger messageId = new AtomicInteger(1);
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatRoomSocket(UserStore users) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.users = users;
        setReuseAddr(true);
    }

    /** 在 127.0.0.1 的空闲端口上启动, 等到可以连接 */
    static ChatRoomSocket start(UserStore users) {
        ChatRoomSocket socket = new ChatRoomSocket(users);
        socket.start();
        try {
            socket.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return socket;
    }

    /** host:port, 应用的 valley.chatroom.host 设置 */
    public String host() {
        return "127.0.0.1:" + getPort();
    }

    public void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = query(handshake.getResourceDescriptor());
        UserStore.User user;
        try {
            user = users.userOfToken(query.get("token"));
        } catch (ApiError e) {
            conn.close(4001, e.msg);
            return;
        }
        String rid = query.get("rid");
        if (rid == null || rid.isEmpty()) {
            conn.close(4002, "缺少参数: rid");
            return;
        }
        try {
            rules.check(rid, user.uid, false);
        } catch (ApiError e) {
            conn.close(4003, e.msg);
            return;
        }
        members.put(conn, new Member(rid, user));
        notice(rid, "user_join", user);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Member member = members.remove(conn);
        if (member != null) {
            notice(member.rid, "user_leave", member.user);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Member member = members.get(conn);
        try {
            if (member != null) {
                rules.check(member.rid, member.user.uid, true);
                send(member.rid, 0, member.user.uid, message);
            }
        } catch (ApiError e) {
            // 被拉黑或者禁言中: 这条不发
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
        }
    }

    /** 房间里在线的用户 (每人一次) */
    public List<UserStore.User> online(String rid) {
        Map<String, UserStore.User> result = new LinkedHashMap<>();
        for (Member member : members.values()) {
            if (member.rid.equals(rid)) {
                result.put(member.user.uid, member.user);
            }
        }
        return new ArrayList<>(result.values());
    }

    /** 发给房间里的每个连接 */
    public void send(String rid, int type, String uid, String msg) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", messageId.getAndIncrement());
        bean.put("uid", uid);
        bean.put("type", type);
        bean.put("msg", msg);
        bean.put("created", System.currentTimeMillis() / 1000);
        UserStore.User user = users.get(uid);
        bean.put("userName", user == null ? "" : user.username);
        bean.put("avatar", user == null ? "" : user.avatar);
        String text = ValleyServer.GSON.toJson(bean);
        for (Map.Entry<WebSocket, Member> entry : members.entrySet()) {
            if (entry.getValue().rid.equals(rid) && entry.getKey().isOpen()) {
                entry.getKey().send(text);
            }
        }
    }

    /** 拉黑: 告诉这个用户 (in_black), 他不再收到房间的消息 */
    public void kick(String rid, String uid) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", messageId.getAndIncrement());
        bean.put("uid", "0");
        bean.put("type", 1);
        bean.put("msg", "{\"extend_type\":\"in_black\"}");
        bean.put("created", System.currentTimeMillis() / 1000);
        String text = ValleyServer.GSON.toJson(bean);
        for (Map.Entry<WebSocket, Member> entry : members.entrySet()) {
            Member member = entry.getValue();
            if (member.rid.equals(rid) && member.user.uid.equals(uid) && members.remove(entry.getKey()) != null) {
                entry.getKey().send(text);
                notice(rid, "user_leave", member.user);
            }
        }
    }

    private void notice(String rid, String extendType, UserStore.User user) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("extend_type", extendType);
        msg.put("uid", user.uid);
        msg.put("username", user.username);
        msg.put("onlines", online(rid).size());
        send(rid, 1, "0", ValleyServer.GSON.toJson(msg));
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> result = new LinkedHashMap<>();
        int index = resource == null ? -1 : resource.indexOf('?');
        if (index < 0) {
            return result;
        }
        for (String pair : resource.substring(index + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }
}
