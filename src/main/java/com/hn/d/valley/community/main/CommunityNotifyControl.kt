package com.hn.d.valley.community.main

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import com.angcyo.library.utils.L
import com.angcyo.uiview.net.RObserver
import com.angcyo.uiview.utils.Json
import com.hn.d.valley.main.message.notify.BaseNotification
import com.hn.d.valley.main.message.notify.ISystemNotify
import com.hn.d.valley.main.message.notify.SystemNotifyManager

object CommunityNotifyControl {

    private val communityNotifyMap: ArrayMap<String, Int> = ArrayMap()

    private val communityNotifyObserver: ArraySet<RObserver<ArrayMap<String, Int>>> = ArraySet()

    /**
     * 初始化社圈消息
     * */
    fun initCommunityNotify() {
        SystemNotifyManager.getInstance()
                .registerNotifyObserver(object : ISystemNotify {
                    override fun onNotify(type: String, content: String) {
                        if ("community_new_news" == type || "community_new_discuss" == type) {
                            L.d("registerNotifyObserver", "type : $type content : $content")
                            val notification = Json.from(content, BaseNotification::class.java)
                            // Each notification adds one to that community's count. The first
                            // notification for an id stores 1.
                            communityNotifyMap[notification.comm_id] = getCommunityNotify(notification.comm_id) + 1

                            // Observers get the id that changed plus the whole live map, not a
                            // copy.
                            communityNotifyObserver.forEach {
                                it.onEvent(notification.comm_id, communityNotifyMap)
                            }
                        }
                    }
                })
    }

    /**
     * 是否有社圈消息
     * */
    fun haveCommunityNotify(): Boolean {
        // True as soon as any id has an entry. Cleared ids are removed rather than set to 0, so
        // they no longer count.
        return !communityNotifyMap.isEmpty()
    }

    /**
     * 获取社圈消息数量
     * */
    fun getCommunityNotify(): Int {
        var count = 0
        // Sums the counts of all communities, e.g. {a:2, b:3} gives 5.
        communityNotifyMap.forEach {
            count += it.value
        }
        return count
    }

    /**
     * 获取指定社区的消息数量
     * */
    fun getCommunityNotify(comm_id: String): Int {
        return (communityNotifyMap[comm_id] ?: 0)
    }

    fun clearCommunityNotify(comm_id: String) {
        // Removing the key lets haveCommunityNotify turn false once every community has been
        // cleared.
        communityNotifyMap.remove(comm_id)

        communityNotifyObserver.forEach {
            it.onEvent(comm_id, communityNotifyMap)
        }
    }

    /**
     * true 注册 false 卸载
     * */
    fun observeCommunityNotify(register: Boolean, observe: RObserver<ArrayMap<String, Int>>) {
        if (register) {
            // ArraySet keeps one entry even if the same observer is registered twice.
            communityNotifyObserver.add(observe)
        } else {
            communityNotifyObserver.remove(observe)
        }
    }
}
