/*
 * Screen titled "选择一个聊天" that lists recent chats through ThirdShareControl2 so the user can pick
 * share targets. onViewCreate builds the control with a loading callback and pre-rows: "搜索", "好友"
 * (opens ThirdShareUIView with the same ShareAction) and "群聊" (opens MyGroupUIView).
 * initOnShowContentLayout binds it to the layout, and the first show loads. Tapping a single chat
 * shares to it. The "多选" title item switches to multi-select, where "完成" shares to every selected
 * recent chat and the left "取消" exits. The mode lives in isEditable and in the right title's text,
 * which editItems reads to pick its branch.
 */
package com.hn.d.valley.main.friend.othershare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.utils.RUtils;
import com.angcyo.uiview.utils.Tip;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseUIView;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.FuncItem;
import com.hn.d.valley.main.message.groupchat.BaseContactSelectAdapter;
import com.hn.d.valley.main.message.groupchat.MyGroupUIView;
import com.hn.d.valley.main.message.groupchat.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 分享查看用户列表
 */
public class ThirdShareUIView2 extends BaseUIView {

    /**编辑状态*/
    private boolean isEditable = false;


    /**
     * Built in onViewCreate; both edit handlers do nothing while it is null.
     */
    private ThirdShareControl2 mThirdShareControl;


    /**
     * Used for single and multi-select shares, and passed on to the friend screen.
     */
    private ShareAction mShareAction;

    public ThirdShareUIView2(ShareAction action) {
        this.mShareAction=action;
    }


    @Override
    protected TitleBarPattern getTitleBar() {
        // The left "取消" text starts hidden. The edit handlers expect the left control layout to
        // hold the back icon at index 0 and this text at index 1, and the right one to hold "多选"
        // at index 0.
        return super.getTitleBar().setShowBackImageView(true).setTitleString("选择一个聊天").addLeftItem(TitleBarItem.build("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLeftItems();
            }
        }).setVisibility(View.GONE)).addRightItem(TitleBarItem.build
                ("多选",
                new View.OnClickListener
                        () {
                    @Override
                    public void onClick(View v) {
                        editItems();
                    }
                }));
    }

    /**进入多选状态, 或分享已选中的会话*/
    private void editItems() {
        if (mThirdShareControl != null) {
            TextView rightTitle = (TextView) getUITitleBarContainer().getRightControlLayout().getChildAt(0);
            ImageView leftIcon = (ImageView) getUITitleBarContainer().getLeftControlLayout().getChildAt(0);
            TextView leftTitle = (TextView) getUITitleBarContainer().getLeftControlLayout().getChildAt(1);

            // The right title's text is the mode switch: "多选" enters multi-select and "完成" shares
            // the selection.
            if ("多选".equals(rightTitle.getText().toString())) {
                rightTitle.setText("完成");
                mThirdShareControl.slideOpen();
                isEditable = true;
                leftIcon.setVisibility(View.GONE);
                leftTitle.setVisibility(View.VISIBLE);

            } else if ("完成".equals(rightTitle.getText().toString())) {
                //成功发送给好友或群
                List<AbsContactItem> data = mThirdShareControl.getSelectData();
                // With nothing selected, a tip is shown and the screen stays in multi-select.
                if(RUtils.isListEmpty(data)){
                    Tip.tip("请选择聊天会话");
                    return;
                }

                ArrayList<ShareContactBean> shareContactBeen = new ArrayList<>();

                for (AbsContactItem item:data) {
                    // Only RecentContactItem entries become share targets; any other selected item
                    // is skipped, so the list passed on can be shorter than the selection.
                    if (item instanceof RecentContactItem) {
                        RecentContactItem recentContactItem = (RecentContactItem) item;
                        shareContactBeen.add(new ShareContactBean(recentContactItem.getContactId(), recentContactItem.getSessionType()));
                    }
                }
                // The content is RUtils.connect over the beans. Nothing here leaves multi-select
                // afterwards, so the titles stay as they are.
                mShareAction.share(shareContactBeen, RUtils.connect(shareContactBeen));
            }
        }
    }

    /**退出多选状态*/
    private void editLeftItems() {
        if (mThirdShareControl != null) {

            TextView rightTitle = (TextView) getUITitleBarContainer().getRightControlLayout().getChildAt(0);

            ImageView leftIcon = (ImageView) getUITitleBarContainer().getLeftControlLayout().getChildAt(0);
            TextView leftTitle = (TextView) getUITitleBarContainer().getLeftControlLayout().getChildAt(1);

            // Acts only in multi-select: closes the slide, restores the back icon and "多选", and
            // hides "取消". Otherwise the click does nothing.
            if (isEditable) {
                isEditable = false;
                mThirdShareControl.slideClose();
                leftIcon.setVisibility(View.VISIBLE);
                rightTitle.setText("多选");
                leftTitle.setVisibility(View.GONE);
            }
        }
    }



    private boolean isInEditModel() {

        TextView rightTitle = (TextView) getUITitleBarContainer().getRightControlLayout().getChildAt(0);

        if (getString(R.string.cancel).equals(rightTitle.getText().toString())) {
            return true;
        }

        return false;
    }


    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        // Needs the control created in onViewCreate.
        mThirdShareControl.init(mBaseContentLayout);
    }

    protected void onKlgItemClick() {

    }

    private void loadFriends() {
        // Starts the recent-chat load; the control's onStart callback shows the loader.
        mThirdShareControl.loadData();
    }

    /**
     * 通讯录初始化
     */
    @Override
    public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);

        (mThirdShareControl = new ThirdShareControl2(mActivity,mParentILayout,new RequestCallback() {
            // Success and error both hide the loader and show the content, so a failed load still
            // reveals the list.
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
                // Rows appear in the order added: "搜索", "好友", then "群聊".
                List<AbsContactItem> preItems = new ArrayList<>();

                FuncItem<ILayout> friend = new FuncItem<>("好友", new Action1<ILayout>() {
                    @Override
                    public void call(ILayout iLayout) {
                        // Opens the friend list with the same ShareAction, so a friend picked
                        // there receives this share.
                        iLayout.startIView(new ThirdShareUIView(mShareAction));
                    }
                }, R.drawable.konglongjun);

                FuncItem<ILayout> group = new FuncItem<>("群聊", new Action1<ILayout>() {
                    @Override
                    public void call(ILayout iLayout) {
                        // Opens the group list with default options; the ShareAction is not passed
                        // to it.
                        iLayout.startIView(new MyGroupUIView(new BaseContactSelectAdapter.Options()));
                    }
                }, R.drawable.group_chat_n);


                FuncItem<ILayout> juShou = new FuncItem<>("搜索", 7, new Action1<ILayout>() {
                    @Override
                    public void call(ILayout iLayout) {
                    }
                });

                preItems.add(juShou);
                preItems.add(friend);
                preItems.add(group);

                return preItems;
            }
        })
                .setToUserDetailAction(new Action1<RecentContactItem>() {
                    @Override
                    public void call(RecentContactItem recentContactItem) {
                        //不是多选时, 点一个聊天就分享给它
                        ShareContactBean bean = new ShareContactBean(recentContactItem.getContactId(), recentContactItem.getSessionType());
                        // A one-element immutable list whose content is the bean's own string
                        // form, whereas multi-select joins beans with RUtils.connect.
                        mShareAction.share(Collections.singletonList(bean), bean.toString());
                    }
                })
        ;
    }
    @Override
    public void onViewShowFirst(Bundle savedInstanceState) {
        super.onViewShowFirst(savedInstanceState);
        // Loads once on first show; later reloads come from pulling down the list.
        loadFriends();
    }

    @Override
    protected LayoutState getDefaultLayoutState() {
        // Starts in the loading state until the load callback shows the content.
        return LayoutState.LOAD;
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater from) {
        // This layout must contain recycler_friend, refresh_layout and sidebar_friend_index, which
        // the control looks up in init.
        inflate(R.layout.view_message_friend);
    }

}
