/*
 * Checks the upgrade ping sent when the app starts. The test server records each ping, and the
 * test waits for the first one and checks its action, version and last_version fields. It then
 * waits until Hawk holds the current version code and calls upgradeInfo(2) again, to confirm that
 * no second ping is recorded.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.stub.server.MiscEndpoints
import com.orhanobut.hawk.Hawk
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the app's start runs by itself: the install/upgrade ping (ValleyApp).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartCheckTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            ValleyTest.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() = ValleyTest.stopServer()
    }

    @Test
    fun theStartPingsOncePerVersion() {
        val pings = MiscEndpoints.of(ValleyTest.server).upgradePings
        val ping = ValleyTest.waitFor { pings.firstOrNull() }
        assertEquals("2", ping["action"])
        assertEquals(RUtils.getAppVersionName(), ping["version"])
        assertEquals("", ping["last_version"])
        //成功之后记下这个版本, 同一个版本不再上报
        ValleyTest.waitFor { Hawk.get("lastVersionCode", 0).takeIf { it == RUtils.getAppVersionCode() } }
        // This is a second upgrade call with the same stored version. After a 500 ms idle, the
        // recorded list must still hold exactly one ping.
        SystemInfoControl.upgradeInfo(2)
        ValleyTest.idle(500)
        assertEquals(1, pings.size)
    }
}
