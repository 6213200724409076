/*
 * Fills a button row with a 16 dp icon, a 4 dp gap and a label that counts the selected entries.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable fun RowScope.ApplyButtonContent(selected: SnapshotStateList<Int>) {
    Icon(Icons.Default.VisibilityOff, null, Modifier.size(16.dp))
    // Reading the size of snapshot state recomposes the label on each change, so three selected
    // items show "Aplicar (3)".
    Spacer(Modifier.width(4.dp)); Text("Aplicar (${selected.size})")
}
