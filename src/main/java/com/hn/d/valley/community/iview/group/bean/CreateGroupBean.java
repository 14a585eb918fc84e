package com.hn.d.valley.community.iview.group.bean;

/**
 * Every value is a String, even the int and array fields; is_private starts as 0, public.
 */
public class CreateGroupBean {
	/** 被邀请人	字符串数组 (必填) */
	public String to_uid = "";

	/** 社群头像	file (必填) */
	public String avatar = "";
	public String avatarUrl = "";

	/** 社群名称	(必填) */
	public String name = "";

	/** 是否私有	int (必填) 0公开 1私有*/
	public String is_private = "0";

	/** 社群ID	int (必填) */
	public String comm_id = "";

	/** 是否需要审核	int (必填) 0不需要 1需要*/
	public String is_apply = "";

	/** 群介绍*/
	public String introduce = "";

}
