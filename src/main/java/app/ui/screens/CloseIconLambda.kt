/*
 * Draws a small close icon as a stateless composable content object; the companion keeps one
 * shared instance for callers to pass.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class CloseIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The icon has no content description, so it is unlabelled for accessibility, and its tint
        // is the theme error colour at 70% alpha.
        Icon(Icons.Default.Close, null, Modifier.size(16.dp), MaterialTheme.colorScheme.error.copy(alpha = 0.7f))
    }

    companion object {
        val INSTANCE = CloseIconLambda()
    }
}
