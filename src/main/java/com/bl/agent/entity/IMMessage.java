/*
 * Wraps one IM SDK Message. The public fields are plain copies filled by other code, while every
 * getter reads orgMsg, so orgMsg must be set before any getter is used. The getters work out the
 * session id, a time, display text and the sender's extension map from it.
 */
package com.bl.agent.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.openim.android.sdk.models.AttachedInfoElem;
import io.openim.android.sdk.models.CardElem;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.FaceElem;
import io.openim.android.sdk.models.FileElem;
import io.openim.android.sdk.models.LocationElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.QuoteElem;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.models.TypingElem;
import io.openim.android.sdk.models.VideoElem;

import java.util.Map;

/**
 * 一条消息: 包着 SDK 的消息 orgMsg; 字段是历史消息转换时抄下的, 读的方法都从 orgMsg 取
 */
public class IMMessage {
    public Message orgMsg;

    public String sendID;
    public int contentType;
    public String serverMsgID;
    public String senderFaceUrl;
    public String recvID;
    public String clientMsgID;
    public String groupID;
    public String ex;
    public String ext;
    public boolean isRead;
    public String attachedInfo;
    public long createTime;
    public int platformID;

    public OfflinePushInfo offlinePush;
    public AttachedInfoElem attachedInfoElem;
    public CardElem cardElem;
    public CustomElem customElem;
    public FaceElem faceElem;
    public FileElem fileElem;
    public LocationElem locationElem;
    public QuoteElem quoteElem;
    public NotificationElem notificationElem;
    public PictureElem pictureElem;
    public VideoElem videoElem;
    public TypingElem typingElem;
    public TextElem textElem;

    public String getClientMsgID() {
        return orgMsg.getClientMsgID();
    }

    /**发送者的 uid*/
    public String getFromAccount() {
        return orgMsg.getSendID();
    }

    public int getMsgType() {
        return orgMsg.getContentType();
    }

    /**单聊是对方的 uid, 群聊是群 id (me: 登录用户)*/
    public String getSessionId(String me) {
        // A non-empty group id always wins; otherwise the session is the other party of a
        // one-to-one chat.
        if (orgMsg.getGroupID() != null && !orgMsg.getGroupID().isEmpty()) {
            return orgMsg.getGroupID();
        }
        // With me "a": sent by "a" to "b" gives "b", sent by "b" to "a" also gives "b". me must
        // not be null.
        return me.equals(orgMsg.getSendID()) ? orgMsg.getRecvID() : orgMsg.getSendID();
    }

    public long getTime() {
        // A send time of 0 falls back to the creation time.
        return orgMsg.getSendTime() == 0 ? orgMsg.getCreateTime() : orgMsg.getSendTime();
    }

    /**文字消息的内容, 其他消息的描述*/
    public String getContent() {
        // Checked in order: plain text, at-text, custom description; a message with none of these
        // gives an empty string.
        if (orgMsg.getTextElem() != null) {
            return orgMsg.getTextElem().getContent();
        }
        if (orgMsg.getAtTextElem() != null) {
            return orgMsg.getAtTextElem().getText();
        }
        if (orgMsg.getCustomElem() != null && orgMsg.getCustomElem().getDescription() != null) {
            return orgMsg.getCustomElem().getDescription();
        }
        return "";
    }

    /**ex 里的 json 对象 (发送方带的扩展)*/
    public Map<String, Object> getRemoteExtension() {
        try {
            // A new Gson per call; ex is read as a JSON object into a map.
            return new Gson().fromJson(orgMsg.getEx(), new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            // Text that cannot be parsed gives null, not an empty map.
            return null;
        }
    }
}
