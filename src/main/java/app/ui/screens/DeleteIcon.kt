/*
 * Draws the filled delete icon at 18 dp, tinted with the theme seed color, with a null content
 * description so accessibility services treat it as decorative.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun DeleteIcon() {
    Icon(Icons.Default.Delete, null, modifier = Modifier.size(18.dp), tint = AppTheme.seedColor)
}
