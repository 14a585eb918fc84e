/*
 * Renders the body of a two-button tip dialog. All of its texts come from a
 * CommonDoubleButtonDialogViewModel, and clicks go straight to the caller's callbacks. Six flows
 * from the model are collected into Compose state, so any new emission recomposes the card. The
 * layout stacks a title, the main text, an optional sub line, a divider and a row with cancel on
 * the left and confirm on the right. The style parameter only changes the sub line.
 */
package com.ixtevex.app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ixtevex.app.vm.CommonDoubleButtonDialogViewModel

/**
 * 正常是那种带标题和副标题的弹窗界面
 */
@Composable
fun CommonTipDoubleButtonUI(
    style: TextStyle? = null,
    model: CommonDoubleButtonDialogViewModel,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle owner is at least started. In
    // between, the last collected value stays on screen.
    val showSubContent by model.showSubContent.collectAsStateWithLifecycle()
    val subContent by model.subContent.collectAsStateWithLifecycle()
    val titleContent by model.titleContent.collectAsStateWithLifecycle()
    val mainContent by model.mainContent.collectAsStateWithLifecycle()
    val cancel by model.cancel.collectAsStateWithLifecycle()
    val confirm by model.confirm.collectAsStateWithLifecycle()
    // fillMaxWidth(0.9f) takes 90% of the incoming maximum width, so 400dp available gives a 360dp
    // card, and its height follows the content.
    Surface(
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .wrapContentHeight(),
        shape = MaterialTheme.shapes.medium,
        color = Color.White,
        tonalElevation = 4.dp
    ) {
        // Only top padding is applied, so the button row at the bottom runs flush to the card's
        // side and bottom edges.
        Column(
            modifier = Modifier.padding(top = 24.dp), // 设置弹窗外边距
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = titleContent,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                style = TextStyle(
                    color = Color.Black
                ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            //标题
            Text(
                text = mainContent,
                modifier = Modifier.padding(
                    start = 15.dp,
                    end = 15.dp
                ),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color(0xFF7D7D7D),
                    fontSize = 16.sp,
                )
            )
            // With the sub line hidden, this 15dp is the whole gap above the divider. With it
            // shown, the gap becomes 15dp, then the sub text height, then 40dp.
            Spacer(modifier = Modifier.height(15.dp))

            //副标题
            if (showSubContent) {
                // A caller style replaces the default green 22sp style entirely. The fontWeight
                // argument is still merged over it, so the weight stays Normal.
                Text(
                    text = subContent,
                    fontWeight = FontWeight.Normal,
                    style = style ?: TextStyle(
                        color = Color(0xFF0FCB8A),
                        fontSize = 22.sp,
                    )
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
            // A 1dp-high, full-width Spacer with a background draws the horizontal divider between
            // the content and the buttons.
            Spacer(modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color = Color(0xFFE1E1E1)))
            // The row height matches the 58dp buttons and the vertical divider so that all three
            // children line up.
            Row(
                modifier = Modifier
                    .height(58.dp),
            ) {
                // weight(1f) on both buttons splits the row width left after the 1dp divider
                // equally, so a 360dp card gives each button 179.5dp.
                Button(
                    onClick = onCancel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(58.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent, // 背景颜色
                        contentColor = Color.Transparent // 文本颜色
                    )
                ) {
                    // The label sets its own color, which overrides the transparent contentColor
                    // the button passes down. Without it the label would not be visible.
                    Text(
                        text = cancel,
                        color = Color.Black,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                // A 1dp-wide, 58dp-high Spacer acts as the vertical divider between the two
                // buttons.
                Spacer(modifier = Modifier
                    .height(58.dp)
                    .width(1.dp)
                    .background(color = Color(0xFFE1E1E1)))
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(58.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent, // 背景颜色
                        contentColor = Color.Transparent // 文本颜色
                    )
                ) {
                    // The confirm label uses the same green as the default sub line; cancel stays
                    // black.
                    Text(
                        text = confirm,
                        color = Color(0xFF0FCB8A),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }

    }
}

/**
 * Builds the dialog with a freshly constructed model and no-op callbacks, so it shows whatever
 * initial values the model's flows hold.
 */
@Composable
fun CommonTipDoubleButtonUITest() {
    CommonTipDoubleButtonUI(
            model = CommonDoubleButtonDialogViewModel(),
            onConfirm = {}, onCancel = {},
        )
}
