/*
 * Keeps a single empty composable lambda for slots that should render nothing.
 */
package com.ixtevex.app.ui

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$LoginTypeSelectBottomDialogKt` {
    // Empty slot content.
    internal val emptyDragHandle: @Composable () -> Unit = {}
}
