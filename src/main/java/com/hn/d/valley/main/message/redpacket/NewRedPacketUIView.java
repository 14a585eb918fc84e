/*
 * Builds the screen where a user enters an amount and a greeting for a red packet to one
 * recipient, then sends it. Typing in the amount field enables the send button only for values
 * from 0.01 up to GrabPacketHelper.MAX_REDBAG, and for ad packets it also refreshes the service
 * fee line. The public flags pick one of three send paths. Ad packets upload the picked image
 * first and then call sendRedpacket; isAlipayRedPacket packets go straight to
 * AlipayHelper.preparebag; all others call sendRedpacket, which fetches the wallet and then either
 * asks for a pay password or opens PayUIDialog2.
 */
package com.hn.d.valley.main.message.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.angcyo.github.utilcode.utils.SpannableStringUtils;
import com.angcyo.github.utilcode.utils.StringUtils;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.dialog.UIDialog;
import com.angcyo.uiview.github.luban.Luban;
import com.angcyo.uiview.kotlin.ExKt;
import com.angcyo.uiview.kotlin.FloatExKt;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.resources.ResUtil;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.utils.Json;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.utils.Tip;
import com.angcyo.uiview.utils.UI;
import com.angcyo.uiview.view.DelayClick;
import com.angcyo.uiview.widget.ExEditText;
import com.angcyo.uiview.widget.GlideImageView;
import com.bl.agent.MessageBuilder;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.BuildConfig;
import com.hn.d.valley.R;
import com.hn.d.valley.base.oss.OssHelper;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.RedPacketConfigBean;
import com.hn.d.valley.control.RedPacketConfigControl;
import com.hn.d.valley.main.message.attachment.RedPacket;
import com.hn.d.valley.main.message.attachment.RedPacketAttachment;
import com.hn.d.valley.main.message.groupchat.RequestCallback;
import com.hn.d.valley.main.message.session.SessionHelper;
import com.hn.d.valley.main.wallet.ChangePayPwdUIview;
import com.hn.d.valley.main.wallet.WalletAccount;
import com.hn.d.valley.main.wallet.WalletHelper;
import com.hn.d.valley.sub.other.ItemRecyclerUIView;
import com.hn.d.valley.utils.Image;
import com.hn.d.valley.utils.MathUtils;
import com.hn.d.valley.widget.HnLoading;
import com.hn.d.valley.x5.X5WebUIView;
import com.lzy.imagepicker.ImagePickerHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.functions.Action2;

public class NewRedPacketUIView extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    /**
     * Recipient id, copied into every PayUIDialog.Params built by createPayParams.
     */
    private String to_uid;
    /**
     * Image picked for an ad packet, set in onActivityResult; send refuses ad packets while it is
     * null.
     */
    Luban.ImageItem adImageItem;
    /**
     * Read while the item is bound and when send is clicked, so callers must set it before the
     * view is shown.
     */
    public boolean isAdRedPacket = false;
    /**
     * Switches the rule page, the refund notice and the send path to the Alipay variant; like
     * isAdRedPacket, it must be set before binding.
     */
    public boolean isAlipayRedPacket= false;
    /**
     * Assigned only when the item is bound, so onMoneyChanged checks it for null.
     */
    TextView ad_service_rate_view;
    /**
     * URL of the uploaded ad image, filled on upload success and read by performClick when it
     * builds the ad rule.
     */
    private String circleUrl = "";

    private SessionHelper.RemoteMsgInsertListener msgInsertListener;
    private String sessionId;

    public NewRedPacketUIView(String to_uid) {
        this.to_uid = to_uid;
    }

    /**
     * Without this constructor msgInsertListener stays null, and insertRedpacketToLocal then adds
     * nothing to the chat.
     */
    public NewRedPacketUIView(String to_uid, String sessionId, SessionHelper.RemoteMsgInsertListener msgInsertListener) {
        this(to_uid);
        this.msgInsertListener = msgInsertListener;

        this.sessionId = sessionId;
    }

    /**
     * Static so other screens can reuse it; OK opens the pay-password screen on the given layout
     * instead of this view.
     */
    public static void showPinDialog(final Activity mActivity, final ILayout mlayout) {
        UIDialog.build()
                .setDialogContent(mActivity.getString(R.string.text_no_set_pwd_please_set_pwd))
                .setOkText(mActivity.getString(R.string.text_set_pay_pwd))
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mlayout.startIView(new ChangePayPwdUIview(2, ""));
                    }
                })
                .setCancelText(mActivity.getString(R.string.cancel))
                .showDialog(mlayout);

    }

    @Override
    protected TitleBarPattern getTitleBar() {
        ArrayList<TitleBarItem> items = new ArrayList<>();
        items.add(TitleBarItem.build().setText(mActivity.getString(R.string.text_rp_rule)).setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule page shown depends on isAlipayRedPacket at click time, not at title-bar
                // creation.
                startIView(new X5WebUIView(isAlipayRedPacket? Constants.REDPACKET_PROTOCOL_ALIPAY:Constants.REDPACKET_PROTOCOL).setShareMenu(true));
            }
        }));
        return super.getTitleBar()
                .setTitleString(mActivity.getString(R.string.text_send_redpacket))
                .setRightItems(items);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_new_redpacket;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
    }

    @Override
    protected void createItems(List<ItemRecyclerUIView.ViewItemInfo> items) {

        // Only one item is added, so the whole form lives in this single bound view.
        items.add(ViewItemInfo.build(new ItemRecyclerUIView.ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int posInData, final ViewItemInfo dataBean) {

                final ExEditText etMoney = (ExEditText) holder.v(R.id.et_money);
                final ExEditText etContent = (ExEditText) holder.v(R.id.et_content);
                final Button btn_send = (Button) holder.v(R.id.btn_send);
                final TextView tv_cursor = (TextView) holder.v(R.id.tv_cursor);
                // Kept in a field so onMoneyChanged, called from the text watcher, can write the
                // fee text.
                ad_service_rate_view = (TextView) holder.v(R.id.ad_service_rate_view);

                etMoney.setMaxNumber(GrabPacketHelper.MAX_REDBAG);
                etContent.setMaxLength(50);
                // The random hint doubles as the greeting: createPayParams falls back to it when
                // the content box is empty.
                etContent.setHint(RedPacketConfigControl.INSTANCE.getRandomRedpacketContent());

                ResUtil.setBgDrawable(btn_send,
                        ResUtil.generateRippleRoundMaskDrawable(getResources().getDimensionPixelOffset(com.angcyo.uiview.R.dimen.base_round_little_radius), Color.WHITE,
                                SkinHelper.getTranColor(getColor(R.color.base_red_d85940), 80), SkinHelper.getTranColor(getColor(R.color.base_red_d85940), 80),
                                ContextCompat.getColor(mActivity, R.color.base_red_c8381f)));
                // Starts disabled because the amount field is empty; only the watcher below
                // enables it.
                btn_send.setEnabled(false);
                TextView noticeView = (TextView) holder.v(R.id.item_notice);
                noticeView.setMovementMethod(LinkMovementMethod.getInstance());
                noticeView.setText(SpannableStringUtils.getBuilder(mActivity.getString(R.string.text_next_show_agree_klg_protocl))
                        .append(mActivity.getString(R.string.text__klg_protocl))
                        .setClickSpan(new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                startIView(new X5WebUIView(Constants.WALLET_PROTOCOL).setShareMenu(true));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mActivity.getResources().getColor(R.color.main_text_color));
                                ds.setUnderlineText(false);
                                ds.clearShadowLayer();
                            }
                        }).append("\n").append( isAlipayRedPacket ?mActivity.getString(R.string.text_refound_to_wallet_24hour_alipay):
                                mActivity.getString(R.string.text_refound_to_wallet_24hour)).create());
                UI.setViewHeight(etContent, mActivity.getResources().getDimensionPixelOffset(R.dimen.base_100dpi));
                etMoney.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // onMoneyChanged runs before the enable checks, so the fee line updates
                        // even when the amount is invalid.
                        boolean enable = etMoney.string().length() > 0;
                        onMoneyChanged(etMoney.string());

                        if (!enable) {
                            btn_send.setEnabled(false);
                            tv_cursor.setVisibility(View.VISIBLE);
                            return;
                        }

                        float money = etMoney.getInputNumber();
                        // enable is true here, because the empty case returned above, so the
                        // placeholder cursor is always hidden at this point.
                        tv_cursor.setVisibility(enable ? View.GONE : View.VISIBLE);

                        //如果小于0.01元, 则按钮不可点击
                        enable = !(money < 0.01f);

                        // Amounts over the cap show a toast with the cap and keep the button
                        // disabled; for example, with 0.005 typed, money < 0.01 also disables it.
                        if (money > GrabPacketHelper.MAX_REDBAG) {
                            T_.show(String.format(getString(R.string.text_hongbao_lower_200), GrabPacketHelper.MAX_REDBAG));
                            enable = false;
                        }

                        btn_send.setEnabled(enable);
                    }


                });

                // The tip and image picker are shown only for ad packets; the picker result comes
                // back through onActivityResult.
                if (isAdRedPacket) {
                    holder.visible(R.id.redpacket_tip_view);
                    holder.visible(R.id.add_image_view);
                    holder.click(R.id.add_image_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePickerHelper.startImagePicker(mActivity, false,true,false,false, 0);
                        }
                    });
                }

                btn_send.setOnClickListener(new DelayClick() {
                    @Override
                    public void onRClick(View view) {
                        // Ad packets need both an image and at least 0.02, which is stricter than
                        // the watcher's 0.01 minimum.
                        if(isAdRedPacket && adImageItem == null) {
                            Tip.tip("请选择图片");
                            return ;
                        }
                        if (isAdRedPacket) {
                            if (etMoney.getInputNumber()<0.02f) {
                                T_.error("红包金额至少需要0.02元");
                                return;
                            }
                            // Uploads the thumbnail first, so circleUrl is set before
                            // sendRedpacket reaches performClick, which writes it into the ad
                            // rule.
                            OssHelper.uploadCircleImg(adImageItem.thumbPath).subscribe(new BaseSingleSubscriber<String>() {

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    HnLoading.show(mILayout);
                                }

                                @Override
                                public void onSucceed(String file) {
                                    super.onSucceed(file);
                                    // Stored in a field rather than passed along, because
                                    // performClick reads it later, after the wallet fetch.
                                    circleUrl = OssHelper.getCircleUrl(file);
                                    if (BuildConfig.DEBUG) {
                                        L.i(adImageItem.thumbPath + " 上传成功至->" + circleUrl);
                                    }

                                    // sendRedpacket shows its own loading while it fetches the
                                    // wallet and hides it when the fetch ends.
                                    sendRedpacket(etContent, etMoney);
                                }

                                @Override
                                public void onEnd(boolean isSuccess, boolean isNoNetwork, RException error) {
                                    super.onEnd(isSuccess, isNoNetwork, error);

                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    super.onError(errorCode, errorMsg);
                                    // Only the error path hides the loading here; on success the
                                    // loading stays up until the wallet fetch in sendRedpacket
                                    // ends.
                                    HnLoading.hide();
                                }
                            });
                        } else {
                            if (isAlipayRedPacket){
                                // This path has its own 200 limit, checked at click time in
                                // addition to the watcher's MAX_REDBAG check.
                                if (etMoney.getInputNumber()>200) {
                                    T_.error("支付宝红包金额不能超过200元");
                                    return;
                                }
                                HnLoading.show(mILayout);
                                // Reuses the normal params but overrides type to 0; the wallet
                                // fetch and PIN check are skipped on this path.
                                AlipayHelper.INSTANCE.preparebag(mActivity,mSubscriptions,createPayParams(etContent, etMoney).setType(0),new Function1<Boolean, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean success) {
                                        HnLoading.hide();
                                        // The view closes only when the callback reports success;
                                        // on failure the form stays filled for another try.
                                        if (success) {
                                            finishIView();
                                        }
                                        return null;
                                    }
                                });
                            } else {
                                sendRedpacket(etContent, etMoney);
                            }
                        }
                    }
                });
            }
        }));
    }

    /**
     * Fetches the wallet account each time so the PIN check and the balance given to the pay
     * dialog are current.
     */
    private void sendRedpacket(EditText etContent, ExEditText etMoney) {
        WalletHelper.getInstance()
                .fetchWallet(new RequestCallback<WalletAccount>() {
                    @Override
                    public void onStart() {
                        HnLoading.show(mILayout);
                    }

                    @Override
                    public void onSuccess(WalletAccount account) {
                        HnLoading.hide();
                        // With a pay password set, the flow continues to the pay dialog; without
                        // one, the user is only prompted to create one, and send must be clicked
                        // again.
                        if (account.hasPin()) {
                            performClick(etContent, etMoney, account);
                        } else {
                            showPinDialog(mActivity, mILayout);

                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        HnLoading.hide();
                        T_.show(errorMsg);
                    }

                });
    }

    protected void onMoneyChanged(String money) {
        if (isAdRedPacket && ad_service_rate_view != null) {
            // The "100" call only tests whether a rate is configured: getAdServiceRate returns 0
            // only when the config or its rate is missing, and at least 1 otherwise.
            float ad_service_rate = getAdServiceRate("100");
            if(ad_service_rate == 0){
                return;
            }

            // Clears the fee text when the amount is empty instead of showing a 1-cent minimum
            // fee.
            if(TextUtils.isEmpty(money)) {
                ad_service_rate_view.setText("");
                return ;
            }
            // The fee comes back in cents and is divided by 100 for display; for example, an
            // amount of 5 at rate 0.01 gives 5*100*0.01 = 5 cents, shown as 0.05元.
            ad_service_rate_view.setText(SpannableStringUtils.getBuilder("服务费:")
                    .append(FloatExKt.decimal(getAd_service_rate(money) / 100f, 2, false) + "元")
                    .setForegroundColor(getColor(R.color.base_dark_red))
                    .create()
            );
        }
    }

    /**
     * Returns 0 for non-ad packets, so callers can use it without checking the flag.
     */
    protected float getAd_service_rate(String money) {
        if(!isAdRedPacket){
            return 0f;
        }

        return getAdServiceRate(money);
    }

    /**
     * Returns the ad service fee in cents: amount in yuan times 100 times the configured rate.
     */
    public static float getAdServiceRate(String money) {
        RedPacketConfigBean redPacketConfigBean = RedPacketConfigControl.INSTANCE.getRedPacketConfigBean();
        // With no config or a zero rate it returns 0, and onMoneyChanged treats 0 as "no fee to
        // show".
        if (redPacketConfigBean == null || RedPacketConfigControl.INSTANCE.getRedPacketConfigBean().getAd_service_rate() == 0f) {
            return 0f;
        }
        float ad_service_rate = 0;
        try {
            // If the string does not parse, the exception is swallowed, the fee stays 0, and the
            // floor below turns it into 1.
            ad_service_rate = ExKt.toFloatNumber(money) * 100 * RedPacketConfigControl.INSTANCE.getRedPacketConfigBean().getAd_service_rate();
        } catch (Exception e) {
        }

        // Fees round to a 1-cent minimum; for example, 0.5 at rate 0.001 gives 0.05 cents, which
        // is returned as 1.
        return Math.max(ad_service_rate, 1);
    }

    @Override
    public boolean hideSoftInputOnTouchDown() {
        return true;
    }

    /**
     * Adds the sent packet to the chat as a local custom message. It does nothing when params is
     * null, redId is empty, or no listener was given. The group packet screen sends its packets
     * through it too.
     */
    static void insertRedpacketToLocal(final PayUIDialog.Params params, final String redId, SessionHelper.RemoteMsgInsertListener msgInsertListener) {
        if (params == null || TextUtils.isEmpty(redId) || msgInsertListener == null) {
            return;
        }

        String msg;
        RedPacket redPacket = new RedPacket();
        try {
            // Marks the attachment as a newredbag packet; rid links the chat message to the packet
            // the server created.
            redPacket.setExtend_type("newredbag");
            redPacket.setRid(redId);
            if (BuildConfig.DEBUG) {
                // Debug builds append a marker to the message text shown in chat, while the custom
                // message body below still uses params.content.
                msg = params.content + "_测试";
            } else {
                msg = params.content;
            }
            redPacket.setMsg(msg);
            // Creation time is stored in whole seconds, not milliseconds.
            redPacket.setCreated((int) (System.currentTimeMillis() / 1000));
            redPacket.setGameextra(params.getGameextra());
            if (msgInsertListener != null) {
                new RedPacketAttachment(redPacket);
                // The packet's string form becomes the custom message payload, and the listener
                // hands the message to the chat.
                IMMessage defaultMsg = MessageBuilder.createCustomMessage(params.content, redPacket.toString(), redPacket.getMsg());
                msgInsertListener.onMsgInsert(defaultMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pay parameters from the form: one packet, not random, type 1, to to_uid.
     */
    private PayUIDialog.Params createPayParams(EditText etContent, ExEditText etMoney) {
        String content = etContent.getText().toString();
        // An empty greeting falls back to the hint set at bind time, so the packet always carries
        // text.
        if ("".equals(content)) {
            content = etContent.getHint().toString();
        }

        // Converts yuan to cents; for example, 12.34 becomes 1234, which is rounded by
        // MathUtils.decimal for money and kept unrounded in moneyRaw.
        float money = etMoney.getInputNumber() * 100;
        PayUIDialog.Params params = new PayUIDialog.Params();
        params.setMoney(MathUtils.decimal(money, 2))
                .setNum(1)
                .setContent(StringUtils.removeLineBreaks(content))
                .setTo_uid(to_uid)
                .setRandom(0)
                .setType(1);
        params.moneyRaw = money;
        return params;

    }

    /**
     * Runs only after the wallet fetch succeeds and a PIN exists; the balance is passed so the pay
     * dialog can use it.
     */
    private void performClick(EditText etContent, ExEditText etMoney, WalletAccount account) {
        PayUIDialog.Params params = createPayParams(etContent, etMoney);
        params.setBalance(account.getMoney());
        etMoney.getInputNumber();

        // Ad packets carry a GameExtra of type 4 whose rule is itself a JSON string holding the
        // uploaded image URL and the greeting.
        if(isAdRedPacket){
            RedPacket.GameExtra gameExtra = new RedPacket.GameExtra();
            gameExtra.setType(4);
            RedPacket.RuleExtra ruleExtra = new RedPacket.RuleExtra();
            ruleExtra.setImage(circleUrl);

            ruleExtra.setContent(params.content);

            gameExtra.setRule(Json.to(ruleExtra));

            params.setGameextra(Json.to(gameExtra));
        }
        final Action2<Integer, String> successCallback = new Action2<Integer, String>() {

            @Override
            public void call(Integer orderId, String red_id) {
                // The local chat insert runs only after this view has finished, with the red_id
                // returned by the payment.
                finishIView(new Runnable() {
                    @Override
                    public void run() {
                        insertRedpacketToLocal(params, red_id, msgInsertListener);
                    }
                });
            }
        };
        // The pay dialog opens on the parent layout, and successCallback runs from it.
        mParentILayout.startIView(new PayUIDialog2(successCallback, params));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Turns the picker result into compressed image items; a null observable means the result
        // is not from the image picker, and it is ignored.
        Observable<ArrayList<Luban.ImageItem>> obMup = Image.onActivityResult(mActivity, requestCode, resultCode, data);
        if (obMup != null) {
            obMup.subscribe(new BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
                @Override
                public void onStart() {
                    super.onStart();
                    HnLoading.show(mILayout,false);
                }

                @Override
                public void onSucceed(ArrayList<Luban.ImageItem> data) {
                    if (BuildConfig.DEBUG) {
                        Luban.logFileItems(mActivity, data);
                    }

                    // Only the first image is kept, matching the single-image picker started from
                    // add_image_view.
                    adImageItem = data.get(0);
                    // Updates the bound add_image_view in place with the picked thumbnail instead
                    // of rebinding the whole form.
                    mRecyclerView.localRefresh(new RBaseAdapter.OnLocalRefresh() {
                        @Override
                        public void onLocalRefresh(RBaseViewHolder viewHolder, int position) {
                            GlideImageView imageView = viewHolder.glideImgV(R.id.add_image_view);
                            imageView.reset();
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setUrl(adImageItem.thumbPath);
                        }
                    });
                }

                @Override
                public void onEnd(boolean isSuccess, boolean isNoNetwork, RException error) {
                    super.onEnd(isSuccess, isNoNetwork, error);
                    // Loading is hidden in onEnd, so it closes whether or not the compression
                    // succeeded.
                    HnLoading.hide();
                }
            });
        }
    }

}
