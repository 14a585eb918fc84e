/*
 * Shows a centered confirm dialog with a personal-card line for a friend, and runs a caller-given
 * action when the user confirms. On first show it fetches the friend's base info from UserService
 * and copies the returned tags onto the given FriendBean. loadContentView styles the buttons and
 * sets the card text from the friend's true name. Cancel only closes the dialog. OK closes it and
 * hands the action to finishDialog inside a Runnable.
 */
package com.hn.d.valley.main.message.groupchat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.skin.SkinHelper;
import com.bl.agent.SessionTypeEnum;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.UIBaseUIDialog;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.service.UserService;
import com.hn.d.valley.widget.HnGlideImageView;

import rx.functions.Action0;

public class SendPersonCardUIDialog extends UIBaseUIDialog {
    public static final String TAG = "SendPersonCardUIDialog";
    private FriendBean friend;
    /**
     * Invoked when OK is tapped; it must be non-null if the user can confirm.
     */
    Action0 action;
    private String account;
    private SessionTypeEnum typeEnum;

    public SendPersonCardUIDialog(String account, SessionTypeEnum typeEnum, FriendBean friend, Action0 action) {
        this.friend = friend;
        this.action = action;
        this.account = account;
        this.typeEnum = typeEnum;
    }

    @Override
    protected View inflateDialogView(FrameLayout parent, LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.send_personcard_dialog_layout, parent);
    }

    @Override
    public void onViewShowFirst(Bundle savedInstanceState) {
        super.onViewShowFirst(savedInstanceState);
        // Without a friend there is no uid to query, so the tag fetch is skipped.
        if (friend == null) {
            return;
        }
        add(Api.api(UserService.class).userBaseInfo(Param.buildMap("to_uid:" + friend.getUid()))
                .compose(Rx.transformer(UserInfoBean.class))
                .subscribe(new BaseSingleSubscriber<UserInfoBean>() {
                    @Override
                    public void onSucceed(UserInfoBean userInfoBean) {
                        super.onSucceed(userInfoBean);
                        // Tags are written onto the FriendBean passed to the constructor, so the
                        // caller's object carries them too.
                        if (userInfoBean != null) {
                            friend.setTags(userInfoBean.getTags());
                        }
                    }
                }));
    }

    @Override
    public void loadContentView(View contentView) {
        super.loadContentView(contentView);
        HnGlideImageView img_head_pic = (HnGlideImageView) contentView.findViewById(R.id.iv_item_head);
        TextView tv_friends_name = (TextView) contentView.findViewById(R.id.tv_friend_name);
        TextView tv_personcard = (TextView) contentView.findViewById(R.id.tv_personcard);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);

        // The background of the embedded friend row is cleared.
        mViewHolder.v(R.id.item_friends_item).setBackground(null);

        // Both buttons take the current skin's theme sub color.
        tv_cancel.setTextColor(SkinHelper.getSkin().getThemeSubColor());
        tv_ok.setTextColor(SkinHelper.getSkin().getThemeSubColor());

        tv_personcard.setBackgroundResource(R.color.chat_bg_color);
        // For a friend whose true name is "abc" the line reads "[个人名片]abc".
        tv_personcard.setText(String.format("[个人名片]%s", friend.getTrueName()));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is passed to finishDialog inside a Runnable rather than called
                // directly, so it runs when finishDialog invokes it.
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        action.call();
                    }
                });
            }
        });
    }
}
