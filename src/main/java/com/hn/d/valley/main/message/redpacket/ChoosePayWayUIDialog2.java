/*
 * Shows a centered pay-way dialog with an amount field and two checkbox payment options, and
 * closes when either the outer root area or the cancel icon is tapped. After the layout is
 * inflated into the base content frame, loadContentView calls the parent first and then looks up
 * its child views by id, so all wiring happens in that method.
 */
package com.hn.d.valley.main.message.redpacket;

import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.resources.ResUtil;
import com.angcyo.uiview.widget.ExEditText;
import com.hn.d.valley.R;

import rx.functions.Action1;

public class ChoosePayWayUIDialog2 extends UIIDialogImpl {

    private Action1<Integer> action;
    private PayUIDialog.Params params;
    ImageView ivCancel;
    LinearLayout baseDialogRootLayout;
    TextView baseDialogTitleView;

    public ChoosePayWayUIDialog2(Action1 action, PayUIDialog.Params params) {
        this.params = params;
        this.action = action;
    }

    @Override
    protected View inflateDialogView(FrameLayout baseContentLayout, LayoutInflater inflater) {
        // Centers the dialog; the returned view is the layout inflated directly into the
        // parent-provided content frame.
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.pay_way_dialog_layout2, baseContentLayout);
    }

    @Override
    public void loadContentView(View rootView) {
        super.loadContentView(rootView);

        ivCancel = v(R.id.iv_cancel);
        baseDialogTitleView = v(R.id.base_dialog_title_view);
        baseDialogRootLayout = v(R.id.base_dialog_root_layout);


        // Tapping the outer root area dismisses the dialog the same way the cancel icon below
        // does.
        v(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });


        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });




        final ExEditText etMoney = v(R.id.et_money);
        CheckBox cbAlipay = v(R.id.cb_alipay);
        CheckBox cbBalance = v(R.id.cb_balance);

        // Each checkbox's button image comes from ResUtil.selectorChecked, given a pair of images
        // per option, so the icon itself reflects the checked state.
        cbAlipay.setButtonDrawable(ResUtil.selectorChecked(getDrawable(R.drawable.alipay_hongbao_s), getDrawable(R.drawable.alipay_hongbao)));
        cbBalance.setButtonDrawable(ResUtil.selectorChecked(getDrawable(R.drawable.qianbao_s), getDrawable(R.drawable.qianbao_n)));

        // The amount starts at "2" and accepts digits with a decimal point; the ExEditText limits
        // are set to a maximum of 200 and two decimal places.
        etMoney.setText("2");
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMoney.setMaxNumber(200);
        etMoney.setDecimalCount(2);





    }

}
