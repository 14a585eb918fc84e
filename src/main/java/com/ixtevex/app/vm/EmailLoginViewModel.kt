package com.ixtevex.app.vm

import android.text.TextUtils
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.angcyo.github.utilcode.utils.NetworkUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.constant.Constant
import com.orhanobut.hawk.Hawk
import io.openim.android.ouicore.utils.RegexValid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EmailLoginViewModel : BaseViewModel<EmailLoginViewModel.UIState, EmailLoginViewModel.UIEvent>() {
    // TextFieldValue to manage text and selection
    private val _phoneNumber = MutableStateFlow(TextFieldValue(""))
    val phoneNumber: StateFlow<TextFieldValue> = _phoneNumber.asStateFlow()

    private val _editPassword = MutableStateFlow(TextFieldValue(""))
    val editPassword: StateFlow<TextFieldValue> = _editPassword.asStateFlow()

    val commonDoubleButtonDialogViewModel = CommonDoubleButtonDialogViewModel()

    // Dialog visibility state
    private val _showSmsCodeTipDialog = MutableStateFlow(false)
    val showSmsCodeDialog: StateFlow<Boolean> = _showSmsCodeTipDialog.asStateFlow()

    // UI State definition
    sealed interface UIState {
        object Idle : UIState
        object Loading : UIState
        data class Error(val message: String) : UIState
    }

    // UI Event definition
    sealed interface UIEvent {
        data class ShowToast(val message: String) : UIEvent
        /**
         * loginMethod defaults to "email", and handleLogin also passes it explicitly.
         */
        data class HandleEmailLogin(val phone: String, val pwd: String, var loginMethod: String = "email") : UIEvent
        object HandleNeedPhoneLogin : UIEvent
        object ForgetPageEvent : UIEvent
        object RegisterAccountEvent : UIEvent
    }

    fun initReadSaveEmail() {
        // Falls back to an empty field when no address was saved.
        val phone = Hawk.get(Constant.USER_LOGIN_EMAIL, "")
        _phoneNumber.value = TextFieldValue(phone)
    }

    // Initialize state
    override fun createInitialState(): UIState = UIState.Idle

    /**
     * Update phone number input and force cursor to the end
     */
    fun updatePhoneNumberText(value: TextFieldValue) {
        // Selection is always collapsed to the end, so an edit in the middle also moves the cursor
        // there; inserting "X" at index 1 of "abc" gives "aXbc" with the cursor at 4.
        _phoneNumber.value = value.copy(selection = TextRange(value.text.length))
    }

    /**
     * Update password input and force cursor to the end
     */
    fun updateEditPasswordText(value: TextFieldValue) {
        // Same cursor rule as the address field.
        _editPassword.value = value.copy(selection = TextRange(value.text.length))
    }

    /**
     * Handle forget password page navigation event
     */
    fun handleForgetPageEvent() {
        sendEvent(UIEvent.ForgetPageEvent)
    }

    /**
     * Handle account registration navigation event
     */
    fun registerEvent() {
        sendEvent(UIEvent.RegisterAccountEvent)
    }

    /**
     * Handle switching to phone login
     */
    fun changePhoneLogin() {
        sendEvent(UIEvent.HandleNeedPhoneLogin)
    }

    /**
     * Show the password error tip dialog with a specific message
     */
    fun showSmsCodeTipDialog(msg: String = "账号与密码不匹配，请重新填写") {
        // The dialog config is filled before the visibility flag is set, so the dialog opens with
        // the current trimmed address.
        commonDoubleButtonDialogViewModel.updateShowConfig(
            "密码错误",
            msg,
            "找回密码",
            "重新填写",
            true,
            _phoneNumber.value.text.trim(),
        )
        _showSmsCodeTipDialog.value = true
    }

    /**
     * Close the SMS tip dialog
     */
    fun closeSmsCodeTipDialog() {
        _showSmsCodeTipDialog.value = false
    }

    /**
     * Validate inputs and trigger login event
     */
    fun handleLogin() {
        // 1. Check empty
        if (TextUtils.isEmpty(_phoneNumber.value.text)) {
            // Checks run in this order, and the first failure shows a toast and returns, so no
            // login event is sent.
            T_.show("请输入邮箱号")
            return
        }

        // 2. Check email regex
        if (!RegexValid.isValidEmail(_phoneNumber.value.text.trim())) {
            T_.show("邮箱号格式不正确，重新输入")
            return
        }

        // 3. Check network
        if (!NetworkUtils.isConnected()) {
            T_.show("网络异常，请检查网络连接")
            return
        }

        // 4. Send login event
        sendEvent(UIEvent.HandleEmailLogin(
            _phoneNumber.value.text.trim(),
            _editPassword.value.text.trim(),
            "email"
        ))
    }
}
