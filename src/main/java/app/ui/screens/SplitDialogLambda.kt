package app.ui.screens

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.AppTheme

/**
 * kind selects the body: 0 draws the split button, and any other value wraps content in the app
 * theme.
 */
private class SplitDialogLambda(private val kind: Int, private val enabled: Boolean, private val content: @Composable () -> Unit, private val changedFlags: Int, private val extra: Int) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> {
                // Keyed on all four inputs, so the same callback instance is reused until one of
                // them changes.
                val dismissCallback = remember(enabled, content, changedFlags, extra) { ConditionalCallback(enabled, content, changedFlags, extra) }
                @Suppress("UNCHECKED_CAST")
                val buttonAction = dismissCallback as () -> Unit
                
                Button(onClick = buttonAction, enabled = enabled, colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor), content = PreviewComposables.splitButtonContent)
            }
            else -> AppTheme.Theme(enabled, content, changedFlags or 1, extra)
        }
    }
}
