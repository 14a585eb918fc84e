/*
 * Base for OpenIM operation wrappers: holds the agent and Android context that subclasses use.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

open class baseImpl(currAgent: IMbaseAgent, context: Context) {
    @get:JvmName("agent") var _agent: IMbaseAgent = currAgent;
    var _context: Context = context;
    fun get_agent(): IMbaseAgent = _agent
}
