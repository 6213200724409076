/*
 * Lays out the page-organizing screen below its header. First comes a status row with the page
 * total and, while deleting, the selection count. Then comes one lazy list whose rows depend on
 * mode. In mode 0, each page is a card that toggles its number in the selected set. In any other
 * mode, each row shows the page at its current position, with arrows that reorder pageList. The
 * caller owns all the state and it is only passed through. The header gets the same list, mode and
 * selection for its action button.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.pdf2.PdfViewModel

/**
 * enabled is computed by the caller and used here only for the header's action button.
 */
@Composable
fun OrganizePagesBody(
    onNavigateBack: () -> Unit,
    enabled: Boolean,
    viewModel: PdfViewModel,
    context: Context,
    uri: Uri,
    pageList: SnapshotStateList<Int>,
    mode: MutableState<Int>,
    selected: MutableState<Set<Int>>,
    totalPages: Int,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The shadowed surface sets the header apart from the scrolling list below.
        Surface(
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 2.dp
        ) {
            // The header gets the same state objects, so a tab switch or a save there shows up in
            // this body immediately.
            OrganizePagesHeader(
                onNavigateBack,
                enabled,
                viewModel,
                context,
                uri,
                pageList,
                mode,
                selected
            )
        }
        
        // Status bar for selection
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The total comes from totalPages, not pageList.size, which sets the list length.
            Text(
                text = "$totalPages páginas en total",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
            // The count shows only in selection mode and only when at least one page is picked, so
            // an empty selection shows nothing.
            if (mode.value == 0 && selected.value.isNotEmpty()) {
                // The count is the size of the set, which is the number of distinct pages picked.
                Text(
                    text = "${selected.value.size} seleccionada(s)",
                    color = AppTheme.seedColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        
        // A mode value of 0 shows tappable selection cards; any other value shows plain page
        // rows.
        if (mode.value == 0) {
            // Each mode has its own LazyColumn in a separate branch, so switching tabs swaps the
            // list and its scroll position starts over.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The list holds page numbers from 1, and the selection holds the page numbers that
                // PageRemover deletes.
                items(pageList.size) { pageIndex ->
                    val page = pageList[pageIndex]
                    // Membership is tested by page number, not position. A selection therefore
                    // still names the same pages after a reorder.
                    val isSelected = selected.value.contains(page)
                    // isSelected is computed at composition time and handed to the toggle, so each
                    // click flips the state this card last showed.
                    PageGridCard(
                        pageNumber = page,
                        isSelected = isSelected,
                        // Assigning a new Set writes the state and recomposes; changing the set in
                        // place would not.
                        onClick = PageSelectToggle(page, selected, isSelected)
                    )
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The rows have no keys and are identified by position. Each row reads pageList at
                // its index, so after a move every position shows the page that now sits there.
                items(pageList.size) { pageIndex ->
                    PageItemRow(
                        pageIndex = pageIndex,
                        pageList = pageList
                    )
                }
            }
        }
    }
}
