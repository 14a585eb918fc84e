/*
 * Holds the logged-in user's login result and profile. Each is kept as a single Realm record and
 * copied into memory on first read. Setters write memory and Realm together, and a null value
 * deletes the record. Changing the user or logging out drops the saved profile and resets the
 * balances, so a profile does not outlive its user. fetchUserInfo writes the logged-in user's own
 * fetched profile back, and updateUserInfo starts that only while a uid is known.
 */
package com.hn.d.valley.cache;

import android.text.TextUtils;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.realm.LoginBean;
import com.hn.d.valley.bean.realm.Token;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.realm.RRealm;
import com.hn.d.valley.service.UserService;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import rx.Observable;
import rx.functions.Action1;

/**
 * 登录的用户: 登录返回的 {@link LoginBean} 和用户资料 {@link UserInfoBean}.
 * 两者都保存在 Realm 里 (重启后还在), 内存里保留一份拷贝.
 */
public class UserCache {

    private static UserCache instance;

    /**
     * 各种余额, 由钱包界面更新
     */
    public AllCoinBean mAllCoinBean = new AllCoinBean();

    private LoginBean loginBean;
    private UserInfoBean userInfoBean;

    /**
     * Lazy singleton. It is synchronized so that two threads cannot create two instances.
     */
    public static synchronized UserCache instance() {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    /**
     * 登录用户的 uid, 没有登录时为 ""
     */
    public static String getUserAccount() {
        // Returns "" instead of null, so callers can call equals on the result without a null
        // check.
        LoginBean bean = instance().getLoginBean();
        if (bean == null || bean.getUid() == null) {
            return "";
        }
        return bean.getUid();
    }

    public static String getUserAvatar() {
        return instance().getAvatar();
    }

    /**
     * IM 的 token (登录返回的 im_token)
     */
    public static String getOpenIMToken() {
        LoginBean bean = instance().getLoginBean();
        Token token = bean == null ? null : bean.getIm_token();
        if (token == null || token.getToken() == null) {
            return "";
        }
        return token.getToken();
    }

    /**
     * A null result is not remembered, so each call while logged out reads Realm again.
     */
    public synchronized LoginBean getLoginBean() {
        if (loginBean == null) {
            loginBean = load(LoginBean.class);
        }
        return loginBean;
    }

    public boolean haveLoginBean() {
        LoginBean bean = getLoginBean();
        return bean != null && !TextUtils.isEmpty(bean.getUid());
    }

    /**
     * 保存登录的用户; null 表示退出登录. 换了用户时, 旧的用户资料一起清除.
     */
    public synchronized void setLoginBean(LoginBean bean) {
        // Takes the old uid before overwriting. When memory is still empty it reads Realm, so a
        // login saved in an earlier run still counts as the old user.
        String oldUid = loginBean == null ? getUserAccountOf(load(LoginBean.class)) : getUserAccountOf(loginBean);
        loginBean = bean;
        save(LoginBean.class, bean);
        // Example: old uid "a" and new uid "a" keep the profile; new uid "b" or a logout clears it
        // and the balances. Two null uids count as equal.
        if (bean == null || !TextUtils.equals(oldUid, bean.getUid())) {
            setUserInfoBean(null);
            mAllCoinBean = new AllCoinBean();
        }
    }

    /**
     * 登录用户的资料. 还没有取到时, 用登录返回的信息填一份
     */
    public synchronized UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            userInfoBean = load(UserInfoBean.class);
        }
        // With no saved profile, a profile is built from the login result and returned without
        // being cached, so a profile saved later replaces it at once. When logged out, its fields
        // stay unset.
        if (userInfoBean == null) {
            LoginBean bean = getLoginBean();
            UserInfoBean info = new UserInfoBean();
            if (bean != null) {
                info.setUid(bean.getUid());
                info.setUsername(bean.getUsername());
                info.setAvatar(bean.getAvatar());
                info.setSex(bean.getSex());
                info.setPhone(bean.getPhone());
                info.setCoins(bean.getCoins());
            }
            return info;
        }
        return userInfoBean;
    }

    public synchronized void setUserInfoBean(UserInfoBean bean) {
        userInfoBean = bean;
        save(UserInfoBean.class, bean);
    }

    public String getAvatar() {
        String avatar = getUserInfoBean().getAvatar();
        return avatar == null ? "" : avatar;
    }

    /**
     * 是否绑定了手机号
     */
    public boolean isBindPhone() {
        LoginBean bean = getLoginBean();
        return bean != null && !TextUtils.isEmpty(bean.getPhone());
    }

    /**
     * 获取用户资料; 是登录用户自己时, 同时更新缓存
     */
    public Observable<UserInfoBean> fetchUserInfo(final String to_uid) {
        return Api.api(UserService.class)
                .userInfo(Param.buildMap("to_uid:" + to_uid))
                .compose(Rx.transformer(UserInfoBean.class))
                .doOnNext(new Action1<UserInfoBean>() {
                    @Override
                    public void call(UserInfoBean bean) {
                        // Only the logged-in user's own profile is saved; others pass through.
                        // This runs only after the returned Observable is subscribed.
                        if (bean != null && TextUtils.equals(to_uid, getUserAccount())) {
                            setUserInfoBean(bean);
                        }
                    }
                });
    }

    /**
     * 从服务器更新登录用户的资料
     */
    public void updateUserInfo() {
        if (!haveLoginBean()) {
            return;
        }
        // The saving happens in fetchUserInfo's doOnNext, so the subscriber needs no body.
        fetchUserInfo(getUserAccount()).subscribe(new BaseSingleSubscriber<UserInfoBean>() {
        });
    }

    private static String getUserAccountOf(LoginBean bean) {
        return bean == null ? null : bean.getUid();
    }

    /**
     * 读出保存的最后一条 (拷贝)
     */
    private static <T extends RealmObject> T load(Class<T> clazz) {
        Realm realm = RRealm.realm();
        RealmResults<T> results = realm.where(clazz).findAll();
        if (results.isEmpty()) {
            return null;
        }
        // copyFromRealm gives an unmanaged copy that can be kept in a field. last() picks the
        // final record, and save keeps at most one.
        return realm.copyFromRealm(results.last());
    }

    /**
     * 只保存一条: 先删除旧的; bean 为 null 时只删除
     */
    private static <T extends RealmObject> void save(final Class<T> clazz, final T bean) {
        RRealm.exe(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting first keeps one record per class. copyToRealm stores a copy, so the
                // caller's bean stays unmanaged.
                realm.where(clazz).findAll().deleteAllFromRealm();
                if (bean != null) {
                    realm.copyToRealm(bean);
                }
            }
        });
    }
}
