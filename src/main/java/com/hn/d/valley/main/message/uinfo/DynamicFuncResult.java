/*
 * Holds a set of feature switches as a Realm object so they can be persisted, each switch stored
 * as a string where "1" means on. Both constructors give every switch a default, and the
 * two-argument form then replaces the wallet and version values. The public getters, setters and
 * isX checks never touch the fields directly; they go through the realmGet$/realmSet$ accessors
 * that the implemented Realm proxy interface declares.
 */
package com.hn.d.valley.main.message.uinfo;

import io.realm.RealmObject;
import io.realm.com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxyInterface;

public class DynamicFuncResult extends RealmObject
        implements com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxyInterface {


    /**
     * package_promote : 0
     * reward : 1
     * skill : 1
     * version : 1
     * video_red_package : 0
     * wallet : 1
     */

    private String reward;//悬赏
    private String skill;//发布技能
    String version;//版本名
    String wallet;//钱包
    private String video_red_package;//视频带红包
    private String package_promote;//推广入口
    public String alipay_package;
    private String vip;//vip中心开关
    private String private_room;//私聊开关
    private String billboard_reward;//悬赏榜开关

    /**
     * Defaults: alipay_package, wallet, version, reward, skill, vip and private_room start as "1";
     * video_red_package, package_promote and billboard_reward start as "0". Setting them through
     * realmSet$ keeps to the same access path the rest of the class uses.
     */
    public DynamicFuncResult() {
        realmSet$alipay_package("1");
        realmSet$wallet("1");
        realmSet$version("1");
        realmSet$reward("1");
        realmSet$skill("1");
        realmSet$video_red_package("0");
        realmSet$package_promote("0");
        realmSet$vip("1");
        realmSet$private_room("1");
        realmSet$billboard_reward("0");
    }

    /**
     * Repeats the no-argument defaults so every other switch is set, then overwrites wallet and
     * version below.
     */
    public DynamicFuncResult(String wallet, String version) {
        realmSet$alipay_package("1");
        realmSet$wallet("1");
        realmSet$version("1");
        realmSet$reward("1");
        realmSet$skill("1");
        realmSet$video_red_package("0");
        realmSet$package_promote("0");
        realmSet$vip("1");
        realmSet$private_room("1");
        realmSet$billboard_reward("0");

        // The passed values replace the "1" defaults. For example, new DynamicFuncResult("0", "2")
        // makes isShowWallet() false while reward, skill and the rest keep their defaults. A null
        // wallet is stored as null and also reads as hidden.
        realmSet$wallet(wallet);
        realmSet$version(version);
    }

    public String getPrivate_room() {
        return realmGet$private_room();
    }

    public void setPrivate_room(String private_room) {
        realmSet$private_room(private_room);
    }

    public String getVip() {
        return realmGet$vip();
    }

    public void setVip(String vip) {
        realmSet$vip(vip);
    }



    /**
     * Only the exact string "1" counts as on; "0", "true", null or any other value returns false.
     * Calling equals on the literal keeps a null field from throwing.
     */
    public boolean isShowWallet() {
        return "1".equals(realmGet$wallet());
    }

    public boolean isShowSkill() {
        return "1".equals(realmGet$skill());
    }

    /**
     * False for a freshly built instance, since both constructors set billboard_reward to "0".
     */
    public boolean isBillboardReward() {
        return "1".equals(realmGet$billboard_reward());
    }

    public String getReward() {
        return realmGet$reward();
    }

    public void setReward(String reward) {
        realmSet$reward(reward);
    }

    public String getSkill() {
        return realmGet$skill();
    }

    public void setSkill(String skill) {
        realmSet$skill(skill);
    }

    public String getVideo_red_package() {
        return realmGet$video_red_package();
    }

    public void setVideo_red_package(String video_red_package) {
        realmSet$video_red_package(video_red_package);
    }

    public String getPackage_promote() {
        return realmGet$package_promote();
    }

    public void setPackage_promote(String package_promote) {
        realmSet$package_promote(package_promote);
    }

    /**
     * The realmGet$/realmSet$ pairs below implement the Realm proxy interface and read or write
     * the backing fields directly. The public accessors above delegate to them.
     */
    @Override
    public String realmGet$reward() {
        return reward;
    }

    @Override
    public String realmGet$skill() {
        return skill;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public String realmGet$wallet() {
        return wallet;
    }

    @Override
    public void realmSet$reward(String reward) {
        this.reward = reward;
    }

    @Override
    public void realmSet$skill(String skill) {
        this.skill = skill;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }

    @Override
    public void realmSet$wallet(String wallet) {
        this.wallet = wallet;
    }

    @Override
    public String realmGet$video_red_package() {
        return video_red_package;
    }

    @Override
    public void realmSet$video_red_package(String video_red_package) {
        this.video_red_package = video_red_package;
    }

    @Override
    public String realmGet$package_promote() {
        return package_promote;
    }

    @Override
    public void realmSet$package_promote(String package_promote) {
        this.package_promote = package_promote;
    }

    @Override
    public String realmGet$vip() {
        return vip;
    }

    @Override
    public void realmSet$vip(String vip) {
        this.vip = vip;
    }

    @Override
    public String realmGet$private_room() {
        return private_room;
    }

    @Override
    public void realmSet$private_room(String private_room) {
        this.private_room = private_room;
    }

    @Override
    public String realmGet$alipay_package() {
        return alipay_package;
    }

    @Override
    public void realmSet$alipay_package(String alipay_package) {
        this.alipay_package = alipay_package;
    }

    @Override
    public String realmGet$billboard_reward() {
        return billboard_reward;
    }

    @Override
    public void realmSet$billboard_reward(String billboard_reward) {
        this.billboard_reward = billboard_reward;
    }
}
