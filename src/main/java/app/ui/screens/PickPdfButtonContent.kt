/*
 * Fills a button's row with a folder icon, an 8 dp gap and the Spanish prompt to choose a PDF
 * file.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Because it is declared on RowScope, it can only be called inside a Row-style slot such as a
 * button's content.
 */
@Composable
internal fun RowScope.PickPdfButtonContent() {
    Icon(Icons.Default.FolderOpen, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Elegir archivo PDF")
}
