/*
 * Backend stand-in (stubs/): the chat endpoints (GroupChatService: group/*) over the IM server
 * ChatStore, which it starts for the OpenIM SDK stand-in (ChatStore.current). A group's gid is
 * its IM group id.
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

        //群成员: GroupMemberBean 的字段, memberType 是等级 (100 群主, 60 管理员, 1 成员)
        server.route("group/member", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (GroupMembersInfo member : store.members(call.require("gid"))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("userId", member.getUserID());
                bean.put("userAvatar", member.getFaceURL());
                bean.put("dispalyName", member.getNickname());
                bean.put("memberType", String.valueOf(member.getRoleLevel()));
                bean.put("is_mute", "0");
                list.add(bean);
            }
            return page(list);
        });

        server.route("group/edit", call -> {
            store.editGroup(call.user().uid, call.require("gid"), call.param("name"), call.param("avatar"), call.param("notice"));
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
