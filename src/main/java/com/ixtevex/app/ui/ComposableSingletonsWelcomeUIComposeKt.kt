/*
 * Keeps a single empty composable lambda for slots that render nothing.
 */
package com.ixtevex.app.ui

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$WelcomeUIComposeKt` {
    // Empty slot content.
    internal val emptyDragHandle: @Composable () -> Unit = {}
}
