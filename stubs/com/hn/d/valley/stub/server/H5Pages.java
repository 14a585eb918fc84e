/*
 * Backend stand-in (stubs/): the web pages the app opens under the backend (Api.h5Url: h5/...).
 * Articles and protocols are a plain page naming what they are (the seed's "pages": path prefix ->
 * name); the group-members data page (h5/group/stat?gid=) is computed from the IM server's group.
 */
package com.hn.d.valley.stub.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class H5Pages {

    static void install(final ValleyServer server, final ChatStore store) {
        server.serve("/h5/", exchange -> {
            String target = exchange.getRequestURI().getRawPath();
            String path = ValleyServer.normalize(URLDecoder.decode(target, StandardCharsets.UTF_8).substring("/h5/".length()));
            String query = exchange.getRequestURI().getQuery();
            if (path.equals("group/stat") && query != null && query.startsWith("gid=")) {
                send(exchange, 200, groupStat(store, query.substring(4).split("&")[0]));
                return;
            }
            for (Map.Entry<String, JsonElement> page : server.seed().object("pages").entrySet()) {
                if (path.startsWith(page.getKey())) {
                    send(exchange, 200, html(page.getValue().getAsString(), ""));
                    return;
                }
            }
            send(exchange, 404, html("没有这个页面", path));
        });
    }

    /** 群成员数据: 人数, 各身份的人数, 每个成员的身份和入群时间 */
    private static String groupStat(ChatStore store, String gid) {
        List<GroupInfo> infos = store.groupsInfo(Arrays.asList(gid));
        if (infos.isEmpty()) {
            return html("群成员数据", "群不存在");
        }
        List<GroupMembersInfo> members = store.members(gid);
        int admins = 0;
        StringBuilder rows = new StringBuilder();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (GroupMembersInfo member : members) {
            String role = member.getRoleLevel() >= ChatStore.OWNER ? "群主" : member.getRoleLevel() >= ChatStore.ADMIN ? "管理员" : "成员";
            admins += role.equals("管理员") ? 1 : 0;
            rows.append("<tr><td>").append(member.getNickname()).append("</td><td>").append(role)
                    .append("</td><td>").append(format.format(new Date(member.getJoinTime()))).append("</td></tr>");
        }
        return html("群成员数据", "<p>" + infos.get(0).getGroupName() + ": " + members.size() + " 人, 管理员 " + admins + " 人</p>"
                + "<table><tr><th>成员</th><th>身份</th><th>入群时间</th></tr>" + rows + "</table>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
