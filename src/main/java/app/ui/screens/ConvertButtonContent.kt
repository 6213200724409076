/*
 * Supplies a fixed icon-and-label row for a PDF conversion button. As a stateless object, it draws
 * the same content on every call inside a caller's RowScope.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ConvertButtonContent {
    @Suppress("UNUSED")
    @Composable
    operator fun RowScope.invoke() {
        // The 18dp icon and 8dp gap match the compress button's sizes, so both buttons line up.
        Icon(Icons.Default.PictureAsPdf, null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Convertir a PDF")
    }
}
