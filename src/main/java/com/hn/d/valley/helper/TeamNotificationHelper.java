/*
 * Builds notification text for team events and red-packet grab messages. Member names come from
 * TeamDataCache for the team id held in a thread-local. Grab text compares the current account
 * from UserCache with the packet's owner and graber and picks a localized string for each case.
 */
package com.hn.d.valley.helper;

import android.content.Context;
import android.text.TextUtils;

import com.angcyo.uiview.utils.RUtils;
import com.hn.d.valley.R;
import com.hn.d.valley.cache.NimUserInfoCache;
import com.hn.d.valley.cache.TeamDataCache;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.message.attachment.GrabedMsgAttachment;
import com.hn.d.valley.main.message.attachment.RedPacketGrabedMsg;

import java.util.List;

public class TeamNotificationHelper {

    /**
     * Per-thread team id read by getTeamMemberDisplayName, so name lookups resolve against the
     * team set on the calling thread.
     */
    private static ThreadLocal<String> teamId = new ThreadLocal<>();

    private static String getTeamMemberDisplayName(String account) {
        return TeamDataCache.getInstance().getTeamMemberDisplayNameYou(teamId.get(), account);
    }

    /**
     * Joins display names with a trailing comma after each, skipping any account equal to
     * needFilterAccount; an empty or null filter keeps all. Example: accounts [a, b] with filter b
     * gives "nameA," before RUtils.safe produces the result.
     */
    private static String buildMemberListString(List<String> accounts, String needFilterAccount) {
        StringBuilder sb = new StringBuilder();
        for (String account : accounts) {
            if (!TextUtils.isEmpty(needFilterAccount)) {
                if (!needFilterAccount.equals(account)) {
                    sb.append(getTeamMemberDisplayName(account));
                    sb.append(",");
                } else {
                    continue;
                }
            } else {
                sb.append(getTeamMemberDisplayName(account));
                sb.append(",");
            }
        }
        return RUtils.safe(sb);
    }


    /**
     * Appends fixed Chinese text meaning "left the group" to the member's display name.
     */
    private static String buildLeaveTeamNotification(String account) {
        return getTeamMemberDisplayName(account) + " 离开了群";
    }

    /**
     * Appends fixed Chinese text meaning "dismissed the group" to the member's display name.
     */
    private static String buildDismissTeamNotification(String account) {
        return getTeamMemberDisplayName(account) + " 解散了群";
    }

    public static String buildGrabedMsgNotification(Context context, GrabedMsgAttachment attachment) {
        // The texts come from string resources, so without a context an empty string is returned.
        if (context == null) {
            return "";
        }
        NimUserInfoCache nimUserInfoCache = NimUserInfoCache.getInstance();
        RedPacketGrabedMsg grabedMsg = attachment.getGrabedMsg();

        // Integer.valueOf parses the current account, so a non-numeric account throws
        // NumberFormatException here.
        if (Integer.valueOf(UserCache.getUserAccount()) == grabedMsg.getOwner() || Integer.valueOf(UserCache.getUserAccount()) == grabedMsg.getGraber()) {
            // Self-grab: the current user both sent and claimed the packet.
            if (grabedMsg.getOwner() == grabedMsg.getGraber() && UserCache.getUserAccount().equals(grabedMsg.getOwner() + "")) {
                return context.getString(R.string.text_get_redpacket_myself) + context.getString(R.string.text_redpacket);
            } else {
                // Current user owns the packet and someone else claimed it; the graber's name
                // fills the format.
                if (UserCache.getUserAccount().equals(grabedMsg.getOwner() + "")) {
                    return String.format(context.getString(R.string.text_get_your),
                            nimUserInfoCache.getUserDisplayName(grabedMsg.getGraber() + ""))
                            + context.getString(R.string.text_redpacket);
                } else if (UserCache.getUserAccount().equals(grabedMsg.getGraber() + "")) {
                    // Current user claimed someone else's packet; the owner's name fills the
                    // format.
                    return String.format(context.getString(R.string.text_you_already_get),
                            nimUserInfoCache.getUserDisplayName(grabedMsg.getOwner() + ""))
                            + context.getString(R.string.text_redpacket);
                } else {
                    // Reached when the numeric match passed but neither string match did, e.g.
                    // account "007" parses to 7 yet differs from "7".
                    return String.format(context.getString(R.string.text_two_user_already_get),
                            nimUserInfoCache.getUserDisplayName(grabedMsg.getGraber() + ""),
                            nimUserInfoCache.getUserDisplayName(grabedMsg.getOwner() + ""))
                            + context.getString(R.string.text_redpacket);
                }
            }
        } else {
            // Current user is neither party: generic Chinese text meaning the red packet was
            // claimed.
            return "红包被领取";
        }
    }
}
