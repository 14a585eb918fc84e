/*
 * Loads the user's friend list for a share screen and sends shared content to chosen chats. init
 * finds the list, refresh layout and letter side bar in a ContentLayout and wires them to a
 * ThirdShareAdapter whose leading entries come from onPreProvide. A top pull or loadData fetches
 * friends, reports start, errors and finish to the RequestCallback, saves a non-empty list to
 * Realm and resets the adapter. init must run before a fetch succeeds, because onSucceed resets
 * the adapter it creates. The static send methods each build one IM message per ShareContactBean
 * and hand it to send, which targets either a user or a team.
 */
package com.hn.d.valley.main.friend.othershare;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.angcyo.github.utilcode.utils.FileUtils;
import com.angcyo.github.utilcode.utils.ImageUtils;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.github.IGetString;
import com.angcyo.uiview.github.WaveSideBarView;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.RRetrofit;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RGroupItemDecoration;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.utils.Json;
import com.angcyo.uiview.utils.T_;
import com.bl.agent.IMSDK;
import com.bl.agent.IMbaseAgent;
import com.bl.agent.MessageBuilder;
import com.bl.agent.SessionTypeEnum;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.auth.ShareBean;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.bean.FriendListModel;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.control.FriendsControl;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.message.attachment.ThirdShareLinkAttachment;
import com.hn.d.valley.main.message.attachment.ThirdShareNetImageAttachment;
import com.hn.d.valley.main.message.attachment.msg.ThirdShareLinkMsg;
import com.hn.d.valley.main.message.attachment.msg.ThirdShareNetImageMsg;
import com.hn.d.valley.main.message.groupchat.RequestCallback;
import com.hn.d.valley.realm.RRealm;
import com.hn.d.valley.service.ContactService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Registered with its RefreshLayout in init, so pull gestures reach onRefresh.
 */
public class ThirdShareControl implements RefreshLayout.OnRefreshListener {
    private Context mContext;
    ThirdShareAdapter mThirdShareAdapter;
    RefreshLayout mRefreshLayout;
    RRecyclerView rRecyclerView;
    RBaseViewHolder mViewHolder;
    WaveSideBarView sidebar_friend;
    /**
     * Avatar marker value; ThirdShareAdapter2 also compares against it to show a bundled image
     * instead of a URL.
     */
    public static final String KLGWL = "klgwl";
    private ILayout otherLayout;
    private RequestCallback callback;
    /**
     * Owned by the caller; loadData adds each request subscription to it.
     */
    private CompositeSubscription mSubscriptions;
    private Action1<FriendBean> toUserDetailAction;

    public ThirdShareControl(Context mContext, CompositeSubscription mSubscriptions, ILayout otherLayout, RequestCallback callback) {
        this.mContext = mContext;
        this.otherLayout = otherLayout;
        this.callback = callback;
        this.mSubscriptions = mSubscriptions;
    }



    /**
     * Sends nothing if platform is empty or the file is missing, showing a toast instead. Platform
     * is only checked and does not go into the message.
     */
    public static void sendShareImage(List<ShareContactBean> shareContactBeans, String filePath, String platform) {
        if (TextUtils.isEmpty(platform)) {
            T_.show("无平台信息");
            return;
        }
        if (TextUtils.isEmpty(filePath) || !FileUtils.isFileExists(filePath)) {
            T_.show("图片不存在");
            return;
        }
        for (ShareContactBean bean : shareContactBeans) {
            send(bean, MessageBuilder.createImageMessageFromFullPath(filePath));
        }
    }

    /**
     * The icon is read as a local file path; each contact gets its own image message whose ex
     * field carries the share details as JSON.
     */
    public static void sendShareImageEx(List<ShareContactBean> shareContactBeans, ShareBean bean) {
        if (TextUtils.isEmpty(bean.getApp_name())) {
            T_.show("无平台信息");
            return;
        }
        if (TextUtils.isEmpty(bean.getIco()) || !FileUtils.isFileExists(bean.getIco())) {
            T_.show("图片不存在");
            return;
        }
        for (ShareContactBean b : shareContactBeans) {
            Map<String, String> extendMap = new HashMap<>();
            extendMap.put("extend_type", "shareTypeLocationImage");
            extendMap.put("platform", bean.getApp_name());
            extendMap.put("title", bean.getTitle());
            extendMap.put("des", bean.getDes());
            extendMap.put("link", bean.getData());
            // A fresh message is built per contact, so each send gets its own IMMessage object.
            IMMessage message = MessageBuilder.createImageMessageFromFullPath(bean.getIco());
            message.orgMsg.setEx(Json.to(extendMap));
            send(b, message);
        }
    }

    /**
     * Runs no checks: platform and imageUrl go into a custom attachment, serialized by toJson with
     * its type id, and a fixed preview text goes alongside.
     */
    public static void sendShareImageByUrl(List<ShareContactBean> shareContactBeans, String imageUrl, String platform) {
        for (ShareContactBean bean : shareContactBeans) {
            ThirdShareNetImageMsg thirdShareNetImageMsg = new ThirdShareNetImageMsg(platform, imageUrl);
            ThirdShareNetImageAttachment attachment = new ThirdShareNetImageAttachment(thirdShareNetImageMsg);
            send(bean, MessageBuilder.createCustomMessage(attachment.toJson(true), String.valueOf(attachment.getType()), "[图片]"));
        }
    }

    /**
     * The bitmap is saved to the cache folder and sent as a local image.
     */
    public static void sendShareImageBitmap(List<ShareContactBean> shareContactBeans, Bitmap bitmap, String platform) {
        // A random UUID name gives every call a new cache file. The bitmap is written before
        // sendShareImage checks platform, so an empty platform still leaves the file saved.
        String path = new File(ValleyApp.getApp().getCacheDir(), UUID.randomUUID() + ".png").getAbsolutePath();
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
        sendShareImage(shareContactBeans, path, platform);
    }


    public static void sendShareLink(List<ShareContactBean> shareContactBeans, ShareBean shareParams) {
        for (ShareContactBean bean : shareContactBeans) {
            ThirdShareLinkMsg msg = new ThirdShareLinkMsg(shareParams.getTitle(), shareParams.getDes(), shareParams.getIco(), shareParams.getData(), shareParams.getApp_name());
            ThirdShareLinkAttachment attachment = new ThirdShareLinkAttachment(msg);
            // The preview text is a fixed prefix followed by the share title.
            send(bean, MessageBuilder.createCustomMessage(attachment.toJson(true), String.valueOf(attachment.getType()), "[链接] " + shareParams.getTitle()));
        }
    }

    public static void sendShareText(List<ShareContactBean> shareContactBeans, String platform, String text) {
        // Only the text is checked; platform is not used in this method.
        if (TextUtils.isEmpty(text)) {
            T_.show("分享文本不能为空");
            return;
        }
        for (ShareContactBean bean : shareContactBeans) {
            send(bean, MessageBuilder.createTextMessage(text));
        }
    }

    /**
     * Sends one message to the chat of the bean (a one-to-one or a group chat); a failure shows a
     * toast.
     */
    private static void send(ShareContactBean bean, IMMessage message) {
        // For a team chat the session id goes in the team argument and the user argument is empty;
        // otherwise the reverse.
        boolean team = bean.getSessionType() == SessionTypeEnum.Team;
        IMSDK.IMAgent.sendMessage(message, team ? "" : bean.getSessionId(), team ? bean.getSessionId() : "", new IMbaseAgent.MsgSendCallback() {
            @Override
            public void onSuccess(IMMessage s) {
            }

            @Override
            public void onError(int code, String error) {
                // Only failures are shown to the user; success and progress are ignored.
                T_.error(error);
            }

            @Override
            public void onProgress(long progress) {
            }
        });
    }

    public Action1 getToUserDetailAction() {
        return toUserDetailAction;
    }

    public void setToUserDetailAction(Action1 toUserDetailAction) {
        this.toUserDetailAction = toUserDetailAction;
    }
    public ILayout getOtherLayout() {
        return otherLayout;
    }
    /**
     * Returns an empty list by default; the adapter built in init forwards its own onPreProvide
     * here, so overriding this adds leading rows.
     */
    protected List<? extends AbsContactItem> onPreProvide() {
        return new ArrayList<>();
    }

    public void init(ContentLayout contentLayout) {
        mViewHolder = new RBaseViewHolder(contentLayout);
        rRecyclerView = (RRecyclerView) mViewHolder.v(R.id.recycler_friend);
        mRefreshLayout = (RefreshLayout) mViewHolder.v(R.id.refresh_layout);
        sidebar_friend = (WaveSideBarView) mViewHolder.v(R.id.sidebar_friend_index);
        // This anonymous subclass routes leading entries to this control and opens the user detail
        // view from otherLayout when a user icon is clicked.
        mThirdShareAdapter = new ThirdShareAdapter(mContext,this) {
            @Override
            protected List<? extends AbsContactItem> onPreProvide() {
                return ThirdShareControl.this.onPreProvide();
            }

            @Override
            protected void onUserIcoClick(String userId) {
                super.onUserIcoClick(userId);
                otherLayout.startIView(new UserDetailUIView2(userId));
            }
        };
        mThirdShareAdapter.setSideAction(new Action1<List<String>>() {
            @Override
            public void call(List<String> list) {
                // With no letters the bar is hidden. Otherwise an extra entry is inserted at index
                // 0 of the given list itself before it is set on the bar.
                if (list == null || list.size() == 0) {
                    sidebar_friend.setVisibility(View.GONE);
                } else {
                    sidebar_friend.setVisibility(View.VISIBLE);
                    list.add(0,"\u2191");
                    sidebar_friend.setLetters(list);
                }
            }
        });
        // onRefresh loads only for the top direction, which matches the direction set here.
        mRefreshLayout.setRefreshDirection(RefreshLayout.TOP);
        mRefreshLayout.addOnRefreshListener(this);
        rRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rRecyclerView.setAdapter(mThirdShareAdapter);
        sidebar_friend.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(IGetString first, String letter) {
                // Scrolling is done by FriendsControl.scrollToLetter, using the adapter's full
                // data, including leading entries.
                FriendsControl.scrollToLetter(letter, rRecyclerView, mThirdShareAdapter.getAllDatas());
            }
        });
        // The group headers come from FriendsControl.GroupItemCallBack, built with this adapter.
        rRecyclerView.addItemDecoration(new RGroupItemDecoration(new FriendsControl.GroupItemCallBack(mContext,mThirdShareAdapter)));
    }

    public void resetData(List<FriendBean> datas) {
        mThirdShareAdapter.reset(datas);
    }

    public void onUILoadFinish() {
        // With no callback nothing happens here, and the refresh indicator is not ended either.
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
        // Only the top direction loads; init sets that as the layout's only refresh direction.
        if (direction == RefreshLayout.TOP) {
            loadData();
        }
    }

    public void loadData() {

        // The request goes to the friends endpoint with the current account as uid, using the
        // MAX_AGE cache type, and is tracked in mSubscriptions.
        mSubscriptions.add(Api.api(ContactService.class, RRetrofit.CacheType.MAX_AGE)
                .friends(Param.buildMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.<FriendListModel>transformer(FriendListModel.class))
                .subscribe(new BaseSingleSubscriber<FriendListModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onStart();
                    }

                    @Override
                    public void onEnd(boolean isError, boolean isFromCache, RException exception) {
                        super.onEnd(isError, isFromCache, exception);
                        // Only failures are handled here: the toast and callback get the error
                        // code and message, and the refresh indicator stops.
                        if (isError) {
                            T_.error(exception.getCode() + ":" + exception.getMsg());
                            callback.onError(exception.getCode(), exception.getMsg());
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setRefreshEnd();
                            }
                        }
                    }

                    @Override
                    public void onSucceed(FriendListModel model) {
                        super.onSucceed(model);

                        // A null model is shown as an empty list. An empty list resets the adapter
                        // without touching Realm, so earlier stored friends remain.
                        if (model == null || model.getData_list().size() == 0) {
                            onUILoadFinish();
                            if (model == null) {
                                resetData(new ArrayList<FriendBean>());
                            } else {
                                resetData(model.getData_list());
                            }
                        } else {
                            onUILoadFinish();
                            List<FriendBean> list = model.getData_list();
                            // Stored before the adapter is reset; onUILoadFinish has already told
                            // the callback the load succeeded.
                            saveToRealm(list);
                            resetData(list);

                            L.i("friends onsucceed");
                        }
                    }
                }));
    }

    public void initItem(CompositeSubscription mSubscriptions, RBaseViewHolder holder, FriendBean bean) {

    }
    private void saveToRealm(final List<FriendBean> list) {
        // The query runs before the transaction, and its results are deleted inside it. Example:
        // with five friends stored and three fetched, Realm holds exactly those three afterwards.
        final RealmResults<FriendBean> queryData = RRealm.realm().where(FriendBean.class).findAll();
        RRealm.exe(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                queryData.deleteAllFromRealm();
                for (FriendBean bean : list) {
                    realm.copyToRealm(bean);
                }
            }
        });
    }
}
