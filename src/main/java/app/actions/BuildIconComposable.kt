/*
 * Holds a reusable composable lambda that draws the filled Build icon. Its null contentDescription
 * marks the icon as decorative.
 */
package app.actions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object BuildIconComposable {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.Build, contentDescription = null)
    }
}
