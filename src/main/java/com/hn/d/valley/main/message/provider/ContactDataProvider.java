/*
 * Serves the user's friends as contact items, grouped under SECTION and tagged with the type set
 * through setType. The list is fetched once and kept in friends. provide() answers synchronously
 * from it. provide(query, listener) either filters the kept list at once or fetches it and reports
 * through the listener later. clear drops the kept list, so the next query fetches again.
 */
package com.hn.d.valley.main.message.provider;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.bean.FriendListModel;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.ContactItem;
import com.hn.d.valley.main.friend.IDataResource;
import com.hn.d.valley.main.message.query.ContactSearch;
import com.hn.d.valley.main.message.query.TextQuery;
import com.hn.d.valley.service.ContactService;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友 (contact/friends): 第一次取的列表留着, clear 之后重新取; 搜索时只给命中的好友
 */
public class ContactDataProvider implements IDataResource.IDataProvider {

    private static final ContactDataProvider INSTANCE = new ContactDataProvider();
    /**区块的名字*/
    public static final String SECTION = "联系人";

    private int type;
    private List<FriendBean> friends;

    public static ContactDataProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IDataResource.IDataProvider setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public List<AbsContactItem> provide() {
        // Never fetches: until the first load has finished it returns an empty list.
        return friends == null ? new ArrayList<AbsContactItem>() : items(null);
    }

    /**好友还没取到时先返回空, 取到后交给 listener*/
    @Override
    public List<AbsContactItem> provide(final TextQuery query, final IDataResource.IDataProviderTaskListener listener) {
        if (friends != null) {
            List<AbsContactItem> items = items(query);
            listener.onResult(items, type);
            return items;
        }
        // The type is copied now, so the result carries this request's type even if setType
        // changes before the response.
        final int type = this.type;
        Api.api(ContactService.class)
                .friends(Param.buildMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(FriendListModel.class))
                .subscribe(new BaseSingleSubscriber<FriendListModel>() {
                    @Override
                    public void onSucceed(FriendListModel bean) {
                        // A null response or list is stored as empty; that still counts as loaded
                        // and stops further fetches until clear.
                        friends = bean == null || bean.getData_list() == null ? new ArrayList<FriendBean>() : bean.getData_list();
                    }

                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                        super.onEnd(isError, isNoNetwork, e);
                        // When nothing was stored, as after a failed request, the listener gets an
                        // empty list. The caller has already received an empty list from the
                        // return.
                        listener.onResult(friends == null ? new ArrayList<AbsContactItem>() : items(query), type);
                    }
                });
        return new ArrayList<>();
    }

    private List<AbsContactItem> items(TextQuery query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (FriendBean bean : friends) {
            if (query == null || ContactSearch.hitFriend(bean, query)) {
                ContactItem item = new ContactItem(bean, false);
                item.setGroupText(SECTION);
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void clear() {
        friends = null;
    }
}
