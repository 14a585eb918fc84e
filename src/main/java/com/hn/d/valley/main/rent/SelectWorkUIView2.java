/*
 * Shows every skill, grouped by category, in a four-column grid so the user can pick one as a
 * theme. loadData fetches the skill list through RentSkillControl, and fillData flattens it with
 * SkillListControl into SkillSubBean rows. The adapter draws category rows as full-width headers
 * with an icon and skill rows as quarter-width cells. Skills whose type and subtype match an entry
 * in skillInfoList show a checkmark. Tapping an unmarked skill replaces this view with
 * EditSkillUIView, while tapping a marked one only shows a toast. onSkillSelected hands mSkillInfo
 * to the action callback and closes the view, but it refuses a type/subtype pair that is already
 * in the list.
 */
package com.hn.d.valley.main.rent;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.widget.GlideImageView;
import com.hn.d.valley.BuildConfig;
import com.hn.d.valley.R;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.base.BaseUIView;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.SkillBean;
import com.hn.d.valley.bean.SkillBeanModel2;
import com.hn.d.valley.bean.SkillSubBean;
import com.hn.d.valley.control.SkillListControl;
import com.hn.d.valley.skin.SkinUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * Title: 从所有技能列表中选择技能, 做主题用
 */

public class SelectWorkUIView2 extends BaseUIView {
    /**
     * View type for category header rows; it also picks the header layout, a span of 4 and a 20dp
     * top gap.
     */
    public static final int TYPE_SECTION = 10001;
    public static final int TYPE_SKILL = 10002;
    /**
     * Callback that receives the chosen skill; onSkillSelected calls it just before the view
     * closes.
     */
    private Action1<SkillBeanModel2> action;
    /**
     * Skills the caller already has, compared by type and subtype; stays null when the
     * single-argument constructor is used, and both checks then skip it.
     */
    private List<SkillBeanModel2> skillInfoList;

    /**
     * Adapter over one flat list that mixes category rows (isCategory true) and skill rows;
     * getItemType below tells them apart.
     */
    private RModelAdapter<SkillSubBean> skillGroupAdapter = new RModelAdapter<SkillSubBean>(ValleyApp.getApp()) {
        {
            // 多选模式
            setModel(2);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            if (viewType == TYPE_SECTION) {
                return R.layout.item_text_skill_section;
            }
            return R.layout.item_select_skill;
        }

        @Override
        protected void onBindCommonView(RBaseViewHolder holder, int position, SkillSubBean skillsBean) {
            final TextView textView = holder.tv(R.id.text_view);
            textView.setText(skillsBean.getTitle());

            if (getItemType(position) == TYPE_SKILL) {
                final ImageView iv_selected = holder.v(R.id.iv_selected);
                // The checkmark is hidden first because a recycled holder may still show it from
                // an earlier skill; the loop below only ever turns it on.
                iv_selected.setVisibility(View.GONE);
                /*
                 * 配置宽度
                 */
                textView.setWidth(ScreenUtil.getScreenWidth() / 4 - ScreenUtil.dip2px(8));
                /*
                 * 重置选中的技能状态
                 */
                if (skillInfoList != null && !skillInfoList.isEmpty()) {
                    for (SkillBeanModel2 model :
                            skillInfoList) {
                        if (model.getType() == skillsBean.getType() && model.getSubtype() == skillsBean.getSubtype()) {
                            iv_selected.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Skin values 1 to 3 pick a tinted background and checkmark; any other value keeps
                // the layout's defaults.
                switch (SkinUtils.getSkin()) {
                    case 1:
                        textView.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_black_selector);
                        iv_selected.setImageResource(R.drawable.selected_xuanzhechushou_black);
                        break;
                    case 2:
                        textView.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_green_selector);
                        iv_selected.setImageResource(R.drawable.selected_xuanzhechushou_green);
                        break;
                    case 3:
                        textView.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_blue_selector);
                        iv_selected.setImageResource(R.drawable.selected_xuanzhechushou_blue);
                        break;
                }
                // The click captures the checkmark state from this bind, so a skill the caller
                // already has cannot be opened for editing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*
                         * 选中
                         */
                        setSelectorPosition(position);

                        /*
                         * 如果已经被选中, 提示, 没选中 则添加
                         */
                        if (iv_selected.getVisibility() != View.VISIBLE) {
                            /*
                             * 添加
                             */
                            SelectWorkUIView2.this.replaceIView(new EditSkillUIView(skillsBean));
                        } else {
                            /*
                             * 提示已选择
                             */
                            T_.show("技能已选中");
                        }
                    }
                });
            } else if (holder.getItemViewType() == TYPE_SECTION) {
                // reset() runs before setUrl on each bind because the header view may be recycled
                // from another category.
                GlideImageView imageView = holder.glideImgV(R.id.image_view);
                imageView.reset();
                imageView.setUrl(skillsBean.getIcon());
            }
        }

        @Override
        protected void onBindModelView(int viewType, boolean isInMode, RBaseViewHolder holder, int posInData, SkillSubBean dataBean) {
            super.onBindModelView(viewType, isInMode, holder, posInData, dataBean);
            // Only skill cells react to the selection model: the selected state drives the
            // selector background, and the text switches between the theme sub-color and the dark
            // base color.
            if (getItemType(posInData) == TYPE_SKILL) {
                final TextView textView = holder.tv(R.id.text_view);
                textView.setSelected(isInMode);
                if (isInMode) {
                    textView.setTextColor(SkinHelper.getSkin().getThemeSubColor());
                } else {
                    textView.setTextColor(SelectWorkUIView2.this.getColor(R.color.base_text_color_dark));
                }
            }
        }

        @Override
        public int getItemType(int pos) {
            // Type comes from the data itself, so the index must lie within getAllDatas().
            if (getAllDatas().get(pos).isCategory()) {
                return TYPE_SECTION;
            } else {
                return TYPE_SKILL;
            }
        }
    };
    private SkillBeanModel2 mSkillInfo;
    private RRecyclerView mRecyclerView;
    private RefreshLayout refresh_layout;

    /**
     * mSkillInfo starts as an empty model, so it is non-null for views built through either
     * constructor.
     */
    public SelectWorkUIView2(Action1<SkillBeanModel2> action) {
        this.action = action;
        mSkillInfo = new SkillBeanModel2();
    }

    /**
     * Delegates to the other constructor first so that the callback and the empty model are set up
     * before the existing list is stored.
     */
    public SelectWorkUIView2(List<SkillBeanModel2> skillInfoList, Action1<SkillBeanModel2> action) {
        this(action);
        this.skillInfoList = skillInfoList;
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().setTitleString("添加主题");
    }

    /**
     * Checks the pending skill against skillInfoList by type and subtype; a match shows a toast
     * and keeps the view open, otherwise the callback fires and the view finishes.
     */
    private void onSkillSelected() {
        if (mSkillInfo != null) {
        /* 判断技能是否已添加 */
            if (skillInfoList != null && !skillInfoList.isEmpty()) {
                for (SkillBeanModel2 model :
                        skillInfoList) {
                    if (model.getType() == mSkillInfo.getType() && model.getSubtype() == mSkillInfo.getSubtype()) {
                        T_.show("技能已添加,请重新选择");
                        return;
                    }
                }
            }
            action.call(mSkillInfo);
            finishIView();
        } else {
            // In a debug build with a callback, a fixed sample model (money 200, subtype 100, type
            // 10) is delivered in place of mSkillInfo.
            if (BuildConfig.DEBUG && action != null) {
                SkillBeanModel2 model = new SkillBeanModel2();
                model.setMoney(200);
                model.setSubtype(100);
                model.setType(10);
                action.call(model);
                finishIView();
            }
        }
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.view_skillwork_select);
    }

    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);
        // Data is fetched only on the first show; the no-network retry also calls loadData.
        loadData();
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        mRecyclerView = (RRecyclerView) mViewHolder.v(R.id.recycler_view);
        refresh_layout = mViewHolder.v(R.id.refresh_layout);
        // The placeholder is set and notifications are turned off, so the refresh layout itself
        // does not start loading.
        refresh_layout.setPlaceholderView();
        refresh_layout.setNotifyListener(false);
        // Four columns; skill cells take one span and headers take all four, as set in the span
        // lookup below.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Skill cells get an 8dp right and bottom gap, and headers get a 20dp top gap to
                // set each group apart.
                int type = skillGroupAdapter.getItemType(parent.getChildAdapterPosition(view));
                if (type == TYPE_SKILL) {
                    outRect.right = ScreenUtil.dip2px(8);
                    outRect.bottom = ScreenUtil.dip2px(8);
                } else {
                    outRect.top = ScreenUtil.dip2px(20);
                }
            }
        });
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // A header spans all 4 columns so that each category starts a new row.
                if (skillGroupAdapter.getItemType(position) == TYPE_SKILL)
                    return 1;
                else
                    return 4;
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(skillGroupAdapter);
    }

    private void loadData() {
        BaseSingleSubscriber<List<SkillBean>> subscriber = new BaseSingleSubscriber<List<SkillBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading view is shown at start and hidden in onEnd, which runs whether the
                // request succeeds or fails.
                showLoadView();
            }

            @Override
            public void onEnd(boolean isSucceed, boolean isFromNet, RException e) {
                super.onEnd(isSucceed, isFromNet, e);
                hideLoadView();
            }

            @Override
            public void onSucceed(List<SkillBean> skillBeans) {
                // A null list still shows the content layout, so the grid simply stays empty.
                if (skillBeans != null) {
                    showContentLayout();
                    fillData(skillBeans);
                } else {
                    showContentLayout();
                }
            }

            @Override
            public void onNoNetwork() {
                super.onNoNetwork();
                // The no-network layout's retry button reruns the whole load, including the
                // loading view.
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
        };
        // The same subscriber is both handed to RentSkillControl.load and subscribed to the
        // Observable it returns.
        RentSkillControl.load(subscriber)
                .subscribe(subscriber);
    }

    private void fillData(List<SkillBean> skillBeans) {
        // resetData swaps in the whole flattened list of headers and skills in place of the
        // adapter's previous rows.
        skillGroupAdapter.resetData(SkillListControl.INSTANCE.getAllSubSkillBeanCategory(skillBeans));
    }
}
