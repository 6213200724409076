package app.ui.screens

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.AppTheme

/**
 * kind selects the body: 0 draws the split button, and any other value wraps content in the app
 * theme. For kind 0 action is the (start, end) -> Unit split callback, otherwise the content.
 */
internal class SplitDialogLambda(private val kind: Int, private val enabled: Boolean, private val action: Any, private val startPage: Int, private val endPage: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke() {
        when (kind) {
            0 -> {
                // Keyed on all four inputs, so the same callback instance is reused until one of
                // them changes.
                val splitCallback = remember(enabled, action, startPage, endPage) { ConditionalCallback(enabled, action as (Int, Int) -> Unit, startPage, endPage) }
                Button(onClick = splitCallback, enabled = enabled, colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor)) { Text("Dividir") }
            }
            else -> AppTheme.OptiProTheme(enabled, action as @Composable () -> Unit)
        }
    }
}
