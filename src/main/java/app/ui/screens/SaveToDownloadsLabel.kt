/*
 * Builds the inner row content of a save-to-Downloads control: an icon, a 6dp gap and a label, all
 * drawn from isSaved. isSaved is read during composition, so a write to it elsewhere recomposes
 * this content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SaveToDownloadsLabel(
    private val isSaved: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The same isSaved flag picks both the icon and the label, so a true value shows a check
        // mark with past-tense text, and false shows a download icon.
        Icon(
            imageVector = if (isSaved.value) Icons.Default.Check else Icons.Default.FileDownload,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(if (isSaved.value) "Guardado en Descargas" else "Guardar en Descargas")
    }
}
