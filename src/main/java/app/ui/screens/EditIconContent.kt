/*
 * Shows the edit icon in the app theme's seed color, labelled so screen readers can announce it.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.AppTheme

@Composable
fun EditIconContent() {
    Icon(
        Icons.Default.Edit,
        contentDescription = "Editar",
        tint = AppTheme.seedColor
    )
}
