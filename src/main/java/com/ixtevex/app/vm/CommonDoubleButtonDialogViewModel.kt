/*
 * Holds the texts of a two-button dialog as separate read-only StateFlows for the dialog to
 * observe. updateShowConfig sets them in one call, using default texts for any argument left out.
 */
package com.ixtevex.app.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CommonDoubleButtonDialogViewModel : ViewModel() {

    /**
     * Starts false, so no sub-content shows until updateShowConfig turns it on.
     */
    private val _showSubContent=MutableStateFlow(false)
    val showSubContent: StateFlow<Boolean> =_showSubContent.asStateFlow()

    private val _titleContent=MutableStateFlow("")
    val titleContent: StateFlow<String> =_titleContent.asStateFlow()

    private val _mainContent=MutableStateFlow("")
    val mainContent: StateFlow<String> =_mainContent.asStateFlow()

    private val _confirm=MutableStateFlow("")
    val confirm: StateFlow<String> =_confirm.asStateFlow()

    private val _cancel=MutableStateFlow("")
    val cancel: StateFlow<String> =_cancel.asStateFlow()

    private val _subContent=MutableStateFlow("")
    val subContent: StateFlow<String> =_subContent.asStateFlow()

    fun updateShowConfig(
        title: String = "提示",
        message: String = "确定要执行此操作吗？",
        positive: String = "确定",
        negative: String = "取消",
        isHaveSubContent: Boolean = false,
        subContent: String = ""
    ) {
        _titleContent.value=title
        _mainContent.value=message
        _showSubContent.value=isHaveSubContent
        // The sub-content text is only replaced when it is to be shown, so a call that hides it
        // leaves the previous text in place.
        if (isHaveSubContent){
            _subContent.value=subContent
        }
        _confirm.value=positive
        _cancel.value=negative
    }
}
