/*
 * Shows a paged list of users who read a discussion, fetched from the read-list endpoint of
 * SocialService by discussion id and page index. A non-empty result goes to setUserInfos. A null
 * or empty result ends loading instead. With no network, a retry layout is shown that calls
 * loadData again.
 */
package com.hn.d.valley.sub.other;

import android.view.View;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.bean.UserListModel;
import com.hn.d.valley.service.SocialService;

public class ReadListUserUIView extends UserInfoTimeRecyclerUIView {
    /**
     * Id of the discussion whose readers are listed, fixed at construction and sent with every
     * page request.
     */
    private String discuss_id;

    public ReadListUserUIView(String discuss_id) {
        this.discuss_id = discuss_id;
    }

    @Override
    protected int getTitleResource() {
        return R.string.read_list_title;
    }

    @Override
    protected void onUILoadData(String pageIndex) {
        // The parent's load step runs before the request is built and registered through add.
        super.onUILoadData(pageIndex);
        add(Api.api(SocialService.class)
                .readList(Param.buildMap("discuss_id:" + discuss_id,
                        "page:" + pageIndex))
                .compose(Rx.<UserListModel>transformer(UserListModel.class))
                .subscribe(new SingleRSubscriber<UserListModel>(this) {
                    @Override
                    protected void onResult(UserListModel UserModel) {
                        // The parent's list is only updated on a non-empty page; a null model,
                        // null list or empty list all end loading.
                        if (UserModel != null && UserModel.getData_list() != null && !UserModel.getData_list().isEmpty()) {
                            setUserInfos(UserModel.getData_list());
                        } else {
                            onUILoadDataEnd();
                        }
                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        showNonetLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry restarts the normal load path rather than calling
                                // onUILoadData directly.
                                loadData();
                            }
                        });
                    }
                }));
    }

    /**
     * Returns true so the parent treats this view as the read-list case.
     */
    @Override
    protected boolean isLoadInReadList() {
        return true;
    }
}
