/*
 * Drives a share-target list of recent chats. init binds a RecyclerView and a pull-to-refresh
 * layout found in the given content layout. It builds a ThirdShareAdapter2 whose leading rows come
 * from the overridable onPreProvide, and adds group headers drawn by ThirdGroupItemCallBack.
 * loadData tells the RequestCallback it started and queries the IM agent for recent contacts. It
 * then maps each contact to a RecentContactItem in one "最近聊天" group, reports success and resets
 * the adapter. A top pull runs loadData again. init must come before a successful load and before
 * slideOpen or slideClose, since those use the adapter it creates.
 */
package com.hn.d.valley.main.friend.othershare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RGroupItemDecoration;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.utils.ScreenUtil;
import com.bl.agent.IMCounstanType;
import com.bl.agent.IMSDK;
import com.bl.agent.IMbaseAgent;
import com.bl.agent.SessionTypeEnum;
import com.bl.agent.entity.RecentContact;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.control.ContactGroupStrategy;
import com.hn.d.valley.control.FriendsControl;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.ItemTypes;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.message.groupchat.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 第三方分享数据控制器
 */
public class ThirdShareControl2 implements RefreshLayout.OnRefreshListener {

    /**
     * Wraps the content layout passed to init, and is used there to look up the list, the refresh
     * layout and the index bar.
     */
    RBaseViewHolder mViewHolder;
    public static final String KLGWL = "klgwl";
    private Context mContext;
    /**
     * 刷新控件
     */
    RefreshLayout mRefreshLayout;

    /**
     * 显示列表
     */
    RRecyclerView rRecyclerView;
    /**
     * Created by init. slideOpen, slideClose and a successful load use it directly, so they need
     * init first. getSelectData returns an empty list before then.
     */
    ThirdShareAdapter2 mThirdShareAdapter;

    /**
     * Told when a load starts, succeeds or fails. loadData calls it without a null check, so it
     * must be set before loading.
     */
    private RequestCallback callback;
    /**
     * Layout on which a tapped user icon opens UserDetailUIView2.
     */
    private ILayout otherLayout;
    private Action1<RecentContactItem> toUserDetailAction;

    public Action1<RecentContactItem> getToUserDetailAction() {
        return toUserDetailAction;
    }

    /**
     * Takes a raw Action1, so any Action1 is stored without a type check against
     * RecentContactItem.
     */
    public void setToUserDetailAction(Action1 toUserDetailAction) {
        this.toUserDetailAction = toUserDetailAction;
    }

    public ILayout getOtherLayout() {
        return otherLayout;
    }

    public ThirdShareControl2(Context context, ILayout otherLayout, RequestCallback callback) {
        mContext = context;
        this.otherLayout = otherLayout;
        this.callback = callback;
    }

    /**
     * 在列表之前需要展示的数据
     */
    protected List<? extends AbsContactItem> onPreProvide() {
        // Empty by default. Subclasses override it to place rows such as function items ahead of
        // the chats, and the adapter built in init forwards to it.
        return new ArrayList<>();
    }

    public void init(ContentLayout contentLayout) {
        mViewHolder = new RBaseViewHolder(contentLayout);
        rRecyclerView = mViewHolder.v(R.id.recycler_friend);
        mRefreshLayout = mViewHolder.v(R.id.refresh_layout);

        //隐藏掉右边的索引栏
        mViewHolder.v(R.id.sidebar_friend_index).setVisibility(View.GONE);

        // The anonymous adapter routes its onPreProvide to this control, so a subclass override
        // reaches the list. It opens the user detail view after the adapter's own icon handling.
        mThirdShareAdapter = new ThirdShareAdapter2(mContext, this) {
            @Override
            protected List<? extends AbsContactItem> onPreProvide() {
                return ThirdShareControl2.this.onPreProvide();
            }

            @Override
            protected void onUserIcoClick(String accountId) {
                super.onUserIcoClick(accountId);
                otherLayout.startIView(new UserDetailUIView2(accountId));
            }
        };
        // Only pulls from the top are enabled, which matches onRefresh ignoring every other
        // direction.
        mRefreshLayout.setRefreshDirection(RefreshLayout.TOP);
        mRefreshLayout.addOnRefreshListener(this);


        rRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rRecyclerView.setAdapter(mThirdShareAdapter);

        // Headers are drawn from each item's group text, read back through the adapter's data.
        rRecyclerView.addItemDecoration(new RGroupItemDecoration(new ThirdGroupItemCallBack
                (mContext, mThirdShareAdapter)));
    }

    /**
     * Ends the refresh only when a callback exists. With a null callback, neither the callback nor
     * the refresh layout is touched.
     */
    public void onUILoadFinish() {
        if (callback != null) {
            callback.onSuccess("");
            L.i(" onUILoadFinish friends onsucceed");
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshEnd();
            }
        }
    }


    @Override
    public void onRefresh(int direction) {
        if (direction == RefreshLayout.TOP) {
            loadData();
        }
    }

    /**
     * Tells the callback that loading has started, then shows the IM's recent chats under
     * "最近聊天".
     */
    public void loadData() {
        callback.onStart();
        // Results arrive in invoke with the list under the key "data", or in error with a code and
        // a message.
        IMSDK.IMAgent.queryRecentContacts(new IMbaseAgent.IMResult<ArrayList<RecentContact>>() {
            @Override
            public void invoke(String method, HashMap<String, ArrayList<RecentContact>> value) {
                List<AbsContactItem> items = new ArrayList<>();
                // Each contact keeps its id and show name. An empty list yields an empty adapter
                // after the reset.
                for (RecentContact contact : value.get("data")) {
                    // Only the super-group conversation type maps to a team session; every other
                    // type is treated as a one-to-one chat.
                    boolean team = contact.conversationType == IMCounstanType.SUPER_GROUP_CHAT.getInt();
                    RecentContactItem item = new RecentContactItem(contact.getContactId(), contact.showName, team ? SessionTypeEnum.Team : SessionTypeEnum.P2P);
                    // Every item gets the same group text, which is the label the header
                    // decoration draws.
                    item.setGroupText("最近聊天");
                    items.add(item);
                }
                //the list shows (init makes the adapter) once the callback hears of the success
                onUILoadFinish();
                mThirdShareAdapter.resetData(items);
            }

            @Override
            public void error(int code, String msg) {
                // On failure the callback hears the code and message, the refresh spinner stops,
                // and the adapter keeps its previous data.
                callback.onError(code, msg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshEnd();
                }
            }
        });
    }

    public void initItem(RBaseViewHolder vh, FriendBean bean) {

    }



    /**
     * Header decoration for this list: a fixed 35dp band filled with the chat background colour
     * and labelled with the item's group text, 10dp in from the left. Items other than the search
     * row also get a divider below them.
     */
    public static class ThirdGroupItemCallBack extends FriendsControl.GroupItemCallBack {
        public ThirdGroupItemCallBack(Context context, RBaseAdapter adapter) {
            super(context, adapter);
        }

        @Override
        public int getGroupHeight(int position) {
            return ScreenUtil.dip2px(35);
        }

        @Override
        public void onGroupOverDraw(Canvas canvas, View view, int position, int drawOver) {
            // Positions outside the adapter's data, such as -1, draw nothing, which also keeps the
            // get call below in range.
            if (position < 0 || position >= mAdapter.getAllDatas().size()) {
                return;
            }

            /*绘制背景*/
            textPaint.setColor(mContext.getResources().getColor(R.color.chat_bg_color));
            // The pinned header sits at the canvas top, moved up by drawOver pixels. With drawOver
            // 10 and a 105px header, the band spans -10 to 95.
            rectF.set(view.getLeft(), -drawOver, view.getRight(), getGroupHeight(position) - drawOver);
            canvas.drawRect(rectF, textPaint);

            /*绘制文本*/
            textPaint.setColor(mContext.getResources().getColor(R.color.main_text_color_dark));

            String text = ((AbsContactItem) mAdapter.getAllDatas().get(position)).getGroupText();

            textPaint.getTextBounds(text, 0, text.length(), rect);
            // The baseline centres the text in the band. With a 105px band and 30px-high text it
            // is (105 + 30) / 2 = 67, minus drawOver.
            canvas.drawText(text, view.getLeft() + ScreenUtil.dip2px(10),
                    (getGroupHeight(position) + rect.height()) / 2 - drawOver,
                    textPaint);
        }

        @Override
        public void onGroupDraw(Canvas canvas, View view, int position) {
            //the empty tip's row (after the entries, when there are no chats) is not in the data
            if (position < 0 || position >= mAdapter.getAllDatas().size()) {
                return;
            }
            /*绘制背景*/
            textPaint.setColor(mContext.getResources().getColor(R.color.chat_bg_color));
            // The band is drawn in the space just above the item view, from its top minus the
            // header height down to its top.
            rectF.set(view.getLeft(), view.getTop() - getGroupHeight(position),
                    view.getRight(), view.getTop());
            canvas.drawRect(rectF, textPaint);

            /*绘制文本*/
            textPaint.setColor(mContext.getResources().getColor(R.color.main_text_color_dark));

            String text = ((AbsContactItem) mAdapter.getAllDatas().get(position)).getGroupText();

            textPaint.getTextBounds(text, 0, text.length(), rect);
            // Baseline example: with a 105px band, 30px-high text and 5dp as 15px, it is top - 37
            // + 15 = top - 22, where 37 is the integer division of 75 by 2.
            canvas.drawText(text, view.getLeft() + ScreenUtil.dip2px(10),
                    view.getTop() - (getGroupHeight(position) - rect.height()) / 2 + ScreenUtil.dip2px(5),
                    textPaint);
        }

        @Override
        public void onItemDraw(Canvas canvas, View view, int position) {
            super.onItemDraw(canvas, view, position);

            // 搜索项下方不绘制分割线
            if (mAdapter.getItemType(position) == ItemTypes.SEARCH) {
                return;
            }

            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.chat_bg_color));
            int offsetLeft = ScreenUtil.dip2px(10);
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.base_line);
            // The divider runs from 10dp in on the left to 15dp short of the right edge. It is
            // base_line tall and starts at the item's bottom.
            colorDrawable.setBounds(view.getLeft() + offsetLeft, view.getBottom(), view.getRight() - ScreenUtil.dip2px(15), view.getBottom() + height);
            colorDrawable.draw(canvas);
        }
    }

    /**
     * Ordering used by sort: the groups from addABC(0), then "最近聊天" added at 1.
     */
    private static final class ThirdShareGroupStrategy extends ContactGroupStrategy {
        ThirdShareGroupStrategy() {
            addABC(0);
            add("最近聊天", 1, "最近聊天");
        }
    }



    public void slideOpen() {
        mThirdShareAdapter.slideOpen();
    }

    public void slideClose() {
        mThirdShareAdapter.slideClose();
    }

    public List<AbsContactItem> getSelectData() {
        // Before init there is no adapter, so an empty list is returned instead of the selection.
        if (mThirdShareAdapter != null) {
            return mThirdShareAdapter.getSelectorData();
        }
        return new ArrayList<>();
    }

    /**
     * Sorts the list in place by comparing group texts through a new ThirdShareGroupStrategy.
     * Collections.sort is stable, so items with equal group text keep their order.
     */
    public static void sort(List<AbsContactItem> data) {
        final ContactGroupStrategy groupStrategy = new ThirdShareGroupStrategy();
        Collections.sort(data, new Comparator<AbsContactItem>() {
            @Override
            public int compare(AbsContactItem o1, AbsContactItem o2) {
                return groupStrategy.compare(o1.getGroupText(), o2.getGroupText());
            }
        });
    }
}
