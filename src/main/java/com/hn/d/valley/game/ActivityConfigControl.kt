/*
 * Keeps one in-memory activity configuration loaded from ActivityService, and uses Hawk to persist
 * when it was fetched and how long it stays valid, so a stale config can be detected after a
 * restart. checkConfig drops the cached bean once it is stale and starts a fetch only when none is
 * in flight and the last attempt is over a minute old. getDefaultConfigReward starts a fetch
 * whenever nothing is cached and hands the loaded bean to its onLoad callback later. isChecking
 * and lastCheckTime are shared between these callers and the request callbacks.
 */
package com.hn.d.valley.game

import com.angcyo.library.utils.L
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.game.activity.ActivityService
import com.hn.d.valley.game.bean.ActivityConfigBean
import com.orhanobut.hawk.Hawk

object ActivityConfigControl {

    val LAST_CONFIG_TIME = "last_config_time"
    val CONFIG_EXPIRE_TIME = "config_expire_time"
    private var activityConfigBean: ActivityConfigBean? = null

    private var isChecking = false

    private var lastCheckTime = 0L
    /**判断配置是否过期**/
    private val isConfigOverdue : Boolean
        get(){
            val lastConfigTime = Hawk.get(LAST_CONFIG_TIME, 0L)
            val expireTime = Hawk.get(CONFIG_EXPIRE_TIME, 0)
            // A stored time of 0 means no fetch has succeeded yet; the expiry is kept in seconds,
            // so a fetch at 1,000,000 ms with expire 300 becomes overdue after 1,300,000 ms.
            return lastConfigTime == 0L || lastConfigTime + expireTime * 1000 < System.currentTimeMillis()
        }

    fun getActivityConfigBean(): ActivityConfigBean? {
        return activityConfigBean
    }


    fun setActivityConfigBean(activityConfigBean: ActivityConfigBean?) {
        this.activityConfigBean = activityConfigBean
    }

    /**检查配置**/
    fun checkConfig() {
        //配置过期
        if (isConfigOverdue) {
            // Once cleared, the getters return an empty list, -1 or a default bean until a new
            // fetch succeeds.
            activityConfigBean = null
        }

        if(!isChecking) {
            val curTime = System.currentTimeMillis()
            // lastCheckTime starts at 0, so the first call always fetches; a second call 30 s
            // later does nothing.
            if (curTime - lastCheckTime > 1 * 60 * 1000) {
                lastCheckTime = curTime
                checkConfigInner()
            }
        }
    }

    fun getDefaultConfigReward(onLoad: ((bean: ActivityConfigBean) -> Unit)? = null): MutableList<ActivityConfigBean.DefaultRewardNumBean> {
        if (activityConfigBean != null) {
            return activityConfigBean!!.default_reward_num
        }
        // The empty list is returned at once, and the real values arrive only through onLoad after
        // a successful fetch.
        checkConfigInner(onLoad)
        return mutableListOf()
    }

    fun getDefaultRewardIndex(): Int {
        // Returns -1 when no config is loaded.
        return activityConfigBean?.getDefaultRewardIndex() ?: -1
    }

    fun getActivityConfitList(): List<ActivityConfigBean.GameListBean>? {
        var result: List<ActivityConfigBean.GameListBean>? = activityConfigBean?.game_list
        //过滤
        result = result?.filter { it.game_status == 1 }
        //打印
        result?.forEach { L.d("ActivityConfigControl", "status ${it.game_name} : ${it.game_type}") }
        return result
    }

    fun getConfigNumByReward(reward:Int): ActivityConfigBean.DefaultRewardNumBean {
        activityConfigBean?.default_reward_num?.forEach {
            if(reward == it.reward){
                return it
            }
        }
        // When the reward is unmatched or no config is loaded, the caller gets a fresh default
        // bean rather than null.
        return ActivityConfigBean.DefaultRewardNumBean()
    }


    private fun checkConfigInner(onLoad: ((bean: ActivityConfigBean) -> Unit)? = null){
        isChecking = true
        Api.service(ActivityService::class.java)
                .activityConfig(Param.buildInfoMap("type:0"))
                .compose(Rx.transformer(ActivityConfigBean::class.java))
                .subscribe(object : BaseSingleSubscriber<ActivityConfigBean>() {
                    override fun onSucceed(bean: ActivityConfigBean?) {
                        super.onSucceed(bean)
                        activityConfigBean = bean
                        bean?.let {
                            // Timestamps are saved only for a non-null bean, so a null response
                            // leaves the previous expiry window in place.
                            Hawk.put(LAST_CONFIG_TIME, System.currentTimeMillis())
                            Hawk.put(CONFIG_EXPIRE_TIME, it.getExpire())
                        }
                        // onLoad runs after the cache and timestamps are updated, so the callback
                        // can read them through the getters.
                        onLoad?.invoke(bean!!)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        isChecking = false
                        if (isError) {
                            // Clearing the throttle after a failure lets the next checkConfig
                            // retry at once instead of waiting a minute.
                            lastCheckTime = 0L
                        }
                    }

                    // Because super is not called, the base subscriber's error handling is
                    // skipped; recovery happens in onEnd.
                    override fun onError(code: Int, msg: String?) {
                    }
                })
    }


}
