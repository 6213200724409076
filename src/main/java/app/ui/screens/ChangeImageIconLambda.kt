/*
 * Draws a small edit icon tinted with the theme's accent colour; calling the object like a
 * function from any composable emits it in place.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

object ChangeImageIconLambda {
    @Composable
    operator fun invoke() {
        // The 6 dp padding on each side of the 20 dp glyph makes the icon take 32 dp in total.
        Icon(Icons.Default.Edit, contentDescription = "Cambiar imagen",
            modifier = Modifier.padding(6.dp).size(20.dp),
            tint = AppTheme.accentColor)
    }
}
