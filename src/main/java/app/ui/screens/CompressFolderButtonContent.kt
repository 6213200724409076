/*
 * Fills a row button with an 18 dp folder icon that has no content description, an 8 dp gap, then
 * the Spanish label for choosing a PDF file.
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

class CompressFolderButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        Icon(Icons.Default.FolderOpen, null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Elegir archivo PDF")
    }
    companion object {
        /**
         * One shared instance that callers can pass around instead of building new content each
         * time.
         */
        val instance = CompressFolderButtonContent()
    }
}
