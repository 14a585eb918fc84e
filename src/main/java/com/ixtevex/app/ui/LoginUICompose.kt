/*
 * Builds the phone-number login screen as a Compose layout whose state lives in a LoginViewModel.
 * The phone text, selected country and bottom-sheet flag are collected from the model, so the UI
 * redraws whenever they change. User actions go back to the model: picking a country, typing or
 * clearing the number, opening the other-login sheet, forgot-password, register, and continuing to
 * the next login step. The error tip is the only state kept locally, as remembered UI state. When
 * the screen enters composition, it asks the model to load the country code first and then the
 * saved phone number.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.hn.d.valley.R
import com.ixtevex.app.utils.registerTextField
import com.ixtevex.app.vm.LoginViewModel

/**
 * Preview entry point; it calls the screen with no arguments, so the default remembered
 * LoginViewModel is used.
 */
@Composable
@Preview
fun LoginUIPreview() {
    LoginUIScreen()
}

/**
 * The default model is created with remember, so it lasts only as long as this composition;
 * callers that need the state to survive longer must pass their own instance.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun LoginUIScreen(model: LoginViewModel = remember { LoginViewModel() }) {

    // Both flows are collected with collectAsStateWithLifecycle, so collection pauses while the
    // lifecycle is below STARTED and each new value triggers recomposition.
    val currentPhoneNumText by model.phoneNumber.collectAsStateWithLifecycle()
    val currentCountryCode by model.countryCode.collectAsStateWithLifecycle()
    val showBottomSheet by model.showBottomSheet.collectAsState() ?: remember { mutableStateOf(false) }

    // Derived on every recomposition. For example, text "138" with no country selected gives
    // false, and text "138" with a country gives true. Text made only of spaces counts as
    // non-empty.
    val isLoginBtnEnabled = currentPhoneNumText.text.isNotEmpty() && currentCountryCode != null
    // Kept in the composable rather than the model, so it resets if the screen leaves composition.
    // The login click sets it to true and typing clears it.
    val showErrorTip = remember { mutableStateOf(false) }

    // The Unit key makes this run once per entry into composition, not on recomposition. The
    // country code is initialised before the saved phone is read, because the calls run in
    // sequence in one coroutine.
    LaunchedEffect(Unit, block = {
        model.initCountryCode()
        model.initReadSavePhone()
    })

    // Background of the login button when isLoginBtnEnabled is true.
    val activeBrush = Brush.horizontalGradient(
        listOf(
            Color(0xFFC9FD6F),
            Color(0xFF4FFEEB)
        )
    )
    // Both stops use the same colour, so this gradient draws as a flat fill for the disabled look.
    val disableBrush = Brush.horizontalGradient(
        listOf(
            Color(0x3333E1A4),
            Color(0x3333E1A4)
        )
    )

    // Used with the background clickable below to drop focus, which closes the soft keyboard, when
    // empty space is tapped.
    val focusManager = LocalFocusManager.current
    // A dedicated interaction source is paired with indication = null so the background tap shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF7F7F7))
        .clickable(indication = null, interactionSource = interactionSource) {
            // This only fires for taps not consumed by a child, such as the fields and buttons.
            focusManager.clearFocus()
        }, contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = R.string.phone_login),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = Color.Black,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp, bottom = 32.dp)
            )
            // 提示
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(id = R.string.country),
                    fontSize = 16.sp,
                    color = Color.Black,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.Start)
                )
                // 国家码选择
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // The clickable comes after the horizontal padding, so the 16dp side
                        // strips of the box do not respond to taps; only the inner area opens the
                        // country selection.
                        model.handleCountryCodeScreen()
                    }, contentAlignment = Alignment.CenterStart){
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        // With no country loaded this shows just " ()", because both parts fall
                        // back to empty strings.
                        Text(text = "${currentCountryCode?.name ?: ""} (${currentCountryCode?.code ?: ""})",color = Color(0x80000000), fontSize = 14.sp)
                        Image(painter = painterResource(id = R.drawable.icon_country_code_select), contentDescription = "", modifier = Modifier.size(24.dp))
                    }
                }
            }
            // 手机号提示
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The label takes weight 1f, which pushes the optional error tip to the right end
                // of the same row.
                Row(modifier = Modifier.fillMaxWidth().align(Alignment.Start), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(
                        text = stringResource(id = R.string.phone_number2),
                        fontSize = 16.sp,
                        color = Color.Black,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .weight(1f)
                    )
                    // Shown only after the login button is pressed while isLoginBtnEnabled is
                    // false.
                    if (showErrorTip.value) {
                        Text(
                            text = stringResource(id = R.string.please_me_phone_num),
                            fontSize = 14.sp,
                            color = Color(0xFFFC5656)
                        )
                    }
                }
                // 手机号码
                Row(modifier = Modifier.fillMaxWidth().height(55.dp).background(Color.White, shape = RoundedCornerShape(8.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    ) {
                    // A controlled field: the displayed value always comes from the model, so each
                    // edit must round-trip through updatePhoneNumberText to appear. Editing also
                    // hides the error tip.
                    TextField(
                        value = currentPhoneNumText,
                        onValueChange = {
                            model.updatePhoneNumberText(it)
                            showErrorTip.value = false
                        },
                        modifier = Modifier.fillMaxHeight().weight(1f),
                        textStyle = TextStyle(fontSize = 16.sp),
                        placeholder = `ComposableSingletons$LoginUIComposeKt`.phoneHint,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        colors = registerTextField(),
                        shape = RoundedCornerShape(8.dp)
                    )
                    //清空输入
                    if (!TextUtils.isEmpty(currentPhoneNumText.text)) {
                        // Visible only while there is text. Tapping it replaces the value with an
                        // empty TextFieldValue, which disables the login button again. It does not
                        // change the error tip.
                        Image(
                            painter = painterResource(id = R.drawable.icon_content_clean),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    model.updatePhoneNumberText(TextFieldValue(""))
                                }
                        )
                        // Keeps the clear icon 16dp away from the field's right edge.
                        Spacer(modifier = Modifier.size(16.dp))
                    }

                }
            }

            // 上次登录选择
            Button(
                onClick = {
                    // 处理上次登录选择的逻辑
                    model.updateShowBottomSheet(true)
                },
                modifier = Modifier.background(Color.Transparent),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.Transparent, disabledBackgroundColor = Color.Transparent, disabledContentColor = Color.Transparent),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                contentPadding = PaddingValues(0.dp),
                content = `ComposableSingletons$LoginUIComposeKt`.otherLoginTypeLink
            )
            // Transparent colours, zero elevation and zero padding make this button look like a
            // plain text link; the model decides where forgot-password leads.
            Button(
                onClick = {
                    model.handleForgetPageEvent()
                },
                modifier = Modifier.background(Color.Transparent).padding(0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.Transparent, disabledBackgroundColor = Color.Transparent, disabledContentColor = Color.Transparent),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                contentPadding = PaddingValues(0.dp),
                content = `ComposableSingletons$LoginUIComposeKt`.forgetPasswordLink
                )
            // Takes all the free height in the column, pushing the notice, login button and
            // register link to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // 同意并继续
            Text(
                text = stringResource(R.string.use_account_only_sms_code),
                fontSize = 12.sp,
                color = Color(0xFF7C7C7C),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp)
            )
            // The button is never disabled, so taps still arrive when input is incomplete. The
            // check in onClick then shows the error tip instead of calling gotoLoginNextView.
            androidx.compose.material3.Button(
                onClick = {
                    if (!isLoginBtnEnabled) {
                        showErrorTip.value = true
                    } else {
                        model.gotoLoginNextView()
                    }
                },
                shape = RoundedCornerShape(8.dp),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 45.dp)
            ) {
                // The button's own container is transparent, so this Box draws the visible
                // gradient or flat background, chosen from isLoginBtnEnabled.
                Box(modifier = Modifier.fillMaxSize().background(if (isLoginBtnEnabled) activeBrush else disableBrush, shape = RoundedCornerShape(8.dp)), contentAlignment = Alignment.Center) {
                    // The text colour also follows isLoginBtnEnabled, so the enabled and disabled
                    // states differ in both fill and label.
                    Text(
                        text = stringResource(id = R.string.同意并继续),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                        color = if (isLoginBtnEnabled) Color(0xFF3D3D3D) else Color(0xFF687A74)
                    )
                }
            }

            // Tapping anywhere across the full width calls registerEvent on the model.
            Text(
                text = stringResource(id = R.string.register_new_account),
                fontSize = 14.sp,
                color = Color(0xFF1677FF),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .clickable {
                        // 处理注册新账户点击事件
                        model.registerEvent()
                    }
            )

            // Fixed gap below the register link that keeps it off the bottom edge.
            Spacer(modifier = Modifier.height(85.dp))
        }

        // 底部弹窗
        if (showBottomSheet) {
            // Declared after the Column inside the root Box, so the sheet draws on top of the
            // form. Dismissing it calls toggleBottomSheet on the model, which owns the
            // showBottomSheet value read here.
            val bottomSelectViewModel = model.bottomSelectViewModel
            BottomSheetCommon(bottomSelectViewModel, onDismissRequest = {
                model.toggleBottomSheet()
            })
        }
    }


}
