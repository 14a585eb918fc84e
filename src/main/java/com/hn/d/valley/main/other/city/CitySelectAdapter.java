/*
 * Adapter for the city picker that mixes four row kinds chosen by each item's itemType: 9 plain
 * city, 10 hot-city grid, 11 GPS location, 12 country. A type picks a layout in getItemLayoutId
 * and, for 10 to 12, a custom holder in createBaseViewHolder, and onBindCommonView casts the item
 * to the matching class. Selected rows use the skin's theme sub colour and unselected rows the
 * dark main text colour. Tapping a city passes its CityBean to the callback set through setAction.
 */
package com.hn.d.valley.main.other.city;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.utils.ScreenUtil;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseUIView;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.other.city.CitySelectControl.CityBean;
import com.hn.d.valley.utils.RAmap;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CitySelectAdapter extends RModelAdapter<AbsContactItem> {
    private Action1<CityBean> action;
    private BaseUIView muiview;

    public CitySelectAdapter(Context context, BaseUIView muiView) {
        super(context);
        muiview = muiView;
        setModel(2);
    }

    public void setAction(Action1<CityBean> action) {
        this.action = action;
    }

    @Override
    protected int getItemLayoutId(int i) {
        // Types 11 and 12 share the long-text layout, and unknown types fall back to the
        // single-text layout.
        if (i == 9) {
            return R.layout.item_single_main_text_view;
        }else if (i == 10){
            return R.layout.item_recyclerview;
        }else if (i == 11){
            return R.layout.item_text_long;
        }else if (i == 12){
            return R.layout.item_text_long;
        }
        return R.layout.item_single_main_text_view;
    }

    @Override
    public int getItemType(int position) {
        // The type comes from the item itself and must agree with its class, because the bind code
        // casts on it.
        return getAllDatas().get(position).getItemType();
    }

    @Override
    protected void onBindCommonView(RBaseViewHolder holder, int position, AbsContactItem itemData) {
        if (getItemType(position) == 9){
            final CityBean cityBean = ((CityItem) itemData).getBean();
            holder.tv(R.id.text_view).setText(cityBean.getN());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is marked selected before the callback runs. A null action still
                    // leaves the row highlighted.
                    setSelectorPosition(position);
                    if (action != null){
                        action.call(cityBean);
                    }
                }
            });
        }
        // Passing position lets the bound row know its place in the outer list.
        if (getItemType(position) == 10){//热门城市
            ((CityHotVH)holder).bind(((CityHotItem)itemData),position);
        }
        if (getItemType(position) == 11){//设置当前定位城市
            ((CityLocationVH)holder).bind(((CityLocationItem)itemData),position);
        }

        if (getItemType(position) == 12){
            ((CityCountryVH)holder).bind(((CountryItem)itemData));
        }
    }

    @Override
    protected void onBindModelView(int model, boolean isSelector, RBaseViewHolder holder, int posInModel, AbsContactItem dataBean) {
        // The super implementation runs first, then the text colour is set to match the selection
        // state.
        super.onBindModelView(model, isSelector, holder, posInModel, dataBean);
        if (isSelector) {
            onSelectorPosition(holder, posInModel, isSelector);
        } else {
            onUnSelectorPosition(holder, posInModel, isSelector);
        }
    }

    @Override
    protected boolean onSelectorPosition(final RBaseViewHolder holder, final int position, boolean isSelector) {
        // Only plain city and location rows are recoloured here. The hot-city row keeps its own
        // inner selection.
        if (getItemType(position) == 9 || getItemType(position) == 11){
            holder.tv(R.id.text_view).setTextColor(SkinHelper.getSkin().getThemeSubColor());
        }
        return true;
    }

    @Override
    protected boolean onUnSelectorPosition(RBaseViewHolder holder, int position, boolean isSelector) {
        if (getItemType(position) == 9 || getItemType(position) == 11){
            holder.tv(R.id.text_view).setTextColor(muiview.getColor(R.color.main_text_color_dark));
        }
        // When the hot-city row loses outer selection, for example after a plain city is tapped,
        // its grid is cleared so only one city stays highlighted.
        if (getItemType(position) == 10){
            ((CityHotVH)holder).unselectAll();
        }
        return true;
    }

    //----------------热门城市
    private List<CityBean> hotCityList = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list have
     * no effect. A null argument makes addAll throw.
     */
    public void setHotCityList(List<CityBean> hotCityList) {
        this.hotCityList.clear();
        this.hotCityList.addAll(hotCityList);
    }

    @Override
    protected RBaseViewHolder createBaseViewHolder(int viewType, View itemView) {
        // viewType is the itemType returned by getItemType.
        if (viewType == 10){
            return new CityHotVH(itemView, viewType);
        }else if (viewType == 11){
            return new CityLocationVH(itemView, viewType);
        }else if (viewType == 12){
            return new CityCountryVH(itemView, viewType);
        }
        return super.createBaseViewHolder(viewType, itemView);
    }

    private class CityHotVH extends RBaseViewHolder{
        /**
         * Adds a 10dp gap below every cell of the hot-city grid.
         */
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = ScreenUtil.dip2px(10);
            }
        };

        /**
         * Each hot-row holder owns its own inner adapter, which is reused across binds.
         */
        private RModelAdapter<CityBean> cityHotAdapter = new RModelAdapter<CityBean>(mContext) {
            {
                setModel(2);
            }

            @Override
            protected int getItemLayoutId(int i) {
                return R.layout.item_text;
            }

            @Override
            public int getItemCount() {
                // Counts every entry in mAllDatas.
                return mAllDatas.size();
            }

            @Override
            protected void onBindCommonView(RBaseViewHolder holder, final int position, final CityBean bean) {
                ((TextView)holder.v(R.id.text_view)).setText(bean.getN());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks outer position 1 as selected, which relies on the hot-city row
                        // sitting at index 1 of the outer list. The tapped cell inside the grid is
                        // then selected.
                        CitySelectAdapter.this.setSelectorPosition(1);
                        setSelectorPosition(position);
                        if (action != null){
                            action.call(bean);
                        }
                    }
                });
            }

            @Override
            protected void onBindModelView(int model, boolean isSelector, RBaseViewHolder holder, int posInModel, CityBean dataBean) {
                if (isSelector) {
                    onSelectorPosition(holder, posInModel, isSelector);
                } else {
                    onUnSelectorPosition(holder, posInModel, isSelector);
                }
            }

            @Override
            protected boolean onSelectorPosition(final RBaseViewHolder holder, final int position, boolean isSelector) {
                holder.tv(R.id.text_view).setTextColor(SkinHelper.getSkin().getThemeSubColor());
                return true;
            }

            @Override
            protected boolean onUnSelectorPosition(RBaseViewHolder holder, int position, boolean isSelector) {
                holder.tv(R.id.text_view).setTextColor(muiview.getColor(R.color.main_text_color_dark));
                return true;
            }
        };
        CityHotVH(View itemView,int viewType) {
            super(itemView,viewType);
        }

        void bind(CityHotItem item,int pos) {
            RecyclerView recyclerView = v(R.id.recycler_view);
            // The grid shows four cities per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
            // Removing before adding keeps repeated binds from stacking duplicate gaps.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setAdapter(cityHotAdapter);
            // Uses the item's four default cities until setHotCityList has supplied a non-empty
            // list.
            if (hotCityList == null || hotCityList.size() == 0){
                cityHotAdapter.resetData(item.getCityBeanList());
            }else{
                cityHotAdapter.resetData(hotCityList);
            }

        }



        public void unselectAll(){
            // After clearing the selection, the whole grid is redrawn so that every cell returns
            // to the unselected colour.
            cityHotAdapter.unSelectorAll(true);
            cityHotAdapter.notifyDataSetChanged();
        }
    }

    //--------------------定位
    private class CityLocationVH extends RBaseViewHolder{

        CityLocationVH(View itemView,int viewType) {
            super(itemView,viewType);
        }

        void bind(CityLocationItem cityLocationItem,int pos) {
            TextView textView = v(R.id.text_view);
            // Uses RAmap's last known location. Without one, "定位中" is shown and this bind sets no
            // click listener.
            AmapBean amapBean = RAmap.getLastLocation();
            if (amapBean != null){
                textView.setText(amapBean.getCity());
                // A null or empty city code becomes "".
                String cityCode = TextUtils.isEmpty(amapBean.getCityCode()) ? "" : amapBean.getCityCode();
                CityBean locationCity = new CityBean(cityCode, amapBean.getCity());
                // Flags the bean as coming from GPS, so receivers can tell it apart from a listed
                // city.
                locationCity.setFromGps(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selects this row, then passes the located city to the callback.
                        setSelectorPosition(pos);
                        action.call(locationCity);
                    }
                });
            }else {
                textView.setText("定位中");
            }
        }

    }

    //----------- 全国
    private class CityCountryVH extends RBaseViewHolder{

        CityCountryVH(View itemView, int viewType) {
            super(itemView, viewType);
        }

        void bind(CountryItem hotItem) {
            ((TextView)v(R.id.text_view)).setText(hotItem.getCityBean().getN());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the country row only passes its bean to the callback and does not
                    // change the selection.
                    action.call(hotItem.getCityBean());
                }
            });
        }
    }
}
