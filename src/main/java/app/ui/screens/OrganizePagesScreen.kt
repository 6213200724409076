/*
 * Owns the state for organizing pages: the page order, the mode and the selected set, all
 * remembered so they survive recomposition. From these it works out whether the action button is
 * enabled. OrganizePagesBody draws the screen. OrganizePagesTabs switches mode, PageGridCard draws
 * one deletable page, and PageItemRow draws one reorderable page.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.pdf2.PdfViewModel

/**
 * Organizar páginas: mode 0 picks pages to delete, mode 1 reorders them. The list holds the page
 * numbers (from 1) in their current order.
 */
@Composable
fun OrganizePagesScreen(pageCount: Int, uri: Uri, vm: PdfViewModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // With a pageCount of 3, the list starts as [1, 2, 3]. remember has no key, so a later
    // pageCount doesn't rebuild the list.
    val pages = remember { mutableStateListOf<Int>().apply { addAll(1..pageCount) } }
    // The mode starts at 0, the delete tab.
    val mode = remember { mutableStateOf(0) }
    // The selection starts empty, so the delete button starts disabled.
    val selected = remember { mutableStateOf<Set<Int>>(emptySet()) }
    // Deleting needs a selection; saving needs an order that differs from the original.
    val enabled = if (mode.value == 0) selected.value.isNotEmpty() else pages.toList() != (1..pageCount).toList()
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // pageCount is passed separately as the total that the status row shows.
        OrganizePagesBody(onDismiss, enabled, vm, context, uri, pages, mode, selected, pageCount)
    }
}

@Composable
fun OrganizePagesTabs(mode: MutableState<Int>) {
    // Each tab's mode value equals its position, which lets the header use mode directly as
    // selectedTabIndex.
    Tab(selected = mode.value == 0, onClick = { mode.value = 0 }, text = { Text("Eliminar") })
    Tab(selected = mode.value == 1, onClick = { mode.value = 1 }, text = { Text("Reordenar") })
}

/** A page to tick for deletion. */
@Composable
fun PageGridCard(pageNumber: Int, isSelected: Boolean, onClick: () -> Unit) {
    // The Surface's onClick makes the whole card tappable, and the same callback also goes to the
    // card's content.
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), shadowElevation = 1.dp) {
        PageDeleteItemContent(isSelected, onClick, pageNumber)()
    }
}

/** A page of the order, with arrows to move it up or down one place. */
@Composable
fun PageItemRow(pageIndex: Int, pageList: SnapshotStateList<Int>) {
    Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), shadowElevation = 1.dp) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Página ${pageList[pageIndex]}", Modifier.weight(1f))
            // Moving up at index 2 of [1, 2, 3] removes 3 and inserts it at 1, giving [1, 3, 2].
            // Disabling the button at index 0 keeps the insert position from going negative.
            IconButton(onClick = { pageList.add(pageIndex - 1, pageList.removeAt(pageIndex)) }, enabled = pageIndex > 0) {
                PageUpIconLambda(pageIndex)()
            }
            // Moving down at index 0 of [1, 2, 3] removes 1 and inserts it at 1, giving [2, 1, 3].
            // Disabling the button on the last row keeps the insert position within the shortened
            // list.
            IconButton(onClick = { pageList.add(pageIndex + 1, pageList.removeAt(pageIndex)) }, enabled = pageIndex < pageList.size - 1) {
                PageReorderIconLambda(pageIndex, pageList.size)()
            }
        }
    }
}
