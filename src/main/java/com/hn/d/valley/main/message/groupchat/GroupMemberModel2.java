/*
 * Drives the member strip on a group chat info screen: a row of member avatars, a total-count
 * label and optional add and remove tiles. init binds the views, creates the adapter and wires the
 * count label to open the full member list. loadData fetches members from one of two services,
 * chosen by whether the session id yields an ext server. The results update the shared memberList,
 * the adapter and the count. The permission flags on this model decide which tiles resetData2
 * appends.
 */
package com.hn.d.valley.main.message.groupchat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.angcyo.uiview.base.UIContentView;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.IExStringDataType;
import com.angcyo.uiview.recycler.adapter.RExItemHolder;
import com.angcyo.uiview.recycler.adapter.RExStringAdapter;
import com.angcyo.uiview.recycler.adapter.RExStringItemFactory;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.GroupDescBean;
import com.hn.d.valley.bean.GroupMemberBean;
import com.hn.d.valley.bean.ListModel;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.community.service.CommunityService;
import com.hn.d.valley.kotlin.StringExKt;
import com.hn.d.valley.main.message.groupchat.bean.AddBean;
import com.hn.d.valley.main.message.groupchat.bean.RemoveBean;
import com.hn.d.valley.main.message.groupchat.holder.BaseMemberItemHolder;
import com.hn.d.valley.service.GroupChatService;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberModel2 {

    /**
     * Session id for the chat; getExtServer derives from it whether this is a community group.
     */
    public String mSessionId;

    /**
     * 是否群主或者管理员
     */
    public boolean isSelfAdmin = false;
    /**
     * 是否群管理
     */
    public boolean isSelfManager = false;

    /**
     * Recorded by init from its communityOwner argument.
     */
    public boolean isCommunityOwner = false;

    /**
     * Package-private; instances start empty and are filled by init and loadData.
     */
    GroupMemberModel2() {
    }

    public void setSelfAdmin(boolean selfAdmin) {
        isSelfAdmin = selfAdmin;
    }

    public void setSelfManager(boolean selfManager) {
        isSelfManager = selfManager;
    }

    /**
     * 标记是否显示加号
     **/
    boolean showAddLayout = true;
    /**
     * 标记是否显示删号
     **/
    boolean showDeleteLayout = false;
    TextView allMemberView;
    private RRecyclerView icoRecyclerView;
    private ChatInfoAdapter mAdapter;
    private UIContentView contentUIView;

    public GroupDescBean bean;
    public GroupDescBean groupInfoBean;

    public void init(RBaseViewHolder rHolder,
                     Context context,
                     UIContentView contentView,
                     String sessionId,
                     boolean communityOwner) {
        this.contentUIView = contentView;
        this.mSessionId = sessionId;
        this.isCommunityOwner = communityOwner;

        icoRecyclerView = rHolder.v(R.id.recycler_view);
        allMemberView = rHolder.v(R.id.all_groupmembers);
        // The adapter is created only when the recycler has none, so calling init again on the
        // same holder keeps the existing adapter.
        if (icoRecyclerView.getAdapter() == null) {
            // Every item holder created gets a back-reference to this model, so member, add and
            // remove tiles can reach its state.
            mAdapter = new ChatInfoAdapter(context, new MemberItemFactor() {
                @Override
                public void onCreateItemHolder(RExItemHolder<IExStringDataType> itemHolder) {
                    super.onCreateItemHolder(itemHolder);
                    if (itemHolder instanceof BaseMemberItemHolder) {
                        ((BaseMemberItemHolder) itemHolder).setGroupMemberModel2(GroupMemberModel2.this);
                    }
                }
            });
            mAdapter.initItemFactory(contentView);
            icoRecyclerView.setAdapter(mAdapter);
        }

        // Reads bean, so bean must already be set, for example by loadData, before init runs.
        allMemberView.setText("" + bean.getMemberCount());

        rHolder.click(allMemberView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full member list gets this same model, so it shares memberList, the flags
                // and bean.
                contentUIView.startIView(new GroupMemberUIVIew2(GroupMemberModel2.this));
            }
        });
    }

    public void showAddLayout(boolean showAddLayout) {
        this.showAddLayout = showAddLayout;
    }

    public List<GroupMemberBean> memberList;

    /**
     * A null bean is ignored. Otherwise it becomes the current bean, and the endpoint is chosen by
     * whether the session has an ext server.
     */
    public void loadData(GroupDescBean chatInfoBean) {
        if (chatInfoBean == null) {
            return;
        }
        bean = chatInfoBean;

        if (getExtServer() == null) {
            // Ordinary group: members are requested with the current user's account and the group
            // id.
            Api.api(GroupChatService.class)
                    .groupMember(Param.buildMap("uid:" + UserCache.getUserAccount(),
                            "gid:" + chatInfoBean.getGid()))
                    .compose(Rx.transformer(GroupMemberList.class))
                    .subscribe(new BaseSingleSubscriber<GroupMemberList>() {
                        @Override
                        public void onSucceed(GroupMemberList data) {
                            // The callback writes to mAdapter and allMemberView, so init must have
                            // run before the response arrives.
                            if (data == null) {
                                return;
                            }
                            // The server's total overwrites the bean's member count, and the label
                            // is refreshed from it.
                            chatInfoBean.setMemberCount(data.getData_count());
                            memberList = data.getData_list();
                            mAdapter.resetData2(data.getData_list());
                            allMemberView.setText("" + chatInfoBean.getMemberCount());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                        }
                    });
        } else {
            // Community group: members are requested from the community service by group id,
            // without the user account.
            Api.api(CommunityService.class)
                    .groupMember(Param.buildMap("page:", "gid:" + chatInfoBean.getGid()))
                    .compose(Rx.transformer(GroupMemberList.class))
                    .subscribe(new BaseSingleSubscriber<GroupMemberList>() {
                        @Override
                        public void onSucceed(GroupMemberList data) {
                            if (data == null) {
                                return;
                            }
                            chatInfoBean.setMemberCount(data.getData_count());
                            memberList = data.getData_list();
                            mAdapter.resetData2(data.getData_list());
                            allMemberView.setText("" + chatInfoBean.getMemberCount());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                        }
                    });
        }
    }

    public static class GroupMemberList extends ListModel<GroupMemberBean> {

    }

    /**
     * An inner class, so resetData2 can read the model's showAddLayout, isSelfAdmin and
     * isSelfManager flags.
     */
    public class ChatInfoAdapter extends RExStringAdapter {

        public ChatInfoAdapter(Context context, RExStringItemFactory itemFactory) {
            super(context, itemFactory);
        }

        /**
         * 拦截数据, 增加一个"+"号
         */
        public void resetData2(List<GroupMemberBean> list) {
            List<IExStringDataType> showList = new ArrayList<>();

            // Shows at most 13 members. For example, 20 members with both tiles enabled gives 13 +
            // 1 + 1 = 15 items. The cast requires each GroupMemberBean to be an IExStringDataType.
            for (int i = 0; i < Math.min(13, list.size()); i++) {
                showList.add((IExStringDataType) list.get(i));
            }

            // Tiles always follow the members, with add before remove.
            if (showAddLayout) {
                showList.add(new AddBean());
            }
            //如果是 社区群
            if (isCommunityGroup()) {
                // In community groups only isSelfAdmin allows removal. In ordinary groups either
                // isSelfManager or isSelfAdmin does.
                if (isSelfAdmin) {
                    showList.add(new RemoveBean());
                }
            } else {
                if (isSelfManager || isSelfAdmin) {
                    showList.add(new RemoveBean());
                }
            }
            // Replaces the whole list, so earlier entries do not accumulate.
            resetData(showList);
        }
    }


    public boolean isCommunityGroup(){
        String ext = getExtServer();
        // A group counts as a community group exactly when the session id yields a non-null ext
        // server.
        return ext != null;
    }

    private String getExtServer(){
        return StringExKt.getExtServer(mSessionId);
    }
}
