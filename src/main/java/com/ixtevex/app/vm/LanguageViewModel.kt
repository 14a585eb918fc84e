/*
 * Backs a language picker screen: state starts idle, the current language is read from Param.lang,
 * and closing sends a toast event and then a close event.
 */
package com.ixtevex.app.vm

import com.hn.d.valley.base.Param

class LanguageViewModel : BaseViewModel<LanguageViewModel.UiState,LanguageViewModel.UiEvent>() {

    sealed interface UiState {
        object Idle : UiState
        data class Error(val message: String) : UiState
    }


    sealed interface UiEvent {
        object CloseView : UiEvent
        data class ShowToast(val message: String) : UiEvent
        data class NavigateToDetail(val userId: Int) : UiEvent
    }



    override fun createInitialState(): UiState {
        return UiState.Idle
    }


    val oldLanguage: Int
        get() = Param.lang

    val itemContents: MutableList<String> = mutableListOf("简体中文", "English")

    /**
     * Codes pair by index with itemContents, so both lists must keep the same length and order.
     */
    val language: MutableList<String> = mutableListOf("1", "3")

    fun handleCloseLanguage() {
        sendEvent(UiEvent.ShowToast("请查看"))
        sendEvent(UiEvent.CloseView)
    }
}
