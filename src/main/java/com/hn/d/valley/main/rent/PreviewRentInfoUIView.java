/*
 * A screen showing a saved rent listing taken from a SkillBeanModel. It has five rows: city, a
 * rent-time header, a four-column weekday grid, a skills header and a skills list.
 * initOnShowContentLayout first sets the city from the last known location and builds the weekday
 * and skill adapters. It then runs the base setup and calls fillData. fillData parses the model's
 * JSON strings, fills the skill adapter, marks the saved weekdays as selected, replaces the city
 * with the model's city and refreshes the outer list. The two inner adapters are fields because
 * both the row binders and fillData use them.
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
import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.skin.ISkin;
import com.angcyo.uiview.utils.Json;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.widget.ItemInfoLayout;
import com.hn.d.valley.bean.SkillBeanModel;
import com.hn.d.valley.bean.SkillSubBean;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.control.SkillListControl;
import com.hn.d.valley.main.other.city.CitySelectControl;
import com.hn.d.valley.start.SpaceItemDecoration;
import com.hn.d.valley.sub.other.ItemRecyclerUIView;
import com.hn.d.valley.utils.RAmap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览原出租信息界面
 */
public class PreviewRentInfoUIView extends ItemRecyclerUIView<ItemRecyclerUIView.ViewItemInfo> {

    /**
     * Multi-select weekday adapter. The grid row attaches it and loads the weekdays, and fillData
     * marks selections on it.
     */
    private RModelAdapter<RentWeekTime> weekAdapter;
    private RModelAdapter<SkillInfo> skillsAdapter;

    /**
     * Set from the last location at startup, then overwritten by the model's city in fillData. The
     * city row shows an empty name while it is null.
     */
    private CitySelectControl.CityBean mCityBean;

    private SkillBeanModel skillBeanModel;

    public PreviewRentInfoUIView(SkillBeanModel model) {
        this.skillBeanModel = model;
    }

    @Override
    protected TitleBarPattern getTitleBar() {


        return super.getTitleBar()
                .setTitleString("原出租信息");
    }

    @Override
    public void onViewShowFirst(Bundle bundle) {

        super.onViewShowFirst(bundle);
    }

    /**
     * json解析 添加数据
     */
    private void fillData(SkillBeanModel model) {
        // The skill and idle-time fields are JSON objects whose "skill" and "idle" keys hold JSON
        // array strings. Those arrays are parsed again into SkillSubBean and HourDuration lists. A
        // missing key throws JSONException, which skips everything after it, including the city
        // update and the refresh.
        try {
            SkillBeanModel skillBeanModel = this.skillBeanModel;
            JSONObject jsonObject = new JSONObject(skillBeanModel.getSkill());
            String skills = jsonObject.getString("skill");

            JSONObject hourObject = new JSONObject(skillBeanModel.getIdle_time());
            String hours = hourObject.getString("idle");

            List<RentMsgUIView.HourDuration> hours2 = Json.from(hours, TypeBuilder.newInstance(List.class)
                    .addTypeParam(RentMsgUIView.HourDuration.class).build());

            List<SkillSubBean> skills2 = Json.from(skills, TypeBuilder.newInstance(List.class)
                    .addTypeParam(SkillSubBean.class).build());

            // A null or empty skill list leaves the skill adapter unchanged.
            if (skills2 != null && skills2.size() > 0) {
                List<SkillInfo> skillInfos = new ArrayList<>();
                for (SkillSubBean bean : skills2) {
                    // Each skill's title is looked up from its type and subtype, and its money is
                    // copied as is.
                    String skillSubTitle = SkillListControl.INSTANCE.getSkillSubTitle(bean.getType(), bean.getSubtype());
                    SkillInfo skillInfo = new SkillInfo(bean.getType(), bean.getSubtype(), bean.getMoney(), skillSubTitle);
                    skillInfos.add(skillInfo);
                }
                skillsAdapter.resetData(skillInfos);

            }

            // Hour ranges are folded into distinct week entries. Each entry's id is then used as a
            // selection position in weekAdapter. The set has no fixed order, so selections are
            // made in any order.
            if (hours2 != null && hours2.size() != 0) {
                List<RentWeekTime> weekTimes = buildWeekByHour(hours2);
                for (RentWeekTime weekTime : weekTimes) {
                    weekAdapter.setSelectorPosition(weekTime.getId());

                }
            }


            // The model's city always replaces the location-based city set at startup.
            mCityBean = new CitySelectControl.CityBean(skillBeanModel.getCity_code(), skillBeanModel.getCity());

            // Refreshes the outer list so the city row rebinds with the new name.
            getRExBaseAdapter().notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // View types 2 and 4 both use the recycler layout. Any type outside 0 to 4 falls back to
        // the info layout.
        if (viewType == 0) {
            return com.hn.d.valley.R.layout.item_rent_msg_top;
        } else if (viewType == 1 || viewType == 3) {

            return com.hn.d.valley.R.layout.item_single_main_text_view;
        } else if (viewType == 2){
            return com.hn.d.valley.R.layout.item_recyclerview_2;

        }else if (viewType == 4){
            return com.hn.d.valley.R.layout.item_recyclerview_2;

        }
        return com.hn.d.valley.R.layout.item_info_layout;
    }

    @Override
    protected void createItems(final List<ViewItemInfo> items) {
        // One offset serves two uses: the spacing for the two header rows, and half of it as the
        // gap under each skill row.
        final int offset = this.mActivity.getResources().getDimensionPixelOffset(com.hn.d.valley.R.dimen.base_xhdpi);

        // Rows are added in display order: city, rent-time header, weekday grid, skills header,
        // skills list.
        items.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int position, ViewItemInfo viewItemInfo) {
                ItemInfoLayout itemInfoLayout = holder.v(com.hn.d.valley.R.id.item_info_layout);
                holder.tv(com.hn.d.valley.R.id.text_view);
                itemInfoLayout.setItemText("所在城市");
                itemInfoLayout.setItemDarkText(mCityBean == null ? "" : mCityBean.getN());
            }

        }));

        items.add(ViewItemInfo.build(new ItemOffsetCallback(offset) {
            @Override
            public void onBindView(RBaseViewHolder holder, int position, ViewItemInfo viewItemInfo) {
                // parseTextView sets the base size to 12 before the span styles the leading title.
                TextView textView = parseTextView(holder, 12);
                SpannableStringUtils.Builder creator = SpannableStringUtils.getBuilder("出租时间")
                        .setTextSize(ScreenUtil.dip2px(14))
                        .setForegroundColor(ContextCompat.getColor(mActivity, com.hn.d.valley.R.color.main_text_color))
                        .append(" (根据您的时间安排,可多选哦)");

                textView.setText(creator.create());
            }
        }));
        items.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int position, ViewItemInfo viewItemInfo) {
                RRecyclerView recyclerView = holder.v(com.hn.d.valley.R.id.recycler_view);
                // Four columns, matching the quarter-screen cell width set in weekAdapter.
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));


                // Binding can repeat, so the decoration is only added once rather than stacked.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(1));
                }

                recyclerView.setAdapter(weekAdapter);
                List<RentWeekTime> weeks = RentWeekTime.weeks();

                // The weekday list is reloaded from RentWeekTime.weeks() on every bind of this
                // row.
                weekAdapter.resetData(weeks);
            }
        }));

        items.add(ViewItemInfo.build(new ItemOffsetCallback(offset) {
            @Override
            public void onBindView(RBaseViewHolder holder, int position, ViewItemInfo viewItemInfo) {

                TextView textView = parseTextView(holder, 12);
                SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("技能")
                        .setTextSize(ScreenUtil.dip2px(14))
                        .setForegroundColor(ContextCompat.getColor(mActivity, com.hn.d.valley.R.color.main_text_color))
                        .append(" (最多三个)");
                textView.setText(builder.create());
            }
        }));
        items.add(ViewItemInfo.build(new ItemCallback() {
            @Override
            public void onBindView(RBaseViewHolder holder, int position, ViewItemInfo viewItemInfo) {
                RRecyclerView recyclerView = holder.v(com.hn.d.valley.R.id.recycler_view);
                recyclerView.setBackgroundResource(com.hn.d.valley.R.color.chat_bg_color);
                View v = holder.v(com.hn.d.valley.R.id.fl_recycler);
                // Removes the container padding so the skill rows span the full width.
                v.setPadding(0, 0, 0, 0);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            // Example: an offset of 20 px leaves 10 px under each skill row.
                            outRect.bottom = (offset / 2);
                        }
                    });
                }
                recyclerView.setAdapter(skillsAdapter);


            }
        }));
    }

    /**
     * The adapters must exist before fillData runs, since it writes into both; fillData is
     * therefore called last.
     */
    @Override
    protected void initOnShowContentLayout() {

        AmapBean lastLocation = RAmap.getLastLocation();
        if (lastLocation != null) {
            // A null or empty city code becomes "", while the city name is passed as given.
            String cityCode = TextUtils.isEmpty(lastLocation.getCityCode()) ? "" : lastLocation.getCityCode();
            mCityBean = new CitySelectControl.CityBean(cityCode, lastLocation.getCity());
        }
        weekAdapter = new RModelAdapter<RentWeekTime>(mActivity) {
            {
                // The instance initializer switches the adapter to multi-select before any data is
                // bound.
                setModel(RModelAdapter.MODEL_MULTI);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return com.hn.d.valley.R.layout.item_text_2;
            }

            @Override
            public int getItemCount() {
                return mAllDatas.size();
            }

            @Override
            protected void onBindCommonView(RBaseViewHolder holder, int position, RentWeekTime bean) {
                TextView textView = holder.v(com.hn.d.valley.R.id.text_view);
                // A quarter of the screen width per cell fills the four-column grid.
                textView.setWidth(ScreenUtil.getScreenWidth() / 4);
                textView.setText(bean.day);
                textView.setTextColor(getColor(com.hn.d.valley.R.color.main_text_color));
            }

            @Override
            protected void onBindModelView(int model, boolean isSelector, RBaseViewHolder holder, int position, RentWeekTime bean) {
                super.onBindModelView(model, isSelector, holder, position, bean);
                TextView textView = holder.v(com.hn.d.valley.R.id.text_view);

                // setSelected drives the view's selected state, and the text color follows it:
                // white when selected, otherwise the main text color.
                textView.setSelected(isSelector);
                if (isSelector) {
                    textView.setTextColor(getColor(com.hn.d.valley.R.color.white));
                } else {
                    textView.setTextColor(getColor(com.hn.d.valley.R.color.main_text_color));
                }
            }


        };
        skillsAdapter = new RModelAdapter<SkillInfo>(mActivity) {
            {
                setModel(RModelAdapter.MODEL_MULTI);

            }

            @Override
            protected int getItemLayoutId(int viewType) {
                // Type 1 is the "add skill" row. Any other type uses the skill row layout; the
                // type comes from the base adapter.
                if (viewType == 1) {

                    return com.hn.d.valley.R.layout.item_single_main_text_view_2;
                }
                return com.hn.d.valley.R.layout.item_rent_skill;
            }

            @Override
            public int getItemCount() {
                return mAllDatas.size();
            }


            @Override
            public int getItemType(int position) {
                return super.getItemType(position);
            }

            @Override
            protected void onBindCommonView(final RBaseViewHolder holder, final int position, final SkillInfo bean) {
                if (getItemType(position) == 0) {
                    final TextView title = holder.tv(com.hn.d.valley.R.id.title);
                    final TextView timeTv = holder.tv(com.hn.d.valley.R.id.tv_time);
                    final TextView delete = holder.tv(com.hn.d.valley.R.id.tv_delete);
                    final ImageView iv_delete = holder.imgV(com.hn.d.valley.R.id.iv_delete);
                    LinearLayout linearLayout = (LinearLayout) holder.v(com.hn.d.valley.R.id.center_layout);
                    holder.imgV(com.hn.d.valley.R.id.iv_skill_status);
                    // Existing skills show an "已添加" label in place of the delete icon.
                    iv_delete.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                    delete.setText("已添加");
                    title.setText(bean.getTitle());
                    // Money is divided by 100 and shown with two decimals. For example, 1500
                    // becomes "15.00元". Locale.CHINA keeps the decimal point as '.'.
                    timeTv.setText(String.format(Locale.CHINA, "%.2f元", bean.getMoney() / 100.0F));

                } else if (getItemType(position) == 1) {
                    TextView addv = holder.tv(com.hn.d.valley.R.id.add_skills);
                    addv.setText("+添加技能");

                }

            }
        };

        super.initOnShowContentLayout();
        fillData(skillBeanModel);


    }

    /**
     * TextView.setTextSize(float) takes the size in sp. This also sets the dark text color used by
     * both header rows.
     */
    private TextView parseTextView(RBaseViewHolder holder, int size) {
        TextView textView = holder.tv(com.hn.d.valley.R.id.text_view);
        textView.setTextColor(ContextCompat.getColor(mActivity, com.hn.d.valley.R.color.main_text_color_dark));
        textView.setTextSize(size);
        return textView;
    }

    @Override
    public boolean needForceMeasure() {
        return true;
    }

    @Override
    protected UIBaseView.LayoutState getDefaultLayoutState() {
        return super.getDefaultLayoutState();
    }

    @Override
    public void onSkinChanged(ISkin skin) {
        super.onSkinChanged(skin);

    }

    /***
     * 把日期数据转换为周期的形式
     */
    public List<RentWeekTime> buildWeekByHour(List<RentMsgUIView.HourDuration> hourDurationList) {
        // Each hour range becomes one RentWeekTime, and the set drops entries it treats as equal.
        // The returned list follows HashSet iteration order, not the input order.
        Set<RentWeekTime> weekTimeHashSet = new HashSet<>();

        for (RentMsgUIView.HourDuration hourDuration : hourDurationList) {
            RentWeekTime time = RentWeekTime.Hour2RentWeek(hourDuration);
            weekTimeHashSet.add(time);
        }

        return new ArrayList<RentWeekTime>(weekTimeHashSet);


    }
}
