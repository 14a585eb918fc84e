/*
 * Keeps one in-memory red packet configuration fetched from the server and answers lookups against
 * it. checkConfig is the entry point: it drops the cached bean once the stored fetch time plus the
 * server's expire seconds has passed, then starts at most one request per 60 seconds. A successful
 * reply replaces the bean and records its fetch time and expire value in Hawk, so expiry carries
 * over across app restarts. The section and content getters only read the bean and return null or
 * empty text until a fetch has succeeded.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.RedPacketConfigBean
import com.hn.d.valley.main.message.service.RedPacketService
import com.orhanobut.hawk.Hawk
import java.util.Random

/**
 * 红包配置控制
 */
object RedPacketConfigControl {

    /**
     * 本地保存的, 最后一次获取配置的时间戳. 单位, 毫秒
     */
    val LAST_CONFIG_TIME = "last_config_time"

    /**
     * 本次应用, 最后一次配置的过期时间. 单位秒
     */
    val CONFIG_EXPIRE_TIME = "config_expire_time"

    /**红包配置*/
    var redPacketConfigBean: RedPacketConfigBean? = null

    /**
     * Set while a request is in flight so overlapping calls don't start a second one; onEnd clears
     * it on both success and error.
     */
    private var isChecking = false

    private var lastCheckTime = 0L

    /**检查红包配置*/
    fun checkConfig() {
        // Expiry is checked even when the throttle below skips the request, so callers stop seeing
        // stale data as soon as it expires.
        if (isConfigOverdue()) {
            redPacketConfigBean = null
        }
        if (!isChecking) {
            val time = System.currentTimeMillis()

            if (time - lastCheckTime > 60000) {//间隔60秒
                lastCheckTime = time
                checkConfigInner()
            }
        }
    }

    //<editor-fold desc="获取配置信息">


    /**查询金额所在的区间*/
    fun getSectionBean(money: Int): RedPacketConfigBean.SquareConfigBean.SectionBean? {
        val config = redPacketConfigBean ?: return null
        val squareConfigBean = config.square_config ?: return null
        squareConfigBean.section.forEach {
            // Sections are half-open (left, right]: with left 0 and right 100, money 100 matches
            // and money 0 does not. The first matching section in list order wins.
            if (money > it.left && (it.right == 0 || money <= it.right)) {//0表示无限
                return it
            }
        }
        return null
    }

    /**查询金额所在的区间*/
    fun getSellerSectionBean(money: Int): RedPacketConfigBean.SquareConfigBean.SectionBean? {
        // Same range rule as getSectionBean, but searched in seller_config instead of
        // square_config.
        val config = redPacketConfigBean ?: return null
        val squareConfigBean = config.seller_config ?: return null
        squareConfigBean.section.forEach {
            if (money > it.left && (it.right == 0 || money <= it.right)) {//0表示无限
                return it
            }
        }
        return null
    }

    /**随机获取一条红包文案*/
    fun getRandomRedpacketContent(): String {
        // Without a loaded config, a fixed fallback text is returned; a config with no content
        // list, or with an empty list, gives an empty string.
        val config = redPacketConfigBean ?: return "红包抢得好，生活没烦恼"
        val list = config.default_content ?: return ""
        if (list.isEmpty()) return ""
        val random = Random()
        return list[random.nextInt(list.size)]
    }

    //</editor-fold desc="获取配置信息">

    //<editor-fold desc="内部方法">

    /**判断配置是否过期*/
    private fun isConfigOverdue(): Boolean {
        val lastTime = Hawk.get(LAST_CONFIG_TIME, 0L)
        val expireTime = Hawk.get(CONFIG_EXPIRE_TIME, 0)
        // A fetch time that was never stored counts as overdue, which forces a clear and a fetch
        // on the first check.
        if (lastTime == 0L) {
            return true
        }
        val currentTime = System.currentTimeMillis()
        // expire is in seconds, so it is scaled to ms: fetched at time T with expire 3600, the
        // config becomes overdue once the current time passes T + 3,600,000.
        if (lastTime + expireTime * 1000 < currentTime) {
            return true
        }
        return false
    }

    private fun checkConfigInner() {
        isChecking = true
        Api.service(RedPacketService::class.java)
                .configCheck(Param.buildInfoMap())
                .compose(Rx.transformer(RedPacketConfigBean::class.java))
                .subscribe(object : BaseSingleSubscriber<RedPacketConfigBean>() {
                    override fun onSucceed(bean: RedPacketConfigBean?) {
                        super.onSucceed(bean)
                        // A null bean still overwrites the cache, but only a non-null one
                        // refreshes the stored fetch time and expire value.
                        redPacketConfigBean = bean
                        bean?.apply {
                            Hawk.put(LAST_CONFIG_TIME, System.currentTimeMillis())
                            Hawk.put(CONFIG_EXPIRE_TIME, expire)
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        isChecking = false
                        if (isError) {
                            // Resetting the throttle time lets the next checkConfig retry at once
                            // instead of waiting 60 seconds.
                            lastCheckTime = 0
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                })
    }

    //</editor-fold desc="内部方法">
}
