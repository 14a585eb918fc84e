/*
 * Backend stand-in (stubs/): the audio/video call endpoints (VideoService: call/initiate, accept,
 * reject, end, cancel and call/{room_id} for the state). It keeps each call (room, caller, callee
 * or group with its members, type, status) and who is in a call, so a busy user is refused. The
 * callee learns of a call through the IM stand-in (ChatStore): the caller "sends" a custom message
 * {"caller_name","type","room_id","session_type"}; when the call closes a record
 * {"extend_type": call_cancel/call_reject/call_end/call_timeout, "room_id"} follows. Both reach the
 * caller's own client too, as the IM server syncs them to all of the sender's devices.
 */
package com.hn.d.valley.stub.server;

import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CallEndpoints {

    /** 呼叫中, 通话中, 已结束, 已拒绝, 已取消, 未接听 */
    public static final int CALLING = 0, ACCEPTED = 1, ENDED = 2, REJECTED = 3, CANCELLED = 4, TIMEOUT = 5;
    /** 对方正在通话中 */
    public static final int BUSY = 1301;
    /** 通话不存在 */
    public static final int CALL_MISSING = 1302;
    /** 通话已结束 (不在可以这样做的状态) */
    public static final int CALL_CLOSED = 1303;
    /** 呼叫多久没人接听算未接听 */
    public static final long RING_MILLIS = 60_000;

    public static class Call {
        public String roomId, caller, callee, groupID;
        public int type, status;
        public long created;
        public final List<String> members = new ArrayList<>();
    }

    private static final Map<ValleyServer, CallEndpoints> INSTANCES = new HashMap<>();

    private final ValleyServer server;
    private final Map<String, Call> calls = new LinkedHashMap<>();
    /** uid -> 正在进行的通话 */
    private final Map<String, String> busy = new HashMap<>();
    private int next;

    private CallEndpoints(ValleyServer server) {
        this.server = server;
    }

    public static synchronized CallEndpoints of(ValleyServer server) {
        return INSTANCES.get(server);
    }

    static void install(final ValleyServer server) {
        final CallEndpoints calls = new CallEndpoints(server);
        synchronized (CallEndpoints.class) {
            INSTANCES.put(server, calls);
        }
        server.route("call/initiate", call -> {
            UserStore.User me = call.user();
            List<String> members = new ArrayList<>();
            boolean group = "1".equals(call.param("session_type"));
            if (group) {
                for (String uid : call.param("members", "").split(",")) {
                    if (!uid.isEmpty() && !uid.equals(me.uid)) {
                        members.add(uid);
                    }
                }
            } else {
                members.add(call.require("callee_id"));
            }
            Call c = calls.initiate(me.uid, call.param("name", me.username), group ? call.require("callee_id") : null,
                    members, Integer.parseInt(call.param("type", "1")));
            return calls.bean(c);
        });
        server.route("call/accept", call -> calls.bean(calls.accept(call.user().uid, call.require("room_id"))));
        server.route("call/reject", call -> calls.bean(calls.close(call.user().uid, call.require("room_id"), REJECTED)));
        server.route("call/cancel", call -> calls.bean(calls.close(call.user().uid, call.require("room_id"), CANCELLED)));
        server.route("call/end", call -> calls.bean(calls.close(call.user().uid, call.require("room_id"), ENDED)));
    }

    private Map<String, Object> bean(Call c) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("room_id", c.roomId);
        bean.put("status", c.status);
        bean.put("type", c.type);
        bean.put("caller", c.caller);
        return bean;
    }

    /** 发起: 自己或 (单聊的) 对方在通话中时拒绝; 群聊里在通话中的成员不呼叫 */
    public synchronized Call initiate(String caller, String callerName, String groupID, List<String> members, int type) {
        if (busy.containsKey(caller)) {
            throw new ApiError(BUSY, "你正在通话中");
        }
        List<String> free = new ArrayList<>();
        for (String uid : members) {
            if (server.users().get(uid) == null) {
                throw new ApiError(ApiError.USER_MISSING, "用户不存在");
            }
            if (!busy.containsKey(uid)) {
                free.add(uid);
            }
        }
        if (free.isEmpty()) {
            throw new ApiError(BUSY, "对方正在通话中");
        }
        final Call c = new Call();
        c.roomId = "room_" + (++next);
        c.caller = caller;
        c.groupID = groupID;
        c.callee = groupID == null ? free.get(0) : groupID;
        c.members.addAll(free);
        c.type = type;
        c.created = System.currentTimeMillis();
        calls.put(c.roomId, c);
        busy.put(caller, c.roomId);
        for (String uid : free) {
            busy.put(uid, c.roomId);
        }
        server.route("call/" + c.roomId, call -> {
            call.user();
            return bean(state(c.roomId));
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("caller_name", callerName);
        data.put("type", type);
        data.put("room_id", c.roomId);
        data.put("session_type", groupID == null ? 0 : 1);
        send(c, data);
        return c;
    }

    /** 当前状态; 响铃太久的算未接听 */
    public synchronized Call state(String roomId) {
        Call c = call(roomId);
        if (c.status == CALLING && System.currentTimeMillis() - c.created > RING_MILLIS) {
            finish(c, TIMEOUT);
        }
        return c;
    }

    /** 被叫接听: 只在呼叫中 */
    public synchronized Call accept(String uid, String roomId) {
        Call c = state(roomId);
        if (!c.members.contains(uid)) {
            throw new ApiError(CALL_MISSING, "不是这个通话的成员");
        }
        if (c.status != CALLING && c.status != ACCEPTED) {
            throw new ApiError(CALL_CLOSED, "通话已结束");
        }
        c.status = ACCEPTED;
        return c;
    }

    /** 拒绝, 取消 (都只在呼叫中), 结束 */
    public synchronized Call close(String uid, String roomId, int status) {
        Call c = state(roomId);
        if (!uid.equals(c.caller) && !c.members.contains(uid)) {
            throw new ApiError(CALL_MISSING, "不是这个通话的成员");
        }
        boolean allowed = status == ENDED ? c.status == CALLING || c.status == ACCEPTED : c.status == CALLING;
        if (!allowed) {
            throw new ApiError(CALL_CLOSED, "通话已结束");
        }
        finish(c, status == ENDED && c.status == CALLING ? CANCELLED : status);
        return c;
    }

    public synchronized Call call(String roomId) {
        Call c = calls.get(roomId);
        if (c == null) {
            throw new ApiError(CALL_MISSING, "通话不存在");
        }
        return c;
    }

    private void finish(Call c, int status) {
        c.status = status;
        busy.remove(c.caller, c.roomId);
        for (String uid : c.members) {
            busy.remove(uid, c.roomId);
        }
        String[] types = {"", "", "call_end", "call_reject", "call_cancel", "call_timeout"};
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("extend_type", types[status]);
        data.put("room_id", c.roomId);
        data.put("type", c.type);
        send(c, data);
    }

    /** 以主叫的名义发到单聊或群里 */
    private void send(Call c, Map<String, Object> data) {
        Message message = new Message();
        message.setContentType(110);
        CustomElem elem = new CustomElem();
        elem.setData(new com.google.gson.Gson().toJson(data));
        elem.setExtension("call");
        message.setCustomElem(elem);
        ChatStore.current.sendFromServer(c.caller, message, c.groupID == null ? c.callee : null, c.groupID);
    }
}
