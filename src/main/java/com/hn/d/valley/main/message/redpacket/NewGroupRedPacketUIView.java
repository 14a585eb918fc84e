/*
 * Builds a single-item form whose bind step stores the views in fields and wires the type switch,
 * the money watcher and the send button. Sending runs checkParams(true). send() then fetches the
 * wallet, requires a pay PIN, fills PayUIDialog.Params through setPayParams and opens
 * PayUIDialog2. On its success the view finishes first and only then calls onSendSuccess and
 * inserts the message locally.
 */
package com.hn.d.valley.main.message.redpacket;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.angcyo.github.utilcode.utils.SingleTextWatcher;
import com.angcyo.github.utilcode.utils.StringUtils;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.utils.Tip;
import com.angcyo.uiview.widget.ExEditText;
import com.hn.d.valley.R;
import com.hn.d.valley.control.RedPacketConfigControl;
import com.hn.d.valley.main.message.groupchat.RequestCallback;
import com.hn.d.valley.main.message.session.SessionHelper;
import com.hn.d.valley.main.wallet.WalletAccount;
import com.hn.d.valley.main.wallet.WalletHelper;
import com.hn.d.valley.sub.other.ItemRecyclerUIView;
import com.hn.d.valley.utils.MathUtils;
import com.hn.d.valley.widget.HnIcoRecyclerView;
import com.hn.d.valley.widget.HnLoading;

import java.util.List;

/**
 * 发群红包: 个数, 金额 (拼手气红包是总金额, 普通红包是单个的金额) 和祝福语, 从钱包付款; 付款后红包消息交给
 * msgInsertListener (聊天界面发到群里). 子类 (HBJNewGroupRedPacketUIView) 改变布局, 金额的检查和付款参数.
 */
public class NewGroupRedPacketUIView extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    protected String to_gid;
    protected String sessionId;
    public boolean isAdRedPacket = false;
    /** 领取的人: 0 是 hnIcoRecyclerView 里选定的人, 1 是填写的个数 */
    protected int group_type = 1;
    /** 0 普通红包, 1 拼手气红包 */
    protected int rp_type = 1;
    /** 广告图片上传后的地址 */
    protected String circleUrl = "";
    /**
     * Null until the form item binds. checkParams and send read them, so both must run after
     * binding.
     */
    protected ExEditText etMoney, etContent, et_count;
    /**
     * cb_switch is cast to CompoundButton when bound, so the layout must supply one under that id.
     */
    protected TextView tv_groupNum, cb_switch;
    /**
     * Its max adapter's item count is the packet count when group_type is 0.
     */
    protected HnIcoRecyclerView hnIcoRecyclerView;
    private SessionHelper.RemoteMsgInsertListener msgInsertListener;

    public NewGroupRedPacketUIView(String to_gid, String sessionId) {
        this.to_gid = to_gid;
        this.sessionId = sessionId;
    }

    public NewGroupRedPacketUIView(String to_gid, String sessionId, SessionHelper.RemoteMsgInsertListener msgInsertListener) {
        this(to_gid, sessionId);
        this.msgInsertListener = msgInsertListener;
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().setTitleString(mActivity.getString(R.string.text_send_redpacket));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_new_group_redpacket;
    }

    @Override
    protected void createItems(List<ItemRecyclerUIView.ViewItemInfo> items) {
        items.add(ViewItemInfo.build(new ItemRecyclerUIView.ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int posInData, ViewItemInfo dataBean) {
                etMoney = holder.v(R.id.et_money);
                etContent = holder.v(R.id.et_content);
                et_count = holder.v(R.id.et_count);
                tv_groupNum = holder.tv(R.id.tv_group_num);
                cb_switch = holder.tv(R.id.cb_switch);
                hnIcoRecyclerView = holder.v(R.id.hn_ico_recycler_view);
                // The random hint doubles as the blessing text when the user leaves the field
                // empty (see send).
                etContent.setHint(RedPacketConfigControl.INSTANCE.getRandomRedpacketContent());
                ((CompoundButton) cb_switch).setChecked(rp_type == 1);
                ((CompoundButton) cb_switch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setChecked runs before this listener is attached, so binding does not
                        // fire it. After that, each toggle rewrites rp_type, which checkParams and
                        // setPayParams read at send time.
                        rp_type = isChecked ? 1 : 0;
                    }
                });
                etMoney.addTextChangedListener(new SingleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit passes the current text to onMoneyChanged, which does nothing
                        // in this class.
                        onMoneyChanged(etMoney.string());
                    }
                });
                holder.click(R.id.btn_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkParams(true)) {
                            send();
                        }
                    }
                });
                onBindViewAfter(holder, posInData, dataBean);
            }
        }));
    }

    /** 绑定之后, 子类的界面 */
    protected void onBindViewAfter(RBaseViewHolder holder, int posInData, ViewItemInfo dataBean) {
    }

    protected void onMoneyChanged(String value) {
    }

    /** 填写的金额 (元) */
    protected float getValidMoney() {
        return etMoney.getInputNumber();
    }

    protected boolean checkMoneyOk(ExEditText etContent, ExEditText etMoney) {
        if (etMoney.getInputNumber() <= 0) {
            Tip.tip("请输入金额");
            return false;
        }
        return true;
    }

    /** 个数和金额都可以时为 show */
    protected boolean checkParams(boolean show) {
        // Checks run in this order: money, count, then the per-packet minimum and maximum. The
        // first failure shows its message and stops the chain.
        if (!checkMoneyOk(etContent, etMoney)) {
            return false;
        }
        int count = (int) et_count.getInputNumber();
        if (count < 1) {
            T_.show("请输入红包个数");
            return false;
        }
        // Per-packet amount in yuan. A split packet of 10 yuan over 3 gives about 3.33 each; a
        // normal packet uses the entered amount as is.
        float single = rp_type == 1 ? getValidMoney() / count : getValidMoney();
        // Less than one cent per packet is refused: 0.05 yuan split 10 ways is 0.005 yuan, which
        // is 0.5 cent.
        if (single * 100 < 1) {
            T_.show(getString(R.string.text_grabed_redpacket_cant_lower));
            return false;
        }
        // Refused whenever MathUtils.floatCompare(single, MAX_REDBAG) is true; the message shows
        // the 200 yuan limit.
        if (MathUtils.floatCompare(single, GrabPacketHelper.MAX_REDBAG)) {
            T_.show(String.format(getString(R.string.text_grabed_redpacket_cant_higer), GrabPacketHelper.MAX_REDBAG));
            return false;
        }
        return show;
    }

    /** money 是元: 拼手气红包是总金额, 普通红包是每个的金额 */
    protected void setPayParams(PayUIDialog.Params payParams, int count, float money, String content, WalletAccount account) {
        // Total in cents: a split packet of 10 yuan gives 1000, and a normal packet of 2 yuan
        // times 5 also gives 1000.
        float fen = (rp_type == 1 ? money : money * count) * 100;
        // setMoney also sets moneyRaw to the rounded value, so the unrounded fen is written to
        // moneyRaw after it. Type 1 is the red packet mission.
        payParams.setMoney(MathUtils.decimal(fen, 2)).setNum(count).setContent(content).setRandom(rp_type).setType(1);
        payParams.to_gid = to_gid;
        payParams.moneyRaw = fen;
        payParams.setBalance(account.getMoney());
    }

    /** 付款成功, 界面关闭之后 */
    protected void onSendSuccess() {
    }

    private void send() {
        WalletHelper.getInstance().fetchWallet(new RequestCallback<WalletAccount>() {
            @Override
            public void onStart() {
                HnLoading.show(mILayout);
            }

            @Override
            public void onSuccess(WalletAccount account) {
                HnLoading.hide();
                // Without a pay PIN the user is sent to set one and nothing is paid.
                if (!account.hasPin()) {
                    NewRedPacketUIView.showPinDialog(mActivity, mILayout);
                    return;
                }
                String content = etContent.string();
                final PayUIDialog.Params params = new PayUIDialog.Params();
                // The count comes from the count field when group_type is 1, otherwise from the
                // picked people. Blank content falls back to the hint, with line breaks removed.
                setPayParams(params, group_type == 1 ? (int) et_count.getInputNumber() : hnIcoRecyclerView.getMaxAdapter().getItemCount(),
                        getValidMoney(), StringUtils.removeLineBreaks(TextUtils.isEmpty(content) ? etContent.getHint().toString() : content), account);
                // finishIView closes this view first; onSendSuccess and the local message insert
                // run in its completion callback.
                mParentILayout.startIView(new PayUIDialog2((orderId, redId) -> finishIView(() -> {
                    onSendSuccess();
                    NewRedPacketUIView.insertRedpacketToLocal(params, redId, msgInsertListener);
                }), params));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                HnLoading.hide();
                T_.show(errorMsg);
            }
        });
    }
}
