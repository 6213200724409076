/*
 * Builds a viewer's top bar: a back button, a one-line title over the document format's name, an
 * optional page position, and a share button. The share button appears only when a share callback
 * is given. Page count and page index are both owned by the caller and are only read here to show
 * the current position. This row changes neither of them.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DocumentFormat

internal class ViewerHeaderRow(
    private val onNavigateBack: () -> Unit,
    private val onShare: (() -> Unit)?,
    private val title: String,
    private val format: DocumentFormat,
    private val pageCount: State<Int>,
    private val pageIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        // statusBarsPadding keeps the row below the system status bar, and the 4 dp padding is
        // applied inside that inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.Default.ArrowBack, contentDescription = "Volver")
            }
            // Weight 1f gives the title column all the width left by the icons and counter. A long
            // title is cut to one line rather than pushing the share button away.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(
                    title,
                    fontWeight = FontWeight.Bold,
                    fontSize = 15.sp,
                    maxLines = 1
                )
                Text(
                    format.name,
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The counter is hidden while pageCount is 0 or negative. pageIndex is zero-based, so
            // index 2 of 10 pages shows as "3/10".
            if (pageCount.value > 0) {
                Text(
                    "${pageIndex.value + 1}/${pageCount.value}",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(end = 8.dp)
                )
            }
            onShare?.let { click ->
                IconButton(onClick = click) {
                    Icon(
                        Icons.Default.Share,
                        contentDescription = "Compartir"
                    )
                }
            }
        }
    }
}
