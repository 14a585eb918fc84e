/*
 * Holds an agent and context through baseImpl and declares getInputState, which takes a
 * conversation ID and a user ID.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

class GetInputStatesImpl(currAgent: IMbaseAgent, context: Context):baseImpl(currAgent,context) {

    fun getInputState(conversationID: String , userId:String){
    }

}
