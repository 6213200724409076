/*
 * Fills a row, such as button content, with a find-replace icon, a 4dp gap and a label that
 * follows the replace-section flag.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ReplaceButtonContent(showReplaceSection: MutableState<Boolean>) {
    Icon(Icons.Default.FindReplace, null, Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    // Reading the state here recomposes the label when it changes. True shows "Ocultar" and false
    // shows "Reemplazar". This function only reads the flag and never writes it.
    Text(if (showReplaceSection.value) "Ocultar" else "Reemplazar")
}
