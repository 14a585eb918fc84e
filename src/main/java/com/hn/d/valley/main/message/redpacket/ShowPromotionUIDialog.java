/*
 * Shows a centered dialog that pairs the current user with an introducer and reacts to a status
 * code given at construction. loadContentView binds the views, puts the current user's avatar and
 * name from UserCache into one slot, and picks the tip text and buttons by code. onViewShowFirst
 * then fetches the introducer's profile into the other slot. With code 200 the confirm button
 * calls promotReward; a successful reply opens a new dialog with code 201, and that dialog's setup
 * calls activate.
 */
package com.hn.d.valley.main.message.redpacket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.utils.T_;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.UIBaseUIDialog;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.wallet.WalletHelper;
import com.hn.d.valley.service.PromotService;
import com.hn.d.valley.service.UserService;
import com.hn.d.valley.widget.HnGlideImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowPromotionUIDialog extends UIBaseUIDialog {
    public static final String TAG = "ShowPromotionUIDialog";
    //需要使用的变量
    private int code;
    /**
     * User id of the other party. It is sent as to_uid for the profile lookup and as introducer
     * when confirming.
     */
    private String introducer;
    //控件引用变量
    ImageView ivCancel;
    private HnGlideImageView iv_head_1, iv_head_2;
    private TextView tv_username_1, tv_username_2, tv_tip, tv_cancel, tv_ok;
    private LinearLayout layout_action;

    public ShowPromotionUIDialog(int code, String introducer) {
        this.code = code;
        this.introducer = introducer;
    }


    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.promotion_result_dialog_layout, dialogRootLayout);
    }

    @Override
    public Animation loadOtherExitAnimation(AnimParam param) {
        // Slides the dialog up by its own full height on exit: X stays at 0 and Y moves from 0 to
        // -1 times the view's height.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, -1.0F);
        setDefaultConfig(animation, true);
        return animation;
    }

    @Override
    public void onViewShowFirst(Bundle arguments) {
        super.onViewShowFirst(arguments);
        // With no introducer there is nothing to fetch, so the introducer's slot keeps whatever
        // the layout shows.
        if(TextUtils.isEmpty(introducer)){
            return;
        }
        add(Api.api(UserService.class)
                .userInfo(Param.buildMap("to_uid:" + introducer))
                .compose(Rx.transformer(UserInfoBean.class))
                .subscribe(new BaseSingleSubscriber<UserInfoBean>() {
                    @Override
                    public void onSucceed(UserInfoBean bean) {
                        super.onSucceed(bean);
                        // Mirrors the slot choice in loadContentView. For 503 the introducer fills
                        // slot 2, because the current user is in slot 1; for any other code the
                        // introducer fills slot 1. The head and name fields must already be bound
                        // when this reply arrives.
                        if(code==503){
                            iv_head_2.setImageUrl(bean.getAvatar());
                            tv_username_2.setText(bean.getUsername());
                        }else{
                            iv_head_1.setImageUrl(bean.getAvatar());
                            tv_username_1.setText(bean.getUsername());
                        }
                    }
                }));
    }

    @Override
    public void loadContentView(View contentView) {
        super.loadContentView(contentView);
        ivCancel = (ImageView) v(R.id.iv_cancel);
        iv_head_1 = v(R.id.iv_head_1);
        iv_head_2 = v(R.id.iv_head_2);
        tv_username_1 = v(R.id.tv_username_1);
        tv_username_2 = v(R.id.tv_username_2);
        tv_tip = v(R.id.tv_tip);
        tv_cancel = v(R.id.btn_cancel);
        tv_ok = v(R.id.btn_ok);
        layout_action = v(R.id.layout_action);
        final ImageView ivClose = v(R.id.iv_close);
        final TextView tvTip2 = v(R.id.tv_tip_2);
        // The current user goes to slot 1 only for code 503. For example, code 200 puts the user
        // in slot 2 and leaves slot 1 for the introducer.
        if(code==503){
            iv_head_1.setImageUrl(UserCache.getUserAvatar());
            tv_username_1.setText(UserCache.instance().getUserInfoBean().getUsername());
        }else {
            iv_head_2.setImageUrl(UserCache.getUserAvatar());
            tv_username_2.setText(UserCache.instance().getUserInfoBean().getUsername());
        }
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });
        // Only code 200 shows the action row. Confirm sends the request, and the dialog stays open
        // until the reply arrives.
        if(code== 200){
            tvTip2.setVisibility(View.GONE);
            layout_action.setVisibility(View.VISIBLE);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishDialog();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promotReward(introducer);
                }
            });
        }else if(code==201){
            tv_tip.setText("操作成功");
            tvTip2.setText("个人主页->推广有奖中查看");
            // Code 201 is reached after promotReward got a 200 reply, so activation is requested
            // as soon as this follow-up dialog is built.
            activate();
        }else if(code== 501){
            tv_tip.setText("您已经有邀请者");
            tvTip2.setText("个人主页->推广有奖中查看");
        }else if(code== 502){
            tv_tip.setText("您已经是他的邀请者");
            tvTip2.setText("个人主页->推广有奖中查看");
        }else if(code== 503){
            ivClose.setVisibility(View.VISIBLE);
            tv_tip.setText("不可操作，你们有间接的从属关系");
            tvTip2.setVisibility(View.GONE);
        }else if(code== 504){
            tv_tip.setText("对方已经是您的邀请者");
            tvTip2.setText("个人主页->推广有奖中查看");
        }else if(code== 601){
            tv_tip.setText("推广计划已经结束");
            tvTip2.setVisibility(View.GONE);
        }
    }


    private void promotReward(final String introducer) {
        add(Api.service(PromotService.class)
                .make(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "introducer:" + introducer))
                .compose(WalletHelper.<String>getTransformer())
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String json) {
                        super.onSucceed(json);
                        try {
                            JSONObject jsonobject = new JSONObject(json);
                            // optInt returns 0 when code is missing, so such a reply gets the
                            // error toast. On 200 the code 201 dialog is started before this one
                            // finishes.
                            if (jsonobject.optInt("code") == 200) {
                                startIView(new ShowPromotionUIDialog(201,introducer));
                                finishDialog();
                            } else {
                                T_.show(ShowPromotionUIDialog.this.getString(R.string.text_access_error));
                            }

                        } catch (JSONException e1) {
                            // A body that is not valid JSON is only logged; the dialog stays open
                            // and no toast appears.
                            e1.printStackTrace();
                        }
                    }
                })
        );
    }

    private void activate() {
        add(Api.service(PromotService.class)
                .activate(Param.buildInfoMap("uid:" + UserCache.getUserAccount()))
                .compose(WalletHelper.<String>getTransformer())
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String json) {
                        super.onSucceed(json);
                        try {
                            JSONObject jsonobject = new JSONObject(json);
                            // Only a reply code of 200 gives a toast; any other code or a parse
                            // failure passes silently.
                            if (jsonobject.optInt("code") == 200) {
                                T_.show("激活成功!");
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                })
        );
    }

}
