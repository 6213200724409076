/*
 * Draws a single 18dp outline delete icon with no state or click handling, so whatever wraps it
 * supplies the action.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun DeleteIconContent() {
    Icon(
        imageVector = Icons.Default.DeleteOutline,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
}
