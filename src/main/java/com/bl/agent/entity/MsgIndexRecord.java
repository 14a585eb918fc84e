/*
 * A local message search result: the total count and one record per conversation.
 */
package com.bl.agent.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地消息搜索的结果: 找到的消息总数, 每个会话一条记录
 */
public class MsgIndexRecord {
    public int totalCount;
    public List<IndexRecordEx> records = new ArrayList<>();
}
