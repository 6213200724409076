/*
 * Draws the label of a merge button from two observed states. While the export status holds an
 * ExportStateLoading, it shows a small white spinner and "Combinando..."; otherwise it shows a
 * merge icon and a count of the PDF list.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallMerge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.result.ExportStateLoading

class MergeButtonContent(
    private val pdfs: SnapshotStateList<*>,
    private val status: State<*>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The status is matched by type only, so any other value, including null, falls through to
        // the idle label.
        if (status.value is ExportStateLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.White, strokeWidth = 2.dp
            )
            Spacer(Modifier.width(8.dp))
            Text("Combinando...")
        } else {
            Icon(Icons.Default.CallMerge, null, Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            // Reading pdfs.size here ties the count to the snapshot list, so adding or removing a
            // PDF recomposes the label.
            Text("Combinar ${pdfs.size} PDFs",
                fontWeight = FontWeight.SemiBold)
        }
    }
}
