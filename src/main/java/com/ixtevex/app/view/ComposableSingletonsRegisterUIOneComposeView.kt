@file:JvmName("ComposableSingletons\$RegisterUIOneComposeViewKt")

package com.ixtevex.app.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 40dp spacer item used in the register list. */
internal val registerBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(40.dp))
}
