/*
 * Shows the find-and-replace icon with no content description, so accessibility services treat it
 * as decorative.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FindReplace
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun FindReplaceIconContent() {
    Icon(Icons.Default.FindReplace, contentDescription = null)
}
