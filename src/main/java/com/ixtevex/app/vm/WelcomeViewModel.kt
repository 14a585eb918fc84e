/*
 * Backs a welcome screen by turning button actions into login, register and language events
 * through sendEvent. It also keeps a boolean flow for whether the registration-choice bottom sheet
 * is shown.
 */
package com.ixtevex.app.vm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WelcomeViewModel : BaseViewModel<WelcomeViewModel.UiState, WelcomeViewModel.UiEvent>() {
    override fun createInitialState(): UiState {
        return UiState.Idle
    }
    /**
     * Holds two string resource ids, with phone registration first and email registration second.
     */
    val bottomContents: List<Int> = mutableListOf(
        com.hn.d.valley.R.string.use_phone_register,
        com.hn.d.valley.R.string.use_email_register
    )

    private val _showBottomSheet = MutableStateFlow(false)
    val showBottomSheet: StateFlow<Boolean> = _showBottomSheet

    fun gotoLoginPage() {
        sendEvent(UiEvent.NavigateToLogin)
    }

    /**
     * Flips the flag, so two calls in a row leave the sheet as it was.
     */
    fun toggleBottomSheet() {
        _showBottomSheet.value = !_showBottomSheet.value
    }

    fun setBottomSheetState() {
        _showBottomSheet.value = false
    }

    /**
     * Hides the sheet before emitting the event, so the sheet is closed whichever register type is
     * chosen.
     */
    fun gotoRegisterPage(registerType: String) {
        _showBottomSheet.value = false
        sendEvent(UiEvent.NavigateToRegister(registerType))
    }

    fun changeLanguage() {
        sendEvent(UiEvent.ChangeLanguage)
    }

    // Define UI events
    sealed interface UiEvent {
        data class ShowToast(val message: String) : UiEvent
        data class NavigateToDetail(val userId: Int) : UiEvent
        data class NavigateToRegister(val registerType: String) : UiEvent
        object NavigateToLogin : UiEvent
        object ChangeLanguage : UiEvent
    }

    // Define UI states
    sealed interface UiState {
        object Idle : UiState
        object Loading : UiState
        data class Error(val message: String) : UiState
    }
}
