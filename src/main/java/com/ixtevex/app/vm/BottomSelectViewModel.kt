/*
 * Offers the two login choices of a bottom selection list as string resource ids, and passes the
 * chosen login method to observers as a one-off event while the state stays Idle.
 */
package com.ixtevex.app.vm

import com.hn.d.valley.R

class BottomSelectViewModel :
    BaseViewModel<BottomSelectViewModel.UIState, BottomSelectViewModel.UIEvent>() {

    override fun createInitialState(): UIState = UIState.Idle

    val bottomContents = mutableListOf(R.string.邮箱登录, R.string.use_facebook_login)

    fun handleLoginType(loginMethod: Int) {
        sendEvent(UIEvent.LoginTypeSelectEvent(loginMethod))
    }

    sealed interface UIState {
        object Idle : UIState
    }

    sealed interface UIEvent {
        data class LoginTypeSelectEvent(var loginMethod: Int) : UIEvent
    }
}
