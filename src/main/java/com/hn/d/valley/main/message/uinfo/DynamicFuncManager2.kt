package com.hn.d.valley.main.message.uinfo

import com.hn.d.valley.realm.RRealm

/**
 * 功能开关: 保存的 DynamicFuncResult, 没有保存过时用它的默认值
 */
class DynamicFuncManager2 private constructor() {

    companion object {
        private val INSTANCE = DynamicFuncManager2()

        @JvmStatic
        fun instance() = INSTANCE
    }

    fun load(): DynamicFuncResult =
            RRealm.realm().where(DynamicFuncResult::class.java).findFirst() ?: DynamicFuncResult()
}
