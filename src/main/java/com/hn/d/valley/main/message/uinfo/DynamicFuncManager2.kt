/*
 * Keeps one shared instance, whose load reads the stored DynamicFuncResult from Realm and falls
 * back to a fresh default.
 */
package com.hn.d.valley.main.message.uinfo

import com.hn.d.valley.realm.RRealm

/**
 * 功能开关: 读取保存在 Realm 里的 [DynamicFuncResult], 没有保存过时用它的默认值
 */
class DynamicFuncManager2 private constructor() {

    companion object {
        private val INSTANCE = DynamicFuncManager2()

        @JvmStatic
        fun instance(): DynamicFuncManager2 = INSTANCE
    }

    fun load(): DynamicFuncResult {
        var result: DynamicFuncResult? = null
        // result is set only if RRealm.get runs this callback before it returns; otherwise load
        // returns the default.
        RRealm.get(DynamicFuncResult::class.java) { result = it }
        return result ?: DynamicFuncResult()
    }
}
