/*
 * Searches the IM SDK's local messages for a query's text and hands the hits, one MsgItem per
 * index record, to the listener together with the type set through setType. provide itself returns
 * a new empty list on every path. Results reach the caller only through the listener: from the SDK
 * callback, or at once, before provide returns, when the query is empty.
 */
package com.hn.d.valley.main.message.provider;

import com.bl.agent.IMSDK;
import com.bl.agent.IMbaseAgent;
import com.bl.agent.entity.IndexRecordEx;
import com.bl.agent.entity.MsgIndexRecord;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.IDataResource;
import com.hn.d.valley.main.message.query.TextQuery;
import com.hn.d.valley.main.message.search.MsgItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天记录: IM 本地消息里找文字, 一个会话一项 (结果总是异步交给 listener)
 */
public class MsgDataProvider {

    /**一次最多的会话数*/
    private static final int COUNT = 50;
    /**
     * Shared by every caller. provide reads it once at the start, so a later setType does not
     * change the type tagged onto a search already running.
     */
    private static int sType;

    public static void setType(int type) {
        sType = type;
    }

    public static List<AbsContactItem> provide(TextQuery query, final IDataResource.IDataProviderTaskListener listener) {
        final int type = sType;
        if (query == null || query.text.isEmpty()) {
            listener.onResult(new ArrayList<AbsContactItem>(), type);
            return new ArrayList<>();
        }
        IMSDK.IMAgent.searchLocalMessages("", Collections.singletonList(query.text), new ArrayList<Integer>(), 0, 0, 0, COUNT,
                new IMbaseAgent.IMResult<MsgIndexRecord>() {
                    @Override
                    public void invoke(String method, HashMap<String, MsgIndexRecord> value) {
                        List<AbsContactItem> items = new ArrayList<>();
                        if (value != null && value.get("data") != null) {
                            for (IndexRecordEx record : value.get("data").records) {
                                items.add(new MsgItem(record, true));
                            }
                        }
                        listener.onResult(items, type);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // A failure reports an empty list with the same type, so the listener sees
                        // it the same as a search with no hits.
                        listener.onResult(new ArrayList<AbsContactItem>(), type);
                    }
                });
        return new ArrayList<>();
    }
}
