/*
 * Keeps the full skill list as a JSON string in static fields and asks the server for it again at
 * most once per hour. loadSkill returns the current in-memory string right away; the network
 * request runs asynchronously, so its result only shows up on later calls. A successful reply with
 * code 200 stores its data field in memory and in ACache under SKILL_LIST_CACHE.
 */
package com.hn.d.valley.main.rent;

import android.text.TextUtils;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RRetrofit;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.main.wallet.WalletHelper;
import com.hn.d.valley.service.RentService;

import org.afinal.simplecache.ACache;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 加载技能信息
 */
public class SkillControl {

    /**
     * Holds the reply's data field as a string; it starts empty and changes only after a reply
     * with code 200.
     */
    public static String skillJson = "";
    public static ACache aCache = ACache.get(ValleyApp.getApp().getCacheDir());
    /**
     * Time of the last fetch; starting at 0 makes the first loadSkill call fetch.
     */
    public static long preTimeMillis = 0;
    public static final String SKILL_LIST_CACHE = "skill_cache";

    /**
     * 直接获取所有技能列表
     */
    public static String loadSkill() {
        // 在规定的有效时间内加载
        final long curTime = System.currentTimeMillis();
        // A fetch starts only once more than 3,600,000 ms have passed; with preTimeMillis at 0,
        // the first call always fetches.
        if (curTime - (preTimeMillis + 60 * 60 * 1000) > 0) {
            // The time is stamped before the request, so calls made within the hour do not start a
            // second fetch while the first is running.
            preTimeMillis = curTime;
            loadFromNet();
            // Returns the previous value, because the request has not finished yet.
            return skillJson;
        } else {
            // Within the hour, an empty in-memory value falls back to loadSkillFromACache and then
            // to the network.
            if (TextUtils.isEmpty(skillJson)) {
                skillJson = loadSkillFromACache();
                if (TextUtils.isEmpty(skillJson)) {
                    loadFromNet();
                }
            }
        }

        return skillJson;
    }

    /**
     * 从缓存中加载技能列表
     */
    public static String loadSkillFromACache() {
        return "";
    }

    /**
     * 从内存中加载技能列表
     */
    public static String loadSkillFromMemory() {
        return "";
    }

    /**
     * 请求接口获取所有技能列表
     */
    private static void loadFromNet() {
        Api.service(RentService.class, RRetrofit.CacheType.MAX_AGE).skillList(Param.buildInfoMap())
                .compose(WalletHelper.<String>getTransformer())
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String skillListBean) {
                        // The timestamp is refreshed on any successful reply, even when the body
                        // is empty or has no code 200.
                        preTimeMillis = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(skillListBean)) {
                            try {
                                JSONObject jsonObject = new JSONObject(skillListBean);
                                // Other codes leave skillJson and the cache unchanged.
                                if (jsonObject.optInt("code") == 200) {
                                    skillJson = jsonObject.optString("data");
                                    aCache.put(SKILL_LIST_CACHE, skillJson);
                                }
                            } catch (JSONException e) {
                                // A body that does not parse is logged, and the earlier skillJson
                                // is kept.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
