/*
 * Runs a user search. onSearch puts uid and key into a map and sends it through
 * SearchService.searchUser after Param.map. The reply is parsed as a SearchUserList, and its list
 * is passed to the bound view.
 */
package com.hn.d.valley.main.message.mvp;

import com.angcyo.uiview.mvp.presenter.BasePresenter;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.UIStringSubscriber;
import com.hn.d.valley.bean.ListModel;
import com.hn.d.valley.bean.SearchUserBean;
import com.hn.d.valley.main.message.service.SearchService;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends BasePresenter<Search.ISearchView> implements Search.ISearchPresenter {

    @Override
    public void onSearch(String uid, String key) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("key", key);

        // The subscription is handed to BasePresenter's add.
        add(Api.api(SearchService.class)
                .searchUser(Param.map(map))
                .compose(Rx.transformer(SearchUserList.class))
                .subscribe(new UIStringSubscriber<SearchUserList, Search.ISearchView>(mBaseView) {

                    @Override
                    public void onSuccess(SearchUserList searchUserList) {
                        // An empty result list reaches the view as null rather than as an empty
                        // list, so the view has to check for null.
                        if (searchUserList != null && searchUserList.getData_list().size() != 0) {
                            mBaseView.onSearchSucceed(searchUserList.getData_list());
                        } else {
                            mBaseView.onSearchSucceed(null);
                        }
                    }
                }));
    }

    /**
     * A concrete non-generic subclass, so Rx.transformer has a class to parse the response into.
     */
    public static class SearchUserList extends ListModel<SearchUserBean>{}
}
