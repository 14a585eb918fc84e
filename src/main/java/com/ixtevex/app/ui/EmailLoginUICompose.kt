/*
 * Builds the email-and-password login screen as one composable. Field text and the dialog flag are
 * read from an EmailLoginViewModel as lifecycle-aware state, and every edit and tap is sent back
 * to that model. Data runs one way: a keystroke calls an update method on the model, the model's
 * flow emits, and the screen recomposes with the new text. Login only fires when both fields are
 * non-empty. The phone-login, forgot-password and register taps go straight to the model, and
 * phone-login also calls the host's callback. A tip dialog shows whenever the model's dialog flag
 * is true and is closed only through the model.
 */
package com.ixtevex.app.ui

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ixtevex.app.ui.dialog.CommonTipDoubleButtonUI
import com.ixtevex.app.utils.registerTextField
import com.ixtevex.app.utils.visualTransformation
import com.ixtevex.app.vm.EmailLoginViewModel

/**
 * Renders the screen with the default model and a phone-login callback that does nothing, so
 * tapping that link in the preview changes nothing outside the model.
 */
@Preview
@Composable
fun EmailLoginUIPreview() {
    EmailLoginUIScreen {

    }
}
/**
 * The default model is created inside remember, so it lives only as long as this call site stays
 * in composition. A caller that needs the model to last longer, or to share it, passes its own.
 * changePhoneLogin is called after the model has been told about the switch.
 */
@Composable
fun EmailLoginUIScreen(
    model: EmailLoginViewModel=remember { EmailLoginViewModel() },
changePhoneLogin:()->Unit,

) {
    // Collection pauses while the lifecycle is below STARTED, and the last collected value is kept
    // until it resumes.
    val phoneNumber by model.phoneNumber.collectAsStateWithLifecycle()
    val editPassword by model.editPassword.collectAsStateWithLifecycle()

    val activeLoginButton = editPassword.text.isNotEmpty() && phoneNumber.text.isNotEmpty()
    // Repeats the email check already in activeLoginButton, so it is true exactly when both fields
    // hold text. It drives both the click guard and the button's look.
    val loginEnabled = phoneNumber.text.isNotEmpty() && activeLoginButton

    // Held across recompositions and starting as false. It is the only input passed to
    // visualTransformation for the password field.
    val passwordVisible = remember { mutableStateOf(false) }
    val showDialog by model.showSmsCodeDialog.collectAsStateWithLifecycle()
    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.initReadSaveEmail()
    }
    // Background of the login button when loginEnabled is true.
    val gradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFC9FD6F),
            Color(0xFF4FFEEB)
        )
    )
    // Both stops are the same colour, so this paints a flat fill. It marks the login button as
    // inactive.
    val gradientGray = Brush.horizontalGradient(
        listOf(
            Color(0x3333E1A4),
            Color(0x3333E1A4),
        )
    )
    // The root box fills the screen. The dialog is declared outside it, so it opens in its own
    // window above this layout.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
    ) {
        // The column fills the full height so that the weighted spacer further down can push the
        // hint, login button and register link to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp)
        ) {
            Text(
                text = stringResource(id = com.hn.d.valley.R.string.email_login_title),
                color = Color.Black,
                fontSize = 22.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp, bottom = 32.dp)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp)
            ) {
                Text(text = stringResource(id = com.hn.d.valley.R.string.email_number), color = Color.Black, fontSize = 16.sp, modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.Start))
                // This uses the String overload, so the field keeps its own cursor. The model gets
                // a fresh TextFieldValue with no selection on every edit. The field and the model
                // both hold the trimmed text.
                TextField(
                    modifier = Modifier
                        .height(55.dp)
                        .wrapContentHeight()
                        .padding(0.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = registerTextField(),
                    value = phoneNumber.text.trim(),

                    singleLine = true,
                    textStyle = TextStyle(
                        fontSize = 16.sp
                    ),
                    onValueChange = { newText ->
                        model.updatePhoneNumberText(TextFieldValue(newText.trim()))
                    },
                    placeholder = `ComposableSingletons$EmailLoginUIComposeKt`.emailHint,
                )
            }
            // Password block. The field and its clear icon share one white rounded row, so they
            // read as a single input box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                ) {

                    Text(
                        text = stringResource(id = com.hn.d.valley.R.string.register_password_tip),
                        color = Color.Black,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .weight(1f)
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                ) {
                    // This uses the TextFieldValue overload, so the cursor and selection come back
                    // from the model on each emission instead of being kept by the field.
                    TextField(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        shape = RoundedCornerShape(8.dp),
                        colors = registerTextField(),
                        value = editPassword,
                        singleLine = true,
                        textStyle = TextStyle(
                            fontSize = 16.sp
                        ),
                        visualTransformation = visualTransformation(passwordVisible.value),
                        onValueChange = { newText ->
                            model.updateEditPasswordText(newText)
                        },
                        placeholder = `ComposableSingletons$EmailLoginUIComposeKt`.passwordHint,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    )
                    // The clear icon takes space only while there is password text. An empty
                    // password removes it and its 16dp spacer, and the field widens through its
                    // weight.
                    if (!TextUtils.isEmpty(editPassword.text)) {
                        Image(
                            painter = painterResource(id = com.hn.d.valley.R.drawable.icon_content_clean),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    // Setting an empty value also hides this icon on the next
                                    // recomposition and makes loginEnabled false.
                                    model.updateEditPasswordText(
                                        TextFieldValue("")
                                    )
                                }
                        )
                        Spacer(modifier = Modifier.size(16.dp))
                    }

                }
            }


            // Every colour is transparent and every elevation is zero, so the button draws only
            // its content, which makes it look like a text link.
            val buttonColor = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,disabledBackgroundColor = Color.Transparent,disabledContentColor = Color.Transparent
            )
            val elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                disabledElevation = 0.dp
            )

            // The model is told first and the host callback runs second, so the model has handled
            // the switch before the host changes screens.
            Button(
                onClick = {
                    model.changePhoneLogin()
                    changePhoneLogin()
                },
                modifier = Modifier.background(Color.Transparent),
                colors = buttonColor,
                elevation = elevation,
                content = `ComposableSingletons$EmailLoginUIComposeKt`.phoneLoginLink,
                contentPadding = PaddingValues(0.dp),
            )

            // Same transparent, flat style as the phone-login link, built as its own values for
            // this button.
            val buttonColor2 = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,disabledBackgroundColor = Color.Transparent,disabledContentColor = Color.Transparent
            )
            val elevation2 = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                disabledElevation = 0.dp
            )
            // The dialog's confirm action below reaches this same model call.
            Button(
                onClick = { model.handleForgetPageEvent() },
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(0.dp),
                colors = buttonColor2,
                elevation = elevation2,

                content = `ComposableSingletons$EmailLoginUIComposeKt`.forgetPasswordLink,
                contentPadding = PaddingValues(0.dp),
            )

            // Takes all spare height in the column, so everything after it sits at the bottom of
            // the screen.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = stringResource(id = com.hn.d.valley.R.string.use_account_only_sms_code),
                fontSize = 12.sp,
                color = Color(0xFF7C7C7C),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp)
            )
            // No enabled flag is passed, so the button always accepts taps. The guard inside
            // onClick is what blocks handleLogin when either field is empty.
            androidx.compose.material3.Button(
                onClick = {
                    if(loginEnabled) {
                        model.handleLogin()
                    }

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 45.dp),
                shape= RoundedCornerShape(8.dp),

                colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.Transparent
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The visible button face. It fills the transparent button and switches between
                // the two brushes on loginEnabled.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = if (loginEnabled) gradient else gradientGray,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {


                    // The text colour follows the same flag as the background, so the active and
                    // inactive states change together.
                    Text(
                        text = stringResource(id = com.hn.d.valley.R.string.login_button),
                        color = if (loginEnabled) Color(0xFF3D3D3D) else Color(0xFF687A74),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                    )
                }
            }

            // A tap anywhere across the full width of this text calls registerEvent on the model.
            Text(
                text = stringResource(id = com.hn.d.valley.R.string.register_new_account),
                color = Color(0xFF1677FF),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .clickable {
                        model.registerEvent()
                    }
            )

            // A fixed gap that keeps the register link clear of the bottom edge.
            Spacer(modifier = Modifier.height(85.dp))
        }
    }
    // Recomposes from the model's flag, so closing the dialog only takes effect once
    // closeSmsCodeTipDialog has changed that flag.
    if (showDialog) {
        // Turning off the platform default width lets the dialog content choose its own width.
        // Both a back press and an outside tap route through closeSmsCodeTipDialog.
        Dialog(
            onDismissRequest = { model.closeSmsCodeTipDialog() },
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Confirm closes the dialog before sending the user to the forgot-password flow.
            // Cancel only closes it.
            CommonTipDoubleButtonUI(
                model = model.commonDoubleButtonDialogViewModel,
                onCancel = {
                    model.closeSmsCodeTipDialog()
                },
                onConfirm = {
                    model.closeSmsCodeTipDialog()
                    model.handleForgetPageEvent()
                }
            )
        }
    }


}
