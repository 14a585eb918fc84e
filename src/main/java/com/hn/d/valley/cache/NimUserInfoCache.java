/*
 * Gives chat screens a user's IM profile by uid, from one shared map. A hit returns the stored
 * profile. A miss returns a new profile that holds only the uid and, when the IM agent exists,
 * asks that agent for the user; the answer fills the map for later calls. The display-name methods
 * build on getUserInfo and fall back to a default while the nickname is unknown, so a lookup made
 * before the answer arrives shows the fallback.
 */
package com.hn.d.valley.cache;

import com.bl.agent.IMSDK;
import com.bl.agent.IMbaseAgent;
import com.bl.agent.entity.PublicUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天里用户的资料 (昵称, 头像): 来自 IM 的用户资料. 没有缓存的用户先给只有 uid 的资料,
 * 同时向 IM 取, 取到后留在缓存里
 */
public class NimUserInfoCache {

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();
    /**
     * Keyed by userID. ConcurrentHashMap lets the IM answer write entries while screens read them.
     */
    private final Map<String, PublicUserInfo> users = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public PublicUserInfo getUserInfo(String uid) {
        // ConcurrentHashMap throws on a null key, so a null uid skips the lookup and gets a
        // profile whose userID is null.
        PublicUserInfo info = uid == null ? null : users.get(uid);
        if (info != null) {
            return info;
        }
        // The new profile is not stored, so each miss builds a fresh one and starts another fetch
        // until an answer has filled the map.
        info = new PublicUserInfo();
        info.userID = uid;
        if (uid != null && IMSDK.IMAgent != null) {
            fetch(uid);
        }
        return info;
    }

    private void fetch(String uid) {
        // Asks with a one-element list. Each profile under the answer's "data" key is stored by
        // its own userID and replaces any older entry. Errors are dropped, so the uid stays
        // uncached and the next lookup asks again.
        IMSDK.IMAgent.getUsersInfo(Collections.singletonList(uid), new IMbaseAgent.IMResult<ArrayList<PublicUserInfo>>() {
            @Override
            public void invoke(String method, HashMap<String, ArrayList<PublicUserInfo>> value) {
                if (value != null && value.get("data") != null) {
                    for (PublicUserInfo info : value.get("data")) {
                        users.put(info.userID, info);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**昵称, 还不知道时是 uid*/
    public String getUserDisplayName(String uid) {
        return getUserDisplayName(uid, uid);
    }

    /**昵称, 还不知道时是 defaultName*/
    public String getUserDisplayName(String uid, String defaultName) {
        // Goes through getUserInfo, so a miss also starts a fetch, and a null or empty nickname
        // counts as unknown. Example: uncached "u1" gives defaultName now and gives the nickname
        // once the answer is stored.
        String name = getUserInfo(uid).nickname;
        return name == null || name.isEmpty() ? defaultName : name;
    }
}
