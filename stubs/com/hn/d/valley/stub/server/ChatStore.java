/*
 * Backend stand-in (stubs/): the IM server that the OpenIM SDK stand-in (io.openim.android.sdk)
 * talks to in-process. Users are the stand-in's UserStore users (an IM login checks the session
 * token that the app's log-in answered as im_token); it keeps the messages of every conversation,
 * each user's view of their conversations (unread count, pinned, mute, hidden, cleared, deleted
 * messages, local ex), and groups with their members. Logged-in clients are told of new messages
 * and conversation changes.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.Gson;

import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SearchResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ChatStore {

    /** 不是群成员 */
    public static final int NOT_IN_GROUP = 1204;
    /** 群不存在 */
    public static final int GROUP_MISSING = 1202;
    /** 群主, 管理员, 成员 */
    public static final int OWNER = 100, ADMIN = 60, MEMBER = 1;
    /** 创建群的通知消息 */
    public static final int GROUP_CREATED = 1501;

    /** 一个登录的客户端 (回调在它自己的线程里处理) */
    public interface Client {
        void onNewMessage(Message message);

        void onConversationChanged(List<ConversationInfo> list, int totalUnread);

        void onKickedOffline();
    }

    /** 运行中的服务器 (ChatEndpoints 安装时设置) */
    public static volatile ChatStore current;

    static class Conv {
        String id, peer, groupID;
        int type, unread, recvMsgOpt;
        boolean pinned, hidden;
        Set<String> deleted = new HashSet<>();
        Map<String, String> localEx = new HashMap<>();
    }

    static class Group {
        GroupInfo info;
        Map<String, GroupMembersInfo> members = new LinkedHashMap<>();
        /** 全员禁言; 邀请方式 (0 成员都可以拉人, 1 只有群主和管理员); 加群方式; 人数上限 (升级后是最高上限) */
        boolean muted;
        /** 被群主或管理员禁言的成员 */
        Set<String> mutedMembers = new HashSet<>();
        String inviteMode = "0", joinMode = "0";
        int memberLimit = 200;
    }

    /** 群人数的最高上限 (升级后) */
    public static final int TOP_MEMBER_LIMIT = 500;
    /** 全员禁言中 */
    public static final int GROUP_MUTED = 1205;

    private static final Gson GSON = new Gson();
    private final UserStore users;
    /**
     * Messages are kept only in this in-memory map, so every conversation's history is lost when
     * the process ends, unlike the OpenIM server, which stores messages in its database.
     */
    private final Map<String, List<Message>> messages = new HashMap<>();
    /** uid -> 会话 id -> 这个用户的会话 */
    private final Map<String, Map<String, Conv>> convs = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Client> clients = new HashMap<>();
    private long seq;

    public ChatStore(UserStore users) {
        this.users = users;
    }

    public static String singleId(String a, String b) {
        return a.compareTo(b) < 0 ? "si_" + a + "_" + b : "si_" + b + "_" + a;
    }

    public static String groupConvId(String groupID) {
        return "sg_" + groupID;
    }

    public synchronized UserStore.User user(String uid) {
        return users.get(uid);
    }

    // ---------------------------------------------------------------- 登录

    /** 用登录返回的 im_token 登录; token 不对时抛出 ApiError (同 token 的错误码) */
    public synchronized UserStore.User login(String uid, String token, Client client) {
        UserStore.User user = users.userOfToken(token);
        if (!user.uid.equals(uid)) {
            throw new ApiError(ApiError.TOKEN_MISSING, "token 不属于这个用户");
        }
        Client old = clients.put(uid, client);
        if (old != null && old != client) {
            old.onKickedOffline();
        }
        return user;
    }

    public synchronized void logout(String uid, Client client) {
        if (clients.get(uid) == client) {
            clients.remove(uid);
        }
    }

    // ---------------------------------------------------------------- 消息

    /** 发送: 单聊发给 recvID, 群聊发给 groupID 的成员; 返回存下的消息 */
    public synchronized Message send(String from, Message message, String recvID, String groupID) {
        UserStore.User sender = users.get(from);
        String convId;
        List<String> members = new ArrayList<>();
        if (groupID != null && !groupID.isEmpty()) {
            Group group = group(groupID);
            if (!group.members.containsKey(from)) {
                throw new ApiError(NOT_IN_GROUP, "你不在这个群里");
            }
            if (group.muted && group.members.get(from).getRoleLevel() < ADMIN && message.getContentType() < GROUP_CREATED) {
                throw new ApiError(GROUP_MUTED, "全员禁言中");
            }
            if (group.mutedMembers.contains(from) && message.getContentType() < GROUP_CREATED) {
                throw new ApiError(GROUP_MUTED, "你已被禁言");
            }
            convId = groupConvId(groupID);
            members.addAll(group.members.keySet());
            message.setSessionType(3);
        } else {
            if (recvID == null || users.get(recvID) == null) {
                throw new ApiError(ApiError.USER_MISSING, "用户不存在");
            }
            convId = singleId(from, recvID);
            members.add(from);
            members.add(recvID);
            message.setSessionType(1);
        }
        message.setSendID(from);
        message.setRecvID(recvID);
        message.setGroupID(groupID);
        message.setSenderNickname(sender.username);
        message.setSenderFaceUrl(sender.avatar);
        if (message.getClientMsgID() == null) {
            message.setClientMsgID(UUID.randomUUID().toString());
        }
        message.setServerMsgID(String.valueOf(++seq));
        message.setSendTime(System.currentTimeMillis());
        if (message.getCreateTime() == 0) {
            message.setCreateTime(message.getSendTime());
        }
        message.setStatus(2);
        messages.computeIfAbsent(convId, k -> new ArrayList<>()).add(message);
        for (String uid : members) {
            Conv conv = conv(uid, convId, uid.equals(from) ? recvID : from, groupID);
            conv.hidden = false;
            if (!uid.equals(from)) {
                conv.unread++;
                Client client = clients.get(uid);
                if (client != null) {
                    client.onNewMessage(copy(message));
                }
            }
            changed(uid, conv);
        }
        return copy(message);
    }

    /** 服务器代发 (例如通话的消息): 同 send, 发送者的客户端也收到 (OpenIM 同步到发送者所有的设备) */
    public synchronized Message sendFromServer(String from, Message message, String recvID, String groupID) {
        Message sent = send(from, message, recvID, groupID);
        Client client = clients.get(from);
        if (client != null) {
            client.onNewMessage(copy(sent));
        }
        return sent;
    }

    /** 发通知的系统帐号 (种子数据 system_accounts 里的小助手) */
    public static final String SYSTEM = "13";

    /** 系统帐号发给 uid 的通知: 自定义消息, extension 是附件的类型, data 是附件的 json */
    public synchronized void notice(String uid, int type, Map<String, Object> data, String description) {
        custom(SYSTEM, uid, null, type, data, description);
    }

    /** 服务器代 from 发到单聊 (recvID) 或群里的通知, 同 notice */
    public synchronized void custom(String from, String recvID, String groupID, int type, Map<String, Object> data, String description) {
        Message message = new Message();
        message.setContentType(110);
        CustomElem elem = new CustomElem();
        elem.setData(GSON.toJson(data));
        elem.setExtension(String.valueOf(type));
        elem.setDescription(description);
        message.setCustomElem(elem);
        sendFromServer(from, message, recvID, groupID);
    }

    /** 用户看得见的消息 (没有删除或清空的), 时间顺序 */
    private List<Message> visible(String uid, String convId) {
        List<Message> result = new ArrayList<>();
        Conv conv = convs.getOrDefault(uid, new HashMap<>()).get(convId);
        if (conv == null) {
            return result;
        }
        for (Message message : messages.getOrDefault(convId, new ArrayList<>())) {
            if (!conv.deleted.contains(message.getClientMsgID())) {
                Message copy = copy(message);
                copy.setLocalEx(conv.localEx.get(message.getClientMsgID()));
                result.add(copy);
            }
        }
        return result;
    }

    /** 一页历史: startMsgID 之前 (没有时从最新的开始) 的 count 条, 时间顺序 */
    public synchronized AdvancedMessage history(String uid, String convId, String startMsgID, int count) {
        List<Message> list = visible(uid, convId);
        int end = list.size();
        if (startMsgID != null) {
            for (int i = 0; i < list.size(); i++) {
                if (startMsgID.equals(list.get(i).getClientMsgID())) {
                    end = i;
                }
            }
        }
        int start = Math.max(0, end - count);
        AdvancedMessage page = new AdvancedMessage();
        page.setMessageList(new ArrayList<>(list.subList(start, end)));
        page.setEnd(start == 0);
        return page;
    }

    /** 已读: 未读数清零, 对方发的消息标为已读 */
    public synchronized void markRead(String uid, String convId) {
        Conv conv = existing(uid, convId);
        conv.unread = 0;
        for (Message message : messages.getOrDefault(convId, new ArrayList<>())) {
            if (!uid.equals(message.getSendID())) {
                message.setRead(true);
            }
        }
        changed(uid, conv);
    }

    public synchronized void setPinned(String uid, String convId, boolean pinned) {
        Conv conv = existing(uid, convId);
        conv.pinned = pinned;
        changed(uid, conv);
    }

    /** 0 正常, 1 不接收, 2 接收但不提醒 */
    public synchronized void setRecvMsgOpt(String uid, String convId, int opt) {
        Conv conv = existing(uid, convId);
        conv.recvMsgOpt = opt;
        changed(uid, conv);
    }

    /** 隐藏: 不在列表里, 直到有新消息 */
    public synchronized void hide(String uid, String convId) {
        Conv conv = existing(uid, convId);
        conv.hidden = true;
        changed(uid, conv);
    }

    /** 清空这个用户的聊天记录, 会话留着 */
    public synchronized void clear(String uid, String convId) {
        Conv conv = existing(uid, convId);
        for (Message message : messages.getOrDefault(convId, new ArrayList<>())) {
            conv.deleted.add(message.getClientMsgID());
        }
        conv.unread = 0;
        changed(uid, conv);
    }

    /** 删除会话和它的聊天记录 */
    public synchronized void deleteConversation(String uid, String convId) {
        clear(uid, convId);
        hide(uid, convId);
    }

    public synchronized void deleteMessage(String uid, String convId, String clientMsgID) {
        Conv conv = existing(uid, convId);
        conv.deleted.add(clientMsgID);
        changed(uid, conv);
    }

    public synchronized void setLocalEx(String uid, String convId, String clientMsgID, String localEx) {
        existing(uid, convId).localEx.put(clientMsgID, localEx);
    }

    /** 显示在列表里的会话: 置顶的在前, 然后按最后消息的时间 */
    public synchronized List<ConversationInfo> conversations(String uid) {
        List<ConversationInfo> list = new ArrayList<>();
        for (Conv conv : convs.getOrDefault(uid, new HashMap<>()).values()) {
            if (!conv.hidden) {
                list.add(info(uid, conv));
            }
        }
        list.sort((a, b) -> a.isPinned() != b.isPinned() ? (a.isPinned() ? -1 : 1)
                : Long.compare(b.getLatestMsgSendTime(), a.getLatestMsgSendTime()));
        return list;
    }

    /** 未读总数 (不算免打扰的) */
    public synchronized int totalUnread(String uid) {
        int total = 0;
        for (Conv conv : convs.getOrDefault(uid, new HashMap<>()).values()) {
            total += conv.recvMsgOpt == 0 && !conv.hidden ? conv.unread : 0;
        }
        return total;
    }

    /**
     * 文字里有关键字的消息 (convId 为空时所有会话), 按会话分组.
     * 只找 timePosition (秒, 0 为现在) 之前 timePeriod 秒内发的 (timePeriod 为 0 时不限)
     */
    public synchronized SearchResult search(String uid, String convId, List<String> keywords, List<Integer> types, int timePosition, int timePeriod) {
        long end = timePosition == 0 ? Long.MAX_VALUE : timePosition * 1000L;
        long start = timePeriod == 0 ? 0 : (timePosition == 0 ? System.currentTimeMillis() : end) - timePeriod * 1000L;
        SearchResult result = new SearchResult();
        List<SearchResultItem> items = new ArrayList<>();
        for (Conv conv : convs.getOrDefault(uid, new HashMap<>()).values()) {
            if (convId != null && !convId.isEmpty() && !convId.equals(conv.id)) {
                continue;
            }
            List<Message> found = new ArrayList<>();
            for (Message message : visible(uid, conv.id)) {
                String text = message.getTextElem() == null ? null : message.getTextElem().getContent();
                boolean typeOk = types == null || types.isEmpty() || types.contains(message.getContentType());
                boolean timeOk = message.getSendTime() >= start && message.getSendTime() <= end;
                if (text != null && typeOk && timeOk && containsAll(text, keywords)) {
                    found.add(message);
                }
            }
            if (!found.isEmpty()) {
                ConversationInfo info = info(uid, conv);
                SearchResultItem item = new SearchResultItem();
                item.setConversationID(conv.id);
                item.setConversationType(conv.type);
                item.setShowName(info.getShowName());
                item.setFaceURL(info.getFaceURL());
                item.setMessageCount(found.size());
                item.setMessageList(found);
                items.add(item);
                result.setTotalCount(result.getTotalCount() + found.size());
            }
        }
        result.setSearchResultItems(items);
        return result;
    }

    private static boolean containsAll(String text, List<String> keywords) {
        for (String keyword : keywords) {
            if (!text.contains(keyword)) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- 群

    /** 建群: 群主和成员入群, 发一条建群的通知 */
    public synchronized GroupInfo createGroup(String owner, GroupInfo info, List<String> memberIDs, List<String> adminIDs) {
        Group group = new Group();
        group.info = info;
        info.setGroupID(String.valueOf(900000 + groups.size() + 1));
        info.setOwnerUserID(owner);
        info.setCreatorUserID(owner);
        info.setCreateTime(System.currentTimeMillis());
        groups.put(info.getGroupID(), group);
        addMember(group, owner, OWNER);
        for (String uid : memberIDs) {
            addMember(group, uid, adminIDs.contains(uid) ? ADMIN : MEMBER);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("group", info);
        detail.put("memberList", new ArrayList<>(group.members.values()));
        Message notice = new Message();
        notice.setContentType(GROUP_CREATED);
        notice.setNotificationElem(new NotificationElem());
        notice.getNotificationElem().setDetail(GSON.toJson(detail));
        send(owner, notice, null, info.getGroupID());
        return copy(info, GroupInfo.class);
    }

    private void addMember(Group group, String uid, int role) {
        UserStore.User user = users.get(uid);
        if (user == null || group.members.containsKey(uid)) {
            return;
        }
        GroupMembersInfo member = new GroupMembersInfo();
        member.setGroupID(group.info.getGroupID());
        member.setUserID(uid);
        member.setNickname(user.username);
        member.setFaceURL(user.avatar);
        member.setRoleLevel(role);
        member.setJoinTime(System.currentTimeMillis());
        group.members.put(uid, member);
        group.info.setMemberCount(group.members.size());
    }

    private Group group(String groupID) {
        Group group = groupID == null ? null : groups.get(groupID);
        if (group == null) {
            throw new ApiError(GROUP_MISSING, "群不存在");
        }
        return group;
    }

    public synchronized List<GroupInfo> groupsInfo(List<String> groupIDs) {
        List<GroupInfo> list = new ArrayList<>();
        for (String id : groupIDs) {
            Group group = groups.get(id);
            if (group != null) {
                list.add(copy(group.info, GroupInfo.class));
            }
        }
        return list;
    }

    /** 用户加入的群 */
    public synchronized List<GroupInfo> myGroups(String uid) {
        List<GroupInfo> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.containsKey(uid)) {
                list.add(copy(group.info, GroupInfo.class));
            }
        }
        return list;
    }

    public synchronized boolean isMember(String groupID, String uid) {
        Group group = groups.get(groupID);
        return group != null && group.members.containsKey(uid);
    }

    public synchronized List<GroupMembersInfo> members(String groupID) {
        return new ArrayList<>(group(groupID).members.values());
    }

    /** 群主或管理员才能改群资料, 加人和踢人 */
    private Group managed(String uid, String groupID) {
        Group group = group(groupID);
        GroupMembersInfo me = group.members.get(uid);
        if (me == null) {
            throw new ApiError(NOT_IN_GROUP, "你不在这个群里");
        }
        if (me.getRoleLevel() < ADMIN) {
            throw new ApiError(ApiError.BAD_PARAM, "只有群主和管理员可以操作");
        }
        return group;
    }

    public synchronized void editGroup(String uid, String groupID, String name, String faceURL, String notification,
                                       String inviteMode, String joinMode) {
        Group group = managed(uid, groupID);
        GroupInfo info = group.info;
        if (inviteMode != null) {
            group.inviteMode = inviteMode;
        }
        if (joinMode != null) {
            group.joinMode = joinMode;
        }
        if (name != null) {
            info.setGroupName(name);
        }
        if (faceURL != null) {
            info.setFaceURL(faceURL);
        }
        if (notification != null) {
            info.setNotification(notification);
        }
        for (String member : group(groupID).members.keySet()) {
            Conv conv = convs.getOrDefault(member, new HashMap<>()).get(groupConvId(groupID));
            if (conv != null) {
                changed(member, conv);
            }
        }
    }

    /** 邀请方式是 1 时只有群主和管理员可以拉人; 不能超过人数上限 */
    public synchronized void invite(String uid, String groupID, List<String> uids) {
        Group group = "1".equals(group(groupID).inviteMode) ? managed(uid, groupID) : group(groupID);
        if (!group.members.containsKey(uid)) {
            throw new ApiError(NOT_IN_GROUP, "你不在这个群里");
        }
        if (group.members.size() + uids.size() > group.memberLimit) {
            throw new ApiError(ApiError.BAD_PARAM, "超过群人数上限");
        }
        for (String member : uids) {
            addMember(group, member, MEMBER);
        }
    }

    /** 踢人 (群主不能被踢), 被踢的人的会话留着 */
    public synchronized void kick(String uid, String groupID, List<String> uids) {
        Group group = managed(uid, groupID);
        for (String member : uids) {
            if (!member.equals(group.info.getOwnerUserID())) {
                group.members.remove(member);
            }
        }
        group.info.setMemberCount(group.members.size());
    }

    /** 转让群主: 原来的群主成为普通成员 */
    public synchronized void changeOwner(String uid, String groupID, String toUid) {
        setMemberRole(uid, groupID, toUid, OWNER);
        Group group = group(groupID);
        group.members.get(uid).setRoleLevel(MEMBER);
        group.info.setOwnerUserID(toUid);
    }

    public synchronized void setMuted(String uid, String groupID, boolean muted) {
        managed(uid, groupID).muted = muted;
    }

    /** 禁言一个成员 (或者解除): 只能对身份比自己低的成员 */
    public synchronized void setMemberMuted(String uid, String groupID, String member, boolean muted) {
        Group group = managed(uid, groupID);
        GroupMembersInfo info = group.members.get(member);
        if (info == null || info.getRoleLevel() >= group.members.get(uid).getRoleLevel()) {
            throw new ApiError(ApiError.BAD_PARAM, "不能禁言这个成员");
        }
        if (muted) {
            group.mutedMembers.add(member);
        } else {
            group.mutedMembers.remove(member);
        }
    }

    public synchronized boolean isMemberMuted(String groupID, String member) {
        return group(groupID).mutedMembers.contains(member);
    }

    /** 升级: 人数上限提到最高 (群主) */
    public synchronized void upgrade(String uid, String groupID) {
        Group group = group(groupID);
        if (!uid.equals(group.info.getOwnerUserID())) {
            throw new ApiError(ApiError.BAD_PARAM, "只有群主可以升级群");
        }
        group.memberLimit = TOP_MEMBER_LIMIT;
    }

    /** 删除群聊天记录: 所有成员的会话都清空 */
    public synchronized void clearGroupHistory(String uid, String groupID) {
        Group group = managed(uid, groupID);
        for (String member : group.members.keySet()) {
            if (convs.getOrDefault(member, new HashMap<>()).containsKey(groupConvId(groupID))) {
                clear(member, groupConvId(groupID));
            }
        }
    }

    /** 群 (开关和上限在里面) */
    synchronized Group groupOf(String groupID) {
        return group(groupID);
    }

    public synchronized void setMemberRole(String uid, String groupID, String member, int role) {
        Group group = group(groupID);
        if (!uid.equals(group.info.getOwnerUserID())) {
            throw new ApiError(ApiError.BAD_PARAM, "只有群主可以设置管理员");
        }
        GroupMembersInfo info = group.members.get(member);
        if (info == null) {
            throw new ApiError(NOT_IN_GROUP, "不是群成员");
        }
        info.setRoleLevel(role);
    }

    // ---------------------------------------------------------------- 会话

    private Conv conv(String uid, String convId, String peer, String groupID) {
        Map<String, Conv> map = convs.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        Conv conv = map.get(convId);
        if (conv == null) {
            conv = new Conv();
            conv.id = convId;
            conv.groupID = groupID;
            conv.type = groupID == null || groupID.isEmpty() ? 1 : 3;
            conv.peer = conv.type == 1 ? peer : null;
            map.put(convId, conv);
        }
        return conv;
    }

    /** 会话 (还没有消息的单聊也可以) */
    private Conv existing(String uid, String convId) {
        Conv conv = convs.getOrDefault(uid, new HashMap<>()).get(convId);
        if (conv == null && convId.startsWith("si_")) {
            String[] parts = convId.substring(3).split("_");
            conv = conv(uid, convId, parts[0].equals(uid) ? parts[1] : parts[0], null);
            conv.hidden = true;
        } else if (conv == null) {
            throw new ApiError(ApiError.BAD_PARAM, "会话不存在");
        }
        return conv;
    }

    private ConversationInfo info(String uid, Conv conv) {
        ConversationInfo info = new ConversationInfo();
        info.setConversationID(conv.id);
        info.setConversationType(conv.type);
        info.setUserID(conv.peer);
        info.setGroupID(conv.groupID);
        if (conv.type == 1) {
            UserStore.User peer = users.get(conv.peer);
            info.setShowName(peer == null ? conv.peer : peer.username);
            info.setFaceURL(peer == null ? "" : peer.avatar);
        } else {
            Group group = groups.get(conv.groupID);
            info.setShowName(group == null ? conv.groupID : group.info.getGroupName());
            info.setFaceURL(group == null ? "" : group.info.getFaceURL());
        }
        info.setUnreadCount(conv.unread);
        info.setRecvMsgOpt(conv.recvMsgOpt);
        info.setPinned(conv.pinned);
        List<Message> list = visible(uid, conv.id);
        if (!list.isEmpty()) {
            Message latest = list.get(list.size() - 1);
            info.setLatestMsg(GSON.toJson(latest));
            info.setLatestMsgSendTime(latest.getSendTime());
        }
        return info;
    }

    private void changed(String uid, Conv conv) {
        Client client = clients.get(uid);
        if (client != null) {
            List<ConversationInfo> list = new ArrayList<>();
            list.add(info(uid, conv));
            client.onConversationChanged(list, totalUnread(uid));
        }
    }

    private static Message copy(Message message) {
        return copy(message, Message.class);
    }

    private static <T> T copy(T bean, Class<T> type) {
        return GSON.fromJson(GSON.toJson(bean), type);
    }
}
