/*
 * Renders the forgot-password screen: a title bar with a back button, then a form where the user
 * gives a phone number with its country or an email address, types a new password twice, enters a
 * verification code and submits. ForgetContent supplies the scaffold and a one-item LazyColumn
 * sized to the visible area, and hosts ForgetScreen. ForgetScreen collects the view model's flows
 * and draws ForgetPhonePwd or ForgetEmailPwd above the shared fields, according to uiState. Every
 * edit, the SMS button, the phone/email switch and the submit button call back into the one
 * ForgetViewModel passed down, so the composables keep no form data of their own.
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.LaunchedEffect
import com.hn.d.valley.R
import com.ixtevex.app.utils.visualTransformation
import com.ixtevex.app.utils.registerTextField
import com.ixtevex.app.vm.ForgetViewModel

/**
 * Renders ForgetContent with a no-op back action and the default view model that ForgetContent
 * creates.
 */
@Preview
@Composable
fun ForgetPagePreview() {
    ForgetContent(
        onclick = {}
    )
}

/**
 * The default model is wrapped in remember, so a caller that passes none keeps the same
 * ForgetViewModel across recompositions; onclick is wired only to the back icon.
 */
@Composable
fun ForgetContent(model: ForgetViewModel = remember { ForgetViewModel() }, onclick: () -> Unit) {

    // innerPadding is not applied to the content; instead the Column below pads 40dp down from the
    // top of the scaffold.
    Scaffold(
        containerColor = Color(0xFFF7F7F7)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(
                    top = 40.dp,
                )
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
            ) {
                // The title spans the whole 40dp Box and is centered, so it stays centered on the
                // screen even though the back icon is drawn over its start edge.
                Text(
                    // instead Titlebar
                    stringResource(R.string.forget_password_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterStart),
                    color = Color.Black,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // Declared after the title, so it is drawn on top at the start edge and takes taps
                // there.
                IconButton(
                    onClick = onclick,
                    modifier = Modifier
                        .height(40.dp)
                        .align(Alignment.CenterStart),
                    content = `ComposableSingletons$ForgetComposeKt`.backIcon
                )
            }
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            // weight(1f) gives the list all the height left under the title and the 20dp spacer,
            // and imePadding shrinks it by the keyboard's height while the keyboard is open.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .imePadding()
            ) {
                item {
                    // fillParentMaxHeight gives the single item exactly the list's visible height,
                    // so ForgetScreen's fillMaxSize has a finite height to fill.
                    Box(modifier = Modifier.fillParentMaxHeight()) {
                        // LazyColumn 中是不会被撑开的所以要重新设置一下大小
                        ForgetScreen(model)
                    }
                }
            }
        }

    }
}

/**
 * Reads all form state from model and forwards each user action to it. The default argument builds
 * a new ForgetViewModel and is not remembered, so only a model passed in by the caller survives
 * recomposition.
 */
@Composable
fun ForgetScreen(model: ForgetViewModel = ForgetViewModel()) {

    // Keyed on Unit, so initCountryCode runs once when the screen enters composition, not on each
    // recomposition; it runs again only if the screen leaves and re-enters.
    LaunchedEffect(Unit) {
        model.initCountryCode()
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // changes made in the background show up when the screen resumes.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val editPassword by model.editPassword.collectAsStateWithLifecycle()
    val reEditPassword by model.reEditPassword.collectAsStateWithLifecycle()
    val verificationCode by model.verificationCode.collectAsStateWithLifecycle()
    // countdownSeconds appears in the code button's label only while isCountingDown is true.
    val countdownSeconds by model.countdownSeconds.collectAsStateWithLifecycle()
    val isCountingDown by model.isCountingDown.collectAsStateWithLifecycle()
    // isEmail sets the label and action of the phone/email switch link, while the contact section
    // at the top is chosen by uiState.
    val isEmail by model.isEmail.collectAsStateWithLifecycle()

    // 使用 remember 管理本地 UI 交互状态：密码显示/隐藏
    val isEditPasswordVisible = remember { mutableStateOf(false) }
    // Like the flag above, this starts false, is read by visualTransformation for the confirmation
    // field, and is kept across recompositions by remember.
    val isReEditPasswordVisible = remember { mutableStateOf(false) }


    // The submit button is enabled as soon as both password fields hold at least one character;
    // the code, phone and email fields, and whether the two passwords match, play no part. For
    // example "a" and "b" enable it, while "" and "b" do not.
    val canSubmit = editPassword.text.isNotEmpty() && reEditPassword.text.isNotEmpty()
    // Bright fill for the submit button when canSubmit is true.
    val backgroundGradientForPwd = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFFC9FD6F),
            Color(0xFF4FFEEB)
        )
    )
    // Both stops are the same color, so this is a flat, translucent fill at alpha 0x33 (about 20%)
    // for the disabled button.
    val backgroundGradientForPwd2 = Brush.horizontalGradient(
        colors = listOf(
            Color(0x3333E1A4),
            Color(0x3333E1A4)
        )
    )
    // Read here because clearFocus is called from a click lambda, and composition locals can't be
    // read inside one.
    val clearFocusManager = LocalFocusManager.current
    // verticalScroll lets the form scroll when it is taller than the list item it sits in, for
    // example while the keyboard is open.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp)
            .verticalScroll(rememberScrollState())
            ,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the two reset states draw a contact section. Any other uiState leaves it out, and
        // the password fields start at the top.
        when (uiState) {
            is ForgetViewModel.UIState.ResetPhonePage -> {
                ForgetPhonePwd(model)
            }

            is ForgetViewModel.UIState.ResetEmailPage -> {
                ForgetEmailPwd(model)
            }

            else -> {}
        }

        // Tapping the empty parts of this block clears focus, which drops the keyboard. indication
        // = null together with a remembered interaction source keeps the tap from showing a
        // ripple.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { clearFocusManager.clearFocus() },
        ) {
            Text(
                text = stringResource(R.string.edit_new_pwd),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.Start),
                color = Color.Black,
                fontSize = 16.sp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each edit goes straight to the view model, and the field redraws from
                // editPassword, so the model decides what text is kept.
                TextField(
                    value = editPassword,
                    onValueChange = { model.updateEditPasswordText(it) },
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    textStyle = TextStyle(fontSize = 16.sp),
                    placeholder = `ComposableSingletons$ForgetComposeKt`.newPasswordHint,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    visualTransformation = visualTransformation(isEditPasswordVisible.value),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = registerTextField()

                )
                // The clear icon and its 16dp trailing gap exist only while the field has text, so
                // an empty field takes the full row width.
                if (!TextUtils.isEmpty(editPassword.text)) {
                    Image(
                        painter = painterResource(R.drawable.icon_content_clean),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Clearing goes through the same update call as typing, using an
                                // empty TextFieldValue whose cursor sits at 0.
                                model.updateEditPasswordText(TextFieldValue(""))
                            }
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
        }
        // Confirmation block; unlike the block above, taps around this field do not clear focus.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
        ) {
            Text(
                text = stringResource(R.string.re_edit_new_pwd),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.Start),
                color = Color.Black,
                fontSize = 16.sp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically


            ) {
                // Works like the new-password field but reads and writes reEditPassword.
                TextField(
                    value = reEditPassword,
                    onValueChange = { model.updateReEditPasswordText(it) },
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    textStyle = TextStyle(fontSize = 16.sp),
                    placeholder = `ComposableSingletons$ForgetComposeKt`.newPasswordAgainHint,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    visualTransformation = visualTransformation(isReEditPasswordVisible.value),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = registerTextField()
                )
                // Follows the same clear-icon rule as the first field, but empties reEditPassword.
                if (!TextUtils.isEmpty(reEditPassword.text)) {
                    Image(
                        painter = painterResource(R.drawable.icon_content_clean),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                model.updateReEditPasswordText(TextFieldValue(""))
                            }
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp)
        ) {
            Text(
                text = stringResource(R.string.code_text_tip),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.Start),
                color = Color.Black,
                fontSize = 16.sp
            )
            // The Box lets the get-code label sit over the right end of the code field instead of
            // beside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp), // TextField height instead  TextFieldDefaults.minHeight
            ) {
                // Opens a number keyboard, and every edit goes to updateVerificationCodeText.
                TextField(
                    value = verificationCode,
                    onValueChange = { model.updateVerificationCodeText(it) },
                    modifier = Modifier
                        .fillMaxWidth(),
                    textStyle = TextStyle(fontSize = 16.sp),
                    placeholder = `ComposableSingletons$ForgetComposeKt`.codeHint,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = registerTextField()
                )

                // in TextField hiddent code  for Button  'get sms code'
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .clickable(enabled = !isCountingDown) {
                            // Both enabled and this check read isCountingDown, so the send call is
                            // made only when no countdown is running.
                            if (!isCountingDown) model.handleSendSms()
                        },
                ) {
                    // While counting down, the label shows the seconds left; for example
                    // countdownSeconds = 42 gives "42s后重新获取". Otherwise it shows the localized
                    // get-code text.
                    val text = if (isCountingDown) {
                        "${countdownSeconds}s后重新获取"
                    } else {
                        stringResource(R.string.get_code_text)
                    }

                    // 0x80000000 is black at about half opacity for the waiting state; 0xFF0FCB8A
                    // is fully opaque for the active label.
                    Text(
                        text = text,
                        color = Color(if (isCountingDown) 0x80000000 else 0xFF0FCB8A),
                        fontSize = 16.sp
                    )
                }
            }
        }
        // role = Role.Button makes accessibility services announce this link as a button.
        Row(
            modifier = Modifier
                .padding(top = 15.dp)
                .clickable(
                    role = Role.Button
                ) {
                    // Switches to the opposite mode: isEmail true calls updateUiPhoneState, and
                    // false calls updateUiEmailState.
                    if (isEmail) {
                        model.updateUiPhoneState()
                    } else {
                        model.updateUiEmailState()
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(if (isEmail) R.string.reset_password_use_phone else R.string.reset_password_using_email),
                color = Color(0xFF1677FF),
                fontSize = 14.sp
            )

        }

        // weight(1f) takes the Column's leftover height, which pushes the submit button toward the
        // bottom of the form.
        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

        // Container and content colors are transparent and contentPadding is 0, so the inner Box's
        // gradient covers the whole button face. While canSubmit is false the button ignores taps
        // and requestResetPassword is not called.
        Button(
            onClick = { model.requestResetPassword() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 45.dp),
            enabled = canSubmit,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.Transparent
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            // The brush and the text color below both follow canSubmit, so the enabled and
            // disabled looks change together.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = if (canSubmit) backgroundGradientForPwd else backgroundGradientForPwd2,
                        shape = RoundedCornerShape(8.dp)
                    ),

                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.confirm_changes),
                    color = Color(if (canSubmit) 0xFF3D3D3D else 0xFF687A74),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W400,

                    )
            }
        }
        // A fixed 85dp gap below the button keeps it clear of the bottom edge when the form is
        // scrolled to its end.
        Spacer(modifier = Modifier.height(85.dp))

    }
}

/**
 * Phone section. The country row asks the view model to open country selection, the phone field
 * writes back through updatePhoneNumberText, and both values are drawn from view-model flows.
 */
@Composable
fun ForgetPhonePwd(viewModel: ForgetViewModel) {
    val phoneNumber by viewModel.phoneNumber.collectAsStateWithLifecycle()
    val countryCode by viewModel.countryCode.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp)
        ) {
            Text(
                text = stringResource(R.string.country),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.Start),
                color = Color.Black,
                fontSize = 16.sp
            )

            // padding comes before clickable, so the 16dp side insets inside the white background
            // do not respond to taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp)
                    .clickable {
                        viewModel.handleCountryCodeScreen()
                    },
                contentAlignment = Alignment.CenterStart
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null countryCode shows as empty name and code, so the label reads " ()". A
                    // name of Japan with code +81 reads "Japan (+81)".
                    val name = countryCode?.name ?: ""
                    val code = countryCode?.code ?: ""
                    Text(
                        text = "${name} (${code})",
                        color = Color(0x80000000),
                        fontSize = 14.sp
                    )

                    Image(
                        painter = painterResource(R.drawable.icon_country_code_select),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )

                }
            }

        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
        ) {
            Text(
                text = stringResource(R.string.phone_number2),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.Start),
                color = Color.Black,
                fontSize = 16.sp
            )

            // Opens a phone keyboard, and each edit goes to updatePhoneNumberText with no
            // filtering in this composable.
            TextField(
                value = phoneNumber,
                onValueChange = { viewModel.updatePhoneNumberText(it) },
                modifier = Modifier
                    .height(55.dp)
                    .wrapContentHeight()
                    .padding(0.dp)
                    .fillMaxWidth(),
                textStyle = TextStyle(fontSize = 16.sp),
                placeholder = `ComposableSingletons$ForgetComposeKt`.phoneHint,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = registerTextField()
            )
        }

    }
}


/**
 * Email section: shows emailNumber and sends each edit to updateEmailCodeText.
 */
@Composable
fun ForgetEmailPwd(viewModel: ForgetViewModel) {
    val emailNumber by viewModel.emailNumber.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp),
    ) {
        Text(
            text = stringResource(R.string.email_number),
            modifier = Modifier
                .padding(bottom = 8.dp)
                .align(Alignment.Start),
            color = Color.Black,
            fontSize = 16.sp
        )
        // Uses a plain text keyboard, and edits pass to the view model unchanged.
        TextField(
            value = emailNumber,
            onValueChange = { viewModel.updateEmailCodeText(it) },
            modifier = Modifier
                .height(55.dp)
                .wrapContentHeight()
                .padding(0.dp)
                .fillMaxWidth(),
            textStyle = TextStyle(fontSize = 16.sp),
            placeholder = `ComposableSingletons$ForgetComposeKt`.emailHint,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = registerTextField()

        )

    }

}
