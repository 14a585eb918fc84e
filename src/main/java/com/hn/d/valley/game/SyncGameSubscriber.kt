/*
 * Subscriber for SyncGameBean results. Its onError override has an empty body, so the code and
 * message are ignored here.
 */
package com.hn.d.valley.game

import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.game.bean.SyncGameBean

class SyncGameSubscriber : BaseSingleSubscriber<SyncGameBean>() {
    override fun onError(code: Int, msg: String?) {

    }
}
