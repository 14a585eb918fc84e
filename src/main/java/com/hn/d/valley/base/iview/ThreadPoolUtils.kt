/*
 * Runs background jobs on one shared cached thread pool. The pool creates threads as needed and
 * reuses idle ones.
 */
package com.hn.d.valley.base.iview

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 录制和合成视频的后台线程
 */
object ThreadPoolUtils {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(runnable: () -> Unit) {
        executor.execute(runnable)
    }
}
