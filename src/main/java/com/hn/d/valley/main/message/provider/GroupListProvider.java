/*
 * Serves the user's groups as GroupItem rows, tagged with the type set through setType. The
 * fetched list is kept in groups. provide() answers only from it. provide(query, listener) filters
 * it at once, or fetches it first and reports through the listener. clear makes the next query
 * fetch again.
 */
package com.hn.d.valley.main.message.provider;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.GroupBean;
import com.hn.d.valley.main.friend.IDataResource;
import com.hn.d.valley.main.message.groupchat.MyGroupUIView2;
import com.hn.d.valley.main.message.query.ContactSearch;
import com.hn.d.valley.main.message.query.TextQuery;
import com.hn.d.valley.main.message.search.GroupItem;
import com.hn.d.valley.service.GroupChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群 (group/myGroup): 第一次取的列表留着, clear 之后重新取; 搜索时只给名称命中的群
 */
public class GroupListProvider implements IDataResource.IDataProvider {

    private static final GroupListProvider INSTANCE = new GroupListProvider();

    private int type;
    private List<GroupBean> groups;

    public static GroupListProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IDataResource.IDataProvider setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Never fetches: until the first load has finished it returns an empty list.
     */
    @Override
    public List<AbsContactItem> provide() {
        return groups == null ? new ArrayList<AbsContactItem>() : items(null);
    }

    @Override
    public List<AbsContactItem> provide(final TextQuery query, final IDataResource.IDataProviderTaskListener listener) {
        // A kept list is filtered and reported to the listener synchronously, and the same list is
        // returned.
        if (groups != null) {
            List<AbsContactItem> items = items(query);
            listener.onResult(items, type);
            return items;
        }
        // The type is copied now, so the result carries this request's type even if setType
        // changes before the response arrives.
        final int type = this.type;
        Api.api(GroupChatService.class)
                .myGroup(Param.buildMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(MyGroupUIView2.GroupList.class))
                .subscribe(new BaseSingleSubscriber<MyGroupUIView2.GroupList>() {
                    @Override
                    public void onSucceed(MyGroupUIView2.GroupList bean) {
                        // A null response or list is stored as empty; that counts as loaded and
                        // prevents refetching until clear.
                        groups = bean == null || bean.getData_list() == null ? new ArrayList<GroupBean>() : bean.getData_list();
                    }

                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                        super.onEnd(isError, isNoNetwork, e);
                        // When nothing was stored, as after a failed request, the listener gets an
                        // empty list. The caller has already received an empty list.
                        listener.onResult(groups == null ? new ArrayList<AbsContactItem>() : items(query), type);
                    }
                });
        return new ArrayList<>();
    }

    private List<AbsContactItem> items(TextQuery query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (GroupBean bean : groups) {
            // A null query keeps every group. Group items get no section text, unlike the friend
            // items.
            if (query == null || ContactSearch.hitGroup(bean, query)) {
                items.add(new GroupItem(bean));
            }
        }
        return items;
    }

    @Override
    public void clear() {
        groups = null;
    }
}
