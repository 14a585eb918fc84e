/*
 * Passes OpenIM connection-state events to the agent listener registered under
 * IMEventName.Connect. setConnectListener registers a new callback built by obtain with IMEvent.
 * Each callback method looks up the Connect listener only when its event fires, so a listener set
 * after registration is still reached. When no listener is set, the event is dropped. Failures go
 * to error with the SDK's code and message. Every other state goes to invoke with a fixed string
 * key and null data.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMEventName
import com.bl.agent.IMbaseAgent

import io.openim.android.ouicore.im.IMEvent
import io.openim.android.sdk.listener.OnConnListener

class ConnectListenerImpl (currAgent: IMbaseAgent, context: Context):baseImpl(currAgent,context) {


    /**
     * Each call registers a new object from obtain, so call it once per wanted subscription.
     */
    fun setConnectListener(){
        IMEvent.getInstance().addConnListener(obtain())
    }

    fun obtain():OnConnListener{
        return object : OnConnListener{

            /**
             * The SDK's code and error string reach the listener's error unchanged.
             */
            override fun onConnectFailed(code: Int, error: String) {
                super.onConnectFailed(code, error)

                val base = get_agent().getListener(
                    IMEventName.Connect)

                if (base!=null){
                    base.error(code,error)
                }
            }

            override fun onConnectSuccess() {
                super.onConnectSuccess()
                var tempIMResult = get_agent().getListener(IMEventName.Connect)

                // The receiver tells states apart by these keys: "Success", "Connecting",
                // "KickedOffline", "UserTokenExpired" and "UserTokenInvalid"; renaming one changes
                // what the listener sees.
                val key = "Success"
                if (tempIMResult!=null){
                    tempIMResult.invoke(key,null)
                }

            }

            override fun onConnecting() {
                super.onConnecting()
                var tempIMResult =get_agent().getListener(IMEventName.Connect)

                val key = "Connecting"
                if (tempIMResult!=null){
                    tempIMResult.invoke(key,null)
                }
            }

            override fun onKickedOffline() {
                super.onKickedOffline()
                var tempIMResult = get_agent().getListener(IMEventName.Connect)
                val key = "KickedOffline"
                if (tempIMResult!=null){
                    tempIMResult.invoke(key,null)
                }
            }

            override fun onUserTokenExpired() {
                super.onUserTokenExpired()
                var tempIMResult = get_agent().getListener(IMEventName.Connect)
                val key = "UserTokenExpired"

                if (tempIMResult!=null){
                    tempIMResult.invoke(key,null)
                }
            }

            /**
             * errorMsg is not forwarded; the listener gets only the key and null.
             */
            override fun onUserTokenInvalid(errorMsg: String) {
                super.onUserTokenInvalid(errorMsg)
                var tempIMResult = get_agent().getListener(IMEventName.Connect)

                val key = "UserTokenInvalid"
                if (tempIMResult!=null){
                    tempIMResult.invoke(key,null)
                }
            }
        }
    }
}
