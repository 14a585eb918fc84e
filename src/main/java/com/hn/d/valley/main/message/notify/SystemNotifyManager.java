/*
 * A lazily created singleton whose first getInstance call also registers the IM listener, so no
 * notification arrives before some code asks for the instance. Observers are registered at most
 * once each and get every typed notification in the order they registered.
 */
package com.hn.d.valley.main.message.notify;

import com.bl.agent.entity.IMMessage;
import com.bl.agent.openim.event.message.IMEventListener;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 系统通知: 通知会话 (sessionType 4) 里的自定义消息, 数据是 json, 其中的 extend_type
 * ({@link SystemNotifyParser#EXTEND_TYPE}) 是通知的类型; 类型和整个 json 交给注册的观察者.
 * 第一次取实例时开始监听 IM 的新消息
 */
public class SystemNotifyManager {

    /**通知会话*/
    public static final int NOTIFICATION_SESSION = 4;
    /**悬赏问答的新问题*/
    public static final String NEW_QUESTION = "new_question";

    private static SystemNotifyManager instance;
    /**
     * A copy-on-write list lets an observer unregister itself or others during onNotify without
     * disturbing the loop.
     */
    private final List<ISystemNotify> observers = new CopyOnWriteArrayList<>();
    private boolean haveNewQuestion;

    public static synchronized SystemNotifyManager getInstance() {
        if (instance == null) {
            instance = new SystemNotifyManager();
            // Registered only inside the null check, so the listener is added once, together with
            // the instance.
            IMEventListener.putListener("SystemNotifyManager", new IMEventListener.advanceMsgListener() {
                @Override
                public void onRecvNewMessage(IMMessage message) {
                    // Messages from other session types, or without a custom element, are ignored;
                    // revocations are not handled.
                    if (message.orgMsg.getSessionType() == NOTIFICATION_SESSION && message.orgMsg.getCustomElem() != null) {
                        instance.onNotify(message.orgMsg.getCustomElem().getData());
                    }
                }

                @Override
                public void onRecvMessageRevokedV2() {
                }
            });
        }
        return instance;
    }

    public void registerNotifyObserver(ISystemNotify observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterNotifyObserver(ISystemNotify observer) {
        observers.remove(observer);
    }

    /**一条通知 (json); 没有类型的忽略*/
    public void onNotify(String content) {
        String type;
        try {
            // Content that is not valid JSON is dropped. optString gives an empty string when the
            // key is absent, and the next check drops that too.
            type = new JSONObject(content).optString(SystemNotifyParser.EXTEND_TYPE);
        } catch (Exception e) {
            return;
        }
        if (type.isEmpty()) {
            return;
        }
        if (NEW_QUESTION.equals(type)) {
            haveNewQuestion = true;
        }
        for (ISystemNotify observer : observers) {
            observer.onNotify(type, content);
        }
    }

    /**新问题已经看过*/
    public void setReadQuestion() {
        haveNewQuestion = false;
    }
}
