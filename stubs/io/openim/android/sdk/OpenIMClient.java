/*
 * Stand-in for the OpenIM SDK's client (io.openim:android-sdk is not served; the real one is a
 * native core talking to an IM server): the login and the managers the app calls, over the
 * in-process IM server com.hn.d.valley.stub.server.ChatStore. Results and listener events are
 * handed to the main thread, as the SDK does.
 */
package io.openim.android.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hn.d.valley.stub.server.ApiError;
import com.hn.d.valley.stub.server.ChatStore;
import com.hn.d.valley.stub.server.UserStore;

import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.AtTextElem;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.CardElem;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.FileElem;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.LocationElem;
import io.openim.android.sdk.models.MergeElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.PublicUserInfo;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SetGroupMemberInfo;
import io.openim.android.sdk.models.SoundElem;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.models.UserInfo;
import io.openim.android.sdk.models.VideoElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Unlike the SDK's client, this one also implements ChatStore.Client: the in-process store pushes
 * new messages, conversation changes and kick-offs through the callbacks below, and those
 * callbacks relay them to the listeners on the main thread.
 */
public class OpenIMClient implements ChatStore.Client {

    /** 没有登录 */
    public static final int NOT_LOGIN = 10102;

    private static final OpenIMClient INSTANCE = new OpenIMClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String loginUserID = "";

    public final MessageManager messageManager = new MessageManager();
    public final ConversationManager conversationManager = new ConversationManager();
    public final GroupManager groupManager = new GroupManager();
    public final FriendshipManager friendshipManager = new FriendshipManager();
    public final UserInfoManager userInfoManager = new UserInfoManager();

    /** IM.initSdk 设置 */
    public OnConnListener connListener;
    public OnAdvanceMsgListener advanceMsgListener;
    public OnConversationListener conversationListener;

    public static OpenIMClient getInstance() {
        return INSTANCE;
    }

    public String getLoginUserID() {
        return loginUserID;
    }

    private static ChatStore store() {
        ChatStore store = ChatStore.current;
        if (store == null) {
            throw new ApiError(10000, "IM 服务器没有启动");
        }
        return store;
    }

    /** 在后台调用服务器, 结果交给主线程 */
    private <T> void call(OnBase<T> base, Callable<T> work) {
        new Thread(() -> {
            try {
                T result = work.call();
                main.post(() -> base.onSuccess(result));
            } catch (ApiError e) {
                main.post(() -> base.onError(e.code, e.msg));
            } catch (Exception e) {
                main.post(() -> base.onError(10000, String.valueOf(e)));
            }
        }).start();
    }

    private String me() {
        if (loginUserID.isEmpty()) {
            throw new ApiError(NOT_LOGIN, "IM 没有登录");
        }
        return loginUserID;
    }

    /** 登录: token 是登录返回的 im_token */
    public void login(OnBase<String> base, String userID, String token) {
        main.post(() -> {
            if (connListener != null) {
                connListener.onConnecting();
            }
        });
        call(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                if (connListener != null) {
                    if (code == ApiError.TOKEN_EXPIRED) {
                        connListener.onUserTokenExpired();
                    } else if (code == ApiError.TOKEN_REPLACED || code == ApiError.TOKEN_MISSING) {
                        connListener.onUserTokenInvalid(error);
                    } else {
                        connListener.onConnectFailed(code, error);
                    }
                }
                base.onError(code, error);
            }

            @Override
            public void onSuccess(String data) {
                if (connListener != null) {
                    connListener.onConnectSuccess();
                }
                base.onSuccess(data);
            }
        }, () -> {
            store().login(userID, token, this);
            loginUserID = userID;
            return "";
        });
    }

    public void logout(OnBase<String> base) {
        String uid = loginUserID;
        loginUserID = "";
        call(base, () -> {
            store().logout(uid, this);
            return "";
        });
    }

    // ---------------------------------------------------------------- ChatStore.Client

    @Override
    public void onNewMessage(Message message) {
        main.post(() -> {
            if (advanceMsgListener != null) {
                advanceMsgListener.onRecvNewMessage(message);
            }
        });
    }

    @Override
    public void onConversationChanged(List<ConversationInfo> list, int totalUnread) {
        main.post(() -> {
            if (conversationListener != null) {
                conversationListener.onConversationChanged(list);
                conversationListener.onTotalUnreadMessageCountChanged(totalUnread);
            }
        });
    }

    @Override
    public void onKickedOffline() {
        loginUserID = "";
        main.post(() -> {
            if (connListener != null) {
                connListener.onKickedOffline();
            }
        });
    }

    // ---------------------------------------------------------------- managers

    public class MessageManager {

        private Message create(int contentType) {
            Message message = new Message();
            message.setClientMsgID(UUID.randomUUID().toString());
            message.setContentType(contentType);
            message.setCreateTime(System.currentTimeMillis());
            message.setSendID(loginUserID);
            message.setStatus(1);
            return message;
        }

        public Message createTextMessage(String text) {
            Message message = create(101);
            message.setTextElem(new TextElem());
            message.getTextElem().setContent(text);
            return message;
        }

        public Message createTextAtMessage(String text, List<String> atUserIDList, List<AtUserInfo> atUsersInfo, Message quote) {
            Message message = create(106);
            AtTextElem elem = new AtTextElem();
            elem.setText(text);
            elem.setAtUserList(atUserIDList);
            elem.setAtUsersInfo(atUsersInfo);
            elem.setQuoteMessage(quote);
            message.setAtTextElem(elem);
            return message;
        }

        public Message createCustomMessage(String data, String extension, String description) {
            Message message = create(110);
            CustomElem elem = new CustomElem();
            elem.setData(data);
            elem.setExtension(extension);
            elem.setDescription(description);
            message.setCustomElem(elem);
            return message;
        }

        public Message createCardMessage(CardElem cardElem) {
            Message message = create(108);
            message.setCardElem(cardElem);
            return message;
        }

        private PictureInfo picture(String url) {
            PictureInfo info = new PictureInfo();
            info.setUrl(url);
            info.setSize(new File(url).length());
            return info;
        }

        /** 本机文件: 地址是文件路径 (同一台机器上, 收的人也读得到) */
        public Message createImageMessageFromFullPath(String imagePath) {
            // Nothing is uploaded or scaled here. The local path serves as the URL of the source,
            // big and snapshot pictures, each sized from the file, whereas the SDK uploads the
            // image when the message is sent and fills in server URLs.
            return createImageMessageByURL(imagePath, picture(imagePath), picture(imagePath), picture(imagePath));
        }

        public Message createImageMessageByURL(String sourcePath, PictureInfo source, PictureInfo big, PictureInfo snapshot) {
            Message message = create(102);
            PictureElem elem = new PictureElem();
            elem.setSourcePath(sourcePath);
            elem.setSourcePicture(source);
            elem.setBigPicture(big);
            elem.setSnapshotPicture(snapshot);
            message.setPictureElem(elem);
            return message;
        }

        /**
         * Here and in the video and file creators below, the local path is copied into the URL
         * field and nothing is uploaded on send, unlike the SDK, which uploads the file and sets
         * the URL it gets back.
         */
        public Message createSoundMessageFromFullPath(String soundPath, long duration) {
            SoundElem elem = new SoundElem();
            elem.setSoundPath(soundPath);
            elem.setSourceUrl(soundPath);
            elem.setDuration(duration);
            elem.setDataSize(new File(soundPath).length());
            return createSoundMessageByURL(elem);
        }

        public Message createSoundMessageByURL(SoundElem soundElem) {
            Message message = create(103);
            message.setSoundElem(soundElem);
            return message;
        }

        public Message createVideoMessageFromFullPath(String videoPath, String videoType, long duration, String snapshotPath) {
            VideoElem elem = new VideoElem();
            elem.setVideoPath(videoPath);
            elem.setVideoUrl(videoPath);
            elem.setVideoType(videoType);
            elem.setDuration(duration);
            elem.setSnapshotPath(snapshotPath);
            elem.setSnapshotUrl(snapshotPath);
            return createVideoMessageByURL(elem);
        }

        public Message createVideoMessageByURL(VideoElem videoElem) {
            Message message = create(104);
            message.setVideoElem(videoElem);
            return message;
        }

        public Message createFileMessageFromFullPath(String filePath, String fileName) {
            FileElem elem = new FileElem();
            elem.setFilePath(filePath);
            elem.setSourceUrl(filePath);
            elem.setFileName(fileName);
            elem.setFileSize(new File(filePath).length());
            return createFileMessageByURL(elem);
        }

        public Message createFileMessageByURL(FileElem fileElem) {
            Message message = create(105);
            message.setFileElem(fileElem);
            return message;
        }

        public Message createMergerMessage(List<Message> messageList, String title, List<String> summaryList) {
            Message message = create(107);
            MergeElem elem = new MergeElem();
            elem.setTitle(title);
            elem.setAbstractList(summaryList);
            elem.setMultiMessage(messageList);
            message.setMergeElem(elem);
            return message;
        }

        /** 转发: 内容相同的一条新消息 */
        public Message createForwardMessage(Message source) {
            Message message = new Gson().fromJson(new Gson().toJson(source), Message.class);
            Message fresh = create(source.getContentType());
            message.setClientMsgID(fresh.getClientMsgID());
            message.setCreateTime(fresh.getCreateTime());
            message.setSendID(loginUserID);
            message.setStatus(1);
            message.setRead(false);
            message.setServerMsgID(null);
            return message;
        }

        public Message createLocationMessage(double latitude, double longitude, String description) {
            Message message = create(109);
            LocationElem elem = new LocationElem();
            elem.setLatitude(latitude);
            elem.setLongitude(longitude);
            elem.setDescription(description);
            message.setLocationElem(elem);
            return message;
        }

        public void sendMessage(OnMsgSendCallback callback, Message message, String recvID, String groupID, OfflinePushInfo offlinePushInfo) {
            call(new OnBase<Message>() {
                @Override
                public void onError(int code, String error) {
                    message.setStatus(3);
                    callback.onError(code, error);
                }

                @Override
                public void onSuccess(Message data) {
                    // Progress is reported only once, as 100, right before success, since nothing
                    // is uploaded; the SDK reports upload progress for media messages as it goes.
                    callback.onProgress(100);
                    callback.onSuccess(data);
                }
            }, () -> store().send(me(), message, recvID, groupID));
        }

        /** startMsg 之前的 count 条; startMsg 为 null 时从最新的开始 */
        public void getAdvancedHistoryMessageList(OnBase<AdvancedMessage> base, String conversationID, Message startMsg, int count, ViewType viewType) {
            call(base, () -> store().history(me(), conversationID, startMsg == null ? null : startMsg.getClientMsgID(), count));
        }

        public void clearConversationAndDeleteAllMsg(String conversationID, OnBase<String> base) {
            call(base, () -> {
                store().clear(me(), conversationID);
                return "";
            });
        }

        public void markConversationMessageAsRead(OnBase<String> base, String conversationID) {
            call(base, () -> {
                store().markRead(me(), conversationID);
                return "";
            });
        }

        public void deleteMessage(OnBase<String> base, String conversationID, String clientMsgID) {
            call(base, () -> {
                store().deleteMessage(me(), conversationID, clientMsgID);
                return "";
            });
        }

        public void setMessageLocalEx(OnBase<String> base, String conversationID, String clientMsgID, String localEx) {
            call(base, () -> {
                store().setLocalEx(me(), conversationID, clientMsgID, localEx);
                return "";
            });
        }

        /** 文字消息里找关键字; conversationID 为空时找所有会话; 时间 (秒) 见 ChatStore.search */
        public void searchLocalMessages(OnBase<SearchResult> base, String conversationID, List<String> keywordList, List<Integer> messageTypeList,
                                        int searchTimePosition, int searchTimePeriod) {
            call(base, () -> store().search(me(), conversationID, keywordList, messageTypeList, searchTimePosition, searchTimePeriod));
        }
    }

    public class ConversationManager {

        public void getAllConversationList(OnBase<List<ConversationInfo>> base) {
            call(base, () -> store().conversations(me()));
        }

        public void getTotalUnreadMsgCount(OnBase<String> base) {
            call(base, () -> String.valueOf(store().totalUnread(me())));
        }

        public void pinConversation(OnBase<String> base, String conversationID, boolean isPinned) {
            call(base, () -> {
                store().setPinned(me(), conversationID, isPinned);
                return "";
            });
        }

        public void setConversationRecvMessageOpt(OnBase<String> base, String conversationID, int opt) {
            call(base, () -> {
                store().setRecvMsgOpt(me(), conversationID, opt);
                return "";
            });
        }

        public void hideConversation(OnBase<String> base, String conversationID) {
            call(base, () -> {
                store().hide(me(), conversationID);
                return "";
            });
        }

        public void deleteConversationAndDeleteAllMsg(OnBase<String> base, String conversationID) {
            call(base, () -> {
                store().deleteConversation(me(), conversationID);
                return "";
            });
        }

        /** 正在输入: 这个服务器不转发输入状态 */
        public void changeInputStates(OnBase<String> base, String conversationID, boolean focus) {
            call(base, () -> {
                me();
                return "";
            });
        }
    }

    public class GroupManager {

        public void createGroup(OnBase<GroupInfo> base, GroupInfo groupInfo, List<String> memberUserIDs, List<String> adminUserIDs, String ownerUserID) {
            call(base, () -> store().createGroup(ownerUserID, groupInfo, memberUserIDs, adminUserIDs));
        }

        public void getGroupsInfo(OnBase<List<GroupInfo>> base, List<String> groupIDList) {
            call(base, () -> store().groupsInfo(groupIDList));
        }

        public void setGroupMemberInfo(SetGroupMemberInfo info, OnBase<String> base) {
            call(base, () -> {
                store().setMemberRole(me(), info.getGroupID(), info.getUserID(), info.getRoleLevel());
                return "";
            });
        }
    }

    public class FriendshipManager {
        /** 好友关系在后台的 contact/friends 接口, 这个服务器不保存 */
        public void getFriendListPage(OnBase<List<UserInfo>> base, int offset, int count, boolean filterBlack) {
            // This always fails, on the main thread, without reaching the store, whereas the SDK's
            // call returns a page of the friend list.
            main.post(() -> base.onError(10000, "好友列表请用 contact/friends"));
        }
    }

    public class UserInfoManager {
        public void getUsersInfo(OnBase<List<PublicUserInfo>> base, List<String> userIDs) {
            call(base, () -> {
                List<PublicUserInfo> list = new ArrayList<>();
                for (String uid : userIDs) {
                    UserStore.User user = store().user(uid);
                    if (user != null) {
                        PublicUserInfo info = new PublicUserInfo();
                        info.setUserID(user.uid);
                        info.setNickname(user.username);
                        info.setFaceURL(user.avatar);
                        list.add(info);
                    }
                }
                return list;
            });
        }
    }
}
