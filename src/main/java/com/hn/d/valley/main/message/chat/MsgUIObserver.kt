/*
 * View show and hide callbacks; both default to doing nothing.
 */
package com.hn.d.valley.main.message.chat

interface MsgUIObserver {
    fun onViewShow(){

    }

    fun onViewHide(){

    }
}
