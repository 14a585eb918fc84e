/*
 * Shows the signed-in user's group chats as a list with two collapsible sections and pinned
 * headers: groups they created and groups they joined. onUILoadData asks GroupChatService for the
 * groups of UserCache's account, splits them by whether isMe holds for each group's admin, and
 * resets the adapter with two MyGroupData sections. It then replaces every cached GroupBean in
 * Realm with the fetched list. initRecyclerView reads mGroupAdapter, which is only assigned in
 * initRExBaseAdapter. Data is loaded again each time the view is shown again and when the
 * no-network retry is tapped.
 */
package com.hn.d.valley.main.message.groupchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.recycler.adapter.RExGroupData;
import com.angcyo.uiview.recycler.adapter.RGroupAdapter;
import com.angcyo.uiview.widget.RSoftInputLayout;
import com.angcyo.uiview.widget.RTextView;
import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.oss.OssHelper;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.ListModel;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.friend.GroupBean;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.realm.RRealm;
import com.hn.d.valley.service.GroupChatService;
import com.hn.d.valley.sub.other.SingleRecyclerUIView;
import com.hn.d.valley.widget.HnGlideImageView;
import com.hn.d.valley.widget.HnRefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

/**
 * Each top-level list item is a MyGroupData section holding a header and its group rows.
 */
public class MyGroupUIView2 extends SingleRecyclerUIView<MyGroupUIView2.MyGroupData> {

    /**
     * Kept as the concrete RGroupAdapter because the sticky layout manager and each section's
     * header click both need it; it is the same instance initRExBaseAdapter returns.
     */
    private RGroupAdapter mGroupAdapter;

    /**
     * Set through setSelectAction, which start calls before the view is pushed.
     */
    private Action2<GroupBean, RequestCallback> selectAction;
    private BaseContactSelectAdapter.Options option;

    public static final int THIRD_SHARE_TYPE = 10008;

    /**
     * A concrete subclass so Rx.transformer can be given a class literal for the generic
     * ListModel<GroupBean> response.
     */
    public static class GroupList extends ListModel<GroupBean> {
    }

    /**
     * Header item of one section; implementing StickyHeader is what marks it for
     * StickyLayoutManager to pin while its section scrolls.
     */
    public static class GroupHeaderData implements StickyHeader {
        public String title;

        public GroupHeaderData(String title) {
            this.title = title;
        }
    }

    /**
     * Construction method
     */
    public MyGroupUIView2(BaseContactSelectAdapter.Options option) {
        this.option = option;
    }

    /**
     * 启动一个我的群界面
     * <p>
     * 方便从某一个界面中快速打开此界面
     */
    public static void start(ILayout iLayout, BaseContactSelectAdapter.Options option, Action2<GroupBean, RequestCallback> action) {

        // The bundle stays empty; the options go through the constructor and the action through
        // setSelectAction, both before startIView.
        Bundle bundle = new Bundle();
        MyGroupUIView2 multiSelectorUIView = new MyGroupUIView2(option);

        multiSelectorUIView.setSelectAction(action);

        iLayout.startIView(multiSelectorUIView, new UIParam()
                .setBundle(bundle)
                .setLaunchMode(UIParam.SINGLE_TOP));
    }

    public void setSelectAction(Action2<GroupBean, RequestCallback> selectAction) {
        this.selectAction = selectAction;
    }

    @Override
    protected RExBaseAdapter<String, MyGroupData, String> initRExBaseAdapter() {
        return mGroupAdapter = new RGroupAdapter(mActivity);
    }

    @Override
    protected void inflateRecyclerRootLayout(ContentLayout contentLayout, LayoutInflater layoutInflater) {
        // The hierarchy is built by hand: the content layout holds the refresh layout, which holds
        // a frame, which holds the recycler, each filling its parent.
        mRootSoftInputLayout = new RSoftInputLayout(mActivity);
        mRefreshLayout = new HnRefreshLayout(mActivity);
        mRecyclerView = new RRecyclerView(mActivity);

        FrameLayout frameLayout = new FrameLayout(mActivity);
        frameLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(mRefreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Replaces the layout manager set by super; mGroupAdapter is passed as the source of
        // header positions.
        getRecyclerView().setLayoutManager(new StickyLayoutManager(mActivity, mGroupAdapter));
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().setTitleString(mActivity.getString(R.string.text_groupchat));
    }

    @Override
    protected UIBaseView.LayoutState getDefaultLayoutState() {
        // Starting in the load state keeps the load view up until the first request ends.
        return UIBaseView.LayoutState.LOAD;
    }

    @Override
    protected void onUILoadData(String lastData) {
        super.onUILoadData(lastData);
        add(Api.api(GroupChatService.class)
                .myGroup(Param.buildMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(GroupList.class))
                .subscribe(new BaseSingleSubscriber<GroupList>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The load view shown here is hidden in onEnd on success and failure
                        // alike.
                        showLoadView();
                    }

                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
                        super.onEnd(isError, isNoNetwork, error);
                        hideLoadView();
                        // On failure the no-network layout is shown, and tapping it reruns
                        // loadData.
                        if (isError) {
                            showNonetLayout(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSucceed(GroupList groupBeanListModel) {
                        // A null or empty response clears the rows on screen and empties the
                        // Realm cache before ending the load.
                        if (groupBeanListModel == null || groupBeanListModel.getData_list() == null || groupBeanListModel.getData_list().isEmpty()) {
                            mRExBaseAdapter.resetData(new ArrayList<MyGroupData>());
                            showContentLayout();
                            onUILoadDataEnd();
                            saveToReaml(new ArrayList<GroupBean>());
                            return;
                        }
                        List<GroupBean> data_list = groupBeanListModel.getData_list();
                        List<GroupBean> myGroupBeans = new ArrayList<>();
                        List<GroupBean> joinGroupBeans = new ArrayList<>();
                        for (GroupBean bean : data_list) {
                            // Each group goes to exactly one section: the created section when
                            // isMe holds for its admin, otherwise the joined section.
                            boolean me = UserDetailUIView2.isMe(bean.getAdmin());
                            if (me) {
                                myGroupBeans.add(bean);
                            } else {
                                joinGroupBeans.add(bean);
                            }
                        }
                        showContentLayout();
                        List<MyGroupData> groupDataList = new ArrayList<>();
                        // Only the created section is expanded here; the joined section keeps
                        // RExGroupData's default state. For example, 3 groups of which 1 has the
                        // user as admin give an open created section with 1 row and a joined
                        // section with 2.
                        MyGroupData newData = new MyGroupData(new GroupHeaderData("我创建的群聊"), myGroupBeans);
                        newData.setExpand(true);
                        groupDataList.add(newData);
                        groupDataList.add(new MyGroupData(new GroupHeaderData("我加入的群聊"), joinGroupBeans));
                        // 设置是否可以加载更多
                        mRExBaseAdapter.setEnableLoadMore(false);
                        // Both sections are added even when one is empty, so both headers always
                        // appear after a successful non-empty load.
                        mRExBaseAdapter.resetData(groupDataList);
                        onUILoadDataFinish();
                        // The cache is written after the UI update.
                        saveToReaml(data_list);
                    }
                }));
    }

    @Override
    protected boolean hasDecoration() {
        return false;
    }

    @Override
    public void onViewShowNotFirst(Bundle bundle) {
        super.onViewShowNotFirst(bundle);
        // Coming back to the view reloads, so groups created or left elsewhere show up.
        loadData();
    }

    @Override
    protected boolean isLoadInViewPager() {
        return false;
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();

    }

    /**
     * Replaces the whole cached GroupBean table in one transaction run by RRealm.exe: every
     * existing row is deleted, then each bean in data_list is copied in. An empty list leaves the
     * table empty. The query is built before the transaction, and its results are deleted inside
     * it.
     */
    private void saveToReaml(final List<GroupBean> data_list) {
        final RealmResults<GroupBean> results = RRealm.realm().where(GroupBean.class).findAll();
        RRealm.exe(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
                for (GroupBean bean : data_list) {
                    realm.copyToRealm(bean);
                }
            }
        });
    }
    /**
     * One section: a GroupHeaderData header and its GroupBean rows. It is an inner class so header
     * clicks can reach the view's mGroupAdapter through outerView.
     */
    public class MyGroupData extends RExGroupData<GroupHeaderData, GroupBean> {
        public MyGroupData(GroupHeaderData group, List<GroupBean> data) {
            super(group, data);
        }

        @Override
        public int getGroupLayoutId(int dataType) {
            return R.layout.item_my_group_info_header;
        }

        @Override
        public int getDataLayoutId(int dataType) {
            return R.layout.item_firends_addgroup_item;
        }

        @Override
        protected void onBindGroupView(RBaseViewHolder holder, int posInGroup, int dataType, GroupHeaderData groupItem) {
            super.onBindGroupView(holder, posInGroup, dataType, groupItem);
            RTextView textView = ((RTextView) holder.v(R.id.group_tip_view));
            textView.setText(groupItem.title);
            // The number beside the title comes from getDataRawCount.
            holder.tv(R.id.group_user_count_tip_view).setText(String.valueOf(getDataRawCount()));
            // The arrow icon follows the section's expand state at bind time.
            if (isExpand()) {
                textView.setLeftIco(R.drawable.icon_dakai_qun);
            } else {
                textView.setLeftIco(R.drawable.icon_guanbi_qun);
            }
            holder.clickItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header calls expandGroup with the shared adapter; the icon above
                    // is chosen again on the next bind.
                    expandGroup(outerView().mGroupAdapter, true);
                }
            });
        }

        @Override
        protected void onBindDataView(RBaseViewHolder holder, int posInData, int dataType, GroupBean groupBean) {
            super.onBindDataView(holder, posInData, dataType, groupBean);


            HnGlideImageView img_head_pic = (HnGlideImageView) holder.v(R.id.iv_item_head);
            TextView tv_friends_name = holder.tv(R.id.tv_friend_name);
            // The row layout's checkbox is hidden in this list.
            holder.gone(R.id.cb_friend_addfirend);
            img_head_pic.setImageUrl(OssHelper.getAvatarThumb(groupBean.getAvatar()));

            tv_friends_name.setText(groupBean.getTrueName());

            groupBean.getYxGid();

            // A comm_id of "0" hides the is_comm marker; any other value, including null, shows
            // it.
            if (TextUtils.equals("0", groupBean.getComm_id())) {

                holder.visible(R.id.is_comm, false);
            } else {
                holder.visible(R.id.is_comm, true);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        /**
         * Gives the inner section access to the enclosing view instance.
         */
        final MyGroupUIView2 outerView() {
            return MyGroupUIView2.this;
        }
    }
}
