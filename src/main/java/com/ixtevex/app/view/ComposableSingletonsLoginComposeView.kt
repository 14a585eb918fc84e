@file:JvmName("ComposableSingletons\$LoginComposeViewKt")

package com.ixtevex.app.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.hn.d.valley.R

/** Close icon shown on the login screen. */
internal val loginCloseIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.icon_register_close), contentDescription = "", modifier = Modifier.size(24.dp))
}
