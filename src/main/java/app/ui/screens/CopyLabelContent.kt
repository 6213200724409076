/*
 * Draws a fixed, compact copy label (icon plus "Copiar") that holds no copied state and never
 * changes.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.CopyLabelContent() {
    Icon(
        imageVector = Icons.Default.ContentCopy,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
    // The 4dp gap and 12sp text make it tighter than the 6dp-spaced CopyButtonContent.
    Spacer(Modifier.width(4.dp))
    Text("Copiar", fontSize = 12.sp)
}
