/*
 * Shows promotion earnings on a screen: integer amounts from a PromotionDetailBean are divided by
 * 100 and displayed with two decimals, along with the number of invited people. A bean passed to
 * the constructor fills the views once the content layout is shown. When no bean is given,
 * onViewShowFirst requests one from PromotService for the current user account. That request shows
 * a loading view, then fills the data or switches to the empty, no-network or error display. Views
 * are bound in initOnShowContentLayout, and fillData relies on that having happened.
 */
package com.hn.d.valley.main.me.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.utils.T_;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseContentUIView;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.service.PromotService;

import java.util.List;
import java.util.Locale;

/**
 * 收益
 */

public class ProfitUIView extends BaseContentUIView {
    private TextView tv_profit;
    private TextView tv_invite_profit;  //邀友收益
    private TextView tv_2_invite_profit; //2邀友收益
    private TextView tv_invited_number; //已邀请几人
    /**
     * Given by the constructor and may be null, which triggers a fetch; loadData hands its result
     * straight to fillData without storing it here.
     */
    private PromotionDetailBean detailBean;

    public ProfitUIView(PromotionDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.view_my_profit);
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().setShowBackImageView(true)
                .setTitleString("收益");
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(mActivity, R.color.chat_bg_color);
    }


    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        // The text views are bound here because fillData writes to all four of them, and they are
        // still null before this runs.
        tv_profit = mViewHolder.tv(R.id.tv_profit);
        tv_invite_profit = mViewHolder.tv(R.id.tv_invite_profit);
        tv_2_invite_profit = mViewHolder.tv(R.id.tv_second_profit);
        tv_invited_number = mViewHolder.tv(R.id.tv_invited_num);
        // A null bean makes fillData switch to the empty layout instead of writing text.
        fillData(detailBean);
    }

    /**
     * 加载推广情况
     */
    private void loadData() {
        // The request is keyed by the current account's uid, and Rx.transformer turns the response
        // into a PromotionDetailBean for the subscriber.
        add(Api.service(PromotService.class)
                .check(Param.buildInfoMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(PromotionDetailBean.class))
                .subscribe(new BaseSingleSubscriber<PromotionDetailBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadView();
                    }

                    @Override
                    public void onEnd(boolean isSucceed, boolean isNoNetwork, RException e) {
                        super.onEnd(isSucceed, isNoNetwork, e);
                        hideLoadView();
                    }

                    @Override
                    public void onSucceed(PromotionDetailBean bean) {
                        if (bean != null) {
                            // Content is shown explicitly because a null first pass or an earlier
                            // failure may have left the empty or no-network layout visible.
                            showContentLayout();
                            fillData(bean);
                        } else {
                            showEmptyLayout();
                        }
                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        // The retry button reruns loadData, which repeats the whole loading,
                        // success and error cycle.
                        showNonetLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // The code and message are joined with no separator, so code 500 with
                        // "fail" shows "500fail".
                        T_.show(code+msg);
                    }
                }));
    }

    private void fillData(final PromotionDetailBean bean) {
        if (bean == null) {
            showEmptyLayout();
            return;
        }
       // Each amount is divided by 100 and formatted to two decimals; for income [150, 30, 20] the
       // total is 200 and displays as "￥2.00".
       tv_profit.setText(String.format(Locale.CHINA,"￥%.2f",bean.getAllIncome() / 100.0f));
       tv_invited_number.setText(String.format(Locale.CHINA,"已邀请%d人",bean.getSubordinates()));
       // With the same list, first-level income is 150, shown as "￥1.50", and second-level income
       // is 30 + 20 = 50, shown as "￥0.50".
       tv_invite_profit.setText(String.format(Locale.CHINA,"￥%.2f",bean.getFirstIncome() / 100.0f));
       tv_2_invite_profit.setText(String.format(Locale.CHINA,"￥%.2f",bean.getSecondIncome() / 100.0f));
       // The listener captures this bean, so the subordinate count is checked at click time
       // against the data that filled the screen.
       tv_invited_number.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(bean.getSubordinates() > 0)
               startIView(new SubordinateUIView()); //跳转到  邀请好友
           }
       });
    }


    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);
        // Only a view built without a bean fetches data; a view given a bean relies entirely on
        // it.
        if (detailBean == null) {
            loadData();
        }
    }

    @Override
    protected UIBaseView.LayoutState getDefaultLayoutState() {
        return UIBaseView.LayoutState.CONTENT;
    }

    /**
     * Holds the promotion response, where income lists amounts by level: index 0 is first-level
     * income, and every later entry counts toward second level.
     */
    public static class PromotionDetailBean {

        /**
         * 推广说明
         */
        private String explain;

        /**
         * 好友总收益
         */
        private List<Integer> income;

        private int introducer;

        private int subordinates;

        /**
         * 推广码被激活次数
         */
        private int activates;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public int getIntroducer() {
            return introducer;
        }

        public void setIntroducer(int introducer) {
            this.introducer = introducer;
        }

        public int getSubordinates() {
            return subordinates;
        }

        public void setSubordinates(int subordinates) {
            this.subordinates = subordinates;
        }

        /**
         * Returns the first income entry, or 0 when the list is null or empty.
         */
        public int getFirstIncome() {   //一级收益
            if(income == null || income.size() == 0 || income.size() < 1)
            return 0;

            return income.get(0);
        }

        public int getSecondIncome() {  //2级收益
            // Sums the entries from index 1 onward; a list with fewer than two entries gives 0,
            // and [150, 30, 20] gives 50.
            int fucker =0;
            if(income == null || income.size() == 0 || income.size() <= 1)
                return 0;

            for(int i = 1;i < income.size();i++){
                fucker += income.get(i);
            }

            return fucker;
        }

        public int getActivates() {
            return activates;
        }

        public void setActivates(int activates) {
            this.activates = activates;
        }

        public List<Integer> getIncome() {
            return income;
        }

        public void setIncome(List<Integer> income) {
            this.income = income;
        }

        /**
         * Sums every income entry, so the result always equals getFirstIncome plus
         * getSecondIncome; a null or empty list gives 0.
         */
        public int getAllIncome(){
            int allIncome = 0;
            if(income == null || income.size() == 0)  return 0;

            for(Integer profit : income){
                allIncome += profit;
            }

            return allIncome;
        }

    }
}
