/*
 * Draws the Material filled lock icon at a fixed 16dp size.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LockIcon() {
    // The content description is null, so accessibility services treat the icon as decorative.
    Icon(Icons.Default.Lock, null, Modifier.size(16.dp))
}
