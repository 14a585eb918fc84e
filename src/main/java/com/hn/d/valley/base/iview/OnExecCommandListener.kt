/*
 * Callbacks for a command's start, progress, and success or failure message.
 */
package com.hn.d.valley.base.iview

interface OnExecCommandListener {
    fun onExecStart()
    fun onExecProgress(progress:Int)
    fun onExecSuccess(message:String)
    fun onExecFail(reason:String)
}
