/*
 * Tests the exported AuthService the way another app calls it: an intent carrying action_auth, the
 * app id, key, package name and SDK version. The first test leaves out app_md5. It expects the
 * service to answer at once by starting the caller's own AuthService with an error, and to open no
 * screen. The second test runs an in-process ValleyServer with one registered user and sends a
 * complete request while nobody is signed in. It expects the splash and login first, then the
 * consent screen above the main tabs.
 */
package com.hn.d.valley.auth

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.rsa.RSA
import com.hn.d.valley.activity.HnSplashActivity
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.start.LoginUIView2
import com.hn.d.valley.stub.server.ValleyServer
import androidx.test.core.app.ApplicationProvider
import com.hn.d.valley.ValleyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Another app asks for "sign in with 元界" through the exported AuthService.
 */
@RunWith(RobolectricTestRunner::class)
class AuthServiceTest {

    private val app: ValleyApp get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aLoginRequestWithoutTheAppMd5IsRefusedWith409() {
        val request = Intent(app, AuthService::class.java)
            .putExtra("action_auth", "action_login")
            .putExtra("appid", "app1")
            .putExtra("key", "key1")
            .putExtra("package_name", "com.other.app")
            .putExtra("sdk_version", "1")

        // startCommand runs onStartCommand synchronously, so every start it makes is already
        // recorded by the shadow application when the assertions run.
        Robolectric.buildService(AuthService::class.java, request).create().startCommand(0, 1)

        // no consent screen, the caller's own AuthService gets the error
        assertNull(shadowOf(app).nextStartedActivity)
        // The reply is a service start aimed at the calling package's AuthService class. It
        // carries result -1, error code "409" and the requesting app id.
        val reply = shadowOf(app).nextStartedService
        assertEquals("com.other.app", reply.component!!.packageName)
        assertEquals("com.other.app.AuthService", reply.component!!.className)
        assertEquals(-1, reply.getIntExtra("result", 0))
        assertEquals("409", reply.getStringExtra("error_code"))
        assertEquals("app1", reply.getStringExtra("appid"))
    }

    @Test
    fun aLoginRequestWithoutASessionGoesOnToTheConsentScreenAfterSignIn() {
        val server = ValleyServer.start(0)
        // Points Api at this test's own server before the service runs, so the login that follows
        // reaches it.
        System.setProperty(Api.KEY_SERVER, server.url())
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Seeds the account the splash login below uses, with its password passed through
        // RSA.encode2.
        server.users().register("+8613800138000", "", "小明", RSA.encode2("abc123"))
        val request = Intent(app, AuthService::class.java)
            .putExtra("action_auth", "action_login")
            .putExtra("appid", "app1")
            .putExtra("key", "key1")
            .putExtra("package_name", "com.other.app")
            .putExtra("app_md5", "md5")
            .putExtra("sdk_version", "1")
        Robolectric.buildService(AuthService::class.java, request).create().startCommand(0, 1)

        //nobody is logged in: the splash, which keeps the request
        val splashIntent = shadowOf(app).nextStartedActivity
        assertEquals(HnSplashActivity::class.java.name, splashIntent.component!!.className)
        val splash = Robolectric.buildActivity(HnSplashActivity::class.java, splashIntent).setup().get()
        LoginUIView2.login(splash, splash.layout, null, "+8613800138000", "abc123", "", "", "", "", "", "", true) { _, _ -> }
        // Polls for up to 20 seconds until the splash finishes, idling the main looper each round
        // so the login callback and the navigation after it run.
        val end = System.currentTimeMillis() + 20_000
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Stopping the server here is harmless to the checks below, because they only read starts
        // that are already recorded.
        server.stop()

        //the main tabs, then on top of them the consent screen for the request (the last started comes first)
        val consent = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, consent.component!!.className)
        assertEquals("app1", consent.getStringExtra("appid"))
        assertEquals("小明", consent.getStringExtra("user_name"))
        assertEquals(HnUIMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
