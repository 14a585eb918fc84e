/*
 * Runs the rental-listing form, where a user sets a city, the week days they are free and up to
 * three priced skills, and then submits them for review. For identified users (rent state 2 or 3),
 * `onViewShowFirst` loads the stored record. `fillData` shows the version under review if there is
 * one, keeps the accepted version for preview, and saves a baseline snapshot in `fromInfo`. Once
 * the record is approved, each edit sets `isFormChange`. `checkApplyModified` then compares the
 * form with that baseline to toggle the status banner and the submit button. `commitApplyProfile`
 * validates the form, encodes it as JSON fields and posts it. The title-bar icon switches the live
 * state between 2 and 3 on the server.
 */
package com.hn.d.valley.main.rent;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.github.type.TypeBuilder;
import com.angcyo.github.utilcode.utils.SpannableStringUtils;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.dialog.UIDialog;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.skin.ISkin;
import com.angcyo.uiview.utils.Json;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.view.RClickListener;
import com.angcyo.uiview.widget.ItemInfoLayout;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.SkillBeanModel;
import com.hn.d.valley.bean.SkillSubBean;
import com.hn.d.valley.bean.UserSkillBean;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.control.SkillListControl;
import com.hn.d.valley.main.other.city.CitySelectControl;
import com.hn.d.valley.main.other.city.CitySelectUIView;
import com.hn.d.valley.main.wallet.WalletHelper;
import com.hn.d.valley.service.RentService;
import com.hn.d.valley.skin.SkinUtils;
import com.hn.d.valley.start.SpaceItemDecoration;
import com.hn.d.valley.sub.other.ItemRecyclerUIView;
import com.hn.d.valley.utils.RAmap;
import com.hn.d.valley.widget.HnButton;
import com.hn.d.valley.widget.HnLoading;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 出租信息
 */
public class RentMsgUIView extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    /**
     * Title-bar state icon, taken from the right control layout in `initOnShowContentLayout`;
     * `stateUpdate` uses it to restore the icon when a request fails.
     */
    private ImageView iv_state;
    /**
     * Status banner bound by the city row; `showModifyUI` writes to it without a null check, so
     * that row must be bound before any edit reaches it.
     */
    private TextView text_status;

    /**
     * Icon for the bookable (visible) state, chosen by skin in the constructor; it stays 0 for
     * skins other than 1, 2 or 3.
     */
    private int top_res;
    /**
     * Icon for the hidden state, chosen by skin in the same way as `top_res`.
     */
    private int top_hide_res;

    /**
     * Rent state passed to the constructor and never reassigned; `isIdent` treats 2 and 3 as
     * identified, and the initial title icon is chosen from it.
     */
    private int mRentState;
    /**
     * Live state, started from `mRentState` and flipped between 2 and 3 by `stateUpdate`; the
     * title-bar click reads it to decide which way to switch.
     */
    private int currentRentState;
    /**
     * Background selector for week-day cells, chosen by skin.
     */
    private int week_selector;
    /**
     * Delete icon for skill rows, chosen by skin.
     */
    private int skill_delete_icon;
    /**
     * Multi-select grid of week days, created in `initOnShowContentLayout`; its selected items are
     * what gets compared and submitted.
     */
    private RModelAdapter<RentWeekTime> weekAdapter;

    /**
     * City shown and submitted: first the last known location, then replaced by the loaded record,
     * and changed in place by the city picker.
     */
    private CitySelectControl.CityBean mCityBean;
    /**
     * Skill rows plus a trailing add row; it is null until `initOnShowContentLayout` builds it.
     */
    private RModelAdapter<SkillInfo> skillsAdapter = null;
    /**
     * Submit button bound by the last row; `showModifyUI` enables or disables it.
     */
    private HnButton tv_submit;
    /**
     * 正在审核中
     */
    private boolean isUnderReview = false;
    /**
     * 审核通过
     */
    private boolean isReviewPassed;
    /**
     *项目更改*/
    private boolean isFormChange;

    /**
     * Baseline of the loaded form that `checkApplyModified` compares against; `fillData` sets it
     * only when the record has a non-empty idle list.
     */
    private ApplyFormInfo fromInfo;

    /**
     * 技能列表*/
    private List<SkillInfo> mSkillInfos = new ArrayList<>();
    /**审核中时保存的原信息*/
    private SkillBeanModel previewSkillModel;
    private boolean isNotApply;

    /**
     * Copies the rent state into the live state, then picks the icon and selector drawables that
     * match the current skin.
     */
    public RentMsgUIView(int rentState) {
        mRentState = rentState;
        currentRentState = mRentState;
        int skin = SkinUtils.getSkin();
        switch (skin) {
            case 1:
                top_res = R.drawable.top_keyuyue_black;
                top_hide_res = R.drawable.top_yinshen_black;
                week_selector = R.drawable.week_check_selector_black;
                skill_delete_icon = R.drawable.delete_chuzhuxinxi_black_n;
                break;
            case 2:
                top_res = R.drawable.top_keyuyue_green;
                top_hide_res = R.drawable.top_yinshen_green;
                week_selector = R.drawable.week_check_selector_green;
                skill_delete_icon = R.drawable.delete_chuzhuxinxi_green_n;
                break;
            case 3:
                top_res = R.drawable.top_keyuyue_blue;
                top_hide_res = R.drawable.top_yinshen_blue;
                week_selector = R.drawable.week_check_selector_blue;
                skill_delete_icon = R.drawable.delete_chuzhuxinxi_blue_n;
                break;
        }
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        int leftMargin = getDimensionPixelOffset(R.dimen.base_xhdpi);
        // The right image button is only shown to identified users, and `initOnShowContentLayout`
        // later looks it up as the first child of the right control layout.
        return super.getTitleBar()
                .setTitleString("出租消息")
                .addRightItem(TitleBarPattern.buildImage(top_res, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isIdent()) {
                            ImageView iv = (ImageView) v;
                            // State 2 is displayed with the visible icon, so tapping it hides the
                            // listing, and state 3 switches back to visible. Any other state
                            // leaves the tap with no effect.
                            if (currentRentState == 2) {
                                //隐身
                                updateStateIcon(0, iv);
                                stateUpdate(0);
                            } else if (currentRentState == 3) {
                                //开启
                                updateStateIcon(1, iv);
                                stateUpdate(1);
                            }

                        }
                    }
                }).setRightMargin(leftMargin).setVisibility(isIdent() ? View.VISIBLE : View.GONE));
    }

    /**
     * 更新状态图标
     */
    private void updateStateIcon(int state, ImageView iv) {
        // Value 1 shows the visible icon and tags the view "on", 0 shows the hidden icon and
        // clears the tag; any other value changes nothing.
        if (state == 1) {
            iv.setImageResource(top_res);
            iv.setTag("on");
        } else if (state == 0) {
            iv.setImageResource(top_hide_res);
            iv.setTag(null);
        }
    }

    /**
     * 隐身[0]  开启[1]
     */
    private void stateUpdate(int state) {
        // The state is flipped before the request is sent. For example, live state 2 becomes 3,
        // and `state:0` is sent for the current user.
        if (currentRentState == 2) {
            currentRentState = 3;
        } else if (currentRentState == 3) {
            currentRentState = 2;
        }
        add(Api.service((RentService.class))
                .stateUpdate(Param.buildInfoMap("uid:" + UserCache.getUserAccount(),
                        "state:" + state))
                .compose(Rx.<String>transformer(String.class))
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String bean) {
                        super.onSucceed(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // On failure the live state is flipped back and the icon is set to the
                        // opposite of the requested value. In the example, the state returns to 2
                        // and `updateStateIcon(1)` restores the visible icon.
                        if (currentRentState == 2) {
                            currentRentState = 3;
                        } else if (currentRentState == 3) {
                            currentRentState = 2;
                        }
                        if (iv_state != null) {
                            updateStateIcon(state == 0 ? 1 : 0, iv_state);
                        }
                    }
                }));
    }

    @Override
    public void onViewShowFirst(Bundle arguments) {
        super.onViewShowFirst(arguments);
        // Users who are not identified have no stored record, so the form stays empty and is
        // filled from scratch.
        loadRentInfo(isIdent());
    }

    /**
     * 获取用户申请资料信息
     */
    private void loadRentInfo(boolean isIdent) {
        // Asks for the user's own record with `type:1`. With no network it shows a retry layout
        // that runs this same load again.
        if (!isIdent) {
            return;
        }
        add(Api.service(RentService.class).skill(
                Param.buildInfoMap("touid:" + UserCache.getUserAccount(), "type:1"))
                .compose(Rx.transformer(UserSkillBean.class))
                .subscribe(new BaseSingleSubscriber<UserSkillBean>() {
                    @Override
                    public void onSucceed(UserSkillBean bean) {
                        super.onSucceed(bean);
                        fillData(bean);
                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        showNonetLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRentInfo(isIdent);
                            }
                        });
                    }
                }));
    }

    private void fillData(UserSkillBean bean) {
        try {
            // Shown first, so even an empty or missing record leaves an editable empty form
            // instead of the loading state.
            showContentLayout();

            if (bean == null) {
                return;
            }

            SkillBeanModel skillBeanModel = bean.getAccepted();
            SkillBeanModel review = bean.getReview();

            // A record with neither an accepted nor a review version leaves the form as default
            // (located city, nothing selected) and `fromInfo` unset.
            if (skillBeanModel == null && review == null) {
                return;
            }

            // Flags follow which versions exist. With accepted A and review R, the form is under
            // review and passed, A is kept for preview and R is displayed. With only A, the form
            // is passed and A is displayed.
            if (review != null) {
                isUnderReview = true;
            }

            if (skillBeanModel != null) {
                //已通过审核
                isReviewPassed = true;

                //保存审核通过的原信息
                if (isUnderReview) {
                    previewSkillModel = skillBeanModel;
                }
            }

            if (review != null) {
                skillBeanModel = review;
            }


            //技能
            JSONObject skillObj_ = new JSONObject(skillBeanModel.getSkill());
            String skillStr = skillObj_.getString("skill");
            /**已选中的空余时间*/
            JSONObject idleTime = new JSONObject(skillBeanModel.getIdle_time());
            String idleStr = idleTime.getString("idle");
            // `idle_time` holds an `idle` array of `{f, t}` objects, parsed into `HourDuration`
            // items.
            List<HourDuration> durations = (List<HourDuration>) Json.from(idleStr,
                    TypeBuilder.newInstance(List.class).addTypeParam(HourDuration.class).build());

            List<SkillSubBean> skills = (List<SkillSubBean>) Json.from(skillStr,
                    TypeBuilder.newInstance(List.class).addTypeParam(SkillSubBean.class).build());
            // The stored city replaces the location default picked in `initOnShowContentLayout`.
            mCityBean = new CitySelectControl.CityBean(skillBeanModel.getCity_code(), skillBeanModel.getCity());
            List<SkillInfo> skillInfos = new ArrayList<>();
            if (skills != null) {
                for (SkillSubBean skillSubBean : skills) {
                    /**
                     * 矫正大class 来做展示用
                     * */
                    int skillType = skillSubBean.getType();
                    int skillSubType = skillSubBean.getSubtype();
                    // Each stored entry becomes a `SkillInfo` whose title is looked up from its
                    // type and subtype.
                    SkillInfo item = new SkillInfo(skillType, skillSubType, skillSubBean.getMoney(),
                            SkillListControl.INSTANCE.getSkillSubTitle(skillType, skillSubType));
                    skillInfos.add(item);
                }
                // The baseline gets clones of the items, kept in a list separate from the one
                // handed to the adapter, and `fromInfo` later refers to it.
                for (SkillInfo s : skillInfos) {
                    mSkillInfos.add(s.clone());
                }
                skillsAdapter.resetData(skillInfos);
            }
            if (durations != null && durations.size() != 0) {
                // Hours become distinct week days. Each day's id is passed as an adapter position,
                // so ids must line up with the order of `RentWeekTime.weeks()`.
                List<RentWeekTime> times = buildWeekByHour(durations);

                for (RentWeekTime week : times) {
                    weekAdapter.setSelectorPosition(week.getId());
                }
                // The city is copied into a new object because the picker later changes
                // `mCityBean` in place, which would otherwise move the baseline with it.
                fromInfo = new ApplyFormInfo(
                        new CitySelectControl.CityBean(mCityBean.getC(), mCityBean.getN()),
                        times, mSkillInfos);
            }
            // Rebinds every row so the banner, button label and enabled state pick up the flags
            // set above.
            getRExBaseAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getItemLayoutId(int position) {
        // Maps the six rows from `createItems`: 0 is city with banner, 1 and 3 are headers, 2 is
        // the week grid, 4 is the skill list and the last is the button.
        int res;
        if (position == 0) {
            res = R.layout.item_rent_msg_top;
        } else if (position == 1 || position == 3) {
            res = R.layout.item_single_main_text_view;
        } else if (position == 2) {
            res = R.layout.item_recyclerview_2;
        } else if (position == 4) {
            res = R.layout.item_recyclerview_2;
        } else if (mRExBaseAdapter.isLast(position)) {
            res = R.layout.item_button_view;
        } else {
            res = R.layout.item_info_layout;
        }
        return res;
    }

    private boolean isIdent() {
        // States 2 and 3 are the only ones with a stored listing and the visibility toggle.
        return mRentState == 2 || mRentState == 3;
    }

    @Override
    protected void createItems(List<ViewItemInfo> items) {
        // Base spacing reused as header offset, skill row gap (half of it) and button offset
        // (three times it).
        int recyclerView_padding = mActivity.getResources().getDimensionPixelOffset(R.dimen.base_xhdpi);

        //城市
        ViewItemInfo cityItem = ViewItemInfo.build(new ItemCallback() {

            @Override
            public void onBindView(RBaseViewHolder holder, int p, final ViewItemInfo item) {
                final ItemInfoLayout infoLayout = (ItemInfoLayout) holder.v(R.id.item_info_layout);

                text_status = holder.tv(R.id.text_view);
                // A pending change takes priority over the under-review notice; with neither, the
                // banner is hidden.
                if (isFormChange) {
                    text_status.setVisibility(View.VISIBLE);
                    text_status.setText("出租信息有所修改,请提交审核");
                } else if (isUnderReview) {
                    text_status.setVisibility(View.VISIBLE);
                    text_status.setText("新信息审核中,未修改技能不受影响");
                } else {
                    text_status.setVisibility(View.GONE);
                }
                infoLayout.setItemText("所在城市");
                infoLayout.setItemDarkText(mCityBean == null ? "" : mCityBean.getN());
                infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The city is locked while a review is pending.
                        if (isUnderReview) {
                            T_.show("正在审核中");
                            return;
                        }
                        CitySelectUIView.start(mILayout, new Action1<CitySelectControl.CityBean>() {
                            @Override
                            public void call(CitySelectControl.CityBean bean) {
                                // A null result from the picker is ignored. An existing city
                                // object is updated in place, which keeps it distinct from the
                                // baseline copy in `fromInfo`.
                                if (bean != null) {
                                    if (mCityBean == null) {
                                        mCityBean = new CitySelectControl.CityBean(bean.getC(), bean.getN());
                                    } else {
                                        mCityBean.setN(bean.getN());
                                        mCityBean.setC(bean.getC());
                                    }
                                    infoLayout.setItemDarkText(bean.getN());
                                    // Only after approval does a change count as an edit to
                                    // resubmit; before that the user is still filling in a first
                                    // application.
                                    if (isReviewPassed) {
                                        onFormChanged();
                                    }
                                }
                            }
                        });
                    }
                });

            }
        });
        items.add(cityItem);

        //24h 单选
        items.add(ViewItemInfo.build(new ItemOffsetCallback(recyclerView_padding) {
            @Override
            public void onBindView(RBaseViewHolder holder, int p, ViewItemInfo item) {
                // The base text is 12 sp, and the title span is raised to 14 dp in the main
                // colour, with the hint after it left smaller.
                parseTextView(holder, 12)
                        .setText(SpannableStringUtils.getBuilder("出租时间")
                                .setTextSize(ScreenUtil.dip2px(14))
                                .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color))
                                .append(" (根据您的时间安排,可多选哦)").create());
            }
        }));
        items.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int p, ViewItemInfo item) {
                RRecyclerView rRecyclerView = (RRecyclerView) holder.v(R.id.recycler_view);
                // Four day cells per row; each cell sets its own width to a quarter of the screen
                // to match.
                GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
                rRecyclerView.setLayoutManager(layoutManager);
                // `onBindView` can run again on the same RecyclerView, so the spacing decoration
                // is added only once.
                if (rRecyclerView.getItemDecorationCount() == 0) {
                    rRecyclerView.addItemDecoration(new SpaceItemDecoration(1));
                }
                rRecyclerView.setAdapter(weekAdapter);
                // The shared week adapter is given the full list of days on each bind; the
                // selection is held separately by the adapter.
                weekAdapter.resetData(RentWeekTime.weeks());
            }
        }));

        //技能
        items.add(ViewItemInfo.build(new ItemOffsetCallback(recyclerView_padding) {
            @Override
            public void onBindView(RBaseViewHolder holder, int p, ViewItemInfo item) {
                parseTextView(holder, 12)
                        .setText(SpannableStringUtils.getBuilder("技能")
                                .setTextSize(ScreenUtil.dip2px(14))
                                .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color))
                                .append(" (最多三个)").create());
            }
        }));
        items.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int p, ViewItemInfo item) {
                RRecyclerView rRecyclerView = (RRecyclerView) holder.v(R.id.recycler_view);
                rRecyclerView.setBackgroundResource(R.color.chat_bg_color);
                holder.v(R.id.fl_recycler).setPadding(0, 0, 0, 0);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                rRecyclerView.setLayoutManager(layoutManager);
                // Added once for the same reason as the week grid. Each skill row gets half the
                // base spacing below it, e.g. 12 px for a 24 px base.
                if (rRecyclerView.getItemDecorationCount() == 0) {
                    rRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            outRect.bottom = recyclerView_padding / 2;
                        }
                    });
                }
                rRecyclerView.setAdapter(skillsAdapter);
            }
        }));

        //底部按钮
        items.add(ViewItemInfo.build(new ItemOffsetCallback(recyclerView_padding * 3) {
            @Override
            public void onBindView(RBaseViewHolder holder, int p, ViewItemInfo item) {
                tv_submit = (HnButton) holder.v(R.id.text_view);
                // While a review is pending the button opens the accepted version instead of
                // submitting.
                if (isUnderReview) {
                    tv_submit.setText("查看原信息");
                } else {
                    tv_submit.setText("提交");
                }
                //如果成功并且有过更改
                if (isReviewPassed && isFormChange) {
                    tv_submit.setEnabled(true);
                } else if (isUnderReview) {
                    //初始化申请并且正在审核中
                    tv_submit.setEnabled(true);
                } else if (isReviewPassed) {
                    //审核通过并且没有任何操作
                    tv_submit.setEnabled(false);
                }
                tv_submit.setOnClickListener(new RClickListener() {
                    @Override
                    public void onRClick(View v) {
                        // Under review it shows the accepted model kept by `fillData`. With
                        // changes, a confirmation that the edit needs a new review comes first.
                        // Otherwise it submits directly.
                        if (isUnderReview) {
                            //审核中显示原信息
                            startIView(new PreviewRentInfoUIView(previewSkillModel));
                        } else if (isFormChange) {
                            UIDialog.build()
                                    .setDialogContent("修改后需要重新审核额!")
                                    .setOkText(mActivity.getString(R.string.ok))
                                    .setCancelText(mActivity.getString(R.string.cancel))
                                    .setOkListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            commitApplyProfile();
                                        }
                                    })
                                    .showDialog(mParentILayout);

                        } else {
                            //没有任何更改
                            commitApplyProfile();
                        }
                    }
                });
            }
        }));
    }

    @Override
    protected void initOnShowContentLayout() {
        LinearLayout right_layout = getUITitleBarContainer().getRightControlLayout();
        // The first child is the image button added by `getTitleBar`.
        iv_state = (ImageView) right_layout.getChildAt(0);


        // The initial icon follows the constructor state: 2 is visible, 3 is hidden.
        if (mRentState == 2) {
            iv_state.setImageResource(top_res);
        } else if (mRentState == 3) {
            iv_state.setImageResource(top_hide_res);
        }

        //默认使用定位城市
        AmapBean bean = RAmap.getLastLocation();
        // With no last location the city stays null, and `commitApplyProfile` later refuses to
        // submit until one is picked. A missing city code becomes an empty string.
        if (bean != null) {
            String code = "";
            if (!TextUtils.isEmpty(bean.getCityCode())) {
                code = bean.getCityCode();
            }
            mCityBean = new CitySelectControl.CityBean(code, bean.getCity());
        }

        // Both adapters are created before the `super` call. The row callbacks and `fillData`
        // reference them directly.
        weekAdapter = new RModelAdapter<RentWeekTime>(mActivity) {

            {
                setModel(RModelAdapter.MODEL_MULTI);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_text_2;
            }

            @Override
            public int getItemCount() {
                return mAllDatas.size();
            }

            @Override
            protected void onBindCommonView(RBaseViewHolder holder, int posInData, RentWeekTime bean) {

                final TextView tv = (TextView) holder.v(R.id.text_view);
                // A quarter of the screen width matches the four-column grid.
                tv.setWidth(ScreenUtil.getScreenWidth() / 4);
                tv.setText(bean.day);
                tv.setBackgroundResource(week_selector);
                tv.setTextColor(getColor(R.color.main_text_color));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Day selection is locked during review. Otherwise a tap toggles the day
                        // and, after approval, records a form change.
                        if (isUnderReview) {
                            T_.show("正在审核中");
                            return;
                        }
                        setSelectorPosition(posInData, tv);
                        if (isReviewPassed) {
                            onFormChanged();
                        }
                    }
                });
            }

            @Override
            protected void onBindModelView(int model, boolean isSelector, RBaseViewHolder holder, int posInData, RentWeekTime bean) {
                super.onBindModelView(model, isSelector, holder, posInData, bean);

                TextView textView = (TextView) holder.v(R.id.text_view);
                textView.setSelected(isSelector);
                if (isSelector) {
                    textView.setTextColor(getColor(R.color.white));
                } else {
                    textView.setTextColor(getColor(R.color.main_text_color));
                }
            }

        };

        skillsAdapter = new RModelAdapter<SkillInfo>(mActivity) {

            {
                setModel(RModelAdapter.MODEL_MULTI);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.item_single_main_text_view_2;
                }
                return R.layout.item_rent_skill;
            }

            @Override
            public int getItemCount() {
                //不在审核中才出现添加技能
                if (mAllDatas.size() < 3) {
                    if (!isUnderReview) {
                        return mAllDatas.size() + 1;
                    } else {
                        return mAllDatas.size();
                    }
                } else {
                    return mAllDatas.size();
                }
            }

            @Override
            public int getItemType(int position) {
                //不在审核中才能添加技能
                if (!isUnderReview) {
                    // Type 1 marks the trailing add row under the same conditions as the extra
                    // count. All other rows take the default type, which the bind code treats as
                    // 0.
                    if (isLast(position) && mAllDatas.size() < 3) {
                        return 1;
                    } else {
                        return super.getItemType(position);
                    }
                } else {
                    return super.getItemType(position);
                }
            }

            @Override
            protected void onBindCommonView(RBaseViewHolder holder, final int position, final SkillInfo bean) {

                if (getItemType(position) == 0) {
                    TextView title = holder.tv(R.id.title);
                    final TextView title_skill_content = holder.tv(R.id.tv_time);
                    final TextView tvDelete = holder.tv(R.id.tv_delete);
                    final ImageView iv = holder.imgV(R.id.iv_delete);
                    final LinearLayout center_layout = (LinearLayout) holder.v(R.id.center_layout);
                    final ImageView iv_skill_status = holder.imgV(R.id.iv_skill_status);
                    iv.setImageResource(skill_delete_icon);
                    final SkillInfo skillInfo = bean;

                    title.setText(bean.getTitle());
                    // Money is stored in hundredths and shown with two decimals: 1550 displays as
                    // 15.50元.
                    title_skill_content.setText(String.format(Locale.CHINA, "%.2f元", bean.getMoney() / 100f));

                    // The row's look follows `skillStatus`: 1 original, 2 deleted, 4 modified, 0
                    // added. Any other value leaves the recycled view as it was.
                    if (bean.skillStatus == 1) {
                        //原有技能
                        showSkillStatusUI(1, center_layout, iv_skill_status, tvDelete, iv);
                    } else if (skillInfo.skillStatus == 2) {
                        //删除
                        showSkillStatusUI(2, center_layout, iv_skill_status, tvDelete, iv);
                    } else if (skillInfo.skillStatus == 4) {
                        //修改
                        showSkillStatusUI(4, center_layout, iv_skill_status, tvDelete, iv);
                    } else if (skillInfo.skillStatus == 0) {
                        //添加
                        showSkillStatusUI(0, center_layout, iv_skill_status, tvDelete, iv);
                    }

                    View.OnClickListener onSkillClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The restore text is only visible in status 2, so only a deleted
                            // skill reacts. Restoring sets it to 0 (added style), not back to 1,
                            // and then rechecks the form.
                            if (skillInfo.skillStatus == 0) {
                                // 新增不用做操作
                                ;
                            } else if (skillInfo.skillStatus == 1) {
                                //原有技能不做操作
                                ;
                            } else if (skillInfo.skillStatus == 2) {
                                //还原
                                skillInfo.skillStatus = 0;
                                showSkillStatusUI(0, center_layout, iv_skill_status, tvDelete, iv);
                                checkApplyModified();
                            } else if (skillInfo.skillStatus == 4) {
                                //修改
                                skillInfo.skillStatus = 4;
                            }
                        }
                    };
                    tvDelete.setOnClickListener(onSkillClick);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting is locked during review.
                            if (isUnderReview) {
                                T_.show("正在审核中");
                                return;
                            }
                            // After approval, the first delete shows the banner and enables submit
                            // once. A skill added this session (`isNewSkill`) is removed outright
                            // and the form is rechecked. An original skill is kept but marked 2,
                            // so submission leaves it out and it can be restored.
                            if (isReviewPassed) {
                                //删除技能
                                if (!isFormChange) {
                                    //判断一次,只更改一次,避免状态覆盖
                                    showModifyUI(true);
                                }
                                isFormChange = true;

                                if (bean.isNewSkill) {
                                    //新增技能
                                    skillsAdapter.deleteItem(position);
                                    checkApplyModified();
                                } else {
                                    //原有技能标记为删除
                                    showModifyUI(true);
                                    showSkillStatusUI(2, center_layout, iv_skill_status, tvDelete, iv);
                                    skillInfo.skillStatus = 2;
                                }
                            } else {
                                // Before approval only non-identified users remove rows here; an
                                // identified user who is neither passed nor reviewing gets no
                                // change from this tap.
                                if (!isIdent()) {
                                    //未认证时直接删除
                                    skillsAdapter.deleteItem(position);
                                }
                            }
                        }
                    });
                } else if (getItemType(position) == 1) {
                    TextView addSKill = holder.tv(R.id.add_skills);
                    addSKill.setText("+添加技能");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cap of three is checked again here. A picked skill is appended
                            // and, after approval, counts as a form change.
                            if (mAllDatas.size() >= 3) {
                                T_.show("不能超过三个技能");
                            } else {
                                startIView(new SelectWorkUIView(new Action1<SkillInfo>() {
                                    @Override
                                    public void call(SkillInfo skillInfo) {
                                        skillsAdapter.addLastItem(skillInfo);
                                        if (isReviewPassed) {
                                            onFormChanged();
                                        }
                                    }
                                }));
                            }
                        }
                    });

                }
            }
        };

        super.initOnShowContentLayout();
    }

    /**
     * 0  添加
     * 1  原有
     * 2  删除
     * 4  修改
     */
    private void showSkillStatusUI(int status, LinearLayout center_layout, ImageView iv_skill_status,
                                   TextView tvDelete, ImageView iv_delete) {
        // Status 0 and 1 look plain with the delete icon shown. Status 2 greys the row, shows the
        // deleted badge and restore text, and hides the delete icon. Status 4 shows the modified
        // badge. Other values change nothing.
        if (status == 0) {
            center_layout.setBackground(null);
            iv_skill_status.setVisibility(View.INVISIBLE);
            tvDelete.setVisibility(View.INVISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            center_layout.setBackground(null);
            tvDelete.setVisibility(View.INVISIBLE);
            iv_skill_status.setVisibility(View.INVISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            center_layout.setBackgroundResource(R.color.base_color_disable);
            iv_skill_status.setImageResource(R.drawable.yishanchu_chuzhuxinxi_2);
            iv_skill_status.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.INVISIBLE);
        } else if (status == 4) { // 已修改
            center_layout.setBackground(null);
            iv_skill_status.setImageResource(R.drawable.yigaidong_chuzhuxinxi);
            tvDelete.setVisibility(View.INVISIBLE);
            iv_skill_status.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        }
    }

    private void showModifyUI(boolean isShowState) {
        // One flag drives both the banner and the button's enabled state; the banner text is set
        // even when hidden, ready for the next show.
        text_status.setVisibility(isShowState ? View.VISIBLE : View.GONE);
        tv_submit.setEnabled(isShowState);
        text_status.setText("出租信息有所修改,请提交审核");
    }


    /**
     * A change after approval (city, week day, new skill). Only the first change forces a rebind, so the status text
     * and submit button pick up the new flag; the rebind runs on the next layout pass, after isFormChange is set.
     * Later changes only rerun checkApplyModified.
     */
    private void onFormChanged() {
        if (!isFormChange) {
            getRExBaseAdapter().notifyDataSetChanged();
        }
        isFormChange = true;
        checkApplyModified();
    }

    /**
     * 检查表单是否修改
     */
    private void checkApplyModified() {
        // Skips the check until both adapters and a city exist. `fromInfo` must also be set, which
        // only happens when the record had idle times.
        if (skillsAdapter == null || weekAdapter == null || mCityBean == null) {
            return;
        }
        List<SkillInfo> skillInfos = skillsAdapter.getAllDatas();

        List<RentWeekTime> weekDatas = weekAdapter.getSelectorData();

        // Code and name must both match the baseline; picking another city and then the original
        // again gives 0.
        int cCode = fromInfo.cityBean.getC().equals(mCityBean.getC()) && fromInfo.cityBean.getN().equals(mCityBean.getN()) ? 0 : 1;

        // Compares the adapter's list with the baseline clones using `SkillInfo` equality,
        // including items marked deleted that are still in the adapter.
        boolean skill = skillInfos.equals(fromInfo.skillInfos);

        boolean week = RentWeekTime.compare(fromInfo.weekTimes, weekDatas);


        // When the city, skills and days all match, the banner hides and submit is disabled again,
        // so undoing every change returns to the approved state.
        if (cCode == 0 && skill && week) {
            showModifyUI(false);
        } else {
            showModifyUI(true);
        }
    }

    /**
     * 提交审核资料
     */
    private void commitApplyProfile() {
        // Skills marked deleted (2) are left out; every other status is submitted.
        List<SkillInfo> skillInfos = new ArrayList<>();
        List<RentWeekTime> weekDatas = null;
        if (weekAdapter != null) {
            weekDatas = weekAdapter.getSelectorData();
        }

        if (skillsAdapter != null) {
            for (SkillInfo skillInfo : skillsAdapter.getAllDatas()) {
                if (skillInfo.skillStatus != 2) {
                    //删除的技能不加入
                    skillInfos.add(skillInfo);
                }
            }
        }

        // Validation order is skills, then days, then city; the first missing one shows its toast
        // and stops the submit.
        if (skillInfos.isEmpty()) {
            T_.show("未选中技能");
            return;
        } else {
            if (weekDatas == null || weekDatas.isEmpty()) {
                T_.show("未选中出租时间");
                return;
            }
        }

        if (mCityBean == null) {
            T_.show("未选择城市");
            return;
        }

        //城市
        String cityCodeField = "city:" + mCityBean.getC();

        //周数
        JSONObject idleJson = new JSONObject();
        JSONArray idleArray = new JSONArray();
        try {
            for (RentWeekTime time : weekDatas) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("f", time.start);
                jsonObject.put("t", time.end);
                idleArray.put(jsonObject);
            }
            idleJson.put("idle", idleArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String idleField = "idle_time:" + idleJson.toString();

        //技能二级
        JSONObject skillJson = new JSONObject();
        JSONArray skillArray = new JSONArray();
        try {
            for (SkillInfo skillInfo : skillInfos) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", skillInfo.getType());
                jsonObject.put("subtype", skillInfo.getSubtype());
                jsonObject.put("money", skillInfo.getMoney());
                jsonObject.put("desc", "desc");
                skillArray.put(jsonObject);
            }
            skillJson.put("skill", skillArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String skillField = "skill:" + skillJson.toString();

        // The loading overlay is shown on start and hidden in `onEnd`, which runs for success and
        // failure alike.
        add(Api.service(RentService.class)
                .seallerApply(Param.buildInfoMap(cityCodeField, idleField, skillField))
                .compose(WalletHelper.<String>getTransformer())
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        HnLoading.show(mILayout);
                    }

                    @Override
                    public void onEnd(boolean isSucceed, boolean isFromCache, RException exception) {
                        super.onEnd(isSucceed, isFromCache, exception);
                        HnLoading.hide();
                    }

                    @Override
                    public void onSucceed(String bean) {
                        try {
                            JSONObject json = new JSONObject(bean);
                            int code = json.getInt("code");
                            L.d("commitapply : " + bean);

                            // Code 200 closes the screen. It toasts for a first application or a
                            // change, and says nothing for an identified user without changes. Any
                            // other code is reported as an unprocessed application.
                            if (code == 200) {
                                if (!isIdent()) {
                                    T_.show("申请成功");
                                } else if (isFormChange) {
                                    T_.show("修改成功");
                                }
                                finishIView();
                            } else {
                                T_.show("已有申请未处理");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    private TextView parseTextView(RBaseViewHolder holder, int textSizeSp) {
        // `setTextSize(int)` takes scaled pixels (sp), so 12 gives 12 sp in the dark text colour.
        TextView textVew = holder.tv(R.id.text_view);
        textVew.setTextColor(ContextCompat.getColor(mActivity, R.color.main_text_color_dark));
        textVew.setTextSize(textSizeSp);
        return textVew;
    }

    @Override
    public void onSkinChanged(ISkin skin) {
        super.onSkinChanged(skin);
    }

    public List<RentWeekTime> buildWeekByHour(List<HourDuration> hourDurations) {
        // Each stored duration maps to its week day, and the set drops entries equal under
        // `RentWeekTime`'s equality, so the returned list's order is not kept.
        Set<RentWeekTime> set = new HashSet<>();
        for (HourDuration from : hourDurations) {
            set.add(RentWeekTime.Hour2RentWeek(from));
        }
        return new ArrayList<>(set);
    }

    @Override
    protected LayoutState getDefaultLayoutState() {
        // Identified users start in the loading state until `fillData` calls `showContentLayout`;
        // others get the default state.
        return isIdent() ? LayoutState.LOAD : super.getDefaultLayoutState();
    }

    /**
     * 一天24小时
     */
    public static class HourDuration {

        private int f;
        private int t;

        public int getF() {
            return f;
        }

        public void setF(int f) {
            this.f = f;
        }


        public int getT() {
            return t;
        }

        public void setT(int t) {
            this.t = t;
        }

    }

    /**
     * Holds the loaded city, days and skills for `checkApplyModified`; the constructor stores the
     * given references as they are.
     */
    public static class ApplyFormInfo {

        private CitySelectControl.CityBean cityBean;
        private List<RentWeekTime> weekTimes;
        private List<SkillInfo> skillInfos;

        public ApplyFormInfo(CitySelectControl.CityBean cityBean, List<RentWeekTime> weekTimes, List<SkillInfo> skillInfos) {
            this.cityBean = cityBean;
            this.weekTimes = weekTimes;
            this.skillInfos = skillInfos;
        }

    }

}
