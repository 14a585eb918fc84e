/*
 * Draws a reusable rounded button whose fill is a horizontal two-colour gradient instead of a flat
 * Material colour. The Material3 Button is made transparent with zero content padding, and an
 * inner Box fills it and paints the gradient with the same corner radius. The enabled flag picks
 * both the gradient and the text colour, so background and label always switch together.
 */
package com.ixtevex.app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The modifier must give the button its size, because the inner Box uses fillMaxSize and has
 * nothing else to measure against. While enabled is false, Button does not deliver onClick.
 */
@Composable
fun CommonButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    fontSize: TextUnit = 18.sp,
    cornerRadius: Dp = 8.dp,
    onClick: () -> Unit
) {
    // 定义禁用状态的渐变背景
    val disabledBrush = Brush.horizontalGradient(
        colors = listOf(
            Color(0x3333E1A4), // 禁用时的渐变起始颜色
            Color(0x3333E1A4), // 禁用时的渐变结束颜色
        )
    )

    // 定义正常状态的渐变背景
    val backgroundBrush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFFC9FD6F), // 起始颜色
            Color(0xFF4FFEEB), // 结束颜色
        ),
    )

    // 使用 Button 来模拟渐变效果
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(0.dp),
        enabled = enabled, // 控制按钮是否可点击
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // 使用自定义渐变背景
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = if (enabled) {
                        // The disabled brush has two identical stops, so the disabled state
                        // renders as one flat tint rather than a gradient.
                        backgroundBrush
                    } else {
                        // 禁用时的渐变
                        disabledBrush
                    },
                    shape = RoundedCornerShape(cornerRadius)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The text colour is set explicitly in both branches, so the label does not depend on
            // the Button's transparent contentColor.
            Text(
                text = text,
                color = if (enabled) {
                    Color(0xFF3D3D3D) // Enabled text color
                } // 禁用类型时的文本颜色
                else {
                    // This is the muted label colour that goes with disabledBrush.
                    Color(
                        0xFF687A74
                    )
                }, // Disabled text color
                fontSize = fontSize,
                fontWeight = FontWeight.W400
            )
        }
    }
}
