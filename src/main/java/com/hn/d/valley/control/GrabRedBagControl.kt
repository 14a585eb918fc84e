/*
 * Queues red packet grab requests and sends them one at a time. add enqueues a packet unless it is
 * already in beanOldList, then starts the loop if it is idle. start removes the head of the queue,
 * sends the grab after a random delay, and calls itself again when the request ends. When the
 * queue is empty the loop stops. Packets that get a response go into beanOldList until clearOld,
 * but a packet still waiting in the queue can be queued twice.
 */
package com.hn.d.valley.control

import com.angcyo.library.utils.L
import com.angcyo.uiview.net.RException
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.message.redpacket.OpenRedPacketUIDialog
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * 抢红包管理
 */
object GrabRedBagControl {

    private var isStart = false
    private val beanList: MutableList<RedBagBean> = mutableListOf()
    private val random: Random by lazy {
        Random(System.nanoTime())
    }

    internal val beanOldList: MutableList<RedBagBean> = mutableListOf()

    fun clearOld() {
        beanOldList.clear()
    }

    /**添加红包*/
    fun add(hotPackageId: String, discuss_id: String) {
        val bean = RedBagBean(hotPackageId, discuss_id)
        if (!beanOldList.contains(bean)) {
            beanList.add(bean)
        }
        if (!isStart) {
            start()
        }
    }

    internal fun start() {
        if (beanList.isEmpty()) {
            isStart = false
            return
        }
        isStart = true
        val bean = beanList.removeAt(0)
        OpenRedPacketUIDialog.grabRedBag(bean.hotPackageId, "{\"discuss_id\":\"${bean.discuss_id}\"}")
                .delay(random.nextInt(3) + 2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSingleSubscriber<Int>() {
                    override fun onSucceed(beans: Int?) {
                        // Any response, whatever its code, marks the packet as handled. A failed
                        // request does not mark it, so the same packet can be added again.
                        beanOldList.add(bean)
                        if (beans != null && beans == 0) {
                            L.e("抢红包:SUCCESS")
                        } else if (beans != null && beans == 5) {
                            L.e("抢红包:已经抢过")
                        } else if (beans != null && beans == 7) {
                            L.e("抢红包:已经被抢光")
                        } else if (beans != null && beans == 8) {
                            L.e("抢红包:没有权限")
                        } else {
                            L.e("抢红包:失败" + beans)
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // onEnd runs after both success and error, so the queue keeps draining
                        // even when a grab fails.
                        start()
                    }
                })
    }
}
