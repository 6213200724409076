/*
 * Supplies a file-open icon as ready-made composable content; the null description marks it as
 * decorative.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val MarkdownFileOpenIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.FileOpen, contentDescription = null)
}
