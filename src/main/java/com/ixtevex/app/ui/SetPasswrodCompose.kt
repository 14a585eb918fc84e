/*
 * Renders a set-password form with a read-only phone or email field, two password fields and a
 * confirm button, all backed by SetPasswordViewModel. Text comes from the view model's three
 * flows, collected with lifecycle awareness. Edits and clear-icon taps go back through
 * updateEditPasswordText and updateReEditPasswordText, so the view model owns every value shown.
 * The confirm button is enabled only while both password texts are non-empty, and it calls
 * handleGotoRegister. Two previews show the screen on its own and as the single item of a
 * LazyColumn.
 */
package com.ixtevex.app.ui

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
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
import com.ixtevex.app.utils.visualTransformation
import com.ixtevex.app.vm.SetPasswordViewModel

/**
 * Shows the screen with its default view model, created inside remember.
 */
@Preview
@Composable
fun SetPasswordPreview() {
    SetPasswordScreen()
}

/**
 * Hosts setPasswordScreenItem as the only item of a LazyColumn on a red full-size column. Lazy
 * items are measured with unbounded height, so this differs from SetPasswordPreview, where the
 * screen gets the full window height.
 */
@Preview
@Composable
fun SetPasswordPreview2() {
    Column(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxSize()
            .background(Color.Red),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Spacer(
            modifier = Modifier
                .height(0.dp)
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // The item content is a composable lambda held in
            // `ComposableSingletons$SetPasswrodComposeKt`. It is added once, so the list has
            // exactly one item.
            item(content = `ComposableSingletons$SetPasswrodComposeKt`.setPasswordScreenItem)
        }

    }
}

/**
 * The default model is constructed directly and kept by remember. It survives recomposition but
 * not leaving the composition or an activity recreation, so callers that need it to live longer
 * should pass their own.
 */
@Composable
fun SetPasswordScreen(
    model: SetPasswordViewModel = remember { SetPasswordViewModel() }
) {
    // Each flow is collected only while the lifecycle is at least STARTED. Reading .value below
    // makes this composable recompose whenever a flow emits.
    val phoneState = model.phoneNumber.collectAsStateWithLifecycle()
    val editPasswordState = model.editPassword.collectAsStateWithLifecycle()
    // nextBtn is derived from these states on every recomposition. It is true only when both
    // password texts are non-empty, for example "a" and "b", because their equality is not tested
    // here.
    val reEditPasswordState = model.reEditPassword.collectAsStateWithLifecycle()
    //是否可点击
    val nextBtn: Boolean =
        editPasswordState.value.text.isNotEmpty() && reEditPasswordState.value.text.isNotEmpty()

    //编辑是否输入密文状态
    var editVisual by remember { mutableStateOf(false) }
    //编辑是否输入密文状态
    var reEditVisual by remember { mutableStateOf(false) }

    // This left-to-right gradient fills the confirm button while nextBtn is true.
    val brush: Brush = Brush.horizontalGradient(
        listOf(
            Color(0xFFC9FD6F),
            Color(0xFF4FFEEB)
        )
    )
    // Both stops use the same colour, so the disabled fill is flat. It stays a Brush so the
    // button's background can take either value through the same parameter.
    val clickBrush: Brush = Brush.horizontalGradient(
        listOf(
            Color(0x3333E1A4),
            Color(0x3333E1A4)
        )
    )

    val focusManager = LocalFocusManager.current
    // This source is remembered so the background clickable keeps one instance across
    // recompositions. With indication null, it draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // A tap on the bare background clears focus, which takes focus off whichever password field
    // holds it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                focusManager.clearFocus()
            },
    ) {

        // SpaceBetween has no effect here, because the weighted Spacer below takes all leftover
        // height. The sections stack from the top and the button sits just above the 85dp bottom
        // gap.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = "设置密码",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label is chosen by comparing registerType with "phone". Any other value
                // shows the email label.
                Text(
                    text = if (model.registerType == "phone") "手机号" else "邮箱",
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.Start),
                    color = Color.Black,
                    fontSize = 16.sp
                )

                // This field is display-only: enabled is false and onValueChange drops input. For
                // phone registration, the country code is prefixed in parentheses, so "86" and
                // "12345" show as "(86) 12345". A null countryCodeStr shows "() 12345". The height
                // is fixed at 55dp, and wrapContentHeight then lets the field measure shorter and
                // be centred in that space.
                TextField(
                    value = if (model.registerType == "phone") "(${model.countryCodeStr ?: ""}) ${phoneState.value.text}" else phoneState.value.text,
                    onValueChange = {
                    },
                    modifier = Modifier
                        .height(55.dp)
                        .wrapContentHeight()
                        .padding(0.dp)
                        .fillMaxWidth(),
                    placeholder = `ComposableSingletons$SetPasswrodComposeKt`.emptyPlaceholder,
                    shape = RoundedCornerShape(8.dp),
                    enabled = false,
                    textStyle = TextStyle(fontSize = 16.sp),
                    colors = registerTextField(),
                )

            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "填写密码",
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.Start),
                    color = Color.Black,
                    fontSize = 16.sp
                )

                // The white rounded Row makes the field and its clear icon look like one box.
                // weight(1f) on the field gives it the width left over after the icon and its
                // spacer.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The field is controlled. Each keystroke goes to updateEditPasswordText, and
                    // the new text appears only after editPassword emits it back. The editVisual
                    // flag is passed to visualTransformation to pick how the text is drawn.
                    TextField(
                        value = editPasswordState.value,
                        onValueChange = {
                            model.updateEditPasswordText(it)
                        },
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        placeholder = `ComposableSingletons$SetPasswrodComposeKt`.passwordHint,
                        shape = RoundedCornerShape(8.dp),
                        textStyle = TextStyle(fontSize = 16.sp),
                        colors = registerTextField(),
                        visualTransformation = visualTransformation(editVisual),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password
                        ),
                    )

                    // The clear icon shows only while the text is non-empty. Tapping it sets an
                    // empty TextFieldValue, which removes the icon and disables the confirm button
                    // on the next recomposition.
                    if (editPasswordState.value.text.isNotEmpty()) {

                        Image(
                            painter = painterResource(R.drawable.icon_content_clean),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    model.updateEditPasswordText(
                                        TextFieldValue(
                                            ""
                                        )
                                    )
                                }
                        )

                        // This keeps a 16dp gap between the icon and the right edge of the box.
                        Spacer(modifier = Modifier.size(16.dp))
                    }

                }

            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "再次填写密码",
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
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The confirmation field follows the same controlled flow, but through
                    // updateReEditPasswordText and reEditVisual.
                    TextField(
                        value = reEditPasswordState.value,
                        onValueChange = {
                            model.updateReEditPasswordText(it)
                        },
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        placeholder = `ComposableSingletons$SetPasswrodComposeKt`.passwordAgainHint,
                        shape = RoundedCornerShape(8.dp),
                        textStyle = TextStyle(fontSize = 16.sp),
                        colors = registerTextField(),
                        visualTransformation = visualTransformation(reEditVisual),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password
                        ),
                    )

                    // This clear icon hides and clears the confirmation text in the same way as
                    // the first field's icon.
                    if (reEditPasswordState.value.text.isNotEmpty()) {
                        Image(
                            painter = painterResource(R.drawable.icon_content_clean),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    model.updateReEditPasswordText(
                                        TextFieldValue(
                                            ""
                                        )
                                    )
                                },
                        )

                        Spacer(modifier = Modifier.size(16.dp))
                    }

                }

            }

            // This weighted spacer absorbs all remaining height in the column, pushing the button
            // toward the bottom.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )

            // enabled follows nextBtn, so taps reach handleGotoRegister only while both fields
            // hold text. Transparent container and content colours plus zero content padding let
            // the inner Box paint the whole button.
            Button(
                onClick = {
                    model.handleGotoRegister()
                },
                modifier = Modifier
                    .width(240.dp)
                    .height(48.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(0.dp),
                enabled = nextBtn,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,  // 背景颜色
                    contentColor = Color.Transparent, // 文本颜色
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The fill is chosen by nextBtn and mirrors the enabled state, since the Button's
                // own colours are transparent.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = if (nextBtn) brush else clickBrush,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {

                    // The label colour switches with nextBtn as well, pairing with the fill chosen
                    // above.
                    Text(
                        "确定",
                        color = Color(if (nextBtn) 0xFF3D3D3D else 0xFF687A74),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400
                    )

                }
            }

            // This fixed gap keeps 85dp between the button and the bottom of the screen.
            Spacer(
                modifier = Modifier
                    .height(85.dp)
            )

        }
    }
}
