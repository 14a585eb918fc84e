/*
 * Builds the welcome screen in Compose: a full-screen background image, a language label at the
 * top right, a centred logo with tagline, and a gradient login button with a register link below
 * it. User actions go to an optional WelcomeViewModel, so with a null model, as in the previews,
 * taps do nothing. The register link toggles the view model's sheet flag, and BottomSheetRegister
 * collects that flag to show a modal sheet of register options and a cancel row. The sheet sends
 * list positions 0, 1 and 2 to the "phone", "email" and "facebook" register routes.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.ixtevex.app.vm.WelcomeViewModel

@Composable
fun LoginLaunch(
    model: WelcomeViewModel? = null
) {
    // Box draws its children in the order they are declared, so the cropped background image lies
    // behind the whole column.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_signup_2),
            contentDescription = "背景图片",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)) {
            // Language 3 is shown as English
            val curLang = if (Param.getLang() == 3){
                "English"
            } else {
                "简体中文"
            }
            // The label shows the current language name, aligned to the column's end, and a tap
            // only asks the view model to change the language.
            Text(
                modifier = Modifier
                    .padding(0.dp, 48.dp, 16.dp, 0.dp)
                    .align(Alignment.End)
                    .clickable {
                        model?.changeLanguage()
                    },
                text = curLang,
                fontSize = 16.sp,
                color = Color.Black,
                fontWeight = FontWeight.W400
            )
            // weight(1f) gives this box the height left over after the language label and the
            // bottom block, so the logo group is centred in that gap and not on the whole screen.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                ) {
                    Image(
                        modifier = Modifier
                            .size(112.dp),
                        painter = painterResource(id = R.drawable.icon_login_home_mark),
                        contentDescription = "登录标志图",
                        alignment = Alignment.Center
                    )
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 4.dp),
                        text = stringResource(R.string.一同探索),
                        fontSize = 18.sp,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // The 64dp bottom padding keeps the button and register link above the screen edge.
            Box(modifier = Modifier
                .padding(bottom = 64.dp)
                .fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The button receives the same nullable model, so it is also inert when no
                    // view model is supplied.
                    GradientButton(text = stringResource(R.string.login_button), model = model)

                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .clickable {
                                // This flips the flag that BottomSheetRegister collects, which
                                // opens the register sheet.
                                model?.toggleBottomSheet()
                            },
                        text = stringResource(R.string.register),
                        fontSize = 16.sp,
                        color = Color(0xFF0FCB8A),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * The Material button's own background is transparent and every elevation is zero, so the gradient
 * painted by the background modifier shows through with no shadow. The same shape goes to the
 * modifier and the button so the gradient and the ripple share rounded corners.
 */
@Composable
fun GradientButton(text: String, model: WelcomeViewModel?) {
    val gradient = Brush.horizontalGradient(
        colors = listOf(Color(0xFFC9FD6F), Color(0xFF4FFEEB))
    )
    val shape = RoundedCornerShape(8.dp)

    // Padding comes before background in the modifier chain, so the gradient is drawn inside the
    // padded area, 50dp in from each side of the button's layout width.
    Button(
        onClick = {
            model?.gotoLoginPage()
        },
        modifier = Modifier
            .height(48.dp)
            .padding(horizontal = 50.dp)
            .background(
                brush = gradient,
                shape = shape
            ),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // With zero content padding, fillMaxWidth plus centre alignment centres the label across
        // the full gradient area.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 20.sp,
            color = Color(0xFF3D3D3D),
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * With a model, the sheet flag is collected from the view model's flow. Without one, a remembered
 * local false state is used that nothing changes, so the sheet never appears.
 */
@Composable
fun BottomSheetRegister(model: WelcomeViewModel? = null) {
    // 管理 BottomSheet 显示状态

    val showBottomSheet = model?.showBottomSheet?.collectAsState() ?: remember { mutableStateOf(false) }

    // 使用 rememberModalBottomSheetState
    val sheetState = rememberModalBottomSheetState()

    // 显示 BottomSheet
    if (showBottomSheet.value) {
        // Swipe or scrim dismissal calls setBottomSheetState, while the cancel row calls
        // toggleBottomSheet. The two paths use different view model methods to close the sheet.
        ModalBottomSheet(
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
            onDismissRequest = { model?.setBottomSheetState() },
            sheetState = sheetState, // 添加 sheetState
            containerColor = Color.White,
            dragHandle = `ComposableSingletons$WelcomeUIComposeKt`.emptyDragHandle,
            content = {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(0.dp)) {
                    // Each index of bottomContents becomes one row. A null model yields an empty
                    // list, so only the separator and the cancel row would be built.
                    for (bottom in model?.bottomContents?.indices ?: listOf<Int>()) {
                        // Each entry in bottomContents is used as a string resource id for that
                        // row's title.
                        val text = stringResource(model?.bottomContents?.get(bottom)?:-1)
                        // The row's position, not its text, picks the route. For example, index 1
                        // opens "email", and rows past index 2 show a title but ignore clicks. The
                        // order of bottomContents must therefore match this mapping.
                        RegisterTypeItem(
                            title = text,
                            onClick = {
                                when (bottom) {
                                    0 -> {
                                        model?.gotoRegisterPage("phone")
                                    }

                                    1 -> {
                                        model?.gotoRegisterPage("email")
                                    }

                                    2 -> {
                                        model?.gotoRegisterPage("facebook")
                                    }

                                    else -> {}
                                }
                            }
                        )
                    }
                    // 添加分割线
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFF7F7F7))
                    )
                    // The cancel row comes after the 10dp grey spacer and reuses the same row
                    // layout as the register options.
                    val text = stringResource(R.string.cancel)
                    RegisterTypeItem(
                        title = text,
                        onClick = {
                            model?.toggleBottomSheet()
                        }
                    )
                }
            }
        )
    }
}

/**
 * Each option is a full-width 50dp row, and the whole row is the tap target with the title
 * centred. The explicit 18sp size takes the place of the h6 style's font size.
 */
@Composable
fun RegisterTypeItem(title: String, onClick: () -> Unit) {
    Box(modifier = Modifier
        .height(50.dp)
        .fillMaxWidth()
        .clickable {
            onClick()
        }, contentAlignment = Alignment.Center) {
        Text(
            text = title,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}


/**
 * Previews the welcome screen without a view model, so it shows only the layout and every tap is
 * inert.
 */
@Preview
@Composable
fun LoginLaunchPreview() {
    LoginLaunch()
}

/**
 * With no model the sheet flag stays false, so this preview renders nothing.
 */
@Preview
@Composable
fun BottomState() {
    BottomSheetRegister()
}
