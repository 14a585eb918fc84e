/*
 * Shows a tip line with no bubble as a middle item, writing into the inherited time view instead
 * of a content layout, since getContentResId returns 0. For group-type messages it parses the
 * notification detail JSON and, when a member's userID equals the group owner's ID, shows that
 * member's nickname in a group-created line. Every other message shows its content text.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import com.bl.agent.MessageType;
import com.google.gson.Gson;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

import io.openim.android.sdk.models.GroupInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgViewHolderTip extends MsgViewHolderBase {


    public MsgViewHolderTip(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        // Group messages return after this block, so they never show getContent(), even when the
        // notification element is null.
        if (message.orgMsg.getContentType() == MessageType.Group.getInt()) {
            if (message.orgMsg.getNotificationElem() != null) {

                try {
                    JSONObject jsonObject = new JSONObject(message.orgMsg.getNotificationElem().getDetail());

                    GroupInfo groupInfo = (new Gson()).fromJson(jsonObject.getString("group"), GroupInfo.class);

                    JSONArray memberList = jsonObject.getJSONArray("memberList");

                    // Each member that matches the owner overwrites the text, so the last match
                    // wins; with no match the time view is not written.
                    for (int i = 0; i < memberList.length(); i++) {

                        JSONObject jsonObject2 = new JSONObject(String.valueOf(memberList.get(i)));

                        if (groupInfo.getOwnerUserID().equals(jsonObject2.getString("userID"))) {
                            msgTimeView.setText(String.format("%s创建群聊成功，开始聊天吧", jsonObject2.getString("nickname")));
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a missing group or memberList key, falls back to
                    // the created line without a nickname.
                    e.printStackTrace();
                    msgTimeView.setText(String.format("创建群聊成功，开始聊天吧"));
                }

            }
            return;
        }

        msgTimeView.setText((message.getContent()));
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected boolean isShowBubble(){
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void inflateContentView() {

    }
}
