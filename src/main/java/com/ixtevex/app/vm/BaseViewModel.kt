/*
 * Provides a base for screen view models: each holds one current state in a StateFlow, replaced
 * through reducers, and sends one-off events through a buffered channel exposed as a Flow.
 */
package com.ixtevex.app.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<State : Any, Event : Any> : ViewModel() {

    private val initialState: State by lazy { createInitialState() }
    private val _uiState: MutableStateFlow<State> = MutableStateFlow(initialState)
    val uiState: StateFlow<State> = _uiState

    /**
     * Buffered so events sent before anyone collects wait in the channel; receiveAsFlow hands each
     * event to only one collector.
     */
    private val _uiEvent = Channel<Event>(Channel.BUFFERED)
    val uiEvent: Flow<Event> = _uiEvent.receiveAsFlow()

    protected val currentState: State
        get() = uiState.value


    protected abstract fun createInitialState(): State

    protected fun setState(reducer: State.() -> State) {
        // The reducer runs with the current state as receiver; an equal result emits nothing new.
        val newState = currentState.reducer()
        _uiState.value = newState
    }

    protected fun sendEvent(event: Event) {
        // Launched so the caller does not suspend when the buffer is full.
        viewModelScope.launch { _uiEvent.send(event) }
    }

    /*启动一个协程*/
    protected fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
        }
    }
}
