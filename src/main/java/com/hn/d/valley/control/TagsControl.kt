/*
 * Keeps the full tag list from the server in memory, and stores the user's chosen tags in Hawk as
 * a joined id string for each account. getTags serves the memory cache or fetches the list, but
 * does not fill the cache; initAllTags does that. initMyTags turns the stored ids back into Tag
 * objects taken from the full list, and getMyTags puts the recommend tag in front.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.TagService
import com.orhanobut.hawk.Hawk

/**
 * 动态的标签: 服务器的全部标签 (缓存), 以及用户选择显示的标签 (我的标签, 保存在 Hawk)
 */
object TagsControl {

    /**推荐: 不按标签筛选*/
    @JvmStatic
    val recommendTag = Tag().apply {
        id = "0"
        v_id = "0"
        name = "推荐"
        type = "0"
    }

    /**服务器返回的全部标签*/
    val cacheTags = mutableListOf<Tag>()

    /**
     * The key includes the account, so each logged-in user keeps separate choices.
     */
    private fun myTagsKey() = UserCache.getUserAccount() + "_my_tags"

    /**全部标签, 有缓存时直接返回; 失败时返回空列表*/
    fun getTags(onResult: (List<Tag>) -> Unit) {
        if (cacheTags.isNotEmpty()) {
            // Returns a copy, so the caller may change the list without touching the cache.
            onResult(ArrayList(cacheTags))
            return
        }
        Api.api(TagService::class.java)
                .discussTags(Param.buildMap())
                .compose(Rx.transformerList(Tag::class.java))
                .subscribe(object : BaseSingleSubscriber<List<Tag>>() {
                    override fun onSucceed(bean: List<Tag>) {
                        super.onSucceed(bean)
                        onResult(bean)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // An error reports an empty list, which the caller cannot tell apart from
                        // having no tags.
                        onResult(emptyList())
                    }
                })
    }

    /**保存全部标签*/
    fun initAllTags(tags: List<Tag>) {
        // The identity check lets the cache be passed to itself; otherwise clearing first would
        // empty both.
        if (cacheTags !== tags) {
            cacheTags.clear()
            cacheTags.addAll(tags)
        }
    }

    /**从全部标签中取出我的标签 (没有选过时是全部)*/
    fun initMyTags(allTags: List<Tag>, myTags: MutableList<Tag>) {
        myTags.clear()
        val ids = RUtils.split(Hawk.get(myTagsKey(), ""))
        // If nothing has been saved yet, every tag is shown.
        if (ids.isEmpty()) {
            myTags.addAll(allTags)
        } else {
            // Tags keep the saved order, and ids that are no longer in allTags are skipped.
            ids.forEach { id -> allTags.firstOrNull { it.id == id }?.let { myTags.add(it) } }
        }
    }

    /**保存我的标签*/
    fun setMyTags(myTags: List<Tag>) {
        Hawk.put(myTagsKey(), RUtils.connect(myTags.map { it.id }))
    }

    /**推荐, 加上我的标签*/
    fun getMyTags(): List<Tag> {
        val myTags = mutableListOf<Tag>()
        initMyTags(cacheTags, myTags)
        // The recommend tag, with id "0", is put at index 0 in front of the user's tags.
        myTags.add(0, recommendTag)
        return myTags
    }
}
