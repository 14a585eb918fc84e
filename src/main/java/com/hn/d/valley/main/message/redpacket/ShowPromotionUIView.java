/*
 * Runs the same promotion result flow as a full content view with no title bar pattern.
 * initOnShowContentLayout binds views, shows the current user from UserCache and chooses the tip
 * text by code. onViewShowFirst loads the introducer's profile into the other slot. A single
 * confirm button either sends promotReward for code 200 or closes the view; a 200 reply opens a
 * new view with code 201, whose setup calls activate. code and introducer are set only in the
 * constructor and are read by each of these steps.
 */
package com.hn.d.valley.main.message.redpacket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.utils.T_;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseContentUIView;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.wallet.WalletHelper;
import com.hn.d.valley.service.PromotService;
import com.hn.d.valley.service.UserService;
import com.hn.d.valley.widget.HnGlideImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowPromotionUIView extends BaseContentUIView {
    public static final String TAG = "ShowPromotionUIView";
    //需要使用的变量
    private int code;
    private String introducer;
    //控件引用变量
    private HnGlideImageView iv_head_1, iv_head_2;
    private TextView tv_username_1, tv_username_2, tv_tip, tv_ok;
    private View layout_action;

    /**
     * code selects the texts and slots: 200, 201, 501 to 504 and 601 are handled, and other values
     * keep the layout text. An empty introducer skips the profile lookup.
     */
    public ShowPromotionUIView(int code, String introducer) {
        this.code = code;
        this.introducer = introducer;
    }
    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.promotion_result_layout);
    }
    @Override
    public Animation loadOtherExitAnimation(AnimParam animParam) {
        // On exit the view moves up by its full height: Y goes from 0 to -1 of its own size and X
        // is unchanged.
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
        // An empty introducer leaves the introducer's slot as inflated.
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
                        // For 503 the introducer fills slot 2, otherwise slot 1, which is the
                        // opposite of where initOnShowContentLayout put the current user. Those
                        // fields must be bound before this reply lands.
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
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        iv_head_1 = v(R.id.iv_head_1);
        iv_head_2 = v(R.id.iv_head_2);
        tv_username_1 = v(R.id.tv_username_1);
        tv_username_2 = v(R.id.tv_username_2);
        tv_tip = v(R.id.tv_tip);
        // In this layout the confirm button has the id text_view.
        tv_ok = v(R.id.text_view);
        layout_action = v(R.id.layout_action);
        final ImageView ivClose = v(R.id.iv_close);
        final TextView tvTip2 = v(R.id.tv_tip_2);
        // Example: with code 504 the current user goes to slot 2, and the introducer later fills
        // slot 1.
        if(code== 503){
            iv_head_1.setImageUrl(UserCache.getUserAvatar());
            tv_username_1.setText(UserCache.instance().getUserInfoBean().getUsername());
        }else {
            iv_head_2.setImageUrl(UserCache.getUserAvatar());
            tv_username_2.setText(UserCache.instance().getUserInfoBean().getUsername());
        }
        //确认
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button serves every code, but only 200 sends the request; for 201 or
                // 501 a tap just closes this view.
                if(code== 200){
                    promotReward(introducer);
                }else{
                    finishIView();
                }
            }
        });
        // Unlike the dialog, code 200 keeps the second tip line visible and only reveals the
        // action row.
        if(code== 200){
            layout_action.setVisibility(View.VISIBLE);
        }else if(code== 201){
            tv_tip.setText("操作成功");
            tvTip2.setText("个人主页->推广有奖中查看");
            // A 201 view exists only after a successful make reply, so activation runs right away
            // during setup.
            activate();
        }else if(code== 501){
            tv_tip.setText("您已经有邀请者");
            tvTip2.setText("个人主页->推广有奖中查看");
        }else if(code== 502){
            tv_tip.setText("您已经是他的邀请者");
            tvTip2.setText("个人主页->推广有奖中查看");
        }else if(code== 503){
            tvTip2.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
            tv_tip.setText("不可操作，你们有间接的从属关系");
        }else if(code== 504){
            tv_tip.setText("对方已经是您的邀请者");
            tvTip2.setText("个人主页->推广有奖中查看");
        }else if(code== 601){
            tv_tip.setText("推广计划已经结束");
            tvTip2.setVisibility(View.GONE);
        }
    }
    @Override
    protected TitleBarPattern getTitleBar() {
        return null;
    }
    @Override
    public void loadContentView(View contentView) {
        super.loadContentView(contentView);
    }


    /**
     * Sends the current account as uid and the introducer to PromotService.make. A JSON reply with
     * code 200 starts a 201 view and then finishes this one. optInt gives 0 when code is absent,
     * which leads to the error toast, and malformed JSON is only logged.
     */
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
                            if (jsonobject.optInt("code") == 200) {
                                startIView(new ShowPromotionUIView(201,introducer));
                                finishIView();
                            } else {
                                T_.show(ShowPromotionUIView.this.getString(R.string.text_access_error));
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                })
        );
    }

    /**
     * Requests activation for the current account; it is reached only from the 201 branch. A toast
     * appears only when the reply code is 200, and parse failures are logged.
     */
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
