/*
 * Shows the auto-mirrored back chevron, which flips in right-to-left layouts, with no content
 * description.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateBefore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun NavigateBackIcon() {
    Icon(Icons.AutoMirrored.Filled.NavigateBefore, null)
}
