/*
 * Shows a one-item promotion screen with a QR code for the current user's reward link. It can also
 * fetch the user's promotion details and then choose the normal content, a stopped-promotion error
 * layout or a no-network retry layout. In loadDetail the map step parses the raw JSON and stores
 * the response code in statusCode. The subscriber then reads that field to pick a layout, so the
 * two steps share it. Text views are cached when the item is bound or the error layout is built,
 * and the handlers later write into those references.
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
import com.hn.d.valley.main.found.sub.HnScanUIView;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.wallet.WalletHelper;
import com.hn.d.valley.service.PromotService;
import com.hn.d.valley.service.UserService;
import com.hn.d.valley.sub.other.ItemRecyclerUIView;
import com.hn.d.valley.widget.HnGlideImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionRewardUIView3 extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {
    /**
     * Set by the map step in loadDetail before onSucceed reads it: 200 for normal data, 601 for
     * the stopped state, 0 after a JSON parse failure. Any other code leaves the previous value in
     * place.
     */
    private int statusCode = 200; //如果记录是601错误的，转到错误的页面去

    @Override
    protected TitleBarPattern getTitleBar() {
        ArrayList<TitleBarItem> rightItems = new ArrayList<>();
        // This is the only right-hand item, and tapping it pushes HnScanUIView on top of this
        // view.
        rightItems.add(TitleBarItem.build().setText("扫描").setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIView(new HnScanUIView());
            }
        }));
        return super.getTitleBar().setTitleString("用户关联").setRightItems(rightItems);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_promotion_reward_3;
    }

    @Override
    public int getDefaultBackgroundColor() {
        return getColor(R.color.white);
    }

    @Override
    public void onViewShowFirst(Bundle savedInstanceState) {
        super.onViewShowFirst(savedInstanceState);
    }

    /**
     * Holds the last result given to onSucceed, which is null when the response code was neither
     * 200 nor 601.
     */
    private ProfitUIView.PromotionDetailBean detailBean;

    private void loadDetail() {
        add(Api.service(PromotService.class)
                .check(Param.buildInfoMap("uid:" + UserCache.getUserAccount()))
                .compose(WalletHelper.getTransformer())
                .map(new Func1<String, ProfitUIView.PromotionDetailBean>() {
                    @Override
                    public ProfitUIView.PromotionDetailBean call(String json) {
                        try {
                            L.d("PromotionRewardUIView3", json);
                            JSONObject jsonObject = new JSONObject(json);
                            // getInt throws JSONException when "code" is missing, which lands in
                            // the catch below and sets statusCode to 0.
                            int code = jsonObject.getInt("code");
                            String data = jsonObject.optString("data");
                            if (code == 200) {
                                statusCode = 200;
                                return Json.from(data, ProfitUIView.PromotionDetailBean.class);
                            } else if (code == 601) {
                                statusCode = 601;
                                return Json.from(data, ProfitUIView.PromotionDetailBean.class);
                            } else {
                                // For any other code no bean is built, statusCode keeps its
                                // earlier value and null is passed on.
                                T_.show("访问错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            statusCode = 0;
                            T_.show("访问错误");
                        }
                        // Null reaches onSucceed, which then branches on statusCode alone.
                        return null;
                    }
                }).subscribe(new BaseSingleSubscriber<ProfitUIView.PromotionDetailBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadView();
                    }

                    @Override
                    public void onEnd(boolean isSucceed, boolean isFromCache, RException error) {
                        super.onEnd(isSucceed, isFromCache, error);
                        hideLoadView();
                    }

                    @Override
                    public void onSucceed(ProfitUIView.PromotionDetailBean bean) {
                        detailBean = bean;
                        // The status is checked before the bean, so a 601 response shows the error
                        // layout even when a bean was parsed.
                        if (statusCode == 601) {
                            showErrorLayout();
                            if (bean != null) {
                                // The regex matches a literal backslash followed by n, so an
                                // explanation holding the characters a, backslash, n, b displays
                                // as two lines "a" and "b". The target view is the one cached in
                                // initBaseErrorLayout.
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
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // Code and message are joined without a separator, so 500 and "fail" show
                        // as "500fail".
                        T_.show(errorCode + errorMsg);
                    }
                }));
    }

    private HnGlideImageView image_view;
    private TextView tv_username;
    private TextView tv_rule_detail;
    private LinearLayout layout_userdetail;

    /**
     * tv_rule_detail must already have been set by onBindView in createItems.
     */
    private void fillData(ProfitUIView.PromotionDetailBean bean) {
        tv_rule_detail.setText(bean.getExplain().replaceAll("\\\\n", "\n"));
        // An introducer id of 0 is treated as no inviter, so the inviter row is hidden and no
        // request is sent.
        if (bean.getIntroducer() == 0) {
            layout_userdetail.setVisibility(View.GONE);
        } else {
            layout_userdetail.setVisibility(View.VISIBLE);
            // Fetches the inviter's profile by id, and the row stays visible but empty until this
            // call succeeds.
            add(Api.api(UserService.class)
                    .userInfo(Param.buildMap("to_uid:" + bean.getIntroducer()))
                    .compose(Rx.transformer(UserInfoBean.class))
                    .subscribe(new BaseSingleSubscriber<UserInfoBean>() {
                        @Override
                        public void onSucceed(final UserInfoBean bean) {
                            super.onSucceed(bean);
                            layout_userdetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startIView(new UserDetailUIView2(bean.getUid()));
                                }
                            });
                            image_view.setImageUrl(bean.getAvatar());
                            // The username uses the main text color and the appended label a grey
                            // color, both built into one spannable.
                            tv_username.setText(SpannableStringUtils.getBuilder(bean.getUsername()).setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color)).append(" (邀请者)").setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color_6666666)).create());
                        }
                    }));
        }
    }

    @Override
    protected void createItems(List<ViewItemInfo> items) {
        // The list holds exactly this one item, which is bound with item_promotion_reward_3.
        items.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int posInData, ViewItemInfo dataBean) {
                final ImageView iv_qrcode = holder.imgV(R.id.iv_qrcode);
                // Cached here so that fillData can write the rule text later.
                tv_rule_detail = holder.v(R.id.tv_rule_2);
                // Encodes the reward URL for the current account at 200dp converted to pixels, in
                // black with no extra argument. The bitmap is set whenever the Observable emits.
                MyQrCodeUIView.createQrCode(ShareControl.createRewardUrl(UserCache.getUserAccount()), (int) ResUtil.dpToPx(mActivity, 200), Color.BLACK, null)
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                iv_qrcode.setImageBitmap(bitmap);
                            }
                        });
            }
        }));
    }

    private TextView tv_rule_detail_error; //错误布局中显示的规则

    @Override
    protected int getBaseErrorLayoutId() {
        // Used as the error layout, which showErrorLayout displays in the 601 case.
        return R.layout.item_promotion_reward_stop;
    }

    @Override
    protected void initBaseErrorLayout(View errorLayout) {
        super.initBaseErrorLayout(errorLayout);
        // This must run before a 601 result arrives, since onSucceed writes through this
        // reference.
        tv_rule_detail_error = (TextView) errorLayout.findViewById(R.id.tv_rule_2);
    }


    @Override
    protected UIBaseView.LayoutState getDefaultLayoutState() {
        // Content is shown right away instead of a loading state, so the QR code appears without
        // waiting on any request.
        return UIBaseView.LayoutState.CONTENT;
    }


    @Override
    protected boolean haveSoftInput() {
        // The screen has no text input.
        return false;
    }
}
