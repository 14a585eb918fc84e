/*
 * Builds a list screen with several item types by wrapping this screen's own hooks in an
 * RExItemFactory and giving that factory to an RExItemAdapter. createAdapter creates the factory,
 * and its three overrides forward item registration, the type lookup for each data entry and
 * holder creation back to this screen. It then stores the adapter in mExBaseAdapter and passes it
 * to initAdapter before returning it. Subclasses register the items and override one of the
 * getItemTypeFromData overloads.
 */
package com.angcyo.uiview.base;

import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.recycler.adapter.RExItem;
import com.angcyo.uiview.recycler.adapter.RExItemAdapter;
import com.angcyo.uiview.recycler.adapter.RExItemFactory;
import com.angcyo.uiview.recycler.adapter.RExItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种 item 的列表界面: 在 {@link #registerItems(ArrayList)} 中注册每种 item (类型, 布局, 绑定的类),
 * 由 {@link #getItemTypeFromData(Object, int)} 决定每个数据使用哪种 item.
 */
public abstract class UIExItemUIView<ItemType, DataType> extends UIRecyclerUIView<String, DataType, String> {

    protected RExItemAdapter<ItemType, DataType> mExBaseAdapter;

    /**
     * 注册所有的 item
     */
    public abstract void registerItems(ArrayList<RExItem<ItemType, DataType>> allRegItems);

    /**
     * 数据对应的 item 类型
     */
    public ItemType getItemTypeFromData(DataType data) {
        // Returns null unless overridden. The two-argument overload calls this one, so a subclass
        // overrides this version when the position does not matter and the other one when it does.
        return null;
    }

    public ItemType getItemTypeFromData(DataType data, int position) {
        return getItemTypeFromData(data);
    }

    /**
     * item 的绑定对象创建之后
     */
    public void onCreateItemHolder(RExItemHolder<DataType> itemHolder) {
    }

    @Override
    protected RExBaseAdapter<String, DataType, String> createAdapter() {
        RExItemFactory<ItemType, DataType> factory = new RExItemFactory<ItemType, DataType>() {
            @Override
            public void registerItems(ArrayList<RExItem<ItemType, DataType>> allRegItems) {
                UIExItemUIView.this.registerItems(allRegItems);
            }

            @Override
            public ItemType getItemTypeFromData(DataType data, int position) {
                return UIExItemUIView.this.getItemTypeFromData(data, position);
            }

            @Override
            public void onCreateItemHolder(RExItemHolder<DataType> itemHolder) {
                // The factory's own handling runs first and the screen hook second, so the hook
                // receives a holder the factory has already processed.
                super.onCreateItemHolder(itemHolder);
                UIExItemUIView.this.onCreateItemHolder(itemHolder);
            }
        };
        mExBaseAdapter = new RExItemAdapter<>(mActivity, factory);
        // This runs before initAdapter, so the subclass hook gets an adapter whose factory has
        // already been initialised with this screen.
        mExBaseAdapter.initItemFactory(this);
        initAdapter(mExBaseAdapter);
        return mExBaseAdapter;
    }

    /**
     * 适配器创建好了
     */
    protected void initAdapter(RExBaseAdapter<String, DataType, String> baseAdapter) {
    }

    public RExItemAdapter<ItemType, DataType> getExItemAdapter() {
        return mExBaseAdapter;
    }

    /**
     * 数据加载完成, 第一页重置, 之后追加
     */
    public void onUILoadFinish(List<? extends DataType> datas) {
        super.onUILoadFinish(datas);
    }

    /**
     * 状态复位: 一次加载结束后 (成功或失败), 结束下拉刷新和加载中的状态
     */
    public void resetUI() {
        // Calls the parent's no-argument onUILoadFinish, so the state is ended without passing any
        // data.
        onUILoadFinish();
    }
}
