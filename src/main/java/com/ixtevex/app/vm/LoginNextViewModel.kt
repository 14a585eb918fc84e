/*
 * Backs a phone login screen that offers password login (type 1) and SMS code login (type 2).
 * Phone, password and code text live in state flows, and every edit moves the cursor to the end.
 * sendSmsCode asks the auth service for a code and, on success, starts a 60-second countdown
 * coroutine. handleLogin checks the input and the network, then emits a HandleLogin event carrying
 * the trimmed values for the screen to act on. Navigation to the forget-password and register
 * pages also leaves as events.
 */
package com.ixtevex.app.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.angcyo.github.utilcode.utils.NetworkUtils
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.service.AuthService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginNextViewModel : BaseViewModel<LoginNextViewModel.UIState, LoginNextViewModel.UIEvent>() {

    // 手机号
    private val _phoneNumber = MutableStateFlow(TextFieldValue(""))
    val phoneNumber: StateFlow<TextFieldValue> = _phoneNumber.asStateFlow()

    // 密码
    private val _editPassword = MutableStateFlow(TextFieldValue(""))
    val editPassword: StateFlow<TextFieldValue> = _editPassword.asStateFlow()

    // 验证码
    private val _verificationCode = MutableStateFlow(TextFieldValue(""))
    val verificationCode: StateFlow<TextFieldValue> = _verificationCode.asStateFlow()

    // 验证码倒计时
    private val _countdownSeconds = MutableStateFlow(0)
    val countdownSeconds: StateFlow<Int> = _countdownSeconds.asStateFlow()
    private val _isCountingDown = MutableStateFlow(false)
    val isCountingDown: StateFlow<Boolean> = _isCountingDown.asStateFlow()
    /**
     * Held so that a restart can cancel the previous loop; otherwise two loops would decrement the
     * same counter.
     */
    private var countdownJob: Job? = null
    fun startCountdown() {
        _isCountingDown.value = true
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            _countdownSeconds.value = 60
            // Counts down from 60 in one-second steps. Clearing _isCountingDown ends the loop only
            // at its next check, after the pending delay and decrement.
            while (_countdownSeconds.value > 0 && _isCountingDown.value) {
                delay(1000)
                _countdownSeconds.value -= 1
            }
            // Cleared here too, so a countdown that reaches zero on its own also resets the flag.
            _isCountingDown.value = false
        }
    }

    /**
     * Does not cancel countdownJob; the running loop exits once it sees the cleared flag.
     */
    fun stopCountdown() {
        _isCountingDown.value = false
        _countdownSeconds.value = 0
    }

    // 验证码登录和密码登录
    private val _loginType = MutableStateFlow(1)
    /**
     * 1 is password login and 2 is code login. This matches the branch in handleLogin.
     */
    val loginType: StateFlow<Int> = _loginType.asStateFlow()

    // 数据参数
    var loginPhone: String = ""
    var countryCode: String = ""
    var pwdErrorTipText by mutableStateOf("请输入密码")
    var isEditPwdTip by mutableStateOf(false)

    sealed interface UIState {
        object Idle : UIState
        object Loading : UIState
        data class Error(val message: String) : UIState
    }

    sealed interface UIEvent {
        data class HandleLogin(
            val countryCode: String,
            val phone: String,
            val pwd: String,
            val code: String,
            val loginType: Int,
            var loginMethod: String = "phone"
        ) : UIEvent

        data class ShowToast(val message: String) : UIEvent

        object ForgetPageEvent : UIEvent

        object RegisterAccountEvent : UIEvent

    }

    override fun createInitialState(): UIState = UIState.Idle

    fun updatePhoneNumberText(value: TextFieldValue) {
        // Forces the cursor to the end on each edit. For example, text "abc" gets TextRange(3).
        _phoneNumber.value = value.copy(selection = TextRange(value.text.length))
    }

    fun updateEditPasswordText(value: TextFieldValue) {
        _editPassword.value = value.copy(selection = TextRange(value.text.length))
    }

    fun updateVerificationCodeText(value: TextFieldValue) {
        _verificationCode.value = value.copy(selection = TextRange(value.text.length))
    }

    /*处理忘记密码界面*/
    fun handleForgetPageEvent() {
        sendEvent(UIEvent.ForgetPageEvent)
    }

    /*切换登录方式*/
    fun changeLoginType() {
        // Any value other than 1 becomes 1.
        _loginType.value = if (_loginType.value == 1) 2 else 1
    }

    /*注册账号*/
    fun registerEvent() {
        sendEvent(UIEvent.RegisterAccountEvent)
    }

    val commonDoubleButtonDialogViewModel = CommonDoubleButtonDialogViewModel()

    // 验证码发送弹窗
    private val _showSmsCodeTipDialog = MutableStateFlow(false)
    val showSmsCodeDialog: StateFlow<Boolean> = _showSmsCodeTipDialog.asStateFlow()

    fun showSmsCodeTipDialog() {
        // The last argument shows the country code and the trimmed phone, separated by two spaces.
        commonDoubleButtonDialogViewModel.updateShowConfig(
            "确认手机号码",
            "我们将发送验证码短信到下面的号码",
            "确定", "取消", true,
            "${countryCode}  ${phoneNumber.value.text.trim()}"
        )
        _showSmsCodeTipDialog.value = true
    }

    fun closeSmsCodeTipDialog() {
        _showSmsCodeTipDialog.value = false
    }

    /*发送验证码*/
    fun sendSmsCode() {
        // Closes the dialog first, even when the phone check below fails.
        closeSmsCodeTipDialog()
        // Only emptiness is checked, and the untrimmed text is what gets sent.
        if (phoneNumber.value.text.isEmpty()) {
            T_.show("请输入手机号")
            return
        }
        Api.service(AuthService::class.java)
            .sendPhoneVerifyCode(
                Param.buildMap(
                    arrayOf(
                        "phone:${phoneNumber.value.text}",
                        "type:login_protect"
                    )
                )
            )
            .compose(Rx.transformer(String::class.java))
            .subscribe(object : BaseSingleSubscriber<String?>() {
                override fun onSucceed(data: String?) {
                    startCountdown()
                }

                // Runs after success or failure. Only the error path stops the countdown, so a
                // running countdown survives success.
                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    if (isError) {
                        stopCountdown()
                    }
                }
            })
    }

    /*处理登录事件*/
    fun handleLogin() {
        // 验证参数
        if (_loginType.value == 1) {  // 密码登录
            val password = _editPassword.value.text.trim()
            if (password.isEmpty()) {  // 密码为空则错误
                T_.show("请输入密码")
                return
            }
            // For example, "abc123" passes, "123456" fails for lacking a letter, and "abc12" fails
            // on length 5. Length is measured after trimming.
            if (password.length !in 6..16 ||  // 密码长度则错误
                !password.contains("[a-zA-Z]".toRegex()) ||  // 密码要为数字字母混合
                !password.contains("[0-9]".toRegex())
            ) {
                T_.show("密码需为6-16位字母+数字组合")
                return
            }
        }
        // For code login (type 2), only connectivity is checked; an empty code still goes out.
        if (!NetworkUtils.isConnected()) {  // 没有网络则错误
            T_.show("网络异常，请检查网络连接")
            return
        }
        // Password and code are both sent whatever the type, and loginMethod keeps its default
        // "phone".
        sendEvent(
            UIEvent.HandleLogin(
                countryCode = countryCode,
                phone = phoneNumber.value.text.trim(),
                pwd = editPassword.value.text.trim(),
                code = verificationCode.value.text.trim(),
                loginType = _loginType.value
            )
        )
    }

    /**
     * Clears only the three text fields. Login type, country code, countdown and dialog state keep
     * their values.
     */
    fun release() {
        _phoneNumber.value = TextFieldValue("")
        _editPassword.value = TextFieldValue("")
        _verificationCode.value = TextFieldValue("")
    }

}
