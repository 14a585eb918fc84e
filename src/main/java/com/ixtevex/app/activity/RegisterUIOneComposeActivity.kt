/*
 * Runs a registration flow in one activity by opening child views over it. onCreate builds one
 * view per view model and starts one coroutine that merges the uiEvent flows of the register,
 * set-password and country-code view models. Each event opens a child view, copies form values
 * into another view model, or finishes the activity. onLoadView reads the optional "RegisterType"
 * extra, passes it to the register view model and starts the first registration view. The login
 * view model's events are not in the merged list, so nothing here reacts to them.
 */
package com.ixtevex.app.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.lifecycleScope
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.view.IView
import com.hn.d.valley.base.BaseActivity
import com.hn.d.valley.bean.event.RegisterNotifyLoginEvent
import com.hn.d.valley.utils.RBus
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.x5.UseAgreementUIView
import com.ixtevex.app.view.CountryCodeSelectUIView
import com.ixtevex.app.view.LoginComposeView
import com.ixtevex.app.view.RegisterUIOneComposeView
import com.ixtevex.app.view.SetPasswordComposeView
import com.ixtevex.app.vm.CountryCodeSelectViewModel
import com.ixtevex.app.vm.LoginViewModel
import com.ixtevex.app.vm.RegisterViewModel
import com.ixtevex.app.vm.SetPasswordViewModel
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class RegisterUIOneComposeActivity : BaseActivity() {


    /**
     * Replaced by a new instance on each HandleCountryCodeScreen event; the SelectCountryCode
     * handler closes whichever instance this field holds at that moment.
     */
    var countryCodeSelectUIView: CountryCodeSelectUIView? = null
    /**
     * Rebuilt on every handleGotoLogin event, always bound to the same loginViewModel.
     */
    var loginUIComposeView: LoginComposeView? = null

    // 当前页面的ViewModel
    internal val viewModel: RegisterViewModel by viewModels()
    /**
     * Assigned in onCreate and read in onLoadView; if onLoadView runs while this is still null,
     * the let block starts no view.
     */
    private var registerUIOneComposeView: RegisterUIOneComposeView? = null

    // 设置密码的ViewModel
    internal val setPasswordViewModel: SetPasswordViewModel by viewModels()
    // 设置密码的界面
    var setPasswordComposeView : SetPasswordComposeView? = null
    // 登陆界面的ViewModel
    internal val loginViewModel: LoginViewModel by viewModels()
    // 国家code选择页面的ViewModel
    internal val countryCodeSelectViewModel: CountryCodeSelectViewModel by viewModels()
    // 注册类型的参数
    private var registerType = ""
    /**
     * registerType stays "" when the extra is missing or getStringExtra returns null.
     */
    override fun onLoadView(intent: Intent?) {
        if(intent != null && intent.hasExtra("RegisterType"))
        {
            // 获取 注册类型
            registerType = intent.getStringExtra("RegisterType") ?: ""

        }
        // Runs whether or not the extra was present, so the view model always receives a value,
        // possibly the empty default.
        viewModel.updateRegisterType(registerType)
        // 加载界面视图
        registerUIOneComposeView?.let {
            // 开启子 ui 页面
            startIView(it.setEnableClipMode(UIBaseView.ClipMode.CLIP_START),false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lightStatusBar(true)
        // 初始化UI视图
        registerUIOneComposeView = RegisterUIOneComposeView(viewModel)
        // The set-password, login and country-code views built here are each replaced by a fresh
        // instance in the event handlers before being started; only the register view built on the
        // line above is started as built.
        setPasswordComposeView = SetPasswordComposeView(setPasswordViewModel)
        loginUIComposeView = LoginComposeView(loginViewModel)
        countryCodeSelectUIView = CountryCodeSelectUIView(countryCodeSelectViewModel)
        // 监听各页面的界面事件
        lifecycleScope.launch {
            // merge interleaves events from the three flows in arrival order, with no ordering
            // between flows.
            listOf(
                viewModel.uiEvent,
                setPasswordViewModel.uiEvent,
                countryCodeSelectViewModel.uiEvent
            )
                .merge()
                .collect {
                    // Dispatches first on which view model's event type arrived; any other type
                    // falls to the empty else.
                    when (it) {
                        is RegisterViewModel.RegisterEvent -> {
                            when (it) {
                                is RegisterViewModel.RegisterEvent.ShowToast -> {

                                }
                                is RegisterViewModel.RegisterEvent.onProtocolClick -> {
                                    // 点击了跳转到协议界面的按钮
                                    startIView(UseAgreementUIView())
                                }
                                // Matched by equality rather than by type, as is ShowLoading
                                // below.
                                RegisterViewModel.RegisterEvent.handleGotoLogin -> {
                                    // 去登陆页面相关代码
                                    loginUIComposeView = LoginComposeView(loginViewModel)
                                    // The new view shares loginViewModel with earlier instances,
                                    // so state kept in that view model carries over between
                                    // openings.
                                    loginUIComposeView?.let { view ->
                                        // 开启子 ui 页面
                                        startIView(view.setEnableClipMode(UIBaseView.ClipMode.CLIP_START),false)
                                    }
                                }
                                is RegisterViewModel.RegisterEvent.LoginResult -> {
                                    // 登录结果反馈的界面相关
                                }
                                is RegisterViewModel.RegisterEvent.RegisterUserContinue -> {
                                    // 注册点击继续 去跳转到设置密页面
                                    setPasswordComposeView = SetPasswordComposeView(setPasswordViewModel)
                                    //  电话号码，用户昵称，验证码，国家code
                                    setPasswordViewModel.updatePhoneNumberText(TextFieldValue(it.phoneNumber))
                                    // Nickname, code, country code and register type are set on
                                    // the view model before startIView, so they are already in
                                    // place when the new view starts.
                                    setPasswordViewModel.nickName = it.nickName
                                    setPasswordViewModel.verCode = it.code
                                    setPasswordViewModel.countryCodeStr = it.countryCodeStr
                                    setPasswordViewModel.registerType = it.registerType
                                    setPasswordComposeView?.let { view ->
                                        startIView(view.setEnableClipMode(UIBaseView.ClipMode.CLIP_START),false)
                                    }


                                }
                                is RegisterViewModel.RegisterEvent.HandleCountryCodeScreen -> {
                                    // 去国家code选择跳转界面
                                    countryCodeSelectUIView = CountryCodeSelectUIView(countryCodeSelectViewModel)
                                    countryCodeSelectUIView?.let { view ->
                                        // 开启子 ui 页面
                                        startIView(view.setEnableClipMode(UIBaseView.ClipMode.CLIP_START),false)
                                    }


                                }

                                RegisterViewModel.RegisterEvent.ShowLoading -> {
                                    // The loading indicator is not hidden anywhere in this
                                    // activity.
                                    HnLoading.show(mLayout)
                                }
                            }
                        }
                        is SetPasswordViewModel.UIEvent -> {
                            // 处理密码相关的界面事件
                            when(it)
                            {
                                is SetPasswordViewModel.UIEvent.handleGotoLogin -> {
                                    // 处理去登录的事件
                                    RBus.post("register_to_login", RegisterNotifyLoginEvent())
                                    // The event is posted under "register_to_login" before finish,
                                    // so subscribers receive it even though this activity and all
                                    // its child views then close.
                                    finish()
                                }
                                else -> {}
                            }
                        }
                        is CountryCodeSelectViewModel.UiEvent -> {
                            // Only SelectCountryCode is handled; other country-code events are
                            // ignored.
                            when(it)
                            {
                                is CountryCodeSelectViewModel.UiEvent.SelectCountryCode -> {
                                    // 使用选中事件 选择国家code的事件
                                    viewModel.updateCountryCode(it.countryCode)

                                    // Runs after the chosen code is handed to the register view
                                    // model, so closing the selection view comes after the update;
                                    // if the field is null, nothing is closed.
                                    countryCodeSelectUIView?.finishIView()

                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
        }

    }
}
