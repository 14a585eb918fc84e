/*
 * Shows the current user's rental management screen: one list item holding the listing city and a
 * nested list of up to three skill rows, plus a title-bar toggle that switches between visible and
 * hidden rental states. Each time the view is shown, loadRentInfo fetches the user's seller
 * skills. fillData then stores the city in mCityBean and pushes the skills into skillsAdapter
 * before refreshing the outer adapter, so onBindView rebinds. The constructor's mRentState decides
 * whether the toggle appears at all, while currentRentState tracks the live state that the toggle
 * flips between 2 and 3. skillsAdapter is created in initOnShowContentLayout and is read by both
 * fillData and onBindView.
 */
package com.hn.d.valley.main.rent;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.github.utilcode.utils.SpannableStringUtils;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.dialog.UIDialog;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.skin.ISkin;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.widget.ItemInfoLayout;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.SkillBeanModel;
import com.hn.d.valley.bean.SkillBeanModel2;
import com.hn.d.valley.bean.UserSkillBean2;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.other.city.CitySelectControl;
import com.hn.d.valley.main.other.city.CitySelectUIView;
import com.hn.d.valley.service.RentService;
import com.hn.d.valley.skin.SkinUtils;
import com.hn.d.valley.sub.other.ItemRecyclerUIView;
import com.hn.d.valley.utils.RAmap;
import com.hn.d.valley.widget.HnButton;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RentManagerUIView2 extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    public static final String TAG = "RentManagerUIView2";
    /**
     * State passed in at construction and only assigned there; only 2 and 3 count as applied (see
     * isIdent), and it also picks the initial title-bar icon.
     */
    private int mRentState;
    private ImageView iv_state;
    private boolean isNotApply;
    private boolean isUnderReview;
    private boolean isReviewPassed;
    private boolean isSelectCity;
    private ApplyFormInfo fromInfo;
    private CitySelectControl.CityBean mCityBean;
    private boolean isFormChange;
    private RModelAdapter<SkillBeanModel2> skillsAdapter;
    /**
     * Live rental state that the title-bar toggle flips between 2 (icon top_res) and 3 (icon
     * top_hide_res); it starts equal to mRentState.
     */
    private int currentRentState;
    private SkillBeanModel previewSkillModel;
    private TextView text_status;
    private HnButton tv_submit;

    /**
     * Drawable ids chosen per skin in the constructor; they stay 0 when the skin value is not 1, 2
     * or 3.
     */
    private int top_res;
    private int top_hide_res;
    private int week_selector;

    /**
     * Initialised to the black icon, so a skin outside 1 to 3 still has an add-row image.
     */
    private int skill_delete_icon = R.drawable.add_skill_rent_black;

    /**
     * Seeds both state fields from the argument, then picks the skin-specific drawables, which
     * getTitleBar and the skill adapter read later.
     */
    public RentManagerUIView2(int state) {
        L.d(TAG, "state : " + state);
        mRentState = state;
        currentRentState = mRentState;
        // 1:黑色 2:绿色 3:蓝色 皮肤
        switch (SkinUtils.getSkin()) {
            case 1:
                top_res = R.drawable.top_keyuyue_black;
                top_hide_res = R.drawable.top_yinshen_black;
                week_selector = R.drawable.week_check_selector_black;
                skill_delete_icon = R.drawable.add_skill_rent_black;
                break;
            case 2:
                top_res = R.drawable.top_keyuyue_green;
                top_hide_res = R.drawable.top_yinshen_green;
                week_selector = R.drawable.week_check_selector_green;
                skill_delete_icon = R.drawable.add_skill_rent_green;
                break;
            case 3:
                top_res = R.drawable.top_keyuyue_blue;
                top_hide_res = R.drawable.top_yinshen_blue;
                week_selector = R.drawable.week_check_selector_blue;
                skill_delete_icon = R.drawable.add_skill_rent_blue;
                break;
        }
    }

    /**
     * View types of skillsAdapter: rows backed by a skill use EDIT_SKILL_TYPE, and any row past
     * the end of the data uses ADD_SKILL_TYPE.
     */
    public static final int EDIT_SKILL_TYPE = 0;
    public static final int ADD_SKILL_TYPE = 1;

    /**
     * Adds one right-hand image button that is visible only when isIdent();
     * initOnShowContentLayout later fetches it as child 0 of the right control layout.
     */
    @Override
    protected TitleBarPattern getTitleBar() {
        int margin = getDimensionPixelOffset(R.dimen.base_xhdpi);
        return super.getTitleBar()
                .setTitleString("出租信息")
                .addRightItem(TitleBarPattern.buildImage(top_res, v -> {
                    if (!isIdent()) {
                        return;
                    }
                    ImageView imageView = (ImageView) v;
                    // From state 2 the user must confirm a dialog before the icon switches to
                    // hidden and flag 0 is sent; from state 3 the switch back to top_res with flag
                    // 1 is immediate; any other state does nothing.
                    if (currentRentState == 2) {
                        startIView(UIDialog.build()
                                .setDialogContent("确定要隐身吗?隐身后其他人将无法在首页看到你的信息。")
                                .setOkListener(v1 -> {
                                    updateStateIcon(0, imageView);
                                    stateUpdate(0);
                                }));
                    } else if (currentRentState == 3) {
                        updateStateIcon(1, imageView);
                        stateUpdate(1);
                    }
                }).setRightMargin(margin).setVisibility(isIdent() ? View.VISIBLE : View.GONE));
    }

    /**
     * Flag 1 shows top_res and tags the view "on"; flag 0 shows top_hide_res and clears the tag;
     * other flags change nothing.
     */
    private void updateStateIcon(int stateFlag, ImageView view) {
        if (stateFlag == 1) {
            view.setImageResource(top_res);
            view.setTag("on");
        } else if (stateFlag == 0) {
            view.setImageResource(top_hide_res);
            view.setTag(null);
        }

    }

    /**
     * Flips currentRentState between 2 and 3 before the request is sent, then posts the flag for
     * the current user account. Example: from state 2, currentRentState becomes 3 and state:0 is
     * sent.
     */
    private void stateUpdate(int stateFlag) {
        if (currentRentState == 2) {
            currentRentState = 3;
        } else if (currentRentState == 3) {
            currentRentState = 2;
        }
        add(Api.service(RentService.class)
                .stateUpdate(Param.buildInfoMap("uid:" + UserCache.getUserAccount(),
                        "state:" + stateFlag))
                .compose(Rx.transformer(String.class))
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String entity) {
                        super.onSucceed(entity);
                    }

                    @Override
                    public void onError(int code, String err) {
                        super.onError(code, err);
                    }
                }));
    }

    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);
        // Both first and later shows reload, so the skills and city are fetched again each time
        // the view comes back to the front.
        loadRentInfo(isIdent());
    }

    @Override
    public void onViewShowNotFirst(Bundle bundle) {
        super.onViewShowNotFirst(bundle);
        loadRentInfo(isIdent());
    }

    /**
     * Sends a city code to the server; fillData calls it to store the located city when the server
     * returned none.
     */
    private void citySet(String cityCode) {
        add(Api.service(RentService.class)
                .citySet(Param.buildInfoMap("city:" + cityCode))
                .compose(Rx.transformer(String.class))
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String s) {
                        super.onSucceed(s);
                    }
                }));
    }

    /**
     * 加载卖家技能信息
     */
    private void loadRentInfo(boolean isIdent) {
        // Requests seller skills with touid set to the current user and type 0; a success goes to
        // fillData, and a missing network shows a retry layout whose click repeats this call with
        // the same argument.
        add(Api.service(RentService.class)
                .sellerSkill(Param.buildInfoMap("touid:" + UserCache.getUserAccount(),
                        "type:0"))
                .compose(Rx.transformer(UserSkillBean2.class))
                .subscribe(new BaseSingleSubscriber<UserSkillBean2>() {
                    @Override
                    public void onSucceed(UserSkillBean2 userSkillBean2) {
                        super.onSucceed(userSkillBean2);
                        fillData(userSkillBean2);

                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        showNonetLayout(v -> loadRentInfo(isIdent));
                    }
                }));
    }

    /**
     * Always leaves the loading state first, even for a null bean. The city comes from the server
     * when present, otherwise from the last map location; with neither, mCityBean keeps its
     * earlier value.
     */
    private void fillData(UserSkillBean2 bean) {
        showContentLayout();
        if (bean == null) {
            return;
        }
        String city = bean.getCity();
        String cityname = bean.getCityname();
        if (TextUtils.isEmpty(city)) {
            AmapBean amapBean = RAmap.getLastLocation();
            if (amapBean != null) {
                // A null location code becomes an empty string, so citySet never receives null.
                String cityCode = TextUtils.isEmpty(amapBean.getCityCode()) ? "" : amapBean.getCityCode();
                // city is empty on this branch, so the bean takes the located city code and name.
                mCityBean = new CitySelectControl.CityBean(cityCode, amapBean.getCity());
                citySet(cityCode);
            }
        } else {
            mCityBean = new CitySelectControl.CityBean(city, cityname);
        }

        List<SkillBeanModel2> model = bean.getSkill();
        // Replaces the skill rows, then refreshes the outer adapter so onBindView rebinds the city
        // text and reattaches skillsAdapter.
        skillsAdapter.resetData(model);
        getRExBaseAdapter().notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.view_rent_manager;
    }

    /**
     * 是否已申请
     */
    private boolean isIdent() {
        // Only states 2 and 3 count as applied; every other value hides the toggle and ignores its
        // clicks.
        return mRentState == 2 || mRentState == 3;
    }

    @Override
    protected void createItems(List<ViewItemInfo> items) {
        // The single outer row; its onBindView runs on every outer rebind, such as after fillData.
        items.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int posInData, ViewItemInfo dataBean) {
                TextView tvCity = holder.tv(R.id.tv_city);
                TextView tvSkillDesc = holder.tv(R.id.tv_skill_desc);
                TextView tvSkill = holder.tv(R.id.tv_skill);
                ItemInfoLayout cityLayout = (ItemInfoLayout) holder.v(R.id.item_info_layout);
                // Each heading is its main label followed by a 12dp-sized suffix.
                CharSequence spannable = SpannableStringUtils
                        .getBuilder("技能服务")
                        .append(" (1-3个)")
                        .setTextSize(ScreenUtil.dip2px(12))
                        .create();
                tvSkill.setText(spannable);
                spannable = SpannableStringUtils
                        .getBuilder("挂单城市")
                        .append(" (选择热门城市,可以增加被下单的概率)")
                        .setTextSize(ScreenUtil.dip2px(12))
                        .create();
                tvCity.setText(spannable);

                // The applied-state hint is set only when isIdent(); otherwise the layout's own
                // text stays.
                if (isIdent()) {
                    tvSkillDesc.setText("出售中的技能,修改单价和时间不需要再次审核");
                }

                // Placeholder text is used when mCityBean is null or has an empty name; a named
                // city is written only while isSelectCity is false.
                if (mCityBean != null) {
                    if (TextUtils.isEmpty(mCityBean.getN())) {
                        cityLayout.setItemText("所在城市");
                    } else {
                        if (!isSelectCity) {
                            cityLayout.setItemText(mCityBean.getN());
                        }
                    }
                } else {
                    cityLayout.setItemText("所在城市");
                }


                // Opens the city picker seeded with the current mCityBean.
                cityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CitySelectUIView.start(mILayout, true, mCityBean, new Action1<CitySelectControl.CityBean>() {
                            @Override
                            public void call(CitySelectControl.CityBean cityBean) {
                            }
                        });
                    }
                });

                RRecyclerView recyclerView = holder.v(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                // Removing before adding keeps the decoration from stacking each time the row is
                // rebound.
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setAdapter(skillsAdapter);

            }
        }));
    }

    /**
     * Adds a gap of half of base_xhdpi below every skill row.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = mActivity.getResources().getDimensionPixelOffset(R.dimen.base_xhdpi) / 2;
        }
    };

    private List<SkillInfo> mSkillInfos = new ArrayList<>();


    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        ViewGroup rightLayout = getUITitleBarContainer().getRightControlLayout();
        // Index 0 is the single right item added in getTitleBar, so the title bar must already be
        // built.
        iv_state = (ImageView) rightLayout.getChildAt(0);

        // The icon follows the constructed state rather than currentRentState; states other than 2
        // and 3 keep the top_res icon set in getTitleBar.
        if (mRentState == 2) {
            iv_state.setImageResource(top_res);
        } else if (mRentState == 3) {
            iv_state.setImageResource(top_hide_res);
        }

        // skillsAdapter is assigned only here, so this must run before fillData or onBindView use
        // it.
        skillsAdapter = new RModelAdapter<SkillBeanModel2>(mActivity) {

            @Override
            protected int getItemLayoutId(int viewType) {
                if (viewType == ADD_SKILL_TYPE) {
                    return R.layout.item_add_skill;
                }
                return R.layout.item_rent_skill_view;
            }

            @Override
            public int getItemType(int position) {
                // Positions inside the data are skill rows and the rest are add rows. Example:
                // with two skills, positions 0 and 1 are edit rows and 2 is the add row.
                if (position < mAllDatas.size()) {
                    return EDIT_SKILL_TYPE;
                } else {
                    return ADD_SKILL_TYPE;
                }
            }

            @Override
            protected void onBindCommonView(RBaseViewHolder holder, int position, SkillBeanModel2 model) {
                if (getItemType(position) == ADD_SKILL_TYPE) {
                    // The add row shows the skin's add icon and opens SelectWorkUIView2 with the
                    // current skill list.
                    holder.imgV(R.id.iv_add_skill).setImageResource(skill_delete_icon);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startIView(new SelectWorkUIView2(skillsAdapter.getAllDatas(), new Action1<SkillBeanModel2>() {
                                @Override
                                public void call(SkillBeanModel2 o) {
                                }
                            }));
                        }
                    });
                } else if (getItemType(position) == EDIT_SKILL_TYPE) {
                    TextView tvTitle = holder.tv(R.id.tv_title);
                    TextView tvStatus = holder.tv(R.id.tv_status);
                    // Hidden first so a reused holder drops any earlier status; status 1, and any
                    // value other than 0 or 2, leaves it hidden.
                    tvStatus.setVisibility(View.GONE);
                    if (model != null) {
                        tvTitle.setText(model.getTitle());
                        if (model.getStatus() == 1) {
                            tvStatus.setVisibility(View.GONE);
                        } else if (model.getStatus() == 0) {
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("审核中..");
                        } else if (model.getStatus() == 2) {
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("平台已下架该技能,请重新申请新技能");
                        }

                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each skill row opens EditSkillUIView for its own model.
                            startIView(new EditSkillUIView(model));
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // The count is fixed at three, in line with the 1-3 limit in the heading: with
                // three skills no add row shows, and with none all three rows are add rows.
                return 3;
            }
        };

    }



    @Override
    public void onViewShow(Bundle bundle) {
        super.onViewShow(bundle);
    }

    private TextView parseTextView(RBaseViewHolder holder, int id) {
        TextView textView = holder.tv(R.id.text_view);
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.main_text_color_dark));
        textView.setTextSize(id);
        return textView;
    }

    @Override
    public void onSkinChanged(ISkin skin) {
        super.onSkinChanged(skin);

    }

    @Override
    protected LayoutState getDefaultLayoutState() {
        // The view starts in the loading layout, and fillData leaves it through showContentLayout.
        return LayoutState.LOAD;
    }
}
