package com.hn.d.valley.base.rx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.RRetrofit;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.net.rsa.RSA;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.bean.realm.LoginBean;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.control.AutoLoginControl;
import com.hn.d.valley.control.MainControl;
import com.hn.d.valley.control.TokenControl;
import com.hn.d.valley.realm.RRealm;
import com.hn.d.valley.service.AuthService;
import com.hn.d.valley.service.UserService;
import com.hn.d.valley.stub.server.ValleyServer;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Requests through the real Retrofit / Rx chain and BaseSingleSubscriber to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestTest {

    static ValleyServer server;
    static int phoneCount = 0;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ValleyServer.start(0);
        System.setProperty(Api.KEY_SERVER, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        if (!Hawk.isBuilt()) {
            Hawk.init(context).setEncryption(new NoEncryption()).build();
        }
        RRealm.init(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RRetrofit.addInterceptor(AutoLoginControl.tokenInterceptor());
        MainControl.IS_MAIN_CREATE = true;
    }

    @Test
    public void requestLandsInOnSucceed() {
        String uid = registerAndLogin("小明", "abc123");

        final AtomicReference<UserInfoBean> result = new AtomicReference<>();
        final AtomicReference<Boolean> ended = new AtomicReference<>();
        UserCache.instance().fetchUserInfo(uid).subscribe(new BaseSingleSubscriber<UserInfoBean>() {
            @Override
            public void onSucceed(UserInfoBean bean) {
                result.set(bean);
            }

            @Override
            public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
                ended.set(isError);
            }
        });
        waitFor(ended);

        assertEquals(Boolean.FALSE, ended.get());
        assertEquals("小明", result.get().getUsername());
        assertEquals(uid, UserCache.instance().getUserInfoBean().getUid());
    }

    @Test
    public void serverErrorLandsInOnEnd() {
        String phone = registerUser("小红", "abc123");

        final AtomicReference<RException> error = new AtomicReference<>();
        final AtomicReference<Boolean> ended = new AtomicReference<>();
        Api.api(AuthService.class)
                .login(Param.build(false, "account:" + phone, "pwd:" + RSA.encode2("wrong123")))
                .compose(Rx.transformer(LoginBean.class))
                .subscribe(new BaseSingleSubscriber<LoginBean>() {
                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                        super.onEnd(isError, isNoNetwork, e);
                        error.set(e);
                        ended.set(isError);
                    }
                });
        waitFor(ended);

        assertEquals(Boolean.TRUE, ended.get());
        assertEquals(1004, error.get().getCode());
        assertEquals("密码错误", error.get().getMsg());
    }

    @Test
    public void expiredTokenIsRenewedAndRequestRetried() {
        String uid = registerAndLogin("小刚", "abc123");
        String oldToken = TokenControl.INSTANCE.getToken();
        server.users().expireSessions(uid);

        final AtomicReference<UserInfoBean> result = new AtomicReference<>();
        final AtomicReference<RException> error = new AtomicReference<>();
        final AtomicReference<Boolean> ended = new AtomicReference<>();
        UserCache.instance().fetchUserInfo(uid).subscribe(new BaseSingleSubscriber<UserInfoBean>() {
            @Override
            public void onSucceed(UserInfoBean bean) {
                result.set(bean);
            }

            @Override
            public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                error.set(e);
                ended.set(isError);
            }
        });
        waitFor(ended);

        assertNull(error.get());
        assertEquals("小刚", result.get().getUsername());
        String newToken = TokenControl.INSTANCE.getToken();
        assertNotEquals(oldToken, newToken);
        assertEquals(uid, UserCache.getUserAccount());
    }

    /**
     * 注册 (验证码从替身服务器的发件箱取), 返回手机号
     */
    private String registerUser(String name, String pwd) {
        final String phone = "+86138000" + String.format("%05d", ++phoneCount);
        final AtomicReference<Boolean> sent = new AtomicReference<>();
        Api.service(AuthService.class)
                .sendPhoneVerifyCode(Param.buildMap("type:register", "phone:" + phone))
                .compose(Rx.transformer(String.class))
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
                        sent.set(isError);
                    }
                });
        waitFor(sent);
        assertEquals(Boolean.FALSE, sent.get());

        final AtomicReference<Boolean> registered = new AtomicReference<>();
        Api.service(UserService.class)
                .register2(Param.buildMap("phone:" + phone, "code:" + server.users().lastCode(phone),
                        "pwd:" + RSA.encode2(pwd), "username:" + name))
                .compose(Rx.transformer(String.class))
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
                        registered.set(isError);
                    }
                });
        waitFor(registered);
        assertEquals(Boolean.FALSE, registered.get());
        return phone;
    }

    /**
     * 注册并登录 (像登录界面那样保存用户, token 和自动登录的帐号), 返回 uid
     */
    private String registerAndLogin(String name, String pwd) {
        String phone = registerUser(name, pwd);
        final String encoded = RSA.encode2(pwd);
        final AtomicReference<LoginBean> login = new AtomicReference<>();
        final AtomicReference<Boolean> ended = new AtomicReference<>();
        Api.api(AuthService.class)
                .login(Param.build(false, "account:" + phone, "pwd:" + encoded))
                .compose(Rx.transformer(LoginBean.class))
                .subscribe(new BaseSingleSubscriber<LoginBean>() {
                    @Override
                    public void onSucceed(LoginBean bean) {
                        login.set(bean);
                    }

                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
                        ended.set(isError);
                    }
                });
        waitFor(ended);
        assertEquals(Boolean.FALSE, ended.get());

        UserCache.instance().setLoginBean(login.get());
        TokenControl.INSTANCE.setTokenBean(login.get());
        AutoLoginControl.saveLoginInfo(phone, encoded);
        return login.get().getUid();
    }

    /**
     * 等到有结果: 期间处理主线程的消息 (回调都在主线程)
     */
    private static void waitFor(AtomicReference<?> ref) {
        long end = System.currentTimeMillis() + 30_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no answer in time", ref.get() != null);
    }
}
