/*
 * Holds the password and verification-code hints and the forgot-password link for a later login
 * step. The code hint is a literal string, not a resource, so it does not change with the locale
 * the way the other texts do.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.hn.d.valley.R

internal object `ComposableSingletons$LoginNextUIComposeKt` {
    internal val passwordHint: @Composable () -> Unit = {
        Text(stringResource(R.string.edit_login_pwd), color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val codeHint: @Composable () -> Unit = {
        Text("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val forgetPasswordLink: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.forget_password_title), color = Color(0xFF1677FF), fontSize = 14.sp)
    }
}
