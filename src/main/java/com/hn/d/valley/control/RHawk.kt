/*
 * Keeps one-time UI flags in Hawk key-value storage. Some keys are global, others are prefixed
 * with the current account from UserCache so each account keeps its own flags. The billboard
 * reward key is prefixed with the current date in yyyy-MM-dd, so that flag starts over each day.
 * The private fields serve only as read defaults; setShowPublishGameGuide is the only setter that
 * also updates its field.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.kotlin.toTime
import com.hn.d.valley.cache.UserCache
import com.orhanobut.hawk.Hawk

object RHawk {

    /**是否显示过 地图红包的引导*/
    var isShowPackageGuide: Boolean
        get() = Hawk.get<Boolean>("isShowPackageGuide", false)
        set(value) {
            // A global key, shared across all accounts.
            Hawk.put("isShowPackageGuide", value)
        }

    /**是否显示过 发布游戏引导动画*/
    private var isShowPublishGameGuide = false

    /**
     * Once the key has been written, the stored value wins; before that, the private field is the
     * default.
     */
    fun isShowPublishGameGuide(): Boolean = Hawk.get<Boolean>("isShowPublishGameGuide", isShowPublishGameGuide)

    fun setShowPublishGameGuide(isShowPublishGameGuide: Boolean) {
        this.isShowPublishGameGuide = isShowPublishGameGuide
        Hawk.put("isShowPublishGameGuide", this.isShowPublishGameGuide)
    }

    /**是否显示升级引导*/
    private var isShowVipTip = false

    /**是否显示升级引导*/
    fun isShowVipTip(): Boolean = Hawk.get(UserCache.getUserAccount() + "_isShowVipTip", isShowVipTip)

    /**
     * The key uses the account at call time, so another signed-in account reads a different flag.
     */
    fun setShowVipTip(isToast: Boolean) {
        Hawk.put(UserCache.getUserAccount() + "_isShowVipTip", isToast)
    }



    /**VIP过期提示*/
    private var isShowVipExpireTip = false

    /**是否显示VIP过期弹窗*/
    fun isShowVipExpireTip(): Boolean = Hawk.get(UserCache.getUserAccount() + "_isShowVipExpireTip", isShowVipExpireTip)

    fun setShowVipExpireTip(isToast: Boolean) {
        Hawk.put(UserCache.getUserAccount() + "_isShowVipExpireTip", isToast)
    }

    /**关闭ui弹窗的时间*/
    private var uiViewLastHideTime = -1L

    /**ui弹窗的时间*/
    fun getUiViewLastHideTime(): Long = Hawk.get("uiViewLastHideTime", uiViewLastHideTime)

    fun setUiViewLastHideTime(time: Long) {

    }

    /**系统升级公告, 是否关闭*/
    private var isSystemDownNoticeClose = false

    fun isSystemDownNoticeClose(): Boolean = Hawk.get(UserCache.getUserAccount() + "_isSystemDownNoticeClose", isSystemDownNoticeClose)

    fun setSystemDownNoticeClose(isClose: Boolean) {
        Hawk.put(UserCache.getUserAccount() + "_isSystemDownNoticeClose", isClose)
    }

    /**红色榜是否显示过奖励弹窗*/
    private var isShowBillboardReward = false

    /**
     * A new day builds a new key, so reads fall back to false until the setter writes that day's
     * key.
     */
    fun isShowBillboardReward(): Boolean = Hawk.get(toTime(System.currentTimeMillis(), "yyyy-MM-dd") + "_isShowBillboardReward", isShowBillboardReward)

    fun setShowBillboardReward(show: Boolean) {
        Hawk.put(toTime(System.currentTimeMillis(), "yyyy-MM-dd") + "_isShowBillboardReward", show)
    }

}
