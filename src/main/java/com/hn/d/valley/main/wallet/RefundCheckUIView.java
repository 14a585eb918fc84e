/*
 * Withdraws the user's balance to Alipay once the user's phone has been checked with an SMS code.
 * The screen is a list of three rows: the amount with a code input, a next-step button, and an
 * agreement link. sendVerify asks the server to send a cashout code and reports back through a
 * RequestCallback that drives the countdown button and enables the next button. The next button
 * re-checks the typed code with the server before opening the payment dialog. The row binders
 * share the et_phone and btn_next fields, so the button row must be bound before a code request
 * succeeds.
 */
package com.hn.d.valley.main.wallet;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.github.utilcode.utils.SpannableStringUtils;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.widget.VerifyButton;
import com.hn.d.valley.BuildConfig;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.realm.LoginBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.message.groupchat.RequestCallback;
import com.hn.d.valley.main.message.redpacket.Constants;
import com.hn.d.valley.main.message.redpacket.PayUIDialog;
import com.hn.d.valley.main.message.redpacket.RechargeAndRefundUIDialog;
import com.hn.d.valley.service.OtherService;
import com.hn.d.valley.sub.other.ItemRecyclerUIView;
import com.hn.d.valley.utils.MathUtils;
import com.hn.d.valley.widget.HnLoading;
import com.hn.d.valley.x5.X5WebUIView;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class RefundCheckUIView extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    private EditText et_phone;
    private Button btn_next;
    /**
     * Amount passed in by the caller; it is shown and sent to the payment dialog at two decimals.
     */
    private float totalAmount;
    /**
     * Holds the data string from a successful code request.
     */
    private String code;

    public RefundCheckUIView(float amount){
        totalAmount = amount;
    }


    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().setTitleString("提现到支付宝");
    }

    @Override
    protected int getItemLayoutId(int position) {
        // createItems adds three rows, so position 0 is the amount and code row, position 2 is the
        // last (agreement) row, and position 1 falls through to the button layout.
        if (position == 0) {
            return R.layout.item_refund_check;
        } else if (mRExBaseAdapter.isLast(position)) {
            return R.layout.item_single_main_text_view;
        }
        return R.layout.item_redpacket_button_view;
    }

    @Override
    protected void createItems(List<ViewItemInfo> infoList) {
        int padding = mActivity.getResources().getDimensionPixelOffset(R.dimen.base_xhdpi);
        infoList.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int position, ViewItemInfo viewItemInfo) {
                // The "%.2f" format always prints two decimals, so an amount of 50 shows as
                // ￥50.00.
                holder.tv(R.id.tv_profit).setText(String.format(Locale.CHINA, "￥%.2f", MathUtils.decimal(totalAmount, 2)));
                LoginBean loginBean = UserCache.instance().getLoginBean();
                // The regex keeps the first three and last four of an 11-digit number, so
                // 13812345678 is shown as 138****5678; a number of any other shape is shown
                // unchanged.
                holder.tv(R.id.tv_invited_num).setText(String.format(Locale.CHINA, "请输入%s收到的验证码", loginBean.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
                // Despite its name, this field holds the SMS code input, and its text is read
                // again when the next button is clicked.
                et_phone = holder.v(R.id.edit_text_view);
                final VerifyButton verifyBtn = holder.v(R.id.verify_view);
                verifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendVerify(new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                                // The countdown starts only once the request subscribes, through
                                // sendVerify's onStart.
                                verifyBtn.run();
                            }

                            @Override
                            public void onSuccess(String o) {
                                // Unlocks the next step after the server confirms the code was
                                // sent; this assumes the button row has already been bound.
                                btn_next.setEnabled(true);
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // Stops the countdown so the user can ask again after an error.
                                verifyBtn.endCountDown();
                            }
                        });
                    }
                });
            }
        }));
        infoList.add(ViewItemInfo.build(new ItemOffsetCallback(padding * 2) {
            @Override
            public void onBindView(RBaseViewHolder holder, int position, ViewItemInfo viewItemInfo) {
                btn_next = holder.v(R.id.btn_send);
                btn_next.setText(R.string.text_next_step);
                // Outside debug builds the button starts disabled and is unlocked only by a
                // successful code request; debug builds may proceed at once.
                if (!BuildConfig.DEBUG){
                    btn_next.setEnabled(false);
                }
                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading overlay is hidden in onEnd, so it is cleared whether the
                        // check succeeds or fails.
                        HnLoading.show(mParentILayout);
                        add(Api.api(OtherService.class).checkVerifyCode(Param.buildMap(new String[]{"phone:" + UserCache.instance().getLoginBean().getPhone(),
                                "type:cashout", "code:" + et_phone.getText().toString()})).compose(Rx.transformer(String.class)).subscribe(new BaseSingleSubscriber<String>() {
                            @Override
                            public void onSucceed(String s) {
                                super.onSucceed(s);
                                PayUIDialog.Params params = new PayUIDialog.Params();
                                params.setMoney(MathUtils.decimal(totalAmount, 2));
                                // Type 101 is the value this screen passes for a withdrawal.
                                params.setType(101);
                                // The dialog also receives the typed code, and its callback closes
                                // this screen when it fires.
                                startIView(new RechargeAndRefundUIDialog(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        finishIView();
                                    }
                                }, params, et_phone.getText().toString()));
                            }

                            @Override
                            public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                                super.onEnd(isError, isNoNetwork, e);
                                HnLoading.hide();
                            }
                        }));
                    }
                });
            }
        }));
        infoList.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int position, ViewItemInfo viewItemInfo) {
                // Removes the row padding so the centred agreement text spans the full width.
                holder.itemView.setPadding(0,0,0,0);
                TextView textView = holder.tv(R.id.text_view);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                textView.setLayoutParams(lp);
                textView.setTextColor(getResources().getColor(R.color.default_base_bg_dark));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                 // This plain text is replaced at the end of the method by the spanned version
                 // that holds the link.
                 textView.setText(R.string.text_next_show_agree_klg_protocl);
                // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Only the appended protocol text gets the click span, so tapping the leading
                // sentence does nothing.
                SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(mActivity.getString(R.string.text_next_show_agree_klg_protocl)).append(mActivity.getString(R.string.text__klg_protocl)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startIView(new X5WebUIView(Constants.WALLET_PROTOCOL).setShareMenu(true));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Drops the default link underline and shadow, so the link shows only the
                        // text colour the span gives it.
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                });
                textView.setText(builder.create());
            }
        }));
    }

    /**
     * 发送短信验证码
     */
    private void sendVerify(final RequestCallback<String> callback) {
        // Requests a cashout SMS for the logged-in user's phone; the raw JSON reply is parsed in
        // onSucceed.
        add(Api.service(WalletService.class).sendPhoneVerifyCode(Param.buildInfoMap(new String[]{"phone:" + UserCache.instance().getLoginBean().getPhone(), "type:cashout"})).
                compose(WalletHelper.<String>getTransformer()).subscribe(new BaseSingleSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onEnd(boolean isError , boolean isNoNetwork, RException e) {
                super.onEnd(isError,isNoNetwork,e);

                // Only transport or server errors reach callback.onError; a reply whose code is
                // not 1 is handled in onSucceed instead.
                if (isError) {
                    callback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onSucceed(String s) {
                super.onSucceed(code);
                try {
                    L.d("refundcheckuiview  data received");
                    JSONObject object = new JSONObject(s);
                    // optInt gives 0 when "code" is absent, and 0 falls into parseResult's generic
                    // message.
                    int resultCode = object.optInt("code");
                    String data = object.optString("data");
                    // A code of 1 means the SMS was sent; any other code is shown as a toast by
                    // parseResult, and the callback is not told, so the countdown keeps running.
                    if (resultCode == 1) {
                        code = data;
                        callback.onSuccess(data);
                    } else {
                        parseResult(resultCode, data);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, and neither callback method is called.
                    e.printStackTrace();
                }

            }
        }));
    }
    /**
     * Maps a server result code to a toast; 503 shows the server's own data text, and any code not
     * listed shows a generic failure message.
     */
    public static void parseResult(int code, String data) {
        L.d("refundcheckuiview code : " + code +"data "  +data);
        if (code == 3004) {
            T_.show("无效的手机号");
        } else if (code == 3006) {
            T_.show("无效的短信类型");
        } else if (code == 1001) {
            T_.show("用户不存在");
        } else if (code == 1037) {
            T_.show("发送手机短信太过频繁  同一手机号一天内最多只能发10条");
        } else if (code == 1038) {
            T_.show(" 一分钟内只能请求一次");
        } else if (code == 503) {
            T_.show(data);
        } else {
            T_.show("哇哦，短信发送出了点问题");
        }
    }


}
