/*
 * Supplies the hint texts and link labels for an email login form, all read from string resources
 * so they follow the app's locale. Hints are opaque mid-gray at 16 sp, and links are opaque blue
 * at 14 sp.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.hn.d.valley.R

internal object `ComposableSingletons$EmailLoginUIComposeKt` {
    internal val emailHint: @Composable () -> Unit = {
        Text(stringResource(R.string.edit_email), color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val passwordHint: @Composable () -> Unit = {
        Text(stringResource(R.string.edit_email_and_phone_login_pwd), color = Color(0xFF808080), fontSize = 16.sp)
    }

    /**
     * The RowScope receiver means this can only be invoked inside a Row's content, next to the
     * other row children.
     */
    internal val phoneLoginLink: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.use_phone_login), color = Color(0xFF1677FF), fontSize = 14.sp)
    }

    internal val forgetPasswordLink: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.forget_password_title), color = Color(0xFF1677FF), fontSize = 14.sp)
    }
}
