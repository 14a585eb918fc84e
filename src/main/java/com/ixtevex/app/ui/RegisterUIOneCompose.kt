/*
 * Builds a registration form with these fields: nickname, a country/region picker shown only when
 * model.registerType is "phone", phone number or email, and a verification code with a send button
 * and countdown. Below them are a link to login, an agreement checkbox and a submit button. Every
 * field value comes from a RegisterViewModel StateFlow that is collected with lifecycle awareness.
 * Every edit is written back through the model's update methods, so the composable keeps no form
 * state of its own. Taps are forwarded to model methods, and the submit button is enabled only
 * when the box is ticked and nickname, phone/email and code are all non-empty.
 */
package com.ixtevex.app.ui

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.hn.d.valley.R
import com.ixtevex.app.utils.registerTextField
import com.ixtevex.app.vm.RegisterViewModel

class RegisterUIOneCompose{

}

/**
 * Renders RegisterScreen with its default model so the layout can be shown in the IDE preview.
 */
@Preview
@Composable
fun RegisterPreview() {
    RegisterScreen()
}

/**
 * When no model is passed, the default one is kept by remember. It survives recomposition but is
 * created again whenever this composable leaves composition or the activity is recreated.
 */
@Composable
fun RegisterScreen(model: RegisterViewModel = remember { RegisterViewModel() }) {

    // Keyed on Unit, so initCountryCode runs once when the screen first enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) { model.initCountryCode() }

    // Each flow is collected only while the lifecycle is at least STARTED. A new value causes
    // recomposition, and the derived values below, such as the submit button's enabled state, are
    // then recomputed.
    val nickname by model.nickname.collectAsStateWithLifecycle()
    val phoneNumber by model.phoneNumber.collectAsStateWithLifecycle()
    val verificationCode by model.verificationCode.collectAsStateWithLifecycle()
    val isAgreed by model.isAgreed.collectAsStateWithLifecycle()
    val countryCode by model.countryCode.collectAsStateWithLifecycle()
    val countdownSeconds by model.countdownSeconds.collectAsStateWithLifecycle()
    val isCountingDown by model.isCountingDown.collectAsStateWithLifecycle()

    // 按键是否有效
    val verifyBtnValid =
        (isAgreed && (nickname.text.isNotEmpty() && phoneNumber.text.isNotEmpty() && verificationCode.text.isNotEmpty()))

    // 按钮背景渐变
    val btnBackgroundActiveBrush =
        Brush.horizontalGradient(
            colors = listOf(
                Color(0xFFC9FD6F),
                Color(0xFF4FFEEB)
            )
        )

    // 设置背景的渐变效果
    val btnBackgroundInActiveBrush =
        Brush.horizontalGradient(listOf(Color(0x3333E1A4), Color(0x3333E1A4)))

    // Used by the background tap handler to clear focus from whichever text field currently has
    // it.
    val focusManager = LocalFocusManager.current
    // The interaction source is remembered so it stays the same object across recompositions.
    // Together with indication = null, it makes the background tap show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Only taps that no child consumes reach this clickable, so tapping empty space clears focus
    // while taps on fields and buttons behave normally.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { focusManager.clearFocus() }, // 点击空白区域清除焦点
        Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title text comes from the model, so it can change without altering this layout.
            Text(
                text = model.registerTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp, bottom = 32.dp),
                letterSpacing = TextUnit.Unspecified,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = Color.Black
            )
            // 昵称
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "昵称",
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.Start),
                    color = Color.Black,
                    fontSize = 16.sp,
                    letterSpacing = TextUnit.Unspecified
                )
                // A fixed height of 55 dp matches the other input rows, and wrapContentHeight
                // centres the field vertically inside it.
                val height = 55.dp
                // The whole TextFieldValue is passed to updateNickNameText, so cursor position and
                // selection reach the model along with the text.
                TextField(
                    value = nickname,
                    onValueChange = { newText ->
                        model.updateNickNameText(newText)
                    },
                    modifier = Modifier
                        .height(height)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(0.dp)
                        .fillMaxWidth(),
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                    ),
                    placeholder = `ComposableSingletons$RegisterUIOneComposeKt`.nicknameHint,
                    shape = RoundedCornerShape(8.dp),
                    colors = registerTextField()
                )
            }

            // 手机登录: 国家/地区
            if (model.registerType == "phone") {
                // This block is composed only when model.registerType equals "phone". In any other
                // mode the country row is not shown at all, and no space is left for it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "国家/地区",
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .align(Alignment.Start),
                        color = Color.Black,
                        fontSize = 16.sp,
                        letterSpacing = TextUnit.Unspecified
                    )

                    val height = 55.dp
                    // The click handler is applied after the 16 dp horizontal padding, so only the
                    // inner area opens the country selection through handleCountryCodeScreen. The
                    // white rounded background still covers the full width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height)
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .padding(horizontal = 16.dp)
                            .clickable { model.handleCountryCodeScreen() },
                        contentAlignment = Alignment.CenterStart
                    ) {

                        // Before the model supplies a country, countryCode is null and both
                        // strings are empty, so the row reads " ()". For example, a name "A" with
                        // code "1" is shown as "A (1)".
                        val countryName = countryCode?.name ?: ""
                        val countryCodeText = countryCode?.code ?: ""

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "$countryName (${countryCodeText})",
                                color = Color(0x80000000),
                                fontSize = 14.sp,
                                letterSpacing = TextUnit.Unspecified,
                            )

                            // The trailing arrow icon is decorative and has an empty content
                            // description.
                            Image(
                                painter = painterResource(R.drawable.icon_country_code_select),
                                contentDescription = "",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                }
            }

            // 手机号码/邮箱
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label and the placeholder both come from the model, so this one field serves
                // as either phone number or email input, depending on the registration type.
                Text(
                    text = model.editeRegisterTypeTitle,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.Start),
                    color = Color.Black,
                    fontSize = 16.sp,
                    letterSpacing = TextUnit.Unspecified
                )

                val height = 55.dp
                // The white rounded background sits on the Row rather than on the field, so the
                // clear icon appears inside the same rounded box. weight(1f) gives the field all
                // the width the icon does not use.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height)
                        .background(Color.White, RoundedCornerShape(8.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The keyboard type switches between Phone and Text according to the same
                    // registerType check that filters the input.
                    TextField(
                        value = phoneNumber,
                        onValueChange = { newText ->
                            // 如果是手机登录，只允许输入数字
                            if (model.registerType == "phone") {
                                // In phone mode every non-digit character is dropped before the
                                // value is stored, so typing or pasting "138-00 12" stores
                                // "1380012". In other modes the text is kept as entered.
                                val digitsOnly = newText.text.filter { it.isDigit() } // 过滤非数字
                                model.updatePhoneNumberText(TextFieldValue(digitsOnly))
                            } else {
                                // Only the text is copied into a new TextFieldValue, so the stored
                                // value carries no selection or composition from the edit.
                                model.updatePhoneNumberText(TextFieldValue(newText.text))
                            }
                        },
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                        ),
                        placeholder = {
                            Text(
                                text = model.editeRegisterTypePlaceholder,
                                color = Color(0xFF808080),
                                fontSize = 16.sp,
                                letterSpacing = TextUnit.Unspecified
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = if (model.registerType == "phone")
                                KeyboardType.Phone
                            else
                                KeyboardType.Text
                        ),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = registerTextField()
                    )

                    // 清除内容
                    if (!TextUtils.isEmpty(phoneNumber.text)) {
                        // The clear icon is composed only while the field has text. Tapping it
                        // stores an empty value, and the icon disappears on the next
                        // recomposition.
                        val icon = painterResource(R.drawable.icon_content_clean)
                        Image(
                            painter = icon,
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { model.updatePhoneNumberText(TextFieldValue("")) })

                        // Keeps 16 dp of space between the clear icon and the right edge of the
                        // row.
                        Spacer(Modifier.size(16.dp))
                    }
                }
            }


            // 验证码
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "验证码",
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.Start),
                    color = Color.Black,
                    fontSize = 16.sp,
                    letterSpacing = TextUnit.Unspecified
                )


                // The Box stacks the send-code button over the right end of the code field, so the
                // two share one 55 dp row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp),
                    Alignment.TopStart
                ) {

                    // The Number keyboard type only affects which keyboard appears. Edits reach
                    // updateVerificationCodeText unfiltered, unlike the phone number field.
                    TextField(
                        value = verificationCode,
                        onValueChange = { newText ->
                            model.updateVerificationCodeText(newText)
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                        ),
                        placeholder = `ComposableSingletons$RegisterUIOneComposeKt`.codeHint,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = registerTextField()
                    )

                    // 发送验证码以及倒计时
                    val enableSend = !isCountingDown
                    // The label depends only on isCountingDown and countdownSeconds from the
                    // model. For example, with countdownSeconds at 45 it reads "45s后重新获取" in grey;
                    // otherwise it reads "获取验证码" in green.
                    val countdownText = if (isCountingDown) {
                        "${countdownSeconds}s后重新获取"
                    } else {
                        "获取验证码"
                    }

                    // Disabling clickable while the countdown runs blocks taps, and the label
                    // greys out to match.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                            .clickable(enabled = enableSend) {
                                // This repeats the enabled condition using the value read at the
                                // last composition, so sendSmsCode is called only when that
                                // composition saw no countdown running.
                                if (!isCountingDown) {
                                    model.sendSmsCode()
                                }
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = countdownText,
                            color = if (isCountingDown) Color(0x80000000) else Color(0xFF0FCB8A),
                            fontSize = 16.sp,
                            letterSpacing = TextUnit.Unspecified
                        )
                    }
                }
            }

            // Tapping either the text or the arrow icon calls handleGotoLogin, because the
            // clickable covers the whole Row.
            Row(
                modifier = Modifier.clickable { model.handleGotoLogin() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "已有账号，去登录",
                    color = Color(0xFF1677FF),
                    fontSize = 14.sp,
                    letterSpacing = TextUnit.Unspecified,
                )

                val icon = painterResource(R.drawable.icon_have_account_to_login)
                Image(
                    painter = icon,
                    contentDescription = "去登录",
                    modifier = Modifier.size(24.dp)
                )
            }

            // 协议同意
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 75.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // 勾选注册协议
                val icon = if (isAgreed) painterResource(R.drawable.check)
                else painterResource(R.drawable.uncheck)

                // The tap stores the opposite of the value read at the last composition, and the
                // check or uncheck image follows once the model's flow emits.
                Image(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .size(22.dp)
                        .align(Alignment.CenterVertically)
                        .clickable { model.updateIsAgreed(!isAgreed) }
                )

                // Separates the checkbox from the agreement text by 10 dp.
                Spacer(Modifier.width(10.dp))

                // Only the protocol title next to this text is clickable; this plain text is not.
                Text(
                    text = "我已阅读并同意",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    letterSpacing = TextUnit.Unspecified,
                    color = Color(0xFF666666)
                )

                // 元界用户协议
                Text(
                    text = "《元界用户协议》",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable { model.onProtocolClick() },
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    letterSpacing = TextUnit.Unspecified,
                    color = Color(0xFF1677FF)
                )
            }

            // 同意并注册
            Button(
                onClick = { model.loginResultEvent() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(0.dp),
                enabled = verifyBtnValid,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.Transparent
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The Button's container and content colours are transparent, and its content
                // padding is zero, so this Box fills the button and draws the gradient. When the
                // button is enabled the gradient runs horizontally from green to cyan; when it is
                // disabled both stops are the same translucent colour.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (verifyBtnValid)
                                btnBackgroundActiveBrush
                            else
                                btnBackgroundInActiveBrush,
                            RoundedCornerShape(8.dp)
                        ),
                    Alignment.Center
                ) {
                    // The label colour follows verifyBtnValid, giving darker text when the button
                    // is enabled and muted text when it is disabled.
                    Text(
                        text = "同意并继续",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                        letterSpacing = TextUnit.Unspecified,
                        color = Color(if (verifyBtnValid) 0xFF3D3D3D else 0xFF687A74)
                    )
                }
            }
        }
    }
}
