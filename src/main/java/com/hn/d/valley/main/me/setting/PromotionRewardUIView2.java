/*
 * Runs the promotion-reward screen of the signed-in account. loadDetail requests the promotion
 * detail, and a map step turns the raw reply into a PromotionDetailBean while storing the reply
 * code in statusCode. The subscriber uses that code and the bean to show the content item, the
 * stop layout with its rule text, or a retry layout. The one recycler item stores its views in
 * fields, shows a QR code for the account's reward link and calls fillData once detailBean exists.
 * fillData writes the rules and, when there is an inviter, loads that user's profile, while the
 * earnings title item opens ProfitUIView with detailBean.
 */
package com.hn.d.valley.main.me.setting;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.angcyo.github.utilcode.utils.SpannableStringUtils;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.resources.ResUtil;
import com.angcyo.uiview.utils.Json;
import com.angcyo.uiview.utils.T_;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.control.ShareControl;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.me.setting.ProfitUIView.PromotionDetailBean;
import com.hn.d.valley.main.me.sub.InviteFriendsUIDialog;
import com.hn.d.valley.main.wallet.WalletHelper;
import com.hn.d.valley.service.PromotService;
import com.hn.d.valley.service.UserService;
import com.hn.d.valley.sub.other.ItemRecyclerUIView;
import com.hn.d.valley.widget.HnGlideImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionRewardUIView2 extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    private TextView tv_rule_detail;
    /**
     * Taken from the stop layout in initBaseErrorLayout; shares the id tv_rule_2 with
     * tv_rule_detail but is a separate view.
     */
    private TextView tv_rule_detail_error;
    private HnGlideImageView image_view;
    private TextView tv_username;

    /**
     * Holds the bean from the latest onSucceed; stays null until a load succeeds and becomes null
     * again if the map step returns null.
     */
    private PromotionDetailBean detailBean;
    private LinearLayout layout_userdetail;

    /**
     * Shared state between the map step, which writes it, and onSucceed, which reads it. It holds
     * 200 or 601 from the reply and 0 after a JSON parse failure; any other reply code keeps the
     * last value.
     */
    private int statusCode = 200;

    @Override
    protected TitleBarPattern getTitleBar() {
        List<TitleBarItem> rightItems = new ArrayList<>();
        rightItems.add(TitleBarItem.build().setText("收益").setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailBean is read when the item is tapped, so an early tap hands ProfitUIView a
                // null bean.
                startIView(new ProfitUIView(detailBean));
            }
        }));
        return super.getTitleBar().setTitleString("推广有奖").setRightItems(rightItems);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_promotion_reward;
    }

    @Override
    public int getDefaultBackgroundColor() {
        return getColor(R.color.white);
    }

    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);
        // Only the first show triggers a load; the retry layouts call loadDetail again.
        loadDetail();
    }

    private void loadDetail() {
        // Sends "uid:" followed by the current account as the request parameter; WalletHelper's
        // transformer sits between the service call and the map step.
        Observable<String> promotionDetailObservable = Api.service(PromotService.class)
                .check(Param.buildInfoMap("uid:" + UserCache.getUserAccount()))
                .compose(WalletHelper.<String>getTransformer());
        add(promotionDetailObservable
                .map(new Func1<String, PromotionDetailBean>() {
                    @Override
                    public PromotionDetailBean call(String s) {
                        try {
                            L.d("PromotionRewardUIView2", s);
                            // A missing or non-numeric "code" makes getInt throw JSONException and
                            // lands in the catch block; a missing "data" gives optString's empty
                            // string.
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String data = jsonObject.optString("data");
                            if (code == 200) {
                                statusCode = 200;
                                return Json.from(data, PromotionDetailBean.class);
                            }
                            // The 601 reply also carries a bean, whose explain text the stop
                            // layout displays.
                            if (code == 601) {
                                statusCode = 601;
                                return Json.from(data, PromotionDetailBean.class);
                            }
                            // Other codes end in a toast and a null result, with statusCode
                            // unchanged.
                            T_.show("访问错误");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Zero tells onSucceed to show the retry layout.
                            statusCode = 0;
                            T_.show("访问错误");
                        }
                        return null;
                    }
                })
                .subscribe(new BaseSingleSubscriber<PromotionDetailBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadView();
                    }

                    @Override
                    public void onEnd(boolean isSucceed, boolean isNetWork, RException exception) {
                        super.onEnd(isSucceed, isNetWork, exception);
                        hideLoadView();
                    }

                    @Override
                    public void onSucceed(PromotionDetailBean bean) {
                        detailBean = bean;
                        if (statusCode == 601) {
                            showErrorLayout();
                            if (bean != null) {
                                // The pattern finds a backslash followed by n, so text such as
                                // a\nb holding those two characters turns into "a" and "b" on two
                                // lines.
                                tv_rule_detail_error.setText(bean.getExplain().replaceAll("\\\\n", "\n"));
                            }
                        } else if (bean != null) {
                            showContentLayout();
                        } else if (statusCode == 0) {
                            showNonetLayout(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadDetail();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        showNonetLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadDetail();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // The code and message are concatenated directly, so 404 with "missing"
                        // shows "404missing".
                        T_.show(code + msg);
                    }
                })
        );
    }

    /**
     * Only onBindView calls this, after it has stored the views used here. Introducer 0 hides the
     * inviter row; otherwise the row is shown and that user's profile is requested by id.
     */
    private void fillData(PromotionDetailBean bean) {
        tv_rule_detail.setText(bean.getExplain().replaceAll("\\\\n", "\n"));
        if (bean.getIntroducer() == 0) {
            layout_userdetail.setVisibility(View.GONE);
        } else {
            layout_userdetail.setVisibility(View.VISIBLE);
            add(Api.api(UserService.class)
                    .userInfo(Param.buildMap("to_uid:" + bean.getIntroducer()))
                    .compose(Rx.transformer(UserInfoBean.class))
                    .subscribe(new BaseSingleSubscriber<UserInfoBean>() {
                        @Override
                        public void onSucceed(UserInfoBean bean) {
                            // Here bean refers to the fetched UserInfoBean, hiding fillData's
                            // parameter of the same name.
                            super.onSucceed(bean);
                            layout_userdetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startIView(new UserDetailUIView2(bean.getUid()));
                                }
                            });
                            image_view.setImageUrl(bean.getAvatar());
                            // Two segments: the username in the main text colour, then " (邀请者)" in
                            // the grey colour, each colour applied just after its text.
                            tv_username.setText(SpannableStringUtils.getBuilder(bean.getUsername())
                                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color))
                                    .append(" (邀请者)")
                                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color_6666666))
                                    .create());
                        }
                    }));
        }
    }

    @Override
    protected void createItems(List<ViewItemInfo> mAllDatas) {
        // Adds the screen's only item; its binding fills the view fields used by fillData.
        mAllDatas.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int posInData, ViewItemInfo dataBean) {

                ImageView iv_qrcode = holder.imgV(R.id.iv_qrcode);
                TextView tv_share = holder.tv(R.id.tv_share);
                tv_rule_detail = (TextView) holder.v(R.id.tv_rule_2);
                image_view = (HnGlideImageView) holder.v(R.id.image_view);
                tv_username = holder.tv(R.id.tv_username);
                layout_userdetail = (LinearLayout) holder.v(R.id.layout_userdetail);

                String url = ShareControl.createRewardUrl(UserCache.getUserAccount());
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享
                        mParentILayout.startIView(new InviteFriendsUIDialog(1));
                    }
                });
                // Builds a black QR code of the reward link at 200 dp converted to pixels and puts
                // the emitted bitmap on iv_qrcode.
                MyQrCodeUIView.createQrCode(url, (int) ResUtil.dpToPx(mActivity, 200), Color.BLACK, null)
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                iv_qrcode.setImageBitmap(bitmap);
                            }
                        });

                // If the detail has not arrived when the item binds, fillData is skipped; a later
                // bind with detailBean set fills the rules and inviter row.
                if (detailBean != null) {
                    fillData(detailBean);
                }
            }
        }));
    }

    @Override
    protected int getBaseErrorLayoutId() {
        // The error layout shown through showErrorLayout when the reply code is 601.
        return R.layout.item_promotion_reward_stop;
    }

    @Override
    protected void initBaseErrorLayout(View errorLayout) {
        super.initBaseErrorLayout(errorLayout);
        tv_rule_detail_error = (TextView) errorLayout.findViewById(R.id.tv_rule_2);
    }

    @Override
    protected UIBaseView.LayoutState getDefaultLayoutState() {
        // The loading layout shows from the start until loadDetail's subscriber picks another one.
        return UIBaseView.LayoutState.LOAD;
    }

    @Override
    protected boolean haveSoftInput() {
        return false;
    }
}
