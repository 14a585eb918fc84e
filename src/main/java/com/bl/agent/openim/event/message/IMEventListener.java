/*
 * Static event hub that fans incoming IM events out to registered callbacks. Callers register
 * listeners under string keys in one of three maps (message, conversation, group), or set one
 * unkeyed message listener. The static dispatch methods then call every non-null listener in the
 * matching map. All state is static and shared process-wide, so a key registered anywhere receives
 * events from every dispatch call until it is removed.
 */
package com.bl.agent.openim.event.message;

import com.bl.agent.entity.IMGroupMembersinfo;
import com.bl.agent.entity.IMMessage;
import com.bl.agent.entity.RecentContact;
import com.bl.agent.entity.Team;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消息接收监听器
 */
public class IMEventListener {
    public static String TempKey = "TempKey";
    /**
     * Single unkeyed message listener, separate from the keyed maps; removetListener never clears
     * it.
     */
    private static advanceMsgListener _listener;
    /**
     * Each map holds at most one listener per key, so one key can hold one listener of each kind
     * at the same time.
     */
    private static HashMap<String, advanceMsgListener> _listeners_msg = new HashMap<String, advanceMsgListener>();
    private static HashMap<String, conversationListener> _listeners_con = new HashMap<String, conversationListener>();
    private static HashMap<String, groupListener> _listeners_group = new HashMap<String,groupListener>();
    public interface advanceMsgListener {
        void onRecvNewMessage(IMMessage message);
        void onRecvMessageRevokedV2();
        /**
         * The default empty body lets implementers skip offline batches.
         */
        default public void onRecvOfflineNewMessage(List<IMMessage> message) {}
    }
    public interface conversationListener {
        void onRecvConver(List<RecentContact> message);
    }
    public interface groupListener {
        void onChanged(IMGroupMembersinfo message);
        void onTeamChanged(Team message);
    }

    /**
     * Reusing a key replaces the earlier listener of that kind; which overload runs depends on the
     * static type of entry.
     */
    public static void putListener(String key, advanceMsgListener entry) {
        _listeners_msg.put(key, entry);
    }
    public static void putListener(String key, conversationListener entry) {
        _listeners_con.put(key, entry);
    }
    public static void putListener(String key, groupListener entry) {
        _listeners_group.put(key, entry);
    }

    /**
     * Drops the key from all three maps, so a single call unregisters every kind of listener
     * stored under that key.
     */
    public static void removetListener(String key) {
        if (_listeners_msg.containsKey(key)) {
            _listeners_msg.remove(key);
        }
        if (_listeners_con.containsKey(key)) {
            _listeners_con.remove(key);
        }
        if (_listeners_group.containsKey(key)) {
            _listeners_group.remove(key);
        }
    }
    /**
     * Passing null clears the slot, so later dispatch skips it.
     */
    public static void setListener(advanceMsgListener entry) {
        _listener = entry;
    }

    /**
     * The unkeyed listener is called first, then the keyed ones in HashMap order, which is
     * unspecified. An exception from any listener stops delivery to the rest.
     */
    public static void callRecvNewMessage(IMMessage message) {
        if (_listener != null) {
            _listener.onRecvNewMessage(message);
        }

        if (_listeners_msg.size() != 0) {
            // A listener must not put or remove keys while this loop runs, or the HashMap iterator
            // throws ConcurrentModificationException.
            Iterator iterator = _listeners_msg.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, advanceMsgListener> entry = (Map.Entry<String, advanceMsgListener>) iterator.next();
                advanceMsgListener value = entry.getValue();
                if (null != value) {
                    value.onRecvNewMessage(message);
                }
            }
        }
    }

    /**
     * Passes the same list instance to every conversation listener.
     */
    public static void  onRecvConver(List<RecentContact> message) {
        if (_listeners_con.size() != 0) {
            Iterator iterator = _listeners_con.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, conversationListener> entry = (Map.Entry<String, conversationListener>) iterator.next();
                conversationListener value = entry.getValue();
                if (null != value) {
                    value.onRecvConver(message);
                }
            }
        }
    }
    /**
     * Member changes and team changes both go to the same group listeners.
     */
    public static void  onChanged(IMGroupMembersinfo message) {
        if (_listeners_group.size() != 0) {
            Iterator iterator = _listeners_group.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, groupListener> entry = (Map.Entry<String, groupListener>) iterator.next();
                groupListener value = entry.getValue();
                if (null != value) {
                    value.onChanged(message);
                }
            }
        }
    }
    /**
     * Dispatches to the same map as onChanged, but calls onTeamChanged instead.
     */
    public static void  onTeamChanged(Team message) {
        if (_listeners_group.size() != 0) {
            Iterator iterator = _listeners_group.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, groupListener> entry = (Map.Entry<String, groupListener>) iterator.next();
                groupListener value = entry.getValue();
                if (null != value) {
                    value.onTeamChanged(message);
                }
            }
        }
    }

}
