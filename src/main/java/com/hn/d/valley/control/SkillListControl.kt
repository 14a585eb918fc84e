/*
 * Holds the skill categories in one list shared by all callers. fetch fills it from RentService
 * and mirrors it to Realm, and on error it refills the list from Realm. The title lookups scan the
 * list, and when nothing matches they start fetch and return an empty string. Because fetch is
 * asynchronous, the data only shows up on later calls. The flattening methods write each
 * category's type, title and icon onto its sub-skills in place.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RRetrofit
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.SkillBean
import com.hn.d.valley.bean.SkillSubBean
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.service.RentService

/**
 * 技能分类控制器
 */
object SkillListControl {

    /**
     * Replaced as a whole by fetch, or by demoFetch.
     */
    internal val skillList = mutableListOf<SkillBean>()

    fun fetch() {
        // Uses the MAX_STALE cache type and retries up to 10 times before onError runs.
        Api.service(RentService::class.java, RRetrofit.CacheType.MAX_STALE)
                .skillList(Param.buildInfoMap())
                .compose(Rx.transformerList(SkillBean::class.java))
                .retry(10)
                .subscribe(object : BaseSingleSubscriber<List<SkillBean>>() {
                    override fun onSucceed(bean: List<SkillBean>?) {
                        if (bean != null) {
                            // Clearing first makes the list match only the latest response; a null
                            // response leaves both the list and Realm unchanged.
                            skillList.clear()
                            skillList.addAll(bean)

                            //保存至数据库
                            saveToReaml(bean)
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        //网络获取失败, 加载缓存
                        skillList.clear()
                        // The list gets the rows saveToReaml stored last, and is empty if nothing
                        // was ever saved.
                        skillList.addAll(loadFromRealm())
                    }
                })
    }

    fun saveToReaml(data_list: List<SkillBean>) {
        // Inside the RRealm.exe block, the existing SkillBean rows are deleted before the new
        // items are copied in, so the stored rows equal the given list.
        val results = RRealm.realm().where(SkillBean::class.java).findAll()
        RRealm.exe {
            results.deleteAllFromRealm()
            for (item in data_list) {
                it.copyToRealm(item)
            }
        }
    }

    fun loadFromRealm(): List<SkillBean> {
        // Returns the query results themselves, without copying them into a new list.
        return RRealm.realm().where(SkillBean::class.java).findAll()
    }

    /**
     * Same request as fetch, but with fixed uid and token entries and no cache type or retry. It
     * does not save to Realm and ignores errors.
     */
    fun demoFetch() {
        Api.service(RentService::class.java)
                .skillList(Param.buildInfoMap("uid:1231234", "token:YOUR_TOKEN"))
                .compose(Rx.transformerList(SkillBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<SkillBean>>() {
                    override fun onSucceed(bean: List<SkillBean>?) {
                        if (bean != null) {
                            skillList.clear()
                            skillList.addAll(bean)
                        }
                    }

                    override fun onError(code: Int, msg: String) {

                    }
                })
    }

    /**
     * 根据技能类型, 返回技能标题
     */
    fun getSkillTitle(type: Int): String {
        for (skillBean: SkillBean in skillList) {
            if (skillBean.type == type) {
                return skillBean.title
            }
        }
        // Reached when no category matches, including when the list is empty: fetch is started and
        // "" is returned at once.
        fetch()
        return ""
    }

    /**
     * 根据技能类型和子类型, 返回子技能标题
     */
    fun getSkillSubTitle(type: Int, subType: Int): String {
        for (skillBean: SkillBean in skillList) {
            if (skillBean.type == type) {
                // Only categories whose type matches are searched; for type 2 and subType 5, this
                // returns the title of sub-skill 5 under the first type-2 category that has it.
                for (subBean: SkillSubBean in skillBean.skills) {
                    if (subBean.subtype == subType) {
                        return subBean.title
                    }
                }
            }
        }
        fetch()
        return ""
    }

    fun getAllSubSkillBean(): List<SkillSubBean> {
        // Starts fetch but still goes on to scan the empty list, so this call returns an empty
        // result.
        if (skillList.isEmpty()) {
            fetch()
        }

        val result = mutableListOf<SkillSubBean>()
        for (bean: SkillBean in skillList) {
            for (subBean: SkillSubBean in bean.skills) {
                // These writes change the shared objects inside skillList, not copies.
                subBean.type = bean.type
                subBean.categoryTitle = bean.title
                subBean.icon = bean.icon
                result.add(subBean)
            }
        }
        return result
    }

    //拥有分类的数据
    fun getAllSubSkillBeanCategory(): List<SkillSubBean> {
        return getAllSubSkillBeanCategory(skillList)
    }

    //拥有分类的数据
    fun getAllSubSkillBeanCategory(skillBeanList: List<SkillBean>): List<SkillSubBean> {
        // Starts fetch whenever the given list is empty, even if it is not skillList.
        if (skillBeanList.isEmpty()) {
            fetch()
        }

        val result = mutableListOf<SkillSubBean>()
        for (bean: SkillBean in skillBeanList) {
            // A header entry, marked as a category, goes before each category's sub-skills; two
            // categories with 3 and 1 sub-skills give 6 entries.
            val skillSubBean = SkillSubBean()
            skillSubBean.setCategory(true)
            skillSubBean.title = bean.title
            skillSubBean.icon = bean.icon
            skillSubBean.type = bean.type
            result.add(skillSubBean)
            for (subBean: SkillSubBean in bean.skills) {
                subBean.type = bean.type
                subBean.categoryTitle = bean.title
                subBean.icon = bean.icon
                result.add(subBean)
            }
        }
        return result
    }
}
