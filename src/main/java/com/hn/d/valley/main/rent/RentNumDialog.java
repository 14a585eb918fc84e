/*
 * Shows a single-wheel picker of counts from 1 to 23 and, on submit, hands the chosen count to the
 * action given at construction. The wheel's selection listener keeps currentNum in step with the
 * wheel, and cancel closes the dialog without calling the action.
 */
package com.hn.d.valley.main.rent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.github.pickerview.adapter.ArrayWheelAdapter;
import com.angcyo.github.pickerview.lib.WheelView;
import com.angcyo.github.pickerview.listener.OnItemSelectedListener;
import com.angcyo.uiview.base.UIIDialogImpl;
import com.hn.d.valley.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RentNumDialog extends UIIDialogImpl {

    /**
     * 选项一
     */
    WheelView mWheelView1;

    /**
     * 按钮提交
     */
    View mSubmitView;

    /**
     * 当前提交的值
     */
    private int currentNum = 1;

    Action1<Integer> action;

    public RentNumDialog(Action1<Integer> action){
        this.action=action;
    }

    @Override
    protected View inflateDialogView(FrameLayout parent, LayoutInflater inflater) {
        // Reuses the picker library's options layout; its second and third wheels are hidden
        // below.
        return inflate(com.angcyo.uiview.R.layout.pickerview_options);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();

        mWheelView1 = (WheelView) mViewHolder.v(R.id.options1);
        mViewHolder.v(R.id.options2).setVisibility(View.GONE);
        mViewHolder.v(R.id.options3).setVisibility(View.GONE);

        // Non-cyclic, so scrolling stops at 1 and 23 instead of wrapping around.
        mWheelView1.setCyclic(false);

        mSubmitView = mViewHolder.v(com.angcyo.uiview.R.id.btnSubmit);
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the action runs with the chosen count.
                finishDialog();
                action.call(currentNum);
            }
        });
        mViewHolder.v(com.angcyo.uiview.R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });

        List<String> numList = new ArrayList<>();
        // i runs from 1 to 23, giving 23 labels: index 0 is 1 and index 22 is 23.
        for (int i = 1; i < 24; i++) {
            numList.add(i + "次");
        }
        mWheelView1.setAdapter(new ArrayWheelAdapter(numList));

        mProvinceListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is zero-based, so one is added: index 4 reports 5. currentNum starts
                // at 1 to match index 0 when the user never scrolls.
                currentNum = index + 1;
            }
        };
        mWheelView1.setOnItemSelectedListener(mProvinceListener);

    }

    @Override
    public void onViewLoad() {
        super.onViewLoad();
    }

    private OnItemSelectedListener mProvinceListener;

    protected CompositeSubscription mSubscriptions;
}
