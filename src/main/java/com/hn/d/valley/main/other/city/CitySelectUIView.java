/*
 * Shows a searchable, indexed city list and passes the picked city back through the Action1 given
 * to start. On first show it binds CitySelectPresenter and asks it to load. onResult then rebuilds
 * the adapter from fixed header items plus one CityItem per bean, collects hot cities, sorts
 * everything with CitySelectControl.sort and builds the side index from the sorted list. With
 * showCommit off, a tap closes the screen and then calls the action. With it on, a tap records
 * mCurrentCity and calls the action, and the title-bar submit button sends that city's code to the
 * server before closing. After a pause in typing, the search box scrolls to the first city whose
 * name contains the text.
 */
package com.hn.d.valley.main.other.city;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.github.IGetString;
import com.angcyo.uiview.github.WaveSideBarView;
import com.angcyo.uiview.model.SingleTitleInit;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RGroupItemDecoration;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.widget.ExEditText;
import com.angcyo.uiview.widget.RTitleCenterLayout;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseUIView;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.constant.Constant;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.control.FriendsControl;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.service.RentService;
import com.hn.d.valley.utils.RAmap;
import com.hn.d.valley.widget.HnLoading;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 城市选择
 */
public class CitySelectUIView extends BaseUIView<CitySelectControl.ICitySelectPresenter>
        implements CitySelectControl.CitySelectView {
    /**
     * Submit mode: shows the submit button, keeps the screen open when a city is tapped, and
     * leaves out the CountryItem entry.
     */
    private boolean showCommit;
    /**
     * Receives each selected bean. While it is null, taps on cities do nothing.
     */
    private Action1<CitySelectControl.CityBean> action;
    private RRecyclerView mRecyclerView;
    private CitySelectAdapter mAdapter;
    private WaveSideBarView sideBarView;
    private RefreshLayout refresh_layout;
    private ExEditText search_view;

    /**
     * The last city tapped in submit mode. It is null until a tap, and while it is null the submit
     * button only shows a prompt.
     */
    private CitySelectControl.CityBean mCurrentCity;
    /**
     * The city that was set before the screen opened. Submitting a city with the same code sends
     * no request.
     */
    private CitySelectControl.CityBean preCity;

    /**
     * Opens the picker in plain mode: showCommit stays false and preCity stays null, so a tap
     * closes the screen and then reports the city.
     */
    public static CitySelectUIView start(ILayout layout, Action1<CitySelectControl.CityBean> action) {
        CitySelectUIView mineOrderUIView = new CitySelectUIView();
        mineOrderUIView.setAction(action);
        layout.startIView(mineOrderUIView);
        return mineOrderUIView;
    }

    public static CitySelectUIView start(ILayout layout, boolean showCommit, CitySelectControl.CityBean preCity, Action1<CitySelectControl.CityBean> action) {
        CitySelectUIView mineOrderUIView = new CitySelectUIView();
        mineOrderUIView.setAction(action);
        // Both fields are set before startIView hands the view over, because the title bar,
        // onPreProvide and rentCitySet all read them.
        mineOrderUIView.showCommit = showCommit;
        mineOrderUIView.preCity = preCity;
        layout.startIView(mineOrderUIView);
        return mineOrderUIView;
    }

    public void setAction(Action1<CitySelectControl.CityBean> action) {
        this.action = action;
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        List<TitleBarItem> titleBarItems = new ArrayList<>();
        // The submit button is shown only in submit mode. It posts the last tapped city, or shows
        // a prompt if no city has been tapped.
        titleBarItems.add(TitleBarItem.build().setText("提交")
                .setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCurrentCity != null) {
                            rentCitySet(mCurrentCity.getC());
                        } else {
                            T_.show("请选择城市");
                        }
                    }
                })
                .setVisibility(showCommit ? View.VISIBLE : View.GONE));
        return super.getTitleBar()
                .setRightItems(titleBarItems)
                .setTitleString("")
                .setOnInitTitleLayout(new SingleTitleInit() {
                    @Override
                    public void onInitLayout(RTitleCenterLayout layout) {
                        // Inflates a custom title layout into the title bar, hides its checkbox,
                        // and makes a tap on the title scroll the list back to the top.
                        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_switch_annoncement, layout);
                        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_titlebar);
                        layout.setTitleView(linearLayout);

                        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                        CheckBox cb_show = (CheckBox) layout.findViewById(R.id.cb_show);
                        cb_show.setVisibility(View.GONE);
                        tv_title.setText("选择城市");
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToTop();
                            }
                        });
                    }
                });
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.view_city_select);
    }

    @Override
    public boolean hideSoftInputOnTouchDown() {
        return true;
    }

    private void rentCitySet(final String code) {
        // A code equal to the preset city's code shows a notice and sends nothing, so submitting
        // the city that is already set costs no request.
        if (preCity != null && code.equals(preCity.getC())) {
            T_.show("当前城市已选中");
        } else {
            // Sends the code as a "city:" entry. The loading dialog opens in onStart and closes in
            // onEnd, or in onSucceed just before the screen finishes.
            add(Api.service(RentService.class).citySet(Param.buildInfoMap("city:" + code))
                    .compose(Rx.transformer(String.class))
                    .subscribe(new BaseSingleSubscriber<String>() {
                        @Override
                        public void onSucceed(String o) {
                            T_.show("城市更新成功");
                            super.onSucceed(o);
                            //关闭界面会取消这个请求 (不再有 onEnd), 先关闭加载框
                            HnLoading.hide();
                            finishIView();
                        }

                        @Override
                        public void onStart() {
                            HnLoading.show(mILayout);
                        }

                        @Override
                        public void onEnd(boolean isSucceed, boolean isNetReq, RException e) {
                            super.onEnd(isSucceed, isNetReq, e);
                            HnLoading.hide();
                        }
                    }));
        }
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        mAdapter = new CitySelectAdapter(mActivity, this);
        // Wraps the caller's action. Submit mode keeps the screen open and remembers the bean for
        // the submit button; otherwise the screen finishes first and the action runs from the
        // finish callback.
        mAdapter.setAction(new Action1<CitySelectControl.CityBean>() {
            @Override
            public void call(final CitySelectControl.CityBean cityBean) {
                if (action != null) {
                    if (showCommit) {
                        mCurrentCity = cityBean;
                        action.call(cityBean);
                    } else {
                        finishIView(new Runnable() {
                            @Override
                            public void run() {
                                action.call(cityBean);
                            }
                        });
                    }
                }
            }
        });
        mRecyclerView = (RRecyclerView) mViewHolder.v(R.id.recycler_friend);
        // The decoration reads items through mAdapter, so the adapter has to exist before the
        // decoration is created.
        mRecyclerView.addItemDecoration(new RGroupItemDecoration(new CitySelectControl.GroupItemCallBack(mActivity, mAdapter)));
        mRecyclerView.setAdapter(mAdapter);
        sideBarView = (WaveSideBarView) mViewHolder.v(R.id.sidebar_friend_index);
        refresh_layout = (RefreshLayout) mViewHolder.v(R.id.refresh_layout);
        search_view = (ExEditText) mViewHolder.v(R.id.search_view);
        refresh_layout.setPlaceholderView();
        refresh_layout.setNotifyListener(false);

        sideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(IGetString object, String letter) {
                // A tap on the side index jumps to the matching letter within the adapter's
                // current list.
                FriendsControl.scrollToLetter(letter, mRecyclerView, mAdapter.getAllDatas());
            }
        });

        // Each text change waits out the debounce time. The latest text is then turned into a
        // String and handled on the main thread, and switchMap keeps only the newest value.
        add(RxTextView.textChanges(search_view)
                .debounce(Constant.DEBOUNCE_TIME_700, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .switchMap(new Func1<CharSequence, Observable<String>>() {
                    @Override
                    public Observable<String> call(CharSequence charSequence) {
                        return Observable.just(charSequence).flatMap(new Func1<CharSequence, Observable<String>>() {
                            @Override
                            public Observable<String> call(CharSequence charSequence) {
                                return Observable.just(charSequence.toString());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String s) {
                        super.onSucceed(s);
                        // Empty text leaves the scroll position alone. Otherwise a linear scan
                        // checks only CityItem entries, so header items never match. It stops at
                        // the first name that contains the text and places that row 15 px below
                        // the top.
                        if (!TextUtils.isEmpty(s)) {
                            for (int i = 0; i < mAdapter.getAllDatas().size(); i++) {
                                if (mAdapter.getAllDatas().get(i) instanceof CityItem &&
                                        ((CityItem) mAdapter.getAllDatas().get(i)).getBean().getN().contains(s)) {
                                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 15);
                                    return;
                                }
                            }
                        }
                    }
                }));

    }

    @Override
    public void onViewShowFirst(Bundle arguments) {
        super.onViewShowFirst(arguments);
        // The presenter has to be bound before loadData is called on mPresenter.
        bindPresenter(new CitySelectPresenter());
        mPresenter.loadData();
        RAmap.startLocation(true);
    }

    @Override
    public void onResult(List<CitySelectControl.CityBean> list) {
        // An empty result shows the empty layout and leaves the previous adapter data in place.
        if (list.size() == 0) {
            showEmptyLayout();
        } else {
            showContentLayout();
            // Clears and refills the adapter's own list, then sorts it in place. Header items are
            // added first, so after the stable sort they stay ahead of any city with the same
            // group text.
            mAdapter.getAllDatas().clear();
            mAdapter.getAllDatas().addAll(onPreProvide());
            List<CitySelectControl.CityBean> hotCityList = new ArrayList<>();
            for (CitySelectControl.CityBean bean : list) {
                CityItem item = new CityItem(bean);
                mAdapter.getAllDatas().add(item);
                // Beans with h == 1 also go into the hot list, and they still appear in the main
                // list as CityItems.
                if (bean.getH() == 1) {
                    hotCityList.add(bean);
                }
            }
            mAdapter.setHotCityList(hotCityList);
            // buildSidebar and resetData both work on this sorted list.
            CitySelectControl.sort(mAdapter.getAllDatas());
            buildSidebar();
            mAdapter.resetData(mAdapter.getAllDatas());
        }
    }

    private List<? extends AbsContactItem> onPreProvide() {
        List<AbsContactItem> contactItems = new ArrayList<>();
        contactItems.add(new CityHotItem());
        if (!showCommit) {
            // The CountryItem entry is offered only outside submit mode.
            contactItems.add(new CountryItem());
        }
        contactItems.add(new CityLocationItem());
        return contactItems;
    }

    private void buildSidebar() {
        List<String> listLetter = FriendsControl.generateIndexLetter(mAdapter.getAllDatas());
        // With no letters at all, the side index is hidden.
        if (listLetter == null || listLetter.size() == 0) {
            sideBarView.setVisibility(View.GONE);
        } else {
            // An arrow is put at index 0, ahead of the generated letters.
            listLetter.add(0, "↑");
            sideBarView.setLetters(listLetter);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onNoNetwork() {
        // The retry button runs loadData again on the same presenter.
        showNonetLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadData();
            }
        });
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // Ends the pull-to-refresh state whenever a request finishes.
        refresh_layout.setRefreshEnd();
    }

    public void scrollToTop() {
        // Does nothing until initOnShowContentLayout has looked up the list.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }
}
