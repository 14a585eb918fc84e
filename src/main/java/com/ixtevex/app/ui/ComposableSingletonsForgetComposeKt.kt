/*
 * Provides the back image and the input hints for a password-reset form that covers phone, email,
 * a verification code and a twice-entered new password. Every hint shares the same 16 sp mid-gray
 * style, so changing one alone makes the fields look inconsistent.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.hn.d.valley.R

internal object `ComposableSingletons$ForgetComposeKt` {
    /**
     * With no size modifier, the image takes the drawable's intrinsic size, unlike the 24 dp back
     * icon on the country-code screen.
     */
    internal val backIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_back_2),
            contentDescription = "\u8fd4\u56de"
        )
    }

    internal val newPasswordHint: @Composable () -> Unit = {
        Text(stringResource(R.string.please_edit_new_pwd), color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val newPasswordAgainHint: @Composable () -> Unit = {
        Text(stringResource(R.string.please_re_edit_new_pwd), color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val codeHint: @Composable () -> Unit = {
        Text(stringResource(R.string.input_code_hint), color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val phoneHint: @Composable () -> Unit = {
        Text(stringResource(R.string.input_phone_hint), color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val emailHint: @Composable () -> Unit = {
        Text(stringResource(R.string.edit_email), color = Color(0xFF808080), fontSize = 16.sp)
    }
}
