/*
 * Draws a fixed ".pdf" suffix in the muted surface-variant color at 12 sp, with 8 dp of end
 * padding before whatever follows it in the row.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PdfExtensionLabel() {
    Text(
        text     = ".pdf",
        color    = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        modifier = Modifier.padding(end = 8.dp)
    )
}
