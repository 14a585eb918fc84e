package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

open class baseImpl(currAgent: IMbaseAgent, context: Context) {
    var _agent: IMbaseAgent = currAgent;
    var _context: Context = context;
}
