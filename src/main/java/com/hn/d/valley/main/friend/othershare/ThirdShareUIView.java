/*
 * Screen titled "选择好友" that lists friends through a ThirdShareControl and shares to the one
 * tapped. onViewCreate builds the control with a callback that shows the loader on start, and on
 * success or error hides it and shows the content. It also puts a "搜索" function item ahead of the
 * list. initOnShowContentLayout binds the control to the inflated layout, and the first show loads
 * the data. A tapped friend becomes a ShareContactBean handed to the ShareAction given to the
 * constructor.
 */
package com.hn.d.valley.main.friend.othershare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.model.TitleBarPattern;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseUIView;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.FuncItem;
import com.hn.d.valley.main.message.groupchat.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 分享查看用户列表
 */
public class ThirdShareUIView extends BaseUIView {
private ThirdShareControl mThirdShareControl;


        /**
         * Receives every share this screen makes. ThirdShareUIView2 passes its own, so picking a
         * friend here shares the same content.
         */
        private ShareAction mShareAction;

public ThirdShareUIView(ShareAction action){
        this.mShareAction=action;

        }


@Override
protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().setShowBackImageView(true).setTitleString("选择好友");

        }

@Override
protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        // Uses the control built in onViewCreate, so that must have run first.
        mThirdShareControl.init(mBaseContentLayout);
        }

protected void onKlgItemClick() {

        }

private void loadFriends() {
        mThirdShareControl.loadData();
        }

/**
 * 通讯录初始化
 */
@Override
public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);
        (mThirdShareControl = new ThirdShareControl(mActivity, mSubscriptions,mParentILayout,new RequestCallback() {
@Override
public void onStart() {
        showLoadView();
        }

@Override
public void onSuccess(Object data) {
        hideLoadView();
        showContentLayout();
        }

@Override
public void onError(int errorCode, String msg) {
        hideLoadView();
        showContentLayout();
        }
        }) {
@Override
protected List<? extends AbsContactItem> onPreProvide() {
        List<AbsContactItem> preItems = new ArrayList<>();

        FuncItem<ILayout> juShou = new FuncItem<>("搜索", 7, new Action1<ILayout>() {
@Override
public void call(ILayout iLayout) {
        }
        });

        preItems.add(juShou);

        return preItems;
        }
        })
        .setToUserDetailAction(new Action1<FriendBean>() {
@Override
public void call(FriendBean friendBean) {
        //点一个好友就分享给他
        ShareContactBean bean = new ShareContactBean(friendBean.getUid());
        // Sends a one-element immutable list, with the bean's string form as the content.
        mShareAction.share(Collections.singletonList(bean), bean.toString());
        }
        })
        ;
        }

@Override
public void onViewShowFirst(Bundle savedInstanceState) {
        super.onViewShowFirst(savedInstanceState);
        loadFriends();
        }

@Override
protected LayoutState getDefaultLayoutState() {
        return LayoutState.LOAD;
        }

@Override
protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater from) {
        inflate(R.layout.view_message_friend);
        }

}
