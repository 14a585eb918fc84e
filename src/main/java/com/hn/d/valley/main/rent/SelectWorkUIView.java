/*
 * Screen for choosing one skill and entering an amount, then handing the choice to the caller's
 * callback. On first show it requests the skill groups; each group row holds its own four-column
 * grid with its own SkillAdapter, and each of these adapters is recorded in skillAdapterList.
 * Tapping a skill selects it, clears the selection in every other recorded adapter, and copies the
 * skill's money, type, subtype and title into the shared mSkillInfo. The OK item in the title bar
 * checks that choice and the typed amount, writes the amount into mSkillInfo, passes it to the
 * callback and closes the screen.
 */
package com.hn.d.valley.main.rent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.widget.ExEditText;
import com.hn.d.valley.BuildConfig;
import com.hn.d.valley.R;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.base.BaseUIView;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.SkillBean;
import com.hn.d.valley.bean.SkillSubBean;
import com.hn.d.valley.service.RentService;
import com.hn.d.valley.start.SpaceItemDecoration;
import com.hn.d.valley.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SelectWorkUIView extends BaseUIView {

    private RefreshLayout refresh_layout;

    private RRecyclerView mRecyclerView;

    /**
     * Receives the chosen SkillInfo once OK passes the checks.
     */
    private Action1<SkillInfo> action;

    /**
     * Created in the constructor and filled in by skill taps; its title stays empty until a skill
     * is tapped, which the title check in onSkillSelected detects.
     */
    private SkillInfo mSkillInfo;

    /**
     * Amount field in yuan, bound in initOnShowContentLayout.
     */
    private ExEditText etSkillValue;

    public SelectWorkUIView(Action1<SkillInfo> action) {
        this.action = action;
        mSkillInfo = new SkillInfo();
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        List<TitleBarItem> barItems = new ArrayList<>();

        // The right title-bar OK item runs the checks and the hand-off.
        barItems.add(TitleBarItem.build().setText(mActivity.getString(R.string.ok)).setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkillSelected();
            }
        }));

        return super.getTitleBar().setRightItems(barItems).setTitleString("添加主题");
    }

    /**
     * Checks run in order: no tapped skill, an amount above 10, then an amount of 0; each failure
     * shows a toast and leaves the screen open. Example: a tapped skill with 5 entered passes all
     * three and is sent with money 500.
     */
    private void onSkillSelected() {
        if (mSkillInfo != null) {

            if (TextUtils.isEmpty(mSkillInfo.getTitle())) {
                T_.show("未选择技能");
                return;
            }

            if (etSkillValue.getInputNumber() > 10) {
                T_.show("金额不能超过10元");
                return;
            }

            if (etSkillValue.getInputNumber() == 0) {
                T_.show("请填写金额");
                return;
            }

            // The entered amount (yuan) replaces the money copied from the tapped skill, kept in
            // fen like every skill's money. The int cast drops any fraction.
            mSkillInfo.setMoney((int) MathUtils.decimal(etSkillValue.getInputNumber() * 100, 2));

            // The callback receives mSkillInfo itself, not a copy, and the screen closes right
            // after.
            action.call(mSkillInfo);
            finishIView();
        } else if (BuildConfig.DEBUG) {
            // In debug builds, a null mSkillInfo sends a fixed sample skill instead, with money
            // 200 in fen.
            if (action != null) {
                SkillInfo skill = new SkillInfo();
                skill.setMoney(200);
                skill.setSubtype(100);
                skill.setType(10);
                skill.setTitle("游戏望着荣耀");
                action.call(skill);
                finishIView();

            }
        }
    }

    /**
     * 第二布局, 代入 内容布局
     */
    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.view_skillwork_select);
    }

    @Override
    public void onViewShowFirst(Bundle saveInstanceState) {
        super.onViewShowFirst(saveInstanceState);
        // The list is requested only on first show; later shows keep what was loaded.
        loadData();
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        mRecyclerView = mViewHolder.v(R.id.recycler_view);
        refresh_layout = mViewHolder.v(R.id.refresh_layout);
        etSkillValue = mViewHolder.v(R.id.tv_invited_num);
        // setMaxNumber(10) matches the limit of 10 that onSkillSelected checks again.
        etSkillValue.setMaxNumber(10);
        refresh_layout.setPlaceholderView();
        refresh_layout.setNotifyListener(false);

        // A one-column grid, so each row holds a whole skill group.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(skillGroupAdapter);
    }

    private void loadData() {
        // The subscription is passed to add, and the reply is parsed with Rx.transformerList
        // instead of going through RentSkillControl's cache.
        add(Api.service(RentService.class)
                .skillList(Param.buildInfoMap())
                .compose(Rx.transformerList(SkillBean.class))

                .subscribe(new BaseSingleSubscriber<List<SkillBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading view shows when the request starts and is hidden again in
                        // onEnd.
                        showLoadView();
                    }

                    @Override
                    public void onEnd(boolean isSucceed, boolean isCache, RException error) {
                        super.onEnd(isSucceed, isCache, error);
                        hideLoadView();
                    }

                    @Override
                    public void onSucceed(List<SkillBean> list) {
                        // A null list still shows the content layout, just with no rows.
                        if (list != null) {
                            showContentLayout();
                            fillData(list);
                        } else {
                            showContentLayout();
                        }
                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        // Without network, a retry view calls loadData again when tapped.
                        showNonetLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                }));
    }

    private RBaseAdapter<SkillBean> skillGroupAdapter = new RBaseAdapter<SkillBean>(ValleyApp.getApp()) {
        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_text_recyclerview;
        }

        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return super.createItemView(parent, viewType);
        }

        @Override
        protected void onBindView(RBaseViewHolder holder, int position, SkillBean bean) {
            TextView tvTitle = holder.tv(R.id.tv_title);
            RRecyclerView recyclerView = (RRecyclerView) holder.v(R.id.recycler_view);

            // Each group's nested list is a four-column grid of skills.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);

            recyclerView.setLayoutManager(gridLayoutManager);
            // Rows are recycled, so the spacing decoration is added only the first time a row's
            // inner list is bound; adding it on every bind would stack the spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dip2px(1)));
            }

            // A fresh SkillAdapter is made on each bind and appended to skillAdapterList, so a tap
            // in one group can clear the selection in all the others.
            SkillAdapter skillAdapter = new SkillAdapter(mActivity);
            skillAdapterList.add(skillAdapter);
            recyclerView.setAdapter(skillAdapter);

            skillAdapter.resetData(bean.getSkills());
            tvTitle.setText(bean.getTitle());
        }
    };

    public List<SkillAdapter> skillAdapterList = new ArrayList<>();

    private void fillData(List<SkillBean> list) {
        skillGroupAdapter.resetData(list);
    }

    public static final int TYPE_SECTION = 10001;
    public static final int TYPE_SKILL = 10002;

    /**
     * Adapter for one group's skills that uses RModelAdapter's selection support: a tap selects
     * one position, and onBindModelView restyles rows by their selection state.
     */
    private class SkillAdapter extends RModelAdapter<SkillSubBean> {

        public SkillAdapter(Context context) {
            super(context);
            setModel(2);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_text_3;
        }

        @Override
        protected void onBindCommonView(RBaseViewHolder holder, int posInModel, SkillSubBean bean) {
            TextView textView = holder.tv(R.id.text_view);
            textView.setText(bean.getTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects the tapped position in this group first, then clears every other
                    // recorded adapter with unSelectorAll(true), so only one skill stays selected
                    // on the screen.
                    setSelectorPosition(posInModel);

                    for (SkillAdapter adapter : skillAdapterList) {
                        if (SkillAdapter.this != adapter) {
                            adapter.unSelectorAll(true);
                        }
                    }

                    // Copies the tapped skill into the shared mSkillInfo; its money is replaced
                    // later by the typed amount when OK is pressed.
                    mSkillInfo.setMoney(bean.getMoney());
                    mSkillInfo.setSubtype(bean.getSubtype());
                    mSkillInfo.setType(bean.getType());
                    mSkillInfo.setTitle(bean.getTitle());
                }
            });
        }

        @Override
        protected void onBindModelView(int modelType, boolean isSelector, RBaseViewHolder holder, int posInModel, SkillSubBean bean) {
            TextView tvTitle = holder.tv(R.id.text_view);
            // Selected rows get the selected state and the theme's sub color, and the others get
            // the dark base text color, so a rebind after a selection change restores the right
            // look.
            tvTitle.setSelected(isSelector);
            if (isSelector) {
                tvTitle.setTextColor(SkinHelper.getSkin().getThemeSubColor());
            } else {
                tvTitle.setTextColor(SelectWorkUIView.this.getColor(R.color.base_text_color_dark));
            }
        }

        @Override
        protected boolean onUnSelectorPosition(RBaseViewHolder holder, int posInAll, boolean fromUser) {
            return super.onUnSelectorPosition(holder, posInAll, fromUser);
        }
    }
}
