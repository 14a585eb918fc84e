/*
 * Backend stand-in (stubs/): the chat endpoints (GroupChatService: group/*) over the IM server
 * ChatStore, which it starts for the OpenIM SDK stand-in (ChatStore.current). A group's gid is
 * its IM group id; a member's type (memberType, member_type) is "3" for the owner, "2" for an admin
 * and "1" for a member.
 */
package com.hn.d.valley.stub.server;

import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatEndpoints {

    static ChatStore install(final ValleyServer server) {
        final ChatStore store = new ChatStore(server.users());
        ChatStore.current = store;

        //我的群: GroupBean 的字段
        server.route("group/myGroup", call -> {
            UserStore.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (GroupInfo info : store.myGroups(me.uid)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("gid", info.getGroupID());
                bean.put("yxGid", info.getGroupID());
                bean.put("name", info.getGroupName());
                bean.put("avatar", info.getFaceURL());
                bean.put("admin", info.getOwnerUserID());
                bean.put("memberCount", String.valueOf(info.getMemberCount()));
                bean.put("created", String.valueOf(info.getCreateTime() / 1000));
                bean.put("is_member", 1);
                list.add(bean);
            }
            return page(list);
        });

        //群成员: GroupMemberBean 的字段
        server.route("group/member", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (GroupMembersInfo member : store.members(call.require("gid"))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("userId", member.getUserID());
                bean.put("userAvatar", member.getFaceURL());
                bean.put("dispalyName", member.getNickname());
                bean.put("memberType", memberType(member.getRoleLevel()));
                bean.put("is_mute", store.isMemberMuted(call.require("gid"), member.getUserID()) ? "1" : "0");
                list.add(bean);
            }
            return page(list);
        });

        //群资料: GroupDescBean 的字段, member_info 是自己在群里的身份
        server.route("group/info", call -> {
            UserStore.User me = call.user();
            String gid = call.require("gid");
            ChatStore.Group group = store.groupOf(gid);
            GroupInfo info = store.groupsInfo(Arrays.asList(gid)).get(0);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("gid", gid);
            bean.put("yxGid", gid);
            bean.put("name", info.getGroupName());
            bean.put("avatar", info.getFaceURL());
            bean.put("admin", info.getOwnerUserID());
            bean.put("memberCount", info.getMemberCount());
            bean.put("memberLimit", String.valueOf(group.memberLimit));
            bean.put("topMemberLimit", String.valueOf(ChatStore.TOP_MEMBER_LIMIT));
            bean.put("is_mute", group.muted ? "1" : "0");
            bean.put("invite_mode", group.inviteMode);
            bean.put("join_mode", group.joinMode);
            Map<String, Object> memberInfo = new LinkedHashMap<>();
            int role = 0;
            for (GroupMembersInfo member : store.members(gid)) {
                role = member.getUserID().equals(me.uid) ? member.getRoleLevel() : role;
            }
            memberInfo.put("member_type", role == 0 ? "0" : memberType(role));
            bean.put("member_info", memberInfo);
            return bean;
        });

        server.route("group/edit", call -> {
            store.editGroup(call.user().uid, call.require("gid"), call.param("name"), call.param("avatar"), call.param("notice"),
                    call.param("invite_mode"), call.param("join_mode"));
            return "";
        });

        server.route("group/addManager", call -> {
            store.setMemberRole(call.user().uid, call.require("gid"), call.require("to_uid"), ChatStore.ADMIN);
            return "";
        });

        server.route("group/removeManager", call -> {
            store.setMemberRole(call.user().uid, call.require("gid"), call.require("to_uid"), ChatStore.MEMBER);
            return "";
        });

        server.route("group/changeOwner", call -> {
            store.changeOwner(call.user().uid, call.require("gid"), call.require("to_uid"));
            return "";
        });

        //type 1 全员禁言 (有 to_uid 时只禁言这个成员), 0 解除
        server.route("group/mute", call -> {
            if (call.param("to_uid") != null) {
                store.setMemberMuted(call.user().uid, call.require("gid"), call.param("to_uid"), "1".equals(call.require("type")));
            } else {
                store.setMuted(call.user().uid, call.require("gid"), "1".equals(call.require("type")));
            }
            return "";
        });

        server.route("group/upgrade", call -> {
            store.upgrade(call.user().uid, call.require("gid"));
            return "";
        });

        server.route("group/rmHistoryMsg", call -> {
            store.clearGroupHistory(call.user().uid, call.require("gid"));
            return "";
        });

        server.route("group/invite", call -> {
            store.invite(call.user().uid, call.require("gid"), uids(call));
            return "";
        });

        server.route("group/kick", call -> {
            store.kick(call.user().uid, call.require("gid"), uids(call));
            return "";
        });
        return store;
    }

    /** 等级 (100, 60, 1) 对应的成员类型 */
    private static String memberType(int roleLevel) {
        return roleLevel >= ChatStore.OWNER ? "3" : roleLevel >= ChatStore.ADMIN ? "2" : "1";
    }

    private static List<String> uids(ApiCall call) {
        return Arrays.asList(call.require("uids").split(","));
    }

    private static Map<String, Object> page(List<Map<String, Object>> list) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data_list", list);
        page.put("data_count", list.size());
        return page;
    }
}
