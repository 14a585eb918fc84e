/*
 * Provides the nickname and verification-code hints for a registration form as literal strings, so
 * they do not change with the device locale.
 */
package com.ixtevex.app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$RegisterUIOneComposeKt` {
    internal val nicknameHint: @Composable () -> Unit = {
        Text("\u8bf7\u586b\u5199\u6635\u79f0", color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val codeHint: @Composable () -> Unit = {
        Text("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", color = Color(0xFF808080), fontSize = 16.sp)
    }
}
