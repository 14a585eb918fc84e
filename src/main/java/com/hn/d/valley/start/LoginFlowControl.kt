/*
 * Connects the login screens through their view models' events. join merges the event flows of the
 * welcome view model and each login view model into one stream on the activity's lifecycleScope.
 * onEvent maps each event to one of four actions: open a screen, start the register activity,
 * forward to the open screen's handler, or show a toast. The view models come from the activity's
 * ViewModelProvider, so the screens share the same instances. The newest screen of each kind is
 * kept in a field so later events reach it. A bus subscription reopens phone login after
 * registration and ends when the activity is destroyed.
 */
package com.hn.d.valley.start

import android.content.Intent
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.bean.event.RegisterNotifyLoginEvent
import com.hn.d.valley.utils.RBus
import com.ixtevex.app.activity.RegisterUIOneComposeActivity
import com.ixtevex.app.ui.CountryCode
import com.ixtevex.app.view.CountryCodeSelectUIView
import com.ixtevex.app.view.EmailLoginComposeView
import com.ixtevex.app.view.ForgetComposeView
import com.ixtevex.app.view.LanguageUIComposeUIView
import com.ixtevex.app.view.LoginComposeView
import com.ixtevex.app.view.LoginNextComposeView
import com.ixtevex.app.vm.BottomSelectViewModel
import com.ixtevex.app.vm.CountryCodeSelectViewModel
import com.ixtevex.app.vm.EmailLoginViewModel
import com.ixtevex.app.vm.ForgetViewModel
import com.ixtevex.app.vm.LanguageViewModel
import com.ixtevex.app.vm.LoginNextViewModel
import com.ixtevex.app.vm.LoginViewModel
import com.ixtevex.app.vm.WelcomeViewModel
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * 登录界面的流程: 把欢迎界面和各个登录界面 (Compose) 的事件连起来.
 * 欢迎 -> 手机号登录 (号码, 再密码或验证码) / 邮箱登录 / 忘记密码 / 选择国家区号 / 选择语言;
 * 注册在 [RegisterUIOneComposeActivity] 里, 注册成功后 (RBus "register_to_login") 回到登录界面.
 */
class LoginFlowControl(private val activity: UILayoutActivity, private val welcomeViewModel: WelcomeViewModel) {

    /**
     * Scoped to the activity, so each view model is one instance for the whole flow and survives
     * configuration changes.
     */
    private val provider = ViewModelProvider(activity)
    private val loginViewModel = provider[LoginViewModel::class.java]
    private val loginNextViewModel = provider[LoginNextViewModel::class.java]
    private val forgetViewModel = provider[ForgetViewModel::class.java]
    private val countryCodeSelectViewModel = provider[CountryCodeSelectViewModel::class.java]
    private val languageViewModel = provider[LanguageViewModel::class.java]
    /**
     * A getter, not a stored value: it reads the login view model's current email view model both
     * in join and each time an email screen opens.
     */
    private val emailLoginViewModel: EmailLoginViewModel get() = loginViewModel.emailLoginViewModel

    /**
     * Null until that screen is first opened. Forwarded events go to the newest instance, and with
     * ?. they are dropped while it is null.
     */
    private var loginNextComposeView: LoginNextComposeView? = null
    private var emailLoginComposeView: EmailLoginComposeView? = null
    private var forgetComposeView: ForgetComposeView? = null
    private var countryCodeSelectUIView: CountryCodeSelectUIView? = null
    private var languageUIView: LanguageUIComposeUIView? = null

    /**选中的国家区号交给谁*/
    private var onCountryCodeSelect: ((CountryCode) -> Unit)? = null

    /**
     * 开始监听各界面的事件, activity 销毁时结束
     */
    fun join() {
        // lifecycleScope cancels the collection when the activity is destroyed, so join needs no
        // stop call.
        activity.lifecycleScope.launch {
            // The list is built once, so only these flow instances are collected. Events from all
            // of them reach onEvent one at a time through the single collect.
            listOf(
                welcomeViewModel.uiEvent,
                loginViewModel.uiEvent,
                loginViewModel.bottomSelectViewModel.uiEvent,
                loginNextViewModel.uiEvent,
                emailLoginViewModel.uiEvent,
                forgetViewModel.uiEvent,
                countryCodeSelectViewModel.uiEvent,
                languageViewModel.uiEvent
            ).merge().collect { onEvent(it) }
        }

        // Registration ends in another activity, so the return to login comes through RBus, not
        // through a flow.
        val subscription = RBus.toObservable("register_to_login", RegisterNotifyLoginEvent::class.java)
            .subscribe { showLogin() }
        // The Rx subscription is not tied to lifecycleScope, so it is ended here on destroy.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                subscription.unsubscribe()
            }
        })
    }

    private fun onEvent(event: Any) {
        // There is no else branch, so an event not listed here is ignored.
        when (event) {
            is WelcomeViewModel.UiEvent.NavigateToLogin -> showLogin()
            is WelcomeViewModel.UiEvent.NavigateToRegister -> startRegister(event.registerType)
            is WelcomeViewModel.UiEvent.ChangeLanguage -> {
                // A new screen each time. The field keeps the newest one, so CloseView closes that
                // one.
                languageUIView = LanguageUIComposeUIView(languageViewModel)
                start(languageUIView!!)
            }
            is WelcomeViewModel.UiEvent.ShowToast -> T_.show(event.message)

            is LoginViewModel.UIEvent.ToLoginNextView -> {
                // The country code and phone go into the next step's view model before its screen
                // is created.
                loginNextViewModel.countryCode = event.code
                loginNextViewModel.loginPhone = event.phone
                loginNextViewModel.updatePhoneNumberText(TextFieldValue(event.phone))
                loginNextComposeView = LoginNextComposeView(loginNextViewModel)
                start(loginNextComposeView!!)
            }
            is LoginViewModel.UIEvent.RegisterAccountEvent -> startRegister("phone")
            is LoginViewModel.UIEvent.ForgetPageEvent -> showForget()
            is LoginViewModel.UIEvent.SelectCountryCode -> showCountryCode { loginViewModel.updateCountryCode(it) }
            is LoginViewModel.UIEvent.ShowToast -> T_.show(event.message)

            //0: 邮箱登录, 1: Facebook 登录 (没有实现)
            is BottomSelectViewModel.UIEvent.LoginTypeSelectEvent -> if (event.loginMethod == 0) {
                // Only loginMethod 0 (email) opens a screen; any other value does nothing.
                emailLoginComposeView = EmailLoginComposeView(emailLoginViewModel)
                start(emailLoginComposeView!!)
            }

            is LoginNextViewModel.UIEvent.HandleLogin -> loginNextComposeView?.handleLogin(
                event.countryCode, event.phone, event.pwd, event.code, event.loginType, event.loginMethod
            )
            is LoginNextViewModel.UIEvent.ForgetPageEvent -> showForget()
            is LoginNextViewModel.UIEvent.RegisterAccountEvent -> startRegister("phone")
            is LoginNextViewModel.UIEvent.ShowToast -> T_.show(event.message)

            is EmailLoginViewModel.UIEvent.HandleEmailLogin ->
                emailLoginComposeView?.handleLogin(event.phone, event.pwd, event.loginMethod)
            is EmailLoginViewModel.UIEvent.ForgetPageEvent -> showForget()
            is EmailLoginViewModel.UIEvent.RegisterAccountEvent -> startRegister("email")
            is EmailLoginViewModel.UIEvent.ShowToast -> T_.show(event.message)

            is ForgetViewModel.UIEvent.HandleCountryCodeScreen -> showCountryCode { forgetViewModel.updateCountryCode(it) }
            is ForgetViewModel.UIEvent.RequestForgotPwd -> forgetComposeView?.requestForget(event.methodType)
            is ForgetViewModel.UIEvent.ShowToast -> T_.show(event.message)

            is CountryCodeSelectViewModel.UiEvent.SelectCountryCode -> {
                // Goes to whichever screen last called showCountryCode, either login or forget
                // password. Without that call no one gets the code, but the picker still closes.
                onCountryCodeSelect?.invoke(event.countryCode)
                // The picker closes only after the code is handed over.
                countryCodeSelectUIView?.finishIView()
            }
            is CountryCodeSelectViewModel.UiEvent.ShowToast -> T_.show(event.message)

            is LanguageViewModel.UiEvent.CloseView -> languageUIView?.finishIView()
            is LanguageViewModel.UiEvent.ShowToast -> T_.show(event.message)
        }
    }

    /**
     * 手机号登录; 已经在登录界面时不再打开
     */
    private fun showLogin() {
        // Only the top view is checked. A login screen lower in the stack does not stop a new one
        // from opening.
        if (activity.layout.lastViewPattern?.mIView is LoginComposeView) {
            return
        }
        start(LoginComposeView(loginViewModel))
    }

    private fun showForget() {
        forgetComposeView = ForgetComposeView(forgetViewModel)
        start(forgetComposeView!!)
    }

    private fun showCountryCode(onSelect: (CountryCode) -> Unit) {
        // Replaces any earlier callback and stays set after the pick.
        onCountryCodeSelect = onSelect
        countryCodeSelectUIView = CountryCodeSelectUIView(countryCodeSelectViewModel)
        start(countryCodeSelectUIView!!)
    }

    /**
     * 注册: phone 或 email
     */
    private fun startRegister(registerType: String) {
        val intent = Intent(activity, RegisterUIOneComposeActivity::class.java)
        // The value is "phone", "email" or the welcome event's registerType.
        intent.putExtra("RegisterType", registerType)
        activity.startActivity(intent)
    }

    private fun start(view: UIBaseView) {
        // Every screen in this flow opens with CLIP_START clip mode.
        activity.startIView(view.setEnableClipMode(UIBaseView.ClipMode.CLIP_START), false)
    }
}
