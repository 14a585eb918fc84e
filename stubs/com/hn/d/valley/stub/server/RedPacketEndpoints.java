/*
 * Backend stand-in (stubs/): the red-packet endpoints of the stand-in server (redbag/*): a packet
 * is paid from the sender's balance when it is made, and split then into num parts (equal, or at
 * random for a lucky packet, each part at least one cent); each grab takes the next part into the
 * grabber's balance. A packet can be grabbed once per user, not after it is empty or a day old,
 * a packet to one user only by that user, and a group's packet only by the group's members. The
 * app reads these answers by their code (0 success; status 2 grabbed, 4 can grab, 6 expired,
 * 7 empty, 8 not allowed; grab 5 grabbed already), thrown as ApiError(code, data). Also a group's
 * red-packet totals per member (group/redbagDetail).
 */
package com.hn.d.valley.stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RedPacketEndpoints {

    /** 红包不存在 */
    static final int NO_PACKET = 1007;
    static final long EXPIRE_MS = 24 * 60 * 60 * 1000L;

    static class Packet {
        String rid, uid, content, toUid, toGid, gameextra;
        int num, money, random;
        long created = System.currentTimeMillis();
        /** 还没有领的部分 */
        final List<Integer> parts = new ArrayList<>();
        /** 领取的记录: uid, 金额, 时间 (秒) */
        final List<Object[]> grabs = new ArrayList<>();
    }

    private final Map<String, Packet> packets = new LinkedHashMap<>();
    private final WalletStore wallets;
    private final UserStore users;
    private final SecureRandom random = new SecureRandom();

    /** 最后装上的 (问答的红包在回答时由它发出) */
    static volatile RedPacketEndpoints current;

    private RedPacketEndpoints(WalletStore wallets, UserStore users) {
        this.wallets = wallets;
        this.users = users;
    }

    static void install(final ValleyServer server, WalletStore wallets) {
        final RedPacketEndpoints r = new RedPacketEndpoints(wallets, server.users());
        current = r;

        server.route("redbag/newbag", call -> {
            throw answer(0, r.newbag(call.user().uid, call));
        });
        server.route("redbag/status", call -> {
            throw answer(r.status(r.packet(call), call.user().uid), "");
        });
        server.route("redbag/grab", call -> {
            throw answer(0, r.grab(r.packet(call), call.user().uid));
        });
        server.route("redbag/result", call -> {
            String uid = call.user().uid;
            Packet packet = r.packet(call);
            Object[] mine = r.grabOf(packet, uid);
            throw mine != null ? answer(0, mine[1]) : answer(r.status(packet, uid), "");
        });
        server.route("redbag/detail", call -> {
            call.user();
            Packet packet = r.packet(call);
            Map<String, Object> bean = new LinkedHashMap<>();
            UserStore.User sender = server.users().get(packet.uid);
            bean.put("rid", packet.rid);
            bean.put("uid", packet.uid);
            bean.put("username", sender == null ? "" : sender.username);
            bean.put("avatar", sender == null ? "" : sender.avatar);
            bean.put("random", packet.random);
            bean.put("result", r.results(packet));
            throw answer(0, bean);
        });
        // 按 lastid (上一页最后一个的 id) 往后取 limit 个
        server.route("redbag/resultlist", call -> {
            call.user();
            List<Map<String, Object>> list = r.results(r.packet(call));
            int from = Math.min(list.size(), Integer.parseInt(call.param("lastid", "0")));
            throw answer(0, list.subList(from, Math.min(list.size(), from + Integer.parseInt(call.param("limit", "20")))));
        });
        server.route("redbag/groupList", call -> {
            call.user();
            throw answer(0, r.groupList(call.require("gid")));
        });
        server.route("group/redbagDetail", call -> {
            call.user();
            return r.groupDetail(call.require("gid"), Integer.parseInt(call.param("order_type", "0")),
                    "1".equals(call.param("order_subtype", "0")));
        });
    }

    /** 红包接口的回答: 外壳的 code 和 data */
    static ApiError answer(int code, Object data) {
        return new ApiError(code, data instanceof String ? (String) data : ValleyServer.GSON.toJson(data));
    }

    private synchronized Packet packet(ApiCall call) {
        Packet packet = packets.get(call.require("redid"));
        if (packet == null) {
            throw new ApiError(NO_PACKET, "红包不存在");
        }
        return packet;
    }

    /** 发红包: 从余额付出, 分好每一份, 返回红包 id */
    private synchronized String newbag(String uid, ApiCall call) {
        Packet packet = new Packet();
        packet.uid = uid;
        packet.num = Integer.parseInt(call.require("num"));
        packet.money = Integer.parseInt(call.require("money"));
        packet.random = Integer.parseInt(call.param("random", "0"));
        packet.content = call.param("content", "");
        packet.toUid = call.param("to_uid", "");
        packet.toGid = call.param("to_gid", "");
        packet.gameextra = call.param("gameextra", "");
        if (packet.num < 1 || packet.money < packet.num) {
            throw new ApiError(ApiError.BAD_PARAM, "每个红包至少0.01元");
        }
        if (packet.toGid.isEmpty() && (packet.toUid.isEmpty() || packet.num != 1)) {
            throw new ApiError(ApiError.BAD_PARAM, "红包只能发给一个人");
        }
        wallets.pay(uid, packet.money, "发红包");
        split(packet);
        packet.rid = String.valueOf(System.currentTimeMillis()) + packets.size();
        packets.put(packet.rid, packet);
        return packet.rid;
    }

    /** 已经从 uid 的余额扣下的钱发成给 toUid 一个人的红包 (问答的红包), 返回红包 id */
    synchronized String paid(String uid, String toUid, int money, String content) {
        Packet packet = new Packet();
        packet.uid = uid;
        packet.toUid = toUid;
        packet.toGid = "";
        packet.num = 1;
        packet.money = money;
        packet.content = content;
        packet.parts.add(money);
        packet.rid = String.valueOf(System.currentTimeMillis()) + packets.size();
        packets.put(packet.rid, packet);
        return packet.rid;
    }

    /** 分成 num 份: 拼手气的每份在 1 分和剩下平均数的两倍之间随机, 普通的平均分 */
    private void split(Packet packet) {
        int left = packet.money;
        for (int i = packet.num; i > 1; i--) {
            int part = packet.random == 1 ? 1 + random.nextInt(Math.max(1, left / i * 2 - 1)) : left / i;
            packet.parts.add(part);
            left -= part;
        }
        packet.parts.add(left);
    }

    /** 红包状态: 2 已领过, 4 可以领, 6 过期, 7 领完, 8 不能领 */
    private synchronized int status(Packet packet, String uid) {
        if (grabOf(packet, uid) != null) {
            return 2;
        }
        if (packet.parts.isEmpty()) {
            return 7;
        }
        if (packet.created + EXPIRE_MS < System.currentTimeMillis()) {
            return 6;
        }
        if (packet.toGid.isEmpty() ? !packet.toUid.equals(uid) : !ChatStore.current.isMember(packet.toGid, uid)) {
            return 8;
        }
        return 4;
    }

    /** 抢红包: 下一份进余额, 返回金额 (分); 5 已经抢过, 7 抢光, 6 过期, 8 不能领 */
    private synchronized int grab(Packet packet, String uid) {
        int status = status(packet, uid);
        if (status != 4) {
            throw answer(status == 2 ? 5 : status, "");
        }
        int part = packet.parts.remove(0);
        packet.grabs.add(new Object[]{uid, part, System.currentTimeMillis() / 1000});
        wallets.credit(uid, part, "领取红包");
        //领取的通知 (附件类型 5) 发到红包所在的聊天, 发红包的和领的都看得见
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("extend_type", "redbag_grab");
        data.put("msg", "红包被领取");
        data.put("rid", packet.rid);
        data.put("owner", Integer.parseInt(packet.uid));
        data.put("graber", Integer.parseInt(uid));
        try {
            ChatStore.current.custom(uid, packet.toGid.isEmpty() ? packet.uid : null, packet.toGid.isEmpty() ? null : packet.toGid, 5, data, "[红包] 红包被领取");
        } catch (ApiError e) {
            //全员禁言的群或者不在群里: 没有通知
        }
        return part;
    }

    private synchronized Object[] grabOf(Packet packet, String uid) {
        for (Object[] grab : packet.grabs) {
            if (grab[0].equals(uid)) {
                return grab;
            }
        }
        return null;
    }

    /** 领取记录 (GrabedRDDetail.ResultBean) */
    private synchronized List<Map<String, Object>> results(Packet packet) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] grab : packet.grabs) {
            UserStore.User user = users.get((String) grab[0]);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", list.size() + 1);
            bean.put("uid", grab[0]);
            bean.put("username", user == null ? "" : user.username);
            bean.put("avatar", user == null ? "" : user.avatar);
            bean.put("money", grab[1]);
            bean.put("created", grab[2]);
            list.add(bean);
        }
        return list;
    }

    /**
     * 群红包数据 (GroupRedbagModel): 每个发过或领过这个群的红包的人, 发出和领到的个数与金额 (分), 按 order_type
     * (0 发出金额, 1 发出个数, 2 领到金额, 3 领到个数) 排, order_subtype 1 从小到大, 否则从大到小
     */
    private synchronized Map<String, Object> groupDetail(String gid, int orderType, boolean ascending) {
        Map<String, int[]> totals = new LinkedHashMap<>();
        long modified = 0;
        for (Packet packet : packets.values()) {
            if (!packet.toGid.equals(gid)) {
                continue;
            }
            int[] sender = totals.computeIfAbsent(packet.uid, key -> new int[4]);
            sender[0] += packet.money;
            sender[1]++;
            modified = Math.max(modified, packet.created / 1000);
            for (Object[] grab : packet.grabs) {
                int[] grabber = totals.computeIfAbsent((String) grab[0], key -> new int[4]);
                grabber[2] += (Integer) grab[1];
                grabber[3]++;
                modified = Math.max(modified, (Long) grab[2]);
            }
        }
        List<Map.Entry<String, int[]>> rows = new ArrayList<>(totals.entrySet());
        rows.sort((a, b) -> ascending ? a.getValue()[orderType] - b.getValue()[orderType] : b.getValue()[orderType] - a.getValue()[orderType]);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, int[]> row : rows) {
            UserStore.User user = users.get(row.getKey());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("avatar", user == null ? "" : user.avatar);
            bean.put("send_total_money", row.getValue()[0]);
            bean.put("send_redbag_num", row.getValue()[1]);
            bean.put("grab_total_money", row.getValue()[2]);
            bean.put("grab_redbag_num", row.getValue()[3]);
            list.add(bean);
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("modify_time", modified > 0 ? modified : System.currentTimeMillis() / 1000);
        model.put("users", list);
        return model;
    }

    /** 群里的红包 (RedbagListBean), 新的在前 */
    private synchronized List<Map<String, Object>> groupList(String gid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Packet packet : packets.values()) {
            if (!packet.toGid.equals(gid)) {
                continue;
            }
            UserStore.User sender = users.get(packet.uid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("rid", packet.rid);
            bean.put("username", sender == null ? "" : sender.username);
            bean.put("avatar", sender == null ? "" : sender.avatar);
            bean.put("content", packet.content);
            bean.put("num", packet.num);
            bean.put("money", packet.money);
            bean.put("created", packet.created / 1000);
            bean.put("random", packet.random);
            bean.put("expired", packet.created + EXPIRE_MS < System.currentTimeMillis() ? 1 : 0);
            bean.put("lootout", packet.parts.isEmpty() ? 1 : 0);
            bean.put("gameextra", packet.gameextra);
            list.add(0, bean);
        }
        return list;
    }
}
