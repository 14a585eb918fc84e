/*
 * Keeps teams by id in one shared concurrent map and builds the names shown for members: "你" for
 * the logged-in user, otherwise the IM nickname from NimUserInfoCache.
 */
package com.hn.d.valley.cache;

import com.bl.agent.entity.Team;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群的资料 (IM 取到的群留在这里) 和群里显示的名字
 */
public class TeamDataCache {

    private static final TeamDataCache INSTANCE = new TeamDataCache();
    private final Map<String, Team> teams = new ConcurrentHashMap<>();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public void addOrUpdateTeam(Team team) {
        // Teams without org info are not stored, so getTeamById returns null for them.
        if (team != null && team.getOrgInfo() != null) {
            teams.put(team.getId(), team);
        }
    }

    /**缓存里的群, 没有时为 null*/
    public Team getTeamById(String teamId) {
        return teamId == null ? null : teams.get(teamId);
    }

    /**群里显示的名字: 自己是 "你", 别人是昵称*/
    public String getTeamMemberDisplayNameYou(String teamId, String account) {
        // getUserAccount returns "" when logged out, so this branch is not taken unless account is
        // "".
        if (UserCache.getUserAccount().equals(account)) {
            return "你";
        }
        return NimUserInfoCache.getInstance().getUserDisplayName(account);
    }
}
