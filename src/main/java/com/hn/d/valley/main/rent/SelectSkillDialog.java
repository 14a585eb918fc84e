/*
 * Dialog listing the skills passed in for one user, each with its price; tapping a row opens
 * RentPlaceOrderUIView for that skill and user and closes the dialog. The layout's cancel button
 * is hidden and its submit button is relabelled to cancel and only closes the dialog.
 */
package com.hn.d.valley.main.rent;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.utils.ScreenUtil;
import com.hn.d.valley.R;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.base.UIBaseUIDialog;
import com.hn.d.valley.bean.SkillBeanModel2;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.control.SkillListControl;
import com.hn.d.valley.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectSkillDialog extends UIBaseUIDialog {
    private String to_uid;

    private UserInfoBean userInfoBean;

    private RRecyclerView mRecyclerView;

    private List<SkillBeanModel2> mSkillsBean = new ArrayList<>();

    public SelectSkillDialog(UserInfoBean userInfoBean) {
        // userInfoBean must not be null: its uid is read here, and the bean itself is kept for the
        // order view.
        to_uid = userInfoBean.getUid();
        this.userInfoBean = userInfoBean;
    }

    public SelectSkillDialog(UserInfoBean userInfoBean, List<SkillBeanModel2> skills) {
        this(userInfoBean);
        // Copies the caller's elements into this dialog's own list, so adding to or removing from
        // the caller's list later does not change the rows.
        mSkillsBean.addAll(skills);
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(R.layout.view_select_skill_dialog);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        mRecyclerView = v(R.id.recycler_view);
        // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
        v(R.id.btnCancel).setVisibility(View.INVISIBLE);
        // The submit button becomes the only control and acts as cancel.
        mViewHolder.tv(R.id.btnSubmit).setText("取消");
        mViewHolder.tv(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });

        FrameLayout frameLayout = v(R.id.fl_recycler);
        // 10dp, converted to pixels for this screen, on all four sides around the list.
        int padding = ScreenUtil.dip2px(10);
        frameLayout.setPadding(padding, padding, padding, padding);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 5dp gap below every row.
                outRect.bottom = ScreenUtil.dip2px(5);
            }
        });

        // adapter is a field initialised with the application context, so it already exists when
        // this method runs.
        mRecyclerView.setAdapter(adapter);

        if (mSkillsBean == null && mSkillsBean.size() == 0) {

        } else {
            initData(mSkillsBean);
        }

    }

    @Override
    public void onViewShowFirst(Bundle saveInstanceState) {
        super.onViewShowFirst(saveInstanceState);
        if (mSkillsBean != null) {
            mSkillsBean.size();
        }
    }

    /**
     * Binds each SkillBeanModel2 to a title that SkillListControl derives from its type and
     * subtype, plus a price line.
     */
    private RModelAdapter<SkillBeanModel2> adapter = new RModelAdapter<SkillBeanModel2>(ValleyApp.getApp()) {
        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_text_skill_2;
        }

        @Override
        protected void onBindCommonView(RBaseViewHolder holder, int position, SkillBeanModel2 bean) {
            TextView textView = holder.tv(R.id.text_view);
            TextView right = holder.tv(R.id.right_text_view);
            textView.setText(SkillListControl.INSTANCE.getSkillSubTitle(bean.getType(), bean.getSubtype()));
            // Money is in fen: 1500 divided by 100f gives 15.0, which MathUtils.decimal formats
            // with 2 before the per-session unit text is added.
            right.setText(MathUtils.decimal(bean.getMoney() / 100f, 2) + "元/次(小时)");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order page with the tapped skill and this dialog's user, then
                    // closes the dialog.
                    startIView(new RentPlaceOrderUIView(bean, userInfoBean));
                    finishDialog();
                }
            });
        }
    };

    private void initData(List<SkillBeanModel2> list) {
        // Replaces all rows with the given list.
        adapter.resetData(list);
    }
}
