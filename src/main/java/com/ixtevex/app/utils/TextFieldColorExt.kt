/*
 * Supplies shared styling for text inputs: a Material3 colour set with white containers, black
 * text and hidden indicator lines. It also adds a helper that masks or reveals password text.
 */
package com.ixtevex.app.utils

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Composable because TextFieldDefaults.colors reads the current theme. Any slot not passed here,
 * such as error or label colours, keeps the theme default.
 */
@Composable
fun registerTextField(): TextFieldColors {
    // Placeholder colours are transparent in both focus states, so a placeholder on a field using
    // these colours is not visible.
    return TextFieldDefaults.colors(
        // 未聚焦状态的文本颜色
        unfocusedTextColor = Color.Black, // 将未聚焦状态的文本颜色设置为黑色
        // 聚焦状态的文本颜色
        focusedTextColor = Color.Black, // 将聚焦状态的文本颜色设置为黑色
        // 未聚焦状态的容器颜色
        unfocusedContainerColor = Color.White, // 未聚焦状态的容器颜色为白色
        // 聚焦状态的容器颜色
        focusedContainerColor = Color.White, // 聚焦状态的容器颜色为白色
        // 禁用状态的容器颜色
        disabledContainerColor = Color.White, // 禁用状态的容器颜色为白色
        // 光标颜色
        cursorColor = Color.Blue, // 光标颜色为蓝色
        // 聚焦状态的指示器颜色
        focusedIndicatorColor = Color.Transparent, // 聚焦状态的指示器颜色为透明
        // 未聚焦状态的指示器颜色
        unfocusedIndicatorColor = Color.Transparent, // 未聚焦状态的指示器颜色为透明
        // 禁用状态的指示器颜色
        disabledIndicatorColor = Color.Transparent, // 禁用状态的指示器颜色为透明
        // 聚焦状态的占位符颜色
        focusedPlaceholderColor = Color.Transparent, // 聚焦状态的占位符颜色为透明
        // 未聚焦状态的占位符颜色
        unfocusedPlaceholderColor = Color.Transparent // 未聚焦状态的占位符颜色为透明
    )
}

/**
 * When passwordVisible is true, typed characters show as they are. Otherwise each character is
 * drawn as the bullet, while the field's stored value stays unchanged.
 */
fun visualTransformation(passwordVisible: Boolean) =
    if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation('●')
