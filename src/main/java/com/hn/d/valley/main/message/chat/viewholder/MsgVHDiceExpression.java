/*
 * Renders a dice expression message. The custom element's JSON is parsed with Gson into
 * CustomExpressionMsg, and for type 3 its extend field carries a comma-separated dicecount list.
 * When the message's local extension is empty, the message is stamped as read in the SDK and the
 * dice roll is animated. Once the local extension is non-empty, the final faces are set without
 * rolling.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.angcyo.library.utils.L;
import com.angcyo.uidemo.layout.demo.view.HnDiceView;
import com.bl.agent.IMMarkCode;
import com.bl.agent.IMSDK;
import com.google.gson.Gson;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.CustomExpressionMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgVHDiceExpression extends MsgViewHolderBase {

    HnDiceView diceLayout;

    public MsgVHDiceExpression(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_chartlet_dice_layout;
    }

    @Override
    protected void inflateContentView() {
        L.d("MsgVHExpression  inflateContentView; ");
        diceLayout = (HnDiceView) findViewById(R.id.diceLayout);
    }

    @Override
    protected void bindContentView() {
        // Removing the background makes the dice draw without a chat bubble.
        contentContainer.setBackground(null);
        if (message.orgMsg.getCustomElem() != null) {
            Gson gson = new Gson();
            CustomExpressionMsg customExpressionMsg = gson.fromJson(message.orgMsg.getCustomElem().getData(
            ), CustomExpressionMsg.class);
            // Other expression types leave the dice view's visibility untouched.
            if (customExpressionMsg.getType() == 3) {
                statusSendingView.setVisibility(View.GONE);
                diceLayout.setVisibility(View.VISIBLE);
                String extend = customExpressionMsg.getExtend();
                try {
                    if (!TextUtils.isEmpty(extend)) {
                        JSONObject jsonObject = new JSONObject(extend);
                        String dicecount = jsonObject.optString("dicecount");
                        // For example, dicecount "3,5" gives [3, 5]. A missing key gives an empty
                        // string, which splits into one empty element and makes Integer.valueOf
                        // throw NumberFormatException.
                        String[] dicecounts = dicecount.split(",");
                        int[] integers = new int[dicecounts.length];
                        int index = 0;
                        for (String count : dicecounts) {
                            integers[index] = Integer.valueOf(count);
                            index++;
                        }
                        L.d("MsgVHExpression dice ; "+dicecount);
                        // An empty local extension leads here: {"read":true} is written under the
                        // conversation held in IMMarkCode.recentContact before the animation
                        // starts.
                        if (TextUtils.isEmpty(message.orgMsg.getLocalEx())){
                            JSONObject json = new JSONObject();
                            json.put("read",true);
                            IMSDK.IMAgent.setMessageLocalEx(IMMarkCode.recentContact.getConversationID(),message.getClientMsgID(),json.toString());
                            // Each roll that starts gets a fresh random UUID along with the target
                            // faces.
                            diceLayout.startRoll(UUID.randomUUID().toString(),integers);
                        }else {
                            diceLayout.setTargetDice(integers);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
