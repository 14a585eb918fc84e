/*
 * Shows the promotion-reward screen for the signed-in account. It requests the account's promotion
 * detail, then shows the content item, a stop layout with the rule text, or a retry layout.
 * loadDetail parses the raw reply in a map step that stores the reply code in statusCode, and its
 * subscriber reads that field to pick the layout. The single recycler item binds its views into
 * fields and draws a QR code of the account's reward link. Once detailBean is set, it calls
 * fillData to show the rules and the inviter's profile, and the title bar's earnings item passes
 * detailBean to ProfitUIView.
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

/**
 * 推广有奖
 */
public class PromotionRewardUIView extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    private TextView tv_rule_detail;
    /**
     * Rule text inside the stop layout, captured in initBaseErrorLayout; it has the same id as
     * tv_rule_detail but belongs to a different layout.
     */
    private TextView tv_rule_detail_error;
    private HnGlideImageView image_view;
    private TextView tv_username;

    /**
     * Set by each onSucceed; null before the first load and whenever the map step returned null.
     */
    private PromotionDetailBean detailBean;
    private LinearLayout layout_userdetail;

    /**
     * Written by the map step and then read by onSucceed: 200 or 601 copy the reply code, 0 marks
     * a body that was not valid JSON, and any other code leaves the previous value in place.
     */
    private int statusCode = 200;

    @Override
    protected TitleBarPattern getTitleBar() {
        List<TitleBarItem> rightItems = new ArrayList<>();
        rightItems.add(TitleBarItem.build().setText("收益").setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads detailBean at click time, so before any load succeeds ProfitUIView
                // receives null.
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
        // Loading starts on first show only; later loads come from the retry buttons.
        loadDetail();
    }

    private void loadDetail() {
        // The account id goes into the request map as "uid:" plus the account, and the reply
        // passes through WalletHelper's transformer before the map step receives it as a string.
        Observable<String> promotionDetailObservable = Api.service(PromotService.class)
                .check(Param.buildInfoMap("uid:" + UserCache.getUserAccount()))
                .compose(WalletHelper.<String>getTransformer());
        add(promotionDetailObservable
                .map(new Func1<String, PromotionDetailBean>() {
                    @Override
                    public PromotionDetailBean call(String s) {
                        try {
                            L.d("PromotionRewardUIView", s);
                            // getInt throws JSONException when "code" is absent or not numeric,
                            // which sends the reply to the catch branch; optString yields an empty
                            // string when "data" is missing.
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String data = jsonObject.optString("data");
                            if (code == 200) {
                                statusCode = 200;
                                return Json.from(data, PromotionDetailBean.class);
                            }
                            // A 601 reply is still parsed into a bean, because its explain text is
                            // shown on the stop layout.
                            if (code == 601) {
                                statusCode = 601;
                                return Json.from(data, PromotionDetailBean.class);
                            }
                            // Any other code only shows a toast and returns null, leaving
                            // statusCode untouched.
                            T_.show("访问错误");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Zero makes onSucceed offer the retry layout.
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
                                // The regex matches a backslash followed by n, so explain text
                                // holding those two characters, such as one\ntwo, shows "one" and
                                // "two" on separate lines.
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
                        // Joins the code and message with no separator: code 500 and message
                        // "fail" show "500fail".
                        T_.show(code + msg);
                    }
                })
        );
    }

    /**
     * Reached only from onBindView, after the views it touches have been stored. An introducer of
     * 0 hides the inviter row; any other value fetches that user's profile by id.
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
                            // Inside this callback bean is the fetched UserInfoBean, which shadows
                            // fillData's parameter.
                            super.onSucceed(bean);
                            layout_userdetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startIView(new UserDetailUIView2(bean.getUid()));
                                }
                            });
                            image_view.setImageUrl(bean.getAvatar());
                            // The username gets the main text colour and the appended " (邀请者)"
                            // label gets the grey colour, each colour set right after its segment.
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
        // Exactly one item is created; binding it stores the view references that fillData later
        // writes to.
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
                        mParentILayout.startIView(new InviteFriendsUIDialog(1));
                    }
                });

                // Renders the reward link as a black QR code sized 200 dp converted to pixels, and
                // sets the bitmap when the observable emits.
                MyQrCodeUIView.createQrCode(url, (int) ResUtil.dpToPx(mActivity, 200), Color.BLACK, null)
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                iv_qrcode.setImageBitmap(bitmap);
                            }
                        });

                // A bind that happens before the detail arrives skips fillData; only a bind after
                // detailBean is set fills the rules and the inviter row.
                if (detailBean != null) {
                    fillData(detailBean);
                }
            }
        }));
    }

    @Override
    protected int getBaseErrorLayoutId() {
        // Supplies the error layout that onSucceed switches to through showErrorLayout for a 601
        // reply.
        return R.layout.item_promotion_reward_stop;
    }

    @Override
    protected void initBaseErrorLayout(View errorLayout) {
        super.initBaseErrorLayout(errorLayout);
        tv_rule_detail_error = (TextView) errorLayout.findViewById(R.id.tv_rule_2);
    }

    @Override
    protected UIBaseView.LayoutState getDefaultLayoutState() {
        // Opens in the loading state until loadDetail's subscriber changes the layout.
        return UIBaseView.LayoutState.LOAD;
    }

    @Override
    protected boolean haveSoftInput() {
        return false;
    }
}
