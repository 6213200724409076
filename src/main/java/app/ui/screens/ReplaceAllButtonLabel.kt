/*
 * Fills a button's row with a 16 dp find-and-replace icon, a 6 dp gap and the label. As a RowScope
 * extension it can only be called inside a row.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FindReplace
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ReplaceAllButtonLabel() {
    Icon(Icons.Default.FindReplace, null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text("Reemplazar todo en PDF")
}
