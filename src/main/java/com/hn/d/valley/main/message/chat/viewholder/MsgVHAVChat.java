/*
 * Renders a call record in chat. The custom element's data is parsed as JSON, and its extend_type
 * chooses the status text: cancelled, rejected, ended or unanswered. The row's layout direction
 * and its icon are switched by whether the message was received. bindContentView depends on the
 * three views that inflateContentView finds, so inflation has to come first.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.d.valley.R;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

import org.json.JSONObject;

/**
 *  语音通话
 *
 */
public class MsgVHAVChat extends MsgViewHolderBase {

    /**
     * This row holds the icon and the status text, and its direction is set on each bind.
     */
    private LinearLayout msgAudioLayout;

    /**
     * 通话图标
     */
    private ImageView imageView;

    /**
     * 通话状态
     */
    private TextView timeView;

    public MsgVHAVChat(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_avchat_layout;
    }

    @Override
    protected void inflateContentView() {
        msgAudioLayout = (LinearLayout) findViewById(R.id.message_item_audio_layout);
        imageView=(ImageView)findViewById(R.id.message_item_audio_playing_animation);
        timeView=(TextView)findViewById(R.id.message_item_audio_duration);
    }

    @Override
    protected void bindContentView() {
        String data = message.orgMsg.getCustomElem().getData();
        // These are reset on every bind, so a reused holder always starts from the same background
        // and text colour.
        imageView.setBackground(null);
        timeView.setTextColor(Color.BLACK);
        boolean is = isReceivedMessage();
        if (is) {
            // LTR for received messages and RTL for sent ones mirrors the row, so the icon and the
            // text swap sides.
            msgAudioLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            imageView.setImageResource(R.drawable.yuyinjieshu_yuyingliaotian_2);
        } else {
            msgAudioLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            imageView.setImageResource(R.drawable.yuyinjieshu_yuyingliaotian_1);
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // If extend_type is missing, or holds a value outside the four cases, setText is never
            // called and the view keeps whatever text it had.
            if (jsonObject.has("extend_type")){
                switch (jsonObject.getString("extend_type")){
                    case "call_cancel": //已取消
                        timeView.setText("已取消");
                        break;
                    case "call_reject": // 已拒绝
                        timeView.setText("已拒绝");
                        break;
                    case "call_end":  //已结束
                        timeView.setText("已结束");
                        break;
                    case "call_timeout": //未接听
                        timeView.setText("未接听");
                        break;
                }
            }
        }catch (Exception e){
            // Malformed JSON is only logged; the icon and direction set above still apply.
            Log.e( "bindContentView: ", "视频聊天异常");
        }
    }
}
