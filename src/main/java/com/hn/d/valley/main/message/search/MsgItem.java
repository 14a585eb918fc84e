/*
 * Search-result entry for a chat-message record: it wraps an IndexRecordEx and tags itself with
 * the MSG item type and a fixed label. It answers display-name and contact-id lookups from the
 * record's nickname and session id.
 */
package com.hn.d.valley.main.message.search;

import com.bl.agent.entity.IndexRecordEx;
import com.bl.agent.entity.MsgIndexRecord;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.ItemTypes;

public class MsgItem extends AbsContactItem {
    private MsgIndexRecord ex;
    private IndexRecordEx indexRecord;
    /**
     * Set by the caller at construction and only read back through isQuerySession.
     */
    private boolean querySession;

    public boolean isQuerySession() {
        return querySession;
    }

    public MsgItem(IndexRecordEx indexRecord, boolean querySession) {
        this.indexRecord = indexRecord;
        itemType = ItemTypes.MSG;
        groupText = "聊天信息";
        this.querySession=querySession;

    }


    public IndexRecordEx getIndexRecord() {
        return indexRecord;
    }

    public void setIndexRecord(IndexRecordEx indexRecord) {
        this.indexRecord = indexRecord;
    }

    @Override
    public String getDisplayName() {

        return indexRecord.getNickName();
    }

    @Override
    public String getContactId() {
        return indexRecord.getSessionId();

    }
}
