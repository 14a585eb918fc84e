/*
 * Renders a phone login screen whose fields, mode and dialog flag all come from a
 * LoginNextViewModel, observed as lifecycle-aware state. The phone number is shown read-only, and
 * loginType picks the second input: 1 shows a password field, 2 shows a verification code field
 * with a countdown-aware "get code" trigger. Taps on the switch, forget-password, login and
 * register controls are passed straight to model methods. Requesting a code opens a confirmation
 * dialog, and the code is sent only from that dialog's confirm action.
 */
package com.ixtevex.app.ui

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import android.widget.Toast
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.hn.d.valley.R
import com.ixtevex.app.ui.dialog.CommonTipDoubleButtonUI
import com.ixtevex.app.utils.registerTextField
import com.ixtevex.app.utils.visualTransformation
import com.ixtevex.app.vm.LoginNextViewModel

/**
 * Preview entry point; it relies on the default parameter, so the preview builds its own
 * LoginNextViewModel.
 */
@Preview
@Composable
fun LoginNextUIPreview() {
    LoginNextUIScreen()
}

/**
 * The default model is held by remember, so it lasts only as long as this composition keeps it and
 * is not shared with other screens; callers that need shared or longer-lived state pass their own
 * instance.
 */
@Composable
fun LoginNextUIScreen(model: LoginNextViewModel = remember { LoginNextViewModel() }) {
    // Each flow is collected only while the lifecycle is at least STARTED. The collected values
    // drive recomposition, so model updates redraw the matching parts of the screen without
    // explicit callbacks.
    val phoneNumber by model.phoneNumber.collectAsStateWithLifecycle()
    val editPassword by model.editPassword.collectAsStateWithLifecycle()
    val verificationCode by model.verificationCode.collectAsStateWithLifecycle()
    val countdownSeconds by model.countdownSeconds.collectAsStateWithLifecycle()
    val isCountingDown by model.isCountingDown.collectAsStateWithLifecycle()
    val loginType by model.loginType.collectAsStateWithLifecycle()
    val showSmsCodeDialog by model.showSmsCodeDialog.collectAsStateWithLifecycle()

    // Local UI state only; it is handed to visualTransformation to choose between masked and plain
    // password text, and nothing shown here ever sets it to true.
    var passwordVisible by remember { mutableStateOf( false ) }

    // 登录按钮背景色渐变颜色
    val loginButtonBgColor = Brush.horizontalGradient(listOf(Color(0xFFC9FD6F), Color(0xFF4FFEEB)))
    // Both stops use the same color, so this brush paints a flat fill; it is kept as a Brush so
    // the login button can swap brushes with a single background call.
    val loginButtonBgUnableColor = Brush.horizontalGradient(listOf(Color(0x3333E1A4), Color(0x3333E1A4)))

    // Captured here because composition locals cannot be read inside the click lambdas below.
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // A tap anywhere on the background clears focus, which hides the keyboard. Passing indication
    // = null with a remembered interaction source keeps this full-screen click from drawing
    // feedback.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(color = 0xFFF7F7F7))
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null // 禁用ripple效果
        ) {
            focusManager.clearFocus()
        }) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp), horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.phone_login),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp, bottom = 32.dp),
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // 国际码+手机号部分
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(R.string.phone_number),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.Start),
                    color = Color.Black,
                    fontSize = 16.sp
                )

                // For example, a countryCode of "+44" and a phone text of " 7700 " produce "(+44)
                // 7700", because trim removes the surrounding spaces.
                val editPhone = "(${model.countryCode}) ${phoneNumber.text.trim()}"

                // The field is disabled, so the user cannot edit it, and its onValueChange is
                // ignored; the shown text always comes from the model's phoneNumber. The
                // placeholder puts two spaces after the code, but it only appears when the value
                // is empty, and the value always holds at least the parentheses.
                TextField(
                    value = editPhone,
                    onValueChange = {
                        // 不做任何更新操作
                    },
                    modifier = Modifier
                        .height(55.dp)
                        .wrapContentHeight()
                        .padding(0.dp)
                        .fillMaxWidth(),
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(
                        fontSize = 16.sp
                    ),
                    placeholder = {
                        Text(
                            text = "(${model.countryCode})  ${phoneNumber.text.trim()}",
                            color = Color(0xFF808080),
                            fontSize = 16.sp
                        )
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = registerTextField()
                )
            }

            // 账号密码登录部分
            if (loginType == 1) {
                // Password mode. The title row shares its width with the error tip, and weight(1f)
                // on the title pushes the tip to the right edge.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp), horizontalAlignment = Alignment.Start) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(R.string.register_password_tip),
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .weight(1f),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // 显示密码提示
                        if (model.isEditPwdTip) {
                            // The tip reads model.isEditPwdTip and pwdErrorTipText directly rather
                            // than a collected flow. It is set by the login button when the form
                            // is incomplete and cleared on the next keystroke.
                            Text(
                                text = model.pwdErrorTipText,
                                color = Color(0xFFFC5656),
                                fontSize = 14.sp
                            )
                        }
                    }

                    Row(
                        modifier = Modifier
                            .height(55.dp)
                            .fillMaxWidth()
                            .background(color = Color.White, RoundedCornerShape(8.dp)), // 背景色
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every edit both stores the new value and clears the error flag, so the
                        // red tip disappears as soon as the user types after a failed submit.
                        TextField(
                            value = editPassword,
                            onValueChange = {
                                model.updateEditPasswordText(it)
                                // 清除错误提示
                                model.isEditPwdTip = false
                            },
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                            readOnly = false,
                            textStyle = TextStyle(
                                fontSize = 16.sp
                            ),
                            placeholder = `ComposableSingletons$LoginNextUIComposeKt`.passwordHint,
                            visualTransformation = visualTransformation(passwordVisible),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = registerTextField(),
                        )

                        // The clear icon and its trailing spacer appear only while the password
                        // has text, so an empty field keeps its full width.
                        if (!TextUtils.isEmpty(editPassword.text)) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_content_clean),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable {
                                        // Replaces the whole value with a new empty
                                        // TextFieldValue, which also resets the cursor and
                                        // selection. The error flag is not touched here.
                                        model.updateEditPasswordText(TextFieldValue(""))
                                    }
                            )
                            // Spacing between the clear icon and the rounded right edge of the
                            // white row.
                            Spacer(modifier = Modifier.size(16.dp))
                        }
                    }
                }
            }

            // 验证码登录部分
            if (loginType == 2) {
                // Code mode. The input and the "get code" trigger share one Box, so the trigger is
                // drawn over the right end of the text field.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp), horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "验证码",
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .align(Alignment.Start),
                        color = Color.Black,
                        fontSize = 16.sp
                    )

                    Box(
                        modifier = Modifier
                            .height(55.dp)
                            .fillMaxWidth()
                    ) {
                        // A numeric keyboard is requested, but updateVerificationCodeText receives
                        // every change as typed, so any length or digit-only rule has to live in
                        // the model.
                        TextField(
                            modifier = Modifier.fillMaxWidth(),
                            value = verificationCode,
                            onValueChange = {
                                model.updateVerificationCodeText(it)
                            },
                            readOnly = false,
                            textStyle = TextStyle(
                                fontSize = 16.sp
                            ),
                            placeholder = `ComposableSingletons$LoginNextUIComposeKt`.codeHint,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = registerTextField(),
                        )

                        // 获取验证码按钮覆盖在输入框上
                        Box(
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .align(Alignment.CenterEnd)
                                .clickable(
                                    enabled = !isCountingDown,
                                    onClick = {
                                        if (!isCountingDown) {
                                            // This only opens the confirmation dialog; no code is
                                            // requested until the user confirms in the dialog
                                            // rendered at the bottom of this function. The
                                            // clickable is also disabled while the countdown runs,
                                            // so this check repeats that guard.
                                            model.showSmsCodeTipDialog()
                                        }
                                    }
                                )
                        ) {
                            // While counting down, the label is built from countdownSeconds; for
                            // example, 42 gives "42s后重新获取". Otherwise it shows the fixed request
                            // label.
                            val verificationCodeText = if (isCountingDown) {
                                "${countdownSeconds}s后重新获取"
                            } else {
                                "获取验证码"
                            }

                            Text(
                                text = verificationCodeText,
                                color = if (isCountingDown) {
                                    Color(0x80000000) // 半透明颜色
                                } else {
                                    Color(0xFF0FCB8A) // 可用时的颜色
                                },
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }

            // 切换登录方式按钮
            Button(
                onClick = {
                    model.changeLoginType()
                }, modifier = Modifier.background(color = Color.Transparent), colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.Transparent, disabledBackgroundColor = Color.Transparent, disabledContentColor = Color.Transparent), elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp, hoveredElevation = 0.dp, focusedElevation = 0.dp), contentPadding = PaddingValues(0.dp)
            ) {
                // The label names the mode the user can switch to: in password mode (1) it offers
                // SMS login, and in every other mode it offers password login.
                Text(
                    text = stringResource(if (loginType == 1) R.string.use_sms_login else R.string.use_pwd_login),
                    color = Color(0xFF1677FF),
                    fontSize = 14.sp
                )
            }

            // 忘记密码文字按钮
            Button(
                modifier = Modifier
                    .padding(0.dp)
                    .background(color = Color.Transparent),
                onClick = {
                    model.handleForgetPageEvent()
                }, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.Transparent, disabledBackgroundColor = Color.Transparent, disabledContentColor = Color.Transparent), elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp, hoveredElevation = 0.dp, focusedElevation = 0.dp), contentPadding = PaddingValues(0.dp),
                content = `ComposableSingletons$LoginNextUIComposeKt`.forgetPasswordLink
            )

            // Takes up all remaining height, which pushes the hint, login button and register link
            // to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // 提示文字
            Text(
                text = stringResource(R.string.use_account_only_sms_code), modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                color = Color(0xFF7C7C7C),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            // 登录按钮
            val isSubmit = phoneNumber.text.isNotEmpty() && if (loginType == 1) {
                // With loginType 1, the form counts as complete only if both the phone number and
                // the password are non-empty. For example, phone "abc" with an empty password
                // gives isSubmit false.
                editPassword.text.isNotEmpty()
            } else {
                // Any loginType other than 1 is checked against the verification code, including
                // values that show neither input section.
                verificationCode.text.isNotEmpty()
            }

            // The button is never disabled. An incomplete form sets the password tip instead of
            // logging in in password mode, and shows a short toast in code mode. The container is
            // transparent with zero padding so the inner Box's brush
            // fills the whole button.
            androidx.compose.material3.Button(
                onClick = {
                    if (!isSubmit) {
                        // In password mode, an incomplete form turns on the password tip instead
                        // of calling handleLogin; the tip stays until the user types in the
                        // password field.
                        if (loginType == 1) {
                            model.isEditPwdTip = true
                        } else {
                            // Code mode has no inline error slot, so a short toast is shown
                            // instead; the context captured above is used because the lambda runs
                            // outside composition.
                            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // 登录逻辑
                        model.handleLogin()
                    }
                }, modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The visible button surface is drawn here. isSubmit picks both the gradient and
                // the text color, so the button looks disabled when the form is incomplete even
                // though it still accepts taps.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (isSubmit) loginButtonBgColor else loginButtonBgUnableColor, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // The text color follows the same isSubmit choice as the background, so text
                    // and fill always change together.
                    Text(
                        text = stringResource(R.string.login_button),
                        color = Color(if (isSubmit) 0xFF3D3D3D else 0xFF687A74),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400
                    )
                }
            }

            // 注册文字按钮
            Text(
                text = stringResource(R.string.register_new_account),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .clickable(
                        onClick = {
                            // 注册逻辑
                            model.registerEvent()
                        }
                    ),
                color = Color(0xFF1677FF),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // Fixed bottom gap below the register link, kept after the weighted spacer so the
            // bottom group sits above the screen edge.
            Spacer(modifier = Modifier.height(85.dp))
        }
    }

    // The dialog sits outside the Box, so it is drawn over the whole screen. It is shown or hidden
    // only through the model's showSmsCodeDialog flow, which showSmsCodeTipDialog and
    // closeSmsCodeTipDialog are expected to change.
    if (showSmsCodeDialog) {
        // Tapping outside or pressing back calls closeSmsCodeTipDialog, just like the cancel
        // button. usePlatformDefaultWidth = false lets the dialog content choose its own width.
        Dialog(
            onDismissRequest = { model.closeSmsCodeTipDialog() },
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Confirm only calls sendSmsCode. Any closing of the dialog or start of the countdown
            // after sending has to happen in the model, because this lambda does neither.
            CommonTipDoubleButtonUI(
                onConfirm = { model.sendSmsCode() },
                onCancel = { model.closeSmsCodeTipDialog() },
                model = model.commonDoubleButtonDialogViewModel
            )
        }

    }
}
