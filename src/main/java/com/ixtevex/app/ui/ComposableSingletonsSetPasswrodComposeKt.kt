/*
 * Wraps SetPasswordScreen as a lazy-list item and provides two mid-gray password hints, both
 * written as literal strings rather than resources.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$SetPasswrodComposeKt` {
    /**
     * fillParentMaxHeight is available only through the LazyItemScope receiver, and it makes the
     * box as tall as the list's viewport, so the screen fills one page of the list.
     */
    internal val setPasswordScreenItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillParentMaxHeight()) {
            SetPasswordScreen()
        }
    }

    // Empty slot content.
    internal val emptyPlaceholder: @Composable () -> Unit = {}

    internal val passwordHint: @Composable () -> Unit = {
        Text("\u8bf7\u586b\u5199\u5bc6\u7801", color = Color(0xFF808080), fontSize = 16.sp)
    }

    internal val passwordAgainHint: @Composable () -> Unit = {
        Text("\u8bf7\u518d\u6b21\u586b\u5199\u5bc6\u7801", color = Color(0xFF808080), fontSize = 16.sp)
    }
}
