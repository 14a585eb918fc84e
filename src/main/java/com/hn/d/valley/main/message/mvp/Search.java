/*
 * The contract between the search view and the search presenter. The presenter's onSearch takes an
 * id and the search text, and results come back through the view's onSearchSucceed.
 */
package com.hn.d.valley.main.message.mvp;

import com.angcyo.uiview.mvp.presenter.IBasePresenter;
import com.angcyo.uiview.mvp.view.IBaseView;
import com.hn.d.valley.bean.SearchUserBean;

import java.util.List;

public interface Search {

    interface ISearchView extends IBaseView {
        /**
         * SearchPresenter passes null here when the search finds no users.
         */
        void onSearchSucceed(List<SearchUserBean> userlist);
    }

    interface ISearchPresenter extends IBasePresenter<ISearchView> {
        void onSearch(String id, String content);
    }
}
