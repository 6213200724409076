/*
 * Shows the filled rotate-right icon, tinted blue and with no content description. It is private,
 * so only code in this file can use it.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
private fun RotateIconContent() {
    Icon(
        imageVector = Icons.Filled.RotateRight,
        contentDescription = null,
        tint = Color(0xFF1E88E5),
    )
}
