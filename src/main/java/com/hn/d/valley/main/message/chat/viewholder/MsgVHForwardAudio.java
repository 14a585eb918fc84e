/*
 * Binds an audio chat message, including the forwarded variant whose remote extension names the
 * original sender under "from". inflateContentView caches the views in fields, and it looks up the
 * forward-only views only when the message being inflated is forwarded, so those three fields stay
 * null otherwise. bindContentView sets direction and colors by side, writes the duration and
 * attaches a play-on-tap listener. It then applies the forward overrides when needed and freezes
 * the animation on a still frame. Both methods read message, context and contentContainer from the
 * base class.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.angcyo.github.utilcode.utils.SpannableStringUtils;
import com.bl.agent.MessageType;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.cache.NimUserInfoCache;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.skin.SkinUtils;

import io.openim.android.ouicore.voice.SPlayer;

import java.util.Map;

/**
 * Audio bubble (its length; a tap plays it) that can also show the forwarded variant, with the
 * original sender's name and a skin-colored container.
 */
public class MsgVHForwardAudio extends MsgViewHolderBase {
    private RelativeLayout msgAudioLayout;
    private ImageView imageView;
    private TextView timeView;
    private TextView tv_msg_forward_audio;
    /**
     * Forward-only container that gets the skin-dependent or white bubble; null unless inflation
     * saw a forwarded message.
     */
    private RelativeLayout mRelativeLayout;
    private LinearLayout msg_item_forward_audio_layout;

    public MsgVHForwardAudio(BaseMultiAdapter baseMultiAdapter) {
        super(baseMultiAdapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_audio_forward_layout;
    }

    @Override
    protected void inflateContentView() {
        msgAudioLayout = (RelativeLayout) findViewById(R.id.message_item_audio_layout);
        imageView = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        timeView = (TextView) findViewById(R.id.message_item_audio_duration);
        if (isForfardMsg(message)) {
            tv_msg_forward_audio = (TextView) findViewById(R.id.tv_msg_forward_audio);
            msg_item_forward_audio_layout = (LinearLayout) findViewById(R.id.msg_item_forward_audio_layout);
            mRelativeLayout = (RelativeLayout) findViewById(R.id.fl_audio_container);
        }
    }

    @Override
    protected void bindContentView() {
        // Received messages lay the row out left to right with the left-facing animation and black
        // text; sent ones mirror it right to left with white text.
        if (isReceivedMessage()) {
            msgAudioLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            imageView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            timeView.setTextColor(Color.BLACK);
        } else {
            msgAudioLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            imageView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            timeView.setTextColor(Color.WHITE);
        }

        // Shows the duration followed by a double quote, so 12 becomes 12", and an empty string
        // when the message has no sound element.
        timeView.setText(message.orgMsg.getSoundElem() == null ? "" : message.orgMsg.getSoundElem().getDuration() + "\"");
        // Plays the sound file (or url) of the message.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound element is read at tap time, so tapping a message without one does
                // nothing.
                if (message.orgMsg.getSoundElem() != null) {
                    SPlayer.instance().playByUrl(message.orgMsg.getSoundElem().getSourceUrl());
                }
            }
        });
        // Non-forwarded messages stop here after freezing the animation, so the forward fields,
        // which may be null, are never touched.
        if (!isForfardMsg(message)) {
            selectDrawable(imageView);
            return;
        }
        Map<String, Object> extras = message.getRemoteExtension();
        // For a forwarded one this block overrides the one above. For received messages the second
        // setBackgroundResource wins, so the right-side animation shows with white text. The
        // container color follows skins 1 to 3, and any other skin value leaves the background
        // unchanged.
        if (isReceivedMessage()) {
            msg_item_forward_audio_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            imageView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            imageView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            timeView.setTextColor(Color.WHITE);
            switch (SkinUtils.getSkin()) {
                case 1:
                    mRelativeLayout.setBackgroundResource(R.drawable.bubble_box_right_black_selector);
                    break;
                case 2:
                    mRelativeLayout.setBackgroundResource(R.drawable.bubble_box_right_green_selector);
                    break;
                case 3:
                    mRelativeLayout.setBackgroundResource(R.drawable.bubble_box_right_blue_selector);
                    break;
            }
        } else {
            msg_item_forward_audio_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            mRelativeLayout.setBackgroundResource(R.drawable.base_white_round_bg_5x);
            imageView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            timeView.setTextColor(Color.BLACK);
        }

        // extras is non-null and "from" is non-empty here because isForfardMsg returned true
        // above; the display name comes from the user cache.
        String from = (String) extras.get("from");
        String userDisplayName = NimUserInfoCache.getInstance().getUserDisplayName(from);
        // The label is the forward prefix string followed by the sender's display name in accent
        // blue.
        tv_msg_forward_audio.setText(SpannableStringUtils.getBuilder(context.getString(R.string.text_audio_forward))
                .append(userDisplayName).setForegroundColor(ContextCompat.getColor(context, R.color.colorAccentBlue))
                .create());

        selectDrawable(imageView);
    }



    /**
     * True only for audio-type messages whose remote extension has a non-empty "from" value; a
     * missing map, another type or an empty string all give false. The value is cast to String, so
     * an entry of another type throws ClassCastException.
     */
    public static boolean isForfardMsg(IMMessage message) {
        Map<String, Object> extras = message.getRemoteExtension();
        if (message.getMsgType() == MessageType.Audio.getInt() && extras != null) {
            String from = (String) extras.get("from");
            if (!TextUtils.isEmpty(from)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the background animation and shows its frame at index 2 as the idle look; a null view
     * or a background that is not an animation is left untouched.
     */
    private void selectDrawable(View downloadIcon) {
        if (downloadIcon != null && downloadIcon.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) downloadIcon.getBackground();
            animation.stop();
            animation.selectDrawable(2);
        }
    }
}
