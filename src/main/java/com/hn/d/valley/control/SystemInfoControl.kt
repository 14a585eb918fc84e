/*
 * Keeps one SystemInfo shared by all callers. init sets built-in defaults and then calls loadInit,
 * which swaps in the last SystemInfo stored in Realm, if any. fetch with account 13 replaces it
 * and stores the result. upgradeInfo sends the version, the last stored version name, the action
 * and the install channel to SystemService. On success it records the current version in Hawk, and
 * that record decides whether later calls with action 2 send anything.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.RApplication
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.SystemInfo
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.service.SystemService
import com.hn.d.valley.service.UserService
import com.meituan.android.walle.WalleChannelReader
import com.orhanobut.hawk.Hawk

/**
 * 系统信息
 */
object SystemInfoControl {
    /**
     * Always assigned in init, so it is never unset when read.
     */
    var systemInfo: SystemInfo

    init {
        val si = SystemInfo()

        si.name = "小助手"
        si.logo = "http://avatorimg.example/13/13540.jpg"
        si.background = "http://chatimg.example/13/13441_s_600x1067.jpeg"
        si.telephone = "000-00000000"
        si.email = "contact@mail.example"
        si.introduce = "对方的发送到发送到发送到"
        si.qq = "10000000"

        systemInfo = si

        // Runs after the defaults are set, so a stored record overrides them.
        loadInit()
    }

    /**
     * 账号为 13 时, 结果作为系统信息保存
     */
    fun fetch(account: Int = 13, onSuccess: ((SystemInfo) -> Unit)? = null) {
        Api.api(UserService::class.java)
                .systemInfo(Param.buildMap("account:$account"))
                .compose(Rx.transformer(SystemInfo::class.java))
                .subscribe(object : BaseSingleSubscriber<SystemInfo>() {
                    override fun onSucceed(bean: SystemInfo?) {
                        super.onSucceed(bean)
                        if (bean != null) {
                            // Only account 13 replaces systemInfo and is saved; for other accounts
                            // the result only goes to onSuccess. A null result invokes nothing.
                            if (account == 13) {
                                systemInfo = bean
                                RRealm.save(bean)
                            }
                            onSuccess?.invoke(bean)
                        }
                    }

                    // On failure, onSuccess is not called and systemInfo stays as it was.
                    override fun onError(code: Int, msg: String) {

                    }
                })
    }

    fun loadInit() {
        RRealm.where {
            val all = it.where(SystemInfo::class.java).findAll()
            if (!all.isEmpty()) {
                // When several rows are stored, the last one in the query results is used.
                systemInfo = all.last()
            }
        }
    }

    /**
     * 获取升级信息, action 为 2 时只在版本号变大后请求
     */
    fun upgradeInfo(action: Int) {
        // These default to 0 and "" before the first successful upgradeInfo.
        val lastVersionCode = Hawk.get<Int>("lastVersionCode", 0)
        val lastVersionName = Hawk.get("lastVersionName", "")
        val versionCode = RUtils.getAppVersionCode()
        val versionName = RUtils.getAppVersionName()

        if (action == 2) {
            // With action 2, the request is skipped unless the installed code is greater: stored
            // 40 and current 40 returns here, while current 41 goes on. On first use the stored
            // value is 0, so any positive code proceeds.
            if (versionCode <= lastVersionCode) {
                return
            }
        }

        Api.api(SystemService::class.java)
                .upgradeInfo(Param.buildMap("version:$versionName", "last_version:$lastVersionName", "action:$action", "channel:${WalleChannelReader.getChannel(RApplication.getApp())}"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        //保存一下数据
                        //当前app的最新版本
                        Hawk.put("lastVersionCode", versionCode)
                        //当前app的最新版本名字
                        Hawk.put("lastVersionName", versionName)
                    }

                    override fun onError(code: Int, msg: String?) {

                    }
                })
    }

}
