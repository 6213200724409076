/*
 * Lays out the content of a copy action: a 16dp copy icon, an 8dp spacer and a 12sp line inviting
 * a tap to copy the BSC (BEP20) address. Nothing here handles the tap or the copying; both belong
 * to the Row that hosts this content.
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

/**
 * A RowScope receiver, so it can only be called inside a Row, such as a Button's content.
 */
@Composable
fun RowScope.CopyBscAddressContent() {
    // The icon has no content description, so the text alone carries the label.
    Icon(Icons.Default.ContentCopy, null, Modifier.size(16.dp))
    Spacer(Modifier.width(8.dp))
    Text("BSC (BEP20) — tocar para copiar", fontSize = 12.sp)
}
