package com.hn.d.valley.bean;

/**
 * The description of a group chat: ids (gid, yxGid of the IM team), owner (admin), member count and
 * limits (memberLimit, topMemberLimit after an upgrade), the switches (is_mute, invite_mode,
 * join_mode) and the user's place in it (member_info). gender_count counts the members by sex.
 */
public class GroupDescBean {

    private String gid;
    private String yxGid;
    private String avatar;
    private String admin;//群主uid
    private int memberCount;
    private String memberLimit = "0";
    private String topMemberLimit = "0";
    private String is_mute = "0";
    private String invite_mode = "0";
    private String join_mode = "0";
    private MemberInfoBean member_info;
    private GenderCountBean gender_count;

    /**
     * The group can still grow: its limit is below the top limit.
     */
    public boolean canUpgrade() {
        try {
            return Integer.parseInt(memberLimit) < Integer.parseInt(topMemberLimit);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getYxGid() {
        return yxGid;
    }

    public void setYxGid(String yxGid) {
        this.yxGid = yxGid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(String memberLimit) {
        this.memberLimit = memberLimit;
    }

    public String getTopMemberLimit() {
        return topMemberLimit;
    }

    public void setTopMemberLimit(String topMemberLimit) {
        this.topMemberLimit = topMemberLimit;
    }

    public String getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(String is_mute) {
        this.is_mute = is_mute;
    }

    public String getInvite_mode() {
        return invite_mode;
    }

    public void setInvite_mode(String invite_mode) {
        this.invite_mode = invite_mode;
    }

    public String getJoin_mode() {
        return join_mode;
    }

    public void setJoin_mode(String join_mode) {
        this.join_mode = join_mode;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    public GenderCountBean getGender_count() {
        return gender_count;
    }

    public void setGender_count(GenderCountBean gender_count) {
        this.gender_count = gender_count;
    }

    /**
     * The user in the group: member_type "2" owner, comm_role the role in the community (2 owner, 1
     * admin).
     */
    public static class MemberInfoBean {

        private String member_type;
        private int comm_role;

        public String getMember_type() {
            return member_type;
        }

        public void setMember_type(String member_type) {
            this.member_type = member_type;
        }

        public int getComm_role() {
            return comm_role;
        }

        public void setComm_role(int comm_role) {
            this.comm_role = comm_role;
        }
    }

    /**
     * Members by sex: men, women, unknown.
     */
    public static class GenderCountBean {

        private int m;
        private int w;
        private int u;

        public int getM() {
            return m;
        }

        public void setM(int m) {
            this.m = m;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getU() {
            return u;
        }

        public void setU(int u) {
            this.u = u;
        }
    }
}
