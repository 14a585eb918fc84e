/*
 * Supplies the phone-number hint and two blue link labels for a phone login form, all read from
 * string resources.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.hn.d.valley.R

internal object `ComposableSingletons$LoginUIComposeKt` {
    internal val phoneHint: @Composable () -> Unit = {
        Text(stringResource(R.string.input_phone_hint), color = Color(0xFF808080), fontSize = 16.sp)
    }

    /**
     * It needs a RowScope receiver, so it renders only inside a Row's content.
     */
    internal val otherLoginTypeLink: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.use_other_login_type), color = Color(0xFF1677FF), fontSize = 14.sp)
    }

    internal val forgetPasswordLink: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.forget_password_title), color = Color(0xFF1677FF), fontSize = 14.sp)
    }
}
