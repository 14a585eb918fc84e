/*
 * Serves four server lists (cities, quiz activity options, the diamond list and short replies) as
 * RxJava Observables, backed by one shared ACache. Each load method reads its cache key first: a
 * non-empty string is decoded through a RentSkillControl transformer, and otherwise the matching
 * network request runs through a transformer that is also given the cache key and a lifetime in
 * seconds. The fetch methods send the same requests and drop the result and any error, so the
 * transformer's handling is their only effect. fetch() starts all four. checkQuestionBank reads
 * the activity list from the cache only.
 */
package com.hn.d.valley.main.other.city;

import android.text.TextUtils;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RRetrofit;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.KlgDiamondListBean;
import com.hn.d.valley.game.activity.ActivityService;
import com.hn.d.valley.game.activity.QaTypeBean;
import com.hn.d.valley.main.other.city.CitySelectControl.CityBean;
import com.hn.d.valley.main.rent.RentSkillControl;
import com.hn.d.valley.main.wallet.WalletService;
import com.hn.d.valley.service.MessageService;
import com.hn.d.valley.service.RentService;

import java.util.List;

import org.afinal.simplecache.ACache;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CityCacheControl {

    /**
     * Disk cache named "dvalley" under the application context, created when the class loads and
     * read by every load method and by checkQuestionBank.
     */
    private static ACache sAcache = ACache.get(ValleyApp.getApp(), "dvalley");

    /**
     * 缓存城市列表
     */
    public static final String CITY_LIST_CACHE = "city_list_cache";
    /**
     * 缓存问答活动选择
     */
    public static final String ACTIVITY_LIST_CACHE = "activity_list_cache";
    /**
     * 缓存钻石选择
     */
    public static final String DIAMOND_LIST_CACHE = "diamond_list_cache";

    public static final String SHORTREPLY_LIST_CACHE = "shortreply_list_cache";


    /**
     * Cache hit: the stored string is decoded into a CityBean list with no request. Miss: the city
     * list is requested and passed to the transformer with the key and 60*60*24 = 86400 seconds,
     * one day.
     */
    public static Observable<List<CityBean>> load(Subscriber subscriber) {
        String cache = sAcache.getAsString(CITY_LIST_CACHE);

        if (!TextUtils.isEmpty(cache)) {
            return Observable.just(cache).compose(RentSkillControl.<CityBean>transformerList(CityBean.class));
        } else {
            return Api.api(RentService.class, RRetrofit.CacheType.MAX_AGE)
                    .cityList(Param.buildMap())
                    .compose(RentSkillControl.<CityBean>transformerList2(CityBean.class, CITY_LIST_CACHE, 60 * 60 * 24));
        }
    }

    /**
     * Refreshes the city entry, then starts the activity, diamond and short-reply refreshes, each
     * with its own subscription.
     */
    public static void fetch() {
        Api.api(RentService.class, RRetrofit.CacheType.MAX_AGE)
                .cityList(Param.buildMap())
                .compose(RentSkillControl.<QaTypeBean>transformerList2(QaTypeBean.class, CITY_LIST_CACHE, 60 * 60 * 24))
                .subscribe(new BaseSingleSubscriber<List<QaTypeBean>>() {
                    // Failures are dropped here, so no caller ever learns that a refresh failed.
                    @Override
                    public void onError(int errorCode, String error) {

                    }
                });

        // These three are subscribed after the city request and are not chained to its outcome, so
        // one failing does not stop the others.
        fetchActivity();
        fetchDiamonds();
        fetchShortReply();
    }

    public static Observable<List<QaTypeBean>> loadActivity() {
        String cache = sAcache.getAsString(ACTIVITY_LIST_CACHE);

        // Same cache-first pattern as load(), decoding a QaTypeBean list.
        if (!TextUtils.isEmpty(cache)) {
            return Observable.just(cache)
                    .compose(RentSkillControl.<QaTypeBean>transformerList(QaTypeBean.class));
        } else {
            // The request carries the info parameter "operate:0" and caches under
            // ACTIVITY_LIST_CACHE for one day.
            return Api.service(ActivityService.class, RRetrofit.CacheType.MAX_AGE)
                    .activityQAoption(Param.buildInfoMap("operate:0"))
                    .compose(RentSkillControl.<QaTypeBean>transformerList2(QaTypeBean.class, ACTIVITY_LIST_CACHE, 60 * 60 * 24));
        }
    }

    public static void fetchActivity() {
        Api.service(ActivityService.class, RRetrofit.CacheType.MAX_AGE)
                .activityQAoption(Param.buildInfoMap("operate:0"))
                .compose(RentSkillControl.<QaTypeBean>transformerList2(QaTypeBean.class, ACTIVITY_LIST_CACHE, 60 * 60 * 24))
                .subscribe(new BaseSingleSubscriber<List<QaTypeBean>>() {
                    @Override
                    public void onError(int errorCode, String error) {

                    }
                });
    }

    /**
     * Decodes a single KlgDiamondListBean rather than a list, so transformer3 is used. The
     * cache-hit call takes only the class, while the network call also takes the key and one day.
     */
    public static Observable<KlgDiamondListBean> loadDiamonds() {
        String cache = sAcache.getAsString(DIAMOND_LIST_CACHE);

        if (!TextUtils.isEmpty(cache)) {
            return Observable.just(cache)
                    .compose(RentSkillControl.<KlgDiamondListBean>transformer3(KlgDiamondListBean.class));
        } else {
            return Api.service(WalletService.class, RRetrofit.CacheType.MAX_AGE)
                    .diamondlistCheck(Param.buildInfoMap())
                    .compose(RentSkillControl.<KlgDiamondListBean>transformer3(KlgDiamondListBean.class, DIAMOND_LIST_CACHE, 60 * 60 * 24));
        }
    }

    public static void fetchDiamonds() {
        Api.service(WalletService.class, RRetrofit.CacheType.MAX_AGE)
                .diamondlistCheck(Param.buildInfoMap())
                .compose(RentSkillControl.<KlgDiamondListBean>transformer3(KlgDiamondListBean.class, DIAMOND_LIST_CACHE, 60 * 60 * 24))
                .subscribe(new BaseSingleSubscriber<KlgDiamondListBean>() {
                    @Override
                    public void onError(int errorCode, String error) {

                    }
                });
    }

    /**
     * Same request as the miss branch of loadDiamonds, but it skips the cache check and always
     * goes to the network. The caller subscribes to it.
     */
    public static Observable<KlgDiamondListBean> fetchDiamondsObservable() {
        return Api.service(WalletService.class, RRetrofit.CacheType.MAX_AGE)
                .diamondlistCheck(Param.buildInfoMap())
                .compose(RentSkillControl.<KlgDiamondListBean>transformer3(KlgDiamondListBean.class, DIAMOND_LIST_CACHE, 60 * 60 * 24));
    }

    /**
     * Calls action with the cached activity option whose id equals type. If the cache entry is
     * empty, nothing is emitted and action is never called.
     */
    public static void checkQuestionBank(final int type, Action1<QaTypeBean> action) {
        String cache = sAcache.getAsString(ACTIVITY_LIST_CACHE);
        if (!TextUtils.isEmpty(cache)) {
            Observable.just(cache)
                    .compose(RentSkillControl.<QaTypeBean>transformerList(QaTypeBean.class))
                    .map(new Func1<List<QaTypeBean>, QaTypeBean>() {
                        @Override
                        public QaTypeBean call(List<QaTypeBean> beanList) {
                            // Returns the first match, so for type 3 and ids [1, 3, 3] the bean at
                            // index 1 is chosen. A null or empty list, or no match, gives null,
                            // which RxJava 1 passes on to action.
                            if (beanList != null && beanList.size() > 0) {
                                for (QaTypeBean qabean : beanList) {
                                    if (qabean.getId() == type) {
                                        return qabean;
                                    }
                                }
                            }
                            return null;
                        }
                    })
                    .subscribe(action);
        }
    }

    /**
     * Uses Api.api without a cache type and a shorter lifetime of 60*60*2 = 7200 seconds, two
     * hours.
     */
    public static void fetchShortReply(){
        Api.api(MessageService.class).shortReply(Param.buildMap())
                .compose(RentSkillControl.<String>transformerList2(String.class, SHORTREPLY_LIST_CACHE, 60 * 60 * 2))
                .subscribe(new BaseSingleSubscriber<List<String>>() {
                               @Override
                               public void onError(int errorCode, String error) {

                               }
                           }
                );
    }

    /**
     * Cache-first like the other loaders, decoding a list of plain strings under
     * SHORTREPLY_LIST_CACHE.
     */
    public static Observable<List<String>> loadShortReply(){
        String cache = sAcache.getAsString(SHORTREPLY_LIST_CACHE);

        if (!TextUtils.isEmpty(cache)) {
            return Observable.just(cache)
                    .compose(RentSkillControl.<String>transformerList(String.class));
        } else {
            return Api.api(MessageService.class)
                    .shortReply(Param.buildMap())
                    .compose(RentSkillControl.<String>transformerList2(String.class, SHORTREPLY_LIST_CACHE, 60 * 60 * 2));
        }
    }

}
